/*
 * Gives a fragment its own toolbar. onViewCreated inflates the common toolbar layout without a
 * parent and makes that toolbar the host activity's support action bar. It then continues the
 * normal view-created flow. The menu is inflated on each onCreateOptionsMenu call, and the right
 * item's icon and click handling are left to subclasses.
 */
package com.welralix.pingping.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.welralix.pingping.R;

public abstract class ToolBarFragment extends BaseFragment {
    private TextView mToolBarTitleTv;
    public Toolbar toolbar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LayoutInflater mInflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The toolbar comes from a freshly inflated layout that is not added to the fragment's
        // view here. The host activity must be an AppCompatActivity, or the later cast fails.
        toolbar = (Toolbar) mInflater.inflate(R.layout.toolbar_common, null,
                false).findViewById(R.id.toolbar_main);
        mToolBarTitleTv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.title_btn_back_selector);

        toolbar.showOverflowMenu();// 显示溢出菜单

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);// 获取到一个actionbar和mToolBar绑定
        // Customisation runs before the base class's onViewCreated.
        onCreateCustomToolBar(toolbar);
        super.onViewCreated(view, savedInstanceState);
    }

    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);// 可以自定义toolbar内容
    }

    public void setToolBarTitle(int resId) {
        if (mToolBarTitleTv != null) {
            mToolBarTitleTv.setText(resId);
        }
    }

    public void setToolBarTitle(CharSequence title) {
        if (mToolBarTitleTv != null) {
            mToolBarTitleTv.setText(title);
        }
    }

    protected abstract void setRightMenuDrawable(MenuItem item);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_common, menu);// 加载menu布局
        MenuItem mRightMenuItem = menu.findItem(R.id.menu_right_operation);
        setRightMenuDrawable(mRightMenuItem);
        super.onCreateOptionsMenu(menu, inflater);
    }

    protected abstract void rightMenuClick();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Unlike the activity version, the home button is not handled here.
            case R.id.menu_right_operation:
                rightMenuClick();// 右侧
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
