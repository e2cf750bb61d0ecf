/*
 * Callback contract for handing the VoucherBean the user picked to a listener.
 */
package com.welralix.pingping.interfaces;

import com.welralix.pingping.bean.VoucherBean;

public interface VoucherChooseListener {
	public void chooseVoucher(VoucherBean voucherBean);
}
