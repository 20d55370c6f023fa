/*
 * Loads current and past bills, requests a payment and checks the payment setup for a house, all
 * through MyBillModel. Each network method subscribes a JesSubscribe bound to mView with false as
 * its second argument and keeps the Subscription in the inherited mSubscriptions. Errors go to
 * dedicated view failure callbacks, or are dropped for the payment check. The two synchronous
 * helpers change lists in place. addTitleAndBottom turns each bill group's balance list into a
 * header row, the entries and a footer row, and also stores a comma-joined id string on the group.
 */
package com.sytarix.tenant.mvp.presenter.mine;

import android.text.TextUtils;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.CheckPayConfigBean;
import com.sytarix.baselib.entity.PayInfoBean;
import com.sytarix.baselib.entity.mine.BillBean;
import com.sytarix.baselib.entity.owner.CustomHomeItemBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.mine.MyBillContract;
import com.sytarix.tenant.mvp.model.mine.MyBillModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class MyBillPresenter extends BasePresenter<MyBillContract.View> implements MyBillContract.Presenter<MyBillContract.View> {

    private MyBillModel mMyBillModel;

    public MyBillPresenter() {
        mMyBillModel = MyBillModel.getInstance();
    }

    @Override
    public void getMyBill(String phone, String compactId, String houseId, String pageNo) {
        // All four arguments, pageNo included, go to the model as strings; the view gets
        // myBillSuccess or, with no message, myBillFailed.
        Subscription s = mMyBillModel.getMyBill(phone, compactId, houseId, pageNo).subscribe(new JesSubscribe<BillBean>(mView, false) {
            @Override
            public void _onSuccess(BillBean bean) {
                mView.myBillSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.myBillFailed();
            }
        });
        mSubscriptions.add(s);
    }

    @Override
    public void getMyBillForHistory(String phone, String compactId, String houseId, String pageNo) {
        // Same shape as getMyBill but a separate model call and separate view callbacks, so
        // current and history pages report apart.
        Subscription s = mMyBillModel.getMyBillForHistory(phone, compactId, houseId, pageNo).subscribe(new JesSubscribe<BillBean>(mView, false) {
            @Override
            public void _onSuccess(BillBean bean) {
                mView.myBillForHistorySuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.myBillForHistoryFailed();
            }
        });
        mSubscriptions.add(s);
    }

    @Override
    public void billPayment(String houseId, String compactId, String tbsIds, String type) {
        // Success hands the PayInfoBean to payBillSuccess; any error maps to payBillFailed with no
        // message.
        Subscription s = mMyBillModel.billPayment(houseId, compactId, tbsIds, type).subscribe(new JesSubscribe<PayInfoBean>(mView, false) {
            @Override
            public void _onSuccess(PayInfoBean bean) {
                mView.payBillSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.payBillFailed();
            }
        });
        mSubscriptions.add(s);
    }

    @Override
    public void checkPayConfig(String houseId) {
        Subscription s = mMyBillModel.checkPayConfig(houseId).subscribe(new JesSubscribe<CheckPayConfigBean>(mView, false) {
            @Override
            public void _onSuccess(CheckPayConfigBean bean) {
                mView.checkPayConfigSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                // 获取支付配置失败不需要处理
            }
        });
        mSubscriptions.add(s);
    }

    /**
     * 设置选中的房屋item
     * @param items 数据
     * @param index 选中项
     */
    public List<CustomHomeItemBean> setSelectHomeItem(List<CustomHomeItemBean> items, int index) {
        // Sets checked on the given beans in place and returns the same list: only the row at
        // index is true, and an index outside 0..size()-1 leaves every row false.
        for (int i = 0; i < items.size(); i++) {
            if (i != index) {
                items.get(i).setChecked(false);
            } else {
                items.get(i).setChecked(true);
            }
        }
        return items;
    }

    /**
     * Changes every group in data in place and returns data itself. A null or empty input returns
     * a new empty list instead. Each group's balance list must be non-null. Running it twice on
     * the same data adds a second header and footer.
     */
    public List<BillBean.ListBean> addTitleAndBottom(List<BillBean.ListBean> data) {

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                List<BillBean.ListBean.BalanceBean> items = data.get(i).getBalance();

                // The ids are gathered before the header and footer rows are added, so they come
                // only from the original entries. Entries with a null or empty tbsId are skipped,
                // and every kept id gets a trailing comma: ids "7", "", "9" give "7,9,".
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < items.size(); j++) {
                    if (!TextUtils.isEmpty(items.get(j).getTbsId())) {
                        sb.append(items.get(j).getTbsId()+",");
                    }
                }
                // A group with no usable ids stores an empty string.
                data.get(i).setIds(sb.toString());
                BillBean.ListBean.BalanceBean title = new BillBean.ListBean.BalanceBean();
                title.setTime(data.get(i).getTime());
                // The header row holds only the group's time and goes in front, so a group with
                // two entries grows to four rows: header, entry, entry, footer.
                items.add(0, title);

                BillBean.ListBean.BalanceBean bottom = new BillBean.ListBean.BalanceBean();
                bottom.setTotalMoney(data.get(i).getTotalMoney());
                bottom.setIndentType(data.get(i).getIndentType());
                // Adding at size() appends the footer, which carries the group total and indent
                // type, after the original entries.
                items.add(items.size(), bottom);
            }
            return data;
        } else {
            // Returns a fresh list rather than the input, so a null argument never reaches the
            // caller as null.
            return new ArrayList<BillBean.ListBean>();
        }
    }

}
