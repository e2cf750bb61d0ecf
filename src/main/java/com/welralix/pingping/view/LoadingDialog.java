/*
 * Shows a centred, wrap-content dialog whose image plays a frame animation while it is visible.
 * show and dismiss check the owning activity's state and the dialog's own showing state before
 * acting, and they start or stop the animation together with the window.
 */
package com.welralix.pingping.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welralix.pingping.R;

public class LoadingDialog extends Dialog {

	private AnimationDrawable mAnimationDrawable = null;
	private Activity mActivity = null;
	
	public LoadingDialog(Context context) {
		super(context, R.style.LoadingDialog);
		// A non-Activity context skips the activity checks in show and dismiss.
		if (context instanceof Activity) {
			this.mActivity = (Activity)context;
		}
		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mWindow.setGravity(Gravity.CENTER);
		mWindow.setAttributes(lp);
		setContentView(R.layout.loading_layout);
		ImageView loading_iv = (ImageView)findViewById(R.id.loading_iv);
		// The image's drawable is cast to AnimationDrawable here. Only this constructor sets the
		// field, so dialogs built by the other two constructors show and dismiss without any
		// animation.
		mAnimationDrawable = (AnimationDrawable)loading_iv.getDrawable();
	}
	
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	public void show() {
		// Showing is skipped while the activity is finishing and when the dialog is already up, so
		// a second call neither adds the window again nor restarts the animation.
		if ((mActivity == null || !mActivity.isFinishing()) && !isShowing()) {
			super.show();
			if (mAnimationDrawable != null) {
				mAnimationDrawable.start();
			}
		}
	}
	
	@Override
	public void dismiss() {
		// Removes the window and stops the animation even while the activity is finishing; once it
		// is destroyed, its windows are gone and nothing happens here.
		if ((mActivity == null || !mActivity.isDestroyed()) && isShowing()) {
			super.dismiss();
			// The isRunning check leaves an animation that is not running untouched.
			if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
				mAnimationDrawable.stop();
			}
		}
	}
}
