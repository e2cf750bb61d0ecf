/*
 * Binds joined-event rows from RequirementEventBean items, where each item's JoinEnum picks one of
 * three panels in a shared layout: a full event card, or one of two placeholder panels that show
 * only a name. getView hides the two unused panels on every bind because recycled rows may arrive
 * showing a different panel. For event cards, setStateText reads the bean's numeric type and
 * status strings and routes to one of three changeStateTextFor methods, each mapping a status code
 * to a string resource. getText turns null or empty text into an empty string before it reaches a
 * TextView.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.RequirementEventBean;
import com.welralix.pingping.emnu.EventEnum;
import com.welralix.pingping.utils.L;

public class JoinEventAdapter extends VBaseAdapter {

	private final int SWITCH_CONSTANT_ZERO = 0;

	private final int SWITCH_CONSTANT_ONE = 1;

	private final int SWITCH_CONSTANT_TWO = 2;

	private final int SWITCH_CONSTANT_THREE = 3;

	private final int SWITCH_CONSTANT_FOUR = 4;

	private final int SWITCH_CONSTANT_FIVE = 5;

	private final int SWITCH_CONSTANT_SIX = 6;

	private final int IS_VISIBLE_STATE_NAME_TEXT_VIEW = 7;

	private final int STATE_TYPE_SHOW_TEXT = 8;

	private final int STATE_NAME_SHOW_TEXT = 9;

	private final int STATE_TYPE_SHOW_TEXT_COLOR = 10;

	public JoinEventAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is created once per inflated row and stored as the view tag, so recycled rows
		// reuse the looked-up children instead of calling findViewById again.
		HoldView holdView = null;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = mInflater.inflate(R.layout.join_item_layout, null);
			holdView.event_name = (TextView) convertView
					.findViewById(R.id.event_name);
			holdView.today_empty_view = (RelativeLayout) convertView
					.findViewById(R.id.today_empty_view);
			holdView.cultivate_empty_view = (LinearLayout) convertView
					.findViewById(R.id.cultivate_empty_view);
			holdView.event_item_view_rl = (RelativeLayout) convertView
					.findViewById(R.id.event_item_view_rl);
			holdView.eventStateName = (TextView) convertView
					.findViewById(R.id.event_state_text);
			holdView.event_report = (TextView) convertView
					.findViewById(R.id.event_report);
			holdView.today_name = (TextView) convertView
					.findViewById(R.id.today_name);
			holdView.cultivate_name = (TextView) convertView
					.findViewById(R.id.cultivate_name);

			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}

		RequirementEventBean joinEventBean = (RequirementEventBean) datas
				.get(position);

		// Every bean needs a non-null type enum, since switching on a null enum throws
		// NullPointerException.
		EventEnum.JoinEnum joinEnum = joinEventBean.getTypeEnum();
		String eventReport = joinEventBean.getUsername();
		String defaultName = joinEventBean.getMovieName();
		String eventName = joinEventBean.getTitle();

		// Each branch sets clickability and all three panel visibilities, so a row recycled from
		// another type is fully overwritten; the event card is not clickable while both
		// placeholder panels are.
		switch (joinEnum) {
		case EVENT:
			convertView.setClickable(false);
			holdView.today_empty_view.setVisibility(View.GONE);
			holdView.cultivate_empty_view.setVisibility(View.GONE);
			holdView.event_item_view_rl.setVisibility(View.VISIBLE);
			holdView.event_name.setText(getText(eventName));
			// The initiator label is prefixed to the username; a missing username leaves just the
			// prefix.
			holdView.event_report.setText("发起人：" + getText(eventReport));
			setStateText(holdView, joinEventBean);
			break;
		case TODAY_EMPTY_VIEW:
			convertView.setClickable(true);
			holdView.today_empty_view.setVisibility(View.VISIBLE);
			holdView.cultivate_empty_view.setVisibility(View.GONE);
			holdView.event_item_view_rl.setVisibility(View.GONE);
			holdView.today_name.setText(getText(defaultName));
			break;
		case CULTIVATE_EMPTY_VIEW:
			convertView.setClickable(true);
			holdView.today_empty_view.setVisibility(View.GONE);
			holdView.cultivate_empty_view.setVisibility(View.VISIBLE);
			holdView.event_item_view_rl.setVisibility(View.GONE);
			holdView.cultivate_name.setText(getText(defaultName));
			break;
		}

		return convertView;
	}

	/**
	 * 设置 状态说明
	 * 
	 * @param holdView
	 * @param joinEventBean
	 */
	private void setStateText(HoldView holdView, RequirementEventBean joinEventBean) {
		// Text stays empty, and is still written to the view, when type or status is empty or type
		// is outside 0 to 2; the empty checks also log the value. Both strings must parse as
		// integers, otherwise Integer.valueOf throws NumberFormatException. Example: type "1" with
		// status "3" goes to changeStateTextFor1 and yields the confirm-session string.
		String type = joinEventBean.getType();
		String stateNameText = "";
		if (!TextUtils.isEmpty(type)) {
			String status = joinEventBean.getStatus();
			if (!TextUtils.isEmpty(status)) {
				switch (Integer.valueOf(type)) {
				case 0:
					stateNameText = changeStateTextFor0(status);
					break;
				case 1:
					stateNameText = changeStateTextFor1(status);
					break;
				case 2:
					stateNameText = changeStateTextFor2(status);
					break;
				}
			} else {
				L.i("joinEventBean.getStatus:-->" + status);
			}
		} else {
			L.i("joinEventBean.getType:-->" + type);
		}
		holdView.eventStateName.setText(getText(stateNameText));
	}

	private String changeStateTextFor0(String status) {
		String stateNameText;
		// Unlike the type 1 and type 2 mappings, any unlisted status here falls back to the
		// default state string instead of empty text.
		switch (Integer.valueOf(status)) {
		case 2:// 凑单活动
			stateNameText = mContext
					.getString(R.string.event_text_state_clustering_type0_status2);
			break;
		case 4:// 失败
			stateNameText = mContext
					.getString(R.string.event_text_state_failure_type0_status4);
			break;
		case 5:// 成团
			stateNameText = mContext
					.getString(R.string.event_text_state_constitute);
			break;
		case 6:// 成功
			stateNameText = mContext
					.getString(R.string.event_text_state_succeed);
			break;
		default:
			stateNameText = mContext
					.getString(R.string.event_text_state_default);
			break;
		}

		return stateNameText;
	}

	private String changeStateTextFor1(String status) {
		String stateNameText = "";
		// Statuses other than 2 to 6 leave the text empty.
		switch (Integer.valueOf(status)) {
		case 2:// 凑单活动
			stateNameText = mContext
					.getString(R.string.event_text_state_clustering_type1_status2);
			break;
		case 3:
			stateNameText = mContext
					.getString(R.string.event_text_state_confirm_session);
			break;
		case 4:// 失败
			stateNameText = mContext
					.getString(R.string.event_text_state_failure_type1_status4);
			break;
		case 5:// 成团
			stateNameText = mContext
					.getString(R.string.event_text_state_constitute);
			break;
		case 6:// 成功
			stateNameText = mContext
					.getString(R.string.event_text_state_succeed);
			break;
		}

		return stateNameText;
	}

	private String changeStateTextFor2(String status) {
		String stateNameText = "";
		// Only statuses 1, 4 and 6 map to text; for example status 2 returns an empty string.
		switch (Integer.valueOf(status)) {
		case 1:
			stateNameText = mContext
					.getString(R.string.event_text_state_cultivate_type2_status1);
			break;
		case 4:// 失败
			stateNameText = mContext
					.getString(R.string.event_text_state_cultivate_type2_status4);
			break;
		case 6:// 成功
			stateNameText = mContext
					.getString(R.string.event_text_state_succeed);
			break;
		}

		return stateNameText;
	}

	/**
	 * Returns the text unchanged when it has characters, otherwise an empty string, so null never
	 * reaches setText.
	 */
	private String getText(String text) {
		return "" + (TextUtils.isEmpty(text) ? "" : text);
	}

	/**
	 * Cached child views of one row: the three panels, the event card's name, state and initiator
	 * fields, and the name field of each placeholder panel.
	 */
	public class HoldView {
		private RelativeLayout today_empty_view;
		private LinearLayout cultivate_empty_view;
		private RelativeLayout event_item_view_rl;

		private TextView event_name;
		private TextView eventStateName;
		private TextView event_report;

		private TextView today_name;
		private TextView cultivate_name;

	}
}
