/*
 * Lists credit-point records. Each row shows the signed score change, the time it was recorded and
 * the name of the item that earned or spent the points. Gains are drawn in common_red with an
 * explicit plus sign and losses in common_blue. Rows are recycled through a HoldView tag, so text
 * and colour are set on every bind.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.CreditsDetailItemBean;

import java.util.List;

/**
 * credits detail listview Adapter
 * 
 */
public class CreditsDetailAdapter extends VBaseAdapter<CreditsDetailItemBean> {

	public CreditsDetailAdapter(Context mContext, List<CreditsDetailItemBean> datas) {
		super(mContext, datas);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = mInflater.inflate(R.layout.adapter_credits_item_layout, null);
			holdView.creditsNumber = (TextView) convertView.findViewById(R.id.creditsNumber);
			holdView.creditsTime = (TextView) convertView.findViewById(R.id.ticket_time);
			holdView.creditsText = (TextView) convertView.findViewById(R.id.credits_text);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		CreditsDetailItemBean creditsRecordBean = datas.get(position);
		// A null item skips all binding, so a recycled row keeps whatever text and colour it
		// showed last.
		if (creditsRecordBean != null) {
			// The prefix is chosen by sign. A score of 15 becomes "+15" in red; a score of -10
			// gets an empty prefix, because the number already carries its minus sign, and shows
			// "-10" in blue; zero counts as a gain and shows "+0" in red.
			String  score = "+";
			int creditsNumber = creditsRecordBean.getScore();
			if(creditsNumber <0){
				score = "";
				holdView.creditsNumber.setTextColor(mContext.getResources().getColor(R.color.common_blue));
			}else{
				holdView.creditsNumber.setTextColor(mContext.getResources().getColor(R.color.common_red));
			}
			
			holdView.creditsNumber.setText(score+creditsRecordBean.getScore());
			holdView.creditsTime.setText(creditsRecordBean.getCreatetime());
			holdView.creditsText.setText(creditsRecordBean.getScore_item_name());
		}
		return convertView;
	}

	public class HoldView {

		private TextView creditsNumber;
		private TextView creditsTime;
		private TextView creditsText;

	}
}
