/*
 * Feeds a swipeable list of system messages. Each row has a front layout (sender avatar, poster,
 * colored title, content, time) and a right-hand back layout with a delete button. The adapter
 * holds the message list, a choose-mode flag and each message's chosen flag. Its mutators change
 * these and then call notifyDataSetChanged so getView redraws the rows. Delete and checkbox clicks
 * are passed by position to the registered listener. getChooseItems turns the chosen messages into
 * a comma-separated id string.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.roamer.slidelistview.SlideBaseAdapter;
import com.roamer.slidelistview.SlideListView;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.bean.SystemMessageBean;
import com.welralix.pingping.interfaces.SytemMsgDeleteListener;
import com.welralix.pingping.utils.ImageLoaderUtil;

import java.util.List;

public class SystemMessageAdapter extends SlideBaseAdapter {
    // 该实体类的对象集合
    private List<SystemMessageBean> mSystemMessageBeanList;
    /**
     * Image options for the round sender avatar. The poster uses the app-wide options instead.
     */
    private DisplayImageOptions roundOptions;
    /**
     * One sixth of the screen width, e.g. 1080 / 6 = 180 px. It is applied only when a row view is
     * first created.
     */
    private int posterWidth;
    /**
     * A single builder shared by every row, cleared and refilled on each getView.
     */
    private SpannableStringBuilder ssb;
    private ForegroundColorSpan fcSpan;
    /** 是否是编辑模式 */
    private boolean isChooseMode;

    private ImageLoader mImageLoader;
    private DisplayImageOptions options;

    /**
     * Null until setSystemMsgDeleteListener is called. Until then, delete and checkbox clicks do
     * nothing.
     */
    private SytemMsgDeleteListener listener;

    public SystemMessageAdapter(Context mContext) {
        super(mContext);
        roundOptions = ImageLoaderUtil.getRoundOption();
        posterWidth = MainApplication.screenWidth / 6;
        ssb = new SpannableStringBuilder();
        fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.debunk_all_text));
        mImageLoader = ImageLoader.getInstance();
        options = MainApplication.getOptions();
    }

    private SlideListView swipeListView;

    /**
     * Same setup as the one-argument constructor, and it also keeps the list view.
     */
    public SystemMessageAdapter(Context mContext, SlideListView swipeListView) {
        super(mContext);
        this.swipeListView = swipeListView;
        roundOptions = ImageLoaderUtil.getRoundOption();
        posterWidth = MainApplication.screenWidth / 6;
        ssb = new SpannableStringBuilder();
        fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.debunk_all_text));
        mImageLoader = ImageLoader.getInstance();
        options = MainApplication.getOptions();

    }

    /** 设置数据 */
    public void setDatas(List<SystemMessageBean> mSystemMessageBeanList) {
        // A null list is ignored, so the old data stays. The caller's list itself is kept, so
        // removeItem and addData change that same list.
        if (mSystemMessageBeanList != null) {
            this.mSystemMessageBeanList = mSystemMessageBeanList;
            notifyDataSetChanged();
        }
    }

    /** 增加数据 */
    public void addData(List<SystemMessageBean> mSystemMessageBeanList) {
        if (mSystemMessageBeanList != null) {
            // setDatas must have stored a non-null list first. Otherwise the field is still null
            // here.
            this.mSystemMessageBeanList.addAll(mSystemMessageBeanList);
            notifyDataSetChanged();
        }
    }

    /** 设置是否为编辑模式 */
    public void setChooseMode(boolean isChooseMode) {
        // Only a redraw is needed. getView shows the checkboxes when the flag is on, and reset
        // hides them again when it is off.
        this.isChooseMode = isChooseMode;
        notifyDataSetChanged();
    }

    public boolean getChooseMode() {
        return isChooseMode;
    }

    /** 获取要删除的Item */
    public String getChooseItems() {
        // Chosen ids 3 and 7 build "3,7,", and the trailing comma is cut to give "3,7". No chosen
        // message gives "".
        StringBuilder sb = new StringBuilder();
        for (SystemMessageBean bean : mSystemMessageBeanList) {
            if (bean.isChoosed()) {
                sb.append(bean.getId() + ",");
            }
        }
        if (sb.length() == 0) {
            return "";
        }
        return sb.toString().substring(0, sb.length() - 1);
    }

    public void removeItem(int position) {
        // Removes the first element equal to the one at position. A position outside the list
        // throws.
        mSystemMessageBeanList.remove(mSystemMessageBeanList.get(position));
        notifyDataSetChanged();
    }

    public void removeItems(List<SystemMessageBean> mList) {
        // Drops every element equal to any element of mList.
        mSystemMessageBeanList.removeAll(mList);
        notifyDataSetChanged();
    }

    public void chooseAllItems() {
        for (SystemMessageBean bean : mSystemMessageBeanList) {
            bean.setIsChoosed(true);
        }
        notifyDataSetChanged();
    }

    public void clearChooseItems() {
        for (SystemMessageBean bean : mSystemMessageBeanList) {
            bean.setIsChoosed(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Every row, whatever its position, uses the same front layout and the same right-side back
     * layout.
     */
    @Override
    public int getFrontViewId(int position) {
        return R.layout.adapter_systemmessage_item_layout;
    }

    @Override
    public int getLeftBackViewId(int position) {
        return 0;
    }

    @Override
    public int getRightBackViewId(int position) {
        return R.layout.adapter_systemmessage_item_layout_back;
    }

    @Override
    public int getCount() {
        return mSystemMessageBeanList != null ? mSystemMessageBeanList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mSystemMessageBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever messages are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SystemMessageBean bean = (SystemMessageBean) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // createConvertView builds the row from the front and back layout ids above.
            convertView = createConvertView(position);
            holder = new ViewHolder(convertView);
            // A recycled row keeps its layout params, so the poster is sized only once, when the
            // view is created.
            holder.setPosterSize(posterWidth);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clears everything the rest of getView may set, so no state from a message shown earlier
        // in this view remains.
        holder.reset(mImageLoader, roundOptions);
        holder.systemMsgTitleTv.setText(bean.getTitle());
        holder.systemMsgContentTv.setText(bean.getContent());
        holder.systemMsgTimeTv.setText(bean.getShowtime());
        mImageLoader.displayImage(bean.getFromuserimg(), holder.systemMsgHeaderIv, roundOptions);
        mImageLoader.displayImage(bean.getPoster(), holder.systemMsgPosterIv, options);
        // The title becomes sender name plus title, colored from the end of the name onward. Name
        // "Ann" with title " liked" colors characters 3 to 9 and leaves the name plain.
        ssb.clear();
        ssb.append(bean.getFromusername() + bean.getTitle());
        ssb.setSpan(fcSpan, bean.getFromusername().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.systemMsgTitleTv.setText(ssb);
        // Only the exact string "0" shows the unread dot to the right of the title. Any other
        // value, null included, removes it.
        if ("0".equals(bean.getIsread())) {
            holder.systemMsgTitleTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    mContext.getResources().getDrawable(R.drawable.system_msg_dot),
                    null);
        } else {
            holder.systemMsgTitleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The listener is made fresh on each bind and captures this bind's position. That is why
        // the parameter is final.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deleteItem(position);
                }
            }
        });
        // Outside choose mode the checkbox stays hidden by reset.
        if (isChooseMode) {
            holder.systemMsgChooseCb.setVisibility(View.VISIBLE);
        }
        // A chosen message keeps its highlight even when choose mode is off. Only the checkbox is
        // hidden then.
        if (bean.isChoosed()) {
            holder.front.setBackgroundResource(R.color.movie_state_wanted_bg);
            holder.systemMsgChooseCb.setChecked(true);
        }
        // The bean's chosen flag is not changed here. The listener has to update it and refresh
        // the list, or reset unchecks the box on the next redraw.
        holder.systemMsgChooseCb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.chooseItem(position);
                }
            }
        });
        return convertView;
    }

    public void setSystemMsgDeleteListener(SytemMsgDeleteListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.delete_button)
        Button deleteButton;
        @Bind(R.id.back)
        RelativeLayout back;
        @Bind(R.id.system_msg_header_iv)
        ImageView systemMsgHeaderIv;    // 头像
        @Bind(R.id.system_msg_poster_iv)
        ImageView systemMsgPosterIv;    // 影片广告图片
        @Bind(R.id.system_msg_title_tv)
        TextView systemMsgTitleTv;    // 标题
        @Bind(R.id.system_msg_content_tv)
        TextView systemMsgContentTv;
        @Bind(R.id.system_msg_time_tv)
        TextView systemMsgTimeTv;
        @Bind(R.id.front)
        RelativeLayout front;
        @Bind(R.id.system_msg_choose_cb)
        CheckBox systemMsgChooseCb;
        // 影片广告宽度
        int posterWidth;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Fixes the poster to the given width, with a height 35/22 of it.
         */
        void setPosterSize(int width) {
            ViewGroup.LayoutParams lp = systemMsgPosterIv.getLayoutParams();
            lp.width = width;
            // Integer division runs after the multiply, e.g. width 180 gives 180 * 35 = 6300,
            // divided by 22 is 286. Only a width of 0 gives height 0.
            lp.height = width * 35 / 22;
            systemMsgPosterIv.setLayoutParams(lp);
        }

        /**
         * Restores every per-row state that getView can change: texts, checkbox check and
         * visibility, front background and both images.
         */
        void reset(ImageLoader mImageLoader, DisplayImageOptions roundOptions) {
            systemMsgTitleTv.setText(null);
            systemMsgContentTv.setText(null);
            systemMsgTimeTv.setText(null);
            systemMsgChooseCb.setChecked(false);
            systemMsgChooseCb.setVisibility(View.GONE);
            front.setBackgroundResource(R.drawable.common_item_not_transparent_selector);
            mImageLoader.displayImage("drawable://2130837889", systemMsgHeaderIv, roundOptions);
            systemMsgPosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
        }
    }
}
