/*
 * Opens an image picker as it starts, resolves the picked image to a file path, returns that path
 * under PHOTO_PATH with RESULT_OK and closes.
 */
package com.welralix.pingping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.welralix.pingping.utils.ImagePathUtil;

/**
 * 从系统相册选择一张图片，以 "PHOTO_PATH" 返回图片文件路径
 */
public class SelectPicsActivity extends Activity {

	private static final int PICK_PHOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped on recreation, since the picker launched the first time is still pending and its
		// result still arrives.
		if (savedInstanceState == null) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			if (intent.resolveActivity(getPackageManager()) == null) {
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
			}
			startActivityForResult(intent, PICK_PHOTO);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (PICK_PHOTO == requestCode) {
			if (RESULT_OK == resultCode && data != null && data.getData() != null) {
				String path = ImagePathUtil.getPath(this, data.getData());
				// A null or empty path sets no result, so the caller sees the default cancelled
				// result.
				if (!TextUtils.isEmpty(path)) {
					Intent intent = new Intent();
					intent.putExtra("PHOTO_PATH", path);
					setResult(RESULT_OK, intent);
				}
			}
			// Finishes on any outcome of the pick, cancelled included.
			finish();
		}
	}
}
