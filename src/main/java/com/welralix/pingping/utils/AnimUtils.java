/*
 * Plays the R.anim.dianzan animation on a view. The view is made visible when the animation starts
 * and set to GONE when it ends. The Context passed to the constructor is kept and used to load the
 * animation on every call.
 */
package com.welralix.pingping.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welralix.pingping.R;

public class AnimUtils {

    private Context mContext;

    public AnimUtils(Context context) {
        mContext = context;
    }

    public void plusOrSubOneAnim(final View v) {
        // A null view makes the call a no-op.
        if (v != null) {
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
            v.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    v.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE, unlike INVISIBLE, also releases the view's layout space once the
                    // effect ends.
                    v.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }
}
