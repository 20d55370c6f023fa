/*
 * Loads images into views with Glide, and into a WebView as a generated HTML page. The three Glide
 * helpers share one chain: a default image shown while loading and again on error, high priority,
 * a bitmap transform built per call, and disk caching of both source and transformed results. They
 * differ only in the default image and the transform. The WebView helper applies its settings
 * first, then loads a page whose only content is one full-width img element.
 */
package com.sytarix.tenant.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sytarix.tenant.R;

public class ImageUtils {
    /**
     * 设置头像
     */
    public static void setAvatar(Activity activity,String path,ImageView imageView){

        // Avatars use the default head image as both placeholder and error image, and
        // GlideCircleTransform, built from the activity on each call, crops them to a circle.
        Glide.with(activity)
                .load(path)
                .placeholder(R.mipmap.default_head_img)
                .error(R.mipmap.default_head_img)
                .priority(Priority.HIGH)
                .bitmapTransform(new GlideCircleTransform(activity))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 设置图片圆角
     */
    public static void setImage(Activity activity, String path, ImageView imageView){
        // Same chain as setAvatar, but with the generic default image and GlideRoundTransform
        // built with only the activity.
        Glide.with(activity)
                .load(path)
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .priority(Priority.HIGH)
                .bitmapTransform(new GlideRoundTransform(activity))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 设置图片无圆角
     */
    public static void setImageNoRound(Activity activity, String path, ImageView imageView){

        // Passes 0 as GlideRoundTransform's second argument, which is the only difference from
        // setImage.
        Glide.with(activity)
                .load(path)
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .priority(Priority.HIGH)
                .bitmapTransform(new GlideRoundTransform(activity,0))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }


    /**
     * 加载webView 图片
     */
    public static void loadImageForWebView(WebView webView,String imgUrl){
        WebSettings webSettings = webView.getSettings();
        // 支持 JS
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滚动条覆盖在内容之上
        webSettings.setSupportZoom(false);//设置是否支持缩放,默认true
        webSettings.setUseWideViewPort(false);//不使用宽视口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置webView 布局排列样式
        webSettings.setLoadWithOverviewMode(true);
        // 转义图片地址，避免注入 HTML
        String safeUrl = imgUrl == null ? null : TextUtils.htmlEncode(imgUrl);
        // htmlEncode also escapes single quotes, so the URL cannot close the single-quoted src
        // attribute early. A null imgUrl is concatenated as the text null.
        String img = "<img src='"+safeUrl+"' alt='' />";

        String data ="<html><head><meta charset='utf-8'>"
                +"<meta name='viewport' content='width=device-width, initial-scale=1.0, user-scalable=yes, minimum-scale=1, maximum-scale=2.0'>"
                +"<meta content='telephone=no' name='format-detection' />"
                +"<meta content='email=no' name='format-detection' /></head><style type='text/css'>"
                +"img{width: 100%;}"
                +"</style><body style='padding:0;margin:0;'> "
                + img
                + "</body></html> ";
        webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    }
}
