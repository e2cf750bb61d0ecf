/*
 * Lets the user post a short complaint about a movie, with a color picked at random for the input
 * area. A movie id arrives in one of three ways: the "movieId" extra, a tap on the hot-movie grid,
 * or a search result read in onActivityResult. Each way hides the add prompt, shows the poster and
 * sets movieId. Without a preset id the grid is filled by getData, which writes into mAdapter, so
 * the adapter must exist before any call to it. The title bar's right button checks movieId and
 * the text, then publishDebunk sends both with the color and closes the screen with RESULT_OK on
 * status 201.
 */
package com.welralix.pingping.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.HotMovieAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.SearchMovieBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.emnu.DebunkBgEnum;
import com.welralix.pingping.utils.KeyBoardUtil;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.FansItemHeadView;
import com.welralix.pingping.view.TitleBar;

import java.util.ArrayList;
import java.util.Random;

/**
 * @desc 发布电影吐槽
 */
public class PublishMovieCommentActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.publish_comment_add_tv)
    TextView publishCommentAddTv;//添加电影的整个部分，文本框
    @Bind(R.id.publish_comment_prompt_tv)
    TextView publishCommentPromptTv;//添加电影的说明文本框
    @Bind(R.id.publish_comment_poster_ll)
    LinearLayout publishCommentPosterLl;//电影海报布局
    @Bind(R.id.publish_comment_input_et)
    EditText publishCommentInputEt;//吐槽输入框
    @Bind(R.id.publish_comment_ll)
    LinearLayout publishCommentLl;
    @Bind(R.id.publish_comment_gv)
    GridView publishCommentGv;//展示热门电影
    @Bind(R.id.publish_comment_poster_iv)
    ImageView publishCommentPosterIv;//电影海报
    @Bind(R.id.publish_comment_input_fl)
    RelativeLayout publishCommentFl;
    @Bind(R.id.publish_comment_prompt_contentnum_tv)
    TextView publishContentNumTv;//吐槽字数提示
    @Bind(R.id.publish_comment_hot_fihv)
    FansItemHeadView publishCommentHotFihv;//显示电影热门文本

    private int posterWidth;//电影海报的宽度
    private int posterHeight;//电影海报的高度
    private HotMovieAdapter mAdapter;
    private String movieId;
    /**
     * The three colors initView chooses from; the chosen string is both applied to the views and
     * sent with the post, so the posted color is the one the user saw.
     */
    private String colorArray[] = {DebunkBgEnum.ORANGE.colorStr, DebunkBgEnum.RED.colorStr, DebunkBgEnum.YELLOWISH.colorStr};
    private String color;
    private String moviePoster;


    @Override
    public int setContentView() {
        return R.layout.activity_publish_movie_comment;
    }

    @Override
    protected void initView() {
        Random mRandom = new Random();
        // The remainder by 3 turns the random int into an index into colorArray, so only the first
        // three entries can ever be picked.
        int num = Math.abs(mRandom.nextInt()) % 3;
        color = colorArray[num];

        publishCommentAddTv.setTextColor(Color.parseColor(color));
        publishCommentFl.setBackgroundColor(Color.parseColor(color));


        // The division by 163 truncates before the multiply by 50, so the width moves in steps of
        // 50 px: with a 1080 px screen and a 96 px margin, 984 / 163 = 6 and the width is 300.
        posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(this, 32)) / 163 * 50;
        // Truncation here comes after the multiply: 300 * 35 = 10500, and 10500 / 22 = 477.
        posterHeight = posterWidth * 35 / 22;
        ViewGroup.LayoutParams lp = publishCommentPosterIv.getLayoutParams();
        lp.width = posterWidth;
        lp.height = posterHeight;
        publishCommentPosterIv.setLayoutParams(lp);

    }

    @Override
    protected void setListener() {
        titlebar.setOnTitleBarListener(this);


    }

    @Override
    protected void initData() {
        movieId = getIntent().getStringExtra("movieId");
        moviePoster = getIntent().getStringExtra("moviePoster");
        // With no preset movie the hot list is shown so the user can pick one; mAdapter is created
        // only on this branch, which is why the later getData call in onActivityResult is guarded
        // by an empty movieId.
        if (TextUtils.isEmpty(movieId)) {
            mAdapter = new HotMovieAdapter(this);
            publishCommentGv.setAdapter(mAdapter);
            getData();
        } else {
            publishCommentAddTv.setVisibility(View.GONE);
            publishCommentPromptTv.setVisibility(View.GONE);
            publishCommentPosterIv.setVisibility(View.VISIBLE);
            publishCommentHotFihv.setVisibility(View.GONE);

            // Disabling the poster stops its click binding from opening the movie search, so a
            // movie passed in by the caller cannot be swapped.
            publishCommentPosterIv.setEnabled(false);
            if (!TextUtils.isEmpty(moviePoster)) {
                mImageLoader.displayImage(moviePoster, publishCommentPosterIv, options);
            }
        }
        // Login is requested after the views are set up; the request code 4 branch in
        // onActivityResult treats its result codes as the login outcome.
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivityForResult(this);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Every part of the add area, the poster included, opens the movie search; a picked movie is
     * read back in onActivityResult.
     */
    @OnClick({R.id.publish_comment_add_tv, R.id.publish_comment_prompt_tv, R.id.publish_comment_poster_ll, R.id.publish_comment_poster_iv})
    public void chooseMovie() {
        PageCtrl.startSearchMovieActivityForResult(this);
    }

    @OnItemClick(R.id.publish_comment_gv)
    public void selectHotMovie(int position) {
        // The numeric id is kept as a string so it shares the field that the intent extra and the
        // search result also fill.
        movieId = String.valueOf(mAdapter.getItem(position).getId());
        publishCommentAddTv.setVisibility(View.GONE);
        publishCommentPromptTv.setVisibility(View.GONE);
        publishCommentPosterIv.setVisibility(View.VISIBLE);

        mImageLoader.displayImage(mAdapter.getItem(position).getPoster(), publishCommentPosterIv, options);
    }

    @OnTextChanged(R.id.publish_comment_input_et)
    public void writeComment(Editable s) {
        // Length is counted after trimming, so leading and trailing spaces don't count toward the
        // limit of 70.
        String content = s.toString().trim();
        int contentNum = content.length();
        // At 70 or more only a notice is shown; this method does not cut the text.
        if (contentNum >= 70) {
            publishContentNumTv.setText("已经到最大限度了");
        } else if (contentNum == 0) {
            publishContentNumTv.setText(null);
        } else {
            // For example, 66 characters leave 4, shown as "还剩4字".
            int remainNum = 70 - contentNum;
            publishContentNumTv.setText("还剩" + remainNum + "字");
            ForegroundColorSpan fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_red));
            // Index 2 to 3 is the first character after the two-character prefix; with 5 or fewer
            // left the count is one digit, so the whole number turns red, e.g. the "4" in "还剩4字".
            if (remainNum <= 5) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(publishContentNumTv.getText().toString().trim());
                ssb.setSpan(fcSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                publishContentNumTv.setText(ssb);
            }
        }
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        //隐藏软键盘
        KeyBoardUtil.hideKeyboard(mContext);
        boolean isCanPublish = true;
        if (TextUtils.isEmpty(movieId)) {
            isCanPublish = false;
            ToastUtils.show(this, "请选择您要吐槽的影片!");
        } else {
            // The text is checked only once a movie is chosen, so at most one toast appears per
            // tap.
            String content = publishCommentInputEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                isCanPublish = false;
                ToastUtils.show(this, "请输入您的吐槽内容!");
            }
            if (isCanPublish) {
                publishDebunk(content);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // A parcelable SearchMovieBean under "searchMovieBean" supplies the id and poster,
            // overwriting any movieId set earlier.
            case 1:
                //RESULT_OK 搜索电影成功时，返回该结果
                if (Activity.RESULT_OK == resultCode) {
                    if (data != null) {

                        SearchMovieBean mSearchMovieBean = (SearchMovieBean) data.getParcelableExtra("searchMovieBean");
                        publishCommentAddTv.setVisibility(View.GONE);
                        publishCommentPromptTv.setVisibility(View.GONE);
                        publishCommentPosterIv.setVisibility(View.VISIBLE);

                        movieId = String.valueOf(mSearchMovieBean.getId());

                        //加载选择电影的海报
                        mImageLoader.displayImage(mSearchMovieBean.getPoster(), publishCommentPosterIv, options);
                    } else {
                        return;
                    }
                }
                break;
            case 4:
                switch (resultCode) {
                    case Activity.RESULT_OK://登录成功
                        // The hot list is loaded only when no movie was preset, since mAdapter
                        // exists only then.
                        if (TextUtils.isEmpty(movieId)) {//当没有选择电影的时候，默认加载数据
                            getData();
                        }
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    case Activity.RESULT_CANCELED://点击取消
                    // 35 is handled like a cancel, so leaving login without signing in also closes
                    // this screen.
                    case 35://点击返回键
                        finish();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }
        }
        // Case 1, unless its data was null, and every request code other than 4 reach the base
        // handler here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void getData() {
        // Fetches the hot-movie list for the grid; parsed results go straight into mAdapter.
        requestManager.requestServer(RequestBuilder.getFindHot(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<ArrayList<SearchMovieBean>> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<ArrayList<SearchMovieBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // If the parse fails or result is null, the grid is left as it was. A non-200
                // status empties the grid and shows the server message. Network failure shows a
                // prompt.
                if (bean != null && bean.getResult() != null) {
                    if (bean.getStatus() != 200) {
                        ToastUtils.show(mContext, bean.getMsg());
                        mAdapter.setData(null);
                    } else {
                        mAdapter.setData(bean.getResult());
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getString(R.string.net_error_prompt));
            }
        });
    }


    private void publishDebunk(String content) {
        // The loading dialog is dismissed in both callbacks, so every response ends the wait.
        loadingDialog.show();
        // The post carries the movie id, the color string chosen in initView and the trimmed text.
        requestManager.requestServer(RequestBuilder.getDebunkPulish(movieId, color, content), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean<String> bean = null;
                if (!TextUtils.isEmpty(content)) {
                    try {
                        bean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                if (bean != null) {
                    // Only 201 counts as success; RESULT_OK then tells the caller a post was
                    // created before the screen closes. Any other status shows the server's
                    // message and keeps the screen open, and an empty or unparsable body leaves it
                    // open with no message.
                    if (bean.getStatus() != 201) {
                        ToastUtils.show(mContext, bean.getMsg());
                    } else {
                        ToastUtils.show(mContext, "吐槽发布成功!");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                // A network failure only ends the loading dialog; the text stays so the user can
                // send again.
                loadingDialog.dismiss();
            }
        });
    }

}
