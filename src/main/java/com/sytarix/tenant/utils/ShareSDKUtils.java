/*
 * Shares a house listing or a referral invitation to WeChat friends, WeChat Moments or QQ through
 * ShareSDK's OnekeyShare. openShareDialog shows a bottom sheet whose three share buttons call the
 * matching showShareFor method with the same arguments, then dismiss the sheet. Each showShareFor
 * method replaces an empty title, text or image with a fixed fallback and picks the link from
 * houseId. It then fixes the target platform and calls show. The three URL prefixes are static
 * fields used by every share method.
 */
package com.sytarix.tenant.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sytarix.tenant.R;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * ShareSDK 第三方分享
 */
public class ShareSDKUtils {

    // 默认 logo
    private static String logoUrl = "http://oss.share-host.example/_92daefbc-0546-43d3-b564-f0fe5a8a887b_b.png";
    // 分享的APP 链接
    private static String shareHouseUrl = "http://wap.share-host.example/houseDetail?houseId=";
    /**
     * Used when houseId is empty; the referral code is appended directly as the value of the code
     * parameter.
     */
    private static String shareRecommendUrl = "http://wap.share-host.example/recommendedPrize?code=";

    /**
     * 好友
     */
    public static void showShareForWeChat(Activity activity,String houseId,String shareTitle,String shareMsg,String shareLogo,String myRecommendCode){
        // A new OnekeyShare is built on every call, so no share settings carry over from an
        // earlier share.
        final OnekeyShare oks = new OnekeyShare();
        // 分享时，会用到
        if(TextUtils.isEmpty(shareTitle)){
            System.out.println("是否 有title");
            // The same fallback title and text are used by all three share methods.
            oks.setTitle("我在暖居寓所等你来~");
        }else {
            oks.setTitle(shareTitle);
        }
        // 分享内容，会用到
        if(TextUtils.isEmpty(shareMsg)){
            oks.setText("惊喜多多！ 优惠多多！");
        }else {
            oks.setText(shareMsg);
        }
        // 图片分享
        if(TextUtils.isEmpty(shareLogo)){
            oks.setImageUrl(logoUrl);
        }else {
            oks.setImageUrl(shareLogo);
        }
        // An empty or null houseId selects the referral link, so code ABC gives the referral
        // prefix followed by ABC. Otherwise the house link carries the id plus share=1, so houseId
        // 42 ends in houseId=42&share=1. A null myRecommendCode is concatenated as the text null.
        if(TextUtils.isEmpty(houseId)){
            // 为空 为推荐界面（传递邀请码）
            oks.setUrl(shareRecommendUrl + myRecommendCode);
            oks.setTitleUrl(shareRecommendUrl + myRecommendCode);
        }else {
            oks.setUrl(shareHouseUrl +houseId+"&share=1");
            // titleUrl 是标题的网络链接,仅在Linked-in,QQ和QQ空间使用，否则可不提供
            oks.setTitleUrl(shareHouseUrl +houseId+"&share=1");
        }
        // 是否直接分享
        oks.setPlatform(Wechat.NAME);
        // 启动分享GUI
        oks.show(activity);
    }

    /**
     * 微信朋友圈
     */
    public static void showShareForWechatMoments(Activity activity,String houseId,String shareTitle,String shareMsg,String shareLogo,String myRecommendCode){
        // Same steps as showShareForWeChat; only the fixed platform differs.
        final OnekeyShare oks = new OnekeyShare();
        // 分享时，会用到
        if(TextUtils.isEmpty(shareTitle)){
            oks.setTitle("我在暖居寓所等你来~");
        }else {
            oks.setTitle(shareTitle);
        }
        // 分享内容，会用到
        if(TextUtils.isEmpty(shareMsg)){
            oks.setText("惊喜多多！ 优惠多多！");
        }else {
            oks.setText(shareMsg);
        }
        // 图片分享
        if(TextUtils.isEmpty(shareLogo)){
            oks.setImageUrl(logoUrl);
        }else {
            oks.setImageUrl(shareLogo);
        }

        if(TextUtils.isEmpty(houseId)){
            // 为空 为推荐界面（传递邀请码）
            oks.setUrl(shareRecommendUrl + myRecommendCode);
            oks.setTitleUrl(shareRecommendUrl + myRecommendCode);
        }else {
            oks.setUrl(shareHouseUrl + houseId+"&share=1");
            // titleUrl 是标题的网络链接,仅在Linked-in,QQ和QQ空间使用，否则可不提供
            oks.setTitleUrl(shareHouseUrl + houseId+"&share=1");
        }

        // 是否直接分享
        oks.setPlatform(WechatMoments.NAME);
        // 启动分享GUI
        oks.show(activity);
    }

