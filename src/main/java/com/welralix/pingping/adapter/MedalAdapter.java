/*
 * Lists medals, with each row showing an image loaded from the medal's rank image address and a
 * label built from the film type and rank name. getView inflates a row and tags it with a
 * ViewHolder the first time. Recycled views reuse that tag, so the two views are looked up once
 * per row rather than on every bind.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MedalBean;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;

import java.util.List;

/**
 * 电影勋章
 */

public class MedalAdapter extends VBaseAdapter<MedalBean> {
    public MedalAdapter(Context mContext) {
        super(mContext);
    }

    public MedalAdapter(Context mContext, List<MedalBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        MedalBean medalBean = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_medal, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.reset();
        mImageLoader.displayImage(medalBean.getMedal_rank_img(), holder.medalIv, options,new AnimateFirstDisplayListener());
        // The label is the type name, one space, then the rank name. If either value is null,
        // string concatenation prints it as the text null.
        holder.medalNameTv.setText(medalBean.getFilm_type_name() + " " + medalBean.getMedal_rank_name());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.medal_iv)
        ImageView medalIv;
        @Bind(R.id.medal_name_tv)
        TextView medalNameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void reset() {
        }
    }
}
