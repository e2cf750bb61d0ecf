/*
 * Feeds a list with two kinds of rows. Toplist rows show up to five ranked movie names and a
 * poster; album rows show a cover, a name ending in an icon and a description. getItemViewType
 * reads each item's type, and getView inflates the matching layout for a new view and keeps its
 * holder in the view's tag, then resets and fills it. Poster sizes come from the screen width when
 * the adapter is built and are applied only when a row's view is first inflated.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.SpecialBean;
import com.welralix.pingping.view.FansItemHeadView;

import java.util.List;

public class ToplistAdapter extends VBaseAdapter<SpecialBean> {

    /**
     * Integer division runs first in the width, so a 1080px screen gives 1080 / 10 * 3 = 324 and a
     * height of 324 * 35 / 22 = 11340 / 22 = 515.
     */
    private int toplistImgWidth = MainApplication.screenWidth / 10 * 3;
    private int toplistImgHeight = toplistImgWidth * 35 / 22;

    /**
     * On a 1080px screen: 1080 / 60 * 13 = 234 wide and 234 * 35 / 22 = 8190 / 22 = 372 high.
     * Truncation happens before the width's multiply and after the height's.
     */
    private int albumImgWidth = MainApplication.screenWidth / 60 * 13;
    private int albumImgHeight = albumImgWidth * 35 / 22;


    /**
     * One icon span shared by every album row, built from a drawable aligned to the text baseline.
     */
    private ImageSpan mImageSpan;
    /**
     * Reused for every album name; getView clears it before appending, so no earlier row's text
     * remains.
     */
    private SpannableStringBuilder ssb;

    public ToplistAdapter(Context mContext) {
        super(mContext);
        mImageSpan = new ImageSpan(mContext, R.drawable.icon_album_title, ImageSpan.ALIGN_BASELINE);
        ssb = new SpannableStringBuilder();
    }

    @Override
    public int getViewTypeCount() {
        // Item types 1 and 2 are used, and each type must be below this count, so 3 covers both.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        SpecialBean dataBean = getItem(position);
        TpViewHolder tpholder = null;
        AlViewHolder alholder = null;
        // A fresh view gets its holder built and its poster size set once. A recycled view reuses
        // the holder from its tag, which matches this type because the list hands back only views
        // of the same type.
        if (convertView == null) {
            switch (viewType) {
                case 1:
                    convertView = mInflater.inflate(R.layout.adapter_toplist, parent, false);
                    tpholder = new TpViewHolder(convertView);
                    tpholder.setPosterSize(toplistImgWidth, toplistImgHeight);
                    convertView.setTag(tpholder);
                    break;
                case 2:
                    convertView = mInflater.inflate(R.layout.adapter_album, parent, false);
                    alholder = new AlViewHolder(convertView);
                    alholder.setPosterSize(albumImgWidth, albumImgHeight);
                    convertView.setTag(alholder);
                    break;
            }
        } else {
            switch (viewType) {
                case 1:
                    tpholder = (TpViewHolder) convertView.getTag();
                    break;
                case 2:
                    alholder = (AlViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (viewType) {
            case 1:
                // Resetting first keeps a recycled row from showing names left over from its
                // previous item; a rank list of two entries leaves slots three to five blank.
                tpholder.reset();
                tpholder.toplistFihv.setFansTitleText(dataBean.getName());
                // Capped at five because the holder has exactly five name views: 8 entries fill
                // all five, 3 fill the first three.
                int size = dataBean.getRankDetail().size()<5?dataBean.getRankDetail().size():5;
                for (int i=0;i<size;i++){
                    tpholder.movieNameTvs.get(i).setText(dataBean.getRankDetail().get(i).getMovieName());
                }
                // The poster comes from the first ranked entry. An empty rank list keeps the
                // placeholder poster from reset().
                if (size > 0) {
                    mImageLoader.displayImage(dataBean.getRankDetail().get(0).getShuposter(),tpholder.toplistPosterIv,options);
                }
                break;
            case 2:
                alholder.reset();
                // The span covers the name's last character, from length - 1 to length, so the
                // name needs at least one character; for "ABC" the "C" is replaced by the icon.
                int length = dataBean.getName().length();
                ssb.clear();
                ssb.append(dataBean.getName());
                ssb.setSpan(mImageSpan, length - 1, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                alholder.albumNameTv.setText(ssb);
                alholder.albumDescriptionTv.setText(dataBean.getDescreption());
                mImageLoader.displayImage(dataBean.getCover(),alholder.albumPosterIv,options);
                break;
        }


        return convertView;
    }


    /**
     * Holds a toplist row's views, bound by annotation, and sizes and clears them.
     */
    static class TpViewHolder {

        @Bind({R.id.toplist_top1_moviename_tv, R.id.toplist_top2_moviename_tv, R.id.toplist_top3_moviename_tv, R.id.toplist_top4_moviename_tv, R.id.toplist_top5_moviename_tv})
        List<TextView> movieNameTvs;
        @Bind(R.id.toplist_fihv)
        FansItemHeadView toplistFihv;
        @Bind(R.id.toplist_poster_iv)
        ImageView toplistPosterIv;


        TpViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Writes the size into the poster's existing layout params and sets them back, so the view
         * lays out again at that size.
         */
        void setPosterSize(int w, int h) {
            ViewGroup.LayoutParams lp = toplistPosterIv.getLayoutParams();
            lp.width = w;
            lp.height = h;
            toplistPosterIv.setLayoutParams(lp);
        }

        /**
         * Puts back the placeholder poster and empties the title and all five name slots.
         */
        void reset() {
            toplistPosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
            toplistFihv.setFansTitleText(null);
            for (TextView tv:movieNameTvs){
                tv.setText(null);
            }
        }
    }

    /**
     * Holds an album row's views, with the same sizing and reset steps as the toplist holder.
     */
    static class AlViewHolder {

        @Bind(R.id.album_poster_iv)
        ImageView albumPosterIv;
        @Bind(R.id.album_name_tv)
        TextView albumNameTv;
        @Bind(R.id.album_description_tv)
        TextView albumDescriptionTv;


        AlViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setPosterSize(int w, int h) {
            ViewGroup.LayoutParams lp = albumPosterIv.getLayoutParams();
            lp.width = w;
            lp.height = h;
            albumPosterIv.setLayoutParams(lp);
        }

        void reset() {
            albumPosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
            albumNameTv.setText(null);
            albumDescriptionTv.setText(null);
        }

    }
}
