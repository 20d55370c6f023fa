/*
 * Groups the UI helpers used across the app: context and resource access through BaseApplication,
 * dp/px conversion, activity navigation, dialogs, text formatting and input checks. Each
 * navigation helper first asks NetworkUtils whether a network is available. If one is, it starts
 * the target with a slide transition; if not, it shows the no-network message through ShowToast
 * and starts nothing. openActivityByLogin reads the stored login flag and routes either to the
 * target or to LoginActivity. openServicePhone and callPhone together open the dialer on a
 * customer-service number.
 */
package com.sytarix.tenant.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.BaseApplication;
import com.sytarix.tenant.R;
import com.sytarix.tenant.login.view.LoginActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIUtils {
    // 获取上下文
    public static Context getContext(){
        // Every resource helper below resolves through this application context, so none of them
        // needs an activity.
        return BaseApplication.getContext();
    }

    // 获取资源对象
    public static Resources getResources(){
        return getContext().getResources();
    }
    // 获取字符串
    public static String getString(int resId){

        return getResources().getString(resId);
    }

    // 获取字符串（动态）
    public static String getString(int resId,Object... formatArgs){

        return getResources().getString(resId,formatArgs);
    }

    // 获取字符串数组
    public static String[] getStringArr(int resId){

        return getResources().getStringArray(resId);
    }

    // 获取颜色值
    public static int getColor(int resId){

        return getResources().getColor(resId);
    }

    // 获取包名
    public static String getPackageName(){

        return getContext().getPackageName();
    }

    // dp -> px
    public static int dip2Px(int dip){
        // 获取 资源信息
        float density = getResources().getDisplayMetrics().density;// 1.5  2  3

        // Adding 0.5 before truncating rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
        // plus 0.5 gives 11.0, which becomes 11.
        return (int) (dip * density + .5f);
    }

    // px -> dip
    public static int px2Dp(int px){
        // 获取 资源信息
        float density = getResources().getDisplayMetrics().density;// 1.5  2  3

        // Same rounding in the other direction: 5 px at density 1.5 is 3.33, plus 0.5 gives 3.83,
        // which truncates to 3.
        return (int) (px/density + .5f);
    }

    /**
     * 打开activity
     */
    public static void openActivity(Activity activity,Class<?> aimActivityClass,String itemKey,Serializable object){
        // Without a network the target is never started, and the only visible effect is the
        // no-network toast.
        if (NetworkUtils.isNetworkAvailable(activity)){
            Intent intent = new Intent(activity,aimActivityClass);
            intent.putExtra(itemKey,object);
            activity.startActivity(intent);
            //配合overridePendingTransition一起使用实现其中的过渡动画
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }else {
            ShowToast.show(activity,getResources().getString(R.string.without_the_internet));
        }

    }
    /**
     * 打开activity
     */
    public static void openActivity(Activity activity,Class<?> aimActivityClass){
        if (NetworkUtils.isNetworkAvailable(activity)){
            Intent intent = new Intent(activity,aimActivityClass);

            activity.startActivity(intent);
            //配合overridePendingTransition一起使用实现其中的过渡动画
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }else {
            ShowToast.show(activity,getResources().getString(R.string.without_the_internet));
        }

    }

    /**
     * 从底部向顶部打开一个activity
     */
    public static void openBottomActivity(Activity context,Class<? extends Activity> toClass,Bundle bundle){
        // Same network check as openActivity; the bundle is optional, and the transition slides in
        // from the bottom.
        if (NetworkUtils.isNetworkAvailable(context)){
            Intent intent=new Intent(context,toClass);
            if (bundle!=null){
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }else {
            ShowToast.show(context,getResources().getString(R.string.without_the_internet));
        }

    }

    /**
     * 打开activity
     */
    public static void openActivity(Activity activity,Class<?> aimActivityClass,Bundle bundle){
        if (NetworkUtils.isNetworkAvailable(activity)){
            Intent intent = new Intent(activity,aimActivityClass);
            if(bundle!=null){
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
            //配合overridePendingTransition一起使用实现其中的过渡动画
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }else {
            ShowToast.show(activity,getResources().getString(R.string.without_the_internet));
        }

    }

    /**
     * 打开activity
     */
    public static void openActivityForResult(Activity activity,Class<?> aimActivityClass,String itemKey,Serializable object,int code){
        // code is the request code that comes back to the calling activity's onActivityResult.
        if (NetworkUtils.isNetworkAvailable(activity)){
            Intent intent = new Intent(activity,aimActivityClass);
            intent.putExtra(itemKey,object);
            activity.startActivityForResult(intent,code);
            //配合overridePendingTransition一起使用实现其中的过渡动画
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }else {
            ShowToast.show(activity,getResources().getString(R.string.without_the_internet));
        }

    }

    /**
     * 打开activity
     */
    public static void openActivityForResult(Activity activity,Class<?> aimActivityClass,Bundle bundle,int code){
        // Bundle form of the method above; a null bundle starts the target with no extras.
        if (NetworkUtils.isNetworkAvailable(activity)){
            Intent intent = new Intent(activity,aimActivityClass);
            if(bundle!=null){
                intent.putExtras(bundle);
            }
            activity.startActivityForResult(intent,code);
            //配合overridePendingTransition一起使用实现其中的过渡动画
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }else {
            ShowToast.show(activity,getResources().getString(R.string.without_the_internet));
        }

    }


    /**
     * 格式化小数点
     */
    public static String formatNumber(Object value){


        // The pattern always prints exactly two decimals, so 3.14159 gives 3.14 and 5 gives 5.00.
        // value must be a Number or format throws IllegalArgumentException, and the decimal
        // separator follows the default locale.
        DecimalFormat format = new DecimalFormat("0.00");

        return  format.format(value);
    }
    // 获取主线程消息机制的handler
    public static Handler getMainThreadHandler(){
        // ShowToast uses this same handler to move toast work onto the main thread.
        return BaseApplication.getHandler();
    }

    private boolean fastClick() {
        long lastClick = 0;
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    /**
     * 调用客户服务
     * @param context
     */
    public static void callPhone(Activity context, String phone) {
        // An empty or null phone falls back to a fixed service number; openServicePhone relies on
        // this by passing null.
        if(TextUtils.isEmpty(phone)){
            phone = "4001234567";
        }
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 校验是否为中国正常手机号
     * @see     Pattern
     */
    public static boolean isChinaPhoneLegal(String str) {
        // Matches exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more. A
        // string starting 13 with 11 digits passes; one starting 12, or only 10 digits long,
        // fails. str must not be null, because Pattern.matcher throws on null.
        String regExp = "^[1][3456789][0-9]{9}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 输入框设置：仅仅可以输入汉字，字母或 汉字和字母 数字的组合
     */
    public static boolean stringFilter(String str) {
        // The star lets the empty string match. Any character outside ASCII letters, digits and
        // the CJK range 4E00 to 9FA5, such as a space or punctuation, makes the whole check fail.
        String regex = "[a-zA-Z0-9\u4E00-\u9FA5]*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 打开客服电话 dialog
     */
    public static void openServicePhone(final Activity activity) {

        // The dialog has no title or buttons of its own; both actions come from views in the
        // dialog_phone layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.dialog_phone, null);

        TextView commitTv= view.findViewById(R.id.dialog_phone_commit);
        TextView cancleTv= view.findViewById(R.id.dialog_phone_cancel);

        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm dials the fixed service number by passing null to callPhone and then
                // closes the dialog; cancel only closes it.
                switch (v.getId()){
                    case R.id.dialog_phone_cancel:
                        alertDialog.dismiss();
                        break;
                    case R.id.dialog_phone_commit:
                        callPhone(activity,null);
                        alertDialog.dismiss();
                        break;

                }

            }
        };

        commitTv.setOnClickListener(listener);
        cancleTv.setOnClickListener(listener);

        alertDialog.show();

    }

    /**
     * 设置删除线
     */
    public static void setStrikeText(TextView textView){
        // Only the strike-through flag is added; the paint's other flags are kept.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
    /**
     * 取消删除线
     */
    public static void cancelStrikeText(TextView textView){
        // 取消文本添加的 删除线
        textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 根据登录的状态判断，跳转的页面
     */
    public static void openActivityByLogin(Activity activity,Class<?> aimActivityClass,Bundle bundle){

        // The login flag is read through SPHelper under Keys.LOGIN_STATUS, using the application
        // context.
        boolean loginStatus =  SPHelper.getBooleanSF(getContext(),Keys.LOGIN_STATUS);

        if(loginStatus){
            UIUtils.openActivity(activity, aimActivityClass, bundle);
        }else {

            // The bundle is not passed to LoginActivity, and this method does not open the
            // original target after login.
            UIUtils.openActivity(activity,LoginActivity.class);
        }
    }

    /**
     * 处理显示数字大于99问题
     */
    public static String changeNumForMore(int value){
        String rStr;

        // Caps the displayed count: 99 gives 99, while 100 and 250 both give 100+; negative values
        // pass through unchanged.
        if(value >=100){
            rStr = "100+";
        }else{
            rStr = String.valueOf(value);
        }

        return rStr;

    }
    /**
     * Each double becomes its exact binary value, so the result is -1, 0 or 1 in numeric order.
     * NaN or infinity makes the BigDecimal constructor throw NumberFormatException.
     */
    public static int compareForDouble(double value1,double value2){
        BigDecimal bigDecimal1 = new BigDecimal(value1);
        BigDecimal bigDecimal2 = new BigDecimal(value2);
        return bigDecimal1.compareTo(bigDecimal2);
    }
}
