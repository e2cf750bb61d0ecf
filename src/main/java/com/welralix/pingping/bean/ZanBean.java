/*
 * Holds the name of one user who liked something, and implements Parcelable so these entries can
 * be passed between Android components.
 */
package com.welralix.pingping.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user who liked a trace.
 */
public class ZanBean implements Parcelable {

    private String name;

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field written, and the Parcel constructor reads it back, so a new field
        // must be added to both in the same order.
        dest.writeString(this.name);
    }

    public ZanBean() {
    }

    protected ZanBean(Parcel in) {
        this.name = in.readString();
    }

    public static final Parcelable.Creator<ZanBean> CREATOR = new Parcelable.Creator<ZanBean>() {
        @Override
        public ZanBean createFromParcel(Parcel source) {
            return new ZanBean(source);
        }

        @Override
        public ZanBean[] newArray(int size) {
            return new ZanBean[size];
        }
    };
}
