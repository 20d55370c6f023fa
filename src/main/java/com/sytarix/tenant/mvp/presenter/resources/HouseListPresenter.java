/*
 * Presenter for the house list screen and its filter panels, always backed by the HouseListModel
 * singleton. Four listing queries (plain paging, by id, by name and by a full set of filters)
 * share one handling: success goes to mView.success, and failure shows the error text and then
 * calls failed. The other requests load filter data (business areas, towns, three ZiDian
 * dictionaries chosen by mark, metro cities and metro lines), and each sends its result to its own
 * view callback and only shows a message on error. Every subscription here passes false to
 * JesSubscribe, and each is kept in the inherited mSubscriptions. Two local helpers put a "不限"
 * entry at the top of a ZiDian list and size a three-column cell from the screen width.
 */
package com.sytarix.tenant.mvp.presenter.resources;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.BusynessAreaBean;
import com.sytarix.baselib.entity.HouseListBean;
import com.sytarix.baselib.entity.MetroCityBean;
import com.sytarix.baselib.entity.MetroLineBean;
import com.sytarix.baselib.entity.ScreenAreaBean;
import com.sytarix.baselib.entity.ZiDianBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.resources.HouseListContract;
import com.sytarix.tenant.mvp.model.resources.HouseListModel;
import com.sytarix.tenant.utils.UIUtils;

import java.util.List;

import rx.Subscription;

public class HouseListPresenter extends BasePresenter<HouseListContract.View> implements HouseListContract.Presenter<HouseListContract.View> {


    public static final String HOUSE_LIST_TYPE = "house_list_type";
    /**
     * 整租房源
     */
    public static final String TYPE_ZHENG_ZU = "type_zheng_zu";
    /**
     * 合租房源
     */
    public static final String TYPE_HE_ZU = "type_he_zu";
    /**
     * 促销房源
     */
    public static final String TYPE_DISCOUNT = "type_discount";
    private HouseListModel mHouseListModel;

    public HouseListPresenter() {
        mHouseListModel = HouseListModel.getInstance();
    }


