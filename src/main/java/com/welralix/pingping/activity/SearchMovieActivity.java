/*
 * Shows a grid of movies and lets the user switch between a hot list, paged upcoming and playing
 * lists, and a filtered search chosen in a bottom dialog of three wheel pickers. initData loads
 * the hot list and the filter categories; the category response builds the dialog, whose confirm
 * button runs a filtered search. Each loader records its mode in movieOperateType and answers by
 * filling one of two adapters that share the grid, reattaching an adapter to the grid on a first
 * page. ScrollListener reads movieOperateType, page and hasNext to fetch the next page when the
 * grid is scrolled to its end, and each paged response resets hasNext from the server.
 */
package com.welralix.pingping.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.HotMovieAdapter;
import com.welralix.pingping.adapter.SearchMovieAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.LabelBean;
import com.welralix.pingping.bean.MovieLabelBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.bean.SearchMovieBean;
import com.welralix.pingping.emnu.MovieOperateTypeEnum;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.TitleBar;
import com.welralix.pingping.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索电影 Activity
 *
 */
public class SearchMovieActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener {
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.search_movie_hot_gv)
    GridView searchMovieHotGv;
    @Bind(R.id.search_movie_prompt_keywords_tv)//显示搜索关键字
    TextView searchMoviePromptKeywordsTv;
    @Bind(R.id.search_movie_nosearchdata_tv)
    TextView searchMovieNosearchdataTv;//无搜索数据提示标签
    /**
     * Backs the hot, upcoming and playing lists; setData is used for a first page and addData for
     * later pages.
     */
    private HotMovieAdapter mAdapter;
    /**
     * Backs filtered search results; the grid points at it right after initData and after each
     * first-page filtered response.
     */
    private SearchMovieAdapter mSearchMovieAdapter;
    /**
     * Read from the intent's "searchSource" extra, 17 when absent; operateMovie opens movie
     * details only for 18 and 19, and 19 also gives both adapters isFromMe true.
     */
    private int searchSource;//标记是从哪个页面传入进来的
    /**
     * Starts false, so the grid does not page until a paged response reports a next page.
     */
    private boolean hasNext = false;//标记是否还有下一个搜索数据
    private boolean isScrollFlag;
    /**
     * Page being requested for the current mode; reset to 1 by each mode's entry point and
     * incremented by ScrollListener.
     */
    private int page = 1;//分页页码
    private String searchKeyword;//搜索关键字
    private String area;//地区
    private String filmtype;//类型
    /**
     * Label of the chosen year, shown with area and filmtype in the prompt text as
     * "year|area|type".
     */
    private String yearStr;
    /**
     * areaId, year and filmtypeId hold wheel ids as strings; empty or null means no pick yet,
     * which initWheelViewDialog treats as index 0.
     */
    private String areaId;//地区id
    private String year;//年
    private String filmtypeId;//类型id
    /**
     * Each of the three lists gets the shared "全部" entry with id "-1" at index 0 when categories
     * load.
     */
    private List<LabelBean> areaLabelBeanList;//地区列表
    private List<LabelBean> filmtypeLabelList;//影片类型列表
    private List<LabelBean> yearLabelBeanList;//电影年份列表
    /**
     * Null until the category request succeeds, so startSearchMovie does nothing before then.
     */
    private Dialog siftDialog;
    /**
     * Decides which loader ScrollListener calls for the next page; a mode with no case there
     * requests nothing.
     */
    private MovieOperateTypeEnum movieOperateType = MovieOperateTypeEnum.MOVIENOPERATE;

    /**
     * Wheel indexes of the last picks, used to restore each wheel's selection when the dialog is
     * rebuilt.
     */
    private int filmtypePosition;
    private int areaPosition;
    private int yearPosition;

    @Override
    public int setContentView() {
        return R.layout.activity_search_movie;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        titlebar.setOnTitleBarListener(this);
        searchMovieHotGv.setOnScrollListener(new ScrollListener());
    }

    @Override
    protected void initData() {
        searchSource = getIntent().getIntExtra("searchSource", 17);
        boolean isFromMe = false;
        if (19 == searchSource) {
            isFromMe = true;
        }

        mAdapter = new HotMovieAdapter(this, isFromMe);
        mAdapter.setGridView(searchMovieHotGv);
        searchMovieHotGv.setAdapter(mAdapter);

        // Both adapters go onto the same grid; the second setAdapter wins, so the grid holds
        // mSearchMovieAdapter until a response reattaches mAdapter.
        mSearchMovieAdapter = new SearchMovieAdapter(this, isFromMe);
        mSearchMovieAdapter.setGridView(searchMovieHotGv);
        searchMovieHotGv.setAdapter(mSearchMovieAdapter);

        // The two requests are independent: getHotMovies fills the grid through mAdapter and
        // getCategoryData builds siftDialog.
        getHotMovies();
        getCategoryData();
    }


    @Override
    public void onClick(View v) {
    }

    @OnClick(R.id.search_movie_prompt_keywords_tv)
    public void startSearchMovie() {
        if (siftDialog != null) {
            siftDialog.show();
        }
    }
    @OnClick(R.id.search_movie_upcoming_tv)
    public void loadUpcomingMovie() {
        // Resetting page to 1 makes the response replace the rows and reattach mAdapter instead of
        // appending.
        page = 1;
        getUpcomingList(page);
    }
    @OnClick(R.id.search_movie_hotmovie_tv)
    public void loadHotMovie() {
        page = 1;
        getPlayingList(page);
    }

    @Override
    public void onLeftClick() {
        // Result code 33 is set on both the title bar's left action and the system back key before
        // closing.
        setResult(33);
        finish();
    }

    @Override
    public void onRightClick() {
        PageCtrl.startNewSearchMovieActivity(SearchMovieActivity.this);
    }

    @Override
    public void onBackPressed() {
        setResult(33);
        super.onBackPressed();
    }

    @OnItemClick(R.id.search_movie_hot_gv)
    public void operateMovie(int position) {
        // The item comes from whichever adapter the grid holds at the moment and is cast to
        // SearchMovieBean, so both adapters must return that type from getItem.
        SearchMovieBean mSearchMovieBean = (SearchMovieBean) searchMovieHotGv.getAdapter().getItem(position);
        switch (searchSource) {
            case 18:
            case 19:
                PageCtrl.startMovieDetailActivity(SearchMovieActivity.this, String.valueOf(mSearchMovieBean.getId()));
                break;
            default:
                break;
        }
    }

    /**
     * 获取热门推荐电影
     */
    private void getHotMovies() {
        requestManager.requestServer(RequestBuilder.getFindHot(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<ArrayList<SearchMovieBean>> bean = null;
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // SearchMovieBean elements inside BaseBean rather than untyped maps.
                    bean = gson.fromJson(content, new TypeToken<BaseBean<ArrayList<SearchMovieBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Unparseable content leaves bean null and shows the server error; a non-200
                // status shows the server's msg; a null result changes nothing.
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else if (bean.getResult() != null) {
                    mAdapter.setData(bean.getResult());
                    // Reattaching mAdapter takes the grid back from the search adapter that
                    // initData left on it.
                    searchMovieHotGv.setAdapter(mAdapter);
                    searchMovieNosearchdataTv.setVisibility(View.GONE);
                    searchMovieHotGv.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getString(R.string.net_error_prompt));
            }
        });
    }

    /**
     * 获取最近上映影片列表
     */
    private void getUpcomingList(final int page) {
        // The mode is recorded up front so a later scroll to the end pages this list, not a
        // previous mode's.
        loadingDialog.show();
        movieOperateType = MovieOperateTypeEnum.UPCOMINGLIST;
        requestManager.requestServer(RequestBuilder.getUpcomingList(page), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean<PageBean<ArrayList<SearchMovieBean>>> bean = null;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(content, new TypeToken<BaseBean<PageBean<ArrayList<SearchMovieBean>>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else if (bean.getResult() != null) {
                    // Example: page 1 hides the no-data label, reattaches mAdapter and passes the
                    // rows to setData; after a scroll to the end page is 2 and its rows go to
                    // addData.
                    if (1 == page) {
                        searchMovieNosearchdataTv.setVisibility(View.GONE);
                        searchMovieHotGv.setVisibility(View.VISIBLE);
                        searchMovieHotGv.setAdapter(mAdapter);
                        mAdapter.setData(bean.getResult().getData());
                    } else {
                        mAdapter.addData(bean.getResult().getData());
                    }
                    // A reply with next true lets the next idle scroll at the bottom request page
                    // + 1; false stops paging.
                    hasNext = bean.getResult().isNext();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    /**
     * 获取正在上映影片列表
     */
    private void getPlayingList(final int page) {
        loadingDialog.show();
        // Same flow as getUpcomingList, but with the PLAYINGLIST mode and the playing-list
        // request.
        movieOperateType = MovieOperateTypeEnum.PLAYINGLIST;
        requestManager.requestServer(RequestBuilder.getPlayingList(page), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean<PageBean<ArrayList<SearchMovieBean>>> bean = null;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(content, new TypeToken<BaseBean<PageBean<ArrayList<SearchMovieBean>>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else if (bean.getResult() != null) {
                    if (1 == page) {
                        searchMovieNosearchdataTv.setVisibility(View.GONE);
                        searchMovieHotGv.setVisibility(View.VISIBLE);
                        searchMovieHotGv.setAdapter(mAdapter);
                        mAdapter.setData(bean.getResult().getData());
                    } else {
                        mAdapter.addData(bean.getResult().getData());
                    }

                    hasNext = bean.getResult().isNext();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }


    /**
     * 根据筛选条件，获取影片列表
     */
    private void getMovieDataBySift(String categoryId, String countryId, String yearId, int page) {
        // The prompt shows labels, not ids, e.g. "全部|全部|全部" when no wheel has been moved.
        searchMoviePromptKeywordsTv.setText(yearStr + "|" + area + "|" + filmtype);
        // These locals shadow the fields: empty ids become 0 for type and area and null for year,
        // while the "全部" entry's id "-1" becomes -1, -1 and "-1". Integer.valueOf throws
        // NumberFormatException on a non-numeric id.
        int filmTypeId = 0;
        int areaId = 0;
        String year = null;
        if (!TextUtils.isEmpty(categoryId)) {
            filmTypeId = Integer.valueOf(categoryId);
        }
        if (!TextUtils.isEmpty(countryId)) {
            areaId = Integer.valueOf(countryId);
        }
        if (!TextUtils.isEmpty(yearId)) {
            year = yearId;
        }
        // Clamps the parameter to 1 so no request asks for page 0 or below; the page field is not
        // changed here.
        if (page < 1) {
            page = 1;
        }
        RequestBuilder requestBuilder = RequestBuilder.getSearchFilmListRequest(filmTypeId, areaId, year, page);
        getMovieDataRequest(requestBuilder);
        // SIFTMOVIE makes ScrollListener page this search with the same filter fields.
        movieOperateType = MovieOperateTypeEnum.SIFTMOVIE;
    }

    /**
     * 发送请求，搜索影片列表
     *
     * @param requestBuilder
     */
    private void getMovieDataRequest(RequestBuilder requestBuilder) {
        requestManager.requestServer(requestBuilder, new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<MovieLabelBean> bean = null;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(content, new TypeToken<BaseBean<MovieLabelBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, "系统开小差去了，请稍后再试!");
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else if (bean.getResult() != null && bean.getResult().getMovieList().size() > 0) {
                    searchMovieNosearchdataTv.setVisibility(View.GONE);
                    searchMovieHotGv.setVisibility(View.VISIBLE);
                    List<SearchMovieBean> searchMovieBeanList = bean.getResult().getMovieList();
                    // Whether rows are appended or replace the list depends on the server's
                    // previous flag, not on the local page; only a replace reattaches
                    // mSearchMovieAdapter to the grid.
                    if (bean.getResult().isPrevious()) {//存在上一页，追加到已有数据后
                        mSearchMovieAdapter.addData(searchMovieBeanList);
                    } else {
                        searchMovieHotGv.setAdapter(mSearchMovieAdapter);
                        mSearchMovieAdapter.setData(searchMovieBeanList);
                    }
                    // Follows each response. The scroll listener also clears it before each page
                    // request, which stops a second request while one is pending.
                    hasNext = bean.getResult().isNext();
                } else if (bean.getResult() == null || !bean.getResult().isPrevious()) {
                    // Reached when the result is missing or its movie list is empty; the no-data
                    // label replaces the grid only for a missing result or a first page, so an
                    // empty later page keeps the rows already shown.
                    searchMovieNosearchdataTv.setVisibility(View.VISIBLE);
                    searchMovieHotGv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.net_error_prompt));
            }
        });
    }

    /**
     * @description 获取电影类别列表
     */
    private void getCategoryData() {
        requestManager.requestServer(RequestBuilder.getFilmCategoryListRequest(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<MovieLabelBean> bean = null;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(content, new TypeToken<BaseBean<MovieLabelBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    // One LabelBean instance is inserted at index 0 of all three lists, so any
                    // change to its state shows in every wheel.
                    MovieLabelBean movieLabelBean = bean.getResult();
                    if (movieLabelBean != null) {
                        areaLabelBeanList = movieLabelBean.getAreaList();
                        filmtypeLabelList = movieLabelBean.getFilmtypeList();
                        LabelBean allLabelBean = new LabelBean();
                        allLabelBean.setId("-1");
                        allLabelBean.setName("全部");
                        allLabelBean.setSelectState(false);
                        ArrayList<String> yearList = movieLabelBean.getYearList();
                        yearLabelBeanList = new ArrayList<LabelBean>();
                        // Years arrive as plain strings; each becomes a LabelBean whose id and
                        // name are both that string.
                        for (String year : yearList) {
                            LabelBean labelBean = new LabelBean();
                            labelBean.setId(year);
                            labelBean.setName(year);
                            labelBean.setSelectState(false);
                            yearLabelBeanList.add(labelBean);
                        }
                        // The area and type lists are the ones from the parsed response and are
                        // changed in place.
                        areaLabelBeanList.add(0, allLabelBean);
                        filmtypeLabelList.add(0, allLabelBean);
                        yearLabelBeanList.add(0, allLabelBean);
                        // Each successful category response builds a new dialog and replaces
                        // siftDialog.
                        initWheelViewDialog();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getString(R.string.net_error_prompt));
            }
        });
    }

    /**
     * 初始搜索界面
     */
    private void initWheelViewDialog() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        siftDialog = new Dialog(this, R.style.WheelViewDialogTheme);
        View view = mInflater.inflate(R.layout.whellview_movie_store, null, false);
        Window window = siftDialog.getWindow();
        // The dialog sits at the bottom of the screen at full width and content height.
        window.setGravity(Gravity.BOTTOM);
        android.view.WindowManager.LayoutParams lp = window
                .getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        window.setContentView(view);
        // Touches outside are ignored, so the dialog closes only through confirm or cancel.
        siftDialog.setCanceledOnTouchOutside(false);
        WheelView yearWheelView = (WheelView) view.findViewById(R.id.year_wheelview);
        WheelView areaWheelView = (WheelView) view.findViewById(R.id.area_wheelview);
        WheelView filmtypeWheelView = (WheelView) view.findViewById(R.id.filmtype_wheelview);
        TextView confirmTv = (TextView) view.findViewById(R.id.tv_save);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        yearWheelView.setOffset(1);
        yearWheelView.setItems(yearLabelBeanList);
        yearWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, LabelBean item) {
                isScrollFlag = true;
                year = item.getId();
                yearPosition = selectedIndex;
                yearStr = item.getName();
            }
        });
        areaWheelView.setOffset(1);
        areaWheelView.setItems(areaLabelBeanList);
        areaWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, LabelBean item) {
                isScrollFlag = true;
                areaId = item.getId();
                areaPosition = selectedIndex;
                area = item.getName();
            }
        });
        filmtypeWheelView.setOffset(1);
        filmtypeWheelView.setItems(filmtypeLabelList);
        filmtypeWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, LabelBean item) {
                isScrollFlag = true;
                filmtypeId = item.getId();
                filmtypePosition = selectedIndex;
                filmtype = item.getName();
            }
        });
        // With no earlier pick the wheel starts at index 0, the "全部" entry, and the label is set
        // so the prompt text does not show null; otherwise the stored index is restored.
        if (TextUtils.isEmpty(year)) {
            yearWheelView.setSeletion(0);
            yearStr = "全部";
        } else {
            yearWheelView.setSeletion(yearPosition);
            isScrollFlag = true;
        }
        if (TextUtils.isEmpty(areaId)) {
            areaWheelView.setSeletion(0);
            area = "全部";
        } else {
            areaWheelView.setSeletion(areaPosition);
            isScrollFlag = true;
        }
        if (TextUtils.isEmpty(filmtypeId)) {
            filmtypeWheelView.setSeletion(0);
            filmtype = "全部";
        } else {
            filmtypeWheelView.setSeletion(filmtypePosition);
            isScrollFlag = true;
        }
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page resets to 1 so the filtered search starts a fresh list; the ids passed are
                // the fields last set by the wheels.
                siftDialog.cancel();
                page = 1;
                getMovieDataBySift(filmtypeId, areaId, year, page);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps whatever the wheels last stored in the fields; those picks are used
                // on the next confirm or scroll page.
                siftDialog.cancel();
            }
        });
    }

    /**
     * Pages the grid: more rows load only after an idle scroll that ends with the last item
     * visible while hasNext is true.
     */
    private final class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            L.i("onScroll(firstVisibleItem=" + firstVisibleItem + ",visibleItemCount=" + visibleItemCount
                    + ",totalItemCount=" + totalItemCount + ")");
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            L.i("onScrollStateChanged(scrollState=" + scrollState + ")");
            int lastItem = searchMovieHotGv.getLastVisiblePosition();//获取当前屏幕最后Item的index
            if (SCROLL_STATE_IDLE != scrollState //空闲状态
                    || view.getLastVisiblePosition() != (view.getCount() - 1)//已经滚动到最后一条数据
                    || !hasNext) {
                return;
            }

            // Example: in UPCOMINGLIST with page 1 and hasNext true, reaching the bottom sets page
            // to 2 and calls getUpcomingList(2), whose response passes the rows to addData and
            // sets hasNext again.
            hasNext = false;
            page++;
            switch (movieOperateType) {
                case SIFTMOVIE:
                    getMovieDataBySift(filmtypeId, areaId, year, page);
                    break;
                case UPCOMINGLIST:
                    getUpcomingList(page);
                    break;
                case PLAYINGLIST:
                    getPlayingList(page);
                    break;
            }
        }
    }
}
