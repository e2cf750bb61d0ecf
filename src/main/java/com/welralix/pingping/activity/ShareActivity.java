/*
 * Shows a share sheet and sends content to WeChat friends, WeChat Moments or Sina Weibo through
 * ShareSDK. onCreate reads a Bundle extra holding one nested Bundle per platform, plus a boolean
 * that selects the WeChat share type. Each button handler copies its nested Bundle into that
 * platform's share parameters, falls back to a bundled default image when no image url is given,
 * starts the share and closes the screen. The outcome reaches the shared platformActionListener,
 * which only logs it and shows a toast.
 */
package com.welralix.pingping.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welralix.pingping.R;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.StorageUtil;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ShareActivity extends Activity implements View.OnClickListener {

    private boolean isShareImg;

    private Bundle shareBundle;

    /**
     * One listener serves all three platforms; onComplete tells Moments apart by platform name to
     * pick its message.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            L.i("发布成功：" +platform.getName() +", i="+i);

            String platformName =platform.getName();
            String tips;
            if(platformName.equals(WechatMoments.NAME)){
                tips ="成功分享到朋友圈";
            }else {
                tips ="分享成功";
            }
            ToastUtils.showToastForActivity(ShareActivity.this, tips);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            L.i("发布失败：" + platform.getName() + ", i=" + i+", throwable"+throwable);
            ToastUtils.showToastForActivity(ShareActivity.this, "分享失败! 请您稍后再试!");

        }

        @Override
        public void onCancel(Platform platform, int i) {
            L.i("取消发送：" + platform.getName() + ", i=" + i);
            ToastUtils.showToastForActivity(ShareActivity.this, "分享已经取消");

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // ShareSDK is initialised here, before any button handler can call getPlatform.
        ShareSDK.initSDK(this);

         // If the extra is missing, shareBundle stays null and every share button does nothing;
         // shareType defaults to false, which selects share type 4 below.
         shareBundle = getIntent().getBundleExtra("shareBundle");
        isShareImg = getIntent().getBooleanExtra("shareType",false);

    }

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.share_cancel_button)
    public void cancleShare() {
        finish();
        // overridePendingTransition must follow finish() to set the exit animation; onBackPressed
        // runs the same pair.
        overridePendingTransition(R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom);
    }

    @OnClick(R.id.share_weixin_friend)
    public void weixinShare() {
        if (shareBundle != null) {
        Bundle weixinBundle = (Bundle) shareBundle.get("weixin_share");
        Wechat.ShareParams sp = new Wechat.ShareParams();
            // A missing title, text or url becomes a single space rather than null.
            sp.title = weixinBundle.getString("share_title") == null ? " " : weixinBundle.getString("share_title");
            sp.text = weixinBundle.getString("share_content") == null ? " " : weixinBundle.getString("share_content");
            sp.url = weixinBundle.getString("share_url") == null ? " " : weixinBundle.getString("share_url");
            // Without share_img_url, the default asset is copied out and its local path is used;
            // otherwise the remote url is passed instead.
            if (weixinBundle.getString("share_img_url") == null) {
                sp.imagePath = defaultShareImagePath(ShareActivity.this);
            } else {
                sp.imageUrl = weixinBundle.getString("share_img_url");
            }
        // isShareImg picks type 2 and false picks 4; momentShare uses the same rule.
        if (isShareImg) {
            sp.shareType = 2;
        } else {
            sp.shareType = 4;
        }
        Platform wechatPlatform = ShareSDK.getPlatform(ShareActivity.this, Wechat.NAME);
        wechatPlatform.setPlatformActionListener(platformActionListener);
        wechatPlatform.share(sp);
        // The screen closes right after the share is started; the result arrives later through
        // platformActionListener.
        finish();
       }
    }

    @OnClick(R.id.share_weixin_circle_button)
    public void momentShare() {
        if (shareBundle != null) {
            // Mirrors weixinShare, but reads the moment_share Bundle and fills WechatMoments
            // parameters.
            Bundle momentBundle = (Bundle) shareBundle.get("moment_share");
            WechatMoments.ShareParams moSp = new WechatMoments.ShareParams();
            moSp.title = momentBundle.getString("share_title") == null ? " " : momentBundle.getString("share_title");
            moSp.text = momentBundle.getString("share_content") == null ? " " : momentBundle.getString("share_content");
            moSp.url = momentBundle.getString("share_url") == null ? " " : momentBundle.getString("share_url");
            if (momentBundle.getString("share_img_url")==null) {
                moSp.imagePath = defaultShareImagePath(ShareActivity.this);
            } else {
                moSp.imageUrl = momentBundle.getString("share_img_url");
            }
            if(isShareImg){
                moSp.shareType =2;
            }else{
                moSp.shareType =4;
            }
            Platform momentsPlatform =ShareSDK.getPlatform(ShareActivity.this, WechatMoments.NAME);
            momentsPlatform.setPlatformActionListener(platformActionListener);
            momentsPlatform.share(moSp);
            finish();
        }
    }

    @OnClick(R.id.share_sina_button)
    public void weiboShare() {
        if (shareBundle != null) {
            Bundle weiboBundle = (Bundle) shareBundle.get("weibo_share");
            SinaWeibo.ShareParams sinaSP = new SinaWeibo.ShareParams();
            // Unlike the WeChat handlers, null strings are passed through as they are, and the
            // share type is fixed at 1 regardless of isShareImg.
            sinaSP.setTitle(weiboBundle.getString("share_title"));
            sinaSP.setText(weiboBundle.getString("share_content"));
            sinaSP.setAddress(weiboBundle.getString("share_url"));
            if (weiboBundle.getString("share_img_url") == null) {
                sinaSP.setImagePath(defaultShareImagePath(ShareActivity.this));
            } else {
                sinaSP.setImageUrl(weiboBundle.getString("share_img_url"));
            }
            sinaSP.setShareType(1);
            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.SSOSetting(true);
            weibo.setPlatformActionListener(platformActionListener);
            weibo.share(sinaSP);
            finish();
        }
    }

    private String defaultShareImagePath(Context context) {
        return defaultHandlerPic(context);
    }

    /**
     * 将默认分享图片写入缓存目录并返回其路径，失败时返回空串
     */
    private String defaultHandlerPic(Context context) {
        String fileName;
        InputStream inputStream;
        try {
            // Reads the bundled image from assets; an IOException here yields an empty path.
            inputStream = getAssets().open("share/default_share_img.png");
            boolean state = StorageUtil.write2SDFromInput(context, inputStream);
            if (state) {
                // The path is composed here rather than returned by the write, so it must match
                // where write2SDFromInput stores the file; for example, a cache dir of /x/ShareSDK
                // gives /x/ShareSDK/pingping.
                fileName = Utils.getDiskCacheDir(context, "ShareSDK") + "/pingping";
            } else {
                // A failed write gives an empty path, which the callers then set as the share
                // image path.
                fileName = "";
            }
        } catch (IOException e1) {
            fileName = "";
            e1.printStackTrace();
        }
        return fileName;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom);
    }
}
