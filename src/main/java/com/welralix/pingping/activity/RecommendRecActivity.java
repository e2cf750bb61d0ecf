/*
 * Lets the user pick a movie and write a reason of up to 70 characters, then posts a movie
 * recommendation to the server. Three values feed the single request built in getData: the
 * recommendId extra read in initData, the movieId taken from the movie search result, and the
 * trimmed input text. Tapping any view in the poster area opens the search screen, and its result
 * comes back through onActivityResult. The title bar's right button checks the text and then the
 * movie before sending, and on a 201 status the screen reports RESULT_OK and closes.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.SearchMovieBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.interfaces.ImageMatchUtil;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.TitleBar;

/**
 * 推荐电影
 */
public class RecommendRecActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener {

	@Bind(R.id.titlebar)
	TitleBar titlebar;
	@Bind(R.id.recommend_rec_poster_iv)
	ImageView recommendRecPosterIv;
	@Bind(R.id.recommend_rec_moviename_tv)
	TextView recommendRecMovienameTv;
	@Bind(R.id.recommend_rec_filmtype_tv)
	TextView recommendRecFilmtypeTv;
	@Bind(R.id.recommend_rec_prompt_moviestore_tv)
	TextView recommendRecPromptMoviestoreTv;
	@Bind(R.id.recommend_rec_input_et)
	EditText recommendRecInputEt;
	@Bind(R.id.recommend_rec_contentnum_tv)
	TextView recommendRecContentNumTv;
	/**
	 * Empty until a movie comes back from the search screen; onRightClick refuses to send while it
	 * is empty.
	 */
	private String movieId;
	/**
	 * Taken from the launching intent and passed unchanged as the third argument of the create
	 * request; it is null when the extra is absent.
	 */
	private String recommendId;
	
	@Override
	public int setContentView() {
		return R.layout.activity_recommend_rec;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void setListener() {
		titlebar.setOnTitleBarListener(this);
	}

	@Override
	protected void initData() {
		recommendId = this.getIntent().getStringExtra("recommendId");
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Runs on every text change. Length is measured after trimming, so leading and trailing spaces
	 * do not count toward the 70-character limit.
	 */
	@OnTextChanged(value = R.id.recommend_rec_input_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void writeRecommend(Editable s) {
		String content = s.toString().trim();
		int contentNum = content.length();
		// Text sits at the top whenever there is content; only the empty branch below switches
		// back to vertical centering.
		recommendRecInputEt.setGravity(Gravity.TOP);
		if (contentNum >= 70) {
			recommendRecContentNumTv.setText("已经到最大限度了");
		} else if (contentNum == 0) {
			recommendRecContentNumTv.setText(null);
			recommendRecInputEt.setGravity(Gravity.CENTER_VERTICAL);
		} else {
			// For example, 67 characters give remainNum 3 and the counter text "还剩3字".
			int remainNum = 70 - contentNum;
			recommendRecContentNumTv.setText("还剩" + remainNum + "字");
			ForegroundColorSpan fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_red));
			// When 5 or fewer remain, the count is a single digit at index 2, right after the
			// two-character prefix, so the span over 2..3 colors just that digit red, such as the
			// "3" in "还剩3字".
			if (remainNum <= 5) {
				SpannableStringBuilder ssb = new SpannableStringBuilder(recommendRecContentNumTv.getText().toString().trim());
				ssb.setSpan(fcSpan, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				recommendRecContentNumTv.setText(ssb);
			}
		}
	}
	
    @Override
	public void onLeftClick() {
		finish();
	}

    @Override
	public void onRightClick() {
    	// The reason is checked before the movie, so a user missing both sees only the reason
    	// prompt; a request is sent only when both are present.
    	String content = recommendRecInputEt.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.show(this, "请输入您的推荐理由!");
		} else if (TextUtils.isEmpty(movieId)) {
			ToastUtils.show(this, "请选择影片!");
		}else {
			getData(content);
		}
	}
	
	/**
	 * Every view in the movie area, including the arrow, opens the same search screen for a
	 * result.
	 */
	@OnClick({R.id.recommend_rec_poster_iv,R.id.recommend_rec_moviename_tv,R.id.recommend_rec_filmtype_tv,R.id.recommend_rec_prompt_moviestore_tv,R.id.recommend_rec_arrow_iv})
	public void selectMovie() {
		PageCtrl.startSearchMovieActivityForResult(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only request code 1 with RESULT_OK; every call still reaches the superclass
		// afterwards.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			SearchMovieBean mSearchMovieBean= data.getParcelableExtra("searchMovieBean");
			movieId = String.valueOf(mSearchMovieBean.getId());
			recommendRecPromptMoviestoreTv.setVisibility(View.GONE);
			recommendRecPosterIv.setVisibility(View.VISIBLE);
			recommendRecFilmtypeTv.setVisibility(View.VISIBLE);
			recommendRecMovienameTv.setVisibility(View.VISIBLE);
			// Integer division runs first, so a 1080-pixel screen gives 1080 / 40 = 27, then 27 *
			// 7 = 189 pixels for the poster width.
			int posterWidth = MainApplication.screenWidth / 40 * 7;
			mImageLoader.displayImage(mSearchMovieBean.getPoster(), recommendRecPosterIv, options, new ImageMatchUtil(posterWidth, ImageMatchUtil.ImageBasis.ImgWidth));
			recommendRecFilmtypeTv.setText(mSearchMovieBean.getFilmtype());
			recommendRecMovienameTv.setText(mSearchMovieBean.getTitle());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**请求网络*/
	private void getData(String content) {
		// Both callbacks below dismiss this dialog, so it never stays up after a reply or a
		// failure.
		loadingDialog.show();
		
		// The dialog is dismissed on both success and failure. A body that cannot be parsed leaves
		// the screen open and shows a short message.
		requestManager.requestServer(RequestBuilder.getRecommendCreate(movieId, content, recommendId), new ResponseHandler() {
			
			@Override
			public void onSuccess(int code, String content) {
				loadingDialog.dismiss();
				BaseBean<String> bean = null;
				try {
					bean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
					}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					ToastUtils.show(mContext, "推片发布失败,请稍后重试!");
				}

				if (bean != null) {
					// Only status 201 counts as success; any other status shows the server's
					// message and keeps the screen open for another try.
					if (bean.getStatus() != 201) {
						ToastUtils.show(mContext, bean.getMsg());
					} else {
						ToastUtils.show(mContext, "推片发布成功!");
						// The result is set before finishing so the screen that started this one
						// can tell the post succeeded.
						setResult(RESULT_OK);
						finish();
					}
				}
			}
			
			@Override
			public void onFailure(int errorCode, String errorContent, Throwable throwable) {
				loadingDialog.dismiss();
			}
		});
	}
}
