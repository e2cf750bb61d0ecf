/*
 * Builds a fans home screen from a single movie-store request. Once the content view is set up,
 * initData binds the rank adapter and calls getData. The response handler then fills three
 * sections: the first three rank recommendations become poster images with names, the ranks go to
 * the list adapter, and the upcoming ("willshow") entries are inflated one by one into a
 * horizontal strip. The response handler writes mRankRecommendList and onClick reads it, so poster
 * taps do nothing until data has arrived. ImgLoaderListener resizes each top poster view after its
 * bitmap finishes loading.
 */
package com.welralix.pingping.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welralix.pingping.R;
import com.welralix.pingping.activity.BoxOfficeActivity;
import com.welralix.pingping.activity.MovieDetailV2Activity;
import com.welralix.pingping.activity.NonBoxOfficeActivity;
import com.welralix.pingping.adapter.FansMainToplistAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseFragment;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.FansRankBean;
import com.welralix.pingping.bean.RankRecommendBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.interfaces.ImageMatchUtil;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.view.FansItemHeadView;
import com.welralix.pingping.view.HorizontalListView;
import com.welralix.pingping.view.NoScrollListView;

import java.util.List;

/**
 * 影迷主页布局
 */
public class FansMainFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView fans_first_toplist_first_iv;
    private ImageView fans_first_toplist_second_iv;
    private ImageView fans_first_toplist_third_iv;
    private NoScrollListView fans_toplist_nslv;
    private NoScrollListView fans_ablum_nslv;
    private HorizontalListView fans_item_album_hlv;
    /**
     * Created in initData and filled from the response's ranks. onItemClick reads it by position
     * to find which box-office entry was tapped.
     */
    private FansMainToplistAdapter mFansMainToplistAdapter;
    private FansItemHeadView fans_first_toplist_fihv;
    private ImageView fans_event_iv;
    private TextView fans_item_first_name_tv;
    private TextView fans_item_second_name_tv;
    private TextView fans_item_third_name_tv;
    private RelativeLayout fans_toplist_first_rl;

    private FansItemHeadView fans_item_album_fihv;
    private HorizontalScrollView fans_toplist_hsv;
    private LinearLayout fans_toplist_hsv_ll;
    private LayoutInflater mInflater;
    /**
     * Stays null until a successful, parsable response arrives. onClick checks its size before
     * indexing so that early or short lists are ignored.
     */
    private List<RankRecommendBean> mRankRecommendList;
    private List<RankRecommendBean> willShowList;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragemt_main_fans;

    }

    @Override
    protected void initView() {
        // Used only by updateWillShow to inflate one row per upcoming movie.
        mInflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        fans_first_toplist_fihv = (FansItemHeadView) findViewById(R.id.fans_first_toplist_fihv);
        fans_item_album_fihv = (FansItemHeadView) findViewById(R.id.fans_item_album_fihv);


        fans_first_toplist_first_iv = (ImageView) findViewById(R.id.fans_first_toplist_first_iv);
        fans_first_toplist_second_iv = (ImageView) findViewById(R.id.fans_first_toplist_second_iv);
        fans_first_toplist_third_iv = (ImageView) findViewById(R.id.fans_first_toplist_third_iv);

        fans_toplist_nslv = (NoScrollListView) findViewById(R.id.fans_toplist_nslv);
        fans_toplist_first_rl = (RelativeLayout) findViewById(R.id.fans_toplist_first_rl);

        fans_toplist_hsv = (HorizontalScrollView) findViewById(R.id.fans_toplist_hsv);
        fans_toplist_hsv_ll = (LinearLayout) findViewById(R.id.fans_toplist_hsv_ll);

        fans_item_first_name_tv = (TextView) findViewById(R.id.fans_item_first_name_tv);
        fans_item_second_name_tv = (TextView) findViewById(R.id.fans_item_second_name_tv);
        fans_item_third_name_tv = (TextView) findViewById(R.id.fans_item_third_name_tv);

        fans_item_album_fihv.setFansTitleText(R.string.fans_upcoming);


    }

    @Override
    protected void initData() {
        // The adapter is attached before the request starts, so setData in the callback updates a
        // list that is already bound.
        mFansMainToplistAdapter = new FansMainToplistAdapter(mActivity);
        fans_toplist_nslv.setAdapter(mFansMainToplistAdapter);
        getData();
    }

    @Override
    protected void setListener() {
        fans_first_toplist_first_iv.setOnClickListener(this);
        fans_first_toplist_second_iv.setOnClickListener(this);
        fans_first_toplist_third_iv.setOnClickListener(this);

        fans_toplist_nslv.setOnItemClickListener(this);

        fans_first_toplist_fihv.setOnClickListener(this);
        fans_toplist_first_rl.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // The header view and the first rank row share one target screen, which takes no
            // extras.
            case R.id.fans_toplist_first_rl:
            case R.id.fans_first_toplist_fihv:
                intent = new Intent(mActivity, NonBoxOfficeActivity.class);
                break;

            case R.id.fans_first_toplist_first_iv:
                // Each poster needs its matching index to exist: index 0 needs size ≥ 1, index 1
                // needs size > 1 and index 2 needs size > 2. With two recommendations, tapping the
                // third poster returns without starting anything.
                if (mRankRecommendList != null && mRankRecommendList.size() != 0) {
                    intent = new Intent(mActivity, MovieDetailV2Activity.class);
                    intent.putExtra("movieId", mRankRecommendList.get(0).getMovieId());
                } else {
                    return;
                }

                break;
            case R.id.fans_first_toplist_second_iv:
                if (mRankRecommendList != null && mRankRecommendList.size() > 1) {
                    intent = new Intent(mActivity, MovieDetailV2Activity.class);
                    intent.putExtra("movieId", mRankRecommendList.get(1).getMovieId());
                } else {
                    return;
                }
                break;
            case R.id.fans_first_toplist_third_iv:
                if (mRankRecommendList != null && mRankRecommendList.size() > 2) {
                    intent = new Intent(mActivity, MovieDetailV2Activity.class);
                    intent.putExtra("movieId", mRankRecommendList.get(2).getMovieId());
                } else {
                    return;
                }

                break;
        }
        // Any clicked view whose id is not listed in the switch leaves intent null and is ignored.
        if (intent != null) {
            startActivity(intent);
        }

    }

    private void getData() {
        // onFailure is empty, so a failed request leaves every section exactly as laid out in XML.
        requestManager.requestServer(RequestBuilder.getMovieStore(), new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {

                BaseBean<FansRankBean> fansRankBeans = null;
                // Malformed JSON is only logged. fansRankBeans stays null and the block below is
                // skipped.
                try {
                    fansRankBeans = new Gson().fromJson(content, new TypeToken<BaseBean<FansRankBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // A missing result leaves all three sections untouched. Inside it, each getter's
                // value is passed on as-is, including null.
                if (fansRankBeans != null && fansRankBeans.getResult() != null) {
                    mRankRecommendList = fansRankBeans.getResult().getRankRecommends();

                    mFansMainToplistAdapter.setData(fansRankBeans.getResult().getRanks());

                    updateWillShow(fansRankBeans.getResult().getWillshows());
                }
                // This is checked separately from the block above because a response can carry
                // ranks but no recommendations. Only indices 0 to 2 are bound: a fourth or later
                // entry matches no case and is dropped.
                if (mRankRecommendList != null) {
                    for (int i = 0; i < mRankRecommendList.size(); i++) {
                        RankRecommendBean rankRecommendBean = mRankRecommendList.get(i);
                        switch (i) {
                            case 0:
                                // The listener resizes this ImageView when the bitmap arrives,
                                // using the view's id to choose the sizing rule.
                                mImageLoader.displayImage(rankRecommendBean.getPoster(), fans_first_toplist_first_iv
                                        , options, new ImgLoaderListener());
                                fans_item_first_name_tv.setText(rankRecommendBean.getMovieName());
                                break;
                            case 1:
                                mImageLoader.displayImage(rankRecommendBean.getPoster(), fans_first_toplist_second_iv
                                        , options, new ImgLoaderListener());
                                fans_item_second_name_tv.setText(rankRecommendBean.getMovieName());
                                break;
                            case 2:
                                mImageLoader.displayImage(rankRecommendBean.getPoster(), fans_first_toplist_third_iv
                                        , options, new ImgLoaderListener());
                                fans_item_third_name_tv.setText(rankRecommendBean.getMovieName());
                                break;
                        }

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorContent, Throwable error) {
            }
        });
    }

    /**
     * A null list hides the whole horizontal strip. An empty list leaves the strip visible with no
     * children. Rows are appended to whatever the container already holds and are never cleared.
     */
    private void updateWillShow(List<RankRecommendBean> willShowList) {
        if (willShowList == null) {
            fans_toplist_hsv.setVisibility(View.GONE);
        } else {
            for (final RankRecommendBean bean : willShowList) {
                // The row is inflated with attachToRoot false, so it is not yet in the container.
                // Layout params are set explicitly below and addView attaches it at the end.
                View inflate = mInflater.inflate(R.layout.item_willshow, fans_toplist_hsv_ll, false);
                ImageView item_willshow_poster_iv = (ImageView) inflate.findViewById(R.id.item_willshow_poster_iv);
                TextView item_willshow_name_tv = (TextView) inflate.findViewById(R.id.item_willshow_name_tv);

                // The listener captures the loop's final bean, so each row opens the detail screen
                // for its own movie id.
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, MovieDetailV2Activity.class);
                        intent.putExtra("movieId", bean.getMovieId());
                        startActivity(intent);
                    }
                });

                inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // ImageMatchUtil serves as the loading listener here and is given a target of 85dp
                // with the height basis, unlike the fixed-rule resizing used for the top posters.
                mImageLoader.displayImage(bean.getPoster(), item_willshow_poster_iv, options, new ImageMatchUtil
                        (PhoneUtils.dip2px(mActivity, 85), ImageMatchUtil.ImageBasis.ImgHeight));
                item_willshow_name_tv.setText(bean.getMovieName());
                fans_toplist_hsv_ll.addView(inflate);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // The switch is on the parent's id, so only taps in the rank list start anything. The
        // position goes straight to the adapter because no header is added to this list.
        switch (parent.getId()) {
            case R.id.fans_toplist_nslv:
                intent = new Intent(mActivity, BoxOfficeActivity.class);
                // The rank item's id travels under the "boxoffice" extra key.
                intent.putExtra("boxoffice", mFansMainToplistAdapter.getItem(position).getId());
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Only onLoadingComplete acts. The other callbacks leave the view's size as laid out.
     */
    public class ImgLoaderListener implements ImageLoadingListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            // A view matching no case below would be given width and height 0. This listener is
            // only attached to the three top poster views.
            int bmpWidth = 0;
            int bmpHeight = 0;
            switch (view.getId()) {
                case R.id.fans_first_toplist_first_iv:
                    // The first poster spans the screen width less 32dp and keeps the bitmap's
                    // aspect ratio. At 1080px wide and density 3, the width is 1080 - 96 = 984. A
                    // 600x300 bitmap gives scaleFactor = 1.64 and a height of 492.
                    bmpWidth = MainApplication.screenWidth
                            - PhoneUtils.dip2px(mActivity, 32);
                    float scaleFactor = (float) bmpWidth / loadedImage.getWidth();
                    bmpHeight = (int) (loadedImage.getHeight() * scaleFactor);
                    break;
                case R.id.fans_first_toplist_second_iv:
                case R.id.fans_first_toplist_third_iv:
                    // The second and third posters split the screen width less 44dp and use a
                    // fixed 4:7 height ratio, whatever the bitmap's shape. At 1080px wide and
                    // density 3 this gives (1080 - 132) / 2 = 474, and a height of 474 * 4 / 7 =
                    // 270 after integer division.
                    bmpWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mActivity, 44)) / 2;
                    bmpHeight = bmpWidth * 4 / 7;
                    break;
            }
            // The view's existing params object is changed and then set again so the new size is
            // applied.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = bmpWidth;
            layoutParams.height = bmpHeight;
            view.setLayoutParams(layoutParams);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

}
