/*
 * Lists vouchers for single selection. A tap closes the dialog, unchecks every voucher, toggles
 * the tapped one and reports it through VoucherChooseListener. The activate link hands
 * "redenvelope" to ActivateListener, and the help link opens GoodsDialog type 3. Both listeners
 * are set through setters and must be set before those taps.
 */
package com.welralix.pingping.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.adapter.VoucherAdapter;
import com.welralix.pingping.base.BaseDialog;
import com.welralix.pingping.bean.VoucherBean;
import com.welralix.pingping.interfaces.ActivateListener;
import com.welralix.pingping.interfaces.VoucherChooseListener;

import java.util.List;

/**代金券列表*/
public class VoucherDialog extends BaseDialog implements AdapterView.OnItemClickListener{

	private TextView order_dialog_activite_tv;
	private TextView order_dialog_no_date_tv;
	private TextView order_dialog_prompt_tv;

	private ListView order_dialog_lv;
	private List<VoucherBean> voucherBeanList;
	private Context mContext;
	private VoucherAdapter mVoucherAdapter;
	private ActivateListener mActivateListener;
	/**
	 * Called on every item tap, so it must be set before the list is touched.
	 */
	private VoucherChooseListener mVoucherChooselistener;

	public VoucherDialog(Context context,List<VoucherBean> voucherBeanList) {
		super(context);
		this.mContext        = context;
		this.voucherBeanList = voucherBeanList;
	}

	@Override
	public int setContentView() {
		return R.layout.dialog_voucher;
	}

	@Override
	public void initData() {
		mVoucherAdapter = new VoucherAdapter(mContext);
		mVoucherAdapter.setData(voucherBeanList);
		order_dialog_lv.setAdapter(mVoucherAdapter);

		// An empty list shows the no-data text in place of the list.
		if (voucherBeanList.size() > 0) {
			order_dialog_lv.setVisibility(View.VISIBLE);
			order_dialog_no_date_tv.setVisibility(View.GONE);
		} else {
			order_dialog_lv.setVisibility(View.GONE);
			order_dialog_no_date_tv.setVisibility(View.VISIBLE);
		}
		setListener();
	}

	@Override
	protected void initView() {

		order_dialog_activite_tv = (TextView) findViewById(R.id.order_dialog_activite_tv);
		order_dialog_no_date_tv = (TextView) findViewById(R.id.order_dialog_no_date_tv);
		order_dialog_prompt_tv = (TextView) findViewById(R.id.order_dialog_prompt_tv);
		order_dialog_lv = (ListView) findViewById(R.id.order_dialog_lv);

	}

	public void setListener() {
		order_dialog_activite_tv.setOnClickListener(this);
		order_dialog_prompt_tv.setOnClickListener(this);
		order_dialog_lv.setOnItemClickListener(this);
	}

	public void setActivateListener(ActivateListener listener) {
		this.mActivateListener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_dialog_activite_tv://激活代金券
			this.mActivateListener.cdkeyActivate("redenvelope");
			dismiss();
			break;
		case R.id.order_dialog_prompt_tv://弹出问号提示，代金券说明
			GoodsDialog mGoodsDialog = new GoodsDialog(mContext);
			mGoodsDialog.setType(3);
			mGoodsDialog.show();
			break;


		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Any item tap closes the dialog first, and the selection change is made after that.
		dismiss();

		/**单选：先清除所有选中状态，再切换当前项*/
		boolean isChecked = mVoucherAdapter.getItem(position).isChecked();
		// The tapped item's state was read before clearing, so the toggle below uses its old
		// value. Tapping an unchecked voucher leaves only it checked; tapping the checked one
		// leaves none checked.
		for (int i = 0; i < voucherBeanList.size(); i++) {
			voucherBeanList.get(i).setChecked(false);
		}

		mVoucherAdapter.getItem(position).setChecked((!isChecked ? true : false));
		// The voucher is reported even when the tap unchecked it, so the listener must read
		// isChecked to tell a choice from a clearing.
		mVoucherChooselistener.chooseVoucher(voucherBeanList.get(position));
	}

	/**
	 * 选中代金券后的回调
	 *
	 * @param voucherChooselistener 回调实例
	 */
	public void setOnVoucherChooseListener(VoucherChooseListener voucherChooselistener)
	{
		this.mVoucherChooselistener = voucherChooselistener;
	}

}
