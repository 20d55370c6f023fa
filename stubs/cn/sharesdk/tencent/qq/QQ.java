// Stand-in for ShareSDK's QQ platform, which is not on Maven Central. Only its name is used, to
// pick the platform for OnekeyShare.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
