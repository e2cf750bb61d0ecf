/*
 * Holds a film type's name and icon url and can be written to and rebuilt from an Android Parcel,
 * so it can travel inside a Bundle or Intent. CREATOR is the platform's entry point for rebuilding
 * single instances and arrays; MovieTraceBean.TraceBean uses it to read its filmtypes list.
 */
package com.welralix.pingping.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A film type: its name and the url of its icon.
 */
public class FilmTypeBean implements Parcelable {

    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, name then img; swapping one side would put
        // the icon url into name.
        dest.writeString(this.name);
        dest.writeString(this.img);
    }

    public FilmTypeBean() {
    }

    protected FilmTypeBean(Parcel in) {
        this.name = in.readString();
        this.img = in.readString();
    }

    public static final Parcelable.Creator<FilmTypeBean> CREATOR = new Parcelable.Creator<FilmTypeBean>() {
        @Override
        public FilmTypeBean createFromParcel(Parcel source) {
            return new FilmTypeBean(source);
        }

        @Override
        public FilmTypeBean[] newArray(int size) {
            return new FilmTypeBean[size];
        }
    };
}
