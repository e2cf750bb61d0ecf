/*
 * Binds each LabelBean's name to the row's category TextView and sets the view's selected flag
 * from isSelectState, so the layout's selector can show which categories are chosen.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.LabelBean;

import java.util.List;

public class SelectPosterOfCategoryAdapter extends VBaseAdapter
{
    public SelectPosterOfCategoryAdapter(Context mContext)
    {
        super(mContext);
    }

    public SelectPosterOfCategoryAdapter(Context mContext, List datas)
    {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        HoldView holdView;
        if (convertView == null)
        {
            holdView = new HoldView();
            convertView = mInflater.inflate(R.layout.adapter_select_poster_of_category_item_layout, null);
            holdView.category_name = (TextView)convertView.findViewById(R.id.category_name);
            convertView.setTag(holdView);
        }
        else
        {
            holdView = (HoldView)convertView.getTag();

        }

        // datas is a raw list, so an element that is not a LabelBean fails with ClassCastException
        // here.
        LabelBean labelBean = (LabelBean)datas.get(position);
        if (labelBean.isSelectState())
        {
            //设置为选中   通过这个方法封装了　这个控件是否被选中的
            holdView.category_name.setSelected(true);
        }
        else
        {
            // The false branch is needed because a recycled row would otherwise keep the selected
            // state of the label it last showed.
            holdView.category_name.setSelected(false);
        }
        holdView.category_name.setText(labelBean.getName());
        return convertView;
    }

    public class HoldView
    {
        private TextView category_name;
    }
}
