/*
 * Shows the points earned from a check-in above a row of seven numbered day badges. The dialog
 * closes itself after three seconds or on a touch it receives. The badges are built in code in
 * initView. The points come from the CheckInBean given to the constructor and default to 1 when it
 * is null.
 */
package com.welralix.pingping.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseDialog;
import com.welralix.pingping.bean.CheckInBean;

/**
 * 签到积分显示dialog
 */
public class CreditsDialog extends BaseDialog {
	
	LinearLayout creditsDateLayout;
	TextView  tv,userGetCredit;
	/**
	 * Auto-dismiss delay in milliseconds: 3*1000 = 3000.
	 */
	int delayedTime = 3*1000;
	CheckInBean checkInBean;

	public CreditsDialog(Context context,CheckInBean checkInBean) {
		super(context);
		this.checkInBean=checkInBean;
	}

	@Override
	public int setContentView() {
		return R.layout.credits_dialog_layout;
	}
	
	@Override
	public void initData() {
		
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initView() {
		// A zero dim amount keeps the screen behind the dialog at full brightness.
		p.dimAmount=0f;
		getWindow().setAttributes(p);
		
		int margin    = 10;
		int padding   = 10;
		int creditsDay=5;
		int   creditsGet=1;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(margin,margin,margin,margin);
		creditsDateLayout=(LinearLayout) findViewById(R.id.credits_date_layout);
		userGetCredit=(TextView) findViewById(R.id.user_get_credit);
		if(checkInBean!=null){
			checkInBean.getCheckdays();
			creditsGet=checkInBean.getScore();
		}
		userGetCredit.setText(""+creditsGet);
		
		for (int i = 0; i < 7; i++) {
			int color;
			int background;
			TextView textView=new TextView(context);
			// Days 1 through creditsDay, which is 5, get the selected colour and background. Days
			// 6 and 7 get the default look.
			if(i<creditsDay){
				color=R.color.red;
				background=R.drawable.credits_select_bg;
			}else{
				color=R.color.shadow;
				background=R.drawable.credits_default_bg;
			}
			textView.setBackgroundDrawable(context.getResources().getDrawable(background));  
			textView.setText(""+(i+1));
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(context.getResources().getColor(color));
			textView.setTextSize(12);
			textView.setPadding(padding, padding, padding, padding);
			creditsDateLayout. addView(textView,layoutParams);
		}
		// The dismiss timer starts as soon as the view is built.
		hideDialog();
	}
	private void hideDialog(){
		// A Handler built without arguments uses the calling thread's looper, so dismiss runs on
		// that thread.
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				// 3秒后自动将界面隐藏
				dismiss();
			}
		};
		handler.postDelayed(runnable, delayedTime);

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch reaching the dialog closes it before the timer fires; returning true marks the
		// event as consumed.
		dismiss();
		return true;
	}
}
