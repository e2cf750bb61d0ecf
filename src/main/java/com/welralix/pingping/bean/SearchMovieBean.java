/*
 * Holds one movie's search-result data: title, poster, watch and recommend flags, credits, vote
 * counts and percentages, and a list of newest accuse entries. It implements Parcelable so that it
 * can be passed between Android components. writeToParcel flattens the fields in a fixed order,
 * and the private Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.welralix.pingping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchMovieBean implements Parcelable{

	private int id;
	private String title;
	/**
	 * 已经看过
	 */
	private String iswatch;
	/**
	 * 想看
	 */
	private String wantwatch;
	//唯一标识
	private String movieid;
	/**
	 * 共同看过
	 */
	private String is_watch;
	/**
	 * 共同想看
	 */
	private String want_watch;
	private String poster;
	/**
	 * 是否添加到我的推荐
	 */
	private String is_recommend;
	/**
	 * 类型
	 */
	private String filmtype;
	private String age;//年份	
	private String actors;//演员
	private String directors;//导演
	/**
	 * The four int counters below default to 0 when they are never set, and that 0 is what gets
	 * parcelled.
	 */
	private int countjoin;//参评次数
	private int joinpercent;//支持率
	private int accusepercent;//反对率
	private int accusecount;
	
	/**
	 * This list is parcelled with writeSerializable, so at write time the list and every element
	 * in it must be Serializable, or Parcel throws.
	 */
	private ArrayList<DebunkListBean.DebunkBean> newaccuse;

	
	
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	

	public String getMovieid() {
		return movieid;
	}

	public void setMovieid(String movieid) {
		this.movieid = movieid;
	}

	public String getIswatch() {
		return iswatch;
	}

	public void setIswatch(String iswatch) {
		this.iswatch = iswatch;
	}

	public String getWantwatch() {
		return wantwatch;
	}

	public void setWantwatch(String wantwatch) {
		this.wantwatch = wantwatch;
	}

	public String getIs_watch() {
		return is_watch;
	}

	public void setIs_watch(String is_watch) {
		this.is_watch = is_watch;
	}

	public String getWant_watch() {
		return want_watch;
	}

	public void setWant_watch(String want_watch) {
		this.want_watch = want_watch;
	}

	public String getPoster() {
		return poster;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}

	public String getFilmtype() {
		return filmtype;
	}

	public void setFilmtype(String filmtype) {
		this.filmtype = filmtype;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public String getDirectors() {
		return directors;
	}

	public void setDirectors(String directors) {
		this.directors = directors;
	}

	

	public int getCountjoin() {
		return countjoin;
	}

	public void setCountjoin(int countjoin) {
		this.countjoin = countjoin;
	}

	public int getJoinpercent() {
		return joinpercent;
	}

	public void setJoinpercent(int joinpercent) {
		this.joinpercent = joinpercent;
	}

	public int getAccusepercent() {
		return accusepercent;
	}

	public void setAccusepercent(int accusepercent) {
		this.accusepercent = accusepercent;
	}

	

	public ArrayList<DebunkListBean.DebunkBean> getNewaccuse() {
		return newaccuse;
	}

	public void setNewaccuse(ArrayList<DebunkListBean.DebunkBean> newaccuse) {
		this.newaccuse = newaccuse;
	}

	public int getAccusecount() {
		return accusecount;
	}

	public void setAccusecount(int accusecount) {
		this.accusecount = accusecount;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the flattened form holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the wire format, and it differs from the declaration order: movieid
		// comes after directors, and accusecount comes before joinpercent. The Parcel constructor
		// must keep this exact sequence, or every later field is read into the wrong slot.
		dest.writeInt(this.id);
		dest.writeString(this.title);
		dest.writeString(this.iswatch);
		dest.writeString(this.wantwatch);
		dest.writeString(this.is_watch);
		dest.writeString(this.want_watch);
		dest.writeString(this.poster);
		dest.writeString(this.is_recommend);
		dest.writeString(this.filmtype);
		dest.writeString(this.age);
		dest.writeString(this.actors);
		dest.writeString(this.directors);
		dest.writeString(this.movieid);
		dest.writeInt(this.countjoin);
		dest.writeInt(this.accusecount);
		dest.writeInt(this.joinpercent);
		dest.writeInt(this.accusepercent);
		dest.writeSerializable(this.newaccuse);
	}

	public SearchMovieBean() {
	}

	/**
	 * Reads each value in the order writeToParcel wrote it. Adding a field means adding it at the
	 * same position in both methods.
	 */
	private SearchMovieBean(Parcel in) {
		this.id = in.readInt();
		this.title = in.readString();
		this.iswatch = in.readString();
		this.wantwatch = in.readString();
		this.is_watch = in.readString();
		this.want_watch = in.readString();
		this.poster = in.readString();
		this.is_recommend = in.readString();
		this.filmtype = in.readString();
		this.age = in.readString();
		this.actors = in.readString();
		this.directors = in.readString();
		this.movieid = in.readString();
		this.countjoin = in.readInt();
		this.accusecount = in.readInt();
		this.joinpercent = in.readInt();
		this.accusepercent = in.readInt();
		// The cast is unchecked. A null list round-trips as null, so callers of getNewaccuse must
		// handle null.
		this.newaccuse = (ArrayList<DebunkListBean.DebunkBean>) in.readSerializable();
	}

	/**
	 * Android finds this public static field named CREATOR by reflection when it unparcels, so its
	 * name and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<SearchMovieBean> CREATOR = new Parcelable.Creator<SearchMovieBean>() {
		@Override
		public SearchMovieBean createFromParcel(Parcel source) {
			return new SearchMovieBean(source);
		}

		@Override
		public SearchMovieBean[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null.
			return new SearchMovieBean[size];
		}
	};
}
