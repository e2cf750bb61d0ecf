/*
 * Holds one tag: its id, a separate tag_id, its name, its type and an ismine flag. It implements
 * Parcelable so tags can travel between Android components. The three-argument constructor builds
 * a tag locally and leaves tag_id and type null. ismine is the only field that can be set after
 * construction.
 */
package com.welralix.pingping.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag of a trace. ismine is 1 when the user chose it; type "cele" marks a star's name.
 */
public class TagBean implements Parcelable {

    private String id;
    private String tag_id;
    private String name;
    private String type;
    private int ismine;

    public TagBean() {
    }

    public TagBean(String id, String name, int ismine) {
        this.id = id;
        this.name = name;
        this.ismine = ismine;
    }

    public String getId() {
        return id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getIsmine() {
        return ismine;
    }

    public void setIsmine(int ismine) {
        this.ismine = ismine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format. The Parcel constructor must read the same five
        // values in the same order, or every later field shifts.
        dest.writeString(this.id);
        dest.writeString(this.tag_id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeInt(this.ismine);
    }

    /**
     * Reads in writeToParcel's order, and a null string written there comes back as null.
     */
    protected TagBean(Parcel in) {
        this.id = in.readString();
        this.tag_id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.ismine = in.readInt();
    }

    /**
     * Android needs this public static CREATOR to rebuild TagBean objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<TagBean> CREATOR = new Parcelable.Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel source) {
            return new TagBean(source);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };
}
