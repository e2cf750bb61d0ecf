/*
 * Shows one movie's trailers in a grid and opens a tapped trailer in an outside video player.
 * initData reads the movie id from the arguments, attaches an empty TrailerAdapter and starts the
 * request. getData parses the answer as a BaseBean holding a list of TrailerBean and hands that
 * list to the adapter, or shows a toast. initView must run before initData, because initData uses
 * the grid that initView finds.
 */
package com.welralix.pingping.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.TrailerAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseFragment;
import com.welralix.pingping.bean.TrailerBean;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 电影预告片列表
 */
public class MovieTrailerFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private GridView movieTrailerGv;
    private TrailerAdapter mTrailerAdapter;
    private String movieId;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_movie_trailer_list;
    }

    @Override
    protected void initView() {
        movieTrailerGv = (GridView) findViewById(R.id.movie_trailer_gv);
    }

    @Override
    protected void initData() {
        // getArguments must not be null; a missing "movie_id" key yields null here, and that null
        // is passed to RequestBuilder.getMovieTrailerList.
        movieId = getArguments().getString("movie_id");
        mTrailerAdapter = new TrailerAdapter(mActivity);
        movieTrailerGv.setAdapter(mTrailerAdapter);
        getData();
    }

    @Override
    protected void setListener() {
        movieTrailerGv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 用系统播放器播放预告片
        String videoUrl = mTrailerAdapter.getItem(position).getVideo_url();
        // The MIME type comes from the URL's extension: ".../a.mp4" gives "mp4" and then
        // "video/mp4". An unknown or missing extension gives null, and the intent then carries
        // only the Uri.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(videoUrl));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(videoUrl), mimeType);
        startActivity(intent);
    }

    /**
     * 获取预告片列表
     */
    private void getData() {
        requestManager.requestServer(RequestBuilder.getMovieTrailerList(movieId), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<ArrayList<TrailerBean>> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<ArrayList<TrailerBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A body Gson cannot parse, or an empty body (for which Gson returns null), ends
                // here with the same message as a network failure.
                if (bean == null) {
                    ToastUtils.show(mActivity, getString(R.string.net_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mActivity, bean.getMsg());
                } else {
                    mTrailerAdapter.setData(bean.getResult());
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mActivity, getString(R.string.net_error_prompt));
            }
        });
    }
}
