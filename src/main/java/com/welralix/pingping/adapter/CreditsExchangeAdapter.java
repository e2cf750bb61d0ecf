/*
 * Shows the items in the credits exchange shop. Each row has an image loaded through the shared
 * image loader, a description, and the point cost followed by the 分 suffix. Items are cast from
 * the raw datas list to CreditsShopItemBean. Row views are cached in a HoldView tag so each layout
 * is inflated only once.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.CreditsShopItemBean;

public class CreditsExchangeAdapter extends VBaseAdapter {

	public CreditsExchangeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = mInflater.inflate(R.layout.item_credits_exchange_layout, null);
			holdView.creditsNumber = (TextView) convertView.findViewById(R.id.credits_number);
			holdView.creditsTypeName = (TextView) convertView.findViewById(R.id.credits_type_name);
			holdView.creditsTicketName = (ImageView) convertView.findViewById(R.id.credits_ticket_name);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// The unparameterized base adapter stores plain Objects, so any item that is not a
		// CreditsShopItemBean fails here with ClassCastException.
		CreditsShopItemBean creditsShopItemBean = (CreditsShopItemBean) datas.get(position);
		// A null item leaves the row untouched, so a recycled row keeps its earlier image and
		// text.
		if (creditsShopItemBean != null) {
			
			mImageLoader.displayImage(creditsShopItemBean.getImgurl(), holdView.creditsTicketName,options);
			holdView.creditsTypeName.setText(creditsShopItemBean.getDescription());
			// getScore is concatenated straight into the label, so a cost of 500 is shown as
			// "500分".
			holdView.creditsNumber.setText(creditsShopItemBean.getScore() + "分");
		}
		return convertView;
	}

	public class HoldView {

		private ImageView creditsTicketName;
		private TextView creditsTypeName;
		private TextView creditsNumber;

	}
}
