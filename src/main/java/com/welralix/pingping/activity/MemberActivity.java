/*
 * Shows the members of an event passed in by the caller. initData reads a parcelable UserBean list
 * from the "MemberList" extra and gives it to MemberAdapter; no request is made and setListener
 * adds no listeners.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.ListView;

import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MemberAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.UserBean;

import java.util.ArrayList;

public class MemberActivity extends BaseActivity {

    private ListView member_lv;
    private MemberAdapter mAdapter;
    private ArrayList<UserBean> joinMemberList;
    @Override
    public int setContentView() {
        return R.layout.activity_member;
    }

    @Override
    protected void initView() {
        hideHeadRightImageView();
        setHeadTitle("活动成员");
        member_lv = (ListView) findViewById(R.id.member_lv);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // The caller must put the list under "MemberList"; if it is missing, the null result goes
        // to the adapter.
        joinMemberList = getIntent().getParcelableArrayListExtra("MemberList");
        mAdapter = new MemberAdapter(mContext);
        mAdapter.setData(joinMemberList);
        member_lv.setAdapter(mAdapter);
    }



    @Override
    public void onClick(View v) {
        // Only the back button is handled here.
        switch (v.getId()){
            case R.id.head_left_go_back://返回
                finish();
                break;
        }
    }
}
