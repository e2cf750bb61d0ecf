/*
 * Shows a film's details for the movieId passed in the intent. initData shows a progress dialog
 * and requests the details. On success it fills the title, directors, actors, date, synopsis,
 * type, poster and stills from the parsed MovieBean. The bean field is shared state: the poster
 * click and the still item click read it and do nothing while it is null. Otherwise they open
 * GalleryUrlActivity, either with the single poster URL or with the list of large still URLs plus
 * the tapped position. Poster bitmaps are resized to two fifths of the screen width, with height
 * scaled by the same factor.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.StillAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.MovieBean;
import com.welralix.pingping.bean.StillListBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 功能描述：影片介绍
 *
 */
public class MovieDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	//影片id
    private String movieId;
	/**竖版海报*/
    private ImageView movie_details_vertical_poster_iv;
	/**影片名称*/
    private TextView movie_details_name_tv;
	/**导演*/
    private TextView movie_details_directors_tv;
	/**主演*/
    private TextView movie_details_actors_tv;
	/**影片类型*/
	private TextView movie_details_type_tv;
	/**上映日期*/
	private TextView movie_details_date_tv;
	/**剧情简介*/
	private TextView movie_details_synopsis_tv;
	/**剧照*/
	private HorizontalListView movie_details_still_hlv;
	/**剧照*/
	private TextView movie_details_still_tv;
	/**剧照的数量*/
    private TextView movie_details_still_num_tv;
    
    //主菜单
	private ImageView head_right_button;
	//主标题
	private TextView head_title;
	/**
	 * Set only by a successful parse in onSuccess; both click handlers check it before use.
	 */
	private MovieBean bean = null;
	private StillAdapter mStillAdapter;

	@Override
	public int setContentView() {
		return R.layout.activity_movie_details;
	}

	@Override
	protected void initView() {
		movie_details_vertical_poster_iv = (ImageView) findViewById(R.id.movie_details_vertical_poster_iv);
		head_right_button = (ImageView) findViewById(R.id.head_right_button);
		movie_details_name_tv = (TextView) findViewById(R.id.movie_details_name_tv);
		movie_details_actors_tv = (TextView) findViewById(R.id.movie_details_actors_tv);
		movie_details_type_tv = (TextView) findViewById(R.id.movie_details_type_tv);
		movie_details_date_tv = (TextView) findViewById(R.id.movie_details_date_tv);
		movie_details_synopsis_tv = (TextView) findViewById(R.id.movie_details_synopsis_tv);
		movie_details_directors_tv = (TextView) findViewById(R.id.movie_details_directors_tv);
		movie_details_still_tv = (TextView) findViewById(R.id.movie_details_still_tv);
		head_title = (TextView) findViewById(R.id.head_title);
		movie_details_still_hlv = (HorizontalListView) findViewById(R.id.movie_details_still_hlv);
		head_right_button.setVisibility(View.GONE);
		head_title.setText("影片介绍");
		movie_details_still_hlv.setOnItemClickListener(this);
	}

	@Override
	protected void setListener() {
		movie_details_vertical_poster_iv.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		movieId = intent.getStringExtra("movieId");
		if(movieId == null){
			this.finish();
		}
		mStillAdapter = new StillAdapter(mContext);
		movie_details_still_hlv.setAdapter(mStillAdapter);
		// The dialog shown here is dismissed in both onSuccess and onFailure, so every response
		// closes it.
		initProgressDialog();
		progressDialog.show();
	   requestManager.requestServer(RequestBuilder.getMovieDetailInfo(movieId),
				new ResponseHandler() {

					@Override
					public void onSuccess(int statusCode, String content) {
						dismissDialog();
						try {
							// On JsonSyntaxException the catch leaves bean unchanged, which is
							// null on the first load, and the block below is skipped.
							bean = new Gson().fromJson(content, new TypeToken<MovieBean>(){}.getType());
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
					  if(bean != null){
						  movie_details_name_tv.setText(bean.getTitle());
						  // Concatenating the Spanned from Html.fromHtml with a String keeps only
						  // its plain text, so tags are removed and no styling remains.
						  movie_details_directors_tv.setText("导演：" + Html.fromHtml(bean.getDirectors()));
						  movie_details_actors_tv.setText("主演：" +Html.fromHtml(bean.getActors()));
						  movie_details_date_tv.setText(bean.getPubdate() + "上映");
						  movie_details_synopsis_tv.setText(bean.getPlots());
						  // A null or empty film type hides the type row instead of showing a bare
						  // label.
						  if(!TextUtils.isEmpty(bean.getFilmtype())){
							  movie_details_type_tv.setText("类型：" +bean.getFilmtype());  
						  }else{
							  movie_details_type_tv.setVisibility(View.GONE);
						  } 
						 mImageLoader.displayImage(bean.getPosterUrl(),movie_details_vertical_poster_iv,options,new ImageLoadingListener() {
							
							@Override
							public void onLoadingStarted(String imageUri, View view) {
								
							}
							
							@Override
							public void onLoadingFailed(String imageUri, View view,
									FailReason failReason) {
								
							}
							
							@Override
							public void onLoadingComplete(String imgUrl, View view,
									Bitmap bitmap) {
								//影片海报
								int posterWidth = MainApplication.screenWidth * 2 / 5;
								// Example: screenWidth 1080 gives posterWidth 432; a 300x450
								// bitmap gives scale 1.44 and posterHeight 648, so the aspect
								// ratio is kept and extractThumbnail only scales.
								float scale = (float) posterWidth / (float) bitmap.getWidth();
								int posterHeight = (int) (bitmap.getHeight() * scale);
								((ImageView)view).setImageBitmap(ThumbnailUtils.extractThumbnail(
										bitmap, posterWidth, posterHeight));
							}
							
							@Override
							public void onLoadingCancelled(String imageUri, View view) {
								
							}
						});
						 // With no stills, both the stills label and the horizontal list are
						 // hidden.
						 if(bean.getMovie_stills() != null && bean.getMovie_stills().size() != 0){
							 mStillAdapter.setData(bean.getMovie_stills());
						 }else{
							 //如果没有剧照，我隐藏布局
							 movie_details_still_tv.setVisibility(View.GONE);
							 movie_details_still_hlv.setVisibility(View.GONE);
						 } 
					  }
					}

					@Override
					public void onFailure(int statusCode, String content, Throwable e) {
					   dismissDialog();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.movie_details_vertical_poster_iv:
			//影片的海报
			if(bean == null){
				return;
			}
			Intent intent = new Intent(this, GalleryUrlActivity.class);
			// A single image is passed under "alone_image_url"; the stills use "images_url" with a
			// position.
			intent.putExtra("alone_image_url", bean.getPosterUrl());
			startActivity(intent);
			break;
		case R.id.head_left_go_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//查看剧照
		if(bean == null){
			return;
		}
		ArrayList<String> stillImageUrls = new ArrayList<String>();
		// The adapter was given this same list, so the tapped position indexes the matching URL in
		// stillImageUrls.
		List<StillListBean> mStillListBeans = bean.getMovie_stills();
		for(StillListBean mStillListBean : mStillListBeans){
		  stillImageUrls.add(mStillListBean.getImage_url_spider().getLarge());
		}
    	Intent i = new Intent(mContext, GalleryUrlActivity.class);  
        // ArrayList<String> is Serializable, so this goes into the intent as a serializable extra.
        i.putExtra("images_url", stillImageUrls);   
        i.putExtra("images_position_url", position);  
        startActivity(i);
	}

}
