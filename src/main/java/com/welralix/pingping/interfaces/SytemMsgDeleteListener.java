/*
 * Callbacks for choosing and deleting system message items, each passing msgCount.
 */
package com.welralix.pingping.interfaces;

public interface SytemMsgDeleteListener {

	void chooseItem(int msgCount);

	void deleteItem(int msgCount);

}
