/*
 * Callback contract through which CityPopWindow reports the id of the tapped city.
 */
package com.welralix.pingping.interfaces;

public interface ChooseCityListener {
	public void onCityChoose(String cityId);
}
