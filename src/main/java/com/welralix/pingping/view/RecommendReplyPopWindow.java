/*
 * Full-screen reply box for a recommendation discussion. The user types text and taps the send
 * view, and the trimmed text goes to the ReplyContentListener along with the list position and,
 * when one was given, the reply being answered. The two constructors differ only in whether that
 * reply bean is stored. It is stored before init runs so that the input hint can show @username.
 * Empty or whitespace-only input shows a toast instead.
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
import com.welralix.pingping.bean.RecommendChildMovieBean;
import com.welralix.pingping.interfaces.ReplyContentListener;
import com.welralix.pingping.utils.ToastUtils;

/**
 * 电影推荐回复评论
 */
public class RecommendReplyPopWindow extends PopupWindow implements OnClickListener{

	private Context mContext;
	private LayoutInflater mInflater;

	private TextView reply_pop_tv;
	private EditText reply_pop_et;

	/**
	 * Null when the whole discussion is being answered, and set when replying to one particular
	 * reply.
	 */
	private RecommendChildMovieBean.RecommendReplyBean mRecommendReplyBean;
	
	/**
	 * Passed back unchanged to the listener so the caller can find the matching list item.
	 */
	private int position;

	private ReplyContentListener listener;

	public RecommendReplyPopWindow(Context context, int position) {
		super();
		this.mContext = context;
		this.mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.position = position;
		
		init();
		setListener();
	}
	
	/**
	 * @param mRecommendReplyBean 此回复对应的回复实体, 有可能是子电影的回复
	 */
	public RecommendReplyPopWindow(Context context, int position, RecommendChildMovieBean.RecommendReplyBean mRecommendReplyBean) {
		super();
		this.mContext = context;
		this.mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.position = position;
		// Must be assigned before init, which reads it to set the hint.
		this.mRecommendReplyBean = mRecommendReplyBean;
		
		init();
		setListener();
	}

	private void init() {
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View view = mInflater.inflate(R.layout.pop_reply_discussion, null, false);

		reply_pop_tv = (TextView) view.findViewById(R.id.reply_pop_tv);
		reply_pop_et = (EditText) view.findViewById(R.id.reply_pop_et);

		//如果有评论的话, 默认要有@用户名
		if (mRecommendReplyBean != null) {
			// This is only a hint, so the @username is not part of the submitted text.
			reply_pop_et.setHint("@" + mRecommendReplyBean.getUsername());
		}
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
			// The text is trimmed, so input made only of spaces counts as empty.
			String content = reply_pop_et.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtils.show(mContext, "请输入您的回复内容！");
				return;
			}
			if (mRecommendReplyBean == null) {	//如果没有mRecommendReplyBean, 就是回复整个讨论
				// Expects setReplyContentListener to have been called before a non-empty submit.
				// The window stays open after this call.
				listener.replyContent(position, null, content);
			} else {	//否则就是回复某个讨论
				listener.replyContent(position, mRecommendReplyBean, content);
			}
			break;
		default:
			break;
		}
	}

	private void dismissPopWindow() {
		dismiss();
	}

	public void setReplyContentListener(ReplyContentListener listener) {
		this.listener = listener;
	}
}
