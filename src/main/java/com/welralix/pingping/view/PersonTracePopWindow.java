/*
 * Shows a full-width popup, 195dp high, summarizing one user's trace entry: avatar, level badge,
 * name, medal count, highest medal level and a medal grid. The constructor builds the grid adapter
 * from the bean's medal list. init then inflates and wires the views, and setData fills them from
 * the same bean. Tapping the bottom text passes the bean to the listener, if one is set, and
 * always closes the window.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.SquareMedalAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.interfaces.PersonMovieTraceClickListener;
import com.welralix.pingping.utils.PhoneUtils;

/**
 * 用户影响足迹信息弹窗
 */
public class PersonTracePopWindow extends PopupWindow implements OnClickListener{

	private Context mContext;
	private LayoutInflater mInflater;
	
	private CircleImageView mtUserHead;
	private ImageView mtUserLevelIv;
	private TextView mtUsernameTv, mtMedalCountTv, mtMaxLevelTv, squarePersonTv;
	private GridView mtMedalGv;
	
	/**
	 * Supplied once at construction and read by setData and onClick. It must not be null, because
	 * the constructor calls methods on it right away.
	 */
	private MovieTraceBean.TraceBean traceBean;
	private SquareMedalAdapter mAdapter;
	
	public PersonTracePopWindow(Context context, MovieTraceBean.TraceBean traceBean) {
		super();
		this.mContext = context;
		this.mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.traceBean = traceBean;
		// The adapter is created before init so that setData can attach it once the grid view
		// exists.
		this.mAdapter = new SquareMedalAdapter(context, traceBean.getMedal_rank_list());
		
		// init must run before setData, since setData writes into the views that init looks up.
		init();
		setData();
	}

	private void init() {
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View view = mInflater.inflate(R.layout.popwindow_square_person_trace, null, false);

		squarePersonTv = (TextView) view.findViewById(R.id.square_person_tv);
		mtUserHead = (CircleImageView) view.findViewById(R.id.mt_user_head);
		mtUserLevelIv = (ImageView) view.findViewById(R.id.mt_user_level_iv);
		mtUsernameTv = (TextView) view.findViewById(R.id.mt_username_tv);
		mtMedalCountTv = (TextView) view.findViewById(R.id.mt_medal_count_tv);
		mtMaxLevelTv = (TextView) view.findViewById(R.id.mt_max_level_tv);
		mtMedalGv = (GridView) view.findViewById(R.id.mt_medal_gv);
		
		squarePersonTv.setOnClickListener(this);

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(PhoneUtils.dip2px(mContext, 195));
		setContentView(view);
	}
	
	private void setData() {
		ImageLoader.getInstance().displayImage(traceBean.getHeader(), mtUserHead, MainApplication.getOptions());
		ImageLoader.getInstance().displayImage(traceBean.getUser_level_img(), mtUserLevelIv, MainApplication.getOptions());
		mtUsernameTv.setText(traceBean.getUsername());
		
		// AbsoluteSizeSpan takes pixels, so 14dp is converted first. The same span object is
		// applied to both labels below.
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(PhoneUtils.dip2px(mContext, 14));
		
		String mtMedalCount = mContext.getString(R.string.movie_trace_medal_count, traceBean.getMedal_rank_num());
		SpannableStringBuilder medalCountText = new SpannableStringBuilder(mtMedalCount);
		// Only the last two characters of the formatted text get the larger size. For a
		// 10-character string, the span covers indices 8 to 10. The string needs at least two
		// characters, or setSpan throws.
		medalCountText.setSpan(span, mtMedalCount.length()-2, mtMedalCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mtMedalCountTv.setText(medalCountText);
		medalCountText.clear();
		
		String mtMaxLevel = mContext.getString(R.string.movie_trace_max_level, traceBean.getMax_medal_rank_level());
		SpannableStringBuilder maxLevelText = new SpannableStringBuilder(mtMaxLevel);
		// Same rule as the medal count: the last two characters of the formatted level text get
		// the 14dp size.
		maxLevelText.setSpan(span, mtMaxLevel.length()-2, mtMaxLevel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mtMaxLevelTv.setText(maxLevelText);
		
		// An is_mine value of exactly 1 selects the wording for the current user. Any other value
		// selects the wording for another user.
		if (1 != traceBean.getIs_mine()) {
			squarePersonTv.setText(R.string.square_person_movie_trace);
		} else {
			squarePersonTv.setText(R.string.square_person_movie_trace_me);
		}
		
		mtMedalGv.setAdapter(mAdapter);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.square_person_tv:	//查看该用户的影响足迹
			if (listener != null) {
				listener.startPersonMovieTrace(traceBean);
			}
			// The window is dismissed whether or not a listener is set.
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Optional. While it is null, a tap on the bottom text only closes the window.
	 */
	private PersonMovieTraceClickListener listener;
	public void setPersonMovieTraceClickListener(PersonMovieTraceClickListener listener) {
		this.listener = listener;
	}
}
