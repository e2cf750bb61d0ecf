/*
 * Lists the events the user has started, in three pages: in progress, done and not done. A
 * ViewPager holds three PublishFragment instances, and three buttons act as tab headers. The
 * buttons and the pager are kept in step in both directions. A button click moves the pager to the
 * matching page, and onPageSelected calls changeTable so the matching button is marked selected.
 * The counts are written as zero in initData.
 */
package com.welralix.pingping.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.fragment.PublishFragment;

import java.util.ArrayList;

public class PublishEventActivity extends BaseActivity implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

    TextView eventCount;
    Button marchCount;
    Button doneCount;
    Button undoneCount;
    ViewPager viewPager;

    /**
     * Page indexes: they match the order of fragments in the list and the arguments passed to
     * setCurrentItem and changeTable.
     */
    private final int MARCH_PAGE = 0;
    private final int DONE_PAGE = 1;
    private final int UNDONE_PAGE = 2;

    @Override
    public int setContentView() {
        return R.layout.activity_publish_event_layout;
    }

    @Override
    protected void initView() {
        // Hides the header's right button and sets the title to "发起的活动".
        findViewById(R.id.head_right_button).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.head_title)).setText("发起的活动");

        eventCount = (TextView) findViewById(R.id.start_event_count);
        marchCount = (Button) findViewById(R.id.march_count);
        doneCount = (Button) findViewById(R.id.done_count);
        undoneCount = (Button) findViewById(R.id.undone_count);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void setListener() {
        eventCount.setOnClickListener(this);
        marchCount.setOnClickListener(this);
        doneCount.setOnClickListener(this);
        undoneCount.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        eventCount.setText("发起0场活动");
        // The "\n" puts the label and the count on two lines inside each button.
        marchCount.setText("进行中\n0场");
        doneCount.setText("已完成\n0场");
        undoneCount.setText("未完成\n0场");

        ArrayList<Fragment> list = new ArrayList<Fragment>();

        // Each fragment gets its own index under "position", plus the same three label strings
        // keyed "0", "1" and "2".
        for (int i = 0; i < 3; i ++) {
            PublishFragment fragment = new PublishFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString(0+"", "进行中" +"0场");
            bundle.putString(1+"", "已完成" + "0场");
            bundle.putString(2+"", "未成功" + "0场");
            fragment.setArguments(bundle);
            list.add(fragment);
        }

        viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager(), list));
        // The page listener is attached only after this, so the first tab is marked directly here
        // instead of through onPageSelected.
        changeTable(0);
        viewPager.setOnPageChangeListener(this);
        // With three pages, a limit of 3 keeps every fragment alive while the user swipes between
        // them.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Selects exactly one button for indexes 0 to 2. Any other index deselects all three, because
     * every flag stays false.
     */
    private void changeTable(int tablePage) {
        boolean marchSelectState = false;
        boolean doneSelectState = false;
        boolean undoneSelectState = false;

        switch (tablePage) {
            case MARCH_PAGE:
                marchSelectState = true;
                doneSelectState = false;
                undoneSelectState = false;
                break;
            case DONE_PAGE:
                marchSelectState = false;
                doneSelectState = true;
                undoneSelectState = false;
                break;
            case UNDONE_PAGE:
                marchSelectState = false;
                doneSelectState = false;
                undoneSelectState = true;
                break;
        }

        marchCount.setSelected(marchSelectState);
        doneCount.setSelected(doneSelectState);
        undoneCount.setSelected(undoneSelectState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 match no case and leave the buttons unchanged.
        switch (position) {
            case MARCH_PAGE:
                changeTable(0);
                break;
            case DONE_PAGE:
                changeTable(1);
                break;
            case UNDONE_PAGE:
                changeTable(2);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_go_back:
                finish();
                break;
            case R.id.march_count:
                // Changing the page fires onPageSelected, which updates the buttons. Tapping the
                // button for the current page changes nothing, because that button is already
                // selected.
                viewPager.setCurrentItem(0);
                break;
            case R.id.done_count:
                viewPager.setCurrentItem(1);
                break;
            case R.id.undone_count:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Serves the prebuilt fragment list in order. FragmentPagerAdapter calls getItem only when its
     * FragmentManager does not already hold the fragment for that position.
     */
    class MyPageAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> list;

        public MyPageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }
}
