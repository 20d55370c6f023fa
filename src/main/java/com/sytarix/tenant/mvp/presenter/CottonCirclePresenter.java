/*
 * Uploads an image in two steps: Luban first compresses the file, and only the compressed file is
 * sent through UploadImageModel. Success passes the ImageBean to the view. Upload failures and
 * compression failures both end in a message on the view.
 */
package com.sytarix.tenant.mvp.presenter;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.ImageBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.UploadImageContract;
import com.sytarix.tenant.mvp.model.UploadImageModel;
import com.sytarix.tenant.utils.UIUtils;

import java.io.File;

import rx.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CottonCirclePresenter extends BasePresenter<UploadImageContract.View> 
        implements UploadImageContract.Presenter<UploadImageContract.View> {
    private UploadImageModel mUploadImageModel;

    public CottonCirclePresenter() {
        mUploadImageModel = UploadImageModel.getInstance();
    }

    @Override
    public void uploadImage(File file) {
        // launch() at the end starts the compression and the callbacks run later, so uploadImage
        // returns before any upload begins.
        Luban.with(UIUtils.getContext())
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File compressedImg) {
                        // The upload subscription is created and stored only here, after
                        // compression succeeds. If compression fails, no request is made and
                        // nothing is added to mSubscriptions.
                        Subscription subscription = mUploadImageModel.uploadImage(compressedImg)
                                .subscribe(new JesSubscribe<ImageBean>(mView,false) {
                                    @Override
                                    public void _onSuccess(ImageBean imageBean) {
                                        mView.uploadImageSuccess(imageBean);
                                    }

                                    @Override
                                    public void _onError(JesException jesException) {
                                        mView.showMessage(jesException.getMessage());
                                    }
                                });
                        mSubscriptions.add(subscription);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows a fixed message here instead of the Throwable's text.
                        mView.showMessage("图片压缩失败");
                    }
                }).launch();
    }
}
