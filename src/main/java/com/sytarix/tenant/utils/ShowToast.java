/*
 * Shows short toasts so that each new message replaces the previous one. One static Toast is
 * cancelled and recreated on every call, always from the application context and on the
 * main-thread path. cancle dismisses and forgets the current toast.
 */
package com.sytarix.tenant.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局 toast
 */
public class ShowToast {
    /**
     * Holds the last toast created; it is null before the first show and after cancle.
     */
    private static Toast toast;

    public static void show(final Context context,final String content) {

        String currentThread = Thread.currentThread().getName();

        // A thread named main builds the toast inline; any other thread posts the same steps to
        // UIUtils' main-thread handler.
        if(currentThread.equals("main")){
            // 主线程中
            if (toast == null) {
                // The application context keeps the static toast from holding a reference to the
                // calling activity.
                toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
            } else {

                toast.cancel(); // 关闭正在显示
                toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
            }
            toast.show();

        }else {
            // 执行在子线程中
            UIUtils.getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {

                    if (toast == null) {
                        toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
                    } else {

                        toast.cancel(); // 关闭正在显示
                        toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }
            });
        }
    }


    /**
     * 取消清空的 toast
     */
    public static void cancle(){
        if(toast!=null){
            toast.cancel();
            toast = null;
        }
    }





}
