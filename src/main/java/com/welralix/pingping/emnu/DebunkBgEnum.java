/*
 * Three named background colours, each keeping its hex string and the packed int that
 * Color.parseColor yields from it once, when the constant is created.
 */
package com.welralix.pingping.emnu;

import android.graphics.Color;

public enum DebunkBgEnum {
    ORANGE("#FA9D4D"), RED("#DC5563"), YELLOWISH("#B1BC39");
    public String colorStr;
    public int color;

    private DebunkBgEnum(String colorStr) {
        this.colorStr = colorStr;
        color = Color.parseColor(colorStr);
    }

}
