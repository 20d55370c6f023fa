// Stand-in for ShareSDK's WeChat friends platform, which is not on Maven Central. Only its name is
// used, to pick the platform for OnekeyShare.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
