/*
 * Shows one page of events for the tab position passed in the arguments. onCreate reads that
 * position, shows a progress dialog and starts the request. onCreateView builds the list and also
 * looks up the counter views in the host activity. The response handler writes to views that
 * onCreateView assigns, so it relies on the view being created before the callback runs. On
 * success, the counters are filled and the today and cultivating lists are merged, each behind its
 * own header row, into a single adapter list.
 */
package com.welralix.pingping.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.JoinEventAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.MyJoinEventBean;
import com.welralix.pingping.bean.RequirementEventBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.emnu.EventEnum;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.RequestManager;
import com.welralix.pingping.utils.ToastUtils;

import java.util.ArrayList;

public class PublishFragment extends Fragment implements AdapterView.OnItemClickListener {
    ListView listView;
    Context context;
    JoinEventAdapter adapter;
    ProgressDialog progressDialog;
    String tableName;
    /**
     * Holds the total count from the latest successful response. It appears both in the eventCount
     * label and in the cultivating header's text.
     */
    int countEvent = 0;
    Button undoneCount;
    Button doneCount;
    Button marchCount;
    TextView eventCount;
    TextView emptyTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be present. A missing "position" falls back to 0.
        Bundle args = getArguments();
        int position = 0;
        position = args.getInt("position", 0);
        // The key is the position written as a string, so position 2 reads the entry stored under
        // "2".
        tableName = args.getString("" + position);
        context = getActivity();

        initProgressDialog();

