/*
 * Lets the user find a movie to write a movie trace for, by typing a keyword or picking from a
 * guess grid, then starts trace creation and passes its result back. Typing is debounced:
 * writeSearchKeyword queues a message on MyHandler, which runs searchMovie for page 1 about a
 * second after the text stops changing, and the scroll listener asks for later pages of that
 * keyword while hasNext is true. An empty keyword cancels requests, clears results and shows the
 * guess area, and the keywordsIsEmpty flag makes late search responses do nothing.
 */
package com.welralix.pingping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.GuessMovieAdapter;
import com.welralix.pingping.adapter.NewSearchMovieAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseHandler;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.MTMovieBean;
import com.welralix.pingping.bean.MovieLabelBean;
import com.welralix.pingping.bean.SearchMovieBean;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表影迹搜索界面
 */
public class MovieTraceSearchActivity extends ToolBarActivity {
    /**
     * 用户输入间隔时间
     */
    private static final long intervalTime = 1000;
    @Bind(R.id.mt_search_et)
    EditText mtSearchEt;
    /**
     * Result list, visible only while the latest search returned movies.
     */
    @Bind(R.id.mt_searchmovie_lv)
    ListView mtSearchmovieLv;
    @Bind(R.id.mt_no_data_tv)
    TextView mtNoDataTv;
    @Bind(R.id.mt_guess_tv)
    TextView mtGuessTv;
    @Bind(R.id.mt_operation_ll)
    LinearLayout mtOperationLl;
    /**
     * Guess grid, shown together with mtOperationLl only while the search box is empty.
     */
    @Bind(R.id.mt_guess_gv)
    GridView mtGuessGv;
    /**
     * 是否有下一页数据
     */
    private boolean hasNext;
    /**
     * 页数
     */
    private int page;
    /**
     * 上一次关键字，可能是电影名，也可能是电影简介或者是电影标签
     */
    private String previousKeyword;
    /**
     * 当前的关键字
     */
    private String nowKeyword;
    /**
     * 关键字是否为空
     */
    private boolean keywordsIsEmpty;
    /**
     * 电影搜索列表适配器
     */
    private NewSearchMovieAdapter mNewSearchMovieAdapter;
    /**
     * 猜你喜欢电影列表适配器
     */
    private GuessMovieAdapter mGuessMovieAdapter;
    /**
     * Created with this activity; onHandleMessage receives it back as an argument and uses it to
     * run the delayed search.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Set layout
     *
     * @return R.layout.activity_movie_trace_search
     */
    @Override
    public int setContentView() {
        return R.layout.activity_movie_trace_search;
    }

    /**
     * Initialize layout
     */
    @Override
    protected void initView() {

    }

    /**
     * Set listener
     */
    @Override
    protected void setListener() {
        mtSearchmovieLv.setOnScrollListener(new ScrollListener());
    }

