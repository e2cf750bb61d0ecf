/*
 * Callback contract reporting a cdkey whose activation succeeded, with its ActivationBean.
 */
package com.welralix.pingping.interfaces;

import com.welralix.pingping.bean.ActivationBean;

public interface ActivateSuccessListener {
	public void activateSuccess(String cdkey, ActivationBean bean);
}
