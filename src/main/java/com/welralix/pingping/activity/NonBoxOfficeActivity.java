/*
 * Shows a ranked recommendation list. initData binds the adapter and requests the ranking for the
 * fixed type and date fields. Any response that parses is handed to the adapter as a list of
 * FansRecommendMovieBean. Tapping any row opens MovieDetailV2Activity with no extras.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.NonBoxOfficeAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.FansRecommendMovieBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;

import java.util.ArrayList;

public class NonBoxOfficeActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private ListView mListView;
    private NonBoxOfficeAdapter mAdapter;
    
    /**
     * date and type are sent together to getRankRecommendsList; changing either changes which
     * ranking is fetched.
     */
    private String date = "2015-03-31";
    private String type = "3";

	@Override
	public int setContentView() {
		
		return R.layout.activity_nonboxoffice_layout;
	}

	@Override
	protected void initView() {
		// The header is set up in initView here, rather than in initData as in the other screens.
		hideHeadRightImageView();
		setHeadTitle("雪人电影");
		mListView = (ListView) findViewById(R.id.non_box_office_lv);
		
	}


	@Override
	protected void setListener() {
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		mAdapter = new NonBoxOfficeAdapter(this);
		mListView.setAdapter(mAdapter);
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
		// Neither the position nor any row data goes into the intent, so every row opens the same
		// screen.
		Intent intent = new Intent(this, MovieDetailV2Activity.class);
		startActivity(intent);
		
	}

	public void getData(){
		requestManager.requestServer(RequestBuilder.getRankRecommendsList(type,date),
				new ResponseHandler() {

			@Override
			public void onSuccess(int statusCode,String content) {
				
				BaseBean<ArrayList<FansRecommendMovieBean>> bean = null;
				try {
					bean = new Gson()
							.fromJson(content,
									new TypeToken<BaseBean<ArrayList<FansRecommendMovieBean>>>() {
									}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// Only a null bean is filtered out; the status is not checked, so any parsed
				// result, even a null one, is passed to the adapter.
				if(bean!=null){
					mAdapter.setData(bean.getResult());
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable e) {
				
			}

		});
	}
}
