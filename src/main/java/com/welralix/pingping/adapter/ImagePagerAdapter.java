/*
 * Shows advertisement images in a ViewPager, one ImageView per page, loaded through the shared
 * ImageLoader with the app-wide display options. Tapping a page opens ExternalEventActivity with
 * that ad's go_url as the "url" extra. When looping is switched on, the page count becomes
 * Integer.MAX_VALUE and each position is folded back onto the ad list by modulo.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welralix.pingping.activity.ExternalEventActivity;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.bean.AdvertisementBean;

import java.util.List;

/**
 * 广告轮播图，点击打开广告链接
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<AdvertisementBean> advertisementList;
    private boolean isInfiniteLoop;
    private ImageLoader mImageLoader;
    private DisplayImageOptions options;

    public ImagePagerAdapter(Context mContext, List<AdvertisementBean> advertisementList) {
        this.mContext = mContext;
        this.advertisementList = advertisementList;
        mImageLoader = ImageLoader.getInstance();
        options = MainApplication.getOptions();
    }

    /**
     * 是否无限循环
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        // Looping needs at least one ad, because instantiateItem divides by the list size, so an
        // empty list reports 0 pages.
        return isInfiniteLoop && !advertisementList.isEmpty() ? Integer.MAX_VALUE : advertisementList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object of a page is the ImageView itself, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 ads and looping on, page position 7 shows ad 7 % 3 = 1. With looping off, the
        // position indexes the list directly.
        final AdvertisementBean bean = advertisementList.get(isInfiniteLoop ? position % advertisementList.size() : position);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageLoader.displayImage(bean.getImgurl(), imageView, options);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the final bean it captured, so each page opens its own ad's
                // link.
                Intent intent = new Intent(mContext, ExternalEventActivity.class);
                intent.putExtra("url", bean.getGo_url());
                mContext.startActivity(intent);
            }
        });
        // The page view must be added to the container here, and destroyItem removes it again when
        // the pager drops that page.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
