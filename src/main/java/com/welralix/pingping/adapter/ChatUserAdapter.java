/*
 * Shows users exactly as MemberAdapter does, adding nothing of its own.
 */
package com.welralix.pingping.adapter;

import android.content.Context;

/**
 * 活动聊天区的用户头像条，与成员列表显示相同的用户信息
 */
public class ChatUserAdapter extends MemberAdapter {

	public ChatUserAdapter(Context mContext) {
		super(mContext);
	}

}
