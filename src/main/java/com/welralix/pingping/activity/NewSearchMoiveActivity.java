/*
 * Movie search screen: on start it shows a loading dialog and fills a tag view with hot tags from
 * the server. Typing a keyword and pressing the button, or clicking a tag, requests page 1 of
 * movies (type 1 for a name search, 2 for a tag search), and the response fills a list. Scrolling
 * idle onto the last row requests the next page with the stored keyword and operation type. One
 * button toggles between search and cancel, tracked by isCancel, which the text watcher, the key
 * listener and the response handler all set. Three views (list, no-data text, tag view) are shown
 * or hidden so that normally one is visible.
 */
package com.welralix.pingping.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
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
import com.welralix.pingping.adapter.NewSearchMovieAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.HotTagBean;
import com.welralix.pingping.bean.MovieLabelBean;
import com.welralix.pingping.bean.SearchMovieBean;
import com.welralix.pingping.emnu.MovieOperateTypeEnum;
import com.welralix.pingping.utils.KeyBoardUtil;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.OnTagClickListener;
import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public class NewSearchMoiveActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener,View.OnKeyListener,OnTagClickListener {

    /**
     * Search type sent for a keyword (name) search.
     */
    public static final int MOVIE_TYPE=1;

    /**
     * Search type sent for a tag search.
     */
    public static final int MOVIE_LABEL_TYPE=2;

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.search_movie_listview)
    ListView searchMovieListview;
    @Bind(R.id.search_movie_btn)
    Button searchMovieBtn;
    @Bind(R.id.search_movie_et)
    EditText searchMovieEt;
    @Bind(R.id.search_movie_nosearchdata_tv)
    TextView searchMovieNosearchdataTv;
    @Bind(R.id.search_movie_tagview)
    TagView searchMovieTagview;

    private NewSearchMovieAdapter mNewSearchMovieAdapter;

    /**
     * Set to true by every successful movie response, and set to false when typed text is present.
     */
    private boolean isCancel; // 搜索按钮当前是否为取消状态

    /**
     * Reset to 1 by each new search and raised by the scroll listener before each next-page
     * request.
     */
    private int page=1; // 上拉加载更多

    /**
     * Kept so next-page requests repeat the same search; also handed to the adapter on each
     * response.
     */
    private String searchKeyword; // 搜索关键字

    /**
     * Set from each response's next-page flag, and cleared before each next-page request,
     * so at most one load-more request runs at a time.
     */
    private boolean hasNext; // 是否还有下一页

    /**
     * Null until the first search; the scroll listener only reads it once hasNext is true, which
     * needs an earlier search response.
     */
    private MovieOperateTypeEnum movieOperateType;

    @Override
    public int setContentView() {
        return R.layout.activity_search_movie_new;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        titlebar.setOnTitleBarListener(this);
        searchMovieEt.setOnKeyListener(this);
        searchMovieListview.setOnScrollListener(new ScrollListener());
        searchMovieTagview.setOnTagClickListener(this);
    }

    @Override
    protected void initData() {
        mNewSearchMovieAdapter = new NewSearchMovieAdapter(this);
        searchMovieListview.setAdapter(mNewSearchMovieAdapter);
        loadingDialog.show();
        getHotTag();
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.search_movie_btn)
    public void searchMovieByKeyword(View view) {
        // With isCancel false the button searches; with it true it resets the screen to the tag
        // view.
        KeyBoardUtil.hideKeyboard(this);
        if (!isCancel) {
            String keyword=searchMovieEt.getText().toString().trim();
            // The keyword is trimmed, so whitespace-only input only shows a toast and sends no
            // request.
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.show(mContext,getString(R.string.search_movie_keyword_empty_prompt));
            } else {
                // Clearing the hint marks this as a typed search, since changeSearchBtnText treats
                // a non-empty hint as a shown tag search.
                searchMovieEt.setHint("");
                page=1; // 页数为1
                movieOperateType=MovieOperateTypeEnum.SEARCHMOVIEBYNAME;
                searchKeyword=keyword;
                getMovieDataBySearch(keyword,MOVIE_TYPE,page);
            }
        } else {
            isCancel=true;
            // setText fires changeSearchBtnText before the hint is cleared, so the visibility
            // lines after it set the final tag-only view.
            searchMovieEt.setText(null);
            searchMovieEt.setHint("");
            mNewSearchMovieAdapter.clearData();
            searchMovieNosearchdataTv.setVisibility(View.GONE);
            searchMovieListview.setVisibility(View.GONE);
            searchMovieTagview.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.search_movie_et)
    public void changeSearchBtnText(Editable editable) {
        String content = editable.toString().trim();
        if (TextUtils.isEmpty(content)) {
            isCancel = false;
            searchMovieBtn.setText(R.string.search);
            searchMovieNosearchdataTv.setVisibility(View.GONE);
            searchMovieListview.setVisibility(View.GONE);
            searchMovieTagview.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(searchMovieEt.getHint().toString().trim())) {
                searchMovieBtn.setText(R.string.custom_dialog_cancel);
                isCancel = true;
                searchMovieNosearchdataTv.setVisibility(View.GONE);
                searchMovieListview.setVisibility(View.VISIBLE);
                searchMovieTagview.setVisibility(View.GONE);
            }
        } else {
            // Any non-blank text turns the button back into a search button.
            isCancel = false;
            searchMovieBtn.setText(R.string.search);
        }
    }

    @OnItemClick(R.id.search_movie_listview)
    public void startMovieDetail(int position) {
        // The position comes from the list click; the item's numeric id is passed on as a string.
        PageCtrl.startMovieDetailActivity(this,String.valueOf(mNewSearchMovieAdapter.getItem(position).getId()));
    }

    @Override
    public void onTagClick(Tag tag, int position) {
        page = 1;
        movieOperateType = MovieOperateTypeEnum.SEARCHMOVIEBYTAG;
        searchKeyword = tag.text;
        searchMovieEt.setHint(tag.text);
        getMovieDataBySearch(tag.text,MOVIE_LABEL_TYPE,page);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(KeyEvent.KEYCODE_DEL==keyCode)&&(!TextUtils.isEmpty(searchMovieEt.getText().toString().trim()))) {
            searchMovieBtn.setText(R.string.search);
            isCancel=false;
        }
        return false;
    }

    /**
     * The parameter page shadows the field; callers pass the field's current value.
     */
    private void getMovieDataBySearch(String wordName, int searchLabelId, int page) {
        RequestBuilder requestBuilder = RequestBuilder.getSearchFilmListRequest(wordName, searchLabelId, page);
        getMovieDataRequest(requestBuilder);
    }

    private void getMovieDataRequest(RequestBuilder requestBuilder) {
        requestManager.requestServer(requestBuilder, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                searchMovieBtn.setText(R.string.custom_dialog_cancel);
                isCancel = true;
                mNewSearchMovieAdapter.setSearchKeywords(searchKeyword);
                BaseBean<MovieLabelBean> bean = null;
                // Malformed JSON is caught and leaves bean null, which is reported as a server
                // error.
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<MovieLabelBean>>() {}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mContext,getString(R.string.server_error_prompt));
                } else if(200 != bean.getStatus()) {
                    ToastUtils.show(mContext,bean.getMsg());
                } else {
                    if ((bean.getResult() != null ) && (bean.getResult().getMovieList().size() > 0)) {
                        searchMovieNosearchdataTv.setVisibility(View.GONE);
                        searchMovieTagview.setVisibility(View.GONE);
                        searchMovieListview.setVisibility(View.VISIBLE);
                        List<SearchMovieBean> searchMovieBeanList=bean.getResult().getMovieList();
                        // isPrevious true means the response is a later page, so rows are
                        // appended; otherwise the list is replaced.
                        if (bean.getResult().isPrevious()) {
                            mNewSearchMovieAdapter.addData( searchMovieBeanList);
                        } else {
                            mNewSearchMovieAdapter.setData(searchMovieBeanList);
                        }
                        // hasNext follows each response, so a new search without further pages
                        // leaves it false; the scroll listener also clears it before it fetches.
                        hasNext=bean.getResult().isNext();
                    } else if (bean.getResult() == null || !bean.getResult().isPrevious()) {
                        // Reached for a null result or an empty first page. An empty later page
                        // changes nothing visible, and hasNext stays false from the scroll
                        // listener, so loading stops.
                        searchMovieNosearchdataTv.setVisibility(View.VISIBLE);
                        searchMovieListview.setVisibility(View.GONE);
                        searchMovieTagview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext,getString(R.string.net_error_prompt));
            }
        });
    }

    public void getHotTag() {
        // addTag appends, so each call adds to the tags already shown.
        requestManager.requestServer(RequestBuilder.getFilmHotLabelRequest(), new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                loadingDialog.dismiss();
                BaseBean<ArrayList<HotTagBean>> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<ArrayList<HotTagBean>>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mContext,getString(R.string.server_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext,bean.getMsg());
                } else {
                    if ((bean.getResult() != null) && (bean.getResult().size() > 0)) {
                        searchMovieNosearchdataTv.setVisibility(View.GONE);
                        searchMovieListview.setVisibility(View.GONE);
                        searchMovieTagview.setVisibility(View.VISIBLE);
                        List<HotTagBean> hotTagBeanList = bean.getResult();
                        for (HotTagBean hotTagBean : hotTagBeanList) {
                            // Integer.parseInt needs each tag id to be a decimal integer string,
                            // or it throws NumberFormatException.
                            searchMovieTagview.addTag(new Tag(Integer.parseInt(hotTagBean.getId()), hotTagBean.getName()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext,getString(R.string.net_error_prompt));
            }
        });
    }

    /**
     * onScroll only logs; paging is decided when scrolling stops.
     */
    private final class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            L.i("onScroll(firstVisibleItem="+firstVisibleItem+",visibleItemCount="+visibleItemCount+",totalItemCount="+totalItemCount+")");
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            L.i("onScrollStateChanged(scrollState="+scrollState+")");
            int maxPosition = searchMovieListview.getLastVisiblePosition(); // 能看见的item的最后位置
            // Example: with 20 rows, last visible index 19 and hasNext true, page goes from 1 to 2
            // and one request is sent. Clearing hasNext first stops further idle events from
            // sending duplicates before the response sets it again.
            if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (view.getLastVisiblePosition() == (view.getCount() - 1)) && hasNext) {
                hasNext = false;
                page++; // 页数自增1
                // Repeats the type of the last search with its stored keyword.
                switch (movieOperateType) {
                    case SEARCHMOVIEBYNAME:
                        getMovieDataBySearch(searchKeyword,MOVIE_TYPE,page);
                        break;
                    case SEARCHMOVIEBYTAG:
                        getMovieDataBySearch(searchKeyword,MOVIE_LABEL_TYPE,page);
                        break;
                }
            }
        }
    }
}
