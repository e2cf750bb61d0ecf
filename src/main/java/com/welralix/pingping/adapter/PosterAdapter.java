/*
 * Shows a mixed list of TrailerBean and StillBean items, one image per row. Trailers show
 * video_layout with their image in movie_video_image, and stills show movie_poster_image instead.
 * getView keeps a HoldView in the tag of each new view. On every call it switches visibility for
 * the item's type and has the base image loader fill the chosen ImageView from the item's
 * image_url_spider.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.StillBean;
import com.welralix.pingping.bean.TrailerBean;

/**
 * 电影主页海报与预告片适配器 adapter
 */
public class PosterAdapter extends VBaseAdapter<Object>{

    public PosterAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if(convertView==null){
            holdView = new HoldView();
            convertView = mInflater.inflate(R.layout.movie_poster_singer_item_layout, null);
            holdView.movie_poster_image = (ImageView) convertView.findViewById(R.id.movie_poster_image);
            holdView.movie_video_image = (ImageView) convertView.findViewById(R.id.movie_video_image);
            holdView.video_icon = (ImageView) convertView.findViewById(R.id.video_icon);
            holdView.video_layout = (RelativeLayout) convertView.findViewById(R.id.video_layout);
            convertView.setTag(holdView);
        }else{
            holdView = (HoldView) convertView.getTag();
        }
        // Both branches set both visibilities, because a recycled view may last have shown the
        // other type.
        String imagePictureUrl = "";
        ImageView imagePicture = null;
        // The item is read directly from datas, and its runtime type picks the branch below.
        Object object = datas.get(position);
        if (object instanceof TrailerBean) {
            TrailerBean trailerBean = (TrailerBean) object;
            holdView.video_layout.setVisibility(View.VISIBLE);
            holdView.movie_poster_image.setVisibility(View.GONE);
            imagePictureUrl = trailerBean.getImage_url_spider();
            imagePicture = holdView.movie_video_image;
        } else if (object instanceof StillBean) {
            StillBean stillBean = (StillBean) object;
            holdView.video_layout.setVisibility(View.GONE);
            holdView.movie_poster_image.setVisibility(View.VISIBLE);
            imagePictureUrl = stillBean.getImage_url_spider();
            imagePicture = holdView.movie_poster_image;
        }
        // One loader call serves both types: imagePicture is whichever ImageView the branch chose.
        mImageLoader.displayImage(imagePictureUrl, imagePicture, options);
        return convertView;
    }

    /**
     * Holds the four views looked up once per inflated row; video_icon is looked up but never
     * changed by this adapter.
     */
    public  class HoldView{
        private ImageView movie_poster_image,movie_video_image,video_icon;
        private RelativeLayout video_layout;
    }
}