    /**
     * QQ 分享
     */
    public static void showShareForQQ(Activity activity,String houseId,String shareTitle,String shareMsg,String shareLogo,String myRecommendCode){
        // Here the link is chosen before the text and image, but every field is still set before
        // show is called.
        final OnekeyShare oks = new OnekeyShare();
        // 分享时，会用到
        if(TextUtils.isEmpty(shareTitle)){
            oks.setTitle("我在暖居寓所等你来~");
        }else {
            oks.setTitle(shareTitle);
        }

        if(TextUtils.isEmpty(houseId)){
            // 为空 为推荐界面（传递邀请码）
            oks.setUrl(shareRecommendUrl + myRecommendCode);
            oks.setTitleUrl(shareRecommendUrl + myRecommendCode);
        }else {
            oks.setUrl(shareHouseUrl +houseId+"&share=1");
            // titleUrl 是标题的网络链接,仅在Linked-in,QQ和QQ空间使用，否则可不提供
            oks.setTitleUrl(shareHouseUrl +houseId+"&share=1");
        }

        // 分享内容，会用到
        if(TextUtils.isEmpty(shareMsg)){
            oks.setText("惊喜多多！ 优惠多多！");
        }else {
            oks.setText(shareMsg);
        }
        // 图片分享
        if(TextUtils.isEmpty(shareLogo)){
            oks.setImageUrl(logoUrl);
        }else {
            oks.setImageUrl(shareLogo);
        }

        // 是否直接分享
        oks.setPlatform(QQ.NAME);
        // 启动分享GUI
        oks.show(activity);
    }

    /**
     * 打开 分享的 底部dialog
     */
    public static void openShareDialog(final FragmentActivity activity,final String houseId,final String title,final String message,final String imageUrl,final String myRecommendCode){

        // Each call makes its own dialog; its click listener dismisses that dialog.
        final BottomDialog bottomDialog = BottomDialog.create(activity.getSupportFragmentManager());
        // setViewListener returns the dialog, so setLayoutRes chains onto it. bindView receives
        // the view built from dialog_share, and the listeners are wired there.
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {

                        TextView tv1=v.findViewById(R.id.dialog_share_tv1);
                        TextView tv2=v.findViewById(R.id.dialog_share_tv2);
                        TextView tv3=v.findViewById(R.id.dialog_share_tv3);
                        TextView tvCancel = v.findViewById(R.id.dialog_share_cancel);

                        // One listener serves all four views, and the switch dispatches on the
                        // clicked view's id.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()){
                                    case R.id.dialog_share_tv1:
                                        showShareForWeChat(activity,houseId,title,message,imageUrl,myRecommendCode);
                                        break;
                                    case R.id.dialog_share_tv2:
                                        showShareForWechatMoments(activity,houseId,title,message,imageUrl,myRecommendCode);
                                        break;
                                    case R.id.dialog_share_tv3:
                                        showShareForQQ(activity,houseId,title,message,imageUrl,myRecommendCode);
                                        break;
                                }

                                // Runs for every click. The cancel view matches no case, so it
                                // only dismisses the sheet; the share views dismiss it after the
                                // share has started.
                                bottomDialog.dismiss();

                            }
                        };

                        tv1.setOnClickListener(onClickListener);
                        tv2.setOnClickListener(onClickListener);
                        tv3.setOnClickListener(onClickListener);
                        tvCancel.setOnClickListener(onClickListener);


                    }
                })
                .setLayoutRes(R.layout.dialog_share);

        // The sheet is shown through the support fragment manager that was passed to create.
        bottomDialog.show();
    }
}
