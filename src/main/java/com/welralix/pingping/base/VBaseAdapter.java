package com.welralix.pingping.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for list adapters. The data list is kept by reference, so a list handed to setData is the
 * one that addData and removeData change.
 */
public abstract class VBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected ImageLoader mImageLoader;
    protected DisplayImageOptions options;
    protected ImageLoadingListener animateFirstListener;
    protected List<T> datas;

    public VBaseAdapter(Context mContext) {
        this(mContext, null);
    }

    public VBaseAdapter(Context mContext, List<T> datas) {
        this.mContext = mContext;
        this.datas = datas;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = ImageLoader.getInstance();
        options = MainApplication.getOptions();
        animateFirstListener = new AnimateFirstDisplayListener();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /** 超出数据的位置（如勋章格子末尾的空位）返回null */
    @Override
    public T getItem(int position) {
        return datas == null || position >= datas.size() ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 替换全部数据 */
    public void setData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /** 在末尾追加数据 */
    public void addData(List<T> datas) {
        if (datas == null) {
            return;
        }
        if (this.datas == null) {
            this.datas = new ArrayList<T>();
        }
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (datas != null) {
            datas.clear();
        }
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        datas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 取得列表中第position条数据所在行里的控件（不可见时为null）；position是数据的位置，列表的头部会被算上
     */
    public View getAnimView(ListView lv, int position, int viewId) {
        View row = lv.getChildAt(position + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
        return row == null ? null : row.findViewById(viewId);
    }

    /** 只刷新第position条数据所在的行（可见时） */
    public void updateSingleRow(ListView listView, int position) {
        if (listView != null) {
            View row = listView.getChildAt(position + listView.getHeaderViewsCount()
                    - listView.getFirstVisiblePosition());
            if (row != null) {
                getView(position, row, listView);
            }
        }
    }
}
