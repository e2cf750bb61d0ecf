/*
 * Lists system messages. For each row, getView inflates or reuses a cell, sizes its poster once,
 * and clears the cell with reset. It then fills the sender's avatar, the poster, time, name, title
 * and content from the SystemMessageBean, and shows an icon beside the title when iszan is 1.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.SystemMessageBean;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.view.CircleImageView;

public class NewMessageAdapter extends VBaseAdapter<SystemMessageBean> {

    private int posterWidth;

    public NewMessageAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageBean bean = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_message_new, parent, false);
            holder = new ViewHolder(convertView);
            // The poster size depends only on the context's display density, so it is set once per
            // inflated cell and kept across reuse.
            holder.setPosterSize(mContext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clearing first keeps a recycled cell from showing the previous message's images or text
        // while the new images load.
        holder.reset();
        //提示头像
        mImageLoader.displayImage(bean.getFromuserimg(), holder.messageHeaderCiv, options, animateFirstListener);
        //提示图片
        mImageLoader.displayImage(bean.getPoster(), holder.systemMsgPosterIv, options, animateFirstListener);
        //提示时间
        holder.messageTimeTv.setText(bean.getShowtime());
        //提示人
        holder.messageNameTv.setText(bean.getFromusername());
        //提示内容
        holder.messageContentTv.setText(bean.getContent());
        holder.messageActionTv.setText(bean.getTitle());
        //提示行为
        if (1 == bean.getIszan()) {
            holder.messageActionTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources()
                    .getDrawable(R.drawable.message_icon_zan), null, null, null);
        } else {
            holder.messageActionTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return convertView;
    }

    /**
     * Holder stored in the cell's tag. ButterKnife fills its fields in the constructor, so every
     * field is set before setPosterSize or reset runs.
     */
    static class ViewHolder {
        @Bind(R.id.message_header_civ)
        CircleImageView messageHeaderCiv;
        @Bind(R.id.message_time_tv)
        TextView messageTimeTv;
        @Bind(R.id.system_msg_poster_iv)
        ImageView systemMsgPosterIv;
        @Bind(R.id.message_name_tv)
        TextView messageNameTv;
        @Bind(R.id.message_action_tv)
        TextView messageActionTv;
        @Bind(R.id.message_content_tv)
        TextView messageContentTv;
        int posterWidth;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Width and height are written into the ImageView's existing layout params, which are then
         * reapplied with setLayoutParams.
         */
        void setPosterSize(Context mContext) {
            //获取电影宽度
            ViewGroup.LayoutParams lp = systemMsgPosterIv.getLayoutParams();
            // Height keeps a 22:35 ratio, and the integer division truncates last: if dip2px
            // returns 126, 126*35 = 4410, so the height is 4410/22 = 200.
            int width = PhoneUtils.dip2px(mContext, 42);
            lp.width = width;
            lp.height = width * 35 / 22;
            systemMsgPosterIv.setLayoutParams(lp);
        }

        /**
         * Puts placeholders in both images and null text in all four text views, the blank state
         * each cell has before a message is bound.
         */
        void reset() {
            messageHeaderCiv.setImageResource(R.drawable.default_event_item_creater_head);
            systemMsgPosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
            messageTimeTv.setText(null);
            messageNameTv.setText(null);
            messageActionTv.setText(null);
            messageContentTv.setText(null);
        }
    }
}
