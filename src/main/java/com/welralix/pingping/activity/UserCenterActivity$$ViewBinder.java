/*
 * Connects a UserCenterActivity instance to its inflated layout. bind finds each view by resource
 * ID inside source, casts it to the type of the matching field on target and stores it. For
 * clickable views it also attaches a listener that forwards the tap to a no-argument method on
 * target. unbind later clears the stored fields so the target stops holding the views. bind must
 * run once the layout exists in source and before any bound field or handler is used.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

// Generated code from Butter Knife. Do not modify!
public class UserCenterActivity$$ViewBinder<T extends com.welralix.pingping.activity.UserCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method that needs the view.
   * findRequiredView puts it in the exception it throws when an ID is absent from source. One
   * missing ID therefore stops the whole binding at that point, and every field after it stays
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener calls a method on the captured target,
    // not on view, so reassigning view later does not change what an earlier listener does.
    View view;
    view = finder.findRequiredView(source, R.id.uc_head_head_iv, "field 'ucHeadIv'");
    target.ucHeadIv = finder.castView(view, R.id.uc_head_head_iv, "field 'ucHeadIv'");
    view = finder.findRequiredView(source, R.id.uc_name_uciv, "field 'ucNameUciv' and method 'modifyUserName'");
    target.ucNameUciv = finder.castView(view, R.id.uc_name_uciv, "field 'ucNameUciv'");
    // DebouncingOnClickListener swallows a rapid repeat tap, so one double tap does not open the
    // name dialog twice. p0 is ignored because every handler on the target takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.modifyUserName();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_level_iv, "field 'ucLevelIv'");
    target.ucLevelIv = finder.castView(view, R.id.uc_level_iv, "field 'ucLevelIv'");
    view = finder.findRequiredView(source, R.id.uc_sex_uciv, "field 'ucSexUciv' and method 'modifyUserSex'");
    target.ucSexUciv = finder.castView(view, R.id.uc_sex_uciv, "field 'ucSexUciv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.modifyUserSex();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_area_uciv, "field 'ucAreaUciv' and method 'modifyUserArea'");
    target.ucAreaUciv = finder.castView(view, R.id.uc_area_uciv, "field 'ucAreaUciv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.modifyUserArea();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_movie_trace_num_iv, "field 'ucMovieTraceNumIv'");
    target.ucMovieTraceNumIv = finder.castView(view, R.id.uc_movie_trace_num_iv, "field 'ucMovieTraceNumIv'");
    view = finder.findRequiredView(source, R.id.uc_mt_medal_tv, "field 'ucMtMedalTv'");
    target.ucMtMedalTv = finder.castView(view, R.id.uc_mt_medal_tv, "field 'ucMtMedalTv'");
    view = finder.findRequiredView(source, R.id.uc_movie_trace_medal_ll, "field 'ucMovieTraceMedalLl'");
    target.ucMovieTraceMedalLl = finder.castView(view, R.id.uc_movie_trace_medal_ll, "field 'ucMovieTraceMedalLl'");
    // The medal count row is stored and is also clickable. Its click goes to startUserMedal, which
    // chooses between a toast and the medal page.
    view = finder.findRequiredView(source, R.id.uc_movie_trace_medal_count_ll, "field 'ucMovieTraceMedalCountLl' and method 'startUserMedal'");
    target.ucMovieTraceMedalCountLl = finder.castView(view, R.id.uc_movie_trace_medal_count_ll, "field 'ucMovieTraceMedalCountLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.startUserMedal();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_phone_uciv, "field 'ucPhoneUciv' and method 'modifyPhone'");
    target.ucPhoneUciv = finder.castView(view, R.id.uc_phone_uciv, "field 'ucPhoneUciv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.modifyPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_qq_uciv, "field 'ucQqUciv' and method 'bindQQ'");
    target.ucQqUciv = finder.castView(view, R.id.uc_qq_uciv, "field 'ucQqUciv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.bindQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_wechat_uciv, "field 'ucWechatUciv' and method 'bindWechat'");
    target.ucWechatUciv = finder.castView(view, R.id.uc_wechat_uciv, "field 'ucWechatUciv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.bindWechat();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_weibo_uciv, "field 'ucWeiboUciv' and method 'bindWeibo'");
    target.ucWeiboUciv = finder.castView(view, R.id.uc_weibo_uciv, "field 'ucWeiboUciv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.bindWeibo();
      }
    });
    // The header row, the password row and the exit text are looked up only to receive clicks. The
    // target has no field for them, so unbind has nothing to clear for these three, and their
    // listeners stay attached.
    view = finder.findRequiredView(source, R.id.uc_header_ll, "method 'chooseHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.chooseHead();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_password_setting_uciv, "method 'modifyUserPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.modifyUserPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_exit_account_tv, "method 'exitAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.exitAccount();
      }
    });
  }

  /**
   * Sets each of the thirteen fields that bind assigned back to null. The views themselves and
   * their click listeners are not touched.
   */
  @Override public void unbind(T target) {
    target.ucHeadIv = null;
    target.ucNameUciv = null;
    target.ucLevelIv = null;
    target.ucSexUciv = null;
    target.ucAreaUciv = null;
    target.ucMovieTraceNumIv = null;
    target.ucMtMedalTv = null;
    target.ucMovieTraceMedalLl = null;
    target.ucMovieTraceMedalCountLl = null;
    target.ucPhoneUciv = null;
    target.ucQqUciv = null;
    target.ucWechatUciv = null;
    target.ucWeiboUciv = null;
  }
}
