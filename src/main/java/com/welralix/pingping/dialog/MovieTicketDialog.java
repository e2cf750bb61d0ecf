/*
 * Lists the user's movie tickets for selection during an order and caps how many can be checked at
 * ticketCount. Checked state lives in each MovieTicketBean of the list passed in; that list is
 * stored by reference, so toggles are visible to the caller. Confirm gathers the checked beans and
 * hands them to SelectMovieTicketListener. The activate link delegates to ActivateListener with
 * "commoncode", and the help link opens GoodsDialog type 1.
 */
package com.welralix.pingping.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MovieTicketAdapter;
import com.welralix.pingping.base.BaseDialog;
import com.welralix.pingping.bean.MovieTicketBean;
import com.welralix.pingping.interfaces.ActivateListener;
import com.welralix.pingping.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieTicketDialog extends BaseDialog implements AdapterView.OnItemClickListener{
    private TextView        order_dialog_activite_tv;   //激活观影券
    private TextView        order_dialog_no_date_tv;    //无观影券数据提示
    private TextView        order_dialog_prompt_tv;     //问号提示
    private TextView        dialog_option_cancle_tv;
    private TextView        dialog_option_confirm_tv;
    private List<MovieTicketBean> MovieTicketlist;
    private ListView        order_dialog_lv;
    private Context         mContext;
    private MovieTicketAdapter mMovieTicketAdapter;

    private ActivateListener mActivateListener;
    private SelectMovieTicketListener selectMovieTicketListener;
    /**
     * Upper bound on checked tickets: tapping an unchecked item is refused once this many are
     * checked.
     */
    private int ticketCount;

    public MovieTicketDialog(Context context,SelectMovieTicketListener selectMovieTicketListener,List<MovieTicketBean> movieTicketlist,int ticketCount) {
        super(context);
        this.mContext = context;
        this.MovieTicketlist = movieTicketlist;
        this.ticketCount=ticketCount;
        this.selectMovieTicketListener=selectMovieTicketListener;
    }

    @Override
    public int setContentView() {
        return R.layout.dialog_movie_tickets;
    }

    @Override
    protected void initView() {
        order_dialog_activite_tv = (TextView) findViewById(R.id.order_dialog_activite_tv);
        order_dialog_no_date_tv = (TextView) findViewById(R.id.order_dialog_no_date_tv);
        order_dialog_prompt_tv = (TextView) findViewById(R.id.order_dialog_prompt_tv);
        dialog_option_cancle_tv = (TextView) findViewById(R.id.dialog_option_cancle_tv);
        dialog_option_confirm_tv = (TextView) findViewById(R.id.dialog_option_confirm_tv);
        order_dialog_lv = (ListView) findViewById(R.id.order_dialog_lv);

    }

    @Override
    public void initData() {
        mMovieTicketAdapter = new MovieTicketAdapter(mContext);
        mMovieTicketAdapter.setData(MovieTicketlist);
        order_dialog_lv.setAdapter(mMovieTicketAdapter);

        // An empty list hides the list view and shows the no-data text instead; the list must be
        // non-null here.
        if (MovieTicketlist.size() > 0) {
            order_dialog_lv.setVisibility(View.VISIBLE);
            order_dialog_no_date_tv.setVisibility(View.GONE);
        } else {
            order_dialog_lv.setVisibility(View.GONE);
            order_dialog_no_date_tv.setVisibility(View.VISIBLE);
        }
        setListener();
    }

    public void setListener() {
        order_dialog_activite_tv.setOnClickListener(this);
        order_dialog_prompt_tv.setOnClickListener(this);
        dialog_option_cancle_tv.setOnClickListener(this);
        dialog_option_confirm_tv.setOnClickListener(this);
        order_dialog_lv.setOnItemClickListener(this);
    }

    public void setActivateListener(ActivateListener listener) {
        this.mActivateListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_option_cancle_tv://取消
                this.dismiss();
                break;
            case R.id.dialog_option_confirm_tv://确定
            	// Beans are collected in list order. An empty selection still reaches the listener
            	// as an empty list.
            	this.dismiss();
              //遍历选中的观影券
                ArrayList<MovieTicketBean> list = new ArrayList<MovieTicketBean>();
    			for (int i = 0; i < MovieTicketlist.size(); i++) {
    				MovieTicketBean movieTicketBean = MovieTicketlist.get(i);
    				boolean isChecked = movieTicketBean.isChecked();
    				if (isChecked) {
    					list.add(movieTicketBean);

    				}

    			}
    			selectMovieTicketListener.selectMovieTicket(list);

                break;
            case R.id.order_dialog_activite_tv://激活观影券
                // Requires setActivateListener to have been called before this link is tapped.
                this.mActivateListener.cdkeyActivate("commoncode");
                this.dismiss();
                break;
            case R.id.order_dialog_prompt_tv://弹出问号提示，观影券说明
            	// A new GoodsDialog is built on each tap and shown over this dialog.
            	GoodsDialog mGoodsDialog = new GoodsDialog(mContext);
            	mGoodsDialog.setType(1);
            	mGoodsDialog.show();
                break;


        }
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Counts checked tickets before toggling. For example, with ticketCount 2 and two already
		// checked, tapping a third unchecked item shows the toast and leaves it unchecked. Tapping
		// a checked item always unchecks it.
		int selectTicket = 0 ;
		//统计已选中的观影券数量
		for (int i = 0; i < MovieTicketlist.size(); i++) {
			MovieTicketBean movieTicketBean = MovieTicketlist.get(i);
			boolean isChecked = movieTicketBean.isChecked();
			if (isChecked) {
				selectTicket++;				
			}

		}
		
		
		MovieTicketBean movieTicketBean = MovieTicketlist.get(position);
		boolean isChecked = movieTicketBean.isChecked();
		if (isChecked) {			
			// On this branch isChecked is true, so the expression always sets false.
			movieTicketBean.setChecked(isChecked ? false : true);
			// Passing the same list to setData and then notifying redraws the rows with the new
			// checked state.
			mMovieTicketAdapter.setData(MovieTicketlist);
			mMovieTicketAdapter.notifyDataSetChanged();
		}else {			
			if (selectTicket >= ticketCount) {
				ToastUtils.show(context, "请先添加一个座位再勾选");
			} else {
				movieTicketBean.setChecked(isChecked ? false : true);
				mMovieTicketAdapter.setData(MovieTicketlist);
				mMovieTicketAdapter.notifyDataSetChanged();
			}
		}
	}

    /**
     * 购票后观影券的回调
     *
     */
    public interface  SelectMovieTicketListener{
        /**
         * Receives the checked tickets when confirm is pressed; it is called after the dialog has
         * been dismissed.
         */
        public void selectMovieTicket(ArrayList<MovieTicketBean> list);
    }
}
