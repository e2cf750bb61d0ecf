/*
 * Static helpers that build an explicit Intent for one screen, attach the extras that screen
 * receives, and start it either plainly or for a result. Variants that take a Fragment route the
 * result back to that fragment. Variants that take an Activity, or a Context that is an Activity,
 * route it back to the activity, using fixed request codes that callers match in onActivityResult.
 * The class has no fields and keeps no state. Several Context overloads check instanceof Activity
 * first and launch nothing when given any other Context, such as an application context.
 */
package com.welralix.pingping.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welralix.pingping.R;
import com.welralix.pingping.activity.AlbumDetailActivity;
import com.welralix.pingping.activity.BoxOfficeActivity;
import com.welralix.pingping.activity.DedunkDetailActivity;
import com.welralix.pingping.activity.FeedbackAcitivity;
import com.welralix.pingping.activity.LoginActivity;
import com.welralix.pingping.activity.MainV2Activity;
import com.welralix.pingping.activity.MovieCommentActivity;
import com.welralix.pingping.activity.MovieDetailActivity;
import com.welralix.pingping.activity.MovieDetailsV2NewsActivity;
import com.welralix.pingping.activity.MovieTraceCreateActivity;
import com.welralix.pingping.activity.MovieTraceDetailActivity;
import com.welralix.pingping.activity.MovieTraceReplyActivity;
import com.welralix.pingping.activity.MovieTraceSearchActivity;
import com.welralix.pingping.activity.MovieTrailerStillActivity;
import com.welralix.pingping.activity.NewDebunkPublishActivity;
import com.welralix.pingping.activity.NewLoginActivity;
import com.welralix.pingping.activity.NewMessageActivity;
import com.welralix.pingping.activity.NewRecommenDetailActivity;
import com.welralix.pingping.activity.NewRecommendRecActivity;
import com.welralix.pingping.activity.NewRecommendSeekActivity;
import com.welralix.pingping.activity.NewSearchMoiveActivity;
import com.welralix.pingping.activity.NewUserCenterActivity;
import com.welralix.pingping.activity.NewUserInfoActivity;
import com.welralix.pingping.activity.OrderActivity;
import com.welralix.pingping.activity.PersonMovieTraceActivity;
import com.welralix.pingping.activity.PhoneLoginActivity;
import com.welralix.pingping.activity.RecommendDetailInfoActivity;
import com.welralix.pingping.activity.RegisterActivity;
import com.welralix.pingping.activity.RegisterStepTwoActivity;
import com.welralix.pingping.activity.SearchMovieActivity;
import com.welralix.pingping.activity.SettingActivity;
import com.welralix.pingping.activity.ShareActivity;
import com.welralix.pingping.activity.SystemMessageActivity;
import com.welralix.pingping.activity.ThoroughUnderstandActivity;
import com.welralix.pingping.activity.TrailerStillActivity;
import com.welralix.pingping.activity.UpcomingActivity;
import com.welralix.pingping.activity.UserInfoActivity;
import com.welralix.pingping.activity.UserLevelActivity;
import com.welralix.pingping.activity.UserLevelDescriptionActivity;
import com.welralix.pingping.activity.UserMedalActivity;
import com.welralix.pingping.activity.UserScoreActivity;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.bean.UserBean;

/**
 * 页面控制<br/>
 */
public class PageCtrl {

	// ======== 界面跳转 ========

