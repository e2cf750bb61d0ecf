/*
 * Lets the user ask for recommendations about a chosen movie: a movie is picked through the search
 * screen, a reason of up to 70 characters is typed, and the title bar's right button sends both.
 * movieId, set in onActivityResult, and the input text are the only values that reach the request
 * built in getData; the recommendation id is always sent as null. Unlike a recommendation post, a
 * success here closes the screen without setting a result, and the input keeps its gravity as the
 * text changes.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
 * 求推片
 */
public class SeekRecommendActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener {

	@Bind(R.id.titlebar)
	TitleBar titlebar;
	@Bind(R.id.rc_seek_input_et)
	EditText rcSeekInputEt;
	@Bind(R.id.rc_seek_prompt_moviestore_tv)
	TextView rcSeekPromptMoviestoreTv;
	@Bind(R.id.rc_seek_poster_iv)
	ImageView rcSeekPosterIv;
	@Bind(R.id.rc_seek_filmtype_tv)
	TextView rcSeekFilmtypeTv;
	@Bind(R.id.rc_seek_moviename_tv)
	TextView rcSeekMovienameTv;
	@Bind(R.id.rc_seek_contentnum_tv)
	TextView rcSeekContentNumTv;
	
	/**
	 * Stays null until the search screen returns a movie; sending is blocked while it is empty.
	 */
	private String movieId;
	
	@Override
	public int setContentView() {
		return R.layout.activity_recommend_seek;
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
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Counts trimmed characters: 70 or more shows the limit message, zero clears the counter,
	 * anything else shows how many remain.
	 */
	@OnTextChanged(value = R.id.rc_seek_input_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void writeRecommend(Editable s) {
		String content = s.toString().trim();
		int contentNum = content.length();
		if (contentNum >= 70) {
			rcSeekContentNumTv.setText("已经到最大限度了");
		} else if (contentNum == 0) {
			rcSeekContentNumTv.setText(null);
		} else {
			int remainNum = 70 - contentNum;
			rcSeekContentNumTv.setText("还剩" + remainNum + "字");
			ForegroundColorSpan fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_red));
			// With at most 5 left the number is one digit at index 2, after the two-character
			// prefix, so only that digit is colored, e.g. 66 typed gives "还剩4字" with "4" in red.
			if (remainNum <= 5) {
				SpannableStringBuilder ssb = new SpannableStringBuilder(rcSeekContentNumTv.getText().toString().trim());
				ssb.setSpan(fcSpan, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				rcSeekContentNumTv.setText(ssb);
			}
		}
	}
	
    @Override
	public void onLeftClick() {
		finish();
	}

    @Override
	public void onRightClick() {
		// The reason is validated before the movie; getData runs only when both are present.
		String content = rcSeekInputEt.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.show(this, "请输入您的推荐理由!");
		} else if (TextUtils.isEmpty(movieId)) {
			ToastUtils.show(this, "请选择影片!");
		}else {
			getData(content);
		}
	}
	
	@OnClick({R.id.rc_seek_arrow_iv,R.id.rc_seek_poster_iv,R.id.rc_seek_filmtype_tv,R.id.rc_seek_moviename_tv,R.id.rc_seek_prompt_moviestore_tv})
	public void selectMovie() {
		PageCtrl.startSearchMovieActivityForResult(this);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK updates the movie area; the superclass is called in
		// every case.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			SearchMovieBean mSearchMovieBean= data.getParcelableExtra("searchMovieBean");
			movieId = String.valueOf(mSearchMovieBean.getId());
			rcSeekPromptMoviestoreTv.setVisibility(View.GONE);
			rcSeekPosterIv.setVisibility(View.VISIBLE);
			rcSeekFilmtypeTv.setVisibility(View.VISIBLE);
			rcSeekMovienameTv.setVisibility(View.VISIBLE);
			// Divides before multiplying: a 720-pixel screen gives 720 / 40 = 18, then 18 * 7 =
			// 126.
			int posterWidth = MainApplication.screenWidth / 40 * 7;
			mImageLoader.displayImage(mSearchMovieBean.getPoster(), rcSeekPosterIv, options, new ImageMatchUtil(posterWidth, ImageMatchUtil.ImageBasis.ImgWidth));
			rcSeekFilmtypeTv.setText(mSearchMovieBean.getFilmtype());
			rcSeekMovienameTv.setText(mSearchMovieBean.getTitle());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**请求网络*/
	private void getData(String content) {
		loadingDialog.show();
		
		// Null in the third position marks this as a request with no existing recommendation
		// attached.
		requestManager.requestServer(RequestBuilder.getRecommendCreate(movieId, content, null), new ResponseHandler() {
			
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
					// Status 201 is the only success; otherwise the server's message is shown and
					// the screen stays open.
					if (bean.getStatus() != 201) {
						ToastUtils.show(mContext, bean.getMsg());
					} else {
						ToastUtils.show(mContext, "推片发布成功!");
						// No setResult call here, so the caller receives the default cancelled
						// result even after a successful post.
						finish();
					}
				}
			}
			
			@Override
			public void onFailure(int errorCode, String errorContent, Throwable throwable) {
				// A failure only closes the dialog; the typed reason and chosen movie stay on
				// screen for another attempt.
				loadingDialog.dismiss();
			}
		});
	}
}
