/*
 * Drives the house detail screen through HouseDetailModel: it loads the detail, sends a collect
 * request and checks the payment configuration. It also offers two local helpers, one for the
 * image viewer and one for the current room name. Each network method subscribes, forwards the
 * result to the view and stores the subscription in mSubscriptions. When the detail or collect
 * request fails, the view shows the error text first and then gets the matching failed callback.
 */
package com.sytarix.tenant.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.CheckPayConfigBean;
import com.sytarix.baselib.entity.HouseDetailBean;
import com.sytarix.baselib.entity.PicListBean;
import com.sytarix.baselib.image.ImagePagerActivity;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.contract.HouseDetailContract;
import com.sytarix.tenant.mvp.model.HouseDetailModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class HouseDetailPresenter extends BasePresenter<HouseDetailContract.View>
        implements HouseDetailContract.Presenter<HouseDetailContract.View> {
    private HouseDetailModel mHouseDetailModel;

    public HouseDetailPresenter() {
        this.mHouseDetailModel = HouseDetailModel.getInstance();
    }

    @Override
    public void getHouseDetail(String houseId, String phone) {
        Subscription subscription = mHouseDetailModel.getHouseDetail(houseId, phone)
                .subscribe(new JesSubscribe<HouseDetailBean>(mView,true) {
                    @Override
                    public void _onSuccess(HouseDetailBean houseDetailBean) {
                        mView.houseDetailSuccess(houseDetailBean);
                    }

                    @Override
                    public void _onError(JesException jesException) {
                        mView.showMessage(jesException.getMessage());
                        mView.houseDetailFailed();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void collect(String houseId, String phone,int type) {
        Subscription subscription = mHouseDetailModel.collect(houseId, phone,type)
                .subscribe(new JesSubscribe<BaseBean>(mView,false) {
                    @Override
                    public void _onSuccess(BaseBean baseBean) {
                        mView.collectSuccess(baseBean);
                    }

                    @Override
                    public void _onError(JesException jesException) {
                        mView.showMessage(jesException.getMessage());
                        mView.collectFailed();
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void showImage(Activity context, int position, List<PicListBean> pictures){
        Intent intent = new Intent(context, ImagePagerActivity.class);
        List<PicListBean> imgUrl = new ArrayList<>();
        // When there are no pictures, one local placeholder image is added to the caller's own
        // list. After this call that list holds one entry, so the viewer still has something to
        // show.
        if (pictures.size()==0){
            PicListBean bean = new PicListBean();
            bean.setImageType("loc");
            bean.setImageId(R.mipmap.house_detail_default_img);
            pictures.add(bean);
        }
        // The extra gets a new ArrayList holding the same entries, cast to Serializable so it can
        // go through Intent.putExtra.
        imgUrl.addAll(pictures);
        intent.putExtra("image_urls", (Serializable) imgUrl);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * Returns the name of the first room whose isCurrentRoom is the string "1". For example, with
     * rooms marked "0", "1", "1", the second room's name is returned. With an empty list, or when
     * no room matches, the result is an empty string.
     */
    public String getCurrentRoomName(List<HouseDetailBean.HezuArrBean> rooms){
        for (int i = 0;i<rooms.size();i++){
            if ("1".equals(rooms.get(i).getIsCurrentRoom())){
                return rooms.get(i).getFangjianName();
            }
        }
        return "";
    }

    @Override
    public void checkPayConfig(String houseId) {
        Subscription subscription = mHouseDetailModel.checkPayConfig(houseId)
                .subscribe(new JesSubscribe<CheckPayConfigBean>(mView,false) {
                    @Override
                    public void _onSuccess(CheckPayConfigBean checkPayConfigBean) {
                        mView.checkPayConfigSuccess(checkPayConfigBean);
                    }

                    // Errors are ignored: when the payment check fails, the view gets no call and
                    // no message.
                    @Override
                    public void _onError(JesException jesException) {
                    }
                });
        mSubscriptions.add(subscription);
    }

}
