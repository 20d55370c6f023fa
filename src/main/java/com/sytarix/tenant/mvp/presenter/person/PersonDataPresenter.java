/*
 * Presenter for the personal-data screen: it uploads a new avatar, updates the nickname and also
 * offers two local helpers, one for the app's version name and one that opens the image pager. An
 * avatar goes through two asynchronous steps: Luban compresses the file, and only its onSuccess
 * callback starts the upload through PersonDataModel, whose ImageBean reaches updateSuccess. A
 * failed compression shows a fixed message and never reaches the network. Each network result is
 * delivered to a view callback, and its Subscription is kept in the inherited mSubscriptions.
 */
package com.sytarix.tenant.mvp.presenter.person;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.ImageBean;
import com.sytarix.baselib.entity.PicListBean;
import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.image.ImagePagerActivity;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.contract.person.PersonDataContract;
import com.sytarix.tenant.mvp.model.person.PersonDataModel;
import com.sytarix.tenant.utils.UIUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonDataPresenter extends BasePresenter<PersonDataContract.View> implements PersonDataContract.Presenter<PersonDataContract.View> {
    private PersonDataModel mPersonDataModel;

    public PersonDataPresenter() {
        mPersonDataModel = PersonDataModel.getInstance();
    }


    /**
     * Returns before anything is uploaded, because the upload starts only from the compression
     * callback.
     */
    @Override
    public void updateAvatar(File file) {
        //压缩图片
        Luban.with(UIUtils.getContext()).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // This file parameter shadows the method argument, so the compressed output is
                // uploaded, not the original file.
                Subscription subscribe = mPersonDataModel.updateAvatar(file)
                        .subscribe(new JesSubscribe<ImageBean>(mView, true) {
                            @Override
                            public void _onSuccess(ImageBean imageBean) {
                                mView.updateSuccess(imageBean);
                            }

                            @Override
                            public void _onError(JesException error) {
                                mView.showMessage(error.getMessage());
                            }
                        });

                // The subscription is added only once compression has finished, which can be after
                // updateAvatar has returned.
                mSubscriptions.add(subscribe);
            }

            @Override
            public void onError(Throwable e) {
                // A fixed message is shown and no upload is tried.
                mView.showMessage("图片压缩失败");
            }
        }).launch();

    }

    @Override
    public void setUserNickName(String nickName, String imageUrl) {
        // The nickname and the image URL go to the model together, and the resulting LoginBean
        // goes to nickNameSuccess.
        Subscription subscribe = mPersonDataModel.setNickName(nickName, imageUrl)
                .subscribe(new JesSubscribe<LoginBean>(mView, true) {
                    @Override
                    public void _onSuccess(LoginBean loginBean) {
                        mView.nickNameSuccess(loginBean);
                    }

                    @Override
                    public void _onError(JesException error) {
                        mView.showMessage(error.getMessage());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * 获取app版本名称
     */
    public String getAppVersionName() {
        PackageManager manager = UIUtils.getContext().getPackageManager();

        // Starts as an empty string, so if the package lookup throws NameNotFoundException the
        // caller gets "" instead of null.
        String versionName = "";
        try {
            // Flag 0 asks PackageManager for no extra package details, since only versionName is
            // read.
            PackageInfo info = manager.getPackageInfo(UIUtils.getPackageName(), 0);
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 点击图片查看
     */
    public void showImage(Activity activity, int position, List<PicListBean> bannerTopList) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        List<PicListBean> imgList = new ArrayList<>();
        // An empty list gets a local placeholder, typed "loc" with the default head drawable id,
        // so the pager always has an image at index 0. The placeholder is added to the caller's
        // own list.
        if (bannerTopList.size() == 0) {
            PicListBean pic = new PicListBean();
            pic.setImageType("loc");
            pic.setImageId(R.mipmap.default_head_img);
            bannerTopList.add(pic);
        }

        // The images are copied into an ArrayList so the list can be cast to Serializable for the
        // intent extra.
        imgList.addAll(bannerTopList);
        intent.putExtra("image_urls", (Serializable) imgList);
        // position is passed on unchecked. When the placeholder was added, only index 0 exists.
        intent.putExtra("image_index", position);
        activity.startActivity(intent);

    }
}