        RequestManager requestManager = RequestManager.getInstance();
        // The position is sent as a string. The other two request arguments are empty strings.
        requestManager.requestServer(RequestBuilder.getPublishEventRequest("" + position, "", ""), new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // The dialog is dismissed first on both the success and failure paths, even if
                // parsing then fails.
                dismissDialog();
                BaseBean<MyJoinEventBean> fansRankBeans = null;
                try {
                    fansRankBeans = new Gson().fromJson(content, new TypeToken<BaseBean<MyJoinEventBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils.show(context, "加载失败");
                    emptyTextView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                if (fansRankBeans != null) {
                    MyJoinEventBean resultBean = fansRankBeans.getResult();
                    // A null result leaves the counters and list as they were, with the empty view
                    // still showing from onCreateView.
                    if (resultBean != null) {
                        // countEvent is set before addAllJoinList runs, so the cultivating header
                        // built there shows this response's count.
                        countEvent = resultBean.getCount();
                        eventCount.setText("发起" + countEvent + "场活动");
                        marchCount.setText("进行中\n" + resultBean.getCountDoing() + "场");
                        doneCount.setText("已完成\n" + resultBean.getCountSuccess() + "场");
                        undoneCount.setText("未完成\n" + resultBean.getCountFail() + "场");
                        ArrayList<RequirementEventBean> todayList = resultBean.getToday_activity_list();
                        ArrayList<RequirementEventBean> cultivateList = resultBean.getActivity_requirement_list();
                        ArrayList<RequirementEventBean> todayAndCultivateList = addAllJoinList(todayList, cultivateList);
                        // The merged list is non-empty only when at least one sublist had items,
                        // because each header is added only together with its items.
                        if (todayAndCultivateList.size() > 0) {
                            emptyTextView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            adapter.setData(todayAndCultivateList);
                            listView.setAdapter(adapter);
                        } else {
                            emptyTextView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorContent, Throwable error) {
                dismissDialog();
                emptyTextView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        });


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the returned view becomes the fragment's
        // root.
        View inflate = View.inflate(getActivity(), R.layout.pulish_item_layout, null);

        listView = (ListView) inflate.findViewById(R.id.listView);
        emptyTextView = (TextView) inflate.findViewById(R.id.empty_tv);
        // The empty text shows until a response reports at least one event.
        emptyTextView.setVisibility(View.VISIBLE);
        // These counters live in the host activity's layout, not in the fragment's. Each lookup
        // returns null if that layout lacks the id.
        eventCount = (TextView) getActivity().findViewById(R.id.start_event_count);
        marchCount = (Button) getActivity().findViewById(R.id.march_count);
        doneCount = (Button) getActivity().findViewById(R.id.done_count);
        undoneCount = (Button) getActivity().findViewById(R.id.undone_count);
        listView.setOnItemClickListener(this);
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        addHeadForListView();

        adapter = new JoinEventAdapter(context);
        // Passing two nulls yields an empty list, so the adapter starts with no rows.
        adapter.setData(addAllJoinList(null, null));
        listView.setAdapter(adapter);

        return inflate;
    }

    // TOP 预留一个20像素的区域
    private void addHeadForListView() {
        TextView textView = new TextView(context);
        textView.setWidth(MainApplication.screenWidth);
        // The height is 20 raw pixels with no dp conversion, so the strip looks thinner on denser
        // screens.
        textView.setHeight(20);
        textView.setBackgroundColor(context.getResources().getColor(R.color.common_line));
        listView.addHeaderView(textView);
    }

    protected void initProgressDialog() {

        // From API 11 the Holo light dialog theme is requested. Earlier versions get the default
        // dialog.
        if (Build.VERSION.SDK_INT >= 11) {
            progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        } else {
            progressDialog = new ProgressDialog(context);
        }
        String loading = "加载中....";

        progressDialog.setMessage(loading);
        // Shown straight from onCreate and closed by dismissDialog in whichever callback runs.
        progressDialog.show();
    }

    protected void dismissDialog() {

        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Rows come out in order: today header, today items, cultivating header, cultivating items.
     * For example, two today events and no cultivating ones give three rows: one header and two
     * events.
     */
    private ArrayList<RequirementEventBean> addAllJoinList(ArrayList<RequirementEventBean> todayList, ArrayList<RequirementEventBean> cultivate) {
        ArrayList<RequirementEventBean> list = new ArrayList<>();

        RequirementEventBean todayEventBean = addTodayEventBean();
        RequirementEventBean cultivateEventBean = addCultivateEventBean();

        if (todayList != null && todayList.size() > 0) {
            list.add(todayEventBean);
            list.addAll(todayList);
        }

        if (cultivate != null && cultivate.size() > 0) {
            list.add(cultivateEventBean);
            list.addAll(cultivate);
        }

        return list;
    }

    private RequirementEventBean addCultivateEventBean() {
        RequirementEventBean cultivateEventBean = new RequirementEventBean();
        cultivateEventBean.setTypeEnum(EventEnum.JoinEnum.CULTIVATE_EMPTY_VIEW);
        // The label reads countEvent when this is called. During onCreateView that is 0, but there
        // is no cultivating list then, so the header is not added.
        cultivateEventBean.setMovieName("养成中(" + countEvent + ")场");
        return cultivateEventBean;
    }

    private RequirementEventBean addTodayEventBean() {
        RequirementEventBean todayEventBean = new RequirementEventBean();
        todayEventBean.setTypeEnum(EventEnum.JoinEnum.TODAY_EMPTY_VIEW);
        todayEventBean.setMovieName("今日活动");
        return todayEventBean;
    }


    private ArrayList<RequirementEventBean> getCultivateList() {
        ArrayList<RequirementEventBean> list = new ArrayList<>();

        // Builds ten EVENT rows with fixed sample text, the same shape as server rows.
        for (int i = 0; i < 10; i++) {
            RequirementEventBean serviceAndVipBean = new RequirementEventBean();
            serviceAndVipBean.setMovieName("养成的活动标题");
            serviceAndVipBean.setUsername("祝福");
            serviceAndVipBean.setTitle("查看战绩");
            serviceAndVipBean.setTypeEnum(EventEnum.JoinEnum.EVENT);
            list.add(serviceAndVipBean);
        }
        return list;
    }

    private ArrayList<RequirementEventBean> getTodayList() {
        ArrayList<RequirementEventBean> list = new ArrayList<>();

        // Builds three EVENT rows with fixed sample text for the today section.
        for (int i = 0; i < 3; i++) {
            RequirementEventBean serviceAndVipBean = new RequirementEventBean();
            serviceAndVipBean.setMovieName("今日的活动标题");
            serviceAndVipBean.setUsername("demo_user");
            serviceAndVipBean.setTitle("未签到");
            serviceAndVipBean.setTypeEnum(EventEnum.JoinEnum.EVENT);
            list.add(serviceAndVipBean);
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the 20-pixel header at 0. The first event row therefore arrives as
        // position 1, and the toast shows 2.
        if (parent == listView) {
            ToastUtils.show(context, "点击了" + (position + 1) + "个View");
        }
    }

}
