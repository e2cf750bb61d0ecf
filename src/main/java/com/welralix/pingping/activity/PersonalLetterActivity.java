/*
 * Shows a list backed by a PersonalLetterAdapter built from this activity alone, so whatever rows
 * appear come from the adapter itself; nothing is read from the intent and no clicks are handled.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.ListView;

import com.welralix.pingping.R;
import com.welralix.pingping.adapter.PersonalLetterAdapter;
import com.welralix.pingping.base.BaseActivity;

/**
 * 私信页面
 */
public class PersonalLetterActivity extends BaseActivity {

	private ListView listView;
	private PersonalLetterAdapter adapter;

	@Override
	public int setContentView() {
		return R.layout.activity_personal_letter;
	}

	@Override
	protected void initView() {
		listView = (ListView) findViewById(R.id.personal_letter_lv);
	}

	@Override
	protected void initData() {
		adapter = new PersonalLetterAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
	}

	@Override
	public void onClick(View v) {
	}
}
