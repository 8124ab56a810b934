// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (the signed-in user's data; there is none here).
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserGender() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
