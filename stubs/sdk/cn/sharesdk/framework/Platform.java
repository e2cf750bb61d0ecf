// Stand-in for ShareSDK's Platform (one share / sign-in target such as WeChat or Weibo).
// share() keeps what it was handed in Platform.lastShared and reports success; authorize() reports
// an error, since no sign-in service exists here.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    /** The last share made on any platform, for tests to read. */
    public static volatile ShareParams lastShared;
    /** The platform that made the last share. */
    public static volatile Platform lastSharedPlatform;

    private final String mName;
    private final PlatformDb mDb;
    private boolean mSsoDisabled;
    private PlatformActionListener mListener;

    protected Platform(String name) {
        mName = name;
        mDb = new PlatformDb(name);
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void SSOSetting(boolean disabled) {
        mSsoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        lastShared = params;
        lastSharedPlatform = this;
        if (mListener != null) {
            mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public void authorize() {
        if (mListener != null) {
            mListener.onError(this, ACTION_AUTHORIZING,
                    new UnsupportedOperationException("no " + mName + " sign-in service"));
        }
    }

    /** What to share; the platforms' own ShareParams extend it. */
    public static class ShareParams {
        public String title;
        public String text;
        public String url;
        public String address;
        public String imagePath;
        public String imageUrl;
        public int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
