/*
 * Binds a mixed list of GoodsBean and CreditsRecordBean items into voucher-style rows, using
 * instanceof on each element to choose which fields to fill. Goods rows go through setGoodsData,
 * whose exchange status picks the usable or used wording and the selected state of the row's
 * views. Credits records show a description, a price in points, a quantity and a creation time,
 * with the views always selected. Both paths then derive a kind string that picks the ticketName
 * label, which is made invisible in favour of the item's loaded image. Rows are recycled through a
 * HoldView kept as the view's tag.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.CreditsRecordBean;
import com.welralix.pingping.bean.GoodsBean;

/**
 * 序列表适配器
 */
public class GoodsAdapter extends VBaseAdapter {
    public GoodsAdapter(Context mContext) {
        super(mContext);
    }

    public class HoldView {
        private TextView ticketName, ticketType, ticketCount, ticketData, ticketNumber, ticketTime;
        private LinearLayout ticket_ll;
        private ImageView imageView, ticketImageView;
        private ImageView creditsTicketName;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView hv = null;
        if (convertView == null) {
            hv = new HoldView();
            convertView = mInflater.inflate(R.layout.goods_item_layout, null);
            hv.ticketName = ((TextView) convertView.findViewById(R.id.ticketName));
            hv.ticketType = ((TextView) convertView.findViewById(R.id.ticketType));
            hv.ticketCount = ((TextView) convertView.findViewById(R.id.ticketCount));
            hv.ticketData = ((TextView) convertView.findViewById(R.id.ticketData));
            hv.ticket_ll = ((LinearLayout) convertView.findViewById(R.id.ticket_ll));
            hv.ticketNumber = ((TextView) convertView.findViewById(R.id.ticketNumber));
            hv.ticketTime = ((TextView) convertView.findViewById(R.id.ticket_time));
            hv.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            hv.ticketImageView = (ImageView) convertView.findViewById(R.id.ticket_image_view);
            hv.creditsTicketName = (ImageView) convertView.findViewById(R.id.credits_ticket_name);
            convertView.setTag(hv);
        } else {
            hv = (HoldView) convertView.getTag();
        }
        // Hidden on every bind because only credits records show a quantity; otherwise a row
        // recycled from a credits record would keep it.
        hv.ticketNumber.setVisibility(View.GONE);
        Object goodsBean = datas.get(position);
        // Stays "0" for an element of neither type, which falls through to the final branch of the
        // label choice below.
        String kind = "0";
        // Resolved once per row, but only the credits branch applies this color.
        int colorInt = R.color.credits_small_text_color;
        int creditsColor = mContext.getResources().getColor(colorInt);
        if (goodsBean instanceof GoodsBean) {
            GoodsBean gb = (GoodsBean) datas.get(position);
            if (gb != null) {
                kind = gb.getKind();
                setGoodsData(gb, hv, kind);
                hv.ticketName.setVisibility(View.INVISIBLE);
                hv.ticketImageView.setVisibility(View.VISIBLE);
                mImageLoader.displayImage(gb.getImgurl(), hv.ticketImageView,options);
            }
        } else if (goodsBean instanceof CreditsRecordBean) {
            CreditsRecordBean crb = (CreditsRecordBean) datas.get(position);
            if (crb != null) {
                // The numeric kind becomes a string so both bean types share the string comparison
                // below; for example, kind 3 becomes "3".
                kind = crb.getKind() + "";
                hv.ticketTime.setVisibility(View.VISIBLE);
                hv.ticketNumber.setVisibility(View.VISIBLE);
                hv.ticketType.setText(crb.getDescription() + "");
                hv.ticketCount.setText("兑换价格：");
                hv.ticketData.setText(crb.getScore() + "积分");
                hv.ticketNumber.setText("数量：" + crb.getNum());
                hv.ticketTime.setText(crb.getCreatetime());
                hv.ticketCount.setTextColor(creditsColor);
                hv.ticketData.setTextColor(creditsColor);
                hv.ticketNumber.setTextColor(creditsColor);
                // Every credits record is shown selected, the same state setGoodsData gives a
                // goods item whose status is not "1".
                hv.ticketType.setSelected(true);
                hv.ticketName.setSelected(true);
                hv.imageView.setSelected(true);
                hv.ticket_ll.setSelected(true);
                hv.ticketName.setVisibility(View.INVISIBLE);
                hv.ticketImageView.setVisibility(View.VISIBLE);
                hv.ticketImageView.setSelected(true);
                mImageLoader.displayImage(crb.getImgurl(), hv.ticketImageView,options);
            }
        }

        String name = "";
        // Kinds "1" and "3" have their own labels; "4", the default "0" and any other value all
        // get the movie-ticket label.
        if ("1".equals(kind)) {
            name = "现金券";
        } else if ("3".equals(kind)) {
            name = "物　品";
        } else if ("4".equals(kind)) {
            name = "观影券";
        } else {
            name = "观影券";
        }
        hv.ticketName.setText(name);
        return convertView;
    }

    /**
     * Sets the name and, from the exchange status, either the used state (status "1": the unusable
     * count text, the usage date, views not selected) or the usable state (the expiry date, views
     * selected); kind "3" then hides both the count and date lines.
     */
    private void setGoodsData(GoodsBean gb, HoldView hv, String kind) {
        hv.ticketType.setText(gb.getName() + "");
        String status = gb.getExchangestatus();
        if ("1".equals(status)) {
            hv.ticketCount.setText("1张 不可用");
            hv.ticketData.setText("使用日期:" + gb.getUpdatetime());
            hv.ticketName.setSelected(false);
            hv.imageView.setSelected(false);
            hv.ticket_ll.setSelected(false);
            hv.ticketImageView.setSelected(false);
        } else {
            hv.ticketCount.setText("1张 可用");
            hv.ticketData.setText("有效期:" + gb.getExpiry_date_end());
            hv.ticketName.setSelected(true);
            hv.imageView.setSelected(true);
            hv.ticket_ll.setSelected(true);
            hv.ticketImageView.setSelected(true);
        }

        // Visibility is set in both branches so a row recycled from a kind "3" item gets its count
        // and date lines back.
        if ("3".equals(kind)) {
            hv.ticketData.setVisibility(View.GONE);
            hv.ticketCount.setVisibility(View.GONE);
        } else {
            hv.ticketData.setVisibility(View.VISIBLE);
            hv.ticketCount.setVisibility(View.VISIBLE);
        }

    }

}