    /**
     * Initialize data
     */
    @Override
    protected void initData() {
        mNewSearchMovieAdapter = new NewSearchMovieAdapter(this);
        mtSearchmovieLv.setAdapter(mNewSearchMovieAdapter);

        mGuessMovieAdapter = new GuessMovieAdapter(this);
        mtGuessGv.setAdapter(mGuessMovieAdapter);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * toolBar menu disabled
     *
     * @param item
     */
    @Override
    protected void setRightMenuDrawable(MenuItem item) {
        item.setEnabled(false);
    }

    @Override
    protected void rightMenuClick() {

    }

    @OnClick(R.id.mt_guess_tv)
    public void getGuessList() {
        // Disabled until the guess request completes; both callbacks enable it again, so taps
        // cannot stack up overlapping requests.
        mtGuessTv.setEnabled(false);
        getMovieTraceGuessList();
    }

    @OnClick(R.id.mt_moviestore_tv)
    public void startMovieStore() {
        PageCtrl.startSearchMovieActivity(mContext);
    }

    @OnTextChanged(R.id.mt_search_et)
    public void writeSearchKeyword(Editable editable) {
        // Trimmed, so text made only of spaces counts as empty.
        String keyword = editable.toString().trim();

        // Any edit restarts paging from page 1.
        page = 1;
        if (TextUtils.isEmpty(keyword)) {
            // Cancels requests tied to this context; with keywordsIsEmpty set below, any search
            // response that still arrives is ignored.
            requestManager.cancelRequest(mContext);
            mNewSearchMovieAdapter.clearData();
            mtSearchmovieLv.setVisibility(View.GONE);
            mtNoDataTv.setVisibility(View.GONE);
            mtOperationLl.setVisibility(View.VISIBLE);
            mtGuessGv.setVisibility(View.VISIBLE);
            keywordsIsEmpty = true;
            // Cleared so the next non-empty text always counts as changed and is searched.
            previousKeyword = null;
        } else {
            keywordsIsEmpty = false;
            mtOperationLl.setVisibility(View.GONE);
            mtGuessGv.setVisibility(View.GONE);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = keyword;
            // When the text has changed, any pending search is dropped and a search for this text
            // is queued 1000 ms later, so only the latest text is searched once typing pauses.
            if (!keyword.equals(previousKeyword)) {
                handler.removeMessages(1);
                handler.sendMessageDelayed(msg, intervalTime);
            }
            // Storing the trimmed keyword means an edit that only adds or removes outer spaces
            // queues nothing; e.g. "ab" to "ab " keeps the earlier pending search.
            previousKeyword = keyword;
        }
    }

    @OnItemClick(R.id.mt_searchmovie_lv)
    public void chooseMovie(int position) {
        SearchMovieBean mSearchMovieBean = mNewSearchMovieAdapter.getItem(position);
        // Reset so that typing the same keyword again after returning from trace creation starts a
        // new search.
        previousKeyword = null;
        PageCtrl.createMovieTraceActivityForResult(this, String.valueOf(mSearchMovieBean.getId()));
    }

    @OnItemClick(R.id.mt_guess_gv)
    public void createMovieTrace(int position) {
        // Guess items are MTMovieBean and their id is passed as is, while search results pass
        // their id through String.valueOf.
        PageCtrl.createMovieTraceActivityForResult(this, ((MTMovieBean) mtGuessGv.getAdapter().getItem(position)).getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply with data for request code 8 is forwarded: this screen hands the
        // same intent back to its caller and closes; other results only go to super.
        if (8 == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            this.setResult(Activity.RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 搜索电影资源
     *
     * @param page
     */
    private void searchMovie(final String keyword, final int page) {
        // keyword is passed in because nowKeyword can be replaced by a later delayed search before
        // this response arrives; the adapter then highlights the keyword this response belongs to.
        requestManager.requestServer(RequestBuilder.getSearchFilmListRequest(keyword, 1, page), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // Results that arrive after the box was emptied are ignored, so the guess area
                // stays shown.
                if (!keywordsIsEmpty) {
                    mNewSearchMovieAdapter.setSearchKeywords(keyword);
                    BaseBean<MovieLabelBean> bean = null;
                    try {
                        bean = new Gson().fromJson(content, new TypeToken<BaseBean<MovieLabelBean>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // Unparsable JSON leaves bean null and shows the server-error prompt; a
                    // non-200 status shows the server's message.
                    if (bean == null) {
                        ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                    } else {
                        if (bean.getStatus() != 200) {
                            ToastUtils.show(mContext, bean.getMsg());
                        } else {
                            List<SearchMovieBean> searchMovieBeanList = bean.getResult().getMovieList();
                            // An empty or null movie list, on any page, hides the list and shows
                            // the no-data text.
                            if (null != searchMovieBeanList && searchMovieBeanList.size() > 0) {
                                mtSearchmovieLv.setVisibility(View.VISIBLE);
                                mtNoDataTv.setVisibility(View.GONE);
                                // Page 1 replaces the results and scrolls to the top; later pages
                                // append below.
                                if (page == 1) {
                                    mNewSearchMovieAdapter.setData(searchMovieBeanList);
                                    mtSearchmovieLv.setSelection(0);
                                } else {
                                    mNewSearchMovieAdapter.addData(searchMovieBeanList);
                                }
                            } else {
                                mtNoDataTv.setVisibility(View.VISIBLE);
                                mtSearchmovieLv.setVisibility(View.GONE);
                            }
                            // Set even for an empty list, so the scroll listener asks for another
                            // page only when the server reports one.
                            hasNext = bean.getResult().isNext();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                if (!keywordsIsEmpty) {
                    // Errors are also silent once the box has been emptied.
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                }
            }
        });
    }

    private void getMovieTraceGuessList() {
        requestManager.requestServer(RequestBuilder.getMovieTraceGuessList(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                mtGuessTv.setEnabled(true);
                BaseBean<ArrayList<MTMovieBean>> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<ArrayList<MTMovieBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else {
                    if (bean.getStatus() != 200) {
                        ToastUtils.show(mContext, bean.getMsg());
                    } else {
                        // On success the guess view's text becomes mt_search_guess_one_more and
                        // the grid's data is replaced, not appended.
                        mtGuessTv.setText(R.string.mt_search_guess_one_more);
                        ArrayList<MTMovieBean> movieList = bean.getResult();
                        mGuessMovieAdapter.setData(movieList);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                mtGuessTv.setEnabled(true);
                // Failure only re-enables the view and shows a prompt; the grid keeps its earlier
                // items.
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    /* listView在滑动的过程中，改变scroll状态的方法 */
    private final class ScrollListener implements
            AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            L.i("onScroll(firstVisibleItem=" + firstVisibleItem
                    + ",visibleItemCount=" + visibleItemCount
                    + ",totalItemCount=" + totalItemCount + ")");
        }

        /* 在滚动状态发生改变时取调用的方法 */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            L.i("onScrollStateChanged(scrollState=" + scrollState + ")");

            mtSearchmovieLv.getLastVisiblePosition();
            // A next page is requested only when scrolling stops with the last row visible and
            // hasNext is true; e.g. with 20 rows getLastVisiblePosition() must be 19. hasNext is
            // cleared first so further idle events do nothing until a response sets it again.
            if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1) && hasNext) {
                hasNext = false;
                page++;
                // Uses nowKeyword, the keyword of the last delayed search, not the text now in the
                // box.
                searchMovie(nowKeyword, page);
            }
        }

    }

    /**
     * 延时发送电影搜索请求
     */
    static class MyHandler extends BaseHandler<MovieTraceSearchActivity> {
        public MyHandler(MovieTraceSearchActivity movieTraceSearchActivity) {
            super(movieTraceSearchActivity);
        }

        @Override
        public void onHandleMessage(Message msg, MovieTraceSearchActivity movieTraceSearchActivity) {
            switch (msg.what) {
                case 1:
                    // A delayed search always starts at page 1 and stores its keyword in
                    // nowKeyword for later pages.
                    movieTraceSearchActivity.page = 1;
                    String keyword = String.valueOf(msg.obj);

                    movieTraceSearchActivity.nowKeyword = keyword;
                    movieTraceSearchActivity.searchMovie(keyword, movieTraceSearchActivity.page);
                    break;
                default:
                    break;
            }
        }
    }
}
