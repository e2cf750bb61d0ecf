// Stand-in for ShareSDK's PlatformDb: the stored sign-in of one platform. No sign-in service
// exists here, so it holds no user: only the platform's name is known.
package cn.sharesdk.framework;

public class PlatformDb {

    private final String mPlatformName;
    private String mUserId;
    private String mUserName;
    private String mUserGender;
    private String mUserIcon;
    private String mToken;

    PlatformDb(String platformName) {
        mPlatformName = platformName;
    }

    public String getPlatformNname() {
        return mPlatformName;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserGender() {
        return mUserGender;
    }

    public String getUserIcon() {
        return mUserIcon;
    }

    public String getToken() {
        return mToken;
    }
}
