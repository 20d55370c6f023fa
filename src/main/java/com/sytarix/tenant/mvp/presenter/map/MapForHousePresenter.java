/*
 * Serves a map-based house search through the MapForHouseModel instance. It offers house counts
 * for a city, counts within one town, and a paged list under the same kind of filters. Every
 * filter is a string passed through unchanged in a fixed order. Each subscription is added to the
 * inherited mSubscriptions.
 */
package com.sytarix.tenant.mvp.presenter.map;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.HouseListBean;
import com.sytarix.baselib.entity.map.MapForHouseBean;
import com.sytarix.baselib.entity.map.MapForHouseSecondBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.map.MapForHouseContract;
import com.sytarix.tenant.mvp.model.map.MapForHouseModel;

import rx.Subscription;

public class MapForHousePresenter extends BasePresenter<MapForHouseContract.View>
        implements MapForHouseContract.Presenter<MapForHouseContract.View> {
    private MapForHouseModel mMapForHouseModel = MapForHouseModel.getInstance();

    public MapForHousePresenter() {
    }

    @Override
    public void getHouseNumByCityId(String cityId, String houseLikeName, String lat, String lng, String isDiscount, String isShared, String minMoney, String maxMoney, String shi, String chaoxiangId, String tese) {
        // The eleven arguments reach the model in the order received, with the coordinates third
        // and fourth. All of them are strings, so swapping two of them still compiles, and callers
        // must keep this order.
        Subscription subscription = mMapForHouseModel.getHouseNumByCityId(cityId, houseLikeName, lat, lng, isDiscount, isShared, minMoney, maxMoney, shi, chaoxiangId, tese).subscribe(new JesSubscribe<MapForHouseBean>(mView, false) {
            @Override
            public void _onSuccess(MapForHouseBean bean) {
                mView.getHouseNumByCityIdSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.showMessage(e.getMessage());
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getHouseNumByAreaId(String townId, String houseLikeName, String lat, String lng, String isDiscount, String isShared, String minMoney, String maxMoney, String shi, String chaoxiangId, String tese) {
        // Takes the same filters as the city query but is keyed by townId. It returns a
        // MapForHouseSecondBean instead of a MapForHouseBean.
        Subscription subscription = mMapForHouseModel.getHouseNumByAreaId(townId, houseLikeName, lat, lng, isDiscount, isShared, minMoney, maxMoney, shi, chaoxiangId, tese)
                .subscribe(new JesSubscribe<MapForHouseSecondBean>(mView, false) {
                    @Override
                    public void _onSuccess(MapForHouseSecondBean bean) {
                        mView.getHouseNumByAreaIdSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.showMessage(e.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getHouseListByScreen(String cityId, String houseLikeName, String quyuCName, String isDiscount, String isShared, String minMoney, String maxMoney, String shi, String chaoxiangId, String tese, String pageNo) {
        // Unlike the two count queries, this request takes quyuCName in place of the coordinates
        // and adds pageNo last, so the list pages separately from the map counts.
        Subscription subscription = mMapForHouseModel.getHouseListByScreen(cityId, houseLikeName, quyuCName, isDiscount, isShared, minMoney, maxMoney, shi, chaoxiangId, tese, pageNo)
                .subscribe(new JesSubscribe<HouseListBean>(mView, false) {
                    @Override
                    public void _onSuccess(HouseListBean bean) {
                        mView.getHouseListSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        // Only the list request calls a failure method besides showMessage, and
                        // the message comes first.
                        mView.showMessage(e.getMessage());
                        mView.getHouseListFail();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
