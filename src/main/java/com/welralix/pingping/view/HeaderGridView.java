package com.welralix.pingping.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * GridView with header views above its items. Each header takes a whole row: its cell spans the
 * grid's width and the other cells of that row are empty. getAdapter() returns the wrapping
 * adapter, so positions passed to listeners index it directly (header cells give null items).
 */
public class HeaderGridView extends GridView {

    private final ArrayList<FrameLayout> mHeaders = new ArrayList<FrameLayout>();
    private ListAdapter mInnerAdapter;
    private HeaderAdapter mHeaderAdapter;
    private int mWidth;
    private int mColumns;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        FrameLayout container = new FullWidthLayout(getContext());
        container.addView(view);
        mHeaders.add(container);
        if (mHeaderAdapter != null || mInnerAdapter != null) {
            setAdapter(mInnerAdapter);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mInnerAdapter = adapter;
        if (mHeaders.isEmpty()) {
            mHeaderAdapter = null;
            super.setAdapter(adapter);
        } else {
            mHeaderAdapter = new HeaderAdapter(adapter);
            super.setAdapter(mHeaderAdapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderAdapter != null && getColumns() != mColumns) {
            // Auto-fit grids know their column count only now: the header rows are rebuilt.
            mHeaderAdapter.notifyChanged();
        }
    }

    private int getColumns() {
        return Math.max(1, getNumColumns());
    }

    /** Header cell: measured at the grid's full inner width. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = mWidth - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }
    }

    /** Empty cell beside a header, as tall as that header so the next row starts below it. */
    private class PlaceholderView extends View {
        private final View mHeader;

        PlaceholderView(Context context, View header) {
            super(context);
            mHeader = header;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeader.getMeasuredHeight());
        }
    }

    private class HeaderAdapter extends DataSetObserver implements WrapperListAdapter {
        private final ListAdapter mAdapter;
        private final ArrayList<DataSetObserver> mObservers = new ArrayList<DataSetObserver>();

        HeaderAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        void notifyChanged() {
            for (DataSetObserver observer : new ArrayList<DataSetObserver>(mObservers)) {
                observer.onChanged();
            }
        }

        @Override
        public void onChanged() {
            notifyChanged();
        }

        @Override
        public void onInvalidated() {
            for (DataSetObserver observer : new ArrayList<DataSetObserver>(mObservers)) {
                observer.onInvalidated();
            }
        }

        private int getHeaderCells() {
            mColumns = getColumns();
            return mHeaders.size() * mColumns;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return getHeaderCells() + (mAdapter == null ? 0 : mAdapter.getCount());
        }

        @Override
        public Object getItem(int position) {
            int headerCells = getHeaderCells();
            return position < headerCells ? null : mAdapter.getItem(position - headerCells);
        }

        @Override
        public long getItemId(int position) {
            int headerCells = getHeaderCells();
            return position < headerCells ? -1 : mAdapter.getItemId(position - headerCells);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter != null && mAdapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerCells = getHeaderCells();
            if (position < headerCells) {
                FrameLayout header = mHeaders.get(position / mColumns);
                if (position % mColumns == 0) {
                    return header;
                }
                return new PlaceholderView(getContext(), header);
            }
            return mAdapter.getView(position - headerCells, convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < getHeaderCells()) {
                return ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return mAdapter.getItemViewType(position - getHeaderCells());
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter == null ? 1 : mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int headerCells = getHeaderCells();
            return position >= headerCells && mAdapter.isEnabled(position - headerCells);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            if (mObservers.isEmpty() && mAdapter != null) {
                mAdapter.registerDataSetObserver(this);
            }
            mObservers.add(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mObservers.remove(observer);
            if (mObservers.isEmpty() && mAdapter != null) {
                mAdapter.unregisterDataSetObserver(this);
            }
        }
    }
}
