/*
 * Shows one movie's detail screen: poster, credits, synopsis, trailers and stills, tags, and the
 * first review, first news item and first comment. A logged-in user can mark the movie as wanted
 * or watched and can add or vote for tags. initView looks up the views that are not bound by
 * annotation, so it must run before setListener and initData, which use them. initData reads the
 * movie id, sizes the poster and starts two independent requests: requestData feeds updateUI,
 * which splits into one update method per section, and getMovieComment fills the comment preview.
 * State and tag changes succeed on status 201, and the tag requests then reload the whole detail.
 */
package com.welralix.pingping.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.PosterAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.DebunkListBean;
import com.welralix.pingping.bean.LabelBean;
import com.welralix.pingping.bean.MovieDetailBean;
import com.welralix.pingping.bean.MovieDetailNewsBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.bean.RecommendBean;
import com.welralix.pingping.bean.ReviewsBean;
import com.welralix.pingping.bean.StillBean;
import com.welralix.pingping.bean.TrailerBean;
import com.welralix.pingping.dialog.CustomDialog;
import com.welralix.pingping.emnu.MovieEnum;
import com.welralix.pingping.utils.ImageLoaderUtil;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.HorizontalListView;
import com.welralix.pingping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.OnTagClickListener;
import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public class MovieDetailV2Activity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBar.OnTitleBarClickListener, OnTagClickListener {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.movie_state_want_tv)
    TextView movieStateWantTv;
    @Bind(R.id.movie_state_watch_tv)
    TextView movieStateWatchTv;
    @Bind(R.id.movie_state_watched_tv)
    TextView movieStateWatchedTv;
    @Bind(R.id.movie_state_ll)
    LinearLayout movieStateLl;

    @Bind(R.id.movie_throught_name)
    TextView movieThroughtName;
    @Bind(R.id.movie_throught_rb)
    RatingBar movieThroughtRb;
    @Bind(R.id.movie_throught_content_tv)
    TextView movieThroughtContentTv;
    @Bind(R.id.movie_throught_time_tv)
    TextView movieThroughtTimeTv;
    @Bind(R.id.movie_thorough_rl)
    RelativeLayout movieThoroughRl;
    @Bind(R.id.movie_hot_message_rl)
    RelativeLayout movieHotMessageRl;
    @Bind(R.id.item_md_content_desc)
    TextView itemMdContentDesc;
    @Bind(R.id.item_md_news_source_tv)
    TextView itemMdNewsSourceTv;
    @Bind(R.id.item_md_date_tv)
    TextView itemMdDateTv;
    @Bind(R.id.item_md_line)
    View itemMdLine;
    @Bind(R.id.movie_detail_line_2)
    View movieDetailLine2;
    @Bind(R.id.movie_detail_gap_2)
    View movieDetailGap2;
    @Bind(R.id.movie_detail_line_3)
    View movieDetailLine3;
    @Bind(R.id.movie_detail_gap_3)
    View movieDetailGap3;
    @Bind(R.id.movie_detail_line_4)
    View movieDetailLine4;
    @Bind(R.id.movie_detail_gap_4)
    View movieDetailGap4;
    @Bind(R.id.movie_detail_info_tv)
    TextView movieDetailInfoTv;
    @Bind(R.id.movie_detail_trailer_tv)
    TextView movieDetailTrailerTv;
    @Bind(R.id.movie_details_v2_tagview)
    TagView movieDetailsV2Tagview;
    @Bind(R.id.movie_detail_addtag_tv)
    TextView movieDetailAddTagTv;
    @Bind(R.id.movie_detail_info_arrow_iv)
    ImageView movieDetailInfoArrowIv;
    @Bind(R.id.movie_detail_poster_arrow_iv)
    ImageView movieDetailPosterArrowIv;
    @Bind(R.id.movie_comment_rl)
    RelativeLayout movieCommentRl;
    @Bind(R.id.debunk_header_iv)
    ImageView debunkHeaderIv;
    @Bind(R.id.debunk_username_tv)
    TextView debunkUsernameTv;
    @Bind(R.id.debunk_content_tv)
    TextView debunkContentTv;
    @Bind(R.id.debunk_time_tv)
    TextView debunkTimeTv;
    @Bind(R.id.debunk_discussion_tv)
    TextView debunkDiscussionTv;
    @Bind(R.id.debunk_up_tv)
    TextView debunkUpTv;
    @Bind(R.id.debunk_delete_tv)
    TextView debunkDeleteTv;
    /**
     * These views are found with findViewById in initView rather than bound, so they stay null
     * until initView has run.
     */
    private HorizontalListView moviePosterListView;
    private TextView movieDetailInfo;
    private TextView movieShow;
    private TextView movieProtagonist;
    private TextView movieDirector;
    private TextView movieName;
    private ImageView movieImage;
    /**
     * Read from the intent in initData and passed to almost every request and to most of the pages
     * this activity opens; it is null if the extra is absent.
     */
    private String movieId;
    private String moviePoster;

    /**
     * True while the synopsis shows all its lines and false while it is capped at three; it
     * changes only when the synopsis lays out to at least three lines.
     */
    private boolean isExpandMovieDes = false;
    /**
     * Tracks which arrow icon sits next to the synopsis; it flips on every expand click,
     * separately from isExpandMovieDes.
     */
    private boolean isExpandMovieInfo = false;
    /**
     * Holds the edit field of the add-tag dialog opened most recently; the confirm button reads
     * it, and each new dialog replaces it.
     */
    private EditText addTagEt;
    /**
     * The last page of comments received; only its first entry is displayed.
     */
    private List<DebunkListBean.DebunkBean> movieCommentList;
    /**
     * Round image options, shared by the placeholder avatar set in initView and the comment
     * author's avatar.
     */
    private DisplayImageOptions roundOptions;

    @Override
    public int setContentView() {
        return R.layout.activity_movie_detail_layout;
    }

    @Override
    protected void initView() {

        // These lookups have to come before setListener and initData, which use
        // moviePosterListView and movieImage.
        moviePosterListView = (HorizontalListView) findViewById(R.id.movie_poster_listView);
        movieDetailInfo = (TextView) findViewById(R.id.movie_detail_info);
        movieShow = (TextView) findViewById(R.id.movie_show);
        movieProtagonist = (TextView) findViewById(R.id.movie_protagonist);
        movieDirector = (TextView) findViewById(R.id.movie_director);
        movieName = (TextView) findViewById(R.id.movie_name);
        movieImage = (ImageView) findViewById(R.id.movie_image);

        // Stops the horizontal poster list from taking focus away from the surrounding content.
        moviePosterListView.setFocusable(false);
        // The delete action is hidden on this comment preview and nothing in this class shows it
        // again.
        debunkDeleteTv.setVisibility(View.GONE);

        roundOptions = ImageLoaderUtil.getRoundOption();
        // Shows a drawable resource as a placeholder avatar right away; getMovieComment replaces
        // it with the author's image if a comment arrives.
        mImageLoader.displayImage("drawable://2130837623", debunkHeaderIv, roundOptions);

    }

    @Override
    protected void setListener() {
        moviePosterListView.setOnItemClickListener(this);
        titlebar.setOnTitleBarListener(this);
        movieDetailsV2Tagview.setOnTagClickListener(this );

    }

    @Override
    protected void initData() {
        // Null if the intent carries no movieId extra; later requests and navigation pass this
        // value on.
        movieId = getIntent().getStringExtra("movieId");
        // The width is a quarter of the screen and the height is scaled by 35/22 with integer
        // division last. For example, a 1080 px screen gives 270, then 270 * 35 = 9450, then 9450 /
        // 22 = 429 px.
        int posterWidth = MainApplication.screenWidth / 4;
        int posterHeight = posterWidth * 35 / 22;

        // The existing layout params are reused so that they keep the type the parent layout
        // expects; only width and height change before they are set back.
        ViewGroup.LayoutParams posterLp = movieImage.getLayoutParams();
        posterLp.width = posterWidth;
        posterLp.height = posterHeight;
        movieImage.setLayoutParams(posterLp);

        // The detail and the comment preview load independently, so either section can fill in
        // first or fail on its own.
        requestData();
        getMovieComment();
    }

    /***
     * 添加标签
     */
    @OnClick(R.id.movie_detail_addtag_tv)
    public void addTag() {
        // A user who is not logged in goes to login instead of seeing the dialog, and nothing is
        // remembered, so they have to tap again after logging in.
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivity(mContext);
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent because the dialog builder takes it as its content view.
            View layout = inflater.inflate(R.layout.add_tag_et,
                    null, false);
            addTagEt = (EditText) layout.findViewById(R.id.add_tag_et);
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("请填写标签名称，最长十个汉字");
            builder.setContentView(layout);
            builder.setNegativeButton(R.string.order_dialog_option_cancle, null);

            builder.setPositiveButton(R.string.custom_dialog_confirm, new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Input is trimmed and rejected only when blank; any other text is sent as
                    // typed.
                    if (TextUtils.isEmpty(addTagEt.getText().toString().trim())) {
                        ToastUtils.show(mContext, "请输入您要添加的标签！");
                    } else {
                        requestAddTag(addTagEt.getText().toString().trim());
                    }
                    // The dialog closes in both cases, so after a blank entry the user has to tap
                    // the add button again.
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }

    /***
     * 跳转至看透电影
     */
    @OnClick(R.id.movie_thorough_rl)
    public void startMovieThrought() {
        PageCtrl.startMovieThroughtActivity(this, movieId);
    }

    /***
     * 跳转至电影动态
     */
    @OnClick(R.id.movie_hot_message_rl)
    public void startMovieNews() {
        PageCtrl.startMovieDetailV2NewsActivity(this, movieId);
    }

    /**
     * Bound to both the synopsis text and its arrow. The arrow flips on every call, but the line
     * cap changes only when the text has three or more lines. For example, with a five-line
     * synopsis the first click lifts the cap to Integer.MAX_VALUE and the second click sets it
     * back to three.
     */
    @OnClick({R.id.movie_detail_info, R.id.movie_detail_info_arrow_iv})
    public void expandMovieDescription() {
        if (!isExpandMovieInfo) {
            movieDetailInfoArrowIv.setImageResource(R.drawable.movie_detail_arrow_up);
            isExpandMovieInfo = true;
        } else {
            movieDetailInfoArrowIv.setImageResource(R.drawable.movie_detail_arrow_down);
            isExpandMovieInfo = false;
        }
        // getLineCount reports 0 before the text has been laid out, so an early click changes only
        // the arrow.
        if (movieDetailInfo.getLineCount() >= 3) {

            if (!isExpandMovieDes) {
                movieDetailInfo.setMaxLines(Integer.MAX_VALUE);
                isExpandMovieDes = true;
            } else {
                movieDetailInfo.setMaxLines(3);
                isExpandMovieDes = false;
            }
        }
    }

    /***
     * 跳转至预告和剧照
     */
    @OnClick(R.id.movie_detail_poster_arrow_iv)
    public void startTrailerAndStill() {
        PageCtrl.startMovieStillTrailerActivity(this, movieId);
    }

    /**
     * This override is empty; clicks on this screen's views reach the handler methods through the
     * binder instead.
     */
    @Override
    public void onClick(View v) {

    }

    /***
     * 切换影片状态
     * @param tv
     */
    @OnClick({R.id.movie_state_want_tv, R.id.movie_state_watch_tv})
    public void changeMovieState(TextView tv) {
        // Login is checked first, and a logged-out tap opens login without sending any request.
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivity(this);
        } else {
            // The clicked view's id selects the state; only the two bound ids lead to a request.
            switch (tv.getId()) {
                case R.id.movie_state_want_tv:
                    requestIsWant(MovieEnum.MoviePosterState.WANT_WATCH);
                    break;
                case R.id.movie_state_watch_tv:
                    requestIsWant(MovieEnum.MoviePosterState.ALREADY_WATCH);
                    break;
            }


        }

    }

    /***
     * 跳转至电影评论
     */
    @OnClick(R.id.movie_comment_rl)
    public void startMovieComment() {
        // Unlike the other navigation methods in this class, this one passes no movie id.
        PageCtrl.startMovieCommentActivity(this);
    }

    @Override
    public void onTagClick(Tag tag, int position) {
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivity(mContext);
        } else {
            requestClickTag(String.valueOf(tag.id));
        }
    }

    /***
     * 更新界面
     * @param movieDetailBean
     */
    private void updateUI(MovieDetailBean movieDetailBean) {
        // A null result from a response with status 200 leaves the screen unchanged.
        if (movieDetailBean != null) {
            //电影主要信息
            updateMovieInfo(movieDetailBean);
            // Each section update reads only the bean and touches its own views, so the order of
            // these calls does not matter.
            updatePosterUI(movieDetailBean);
            updateHotMessageListView(movieDetailBean);
            updateThoroughUnderstandListView(movieDetailBean);
            updateTagView(movieDetailBean);
        }
    }

    /***
     * 更新标签
     * @param bean
     */
    private void updateTagView(MovieDetailBean bean) {
        // Old tags are cleared first because requestData runs again after each tag is added or
        // clicked, and this method rebuilds the whole list.
        movieDetailsV2Tagview.removeAllTag();
        List<LabelBean> labelBeanList = bean.getLabelList();
        if (null == labelBeanList || labelBeanList.size() == 0) {
        } else {
            // With 20 or more labels the add button is hidden; for example, 20 labels hide it
            // while 19 leave it as it was.
            if (labelBeanList.size() >= 20) {
                movieDetailAddTagTv.setVisibility(View.GONE);
            }
            for (LabelBean mLabelBean : bean.getLabelList()) {
                Tag mTag;
                // A label the user has selected is drawn in the description text color, and other
                // labels use the TagView default. The text joins the name and the count with a
                // space, so name A with count 3 shows as A 3. Label ids must be numeric strings,
                // because a non-numeric id makes Integer.parseInt throw NumberFormatException.
                if (mLabelBean.getIs_select() == 1) {

                    //当用户点击了那个标签
                    mTag = new Tag(Integer.parseInt(mLabelBean.getId()), mLabelBean.getName() + " " + mLabelBean.getNum(), mContext.getResources().getColor(R.color.movie_detail_desc_text));
                } else {
                    mTag = new Tag(Integer.parseInt(mLabelBean.getId()), mLabelBean.getName() + " " + mLabelBean.getNum());
                }
                movieDetailsV2Tagview.addTag(mTag);
            }
        }

    }

    /***
     * 看透电影
     * @param movieDetailBean
     */
    private void updateThoroughUnderstandListView(MovieDetailBean movieDetailBean) {
        ArrayList<ReviewsBean> reviewsBeanArrayList = movieDetailBean.getReviewsList();
        // Only the first review is shown. With none, the row, its divider and its gap are all
        // hidden so no empty block remains.
        if (null != reviewsBeanArrayList && reviewsBeanArrayList.size() > 0) {
            // Visibility is set in both branches because this method runs again on every reload
            // and the list can change between loads.
            movieThoroughRl.setVisibility(View.VISIBLE);
            movieDetailLine3.setVisibility(View.VISIBLE);
            movieDetailGap3.setVisibility(View.VISIBLE);
            ReviewsBean mReviewsBean = reviewsBeanArrayList.get(0);
            movieThroughtName.setText(mReviewsBean.getTitle());
            movieThroughtRb.setRating(mReviewsBean.getStar());
            movieThroughtContentTv.setText(mReviewsBean.getContent());
            movieThroughtTimeTv.setText(mReviewsBean.getPubtime());
        } else {
            movieThoroughRl.setVisibility(View.GONE);
            movieDetailLine3.setVisibility(View.GONE);
            movieDetailGap3.setVisibility(View.GONE);
        }

    }


    /***
     * 电影动态的状态
     * @param movieDetailBean
     */
    private void updateHotMessageListView(MovieDetailBean movieDetailBean) {
        ArrayList<MovieDetailNewsBean.NewsBean> newsBeanArrayList = movieDetailBean.getNewsList();
        // Works like the review section: only the first news item is shown, and the row, divider
        // and gap are hidden when the list is null or empty.
        if (null != newsBeanArrayList && newsBeanArrayList.size() > 0) {
            movieHotMessageRl.setVisibility(View.VISIBLE);
            movieDetailLine4.setVisibility(View.VISIBLE);
            movieDetailGap4.setVisibility(View.VISIBLE);
            MovieDetailNewsBean.NewsBean mNewsBean = newsBeanArrayList.get(0);
            itemMdContentDesc.setText(mNewsBean.getContent());
            itemMdNewsSourceTv.setText(mNewsBean.getSource());
            itemMdDateTv.setText(mNewsBean.getPubtime());
            // The item's own bottom line is hidden because only a single news item appears here.
            itemMdLine.setVisibility(View.GONE);
        } else {
            movieHotMessageRl.setVisibility(View.GONE);
            movieDetailLine4.setVisibility(View.GONE);
            movieDetailGap4.setVisibility(View.GONE);
        }
    }


    /***
     * 更新电影信息，图片等
     * @param movieDetailBean
     */
    private void updateMovieInfo(MovieDetailBean movieDetailBean) {
        moviePoster = movieDetailBean.getPoster();
        //电影海报
        String moviePic = movieDetailBean.getPoster();
        //电影名称
        String movieNameStr = movieDetailBean.getTitle();
        //导演
        String movieDirectors = movieDetailBean.getDirectors();
        //主演
        String movieActors = movieDetailBean.getActors();
        //国家
        movieDetailBean.getArea();
        //时间
        movieDetailBean.getMins();
        //上映时间
        String moviePubdate = movieDetailBean.getPubdate();
        //版本
        movieDetailBean.getFilmtype();
        //简介
        String movieContent = movieDetailBean.getPlots();
        RecommendBean recommendBean = movieDetailBean.getRecommend();
        if (null != recommendBean) {
            recommendBean.getYes();
            recommendBean.getNo();
        }
        // The prefixes are added in code, so a null director, actor list or date appears as the
        // word null after its label.
        movieName.setText(movieNameStr);
        movieDirector.setText("导演：" + movieDirectors);
        movieProtagonist.setText("主演：" + movieActors);
        movieShow.setText("上映时间：" + moviePubdate);

        //用户是否已经想看
        if (movieDetailBean.getWant_watch().equals("1")) {
            // Only the exact string 1 marks the movie as wanted, and getWant_watch must not return
            // null here.
            movieStateWantTv.setBackgroundResource(R.color.movie_state_wanted_bg);
        }
        //用户是否已经看过
        if (movieDetailBean.getIs_watch().equals("1")) {
            // A watched movie replaces both state buttons with a single watched label, which is
            // the same change requestIsWant makes after a successful ALREADY_WATCH request.
            movieStateLl.setVisibility(View.GONE);
            movieStateWatchedTv.setVisibility(View.VISIBLE);
        }
        // An empty or null synopsis hides both the text and its heading.
        if (TextUtils.isEmpty(movieContent)) {

            movieDetailInfo.setVisibility(View.GONE);
            movieDetailInfoTv.setVisibility(View.GONE);
        } else {
            movieDetailInfo.setText(movieContent);
            movieDetailInfo.setVisibility(View.VISIBLE);
            movieDetailInfoTv.setVisibility(View.VISIBLE);
        }
        // The poster is shown with the general display options, while avatars use roundOptions.
        mImageLoader.displayImage(moviePic, movieImage, options);
    }

    /***
     * 视频跟剧照
     * @param movieDetailBean
     */
    private void updatePosterUI(MovieDetailBean movieDetailBean) {
        // The list is a raw List because it holds TrailerBean and StillBean items together, with
        // trailers first and then stills. PosterAdapter receives both types in one list.
        List posterList = new ArrayList<>();
        ArrayList<TrailerBean> trailerBeanArrayList = movieDetailBean.getTrailerList();
        ArrayList<StillBean> stillBeanArrayList = movieDetailBean.getStillList();
        if (null != trailerBeanArrayList) {

            for (TrailerBean trailerBean : trailerBeanArrayList) {
                posterList.add(trailerBean);
            }
        }
        if (null != stillBeanArrayList) {
            for (StillBean stillBean : stillBeanArrayList) {
                posterList.add(stillBean);
            }
        }
        // A new adapter is created on every reload instead of updating the old one.
        if (posterList.size() > 0) {
            PosterAdapter adapter = new PosterAdapter(mContext);
            adapter.setData(posterList);
            moviePosterListView.setAdapter(adapter);
            moviePosterListView.setVisibility(View.VISIBLE);
            movieDetailTrailerTv.setVisibility(View.VISIBLE);
            movieDetailPosterArrowIv.setVisibility(View.VISIBLE);
        } else {
            moviePosterListView.setVisibility(View.GONE);
            movieDetailTrailerTv.setVisibility(View.GONE);
            movieDetailPosterArrowIv.setVisibility(View.GONE);
            // The second divider and gap are hidden only when both the media strip and the
            // synopsis are empty. For example, two stills keep them visible whatever the synopsis
            // holds.
            if (TextUtils.isEmpty(movieDetailBean.getPlots())) {
                movieDetailLine2.setVisibility(View.GONE);
                movieDetailGap2.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item, whether trailer or still, opens the same trailers-and-stills page, and the
        // position is not passed on.
        PageCtrl.startMovieStillTrailerActivity(this, movieId);

    }

    @Override
    public void onLeftClick() {
        // The left title bar button closes this screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /***
     * 获取影片下的评论
     */
    private void getMovieComment() {
        // Only the first entry of the returned list is used.
        requestManager.requestServer(RequestBuilder.getDebunkList(movieId, 1, 0), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // A parse error is logged and leaves bean null, which falls into the branch that
                // hides the comment row.
                BaseBean<PageBean<DebunkListBean>> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<PageBean<DebunkListBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null == bean) {
                    movieCommentRl.setVisibility(View.GONE);
                } else {
                    // A status other than 200, a null list or an empty list hides the comment row.
                    // When the status is 200, getResult and getData must not return null.
                    if (200 != bean.getStatus()) {
                        movieCommentRl.setVisibility(View.GONE);
                    } else {
                        movieCommentList = bean.getResult().getData().getList();
                        if (movieCommentList == null || movieCommentList.size() == 0) {
                            movieCommentRl.setVisibility(View.GONE);
                        } else {
                            DebunkListBean.DebunkBean mDebunkBean = movieCommentList.get(0);
                            debunkUsernameTv.setText(mDebunkBean.getUsername());
                            debunkContentTv.setText(mDebunkBean.getContent());
                            debunkTimeTv.setText(mDebunkBean.getShowtime());
                            debunkDiscussionTv.setText(mDebunkBean.getReplystotal());
                            debunkUpTv.setText(mDebunkBean.getAgreenum());
                            mImageLoader.displayImage(mDebunkBean.getUserimg(), debunkHeaderIv,roundOptions);
                            // The discussion and up counts are display only on this preview, so
                            // their click handling is turned off.
                            debunkDiscussionTv.setClickable(false);
                            debunkUpTv.setClickable(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                movieCommentRl.setVisibility(View.GONE);
            }
        });

    }


    /***
     * 获取电影详情
     */
    private void requestData() {
        requestManager.requestServer(RequestBuilder.getMovieDetailRequest(movieId), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {


                BaseBean<MovieDetailBean> baseBean = null;
                try {
                    baseBean = new Gson().fromJson(content, new TypeToken<BaseBean<MovieDetailBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A null bean means the body could not be parsed, and it is reported as a network
                // error; a status other than 200 shows the server's own message instead.
                if (null == baseBean) {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                } else {
                    if (200 != baseBean.getStatus()) {
                        ToastUtils.show(mContext, baseBean.getMsg());
                    } else {
                        // This branch also runs after a tag is added or clicked, so it redraws the
                        // tags along with every other section.
                        MovieDetailBean movieDetailBean = baseBean.getResult();
                        updateUI(movieDetailBean);
                    }
                }


            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });
    }

    /**
     * Sends the chosen state, and success here is status 201 rather than the 200 used by the
     * reads. On success the screen is updated locally without reloading the detail.
     */
    private void requestIsWant(final MovieEnum.MoviePosterState type) {

        requestManager.requestServer(RequestBuilder.getMovieWatchRequest(movieId, type), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<String> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null == bean) {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                } else {
                    if (201 != bean.getStatus()) {
                        ToastUtils.show(mContext, bean.getMsg());
                    } else {
                        // type is final so the callback can read it. WANT_WATCH recolors the want
                        // button, and ALREADY_WATCH swaps the buttons for the watched label,
                        // matching what updateMovieInfo does with the server's flags.
                        switch (type) {
                            case WANT_WATCH:
                                movieStateWantTv.setBackgroundResource(R.color.movie_state_wanted_bg);
                                break;
                            case ALREADY_WATCH:
                                movieStateLl.setVisibility(View.GONE);
                                movieStateWatchedTv.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }

            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });
    }

    /***
     *  添加标签
     * @param label
     */
    private void requestAddTag(String label) {
        // Status 201 means the tag was accepted, and the detail is then fetched again so
        // updateTagView draws the tag list afresh.
        requestManager.requestServer(RequestBuilder.addTag(movieId, label), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<String> baseBean = null;
                try {
                    baseBean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Unlike the state request, a parse failure here is reported with the server error
                // text rather than the network error text.
                if (null == baseBean) {
                    ToastUtils.show(mContext, getResources().getString(R.string.server_error_prompt));
                } else {
                    if (201 != baseBean.getStatus()) {
                        ToastUtils.show(mContext, baseBean.getMsg());
                    } else {
                        requestData();
                    }
                }

            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });
    }


    /***
     * 点击标签
     * @param labelId
     */
    private void requestClickTag(String labelId) {
        // The loading dialog is shown before the request and dismissed first in both callbacks, so
        // it closes on every outcome. On success, requestData redraws the tags from the server's
        // current state.
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.clickTag(movieId, labelId), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean<String> baseBean = null;
                try {
                    baseBean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null == baseBean) {
                    ToastUtils.show(mContext, getResources().getString(R.string.server_error_prompt));
                } else {
                    if (201 != baseBean.getStatus()) {
                        ToastUtils.show(mContext, baseBean.getMsg());
                    } else {
                        requestData();
                    }
                }

            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });

    }
}
