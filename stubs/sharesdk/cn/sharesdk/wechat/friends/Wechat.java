// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat: only its platform name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
