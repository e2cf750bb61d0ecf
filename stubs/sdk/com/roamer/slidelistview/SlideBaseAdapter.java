// Stand-in for the roamer SlideListView library's SlideBaseAdapter: builds each row from a front
// layout and optional left / right back layouts (0 = none) that the front slides over.
package com.roamer.slidelistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class SlideBaseAdapter extends BaseAdapter {

    protected Context mContext;
    private final LayoutInflater mInflater;

    public SlideBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getFrontViewId(int position);

    public abstract int getLeftBackViewId(int position);

    public abstract int getRightBackViewId(int position);

    /** A new row for position: its back views, then its front on top. */
    protected View createConvertView(int position) {
        SlideItemView item = new SlideItemView(mContext);
        int leftBackId = getLeftBackViewId(position);
        if (leftBackId != 0) {
            item.addBack(mInflater.inflate(leftBackId, item, false), Gravity.START);
        }
        int rightBackId = getRightBackViewId(position);
        if (rightBackId != 0) {
            item.addBack(mInflater.inflate(rightBackId, item, false), Gravity.END);
        }
        item.setFront(mInflater.inflate(getFrontViewId(position), item, false));
        return item;
    }
}
