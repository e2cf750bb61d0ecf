/*
 * Wires the register screen's views into a RegisterActivity for ButterKnife. bind finds each
 * required view by id in source, casts the four field views and stores them on the target. It also
 * attaches DebouncingOnClickListeners that forward clicks on the next-step, nickname-shuffle and
 * login labels to the activity's methods. unbind nulls only the four fields.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;
import com.welralix.pingping.view.CircleImageView;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.register_nickname_et, "field 'registerNicknameEt'");
        target.registerNicknameEt = (EditText) finder.castView(view, R.id.register_nickname_et, "field 'registerNicknameEt'");
        view = (View) finder.findRequiredView(source, R.id.register_bg_iv, "field 'registerBgIv'");
        target.registerBgIv = (ImageView) finder.castView(view, R.id.register_bg_iv, "field 'registerBgIv'");
        view = (View) finder.findRequiredView(source, R.id.register_head_iv, "field 'registerHeadIv'");
        // The cast must match the view class used in the layout; castView fails with the quoted
        // description when it does not.
        target.registerHeadIv = (CircleImageView) finder.castView(view, R.id.register_head_iv, "field 'registerHeadIv'");
        view = (View) finder.findRequiredView(source, R.id.register_descript_tv, "field 'registerDescriptTv'");
        target.registerDescriptTv = (TextView) finder.castView(view, R.id.register_descript_tv, "field 'registerDescriptTv'");

        // The three clickable labels have no fields, so they are looked up only to attach
        // listeners and unbind leaves them alone.
        view = (View) finder.findRequiredView(source, R.id.register_nextstep_tv, "method 'nextstep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.nextstep();
            }
        });

        // The shuffle label reruns the same nickname request that initData makes on start.
        view = (View) finder.findRequiredView(source, R.id.register_sieve_tv, "method 'getStochasticNickname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.getStochasticNickname();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.register_login_tv, "method 'startLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.startLogin();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.registerNicknameEt = null;
        target.registerBgIv = null;
        target.registerHeadIv = null;
        target.registerDescriptTv = null;
    }

}
