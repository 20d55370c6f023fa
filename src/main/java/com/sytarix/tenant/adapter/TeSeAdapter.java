/*
 * Binds one ItemTypeBean to a single text view in the house detail layout, showing its key;
 * bindViews must run before handleData.
 */
package com.sytarix.tenant.adapter;

import android.view.View;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.entity.ItemTypeBean;
import com.sytarix.tenant.R;

public class TeSeAdapter implements AdapterItem<ItemTypeBean> {

    private TextView mTeSeName;

    @Override
    public void bindViews(View root) {
        mTeSeName = root.findViewById(R.id.house_detail_content_special);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(ItemTypeBean dictEntity, int position) {
        // Only the key is shown; nothing else of the bean is read and no click handling is set.
        mTeSeName.setText(dictEntity.getKey());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_house_detail_tese;
    }
}
