/*
 * Shows the replies under a debunk post as single lines of styled text. getView builds a fresh
 * builder and fresh spans on every call. It writes "user:content", or "user" plus the reply
 * prefix, the target user, a colon and the content. It then colours the names and the colon. Rows
 * are recycled through a tagged ViewHolder and cleared before the new text is set.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.DebunkListBean;

import java.util.List;

public class DebunkDetailAdapter extends VBaseAdapter<DebunkListBean.DebunkReplyBean> {

    public DebunkDetailAdapter(Context mContext) {
        super(mContext);
    }

    public DebunkDetailAdapter(Context mContext, List<DebunkListBean.DebunkReplyBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The builder is new on each call, so it never holds an earlier row's text. Both spans
        // share one colour, but two separate objects are needed because one span object covers
        // only one range.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ForegroundColorSpan fcSpan = new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.movie_detail_line));
        ForegroundColorSpan mfcSpan = new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.movie_detail_line));
        DebunkListBean.DebunkReplyBean bean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_debunk_detail, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.reset();
        ssb.append(bean.getUsername()).append(
                TextUtils.isEmpty(bean.getTousername()) ? ":" : ("回复" + bean.getTousername() + ":")).append(bean.getContent());
        if (TextUtils.isEmpty(bean.getTousername())) {
            // Without a target, the span covers the name and its colon: for user "ab" and content
            // "hi", the text is "ab:hi" and characters 0 to 3 are coloured.
            ssb.setSpan(fcSpan, 0, bean.getUsername().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With a target, the text is "ab" plus the two-character prefix, then "cd", a colon
            // and the content. The first span covers "ab" at 0 to 2. The second starts after the
            // prefix at 4 and ends at 2 + 2 + 3 = 7, covering "cd" and the colon.
            ssb.setSpan(mfcSpan, 0, bean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fcSpan, bean.getUsername().length() + 2, bean.getUsername().length() + bean.getTousername().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.debunkReplyTv.setText(ssb);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.debunk_reply_tv)
        TextView debunkReplyTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Clears the text so that a recycled row shows nothing stale before setText runs.
         */
        void reset() {
            debunkReplyTv.setText(null);
        }

    }
}
