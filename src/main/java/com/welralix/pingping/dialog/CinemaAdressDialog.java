/*
 * Shows a cinema's address and transit line. When the bean has both longitude and latitude, it
 * also loads a static map image, centred on and marked at those coordinates, into the image view
 * through the shared ImageLoader. Touching outside the dialog does not close it; pressing the
 * close icon does, through onTouch.
 */
package com.welralix.pingping.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseDialog;
import com.welralix.pingping.bean.CinemaBean;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PhoneUtils;

public class CinemaAdressDialog extends BaseDialog implements View.OnTouchListener{

    private ImageView dialog_cinema_addres_iv,dialog_cinema_close_iv;
    private TextView dialog_cinema_address_tv,dialog_cinema_ride_tv;
    /**
     * May be null, in which case initData leaves the texts and the image as the layout defines
     * them.
     */
    private CinemaBean mCinemaBean;

    private static final String BAIDU_LOCATION_IMAGE = "http://api.map.baidu.com/staticimage";
    private ImageLoader mImageLoader;
    private DisplayImageOptions.Builder mImageLoaderBuilder;

    public CinemaAdressDialog(Context context, CinemaBean cinemaBean) {
        super(context);
        mCinemaBean = cinemaBean;
    }

    @Override
    public int setContentView() {
        return R.layout.dialog_cinema_address;
    }

    @Override
    protected void initView() {
        dialog_cinema_addres_iv = (ImageView)findViewById(R.id.dialog_cinema_addres_iv);
        dialog_cinema_close_iv = (ImageView)findViewById(R.id.dialog_cinema_close_iv);
        dialog_cinema_address_tv = (TextView)findViewById(R.id.dialog_cinema_address_tv);
        dialog_cinema_ride_tv = (TextView)findViewById(R.id.dialog_cinema_ride_tv);
    }

    @Override
    public void initData() {
        setCanceledOnTouchOutside(false);
        dialog_cinema_close_iv.setOnTouchListener(this);
        mImageLoader = ImageLoader.getInstance();
        // The options come from the application-wide builder, so changes to
        // MainApplication.imageLoaderBuilder affect this map image too.
        mImageLoaderBuilder = MainApplication.imageLoaderBuilder;
        DisplayImageOptions mOptions = mImageLoaderBuilder.build();

        if (mCinemaBean != null) {
            dialog_cinema_address_tv.setText("地址："+ mCinemaBean.getAddress());
            dialog_cinema_ride_tv.setText("乘车："+mCinemaBean.getRoadline());
            // The map is requested only when both coordinates are present.
            if (!TextUtils.isEmpty(mCinemaBean.getLongitude()) && !TextUtils.isEmpty(mCinemaBean.getLatitude())) {
                // Example: a screenWidth of 1080 with dip2px returning 96 gives (int)(972.0 - 96)
                // = 876 wide and 876 * 3 / 4 = 657 high.
                int imgWidth = (int) (MainApplication.screenWidth * 0.9 - PhoneUtils.dip2px(context, 32));
                int imgHeight = imgWidth * 3 / 4;
                // Coordinates go in longitude-then-latitude order for both the centre and the
                // marker, and the zoom is fixed at 15.
                String imageUrl = BAIDU_LOCATION_IMAGE + "?center=" + mCinemaBean.getLongitude() + "," + mCinemaBean.getLatitude() +
                        "&zoom=15&markers=" + mCinemaBean.getLongitude() + "," + mCinemaBean.getLatitude() +
                        "&width=" + imgWidth + "&height=" + imgHeight;
                L.i(imageUrl);
                mImageLoader.displayImage(imageUrl, dialog_cinema_addres_iv, mOptions);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN closes the dialog and consumes the touch; other actions return false
        // and pass through.
        boolean _ret = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
            _ret = true;
        }
        return _ret;
    }
}
