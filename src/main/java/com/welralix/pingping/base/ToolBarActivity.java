/*
 * Extends BaseActivity so that any layout set by id is wrapped by ToolBarHelper together with a
 * standard toolbar, which then becomes the support action bar. The toolbar's title view follows
 * the activity title. The options menu carries one right-side item whose icon subclasses choose
 * and whose click goes to rightMenuClick. The home button hides the soft keyboard if shown and
 * finishes the activity.
 */
package com.welralix.pingping.base;

import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.utils.KeyBoardUtil;
import com.welralix.pingping.utils.ToolBarHelper;

public abstract class ToolBarActivity extends BaseActivity {
    public ToolBarHelper mToolBarHelper;// 主要用于创建一个标准toolbar

    public Toolbar toolbar;// 可以看作替代的标准actionbar

    protected TextView mToolBarTitleTv;
    protected TextView mToolBarRightTv;


    @Override
    public void setContentView(int layoutResID) {
        mToolBarHelper = new ToolBarHelper(this, layoutResID);
        toolbar = mToolBarHelper.getToolBar();
        mToolBarTitleTv = mToolBarHelper.getToolBarTitleTv();
        mToolBarRightTv = mToolBarHelper.getToolBarRightTv();
        mToolBarHelper.setLeftMenuDrawable(R.drawable.title_btn_back_selector);

        toolbar.showOverflowMenu();// 显示溢出菜单
        // Passes the helper's combined view to the View overload, so this int overload is not
        // re-entered.
        setContentView(mToolBarHelper.getContentView());
        /** 把 toolbar 设置到Activity 中 */
        setSupportActionBar(toolbar);// 获取到一个actionbar和mToolBar绑定
        /** 自定义的一些操作 */
        onCreateCustomToolBar(toolbar);

    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Null until setContentView(int) has run; title changes before that are not shown in the
        // toolbar.
        if (mToolBarTitleTv != null) {
            mToolBarTitleTv.setText(title);
        }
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

    public void setToolBarTitleTextSize(int size) {
        if (mToolBarTitleTv != null) {
            // Size is in scaled pixels, so the text follows the user's font scale setting.
            mToolBarTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    protected abstract void setRightMenuDrawable(MenuItem item);

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem mRightMenuItem = menu.findItem(R.id.menu_right_operation);
        // Inflates the common menu only when the item is missing, so repeated prepare calls do not
        // add duplicate items.
        if (mRightMenuItem == null) {
            getMenuInflater().inflate(R.menu.menu_common, menu);// 加载menu布局
            mRightMenuItem = menu.findItem(R.id.menu_right_operation);
        }
        setRightMenuDrawable(mRightMenuItem);
        return true;
    }

    protected abstract void rightMenuClick();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:// HomeAsUp Toolbar左侧按钮
                if (KeyBoardUtil.isShowKeybord(mContext)) {
                    KeyBoardUtil.hideKeyboard(mContext);
                }
                finish();

                break;
            case R.id.menu_right_operation:
                rightMenuClick();// 右侧
                break;
            default:
                break;
        }
        // Both handled cases still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

}
