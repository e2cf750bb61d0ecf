/*
 * Inflates search-result rows from adapter_searchposter_item_layout and keeps each row's
 * movie_name TextView in a HoldView stored as the view's tag; getView only inflates a new row or
 * reuses an old one with its holder.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;

import java.util.List;

public class SearchPosterAdapter extends VBaseAdapter
{

    public SearchPosterAdapter(Context mContext)
    {
        super(mContext);
    }

    public SearchPosterAdapter(Context mContext, List datas)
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
            // Inflating with a null parent means the root's XML layout params are not applied.
            convertView = mInflater.inflate(R.layout.adapter_searchposter_item_layout, null);
            holdView.tv = (TextView)convertView.findViewById(R.id.movie_name);
            convertView.setTag(holdView);
        }
        else
        {
            // The tag is always the HoldView set when the row was inflated, so the cast holds for
            // any row from this adapter.
            holdView = (HoldView)convertView.getTag();

        }
        return convertView;
    }

    public class HoldView
    {
        private TextView tv;
    }
}
