/*
 * Renders a list of VoucherBean items, one TextView row each, and reuses recycled rows through a
 * ViewHolder stored in the view tag. getItemViewType maps each bean's checked flag to a
 * background, and the row text comes from the bean's Redevelop description.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.VoucherBean;

public class VoucherAdapter extends VBaseAdapter<VoucherBean> {
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_MAX_COUNT = 1;
    private static final int TYPE_CHECKED = 2;

    public VoucherAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps the last item's background and text, so both are set again below on
        // every call, not only after inflation.
        ViewHolder holder;
        int type = getItemViewType(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_voucher, parent, false);
            holder = new ViewHolder();
            holder.item_voucher_tv = (TextView) convertView.findViewById(R.id.item_voucher_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        switch (type) {
            // Case values match TYPE_NORMAL and TYPE_CHECKED, so a checked bean gives 2 and gets
            // the checked drawable.
            case 1:
                holder.item_voucher_tv.setBackgroundResource(R.color.event_now_line_white);
                break;
            case 2:
                holder.item_voucher_tv.setBackgroundResource(R.drawable.dialog_order_item_checked_bg);
                break;
        }
        VoucherBean voucherBean = getItem(position);
        // Stays empty when the bean has no Redevelop, so the row shows blank text rather than text
        // left from a reused row.
        String itemName = "";
        VoucherBean.Redevelop redevelop = voucherBean.getRedenvelop();
        if (redevelop != null) {
            itemName = redevelop.getDescription();
        }
        holder.item_voucher_tv.setText(itemName);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isChecked() ? TYPE_CHECKED : TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    static class ViewHolder {
        TextView item_voucher_tv;
    }
}