    @Override
    public void getHouseList(String pageNo) {
        // pageNo is passed through as a string. On failure showMessage runs before failed, so the
        // view has the error text before it receives the failure callback.
        Subscription subscribe = mHouseListModel.getHouseList(pageNo)
                .subscribe(new JesSubscribe<HouseListBean>(mView, false) {
                    @Override
                    public void _onSuccess(HouseListBean houseListBean) {
                        mView.success(houseListBean);
                    }

                    @Override
                    public void _onError(JesException error) {
                        mView.showMessage(error.getMessage());
                        mView.failed();
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getHouseListById(String id, String pageNo) {
        // Handled exactly like getHouseList, so the view cannot tell from the callbacks which
        // query produced a page.
        Subscription subscribe = mHouseListModel.getHouseListById(id, pageNo)
                .subscribe(new JesSubscribe<HouseListBean>(mView, false) {
                    @Override
                    public void _onSuccess(HouseListBean houseListBean) {
                        mView.success(houseListBean);
                    }

                    @Override
                    public void _onError(JesException error) {
                        mView.showMessage(error.getMessage());
                        mView.failed();
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getHouseListByName(String name, String pageNo) {
        // The name is forwarded unchanged, with the same success and failure handling as the other
        // listing queries.
        Subscription subscribe = mHouseListModel.getHouseListByName(name, pageNo)
                .subscribe(new JesSubscribe<HouseListBean>(mView, false) {
                    @Override
                    public void _onSuccess(HouseListBean houseListBean) {
                        mView.success(houseListBean);
                    }

                    @Override
                    public void _onError(JesException error) {
                        mView.showMessage(error.getMessage());
                        mView.failed();
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getHouseListByScreen(String kilometre, String townId, String districtId, String lat, String lng, String minMoney, String maxMoney, String sortType, String isDiscount, String isShared, String shi, String chaoxiangId, String tese, String pageNo) {
        // All fourteen arguments are Strings and are forwarded in the same order, so swapping two
        // of them here or at a call site still compiles and silently sends the wrong filter.
        Subscription subscribe = mHouseListModel.getHouseListByScreen(kilometre, townId, districtId, lat, lng, minMoney, maxMoney, sortType, isDiscount, isShared, shi, chaoxiangId, tese, pageNo)
                .subscribe(new JesSubscribe<HouseListBean>(mView, false) {
                    @Override
                    public void _onSuccess(HouseListBean houseListBean) {
                        mView.success(houseListBean);
                    }

                    @Override
                    public void _onError(JesException error) {
                        mView.showMessage(error.getMessage());
                        mView.failed();
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getBusinessAreaList(String townId) {
        // Unlike the listing queries, an error here only shows a message and never calls failed.
        Subscription subscribe = mHouseListModel.getBusinessAreaList(townId)
                .subscribe(new JesSubscribe<BusynessAreaBean>(mView, false) {

                    @Override
                    public void _onSuccess(BusynessAreaBean busynessAreaBean) {
                        mView.areaSuccess(busynessAreaBean);
                    }

                    @Override
                    public void _onError(JesException error) {
                        mView.showMessage(error.getMessage());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getTownList() {
        // The town list goes to townSuccess, and an error only shows a message.
        Subscription subscribe = mHouseListModel.getTownList()
                .subscribe(new JesSubscribe<ScreenAreaBean>(mView, false) {
                    @Override
                    public void _onSuccess(ScreenAreaBean screenAreaBean) {
                        mView.townSuccess(screenAreaBean);
                    }

                    @Override
                    public void _onError(JesException error) {
                        mView.showMessage(error.getMessage());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getScreenZiDianForHuXing(String mark) {
        // The three ZiDian requests differ only in the model method they call and the view
        // callback they feed, and mark is passed through unchanged to each.
        Subscription subscribe = mHouseListModel.getScreenZiDianForHuXing(mark)
                .subscribe(new JesSubscribe<ZiDianBean>(mView, false) {
                    @Override
                    public void _onSuccess(ZiDianBean ziDianBean) {
                        mView.huXingSuccess(ziDianBean);
                    }

                    @Override
                    public void _onError(JesException error) {
                        mView.showMessage(error.getMessage());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getScreenZiDianForChaoXiang(String mark) {
        Subscription subscribe = mHouseListModel.getScreenZiDianForChaoXiang(mark)
                .subscribe(new JesSubscribe<ZiDianBean>(mView, false) {
                    @Override
                    public void _onSuccess(ZiDianBean ziDianBean) {
                        mView.chaoXiangSuccess(ziDianBean);
                    }

                    @Override
                    public void _onError(JesException error) {
                        mView.showMessage(error.getMessage());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getScreenZiDianForTeSe(String mark) {
        Subscription subscribe = mHouseListModel.getScreenZiDianForTeSe(mark)
                .subscribe(new JesSubscribe<ZiDianBean>(mView, false) {
                    @Override
                    public void _onSuccess(ZiDianBean ziDianBean) {
                        mView.teSeSuccess(ziDianBean);
                    }

                    @Override
                    public void _onError(JesException error) {
                        mView.showMessage(error.getMessage());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getMetroCity() {
        // Metro cities go to metroCitySuccess, and an error only shows a message.
        Subscription subscribe = mHouseListModel.getMetroCity()
                .subscribe(new JesSubscribe<MetroCityBean>(mView, false) {
                    @Override
                    public void _onSuccess(MetroCityBean metroCityBean) {
                        mView.metroCitySuccess(metroCityBean);
                    }

                    @Override
                    public void _onError(JesException error) {
                        mView.showMessage(error.getMessage());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getMetroByCity(String adcode, String spell) {
        // adcode and spell are forwarded together unchanged to pick the metro lines.
        Subscription subscribe = mHouseListModel.getMetroByCity(adcode, spell)
                .subscribe(new JesSubscribe<MetroLineBean>(mView, false) {
                    @Override
                    public void _onSuccess(MetroLineBean metroLineBean) {
                        mView.metroByCitySuccess(metroLineBean);
                    }

                    @Override
                    public void _onError(JesException error) {
                        mView.showMessage(error.getMessage());
                    }
                });

        mSubscriptions.add(subscribe);
    }


    /**
     * 列表中的增添不限属性
     */
    public List<ZiDianBean.ListBean> addZiDianForUnlimited(List<ZiDianBean.ListBean> list) {
        // Inserts at index 0 of the given list and returns that same list, so [A, B] becomes
        // ["不限", A, B] with an empty id. Each call adds another entry, and a null list throws.
        ZiDianBean.ListBean item = new ZiDianBean.ListBean();
        item.setKey("不限");
        item.setId("");
        list.add(0, item);
        return list;
    }

    /**
     * 行政区的宽度
     */
    public ViewGroup.LayoutParams getTextViewParams() {
        DisplayMetrics metrics = UIUtils.getContext().getResources().getDisplayMetrics();
        // Takes 56 dp off the screen width and splits the rest into three with integer division.
        // For example, a 1080 px screen where dip2Px(56) returns 168 gives (1080 - 168) / 3 = 304
        // px per column.
        int columnWidth = (metrics.widthPixels - UIUtils.dip2Px(56)) / 3;
        // Only the width is fixed; the height wraps its content.
        return new ViewGroup.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}
