/*
 * Callback contract for passing an entered cdkey string to its handler.
 */
package com.welralix.pingping.interfaces;

public interface ActivateListener {
	public void cdkeyActivate(String cdkey);
}
