/*
 * Holds a user profile: identity, contact details and bound accounts, two int flags, level, city,
 * counts and medals, all read-only through getters. It implements Parcelable, and writeToParcel
 * and the Parcel constructor must stay in lockstep. That covers the nested LevelBean and CityBean,
 * which are Parcelable themselves and go through writeParcelable, and the MedalBean list, which
 * goes through writeTypedList. Any new field has to be added at the same position in both methods.
 */
package com.welralix.pingping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A user. gender is "1" male / "2" female. Parcelable: it travels as the "userbean" extra and in
 * parcelable array lists.
 */
public class UserBean implements Parcelable {

    private String id;
    private String username;
    private String header;
    private String imgurl;
    private String gender;
    private String phonenum;
    private String qq;
    private String weixin;
    private String sina;
    /**
     * has_pwd and isselseat are ints, written with writeInt and read with readInt. Changing their
     * type means changing both parcel methods.
     */
    private int has_pwd;
    private int isselseat;
    private String countact;
    private LevelBean level;
    private CityBean city;
    private String trace_num;
    private String want_num;
    private String medal_rank_num;
    /**
     * The list is written with writeTypedList and rebuilt with MedalBean.CREATOR, so MedalBean
     * must be Parcelable and keep that CREATOR.
     */
    private List<MedalBean> medal_rank_list;
    private String max_medal_rank_level;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getHeader() {
        return header;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getGender() {
        return gender;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getSina() {
        return sina;
    }

    public int getHas_pwd() {
        return has_pwd;
    }

    public int getIsselseat() {
        return isselseat;
    }

    public String getCountact() {
        return countact;
    }

    public LevelBean getLevel() {
        return level;
    }

    public CityBean getCity() {
        return city;
    }

    public String getTrace_num() {
        return trace_num;
    }

    public String getWant_num() {
        return want_num;
    }

    public String getMedal_rank_num() {
        return medal_rank_num;
    }

    public List<MedalBean> getMedal_rank_list() {
        return medal_rank_list;
    }

    public String getMax_medal_rank_level() {
        return max_medal_rank_level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. The Parcel constructor reads the same nineteen values
        // in the same order, and a mismatch shifts every later field.
        dest.writeString(this.id);
        dest.writeString(this.username);
        dest.writeString(this.header);
        dest.writeString(this.imgurl);
        dest.writeString(this.gender);
        dest.writeString(this.phonenum);
        dest.writeString(this.qq);
        dest.writeString(this.weixin);
        dest.writeString(this.sina);
        dest.writeInt(this.has_pwd);
        dest.writeInt(this.isselseat);
        dest.writeString(this.countact);
        // writeParcelable records the object's class so readParcelable can recreate it. A null
        // level or city is written as null and read back as null.
        dest.writeParcelable(this.level, flags);
        dest.writeParcelable(this.city, flags);
        dest.writeString(this.trace_num);
        dest.writeString(this.want_num);
        dest.writeString(this.medal_rank_num);
        // writeTypedList writes only the elements' contents, not their class, so the reader must
        // supply MedalBean.CREATOR. A null list comes back as null.
        dest.writeTypedList(this.medal_rank_list);
        dest.writeString(this.max_medal_rank_level);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-arg
     * constructor.
     */
    public UserBean() {
    }

    /**
     * Reads in writeToParcel's order and is called from CREATOR.
     */
    protected UserBean(Parcel in) {
        this.id = in.readString();
        this.username = in.readString();
        this.header = in.readString();
        this.imgurl = in.readString();
        this.gender = in.readString();
        this.phonenum = in.readString();
        this.qq = in.readString();
        this.weixin = in.readString();
        this.sina = in.readString();
        this.has_pwd = in.readInt();
        this.isselseat = in.readInt();
        this.countact = in.readString();
        // The nested class's loader is passed so the framework can find LevelBean's CREATOR, and
        // likewise CityBean's on the next line.
        this.level = in.readParcelable(LevelBean.class.getClassLoader());
        this.city = in.readParcelable(CityBean.class.getClassLoader());
        this.trace_num = in.readString();
        this.want_num = in.readString();
        this.medal_rank_num = in.readString();
        this.medal_rank_list = in.createTypedArrayList(MedalBean.CREATOR);
        this.max_medal_rank_level = in.readString();
    }

    /**
     * The public static CREATOR that Android requires. It builds a UserBean from a Parcel and
     * allocates arrays of the requested size.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    /**
     * The user's level: level_i, its name and icon, the experience and what the next level needs.
     */
    public static class LevelBean implements Parcelable {
        /**
         * Every level value is a string, including the level number and the experience, so numeric
         * comparisons need parsing first.
         */
        private String level_i;
        private String name;
        private String level_img;
        private String experience;
        private String next_level;

        public String getLevel_i() {
            return level_i;
        }

        public String getName() {
            return name;
        }

        public String getLevel_img() {
            return level_img;
        }

        public String getExperience() {
            return experience;
        }

        public String getNext_level() {
            return next_level;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five strings, written in the exact order the LevelBean(Parcel) constructor reads
            // them.
            dest.writeString(this.level_i);
            dest.writeString(this.name);
            dest.writeString(this.level_img);
            dest.writeString(this.experience);
            dest.writeString(this.next_level);
        }

        public LevelBean() {
        }

        protected LevelBean(Parcel in) {
            this.level_i = in.readString();
            this.name = in.readString();
            this.level_img = in.readString();
            this.experience = in.readString();
            this.next_level = in.readString();
        }

        /**
         * Found through LevelBean's class loader when UserBean(Parcel) calls readParcelable.
         */
        public static final Parcelable.Creator<LevelBean> CREATOR = new Parcelable.Creator<LevelBean>() {
            @Override
            public LevelBean createFromParcel(Parcel source) {
                return new LevelBean(source);
            }

            @Override
            public LevelBean[] newArray(int size) {
                return new LevelBean[size];
            }
        };
    }

    /**
     * The user's city.
     */
    public static class CityBean implements Parcelable {
        /**
         * CityBean is also reused by UserInfoBean, so changing its fields affects both.
         */
        private String city_id;
        private String city_name;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two strings, in the order CityBean(Parcel) reads them.
            dest.writeString(this.city_id);
            dest.writeString(this.city_name);
        }

        public CityBean() {
        }

        protected CityBean(Parcel in) {
            this.city_id = in.readString();
            this.city_name = in.readString();
        }

        /**
         * Found through CityBean's class loader when UserBean(Parcel) unparcels the city.
         */
        public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable.Creator<CityBean>() {
            @Override
            public CityBean createFromParcel(Parcel source) {
                return new CityBean(source);
            }

            @Override
            public CityBean[] newArray(int size) {
                return new CityBean[size];
            }
        };
    }
}
