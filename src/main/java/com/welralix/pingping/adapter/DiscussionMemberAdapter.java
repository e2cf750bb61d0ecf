/*
 * Reuses MemberAdapter unchanged, only passing the context to its constructor.
 */
package com.welralix.pingping.adapter;

import android.content.Context;

/**
 * 讨论区参加活动的成员条，与成员列表显示相同的用户信息
 */
public class DiscussionMemberAdapter extends MemberAdapter {

	public DiscussionMemberAdapter(Context mContext) {
		super(mContext);
	}

}
