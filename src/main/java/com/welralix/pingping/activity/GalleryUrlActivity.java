/*
 * Shows a swipeable gallery of image URLs taken from the launching Intent. initData builds the URL
 * list, hands it to a UrlPagerAdapter and jumps to the requested start page. setListener registers
 * this activity with the title bar and with the adapter that initData creates, so initData must
 * already have run. Tapping the title bar's left side closes the screen.
 */
package com.welralix.pingping.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.view.TitleBar;
import com.welralix.pingping.view.touchgallery.BasePagerAdapter;
import com.welralix.pingping.view.touchgallery.GalleryViewPager;
import com.welralix.pingping.view.touchgallery.UrlPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用网络图片时调用此Activity就行
 */
public class GalleryUrlActivity extends BaseActivity implements BasePagerAdapter.OnItemChangeListener, TitleBar.OnTitleBarClickListener {
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    private GalleryViewPager mViewPager;
    private UrlPagerAdapter pagerAdapter;
    /**
     * These are the extra keys read in initData: a string list of URLs, a single URL that takes
     * priority over the list, and an int start index that defaults to 0.
     */
    public static final String IMAGES_URL = "images_url";
    public static final String ALONE_IMAGE_URL = "alone_image_url";
    public static final String IMAGES_POSITION_URL = "images_position_url";

    @Override
    public int setContentView() {
        return R.layout.activity_gallery_url_layout;
    }

    @Override
    protected void initView() {
        mViewPager = (GalleryViewPager) findViewById(R.id.galleryViewPager);
    }

    @Override
    protected void initData() {
        String imageUrl = getIntent().getStringExtra(ALONE_IMAGE_URL);
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra(IMAGES_URL);
        int imagesPosition = getIntent().getIntExtra(IMAGES_POSITION_URL, 0);
        List<String> items = new ArrayList();
        // When both extras are present the single URL wins and the list is ignored; with neither
        // extra, the adapter gets an empty list.
        if (!TextUtils.isEmpty(imageUrl)) {
            items.add(imageUrl);
        } else if (imageUrls != null) {
            items.addAll(imageUrls);
        }
        pagerAdapter = new UrlPagerAdapter(this, items);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        // The start position is applied only when a non-empty URL list extra is present; for
        // example, a list of 5 with position 2 opens on the third image.
        if (imageUrls != null && imageUrls.size() > 0) {
            mViewPager.setCurrentItem(imagesPosition);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setListener() {
        titlebar.setOnTitleBarListener(this);
        pagerAdapter.setOnItemChangeListener(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onItemChange(int currentPosition) {

    }

}
