/*
 * Renders each reply as a single text line, either "user:content" or "user回复target:content", with
 * foreground colour spans over the name parts. One SpannableStringBuilder and two span objects are
 * shared by all rows. getView appends into the builder, applies the spans, passes it to the
 * TextView, and then clears it.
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

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.ReplyBean;

import java.util.List;

public class MovieTraceReplyAdapter extends VBaseAdapter<ReplyBean> {
    private ForegroundColorSpan userSpan;
    private ForegroundColorSpan toUserSpan;
    /**
     * Shared text buffer; it must be empty when getView starts, and the clear at the end of each
     * call keeps it that way.
     */
    private SpannableStringBuilder ssb;

    public MovieTraceReplyAdapter(Context mContext) {
        this(mContext, null);
    }

    public MovieTraceReplyAdapter(Context mContext, List<ReplyBean> datas) {
        super(mContext, datas);
        ssb = new SpannableStringBuilder();
        userSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mt_detail_like_text));
        toUserSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mt_detail_like_text));

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyBean bean = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_movie_trace_reply, parent, false);
            holder = new ViewHolder();
            holder.replyTv = (TextView) convertView.findViewById(R.id.mt_reply_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.reset();
        // Without a target user the text is the username, a colon and the content. With a target
        // user, the literal 回复 and the target name sit between the username and the colon.
        ssb.append(bean.getUsername())
                .append(TextUtils.isEmpty(bean.getTousername()) ? ":" : "回复" + bean.getTousername() + ":")
                .append(bean.getContent());
        if (TextUtils.isEmpty(bean.getTousername())) {
            // For username "Tom" this span covers 0 to 4, which is "Tom:" including the colon.
            ssb.setSpan(userSpan, 0, bean.getUsername().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb.setSpan(toUserSpan, 0, bean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For "Tom" replying to "Ann", the first span covers 0 to 3 ("Tom"). The second covers
            // 5 to 9 ("Ann:"), skipping the two characters of 回复.
            ssb.setSpan(userSpan, bean.getUsername().length() + 2, bean.getUsername().length() + bean.getTousername()
                    .length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.replyTv.setText(ssb);
        // Clearing here empties the shared builder before the next row appends to it; otherwise
        // the texts would pile up across rows.
        ssb.clear();
        return convertView;
    }

    static class ViewHolder {

        TextView replyTv;

        void reset() {
            replyTv.setText(null);
        }
    }
}
