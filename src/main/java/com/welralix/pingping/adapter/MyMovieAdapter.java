/*
 * Shows movies as rows of three posters, cycling through three row layouts: one large poster with
 * two small ones beside it, the mirror of that, and three equal posters. getCount turns the movie
 * count into a row count, and getItemViewType picks a layout from the row number. getView inflates
 * or reuses a holder, slices that row's movies with getItemData, and loads each poster at a size
 * derived from the screen width.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieBean;
import com.welralix.pingping.interfaces.ImageMatchUtil;

import java.util.ArrayList;
import java.util.List;

public class MyMovieAdapter extends VBaseAdapter<MovieBean>{

	/**
	 * Movies per row. getItemData also uses the literal 3 and each holder binds exactly three
	 * views, so all of these must change together.
	 */
	private int picCount = 3;
	/**
	 * These type values are the case labels getView switches on, so they must stay 1, 2 and 3 or
	 * be matched by new cases.
	 */
	private int LeftPlus = 1;
	private int RightPlus = 2;
	private int AllEqual = 3;

	public MyMovieAdapter(Context mContext) {
		super(mContext);
	}

	public MyMovieAdapter(Context mContext, List<MovieBean> datas) {
		super(mContext, datas);
	}
	
	@Override
	public int getCount() {
		int count = 0;
		if (datas != null && datas.size() > 0) {
			int dataSize = datas.size();
			count = dataSize / picCount;
			// Rounds up: 7 movies give 7/3 = 2 with remainder 1, so 3 rows. Null or empty data
			// gives 0.
			count = (dataSize % picCount == 0 ? count : (count + 1));
		}
		return count;
	}

	@Override
	public int getViewTypeCount() {
		// Every value from getItemViewType must be below this count, so 4 leaves room for the
		// highest type, 3.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		// Layouts repeat every nine rows, in blocks of three. Row 10 gives 10 % 9 = 1, the
		// left-large layout; row 13 gives 4, the right-large layout.
		switch (position % 9) {
		case 0:
		case 1:
		case 2:
			return LeftPlus;
		case 3:
		case 4:
		case 5:
			return RightPlus;
		case 6:
		case 7:
		case 8:
			return AllEqual;
		default:
			return LeftPlus;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		// Sizes are computed only here, once per inflated view, and stay on the tagged holder for
		// every later reuse.
		if (convertView == null) {
			switch (type) {
			case 1:
				convertView = mInflater.inflate(R.layout.adapter_mymovie_leftplus, parent, false);
				holder1 = new ViewHolder1(convertView);
				// Integer math truncates the height last: a width of 1080 gives 720 wide,
				// 720*35/22 = 1145 high; the two small posters get half, 360 x 572.
				holder1.leftPosterWidth = MainApplication.screenWidth / 3 * 2;
				holder1.leftPosterHeight = holder1.leftPosterWidth * 35 / 22;
				holder1.rightPosterWidth = holder1.leftPosterWidth / 2;
				holder1.rightPosterHeight = holder1.leftPosterHeight / 2;
				convertView.setTag(holder1);
				break;
			case 2:
				convertView = mInflater.inflate(R.layout.adapter_mymovie_rightplus, parent, false);
				holder2 = new ViewHolder2(convertView);
				holder2.rightPosterWidth = MainApplication.screenWidth / 3 * 2;
				holder2.rightPosterHeight = holder2.rightPosterWidth * 35 / 22;
				holder2.leftPosterWidth = holder2.rightPosterWidth / 2;
				holder2.leftPosterHeight = holder2.rightPosterHeight / 2;
				convertView.setTag(holder2);
				break;
			case 3:
				convertView = mInflater.inflate(R.layout.adapter_mymovie_equal, parent, false);
				holder3 = new ViewHolder3(convertView);
				// 1080/3 = 360 wide, 360*35 = 12600, divided by 22 = 572 high.
				holder3.middlePosterWidth = MainApplication.screenWidth / 3;
				holder3.middlePosterHeight = holder3.middlePosterWidth * 35 / 22;
				convertView.setTag(holder3);
				break;
			}
		} else {
			// The list hands back a recycled view only for a row of the same view type, so the
			// tag's holder class matches this cast.
			switch (type) {
			case 1:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case 2:
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			case 3:
				holder3 = (ViewHolder3) convertView.getTag();
				break;
			}
		}
		int size = getItemData(position).size();
		List<MovieBean> movieBeanList = getItemData(position);
		switch (type) {
			case 1:
				for (int i = 0; i < size; i++) {
					// Slot 0 gets the large size and the others the small one. In the right-large
					// case the field names swap, so rightPosterWidth is the large size there.
					if (i == 0) {
						mImageLoader.displayImage(movieBeanList.get(i).getPoster(),
								holder1.myLeftMovieList.get(i), options,
								new ImageMatchUtil(holder1.leftPosterWidth, holder1.leftPosterHeight));
					} else {
						mImageLoader.displayImage(movieBeanList.get(i).getPoster(),
								holder1.myLeftMovieList.get(i), options,
								new ImageMatchUtil(holder1.rightPosterWidth, holder1.rightPosterHeight));
					}
				}
				// A short last row still has three views, which may show a recycled row's posters,
				// so the slots from size onward are blanked.
				clearSlots(holder1.myLeftMovieList, size);
				break;
			case 2:
				for (int i = 0; i < size; i++) {
					if (i == 0) {
						mImageLoader.displayImage(movieBeanList.get(i).getPoster(),
								holder2.myRightMovieList.get(i), options,
								new ImageMatchUtil(holder2.rightPosterWidth, holder2.rightPosterHeight));
					} else {
						mImageLoader.displayImage(movieBeanList.get(i).getPoster(),
								holder2.myRightMovieList.get(i), options,
								new ImageMatchUtil(holder2.leftPosterWidth, holder2.leftPosterHeight));
					}
				}
				clearSlots(holder2.myRightMovieList, size);
				break;
			case 3:
				for (int i = 0; i < size; i++) {
					mImageLoader.displayImage(movieBeanList.get(i).getPoster(),
							holder3.myMidlleMovieList.get(i), options,
							new ImageMatchUtil(holder3.middlePosterWidth, holder3.middlePosterHeight));
				}
				clearSlots(holder3.myMidlleMovieList, size);
				break;
		}
		return convertView;
	}

	/**
	 * Hands the loader a null URI for each view from index from to the end of the list, replacing
	 * the image a recycled row showed there. With from = 3 it does nothing.
	 */
	private void clearSlots(List<ImageView> views, int from) {
		for (int i = from; i < views.size(); i++) {
			mImageLoader.displayImage(null, views.get(i), options);
		}
	}

	private List<MovieBean> getItemData(int position) {
		List<MovieBean> movieBeanList = new ArrayList<MovieBean>();
		// Row position starts at movie position*3. With 7 movies, row 2 starts at 6, and the loop
		// adds only index 6 before the test 7 < 7 ends it.
		if (position * 3 < datas.size()) {
			// the last row may hold fewer than picCount movies
			for (int i = 0; i < picCount && position * 3 + i < datas.size(); i++) {
				movieBeanList.add(datas.get(position * 3 + i));
			}
		} else {
			int overSize = position * 3 - datas.size();
			if (overSize > 0 && overSize < 3) {
				int i = 0;
				if (i < overSize) {
					movieBeanList.add(datas.get(position * 3 + i));
				}
			}
		}
		return movieBeanList;
	}

	/**
	 * Left-large holder. getView fills its sizes at inflation; slot 0 uses the left size, while
	 * slots 1 and 2 use the right size.
	 */
	static class ViewHolder1 {
		@Bind({R.id.mymovie_left_1, R.id.mymovie_left_2, R.id.mymovie_left_3})
		List<ImageView> myLeftMovieList;
		int leftPosterWidth = 0;
		int rightPosterWidth = 0;
		int leftPosterHeight = 0;
		int rightPosterHeight = 0;

		ViewHolder1(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolder2 {
		@Bind({R.id.mymovie_right_1, R.id.mymovie_right_2, R.id.mymovie_right_3})
		List<ImageView> myRightMovieList;
		int leftPosterWidth = 0;
		int rightPosterWidth = 0;
		int leftPosterHeight = 0;
		int rightPosterHeight = 0;

		ViewHolder2(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Equal-layout holder: all three slots share one width and one height.
	 */
	static class ViewHolder3 {
		@Bind({R.id.mymovie_middle_1, R.id.mymovie_middle_2, R.id.mymovie_middle_3})
		List<ImageView> myMidlleMovieList;
		int middlePosterWidth = 0;
		int middlePosterHeight = 0;

		ViewHolder3(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
