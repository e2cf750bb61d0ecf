/*
 * Callback carrying the locationId of a want-list item to remove.
 */
package com.welralix.pingping.interfaces;

public interface MTWantRemoveListener {

	void removeWantItem(String locationId);
}
