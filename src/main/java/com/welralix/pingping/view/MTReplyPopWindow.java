/*
 * Shows a full-screen focusable popup for writing a reply. It uses the same layout and send flow
 * as the debunk reply popup, but is tied to a ReplyBean that can be swapped after construction.
 * init inflates the view and sets an initial hint, and setReplyBean later changes the target and
 * recomputes the hint. The send label passes the position, current target and trimmed text to the
 * registered listener.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.bean.ReplyBean;
import com.welralix.pingping.interfaces.ReplyContentListener;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.UserInfoUtil;

public class MTReplyPopWindow extends PopupWindow implements View.OnClickListener {

	/**
	 * Position reported back with each reply; 0 unless a constructor sets it.
	 */
	private int position;
	private LayoutInflater mInflater = null;
	private Context mContext = null;
	private TextView reply_pop_tv = null;
	private EditText reply_pop_et = null;

	private ReplyContentListener listener = null;

	private ReplyBean replyBean = null;

	public MTReplyPopWindow(Context context) {
		this.mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
		setListener();
	}

	public MTReplyPopWindow(Context context, int mPosition) {
		this.mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.position = mPosition;
		init();
		setListener();
	}

	public MTReplyPopWindow(Context context, int mPosition, ReplyBean replyBean) {
		this.mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.position = mPosition;
		this.replyBean = replyBean;
		init();
		setListener();
	}

	@SuppressWarnings({ "deprecation" })
	private void init() {
		setFocusable(true);
		// As in the other popups, the background lets the focusable window react to outside
		// touches and the back key.
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View view = mInflater.inflate(R.layout.pop_reply_discussion, null,
				false);
		reply_pop_tv = (TextView) view.findViewById(R.id.reply_pop_tv);
		reply_pop_et = (EditText) view.findViewById(R.id.reply_pop_et);
		// This hint shows the target's name even when the target is the current user's own reply;
		// only setReplyBean checks the author.
		if (replyBean != null) {
			reply_pop_et.setHint("@" + replyBean.getUsername());
		}
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(view);
	}

	public void setReplyBean(ReplyBean replyBean) {
		this.replyBean = replyBean;
		String userId = UserInfoUtil.getUserId();
		if (replyBean == null
				|| TextUtils.equals(userId, replyBean.getClientuserId())) {
			reply_pop_et.setHint(null);
		} else {
			reply_pop_et.setHint("@" + replyBean.getUsername());
		}
	}

	private void setListener() {
		reply_pop_tv.setOnClickListener(this);
	}

	public void clearReplyContent() {
		reply_pop_et.setText(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.reply_pop_tv:
			// Whitespace-only text counts as empty: a toast is shown and the listener is not
			// called.
			String reply_content = reply_pop_et.getText().toString().trim();
			if (TextUtils.isEmpty(reply_content)) {
				ToastUtils.show(mContext, "请输入您的回复内容！");
			} else {
				// The listener receives the current target, which may be null. The input is left
				// as it is, so clearing it is up to the caller through clearReplyContent.
				if (replyBean == null) {
					listener.replyContent(position, null, reply_content);
				} else {
					listener.replyContent(position, replyBean, reply_content);
				}
			}
			break;
		default:
			break;
		}
	}

	public void setReplyContentListener(ReplyContentListener listener) {
		this.listener = listener;
	}
}
