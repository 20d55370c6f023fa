/*
 * Form for entrusting a house. initData attaches HouseEntrustPresenter, fills in the stored phone
 * and builds the date picker. onViewClicked either opens that picker on the date field or checks
 * every field and hands the trimmed values to saveEntrustInfo. The presenter answers through
 * saveSuccess, which shows a dialog and finishes the page when it closes, or through saveFailed,
 * which leaves the form filled for another try. The picker must exist before the date field is
 * tapped.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.contract.HouseEntrustContract;
import com.sytarix.tenant.mvp.presenter.HouseEntrustPresenter;
import com.sytarix.tenant.utils.ImmUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 房屋委托
 * The owner leaves name, phone and the house's community, rooms, area, date and a remark.
 */
public class HouseEntrustActivity extends BaseBaseActivity implements HouseEntrustContract.View {

    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.entrust_owner_name)
    EditText entrustOwnerName;
    @BindView(R.id.entrust_owner_phone)
    EditText entrustOwnerPhone;
    @BindView(R.id.entrust_xiaoqu_name)
    EditText entrustXiaoquName;
    @BindView(R.id.entrust_house_shi)
    EditText entrustHouseShi;
    @BindView(R.id.entrust_house_area)
    EditText entrustHouseArea;
    @BindView(R.id.entrust_date)
    TextView entrustDate;
    @BindView(R.id.entrust_house_remark)
    EditText entrustHouseRemark;
    @BindView(R.id.entrust_commit)
    TextView entrustCommit;

    private HouseEntrustPresenter mHouseEntrustPresenter;
    /**
     * Built in initData; a date tap before that would find it null.
     */
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_house_entrust);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("房屋委托");
        mHouseEntrustPresenter = new HouseEntrustPresenter();
        // Attached before any submit, since saveEntrustInfo answers through this view.
        mHouseEntrustPresenter.attachView(this);

        // The phone field starts with the logged-in number and stays editable.
        entrustOwnerPhone.setText(SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE));

        // Only the day of the chosen time is kept.
        pvTime = new TimePickerView(this, new TimePickerView.OnTimeSelectListener() {
            // v is the view handed to pvTime.show(), which is entrustDate, so the cast to TextView
            // holds; a new pick replaces the earlier text.
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
    }

    @Override
    protected void initEvent() {
        titleBar.setBackBtn2FinishPage(this);
    }

    @OnClick({R.id.entrust_date, R.id.entrust_commit})
    public void onViewClicked(View view) {
        // Both clickable views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.entrust_date:
                // The keyboard is closed first so it does not cover the picker.
                ImmUtils.hideSoftInput(this);
                pvTime.show(entrustDate);
                break;
            case R.id.entrust_commit:
                // Values are trimmed, so a field holding only spaces counts as empty below.
                String ownerName = entrustOwnerName.getText().toString().trim();
                String ownerPhone = entrustOwnerPhone.getText().toString().trim();
                String xiaoquName = entrustXiaoquName.getText().toString().trim();
                String houseShi = entrustHouseShi.getText().toString().trim();
                String houseArea = entrustHouseArea.getText().toString().trim();
                String date = entrustDate.getText().toString().trim();
                String houseRemark = entrustHouseRemark.getText().toString().trim();

                // Checked in form order, only the first failure is shown. An empty field shows
                // its own hint; the remark may stay empty.
                if (TextUtils.isEmpty(ownerName)) {
                    showMessage(entrustOwnerName.getHint().toString());
                } else if (TextUtils.isEmpty(ownerPhone)) {
                    showMessage(entrustOwnerPhone.getHint().toString());
                } else if (!UIUtils.isChinaPhoneLegal(ownerPhone)) {
                    // Reached only for a non-empty phone that UIUtils.isChinaPhoneLegal rejects.
                    showMessage("请输入正确的手机号");
                } else if (TextUtils.isEmpty(xiaoquName)) {
                    showMessage(entrustXiaoquName.getHint().toString());
                } else if (TextUtils.isEmpty(houseShi)) {
                    showMessage(entrustHouseShi.getHint().toString());
                } else if (TextUtils.isEmpty(houseArea)) {
                    showMessage(entrustHouseArea.getHint().toString());
                } else if (TextUtils.isEmpty(date)) {
                    // entrustDate is a TextView that the picker callback fills, so an empty one
                    // here means no day has been picked.
                    showMessage(entrustDate.getHint().toString());
                } else {
                    // 提交委托
                    mHouseEntrustPresenter.saveEntrustInfo(ownerName, ownerPhone, xiaoquName, houseShi, houseArea, date, houseRemark);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 委托成功
     */
    @Override
    public void saveSuccess(BaseBean bean) {
        // However the dialog is closed, the page closes with it.
        new AlertDialog.Builder(this)
                .setMessage("委托成功，我们会尽快与您联系")
                .setPositiveButton("确定", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * 委托失败
     */
    @Override
    public void saveFailed() {
        // The presenter shows nothing on failure.
        showMessage("委托失败，请稍后重试");
    }
}
