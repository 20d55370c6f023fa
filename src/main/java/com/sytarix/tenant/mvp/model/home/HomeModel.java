/*
 * Builds home-screen request parameters and turns them into RxJava observables for the home list,
 * banner, text content, version information and a crash-log upload. Each method fills a string map
 * (or, for the crash upload, a fastjson object) and wraps it with NetworkUtils.getRequestBody. It
 * then calls the matching API method, passes the reply through HttpResultFunc, subscribes on the
 * IO scheduler and delivers on the Android main thread. The crash upload also reads the crash file
 * from FileUtils and the stored nick name from SPHelper.
 */
package com.sytarix.tenant.mvp.model.home;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.BannerBean;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.CrashBean;
import com.sytarix.baselib.entity.EditionInfoBean;
import com.sytarix.baselib.entity.HouseBean;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.FileUtils;
import com.sytarix.tenant.utils.NetworkUtils;
import com.sytarix.tenant.utils.UIUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeModel {

    private static HomeModel INSTANCE;

    private HomeModel(){}

    /**
     * Lazily creates the single instance. The method is synchronized on HomeModel.class, so
     * concurrent first calls still build only one object. The inner block additionally takes the
     * LoginModel class lock, which the other models here also take.
     */
    public static synchronized HomeModel getInstance(){
        if (INSTANCE == null){
            synchronized (LoginModel.class){
                INSTANCE = new HomeModel();
            }
        }
        return INSTANCE;
    }

    public Observable<HouseBean> index(String type){

        HashMap<String,String> map = new HashMap<>();
        map.put("type",type);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getHomeList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<HouseBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BannerBean> getBanner(){

        HashMap<String,String> map = new HashMap<>();
        // The banner type is fixed at "2", so callers cannot ask for another.
        map.put("bannerType","2");

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getBanner(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<BannerBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SoftTextBean> getSoftText(String module,String type){

        HashMap<String,String> map = new HashMap<>();
        map.put("module",module);
        map.put("type",type);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getSoftText(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<SoftTextBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<EditionInfoBean> getEditionInfo(String version){

        HashMap<String,String> map = new HashMap<>();
        map.put("version",version);
        // Platform is always sent as "android", alongside the caller's version string.
        map.put("platform","android");

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getEditionInfo(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<EditionInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Builds exactly one CrashBean from the device model, the stored nick name, the given version
     * and the crash file, then uploads it in a list under crashLogList with empty userid and
     * token.
     */
    public Observable<BaseBean> uploadBugInfo(String version){

        JSONObject jsonObject = new JSONObject();
        List<CrashBean> list = new ArrayList<>();
        CrashBean crashBean = new CrashBean();
        crashBean.setGcId(Constants.GC_ID);
        crashBean.setCrashUserName(SPHelper.getStringSF(UIUtils.getContext(),Keys.NICK_NAME));
        crashBean.setCrashUserId("");
        crashBean.setCrashDeviceType(Build.MODEL);
        crashBean.setVersion(version);

        File file = FileUtils.getCrashFilePath();
        BufferedReader reader = null;

        try{
            reader = new BufferedReader(new FileReader(file));
            //读取时间
            String tempStr = reader.readLine();
            // The first line of the crash file is the crash time. On an empty file readLine
            // returns null, so the time stays null and the loop below leaves the message as "".
            crashBean.setCrashTime(tempStr);

            StringBuilder msg = new StringBuilder();
            //读取其他
            while ((tempStr = reader.readLine())!=null){
                // Remaining lines are joined with no separator, so "line A" and "line B" become
                // "line Aline B".
                msg.append(tempStr);
            }
            crashBean.setLogMsg(msg.toString());

        } catch (Exception e){
            // Any failure, such as a missing crash file, is only printed. Fields set before the
            // failure keep their values, and the upload below is still built.
            e.printStackTrace();
        } finally {
            // reader is null when opening the file failed, so only a reader that was opened gets
            // closed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        list.add(crashBean);
        jsonObject.put("userid","");
        jsonObject.put("token","");
        jsonObject.put("crashLogList",list);

        // Unlike the other calls, the body is built from the fastjson object that holds the nested
        // crash list.
        return NetworkUtils.getInitRetrofit().getChinaJesApi().uploadBugInfo(NetworkUtils.getRequestBody(jsonObject))
                .map(new HttpResultFunc<BaseBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }




}
