/*
 * Lists a user's score records, each row showing the score, the item name as its description, and
 * the creation time. getView reuses a holder kept in the view tag or binds a new one when the row
 * is first inflated. It then clears the three texts and fills them from the item at that position.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.UserScoreBean;

public class UserScoreAdapter extends VBaseAdapter<UserScoreBean> {

    public UserScoreAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserScoreBean dataBean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_user_score, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Setting the texts after reset means an item with a null field shows blank rather than
        // the recycled row's old text.
        holder.reset();
        holder.userScoreDescriptionTv.setText(dataBean.getScore_item_name());
        holder.userScoreCreatedateTv.setText(dataBean.getCreatetime());
        holder.userScoreScoreTv.setText(dataBean.getScore());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.user_score_score_tv)
        TextView userScoreScoreTv;
        @Bind(R.id.user_score_description_tv)
        TextView userScoreDescriptionTv;
        @Bind(R.id.user_score_createdate_tv)
        TextView userScoreCreatedateTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Clears every text the row shows; getView calls this before each refill.
         */
        void reset() {
            userScoreScoreTv.setText(null);
            userScoreDescriptionTv.setText(null);
            userScoreCreatedateTv.setText(null);
        }
    }
}
