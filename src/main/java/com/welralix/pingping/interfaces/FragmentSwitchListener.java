/*
 * Declares one no-argument callback, switchSquare2Home, for requesting a screen switch.
 */
package com.welralix.pingping.interfaces;

public interface FragmentSwitchListener {

    void switchSquare2Home();
}
