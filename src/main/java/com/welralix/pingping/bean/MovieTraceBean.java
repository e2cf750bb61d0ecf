/*
 * Groups a user's traces under one score or filmtype heading and defines TraceBean and PicBean,
 * the two nested types that can cross Android component boundaries as Parcels. The outer
 * MovieTraceBean is not Parcelable, so only single traces travel. A trace carries its PicBean
 * pictures and its ZanBean, TagBean, FilmTypeBean and MedalBean lists, each rebuilt through that
 * type's own CREATOR. In each Parcelable, writeToParcel and the Parcel constructor must handle the
 * fields in the same order with paired calls.
 */
package com.welralix.pingping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Traces of one group of a user: the group's score (list_by_score) or film type (list_by_type),
 * how many movies, and the traces.
 */
public class MovieTraceBean {

    private int score;
    private String filmtype;
    /**
     * movie_num is a String and nothing here ties it to traces.size().
     */
    private String movie_num;
    private List<TraceBean> traces;

    public int getScore() {
        return score;
    }

    public String getFilmtype() {
        return filmtype;
    }

    public String getMovie_num() {
        return movie_num;
    }

    public List<TraceBean> getTraces() {
        return traces;
    }

    /**
     * One trace (a note on a movie). Parcelable: it travels as the "movie_trace_bean" extra.
     * isUp is set by the client after a like. replys are parcelled as Serializable values.
     */
    public static class TraceBean implements Parcelable {
        private String tid;
        private String uid;
        private String movie_id;
        private String movie_title;
        private String title;
        private String poster;
        private String age;
        private String index;
        private String score;
        private String message;
        /**
         * pics holds the full picture list and pic_one a single picture, and they are parcelled
         * differently. pics is written as a typed list with no class names; pic_one is written
         * with its class name.
         */
        private List<PicBean> pics;
        private PicBean pic_one;
        private String createdate;
        private String reply_num;
        private String zan_num;
        private List<ZanBean> zans;
        private List<ReplyBean> replys;
        private List<TagBean> tags;
        private List<TagBean> focuses;
        private List<FilmTypeBean> filmtypes;
        /**
         * ismine and is_mine are two separate int fields, each parcelled on its own, so callers
         * must read whichever one their data fills.
         */
        private int ismine;
        private int is_mine;
        private String header;
        private String username;
        private String user_level_img;
        private List<MedalBean> medal_rank_list;
        /**
         * medal_rank_num is text and is set apart from medal_rank_list, so it need not match the
         * list's size.
         */
        private String medal_rank_num;
        private String max_medal_rank_level;
        private String share_url;
        private boolean isUp;

        public String getTid() {
            return tid;
        }

        public String getUid() {
            return uid;
        }

        public String getMovie_id() {
            return movie_id;
        }

        public String getMovie_title() {
            return movie_title;
        }

        public String getTitle() {
            return title;
        }

        public String getPoster() {
            return poster;
        }

        public String getAge() {
            return age;
        }

        public String getIndex() {
            return index;
        }

        public String getScore() {
            return score;
        }

        public String getMessage() {
            return message;
        }

        public List<PicBean> getPics() {
            return pics;
        }

        public PicBean getPic_one() {
            return pic_one;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getReply_num() {
            return reply_num;
        }

        public String getZan_num() {
            return zan_num;
        }

        /**
         * Stores the count as given. Because zan_num is a String, changing it by one means the
         * caller parses it, adjusts it and formats it back, e.g. "12" becomes "13".
         */
        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        public List<ZanBean> getZans() {
            return zans;
        }

        public List<ReplyBean> getReplys() {
            return replys;
        }

        public List<TagBean> getTags() {
            return tags;
        }

        public List<TagBean> getFocuses() {
            return focuses;
        }

        public List<FilmTypeBean> getFilmtypes() {
            return filmtypes;
        }

        public int getIsmine() {
            return ismine;
        }

        public int getIs_mine() {
            return is_mine;
        }

        public String getHeader() {
            return header;
        }

        public String getUsername() {
            return username;
        }

        public String getUser_level_img() {
            return user_level_img;
        }

        public List<MedalBean> getMedal_rank_list() {
            return medal_rank_list;
        }

        public String getMedal_rank_num() {
            return medal_rank_num;
        }

        public String getMax_medal_rank_level() {
            return max_medal_rank_level;
        }

        public String getShare_url() {
            return share_url;
        }

        public boolean isUp() {
            return isUp;
        }

        public void setIsUp(boolean isUp) {
            this.isUp = isUp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tid);
            dest.writeString(this.uid);
            dest.writeString(this.movie_id);
            dest.writeString(this.movie_title);
            dest.writeString(this.title);
            dest.writeString(this.poster);
            dest.writeString(this.age);
            dest.writeString(this.index);
            dest.writeString(this.score);
            dest.writeString(this.message);
            // writeTypedList writes the size and then each element's own fields. A null list is
            // written as a marker that createTypedArrayList turns back into null, not into an
            // empty list.
            dest.writeTypedList(this.pics);
            // writeParcelable also records PicBean's class name, which is why the reading side
            // must supply a class loader that can find PicBean.
            dest.writeParcelable(this.pic_one, flags);
            dest.writeString(this.createdate);
            dest.writeString(this.reply_num);
            dest.writeString(this.zan_num);
            dest.writeTypedList(this.zans);
            // Unlike the typed lists around it, writeList writes each element with its own type
            // tag. The reading side therefore needs ReplyBean's class loader to rebuild the
            // elements.
            dest.writeList(this.replys);
            dest.writeTypedList(this.tags);
            dest.writeTypedList(this.focuses);
            dest.writeTypedList(this.filmtypes);
            dest.writeInt(this.ismine);
            dest.writeInt(this.is_mine);
            dest.writeString(this.header);
            dest.writeString(this.username);
            dest.writeString(this.user_level_img);
            dest.writeTypedList(this.medal_rank_list);
            dest.writeString(this.medal_rank_num);
            dest.writeString(this.max_medal_rank_level);
            dest.writeString(this.share_url);
            // The boolean is written as one byte, 1 for true and 0 for false; the constructor
            // treats any nonzero byte as true.
            dest.writeByte(this.isUp ? (byte) 1 : (byte) 0);
        }

