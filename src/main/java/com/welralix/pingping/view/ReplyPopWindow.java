/*
 * Full-screen reply input for a post's detail discussion, built from the same layout as the
 * recommendation reply window. The constructor inflates the layout and then registers this class
 * as the click handler of the send view. A tap reads and trims the typed text and shows a toast
 * when it is empty.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.interfaces.ReplySuccessListener;
import com.welralix.pingping.utils.ToastUtils;

/**
 * 帖子详情回复讨论
 */
public class ReplyPopWindow extends PopupWindow implements OnClickListener{

	private Context mContext;
	private LayoutInflater mInflater;

	private TextView reply_pop_tv;
	private EditText reply_pop_et;

	private ReplySuccessListener listener;

	public ReplyPopWindow(Context context, int msgId, int position) {
		super();
		this.mContext = context;
		this.mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// init must run before setListener, which registers on the view that init finds.
		init();
		setListener();
	}

	private void init() {
		setFocusable(true);
		// A non-null background together with setFocusable(true) lets the back key and outside
		// touches dismiss the window on older platform releases.
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View view = mInflater.inflate(R.layout.pop_reply_discussion, null, false);

		reply_pop_tv = (TextView) view.findViewById(R.id.reply_pop_tv);
		reply_pop_et = (EditText) view.findViewById(R.id.reply_pop_et);

		// 窗口大小设为全屏
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setContentView(view);
	}

	private void setListener() {
		reply_pop_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reply_pop_tv://回复讨论
			String content = reply_pop_et.getText().toString().trim();
			// Because of the trim above, whitespace-only input counts as empty and shows the
			// prompt toast.
			if (TextUtils.isEmpty(content)) {
				ToastUtils.show(mContext, "请输入您的回复内容！");
				return;
			}
			break;
		default:
			break;
		}
	}

	private void dismissPopWindow() {
		dismiss();
	}

	public void setReplySuccessListener(ReplySuccessListener listener) {
		this.listener = listener;
	}
}
