/*
 * Takes a viewing appointment for one house. initData attaches the presenter, shows the house
 * passed in the intent, prefills the phone number from preferences, and builds the time picker and
 * the result dialog. The submit click checks the phone, name and time in that order, then passes
 * the fields and the house id to the presenter. The presenter answers through appointmentSuccess
 * or appointmentFailed. Both reuse one dialog by swapping its icon and text, and closing it
 * finishes the activity.
 */
package com.sytarix.tenant.mvp.ui.details;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.HouseDetailBean;
import com.sytarix.baselib.entity.ItemTypeBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.contract.AppointmentHouseContract;
import com.sytarix.tenant.mvp.presenter.AppointmentHousePresenter;
import com.sytarix.tenant.utils.ImmUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 预约相关房源信息
 */
public class AppointmentHouseActivity extends BaseBaseActivity implements AppointmentHouseContract.View {
    /**
     * The bound view fields are package-visible so that AppointmentHouseActivity_ViewBinding can
     * assign them and later set them to null.
     */
    @BindView(R.id.titleBarWhite)
    TitleBarWhite titleBarWhite;
    @BindView(R.id.house_info_title)
    TextView houseInfoTitle;
    @BindView(R.id.house_info_name)
    TextView houseInfoName;
    @BindView(R.id.house_info_1)
    TextView houseInfo1;
    @BindView(R.id.house_info_2)
    TextView houseInfo2;
    @BindView(R.id.house_info_3)
    TextView houseInfo3;
    @BindView(R.id.house_info_4)
    TextView houseInfo4;
    @BindView(R.id.notification)
    TextView notification;
    @BindView(R.id.house_user_phone)
    EditText houseUserPhone;
    @BindView(R.id.house_user_name)
    EditText houseUserName;
    @BindView(R.id.house_appointment_time)
    TextView houseAppointmentTime;
    @BindView(R.id.house_appointment_ps)
    EditText houseAppointmentPs;
    @BindView(R.id.appointment_house_commit)
    TextView appointmentHouseCommit;

