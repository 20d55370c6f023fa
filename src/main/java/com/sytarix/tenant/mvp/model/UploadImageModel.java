/*
 * Uploads one file as a multipart part through a lazily created singleton. The reply is mapped by
 * HttpResultForImageFunc rather than HttpResultFunc, and the request runs on the IO scheduler with
 * results delivered on the main thread.
 */
package com.sytarix.tenant.mvp.model;

import com.sytarix.baselib.entity.ImageBean;
import com.sytarix.baselib.net.HttpResultForImageFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadImageModel {
    private static UploadImageModel INSTANCE;

    private UploadImageModel() {
    }

    public static synchronized UploadImageModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {
                INSTANCE = new UploadImageModel();
            }
        }
        return INSTANCE;
    }

    /**
     * 上传图片
     */
    public Observable<ImageBean> uploadImage(File file) {
        // Every file is sent with this declared media type, whatever its real content.
        MediaType mediaType = MediaType.parse("text/x-markdown; charset=utf-8");
        // The file name serves as both the form field name and the filename; for example,
        // avatar.jpg is used for both. A null file throws NullPointerException here, before any
        // request is made.
        MultipartBody.Part part = MultipartBody.Part.createFormData
                (file.getName(), file.getName(), RequestBody.create(mediaType, file));
        return NetworkUtils.getInitRetrofit().getChinaJesApi().uploadImg(part)
                .map(new HttpResultForImageFunc<ImageBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