        public TraceBean() {
        }

        /**
         * The annotation covers readArrayList, which returns a raw ArrayList assigned to
         * List<ReplyBean> without any check of the element types.
         */
        @SuppressWarnings("unchecked")
        protected TraceBean(Parcel in) {
            this.tid = in.readString();
            this.uid = in.readString();
            this.movie_id = in.readString();
            this.movie_title = in.readString();
            this.title = in.readString();
            this.poster = in.readString();
            this.age = in.readString();
            this.index = in.readString();
            this.score = in.readString();
            this.message = in.readString();
            this.pics = in.createTypedArrayList(PicBean.CREATOR);
            // pic_one comes back null if it was null when written; otherwise the class name stored
            // by writeParcelable is resolved through PicBean's class loader.
            this.pic_one = in.readParcelable(PicBean.class.getClassLoader());
            this.createdate = in.readString();
            this.reply_num = in.readString();
            this.zan_num = in.readString();
            this.zans = in.createTypedArrayList(ZanBean.CREATOR);
            this.replys = in.readArrayList(ReplyBean.class.getClassLoader());
            this.tags = in.createTypedArrayList(TagBean.CREATOR);
            this.focuses = in.createTypedArrayList(TagBean.CREATOR);
            this.filmtypes = in.createTypedArrayList(FilmTypeBean.CREATOR);
            this.ismine = in.readInt();
            this.is_mine = in.readInt();
            this.header = in.readString();
            this.username = in.readString();
            this.user_level_img = in.readString();
            this.medal_rank_list = in.createTypedArrayList(MedalBean.CREATOR);
            this.medal_rank_num = in.readString();
            this.max_medal_rank_level = in.readString();
            this.share_url = in.readString();
            this.isUp = in.readByte() != 0;
        }

        /**
         * Each createFromParcel call builds a new TraceBean. A change made with setIsUp or
         * setZan_num on an unparcelled copy therefore never reaches the object that was written.
         */
        public static final Parcelable.Creator<TraceBean> CREATOR = new Parcelable.Creator<TraceBean>() {
            @Override
            public TraceBean createFromParcel(Parcel source) {
                return new TraceBean(source);
            }

            @Override
            public TraceBean[] newArray(int size) {
                return new TraceBean[size];
            }
        };
    }

    /**
     * A picture of a trace; width_height is "WxH".
     */
    public static class PicBean implements Parcelable {
        private String url;
        /**
         * width_height stays one String, so callers split it themselves, e.g. "800x600" splits at
         * the x into 800 and 600.
         */
        private String width_height;

        public String getUrl() {
            return url;
        }

        public String getWidth_height() {
            return width_height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.width_height);
        }

        public PicBean() {
        }

        protected PicBean(Parcel in) {
            this.url = in.readString();
            this.width_height = in.readString();
        }

        /**
         * TraceBean uses this CREATOR in createTypedArrayList for pics.
         */
        public static final Parcelable.Creator<PicBean> CREATOR = new Parcelable.Creator<PicBean>() {
            @Override
            public PicBean createFromParcel(Parcel source) {
                return new PicBean(source);
            }

            @Override
            public PicBean[] newArray(int size) {
                return new PicBean[size];
            }
        };
    }
}
