/*
 * Parcelable holder of one medal's progress data. It carries a rank name and image, a film type
 * name, a trace count, the trace count and user level needed for the next rank, and two int
 * reached values. writeToParcel and the Parcel constructor must handle fields in the same order,
 * and CREATOR lets Android rebuild instances passed through an Intent or Bundle.
 */
package com.welralix.pingping.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MedalBean implements Parcelable {

    /**
     * The next-step requirements are Strings, so any comparison with the int reached fields must
     * parse them first.
     */
    private String to_next_need_trace_num;
    private String to_next_need_user_level;
    private String medal_rank_name;
    /**
     * Primitive ints default to 0 and cannot be null, unlike the String fields.
     */
    private int trace_reached;
    private int user_level_reached;
    private String film_type_name;
    private String trace_num;
    private String medal_rank_img;


    public String getTo_next_need_trace_num() {
        return to_next_need_trace_num;
    }

    public void setTo_next_need_trace_num(String to_next_need_trace_num) {
        this.to_next_need_trace_num = to_next_need_trace_num;
    }

    public String getTo_next_need_user_level() {
        return to_next_need_user_level;
    }

    public void setTo_next_need_user_level(String to_next_need_user_level) {
        this.to_next_need_user_level = to_next_need_user_level;
    }

    public String getMedal_rank_name() {
        return medal_rank_name;
    }

    public void setMedal_rank_name(String medal_rank_name) {
        this.medal_rank_name = medal_rank_name;
    }

    public String getFilm_type_name() {
        return film_type_name;
    }

    public void setFilm_type_name(String film_type_name) {
        this.film_type_name = film_type_name;
    }
    public String getTrace_num() {
        return trace_num;
    }

    public void setTrace_num(String trace_num) {
        this.trace_num = trace_num;
    }

    public String getMedal_rank_img() {
        return medal_rank_img;
    }

    public void setMedal_rank_img(String medal_rank_img) {
        this.medal_rank_img = medal_rank_img;
    }

    public int getTrace_reached() {
        return trace_reached;
    }

    public void setTrace_reached(int trace_reached) {
        this.trace_reached = trace_reached;
    }

    public int getUser_level_reached() {
        return user_level_reached;
    }

    public void setUser_level_reached(int user_level_reached) {
        this.user_level_reached = user_level_reached;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel format: to_next_need_trace_num, to_next_need_user_level,
        // medal_rank_name, the two ints, then film_type_name, trace_num and medal_rank_img. A new
        // field must go in the same position in the Parcel constructor.
        dest.writeString(this.to_next_need_trace_num);
        dest.writeString(this.to_next_need_user_level);
        dest.writeString(this.medal_rank_name);
        dest.writeInt(this.trace_reached);
        dest.writeInt(this.user_level_reached);
        dest.writeString(this.film_type_name);
        dest.writeString(this.trace_num);
        dest.writeString(this.medal_rank_img);
    }

    public MedalBean() {
    }

    protected MedalBean(Parcel in) {
        // Reads mirror writeToParcel exactly. Swapping two reads would put values into the wrong
        // fields or read ints as strings.
        this.to_next_need_trace_num = in.readString();
        this.to_next_need_user_level = in.readString();
        this.medal_rank_name = in.readString();
        this.trace_reached = in.readInt();
        this.user_level_reached = in.readInt();
        this.film_type_name = in.readString();
        this.trace_num = in.readString();
        this.medal_rank_img = in.readString();
    }

    public static final Parcelable.Creator<MedalBean> CREATOR = new Parcelable.Creator<MedalBean>() {
        @Override
        public MedalBean createFromParcel(Parcel source) {
            return new MedalBean(source);
        }

        @Override
        public MedalBean[] newArray(int size) {
            return new MedalBean[size];
        }
    };
}