	/**
	 * 进入主页 <br>
	 */
	public static void startMainActivity(Context context) {
		// No extras or flags are attached here; only the target class is set.
		Intent intent = new Intent(context, MainV2Activity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 登录页面<br/>
	 */
	public static void startLoginActivity(Context mContext) {
		// Opens the new login screen with no extras; the overload below differs only by adding the
		// isFromRegister flag.
		Intent intent = new Intent(mContext, NewLoginActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * 登录页面<br/>
	 */
	public static void startLoginActivity(Context mContext, boolean isFromRegister) {
		Intent intent = new Intent(mContext, NewLoginActivity.class);
		// Boolean extra under the key isFromRegister; this string must match the key the receiving
		// screen looks up.
		intent.putExtra("isFromRegister", isFromRegister);
		mContext.startActivity(intent);
	}

	
	/**
	 * 手机登录页面
	 * @param mActivity
	 */
	public static void startPhoneLoginActivityForResult(Activity mActivity) {
		Intent intent = new Intent(mActivity, PhoneLoginActivity.class);
		// Request code 16 appears only here in this class, so a result with code 16 comes from
		// this launch.
		mActivity.startActivityForResult(intent, 16);
	}
	
	
	/**
	 * 登录页面<br/>
	 */
	public static void startLoginActivityForResult(Context mContext) {
		// startActivityForResult exists only on Activity, so a non-Activity context makes this a
		// silent no-op. The target is LoginActivity, not the NewLoginActivity opened by
		// startLoginActivity.
		if(mContext instanceof Activity) {
			Intent intent = new Intent(mContext, LoginActivity.class);
			((Activity)mContext).startActivityForResult(intent, 4);	
		}
	}

	/**
	 * 登录页面<br/>
	 */
	public static void startLoginActivityForResult(Fragment mFragment) {
			// The host activity serves only as the package context. Calling startActivityForResult
			// on the fragment delivers the code-4 result to the fragment's own onActivityResult.
			Intent intent = new Intent(mFragment.getActivity(), LoginActivity.class);
			mFragment.startActivityForResult(intent, 4);
	}


	/**
	 * 用户中心页<br/>
	 * @param mActivity
	 */
	public static void startUseCenterActivityForResult(Activity mActivity) {
		// Request code 18 marks a return from NewUserCenterActivity.
		Intent intent = new Intent(mActivity, NewUserCenterActivity.class);
		mActivity.startActivityForResult(intent,18);
	}



	/**
	 * 编辑资料页<br/>
	 * 
	 * @param context
	 */
	public static void startUserInfoActivity(Context context) {
		// Opens UserInfoActivity with no extras; the two-argument overload further down opens
		// NewUserInfoActivity with a UserBean instead.
		Intent intent = new Intent(context, UserInfoActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 电影详情页<br/>
	 * 
	 * @param mContext
	 */
	public static void startMovieDetailActivity(Context mContext,
			String movieId) {
		Intent intent = new Intent(mContext, MovieDetailActivity.class);
		// The extra key movieId is reused by several launches in this class (news, trace creation,
		// trailers, publish), each carrying the same String id.
		intent.putExtra("movieId", movieId);
		mContext.startActivity(intent);
	}

	/**
	 * 搜索电影页<br/>
	 * 
	 * @param mContext
	 */
	public static void startSearchMovieActivity(Context mContext) {
		Intent intent = new Intent(mContext, SearchMovieActivity.class);
		// searchSource is an int that distinguishes callers of the shared SearchMovieActivity:
		// this plain start sends 18, and the for-result variants send 17 or 19.
		intent.putExtra("searchSource", 18);
		mContext.startActivity(intent);
	}

	/**
	 * 搜索发布影评电影页<br/>
	 * 
	 * @param mContext
	 */
	public static void startSearchMovieActivityForResult(Context mContext) {
		// Does nothing for non-Activity contexts. Sends source 17 with request code 1; the MyMovie
		// variant below also uses request code 1, so the caller, not the code, tells the two
		// apart.
		if(mContext instanceof Activity) {
			Intent intent = new Intent(mContext, SearchMovieActivity.class);
			intent.putExtra("searchSource", 17);
			((Activity)mContext).startActivityForResult(intent, 1);
		}
	}

	/**
	 * 搜索MyMovie page<br/>
	 * 
	 * @param mContext
	 */
	public static void startSearchMovieActivitMyMovieForResult(Context mContext) {
		if(mContext instanceof Activity) {
			Intent intent = new Intent(mContext, SearchMovieActivity.class);
			// Same as the variant above, but with source 19; the Fragment overload also sends 19.
			intent.putExtra("searchSource", 19);
			((Activity) mContext).startActivityForResult(intent, 1);
		}
	}

	/**
	 * 搜索发布影评电影页<br/>
	 * 
	 * @param mFragment
	 */
	public static void startSearchMovieActivityForResult(Fragment mFragment) {
		Intent intent = new Intent(mFragment.getActivity(),
				SearchMovieActivity.class);
		// This Fragment version shares its name with the Context overload that sends 17, yet it
		// sends source 19, the same as the MyMovie variant.
		intent.putExtra("searchSource", 19);
		mFragment.startActivityForResult(intent, 1);
	}

	/**
	 * 榜单页<br/>
	 * 
	 * @param mContext
	 */
	public static void startToplistActivity(Context mContext, String rankId) {
		Intent intent = new Intent(mContext, BoxOfficeActivity.class);
		// The key is lowercase rankid; startAlbumDetailActivity uses the same key for a different
		// screen.
		intent.putExtra("rankid", rankId);
		mContext.startActivity(intent);
	}

	/**
	 * 辟谣详情页面<br/>
	 * 
	 * @param mContext
	 */
	public static void startDebunkDetailActivity(Context mContext,
			String debunkId) {
		Intent intent = new Intent(mContext, DedunkDetailActivity.class);
		// Passes debunkId as a String extra and nothing else.
		intent.putExtra("debunkId", debunkId);
		mContext.startActivity(intent);
	}

	/**
	 * 发布影评页<br/>
	 * 
	 * @param mFragment
	 */
	public static void startPublishMovieCommentActivityForResult(Fragment mFragment) {
		Intent intent = new Intent(mFragment.getActivity(),
				NewDebunkPublishActivity.class);
		// Target is NewDebunkPublishActivity with no extras. Request code 3 is shared by every
		// publish-for-result variant here, with or without movie info.
		mFragment.startActivityForResult(intent, 3);
	}

	/**
	 * 发布影评页（Activity可以接受回调）<br/>
	 * 
	 * @param mContext
	 */
	public static void startPublishMovieCommentActivityForResult(Context mContext) {
		// No-op for a non-Activity context. Otherwise it matches the Fragment variant, except that
		// the result goes to the activity.
		if(mContext instanceof Activity) {
			((Activity)mContext).startActivityForResult(new Intent(mContext,NewDebunkPublishActivity.class), 3);
		}
	}

	/**
	 * 发布影评页<br/>
	 * 
	 * @param mContext
	 */
	public static void startPublishMovieCommentActivity(Context mContext) {
		// Plain start, so no result comes back, unlike the two variants above.
		Intent intent = new Intent(mContext, NewDebunkPublishActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * 发布影评页（带电影信息）<br/>
	 * 
	 * @param mContext
	 */
	public static void startConfirmDebunkPublishActivity(Context mContext,
			String movieId, String moviePoster) {
		// Requires an Activity even though it only calls startActivity. With any other Context
		// nothing is launched and the movie data is dropped.
		if(mContext instanceof Activity) {
			Intent intent = new Intent(mContext, NewDebunkPublishActivity.class);
			intent.putExtra("movieId", movieId);
			intent.putExtra("moviePoster", moviePoster);
			mContext.startActivity(intent);
		}
	}

	/**
	 * 发布影评页（带电影信息，Activity可以接受回调）<br/>
	 */
	public static void startConfirmDebunkPublishForResult(Activity mActivity,
			String movieId, String moviePoster) {
		// Same extras as above. It always launches, since the parameter is typed Activity, and
		// returns under request code 3.
		Intent intent = new Intent(mActivity, NewDebunkPublishActivity.class);
		intent.putExtra("movieId", movieId);
		intent.putExtra("moviePoster", moviePoster);
		mActivity.startActivityForResult(intent, 3);
	}

	/**
	 * 荐片详情<br/>
	 * 
	 * @param mContext
	 */
	public static void startRecommenDetail(Context mContext, String recommendId) {
		Intent intent = new Intent(mContext, NewRecommenDetailActivity.class);
		// recommendId is the only extra; the info screen below and NewRecommendRecActivity receive
		// the same key.
		intent.putExtra("recommendId", recommendId);
		mContext.startActivity(intent);
	}

	/**
	 * 推荐详情<br/>
	 * 
	 * @param mContext
	 */
	public static void startRecommenDetailInfoActivity(Context mContext, String recommendId) {
		Intent intent = new Intent(mContext, RecommendDetailInfoActivity.class);
		intent.putExtra("recommendId", recommendId);
		mContext.startActivity(intent);
	}

	/**
	 * 求荐<br/>
	 * 
	 * @param mContext
	 */
	public static void startRecommendSeekActivity(Context mContext) {
		Intent intent = new Intent(mContext, NewRecommendSeekActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * 求荐<br/>
	 * 
	 * @param mFragment
	 */
	public static void startRecommendSeekActivityForResult(Fragment mFragment) {
		Intent intent = new Intent(mFragment.getActivity(),
				NewRecommendSeekActivity.class);
		// Request code 7; the result is delivered to the fragment.
		mFragment.startActivityForResult(intent, 7);
	}

	/**
	 * 荐片页面<br/>
	 * 
	 * @param mContext
	 */
	public static void startRecommenRecActivityForResult(Context mContext, String recommendId) {
		// No-op for non-Activity contexts; uses request code 6.
		if(mContext instanceof Activity) {
			Intent intent = new Intent(mContext, NewRecommendRecActivity.class);
			intent.putExtra("recommendId", recommendId);
			((Activity)mContext).startActivityForResult(intent, 6);
		}
	}


	/**
	 * 即将上映<br/>
	 * 
	 * @param mContext
	 */
	public static void startUpcomingActivity(Context mContext) {
		Intent intent = new Intent(mContext, UpcomingActivity.class);
		mContext.startActivity(intent);
	}
	
	/**
	 * 电影详情讯息<br/>
	 * 
	 * @param mContext
	 */
	public static void startMovieDetailV2NewsActivity(Context mContext, String movieId) {
		Intent intent = new Intent(mContext, MovieDetailsV2NewsActivity.class);
		intent.putExtra("movieId", movieId);
		mContext.startActivity(intent);
	}
	
	
	/**
	 * 系统消息<br/>
	 * 
	 * @param mFragment
	 */
	public static void startSysteMsgActivityForResult(Fragment mFragment) {
		// Request code 5; the result is delivered to the fragment.
		Intent intent = new Intent(mFragment.getActivity(),
				SystemMessageActivity.class);
		mFragment.startActivityForResult(intent, 5);
	}

	/**
	 * 分享页面<br/>
	 * 
	 * @param mContext
	 */
	public static void startShareActivity(Context mContext, Bundle shareBundle) {
		// The whole Bundle is nested under one key, shareBundle, rather than merged into the
		// intent's own extras.
		Intent intent = new Intent(mContext, ShareActivity.class);
		intent.putExtra("shareBundle", shareBundle);
		// After launching, the caller's transition is overridden with the bottom slide animations.
		// The cast there is unconditional, so mContext must be an Activity or a ClassCastException
		// is thrown after the screen has already been started.
		mContext.startActivity(intent);
		((Activity)mContext).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
	}

	/**
	 * 图片分享页面<br/>
	 * 
	 * @param mContext
	 */
	public static void startImageShareActivity(Context mContext, Bundle shareBundle) {
		Intent intent = new Intent(mContext, ShareActivity.class);
		// The only difference from startShareActivity is the boolean shareType set to true. The
		// same slide transition and the same Activity requirement apply.
		intent.putExtra("shareType", true);
		intent.putExtra("shareBundle", shareBundle);
		mContext.startActivity(intent);
		((Activity)mContext).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
	}
	/**
	 * 设置页面<br/>
	 * 
	 * @param mContext
	 */
	public static void startSettingActivityForResult(Context mContext) {
		// Reuses request code 4, the same code as the LoginActivity for-result variants, so a
		// caller that uses both must tell their results apart itself.
		if(mContext instanceof Activity) {
			Intent intent = new Intent(mContext, SettingActivity.class);
			((Activity)mContext).startActivityForResult(intent, 4);
		}
	}


	/**
	 * 影片看懂页面<br/>
	 * 
	 * @param mContext
	 */
	public static void startMovieThroughtActivity(Context mContext, String movieId) {
		// Launches only from an Activity; other contexts are ignored. startTrailerStillActivity
		// and startAlbumDetailActivity below use the same guard.
		if(mContext instanceof Activity) {
			Intent intent = new Intent(mContext, ThoroughUnderstandActivity.class);
			intent.putExtra("movieId", movieId);
			mContext.startActivity(intent);
		}
	}


	/**
	 * 预告影片页面<br/>
	 * @param mContext
	 */
	public static void startTrailerStillActivity(Context mContext,String movieId) {
		if(mContext instanceof Activity) {
			Intent intent = new Intent(mContext, TrailerStillActivity.class);
			intent.putExtra("movieId", movieId);
			mContext.startActivity(intent);
		}
	}

	/**
	 * 专辑影片页面<br/>
	 * @param mContext
	 */
	public static void startAlbumDetailActivity(Context mContext,String rankId) {
		if(mContext instanceof Activity) {
			Intent intent = new Intent(mContext, AlbumDetailActivity.class);
			// Uses the rankid key, as startToplistActivity does, but opens AlbumDetailActivity.
			intent.putExtra("rankid", rankId);
			mContext.startActivity(intent);
		}
	}

	/**
	 * 新的搜索电影页<br/>
	 * 
	 * @param mContext
	 */
	public static void startNewSearchMovieActivity(Context mContext) {
		Intent intent = new Intent(mContext, NewSearchMoiveActivity.class);
		mContext.startActivity(intent);
	}

	
	/**
	 * 影评页面<br/>
	 * 
	 * @param mContext
	 */
	public static void startMovieCommentActivity(Context mContext) {
		Intent intent = new Intent(mContext, MovieCommentActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * 创建【看影记】页面<br/>
	 * 
	 * @param activity
	 */
	public static void createMovieTraceActivityForResult(Activity activity, String movieId) {
		// Request code 8 marks a new trace. updateMovieTraceActivityForResult opens the same
		// screen with code 9, passing a bean instead of movieId.
		Intent intent = new Intent(activity, MovieTraceCreateActivity.class);
		intent.putExtra("movieId", movieId);
		activity.startActivityForResult(intent, 8);
	}

	/**
	 * 创建【看影记】页面<br/>
	 */
	public static void createMovieTraceActivity(Context mContext, String movieId) {
		Intent intent = new Intent(mContext, MovieTraceCreateActivity.class);
		intent.putExtra("movieId", movieId);
		mContext.startActivity(intent);
	}


	/**
	 * 修改【看影记】页面<br/>
	 * 
	 * @param mContext
	 */
	public static void updateMovieTraceActivityForResult(Activity mContext, MovieTraceBean.TraceBean traceBean) {
		Intent intent = new Intent(mContext, MovieTraceCreateActivity.class);
		// Passes the TraceBean itself under movie_trace_bean rather than a movieId, so the bean
		// must be a type putExtra accepts (Parcelable or Serializable).
		intent.putExtra("movie_trace_bean", traceBean);
		mContext.startActivityForResult(intent, 9);
	}

	/**
	 * 创建【看影记】页面
	 * 
	 * @param fragment
	 */
	public static void createMovieTraceActivityForResult(Fragment fragment, String movieId) {
		// Fragment counterpart of the Activity variant: same movieId extra and code 8, with the
		// result delivered to the fragment.
		Intent intent = new Intent(fragment.getActivity(), MovieTraceCreateActivity.class);
		intent.putExtra("movieId", movieId);
		fragment.startActivityForResult(intent, 8);
	}

	/**
	 * 搜索看影记页面（Fragment可以接受回调）<br/>
	 * 
	 * @param fragment
	 */
	public static void startMovieTraceSearchActivityFotResult(Fragment fragment) {
		// Also uses request code 8, the same as trace creation, so a fragment that uses both
		// receives both results under one code.
		fragment.startActivityForResult(new Intent(fragment.getActivity(), MovieTraceSearchActivity.class), 8);
	}

	
	/**
	 * 用户注册<br/>
	 * 
	 * @param mContext
	 */
	public static void startRegisterActivity(Context mContext) {
		// No extras; the second registration step is opened separately via
		// startRegisterStepTwoActivity.
		mContext.startActivity((new Intent(mContext, RegisterActivity.class)));
	}

	/**
	 * 勋章页面<br/>
	 *
	 * @param mContext
	 */
	public static void startMedalActivity(Context mContext) {
		mContext.startActivity((new Intent(mContext, UserMedalActivity.class)));
	}


	/**
	 * 查看【看影记】页面<br/>
	 * 
	 * @param mContext
	 */
	public static void startMovieTraceDetailActivity(Context mContext, String traceId) {

		Intent intent = new Intent(mContext, MovieTraceDetailActivity.class);
		// Trace screens use the snake-case key trace_id; the reply screen below receives the same
		// key.
		intent.putExtra("trace_id", traceId);
		mContext.startActivity(intent);
	}

	/**
	 * 回复【看影记】页面<br/>
	 * 
	 * @param mContext
	 */
	public static void startMovieTraceReplyActivity(Context mContext, String traceId) {

		Intent intent = new Intent(mContext, MovieTraceReplyActivity.class);
		intent.putExtra("trace_id", traceId);
		mContext.startActivity(intent);
	}

	/**
	 * 个人【看影记】页面<br/>
	 * 
	 * @param mContext
	 */
	public static void startPersonMovieTraceActivity(Context mContext, String uid) {

		Intent intent = new Intent(mContext, PersonMovieTraceActivity.class);
		intent.putExtra("uid", uid);
		mContext.startActivity(intent);
	}

	/**
	 * 用户等级界面<br/>
	 * @param mContext
     */
	public static void startUserLevelActivity(Context mContext,UserBean userBean){
		Intent intent = new Intent(mContext, UserLevelActivity.class);
		// The UserBean is passed whole under userbean. startUserInfoActivity(Context, UserBean)
		// uses the same key for NewUserInfoActivity.
		intent.putExtra("userbean",userBean);
		mContext.startActivity(intent);
	}

	/**
	 * 用户信息界面<br/>
	 * @param mContext
	 */

	public static void startUserInfoActivity(Context mContext,UserBean userBean){
		Intent intent = new Intent(mContext, NewUserInfoActivity.class);
		intent.putExtra("userbean",userBean);
		mContext.startActivity(intent);
	}

	/**
	 * 意见反馈<br/>
	 *
	 * @param mContext
	 */
	public static void startFeedbackActivity(Context mContext) {
		mContext.startActivity((new Intent(mContext, FeedbackAcitivity.class)));
	}

	/**
	 * 积分<br/>
	 *
	 * @param mContext
	 */
	public static void startUserScoreActivity(Context mContext) {
		mContext.startActivity((new Intent(mContext, UserScoreActivity.class)));
	}

	/**
	 * 等级说明页面<br/>
	 * @param mContext
	 * */
	public static void startUserLevelIntroActivity(Context mContext){
		mContext.startActivity((new Intent(mContext, UserLevelDescriptionActivity.class)));
	}
	
	public static void startNewMessageActivity(Context mContext,int tabType) {
		// Int extra tab_type; the for-result variant below sends the same extra with request code
		// 17.
		Intent intent = new Intent(mContext, NewMessageActivity.class);
		intent.putExtra("tab_type", tabType);
		mContext.startActivity(intent);
	}
	
	  public static void startNewMessageActivityForResult(Activity mActivity,int tabType){

			// Takes an Activity directly, so no instanceof guard is needed before
			// startActivityForResult.
			Intent intent = new Intent(mActivity, NewMessageActivity.class);
			intent.putExtra("tab_type", tabType);
			mActivity.startActivityForResult(intent, 17);
		
	     }

	/**
	 * 下订单页面（选座）<br/>
	 */
	public static void startOrderActivity(Context mContext, String eventId, String seats, boolean isSelectSeat) {
		// For the seat-selection order, sends eventId plus the seats string and the isSelectSeat
		// flag. The last two use key constants declared on OrderActivity; only eventId uses a
		// literal key.
		Intent intent = new Intent(mContext, OrderActivity.class);
		intent.putExtra("eventId", eventId);
		intent.putExtra(OrderActivity.USER_SELECT_SEATS, seats);
		intent.putExtra(OrderActivity.USER_IS_SELECT_SEAT, isSelectSeat);
		mContext.startActivity(intent);
	}

	/**
	 * 下订单页面（不选座）<br/>
	 */
	public static void startOrderActivity(Context mContext, String eventId, String ticketNum) {
		// Overload without seats: it sends the String ticketNum under USER_TICKET_NUM and leaves
		// USER_SELECT_SEATS and USER_IS_SELECT_SEAT unset.
		Intent intent = new Intent(mContext, OrderActivity.class);
		intent.putExtra("eventId", eventId);
		intent.putExtra(OrderActivity.USER_TICKET_NUM, ticketNum);
		mContext.startActivity(intent);
	}

	/**
	 *   注册第二步
	 * @param mContext
	 */
	public static void startRegisterStepTwoActivity(Context mContext,String nickname,int gender,String userHead){
		// nickname goes under username and userHead under portrait_imgurl. gender is an int extra,
		// so the receiving side must read it with an int getter.
		Intent intent = new Intent(mContext, RegisterStepTwoActivity.class);
		intent.putExtra("username",nickname);
		intent.putExtra("gender",gender);
		intent.putExtra("portrait_imgurl",userHead);
		mContext.startActivity(intent);
	}
	
	
	/**
	 * 预告片和剧照页面
	 * @param mContext
	 */
	public static void startMovieStillTrailerActivity(Context mContext, String movieId){
		// Opens MovieTrailerStillActivity, a different class from the TrailerStillActivity used by
		// startTrailerStillActivity, and does so without the Activity guard.
		Intent intent = new Intent(mContext, MovieTrailerStillActivity.class);
		intent.putExtra("movieId", movieId);
		mContext.startActivity(intent);
	}
	
}
