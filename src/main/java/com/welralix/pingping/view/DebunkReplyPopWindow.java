/*
 * Shows a full-screen, focusable popup with a text box and a send label for replying to a debunk
 * list entry. A constructor stores the list position and an optional reply being answered. It then
 * calls init to inflate the view and setListener to wire the send label, and that order matters
 * because setListener uses the label that init looks up. Tapping send trims the text and hands it,
 * with the position and target, to the listener registered through setReplyContentListener.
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
import com.welralix.pingping.bean.DebunkListBean;
import com.welralix.pingping.interfaces.ReplyContentListener;
import com.welralix.pingping.utils.ToastUtils;

public class DebunkReplyPopWindow extends PopupWindow implements View.OnClickListener {
	
	/**
	 * List position reported back with each reply; stays 0 when the one-argument constructor is
	 * used.
	 */
	private int position;
	private LayoutInflater mInflater = null;
	private Context mContext = null;
	private TextView reply_pop_tv = null;
	private EditText reply_pop_et = null;
	
	private ReplyContentListener listener = null;
	
	private DebunkListBean.DebunkReplyBean mDebunkReplyBean = null;
	
	public DebunkReplyPopWindow(Context context) {
		this.mContext = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
		setListener();
	}
	
	public DebunkReplyPopWindow(Context context, int mPosition) {
		this.mContext = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.position = mPosition;
		init();
		setListener();
	}
	
	public DebunkReplyPopWindow(Context context, int mPosition, DebunkListBean.DebunkReplyBean mReply) {
		this.mContext = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.position = mPosition;
		this.mDebunkReplyBean = mReply;
		init();
		setListener();
	}
	
	@SuppressWarnings({ "deprecation"})
	private void init() {
		setFocusable(true);
		// A non-null background lets the focusable popup react to outside touches and the back
		// key.
		setBackgroundDrawable(new BitmapDrawable());
		// Resizes the window when the soft keyboard opens so the input row stays visible.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View view = mInflater.inflate(R.layout.pop_reply_discussion, null, false);
		reply_pop_tv = (TextView)view.findViewById(R.id.reply_pop_tv);
		reply_pop_et = (EditText)view.findViewById(R.id.reply_pop_et);
		// Only the three-argument constructor sets the bean before init runs, so only it gets a
		// hint; a reply by user "abc" shows "@abc".
		if (mDebunkReplyBean != null) {
			reply_pop_et.setHint("@" + mDebunkReplyBean.getUsername());
		}
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(view);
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
			// Trimming makes whitespace-only input count as empty, which shows a toast instead of
			// calling the listener.
			String reply_content = reply_pop_et.getText().toString().trim();
			if (TextUtils.isEmpty(reply_content)) {
				ToastUtils.show(mContext, "请输入您的回复内容！");
			} else {
				// The listener gets the stored reply, or null when none was given. The text box is
				// not cleared here, so callers use clearReplyContent after sending.
				if (mDebunkReplyBean == null) {
					listener.replyContent(position, null, reply_content);
				} else {
					listener.replyContent(position, mDebunkReplyBean, reply_content);
				}
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unused")
	private void dismissPopWindow() {
		dismiss();
	}
	
	public void setReplyContentListener(ReplyContentListener listener) {
		this.listener = listener;
	}
}
