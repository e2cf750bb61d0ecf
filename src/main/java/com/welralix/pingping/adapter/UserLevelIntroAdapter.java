/*
 * Lists the actions that earn points, one row per item with action, score and description texts.
 * getView inflates a row only when no recycled view is given and builds the holder by binding its
 * annotated fields. It keeps the holder in the tag, then clears and refills the three texts.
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
import com.welralix.pingping.bean.UserLevelIntroBean;

public class UserLevelIntroAdapter extends VBaseAdapter<UserLevelIntroBean.ScoreIntroBean> {

    public UserLevelIntroAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserLevelIntroBean.ScoreIntroBean dataBean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_user_level_intro, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.reset();
        holder.scoreIntroActionTv.setText(dataBean.getAction());
        // Whatever getScore returns is converted to text and followed by a fixed suffix.
        holder.scoreIntroScoreTv.setText(dataBean.getScore()+"分");
        holder.scoreIntroDescriptionTv.setText(dataBean.getDescription());
        return convertView;
    }

    /**
     * Binding runs once for each inflated row; later getView calls reuse the bound fields through
     * the tag.
     */
    static class ViewHolder {
        @Bind(R.id.score_intro_action_tv)
        TextView scoreIntroActionTv;
        @Bind(R.id.score_intro_score_tv)
        TextView scoreIntroScoreTv;
        @Bind(R.id.score_intro_description_tv)
        TextView scoreIntroDescriptionTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Empties all three texts, so nothing from the row's previous item remains before the new
         * values are set.
         */
        void reset() {
            scoreIntroActionTv.setText(null);
            scoreIntroScoreTv.setText(null);
            scoreIntroDescriptionTv.setText(null);
        }
    }
}
