/*
 * Shows a message list on a swipe list view. The adapter starts with no data. A request then
 * fetches the unread count, and on a 200 status the list is replaced by one system-message row
 * built from that count. Tapping row 0 opens the system message screen and any other row opens the
 * private letter screen. A swipe dismissal removes the given positions from listData and rebinds
 * the adapter. setListener, initData and reload all use the listView that initView finds, so
 * initView has to run before them.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MessageAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.MessageBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.TestUtils;
import com.welralix.pingping.view.swipelistview.BaseSwipeListViewListener;
import com.welralix.pingping.view.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
	
	//自定义继承ListView控件
	SwipeListView listView;
	//适配器
	MessageAdapter adapter;
	//数据源
	List listData;

	//页面布局
	@Override
	public int setContentView() {
		return R.layout.activity_message_layout;
	}

	//初始化页面控件
	@Override
	protected void initView() {
		// The layout must declare R.id.listView as a SwipeListView, or this cast throws
		// ClassCastException.
		listView = (SwipeListView)findViewById(R.id.listView);
	}

	//控件监听
	@Override
	protected void setListener() {
		listView.setSwipeListViewListener(new SwipeListViewListener());
	}

	//初始化数据
	@Override
	protected void initData() {
		//设置标题
		hideHeadRightImageView();
		setHeadTitle("消息");
		//测试数据
		List list = new ArrayList<>();
		list.add("0");
		list.addAll(TestUtils.getTestListData());
		adapter = new MessageAdapter(this, listView);
		// Null data leaves the list empty until requestData's callback supplies the system-message
		// row.
		adapter.setData(null);
		listView.setAdapter(adapter);
		//设置slideslidlistview的特性
		reload();
		
		requestData();
	}
	
	private void requestData(){
		requestManager.requestServer(RequestBuilder.getNoReadMsgNumRequest(), new ResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				BaseBean<Integer> bean = null;
				try {
					// Malformed JSON is caught below, leaving bean null, so the list is not
					// touched.
					bean = new Gson().fromJson(content, new TypeToken<BaseBean<Integer>>() {
					}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// A 200 response must carry a non-null count, because setSystemMsgData unboxes it
				// with intValue().
				if(bean != null && bean.getStatus() == 200 ){
					MessageBean mBean = setSystemMsgData(bean);
					// A fresh list replaces any earlier rows, so after a success the list holds
					// exactly one row, at position 0.
					listData = new ArrayList();
					listData.add(mBean);
					adapter.setData(listData);
					adapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable e) {
				
			}
		});
	}
	
	//设置slideslidlistview的特性
	private void reload() {
		listView.setSwipeMode(3);
		listView.setSwipeActionLeft(0);
		// Offset is two thirds of the screen width, in integer math: a 1080 px screen gives 1080 *
		// 2 / 3 = 720.
		listView.setOffsetLeft(MainApplication.screenWidth * 2 / 3);
		listView.setAnimationTime(0);
		listView.setSwipeOpenOnLongPress(false);
	}
	
	private MessageBean setSystemMsgData(BaseBean<Integer> bean){
		// The count goes into the message text: a result of 5 gives "5条系统推送内容".
		int  num = bean.getResult().intValue();
		MessageBean mBean = new MessageBean();
		mBean.setTitle("系统消息");
		mBean.setMessage(num + "条系统推送内容");
		mBean.setSystemMsg(true);
		return mBean;
	}

	//实现OnClickListener方法
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_left_go_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 实现listview的点击方法
	 */
	class SwipeListViewListener extends BaseSwipeListViewListener{
		
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
			// Position 0 is the system-message row that requestData puts first.
			if (position == 0) {
				Intent intent=new Intent(mContext, SystemMessageActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(mContext,PersonalLetterActivity.class);
				startActivity(intent);
			}
		}
		public void onDismiss(int[] reverseSortedPositions) {
			// Positions arrive in reverse-sorted order, so higher indexes are removed first and
			// lower ones stay valid: for [3, 1], index 3 goes, then 1.
			for (int position : reverseSortedPositions) {
				listData.remove(position);
			}
			adapter.setData(listData);
			adapter.notifyDataSetChanged();
		}
		}
	

}
