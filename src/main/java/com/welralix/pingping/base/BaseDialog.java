/*
 * Base for dialogs built on the transparent dialog style. onCreate drops the title bar and sizes
 * the window from the screen size held in MainApplication. It then inflates the subclass layout,
 * fetches the request manager and calls initView and initData.
 */
package com.welralix.pingping.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.utils.RequestManager;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    protected WindowManager.LayoutParams p;
    protected Context context;
    protected RequestManager requestManager;

    public BaseDialog(Context context) {
        this(context, 0);

    }

    private BaseDialog(Context context, int theme) {
        super(context, R.style.Transparent_Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 需要在前面
        setWindow();
        setContentView(setContentView());
        requestManager = RequestManager.getInstance();
        initView();
        initData();

    }

    private void setWindow() {
        p = this.getWindow().getAttributes();
        // For a 1920 by 1080 pixel screen, the window is 1152 high and 972 wide. The int casts
        // drop any fraction.
        p.height = (int) (0.6 * MainApplication.screenHeight);
        p.width = (int) (0.9 * MainApplication.screenWidth);
        p.alpha = 1.0f;// 透明度
        this.getWindow().setAttributes(p);
    }

    public abstract int setContentView();

    protected abstract void initView();

    public abstract void initData();

    public abstract void onClick(View v);
}
