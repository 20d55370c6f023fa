/*
 * Sets up process-wide state when the app starts: it stores the application context, a main-thread
 * Handler and one InitRetrofit instance in static fields that the rest of the app reads through
 * the static getters. It then starts the share, map and push SDKs, installs a crash handler and
 * mutes Logger. The getters return null until onCreate has run. On a crash the handler writes a
 * timestamped stack trace to a file and relaunches the app in a fresh process.
 */
package com.sytarix.tenant;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.baidu.mapapi.SDKInitializer;
import com.sytarix.baselib.net.InitRetrofit;
import com.sytarix.tenant.jpush.JPushHelper;
import com.sytarix.tenant.utils.DateUtils;
import com.sytarix.tenant.utils.FileUtils;
import com.mob.MobSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class BaseApplication extends Application {

    /**
     * Held statically for callers that have no Context of their own; the application context lives
     * as long as the process, so keeping it does not hold on to any Activity.
     */
    private static Context mContext;
    /**
     * Created in onCreate, which runs on the main thread, so this Handler posts to the main
     * looper.
     */
    private static Handler mHandler;
    private static InitRetrofit mInitRetrofit;

    public static Context getContext(){
        return mContext;
    }

    public static Handler getHandler(){
        return mHandler;
    }

    public static InitRetrofit getInitRetrofit(){
        return mInitRetrofit;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mHandler = new Handler();
        mInitRetrofit = new InitRetrofit();
        //ShareSDK
        MobSDK.init(this);
        //百度地图sdk
        SDKInitializer.initialize(getApplicationContext());
        initCrash();

        //极光推送
        JPushHelper.getInstance().initJPush(getApplicationContext(), false);

        // Returning false for every priority and tag makes this adapter drop all Logger output.
        Logger.addLogAdapter(new AndroidLogAdapter(){
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }
        });
    }

    /**
     * crash保护
     */
    private void initCrash(){
        // onCreate runs on the main thread, so this handler covers uncaught exceptions thrown on
        // that thread.
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                String str = DateUtils.formatDate(new Date(System.currentTimeMillis()));
                StringBuilder builder = new StringBuilder();
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                // Each cause in the chain is printed again after the top-level trace, so the file
                // holds every nested trace in order.
                Throwable next = e.getCause();
                while (next!=null){
                    next.printStackTrace(printWriter);
                    next = next.getCause();
                }
                printWriter.flush();
                // File layout is the formatted crash time on the first line, followed by the
                // collected trace text.
                builder.append(str+"\n").append(writer.toString());

                File file = FileUtils.getCrashFilePath();
                try {
                    // A plain FileOutputStream truncates the file, so each crash replaces the
                    // previous content rather than appending to it.
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(builder.toString().getBytes());
                    fos.close();
                } catch (Exception er) {
                    er.printStackTrace();
                }

                // 重新启动应用
                Intent intent=getPackageManager().getLaunchIntentForPackage(getPackageName());
                // The launch intent is started from the Application context, which has no task of
                // its own, so NEW_TASK is required.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Killing the current process after queuing the relaunch lets the app start again
                // in a new process with fresh static state.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
