/*
 * Supplies rows for a personal-letter list, inflating the row layout and caching its user and
 * system text views in a HoldView kept as the view tag.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;

import java.util.List;

public class PersonalLetterAdapter extends VBaseAdapter{

	public PersonalLetterAdapter(Context mContext) {
		super(mContext);
	}

	public PersonalLetterAdapter(Context mContext, List datas) {
		super(mContext, datas);
	}
	
	public class HoldView{
		private TextView feedbackIsUsertext;
		private TextView feedbackIsSystemtext;
	}
	
	 @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // The layout is inflated and the two views are looked up only when no recycled row is
	        // given; a recycled row is returned as it is, with its HoldView still in the tag.
	        if(null == convertView) {
	            HoldView holdView = new HoldView();
	            convertView = mInflater.inflate(R.layout.adapter_personalletter_item_layout,null);
	            holdView.feedbackIsUsertext = (TextView)convertView.findViewById(R.id.feedback_isUser_text);
	            holdView.feedbackIsSystemtext = (TextView)convertView.findViewById(R.id.feedback_isSystem_text);
	            convertView.setTag(holdView);
	        } else {
	            HoldView tag = (HoldView) convertView.getTag();
	        }
	        return convertView;
	    }

}
