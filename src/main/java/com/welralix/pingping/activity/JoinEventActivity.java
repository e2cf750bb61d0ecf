/*
 * Lists the events the user has joined as one list. It holds a "today" header row and today's
 * events, then a header with the event count and the in-progress events. initData first binds an
 * empty list and shows the empty text, then requests the data. On success countEvent is stored,
 * the two lists are merged by addAllJoinList, and either the list or the empty text is shown. On
 * failure the empty text is shown. Header rows are plain RequirementEventBean objects marked by a
 * JoinEnum type and a title in movieName.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.JoinEventAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.MyJoinEventBean;
import com.welralix.pingping.bean.RequirementEventBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.emnu.EventEnum;
import com.welralix.pingping.utils.RequestBuilder;

import java.util.ArrayList;

/**
 * 参加的活动页面
 */

public class JoinEventActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    ListView listView;
    JoinEventAdapter adapter;

    /**
     * Visible from the start and hidden only when a response yields at least one row.
     */
    TextView emptyTextView;
    /**
     * Stays 0 until a response arrives; addCultivateEventBean reads it when it builds the header,
     * so it must be set before the merged list is built.
     */
    int countEvent=0;
    @Override
    public int setContentView() {
        return R.layout.activity_join_event_layout;
    }

    @Override
    protected void initView() {
        findViewById(R.id.head_right_button).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.head_title)).setText("参加的活动");
        listView = (ListView) findViewById(R.id.listView);
        emptyTextView = (TextView) findViewById(R.id.empty_tv);
        // Shown from the start so the screen reads as empty until data arrives.
        emptyTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        adapter = new JoinEventAdapter(this);
        // With both groups null, addAllJoinList returns an empty list, so the adapter starts with
        // no rows.
        ArrayList<RequirementEventBean> joinAllList = addAllJoinList(null,null);
        adapter.setData(joinAllList);
        listView.setAdapter(adapter);

        String longitude = "";
        String latitude = "";

        requestManager.requestServer(RequestBuilder.getUserJoinEventRequest(longitude,latitude),new ResponseHandler(){

            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean<MyJoinEventBean> baseBean = null;
                try {
                    Gson gson= new Gson();
                    // The TypeToken passes the full generic type so Gson builds a MyJoinEventBean
                    // result.
                    baseBean= gson.fromJson(content,
                            new TypeToken<BaseBean<MyJoinEventBean>>() {
                            }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A parse failure or a missing result leaves the screen as it was, with the empty
                // text still showing.
                if(baseBean!=null){
                    MyJoinEventBean joinEventBean = baseBean.getResult();
                    if(joinEventBean !=null){
                        // Assigned before addAllJoinList runs so that the in-progress header shows
                        // the server's count.
                        countEvent = joinEventBean.getCount();
                        ArrayList<RequirementEventBean> todayList = joinEventBean.getToday_activity_list();
                        ArrayList<RequirementEventBean> cultivateList = joinEventBean.getActivity_requirement_list();

                        ArrayList<RequirementEventBean> joinAllList = addAllJoinList(todayList,cultivateList);
                        // With 2 today events and none in progress the list holds 3 rows: the
                        // today header and the two events. With both groups empty, the empty text
                        // is shown instead.
                        if(joinAllList.size()>0){
                            emptyTextView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);

                            adapter.setData(joinAllList);
                            // Setting the adapter again rebinds the list to the new data.
                            listView.setAdapter(adapter);
                        }else{
                            emptyTextView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {
                emptyTextView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 先添加今日活动，再添加养成中的活动，每组非空时在前面加一个标题项
     */
    private ArrayList<RequirementEventBean> addAllJoinList(ArrayList<RequirementEventBean> todayList,ArrayList<RequirementEventBean> cultivateList){
        // With today [a, b], in-progress [c] and countEvent 5, the result is [today header, a, b,
        // "养成中(5)场" header, c], 5 rows. A null or empty group adds neither its header nor any
        // rows.
        ArrayList<RequirementEventBean> joinAllList = new ArrayList<>();
        // Both header beans are built on every call, even when a group is skipped.
        RequirementEventBean todayEventBean = addTodayEventBean();
        RequirementEventBean cultivateEventBean = addCultivateEventBean();
        if(todayList!=null && todayList.size()>0){
            joinAllList.add(todayEventBean);
            joinAllList.addAll(todayList);
        }
        if(cultivateList!= null && cultivateList.size()>0){
            joinAllList.add(cultivateEventBean);
            joinAllList.addAll(cultivateList);
        }
        return  joinAllList;
    }

    /**
     * 养成中活动的标题项
     */
    private RequirementEventBean addCultivateEventBean(){
        RequirementEventBean cultivateEventBean = new RequirementEventBean();
        // This JoinEnum value differs from the today header's, so the two kinds of header row stay
        // apart.
        cultivateEventBean.setTypeEnum(EventEnum.JoinEnum.CULTIVATE_EMPTY_VIEW);
        // The count is read at call time: countEvent 4 gives the title "养成中(4)场".
        cultivateEventBean.setMovieName("养成中("+countEvent+")场");
        return cultivateEventBean;
    }

    private RequirementEventBean addTodayEventBean(){
        RequirementEventBean todayEventBean = new RequirementEventBean();
        todayEventBean.setTypeEnum(EventEnum.JoinEnum.TODAY_EMPTY_VIEW);
        // Unlike the in-progress header, the today header has a fixed title with no count.
        todayEventBean.setMovieName("今日活动");
        return todayEventBean;
    }

    private ArrayList<RequirementEventBean> getCultivateList() {
        ArrayList<RequirementEventBean> cultivateList = new ArrayList<>();
        for (int i=0;i<10;i++){
            RequirementEventBean joinEventBean =new RequirementEventBean();
            cultivateList.add(joinEventBean);
        }
        return cultivateList;
    }

    private ArrayList<RequirementEventBean> getTodayList() {
        ArrayList<RequirementEventBean> todayList = new ArrayList<>();
        for (int i=0;i<3;i++){
            RequirementEventBean joinEventBean =new RequirementEventBean();
            todayList.add(joinEventBean);
        }
        return todayList;
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.head_left_go_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent == listView){
            RequirementEventBean joinEventBean = (RequirementEventBean) listView.getItemAtPosition(position);
        }
    }
}