    /**
     * Null when the intent carries no house extra; the info views are then left as laid out, and
     * the submit passes a null house id.
     */
    private HouseDetailBean mHouseDetailBean;
    private AppointmentHousePresenter mAppointmentHousePresenter;
    /**
     * One dialog serves both outcomes; mIvStatus and mDialogText are its inner views, swapped by
     * each callback before show.
     */
    private AlertDialog mAlertDialog;
    private ImageView mIvStatus;
    private TextView mDialogText;
    /**
     * Created in initData; onViewClicked relies on it being built before the time view can be
     * tapped.
     */
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_appointment_house);
    }

    @Override
    protected void initData() {
        mAppointmentHousePresenter = new AppointmentHousePresenter();
        // Attaching this activity as the view is how appointmentSuccess and appointmentFailed get
        // called back here.
        mAppointmentHousePresenter.attachView(this);

        mHouseDetailBean = (HouseDetailBean) getIntent().getSerializableExtra(Keys.HOUSE_DETAIL_BEAN);
        if (mHouseDetailBean != null) {
            setHouseInfo();
        }

        // Prefills the stored phone number; the user can still edit it, and the submit reads
        // whatever the field holds.
        houseUserPhone.setText(SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE));
        // Both must run in initData because the click handler and the callbacks dereference pvTime
        // and the dialog fields without null checks.
        setTimePicker();
        initDialog();
    }

    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_appointment, null);
        mAlertDialog = builder.setView(dialogView).create();
        mIvStatus = dialogView.findViewById(R.id.appointment_status);
        mDialogText = dialogView.findViewById(R.id.appointment_text);
        // The close button dismisses and finishes on either outcome, so a failed attempt also
        // leaves the page.
        dialogView.findViewById(R.id.appointment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * The chosen time is written into the view the picker is shown for, as the appointment list
     * parses it back.
     */
    private void setTimePicker() {
        // The pattern gives a four-digit year, month, day, and 24-hour hours and minutes, with no
        // seconds; v is the view passed to show, here houseAppointmentTime.
        pvTime = new TimePickerView(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        });
    }

    private void setHouseInfo() {
        // 房源名称
        houseInfoName.setText(mHouseDetailBean.getHouseDetailContent().getName());

        List<ItemTypeBean> tese = mHouseDetailBean.getHouseDetailContent().getTese();
        // Joins the parts with " | ", for example shi "A", area "35", facing "S", and feature keys
        // "k1", "k2" give "A | 35㎡ | S | k1 | k2". When shi is empty the text starts with the
        // separator. An area of "0" is skipped.
        StringBuilder stringBuilder = new StringBuilder();

        // 户型
        if (!TextUtils.isEmpty(mHouseDetailBean.getHouseDetailContent().getShi())) {
            stringBuilder.append(mHouseDetailBean.getHouseDetailContent().getShi());
        }

        // 面积
        if (!TextUtils.isEmpty(mHouseDetailBean.getHouseDetailContent().getMainji()) && Double.parseDouble(mHouseDetailBean.getHouseDetailContent().getMainji()) > 0) {
            stringBuilder.append(" | " + mHouseDetailBean.getHouseDetailContent().getMainji() + "㎡");
        }

        // 朝向
        if (!TextUtils.isEmpty(mHouseDetailBean.getHouseDetailContent().getChaoxiang())) {
            stringBuilder.append(" | " + mHouseDetailBean.getHouseDetailContent().getChaoxiang());
        }

        // 房源特色
        if (tese != null && tese.size() > 0) {
            for (int i = 0; i < tese.size(); i++) {
                stringBuilder.append(" | " + tese.get(i).getKey());
            }
        }

        houseInfo1.setText(stringBuilder.toString());

        //承租方式：1合租，其他整租
        if ("1".equals(mHouseDetailBean.getHouseDetailContent().getIsShared())) {
            houseInfo2.setText("承租方式：合租");
        } else {
            houseInfo2.setText("承租方式：整租");
        }

        // 承租价格
        if (TextUtils.isEmpty(mHouseDetailBean.getHouseDetailContent().getDiscountPrice())) {
            houseInfo3.setText("承租价格：" + mHouseDetailBean.getHouseDetailContent().getZujin() + "元/月");
        } else {
            houseInfo3.setText("承租价格：" + mHouseDetailBean.getHouseDetailContent().getDiscountPrice() +
                    "元/月");
        }

        // 地址
        houseInfo4.setText("地址：" + mHouseDetailBean.getHouseDetailContent().getLocation());
    }

    @Override
    protected void initEvent() {
        // Wires the title bar's back button to close this activity.
        titleBarWhite.setBackBtn2FinishPage(AppointmentHouseActivity.this);
    }

    @OnClick({R.id.house_appointment_time, R.id.appointment_house_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_appointment_time:
                // Hides the soft keyboard before the picker opens, since one of the edit fields
                // may still have focus.
                ImmUtils.hideSoftInput(this);

                pvTime.show(houseAppointmentTime);
                break;
            case R.id.appointment_house_commit:
                // 手机号
                String phone = houseUserPhone.getText().toString().trim();

                // 姓名
                String name = houseUserName.getText().toString().trim();

                // 时间
                String time = houseAppointmentTime.getText().toString().trim();

                // 其他备注
                String ps = houseAppointmentPs.getText().toString().trim();

                // Only the first failing check shows a message. For empty fields, that message is
                // the field's own hint text, so the layout hints double as the error prompts.
                if (TextUtils.isEmpty(phone)) {
                    showMessage(houseUserPhone.getHint().toString());
                } else if (!UIUtils.isChinaPhoneLegal(phone)) {
                    showMessage("请输入正确的手机号");
                } else if (TextUtils.isEmpty(name)) {
                    showMessage(houseUserName.getHint().toString());
                } else if (TextUtils.isEmpty(time)) {
                    showMessage(houseAppointmentTime.getHint().toString());
                } else {
                    // 提交预约请求; without a house the server refuses it and the failure dialog shows
                    mAppointmentHousePresenter.appointmentHouse(name, phone, time, ps, mHouseDetailBean == null ? null : mHouseDetailBean.getHouseDetailContent().getHouseId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 预约成功
     */
    @Override
    public void appointmentSuccess(BaseBean baseBean) {
        // On success the dialog shows and also closes itself after 3000 ms. The isShowing check
        // means that, if the user already tapped close (which finished the page), the timer does
        // nothing.
        mIvStatus.setImageResource(R.mipmap.appointment_success);
        mDialogText.setText("预约成功");
        mAlertDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                    finish();
                }
            }
        }, 3000);
    }

    /**
     * 预约失败
     */
    @Override
    public void appointmentFailed() {
        // Unlike success, there is no timer here; the dialog stays until the close button finishes
        // the page.
        mIvStatus.setImageResource(R.mipmap.appointment_fail);
        mDialogText.setText("预约失败");
        mAlertDialog.show();
    }
}
