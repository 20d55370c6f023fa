// Stand-in for ShareSDK's OnekeyShare, which is not on Maven Central. No share service is reached:
// show() keeps what would be shared (read it back with getLastShared()) and says so in a Toast.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
    private static OnekeyShare sLastShared;

    private String mTitle;
    private String mTitleUrl;
    private String mText;
    private String mImageUrl;
    private String mUrl;
    private String mPlatform;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void show(Context context) {
        // Keeps this object itself, not a copy, so setter calls made after show() still change
        // what getLastShared() reports.
        sLastShared = this;
        Toast.makeText(context, "已分享到" + mPlatform, Toast.LENGTH_SHORT).show();
    }

    /**
     * The share last shown, or null when nothing has been shared.
     */
    public static OnekeyShare getLastShared() {
        return sLastShared;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTitleUrl() {
        return mTitleUrl;
    }

    public String getText() {
        return mText;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getPlatform() {
        return mPlatform;
    }
}
