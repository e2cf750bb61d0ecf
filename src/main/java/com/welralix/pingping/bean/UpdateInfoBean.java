/*
 * Carries the result of an action that may raise the user's level or medal ranks, with the score
 * added. It implements Parcelable. writeToParcel writes the user level, the score, the level-up
 * flag and then the medal list. The protected constructor, reached through CREATOR, reads them
 * back in the same order. The two nested Parcelable classes flatten their own four string fields
 * through their own writeToParcel and CREATOR.
 */
package com.welralix.pingping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UpdateInfoBean implements Parcelable{

	
	//user_new_level		用户新级别
	private UserNewLevel user_new_level;
	/**
	 * 	用户新级别中的字段
	 * (level)	级别
	 * (level_i)	级别标识
	 * (level_img)	级别的图标
	 * (level_img_old)	旧级别图标
	 */
	//medal_new_level	array		徽章等级提升提示
	private List<MedalNewLevel> medal_new_level = new ArrayList<MedalNewLevel>();
	/**
	 * (medal_rank_new_level)	      徽章现在类型 
	 * (filmtype)	影片类型
	 * (medal_rank_img)	徽章新图标
	 * (medal_rank_img_old)	徽章旧图标
	 */
	
	//medal_level_up	integer		等级是否上升
	private int medal_level_up;
	//add_score		添加的积分
	private String add_score;

	public String getAdd_score() {
		return add_score;
	}

	public void setAdd_score(String add_score) {
		this.add_score = add_score;
	}

	public UserNewLevel getUser_new_level() {
		return user_new_level;
	}

	public void setUser_new_level(UserNewLevel user_new_level) {
		this.user_new_level = user_new_level;
	}

	/**
	 * Stored as a plain int. This class gives no meaning to particular values.
	 */
	public int getMedal_level_up() {
		return medal_level_up;
	}

	public void setMedal_level_up(int medal_level_up) {
		this.medal_level_up = medal_level_up;
	}

	/**
	 * Starts as an empty list, but after unparcelling it is whatever createTypedArrayList built. A
	 * null list written by writeTypedList comes back as null.
	 */
	public List<MedalNewLevel> getMedal_new_level() {
		return medal_new_level;
	}

	public void setMedal_new_level(List<MedalNewLevel> medal_new_level) {
		this.medal_new_level = medal_new_level;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records the class name before the contents, so a null user_new_level is
		// written and read back as null. The nested write gets the constant 0 as its flags, not
		// the flags argument.
		dest.writeParcelable(this.user_new_level, 0);
		dest.writeString(this.add_score);
		dest.writeInt(this.medal_level_up);
		// writeTypedList stores the element count and then each element's own fields without class
		// names. The reader must therefore supply MedalNewLevel.CREATOR to rebuild them.
		dest.writeTypedList(medal_new_level);
	}

	public UpdateInfoBean() {
	}

	/**
	 * Mirrors the write order exactly. Reordering either side would misread every later value.
	 */
	protected UpdateInfoBean(Parcel in) {
		// The class loader of UserNewLevel is needed to resolve the class name that
		// writeParcelable stored.
		this.user_new_level = in.readParcelable(UserNewLevel.class.getClassLoader());
		this.add_score = in.readString();
		this.medal_level_up = in.readInt();
		this.medal_new_level = in.createTypedArrayList(MedalNewLevel.CREATOR);
	}

	public static final Parcelable.Creator<UpdateInfoBean> CREATOR = new Parcelable.Creator<UpdateInfoBean>() {
		@Override
		public UpdateInfoBean createFromParcel(Parcel source) {
			return new UpdateInfoBean(source);
		}

		@Override
		public UpdateInfoBean[] newArray(int size) {
			return new UpdateInfoBean[size];
		}
	};


	/**
	 * One medal whose rank changed, with its film type and the new and old rank images. It is
	 * parcelled as four strings in declaration order.
	 */
	public static class MedalNewLevel implements Parcelable {
		private String medal_rank_new_level;	//徽章现在类型

		private String filmtype;
		private String medal_rank_img;
		private String medal_rank_img_old;

		public String getMedal_rank_new_level() {
			return medal_rank_new_level;
		}

		public void setMedal_rank_new_level(String medal_rank_new_level) {
			this.medal_rank_new_level = medal_rank_new_level;
		}

		public String getFilmtype() {
			return filmtype;
		}

		public void setFilmtype(String filmtype) {
			this.filmtype = filmtype;
		}

		public String getMedal_rank_img() {
			return medal_rank_img;
		}

		public void setMedal_rank_img(String medal_rank_img) {
			this.medal_rank_img = medal_rank_img;
		}

		public String getMedal_rank_img_old() {
			return medal_rank_img_old;
		}

		public void setMedal_rank_img_old(String medal_rank_img_old) {
			this.medal_rank_img_old = medal_rank_img_old;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.medal_rank_new_level);
			dest.writeString(this.filmtype);
			dest.writeString(this.medal_rank_img);
			dest.writeString(this.medal_rank_img_old);
		}

		public MedalNewLevel() {
		}

		/**
		 * Reads the four strings in the order writeToParcel wrote them.
		 */
		protected MedalNewLevel(Parcel in) {
			this.medal_rank_new_level = in.readString();
			this.filmtype = in.readString();
			this.medal_rank_img = in.readString();
			this.medal_rank_img_old = in.readString();
		}
		/**
		 * The outer class's constructor uses this CREATOR through createTypedArrayList to rebuild
		 * each list element.
		 */
		public static final Creator<MedalNewLevel> CREATOR = new Creator<MedalNewLevel>() {
			@Override
			public MedalNewLevel createFromParcel(Parcel source) {
				return new MedalNewLevel(source);
			}

			@Override
			public MedalNewLevel[] newArray(int size) {
				return new MedalNewLevel[size];
			}
		};
	}

	/**
	 * The user's new level, its identifier and the new and old level icons. It is parcelled as
	 * four strings in declaration order.
	 */
	public static class UserNewLevel implements Parcelable {
		private String level;			//	string	级别
		private String level_i;			//	string	级别标识
		private String level_img;		//	string	级别的图标
		private String level_img_old;	//	string	旧级别图标

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public String getLevel_i() {
			return level_i;
		}

		public void setLevel_i(String level_i) {
			this.level_i = level_i;
		}

		public String getLevel_img() {
			return level_img;
		}

		public void setLevel_img(String level_img) {
			this.level_img = level_img;
		}

		public String getLevel_img_old() {
			return level_img_old;
		}

		public void setLevel_img_old(String level_img_old) {
			this.level_img_old = level_img_old;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.level);
			dest.writeString(this.level_i);
			dest.writeString(this.level_img);
			dest.writeString(this.level_img_old);
		}

		public UserNewLevel() {
		}

		/**
		 * Reads the four strings in the same order writeToParcel wrote them.
		 */
		protected UserNewLevel(Parcel in) {
			this.level = in.readString();
			this.level_i = in.readString();
			this.level_img = in.readString();
			this.level_img_old = in.readString();
		}
		/**
		 * Parcel.readParcelable finds this field by reflection after resolving the stored class
		 * name.
		 */
		public static final Creator<UserNewLevel> CREATOR = new Creator<UserNewLevel>() {
			@Override
			public UserNewLevel createFromParcel(Parcel source) {
				return new UserNewLevel(source);
			}

			@Override
			public UserNewLevel[] newArray(int size) {
				return new UserNewLevel[size];
			}
		};
	}
	
	
}
