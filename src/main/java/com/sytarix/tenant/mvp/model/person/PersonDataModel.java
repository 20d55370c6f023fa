/*
 * Sends the two profile updates: uploading an avatar file, and saving the nickname and picture URL
 * for the user whose phone is stored in preferences. Both return Observables that run on an IO
 * thread and deliver on the main thread. One shared instance comes from getInstance.
 */
package com.sytarix.tenant.mvp.model.person;

import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.ImageBean;
import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.net.HttpResultForImageFunc;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;
import com.sytarix.tenant.utils.UIUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonDataModel {
    private static PersonDataModel INSTANCE = null;

    private PersonDataModel() {
    }

    public static synchronized PersonDataModel getInstance(){
        if (INSTANCE == null) {
            synchronized (LoginModel.class){
                INSTANCE = new PersonDataModel();
            }
        }
        return INSTANCE;
    }

    /**
     * Wraps the file as one multipart part whose form field name and file name are both the file's
     * own name. The reply goes through HttpResultForImageFunc rather than HttpResultFunc.
     */
    public Observable<ImageBean> updateAvatar(File imageFile){
        MediaType mediaType = MediaType.parse("text/x-markdown; charset=utf-8");
        MultipartBody.Part body = MultipartBody.Part.createFormData(imageFile.getName(), imageFile.getName(),
                RequestBody.create(mediaType, imageFile));/*创建RequestBody，mediaType标明数据类型*/

        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .uploadImg(body)
                .map(new HttpResultForImageFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The nickname and imageUrl go into the map exactly as given, and the phone comes from shared
     * preferences at call time.
     */
    public Observable<LoginBean> setNickName(String name,String imageUrl){
        HashMap<String,String> map = new HashMap<>();
        map.put("phone",SPHelper.getStringSF(UIUtils.getContext(),Keys.USER_PHONE));
        map.put("nickname",name);
        map.put("pic",imageUrl);
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .setUserInfo(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
