/*
 * Binds one bill to a row that holds a nested vertical RecyclerView listing the bill's balance
 * entries. Each entry is drawn by MyBillAdapter. The bill's ids and payTime go to every entry, and
 * the entry count lets the last entry render as the footer.
 */
package com.sytarix.tenant.adapter.mine;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.entity.mine.BillBean;
import com.sytarix.tenant.R;

import java.util.List;

public class MyBillForFirstAdapter implements AdapterItem<BillBean.ListBean> {
    private Activity mActivity;
    private RecyclerView mRecyclerView;

    public MyBillForFirstAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_my_bill_for_first;
    }

    @Override
    public void bindViews(View root) {
        mRecyclerView = root.findViewById(R.id.item_recyclerView);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(BillBean.ListBean listBean, int i) {
        // A null or empty balance list clears the nested RecyclerView.
        if (listBean.getBalance() != null && listBean.getBalance().size() > 0) {
            final List<BillBean.ListBean.BalanceBean> balances = listBean.getBalance();
            // A new layout manager and adapter are made on every bind, so the nested list always
            // reflects only the current bill.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            final BillBean.ListBean bean = listBean;
            CommonRcvAdapter adapter = new CommonRcvAdapter(balances) {
                @NonNull
                @Override
                public AdapterItem createItem(Object type) {
                    // createItem ignores type, so every entry uses MyBillAdapter. Passing
                    // balances.size() is what lets the entry at the last index take the footer
                    // branch.
                    return new MyBillAdapter(mActivity, balances.size(),bean.getIds(), bean.getPayTime());
                }
            };
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setAdapter(null);
        }
    }
}
