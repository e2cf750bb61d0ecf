/*
 * Lays out MovieTrailBean items two per row, left and right, under a year header taken from the
 * row's left item. getCount turns the item count into a row count, and getView maps row position p
 * to items 2p and 2p+1, blanking the right half when the list ends on an odd item.
 * setLeftImageData and setRightImageData fill each half and alternate the comment labels by row
 * parity, left on even rows and right on odd ones.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieTrailBean;

import java.util.List;

public class MovieTrackAdapter extends VBaseAdapter {

	/**
	 * Number of items per row; getCount and getView both rely on it.
	 */
	private final int picCount = 2;

	public MovieTrackAdapter(Context mContext) {
		super(mContext);
	}

	public MovieTrackAdapter(Context mContext, List datas) {
		super(mContext, datas);
	}

	/**
	 * 重新定义Adapter中list数据的size
	 */
	@Override
	public int getCount() {
		// Rounds the item count up to whole rows; for example 5 items give 5 / 2 = 2 plus 1 for
		// the remainder, so 3 rows, and an empty or null list gives 0.
		int count = 0;
		if (datas != null && datas.size() > 0) {
			int dataSize = datas.size();
			count = dataSize / picCount;
			count += (dataSize % picCount == 0) ? 0 : 1;
		}
		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = mInflater.inflate(
					R.layout.adapter_movietrack_item_layout, null);
			/* 右边的内容 */
			holdView.rightShowMovieState = (TextView) convertView
					.findViewById(R.id.right_show_movie_state);
			holdView.rightShowMovieName = (TextView) convertView
					.findViewById(R.id.right_show_movie_name);
			holdView.rightShowImage = (ImageView) convertView
					.findViewById(R.id.right_show_image);
			holdView.rightShowTime = (TextView) convertView
					.findViewById(R.id.right_show_time);
			/* 左边的内容 */
			holdView.leftShowMovieState = (TextView) convertView
					.findViewById(R.id.left_show_movie_state);
			holdView.leftShowMovieName = (TextView) convertView
					.findViewById(R.id.left_show_movie_name);
			holdView.leftShowImage = (ImageView) convertView
					.findViewById(R.id.left_show_image);
			holdView.leftShowTime = (TextView) convertView
					.findViewById(R.id.left_show_time);

			holdView.movieTrackItemHeadTime = (TextView) convertView
					.findViewById(R.id.movie_track_item_head_time);

			holdView.leftCommentTV = (TextView) convertView
					.findViewById(R.id.left_comment_text_view);
			holdView.rightCommentTV = (TextView) convertView
					.findViewById(R.id.right_comment_text_view);

			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}

		// The header uses the row's first item, which is also the left item.
		MovieTrailBean movieTrailBean = (MovieTrailBean) datas.get(position * picCount);

		// 设置日期
		holdView.movieTrackItemHeadTime.setText(movieTrailBean.getYear() + "年");

		// itemCount is one past the left index; for row 2 it is 5, so the left item is index 4 and
		// the right is index 5.
		int itemCount = position * picCount + 1;

		int leftSite = itemCount - 1;
		Object leftObject = datas.get(leftSite);
		setLeftImageData(holdView, leftObject, position);

		int rightSite = itemCount;
		// 数据个数为奇数时，最后一行没有右边的数据
		if (rightSite < datas.size()) {
			Object rightObject = datas.get(rightSite);
			setRightImageData(holdView, rightObject, position);
		} else {
			holdView.rightShowTime.setText("");
			holdView.rightShowMovieName.setText("");
			holdView.rightShowMovieState.setText("");
			holdView.rightCommentTV.setVisibility(View.GONE);
			// Passing a null URI to the image loader replaces the recycled poster instead of
			// leaving the previous row's image; the comment label is hidden too.
			mImageLoader.displayImage(null, holdView.rightShowImage, options);
		}

		return convertView;
	}

	/**
	 * 设置右方数据
	 * 
	 * @param holdView
	 * @param rightObject
	 */
	private void setRightImageData(HoldView holdView, Object rightObject, int position) {
		MovieTrailBean rightBean = (MovieTrailBean) rightObject;
		holdView.rightShowTime.setText(rightBean.getPubdate());
		holdView.rightShowMovieName.setText(rightBean.getTitle());
		holdView.rightShowMovieState.setText(rightBean.getYear() + "");
		// The right comment shows only on odd rows, mirroring the left half, so a row with both
		// halves filled has exactly one visible comment.
		if ((position % 2) == 0) {
			holdView.rightCommentTV.setVisibility(View.GONE);
		} else {
			holdView.rightCommentTV.setVisibility(View.VISIBLE);
		}
		mImageLoader.displayImage(rightBean.getPoster(), holdView.rightShowImage, options);
	}

	/**
	 * 设置左放的数据
	 * 
	 * @param holdView
	 * @param leftObject
	 */
	private void setLeftImageData(HoldView holdView, Object leftObject, int position) {
		MovieTrailBean leftBean = (MovieTrailBean) leftObject;
		holdView.leftShowTime.setText(leftBean.getPubdate());
		holdView.leftShowMovieName.setText(leftBean.getTitle());
		holdView.leftShowMovieState.setText(leftBean.getYear() + "");
		// The left comment is visible on even rows and hidden on odd ones.
		if ((position % 2) == 0) {
			holdView.leftCommentTV.setVisibility(View.VISIBLE);
		} else {
			holdView.leftCommentTV.setVisibility(View.GONE);
		}
		mImageLoader.displayImage(leftBean.getPoster(), holdView.leftShowImage, options);
	}

	public class HoldView {
		/* 右边的内容 */
		private TextView rightShowMovieState;
		private TextView rightShowMovieName;
		private TextView rightShowTime;
		private ImageView rightShowImage;
		/* 左边的内容 */
		private TextView leftShowMovieState;
		private TextView leftShowMovieName;
		private TextView leftShowTime;
		private ImageView leftShowImage;

		/* 时间 */
		private TextView movieTrackItemHeadTime; // 时间

		private TextView leftCommentTV; // 左边的评论
		private TextView rightCommentTV; // 右边的评论

	}
}
