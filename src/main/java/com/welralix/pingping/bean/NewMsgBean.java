/*
 * Parcelable holder of three int values, named home, square and recommend, that can travel between
 * components in an Intent or Bundle.
 */
package com.welralix.pingping.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 最新消息实体类
 */

public class NewMsgBean implements Parcelable {
    /**
     * Ints default to 0, so a bean built with the no-arg constructor reports 0 for all three until
     * set.
     */
    private int home;
    private int square;
    private int recommend;

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public int getSquare() {
        return square;
    }

    public void setSquare(int square) {
        this.square = square;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written in the order home, square, recommend, and the Parcel constructor must
        // read them in that same order.
        dest.writeInt(this.home);
        dest.writeInt(this.square);
        dest.writeInt(this.recommend);
    }

    public NewMsgBean() {
    }

    protected NewMsgBean(Parcel in) {
        this.home = in.readInt();
        this.square = in.readInt();
        this.recommend = in.readInt();
    }

    /**
     * Parcelable needs this so Android can rebuild a NewMsgBean from a Parcel or allocate arrays
     * of them.
     */
    public static final Parcelable.Creator<NewMsgBean> CREATOR = new Parcelable.Creator<NewMsgBean>() {
        @Override
        public NewMsgBean createFromParcel(Parcel source) {
            return new NewMsgBean(source);
        }

        @Override
        public NewMsgBean[] newArray(int size) {
            return new NewMsgBean[size];
        }
    };
}
