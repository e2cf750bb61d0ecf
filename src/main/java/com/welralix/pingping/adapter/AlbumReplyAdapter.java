/*
 * Lists replies to an album, each row with a rounded avatar, a user name and the reply text.
 * getView reuses recycled rows through a tagged ViewHolder and resets each one before it writes
 * the current reply. When the reply targets another user, the content is rebuilt as a prefix, the
 * target's name and a colon. A span then colours the name black. One span and one builder are
 * shared by the adapter and reused for every such row.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.ReplyBean;
import com.welralix.pingping.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 专辑回复列表Adapter
 */
public class AlbumReplyAdapter extends VBaseAdapter<ReplyBean> {

    /**
     * The same rounding options are used for the placeholder avatar in reset and for the real
     * avatar, so both look alike.
     */
    protected DisplayImageOptions roundOption = ImageLoaderUtil
            .getRoundOption();

    /**
     * Created once per adapter; ssb is cleared before each use rather than allocated per row.
     */
    private ForegroundColorSpan blackSpan;
    private SpannableStringBuilder ssb;

    public AlbumReplyAdapter(Context mContext) {
        super(mContext);
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(
                R.color.black));
        ssb = new SpannableStringBuilder();
    }

    public AlbumReplyAdapter(Context mContext, List<ReplyBean> datas) {
        super(mContext, datas);
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(
                R.color.black));
        ssb = new SpannableStringBuilder();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ReplyBean bean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_album_reply,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Before the real avatar arrives, the placeholder is loaded through the image loader with
        // the same options.
        holder.reset(mImageLoader, roundOption);

        mImageLoader.displayImage(bean.getUserimage(),
                holder.albumReplyHeadIv, roundOption);
        holder.albumReplyNameTv.setText(bean.getUsername());
        holder.albumReplyContentTv.setText(bean.getContent());
        // A non-empty target id replaces the plain content set just above.
        if (!TextUtils.isEmpty(bean.getTouserId())) {
            ssb.clear();
            ssb.append("回复").append(bean.getTousername()).append(":")
                    .append(bean.getContent());
            // The span starts at 2, the length of the two-character prefix, and covers only the
            // name. For a target named "abc", it covers characters 2 to 5 and leaves the colon and
            // the content uncoloured.
            ssb.setSpan(blackSpan, 2, 2 + bean.getTousername().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.albumReplyContentTv.setText(ssb);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.album_reply_head_iv)
        ImageView albumReplyHeadIv;
        @Bind(R.id.album_reply_name_tv)
        TextView albumReplyNameTv;
        @Bind(R.id.album_reply_content_tv)
        TextView albumReplyContentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void reset(ImageLoader mImageLoader, DisplayImageOptions roundOption) {
            // A drawable URI loaded through the loader, rather than set directly, so that it gets
            // the round display options.
            mImageLoader.displayImage("drawable://2130837623",
                    albumReplyHeadIv, roundOption);
            albumReplyNameTv.setText(null);
            albumReplyContentTv.setText(null);
        }
    }
}
