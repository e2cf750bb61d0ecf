/*
 * Shows images whose items are URL strings, each loaded into one ImageView held in the row's tag.
 * Before each load, the image is sized to one sixth of the screen width and one seventh of the
 * height of a view supplied through setView. setView must therefore be called before the list asks
 * for any row.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;

import java.util.List;

public class UserCenterNewAdapter extends VBaseAdapter {

    private View view;
    private int windowTitleHeight;

    public UserCenterNewAdapter(Context mContext) {
        super(mContext);
    }

    public UserCenterNewAdapter(Context mContext, List datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            holdView = new HoldView();
            convertView = mInflater.inflate(R.layout.adapter_usercenternew_item_layout, null);
            holdView.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        setImageViewSize(holdView);
        // Items are cast to String, so the data list must hold only strings.
        mImageLoader.displayImage((String) datas.get(position), holdView.imageView, options);
        return convertView;
    }

    private void setImageViewSize(HoldView holdView) {
        // The height is read at call time, and a view not yet laid out reports 0, which makes the
        // image height 0. A 1080px screen and a 1400px view give 180 by 200.
        int itemHeight = view.getHeight();
        int itemWidth = MainApplication.screenWidth;
        ViewGroup.LayoutParams layoutParams = holdView.imageView.getLayoutParams();
        layoutParams.width = itemWidth / 6;
        layoutParams.height = itemHeight / 7;
        holdView.imageView.setLayoutParams(layoutParams);
    }

    public class HoldView {
        private ImageView imageView;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setWindowHeight(int windowTitleHeight) {
        this.windowTitleHeight = windowTitleHeight;
    }
}
