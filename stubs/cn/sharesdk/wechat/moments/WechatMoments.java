// Stand-in for ShareSDK's WeChat moments platform, which is not on Maven Central. Only its name is
// used, to pick the platform for OnekeyShare.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
