/*
 * Shows a movie's stills and trailers in one container and switches between two fragments with a
 * radio group. initData reads the movie id from the intent, registers both fragments with a
 * FragmentChangeManager under string tags and shows the stills first. onCheckedChanged switches
 * fragments by tag when another radio button is checked. The toolbar's home item closes the
 * activity.
 */
package com.welralix.pingping.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.fragment.MovieStillFragment;
import com.welralix.pingping.fragment.MovieTrailerFragment;
import com.welralix.pingping.utils.FragmentChangeManager;

public class MovieTrailerStillActivity extends BaseActivity  implements RadioGroup.OnCheckedChangeListener{
	
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.movie_trailer_rb)
	RadioButton movieTrailerRb;
	@Bind(R.id.movie_still_rb)
	RadioButton movieStillRb;
	@Bind(R.id.movie_still_trailer_rg)
	RadioGroup movieStillTrailerRg;
	
	private FragmentChangeManager fragmentChangeManager;
	private String movieId;
	
	@Override
	public int setContentView() {
		return R.layout.activity_movie_still_trailer;
	}

	@Override
	protected void initView() {
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.title_btn_back_selector);
	}

	@Override
	protected void setListener() {
		movieStillTrailerRg.setOnCheckedChangeListener(this);
	}

	@Override
	protected void initData() {
		// The id arrives under the intent key "movieId" but reaches the fragments under
		// "movie_id".
		movieId = getIntent().getStringExtra("movieId");
		Bundle bundle = new Bundle();
		bundle.putString("movie_id", movieId);
		
		// Both fragments are built into the container R.id.movie_still_trailer_fl and receive the
		// same Bundle.
		fragmentChangeManager = new FragmentChangeManager(this, R.id.movie_still_trailer_fl);
		fragmentChangeManager.addFragment("still", MovieStillFragment.class, bundle);
		fragmentChangeManager.addFragment("trailer", MovieTrailerFragment.class, bundle);
		// Showing "still" here matches the stills radio button being the initial choice. The tags
		// must be spelled the same as in onCheckedChanged.
		fragmentChangeManager.onFragmentChanged("still");
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id, including -1 when the group is cleared, leaves the current
		// fragment shown.
		switch (checkedId) {
		case R.id.movie_still_rb:
			fragmentChangeManager.onFragmentChanged("still");
			break;
		case R.id.movie_trailer_rb:
			fragmentChangeManager.onFragmentChanged("trailer");
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The back icon set in initView reports the id android.R.id.home, so tapping it finishes
		// the activity.
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
