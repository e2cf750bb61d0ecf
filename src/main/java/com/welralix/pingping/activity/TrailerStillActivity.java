/*
 * Shows a movie's trailers and stills in two grids, both filled by one server request keyed by the
 * movieId extra. initView finds the views, setListener wires them, and initData builds the
 * adapters before getData runs, because the response fills those adapters and labels. Tapping a
 * trailer hands its video URL to any app that can view it. Tapping a still opens
 * GalleryUrlActivity with the list of still image URLs and the tapped position.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.StillV2Adapter;
import com.welralix.pingping.adapter.TrailerAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.StillBean;
import com.welralix.pingping.bean.TrailerBean;
import com.welralix.pingping.bean.TrailerStillBean;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.view.NoScrollGridView;
import com.welralix.pingping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影预告片、剧照列表页面
 */

public class TrailerStillActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBar.OnTitleBarClickListener {
    @Bind(R.id.titlebar)
    TitleBar titlebar;

    /**
     * Read from the launching intent's "movieId" extra; it is the only input to the request.
     */
    private String movieId;
    private TextView trailer_name_tv, trailer_still_name_tv;
    private NoScrollGridView trailer_video_nsgv, trailer_still_nsgv;
    private List<TrailerBean> mTrailerList;
    private List<StillBean> stillList;
    private TrailerAdapter mTrailerAdapter;
    private StillV2Adapter mStillV2Adapter;
    /**
     * Still image URLs in the same order as stillList, so a grid position indexes the matching
     * URL.
     */
    private ArrayList<String> mImageUrlList;

    @Override
    public int setContentView() {
        return R.layout.activity_trailer_still;
    }

    @Override
    protected void initView() {
        trailer_name_tv = (TextView) findViewById(R.id.trailer_name_tv);
        trailer_still_name_tv = (TextView) findViewById(R.id.trailer_still_name_tv);
        trailer_video_nsgv = (NoScrollGridView) findViewById(R.id.trailer_video_nsgv);
        trailer_still_nsgv = (NoScrollGridView) findViewById(R.id.trailer_still_nsgv);
       }

    @Override
    protected void setListener() {
        trailer_video_nsgv.setOnItemClickListener(this);
        trailer_still_nsgv.setOnItemClickListener(this);
        titlebar.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        // Order matters here: the adapters and mImageUrlList must exist before getData's reply
        // uses them.
        movieId = getIntent().getStringExtra("movieId");
        mImageUrlList = new ArrayList<>();
        mTrailerAdapter = new TrailerAdapter(this);
        mStillV2Adapter = new StillV2Adapter(this);
        trailer_video_nsgv.setAdapter(mTrailerAdapter);
        trailer_still_nsgv.setAdapter(mStillV2Adapter);
       getData();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Both grids share this listener, so the clicked grid is told apart by its view id; any
        // other parent leaves intent null, and nothing starts.
        switch (parent.getId()) {
            case R.id.trailer_video_nsgv:
                // The MIME type is guessed from the URL's file extension, e.g. a path ending in
                // .mp4 gives video/mp4; an unknown extension gives null, leaving only the URI to
                // select a viewer.
                String extension = MimeTypeMap.getFileExtensionFromUrl(mTrailerList.get(position).getVideo_url());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(mTrailerList.get(position).getVideo_url()), mimeType);
                break;
            case R.id.trailer_still_nsgv:
                intent = new Intent(this, GalleryUrlActivity.class);
                // The whole URL list and the tapped index are passed, not just the tapped URL.
                intent.putExtra("images_url",  mImageUrlList);
                intent.putExtra("images_position_url", position);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 接口：获取电影预告片和剧照
     */
    private void getData() {
        requestManager.requestServer(RequestBuilder.getTrailAndStillList(movieId), new ResponseHandler() {
            @Override
            public void onSuccess(int status, String content) {
                BaseBean<TrailerStillBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<TrailerStillBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A parse error or a missing result returns silently, leaving both grids empty and
                // the labels as the layout set them.
                if (bean == null || bean.getResult() == null) {
                    return;
                }
                // The headings show the server's counts, e.g. 预告片(3), rather than the lengths of
                // the lists.
                trailer_name_tv.setText("预告片(" + bean.getResult().getTrailCount() + ")");
                trailer_still_name_tv.setText("剧照(" + bean.getResult().getStillCount() + ")");
                stillList = bean.getResult().getStillList();
                mTrailerList = bean.getResult().getTrailerList();
                mTrailerAdapter.setData(mTrailerList);
                mStillV2Adapter.setData(stillList);
                // URLs are appended in stillList order, which keeps their positions aligned with
                // the still grid.
                for (StillBean mStillBean : stillList) {
                    mImageUrlList.add(mStillBean.getImage_url_spider());
                }
            }

            @Override
            public void onFailure(int status, String content, Throwable error) {
            }
        });
    }

}
