/*
 * Handles a house reservation: it shows the house passed in the launching Intent, collects the
 * tenant's phone number, name, ID number, move-in day and note, and then takes payment. Submitting
 * the form checks the inputs and opens a bottom sheet of payment methods, whose commit button
 * sends the reservation to the presenter along with the chosen method. The presenter calls back
 * reserveSuccess, which routes by the stored payTypeStr to Alipay, WeChat or a web page for the
 * bank and UnionPay options. Alipay results come back through mHandler and WeChat or bank results
 * through EventBus strings in onMessageEvent. Both paths end in the shared result dialog, which
 * leads to ReserveListActivity.
 */
package com.sytarix.tenant.mvp.ui.details;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.CheckPayConfigBean;
import com.sytarix.baselib.entity.HouseDetailBean;
import com.sytarix.baselib.entity.ItemTypeBean;
import com.sytarix.baselib.entity.PayInfoBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.contract.ReserveHouseContract;
import com.sytarix.tenant.mvp.presenter.ReserveHousePresenter;
import com.sytarix.tenant.mvp.ui.HtmlActivity;
import com.sytarix.tenant.mvp.ui.list.ReserveListActivity;
import com.sytarix.tenant.pay.PayResult;
import com.sytarix.tenant.utils.DateUtils;
import com.sytarix.tenant.utils.ShowToast;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预定房源页面
 */
public class ReserveHouseActivity extends BaseBaseActivity implements ReserveHouseContract.View, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.titleBarWhite)
    TitleBarWhite titleBarWhite;
    /**
     * 手机号
     */
    @BindView(R.id.house_user_phone)
    EditText houseUserPhone;
    /**
     * 姓名
     */
    @BindView(R.id.house_user_name)
    EditText houseUserName;
    /**
     * 身份证号
     */
    @BindView(R.id.house_user_id_card)
    EditText houseUserIdCard;
    /**
     * 预定房源名称
     */
    @BindView(R.id.house_info_name)
    TextView houseInfoName;
    /**
     * 房源信息1（户型、面积、朝向、特色）
     */
    @BindView(R.id.house_info_1)
    TextView houseInfo1;
    /**
     * 房源信息 (承租方式)
     */
    @BindView(R.id.house_info_2)
    TextView houseInfo2;
    /**
     * 房源信息（价格）
     */
    @BindView(R.id.house_info_3)
    TextView houseInfo3;
    /**
     * 房源信息（地址）
     */
    @BindView(R.id.house_info_4)
    TextView houseInfo4;
    /**
     * 备注
     */
    @BindView(R.id.house_appointment_ps)
    EditText houseAppointmentPs;
    /**
     * 预定房源标题
     */
    @BindView(R.id.house_info_title)
    TextView houseInfoTitle;
    /**
     * 提示信息
     */
    @BindView(R.id.notification)
    TextView notification;
    /**
     * 今天
     */
    @BindView(R.id.today)
    RadioButton today;
    /**
     * 明天
     */
    @BindView(R.id.tomorrow)
    RadioButton tomorrow;
    /**
     * 后天
     */
    @BindView(R.id.houtian)
    RadioButton houtian;
    /**
     * 提交按钮
     */
    @BindView(R.id.appointment_house_commit)
    TextView appointmentHouseCommit;
    /**
     * 选择日期控件
     */
    @BindView(R.id.date_layout)
    RadioGroup mDateLayout;
    /**
     * Payment-method sheet built in initPayDialog. It is shown when the form passes validation and
     * again by the retry button of the result dialog, which checks it for null first.
     */
    private BottomDialog mBottomDialog;
    private HouseDetailBean mHouseDetailBean;
    private ReserveHousePresenter mReserveHousePresenter;
    /**
     * The four form values are read and trimmed only when the submit button is clicked, and the
     * sheet's commit button sends them later. endTime is set only in onCheckedChanged, so it stays
     * null until a day is picked, and submission is refused until then.
     */
    private String mPhone, mPs, mName, mIdCard, endTime;
    /**
     * Set to the chosen payType entry just before reserveHouse is called, and read in
     * reserveSuccess to choose the payment route. While it is still the empty string it matches no
     * entry, so reserveSuccess takes the WeChat branch.
     */
    private String payTypeStr = "";
    /**
     * Index 0 is Alipay, 1 WeChat, 2 the construction bank and 3 UnionPay, as the branches of the
     * commit handler and reserveSuccess use them. The chosen string is also the last argument of
     * reserveHouse.
     */
    private String[] payType = new String[]{"zhifubao", "weixin", "ccb", "ccb-unionpay"};
    /**
     * Tags the Message posted from the Alipay thread so that mHandler handles only that message.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * One dialog serves both outcomes. showReserveSuccessView and the failure branch of
     * onMessageEvent change its icon, text and the visibility of the retry views before showing
     * it.
     */
    private AlertDialog mAlertDialog;
    private ImageView mIvStatus;
    private TextView mDialogText;
    private TextView mDialogFailText;
    private TextView mReCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_reserve_house);
    }

    @Override
    protected void initData() {
        // Needed so onMessageEvent receives the WeChat and bank payment results. onDestroy removes
        // the registration.
        EventBus.getDefault().register(this);
        mReserveHousePresenter = new ReserveHousePresenter();
        // Attaching this view lets the presenter call back reserveSuccess or reserveFailed with
        // the reservation result.
        mReserveHousePresenter.attachView(this);

        houseInfoTitle.setText("在线预定");
        notification.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Without the "house_detail_bean" extra, the house block stays unfilled and
        // mHouseDetailBean stays null, so reserveHouse is sent without a house id.
        mHouseDetailBean = (HouseDetailBean) intent.getSerializableExtra(Keys.HOUSE_DETAIL_BEAN);
        if (mHouseDetailBean != null) {
            setHouseInfo();
        }
        // The result dialog and payment sheet are built once here and reused for every submission
        // and retry.
        initDialog();
        initPayDialog();
    }

    /**
     * 微信、建行支付结果
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // Exact string matching: any other string posted on the bus is ignored here.
        if ("微信支付成功".equals(msg) || "建行支付成功".equals(msg)) {
            showReserveSuccessView();
        } else if ("微信支付失败".equals(msg)) {
            // Failure state shows the failure text and the retry button; retry dismisses this
            // dialog and reopens the payment sheet with the form values already stored.
            mDialogFailText.setVisibility(View.VISIBLE);
            mReCommit.setVisibility(View.VISIBLE);
            mIvStatus.setImageResource(R.mipmap.reserve_fail);
            mDialogText.setText("预定失败");
            mAlertDialog.show();
        }
    }

    private void showReserveSuccessView() {
        mDialogFailText.setVisibility(View.GONE);
        mReCommit.setVisibility(View.GONE);
        mIvStatus.setImageResource(R.mipmap.reserve_success);
        mDialogText.setText("预定成功");
        mAlertDialog.show();
        // The Handler is created on the main thread, so the Runnable runs there 3000 ms later. The
        // isShowing check prevents a second navigation when the close button has already opened
        // the list and finished this activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                    UIUtils.openActivity(ReserveHouseActivity.this, ReserveListActivity.class);
                    finish();
                }
            }
        }, 3000);
    }

    @SuppressLint("InflateParams")
    private void initDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_appointment, null);
        mAlertDialog = dialogBuilder.setView(dialogView).create();
        // Tapping outside does not dismiss the dialog, so the user leaves it through the close or
        // retry button, or through the delayed success action.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mIvStatus = dialogView.findViewById(R.id.appointment_status);
        mDialogText = dialogView.findViewById(R.id.appointment_text);
        mDialogFailText = dialogView.findViewById(R.id.appointment_fail_text);
        mReCommit = dialogView.findViewById(R.id.appointment_re_commit);
        // Closing leads to the reservation list whether the dialog showed success or failure.
        dialogView.findViewById(R.id.appointment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
                UIUtils.openActivity(ReserveHouseActivity.this, ReserveListActivity.class);
                finish();
            }
        });
        mReCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
                if (mBottomDialog != null) {
                    mBottomDialog.show();
                }
            }
        });
    }

    /**
     * 初始化支付弹框
     */
    private void initPayDialog() {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        ImageView mClose = v.findViewById(R.id.appointment_close);
                        TextView mPayTypeMoney = v.findViewById(R.id.pay_type_money);
                        LinearLayout mWxLayout = v.findViewById(R.id.wx_layout);
                        final CheckBox mWxCheck = v.findViewById(R.id.wx_check);
                        LinearLayout mCcbLayout = v.findViewById(R.id.ccb_layout);
                        final CheckBox mCcbCheck = v.findViewById(R.id.ccb_check);
                        LinearLayout mZhbLayout = v.findViewById(R.id.zhb_layout);
                        final CheckBox mZfbCheck = v.findViewById(R.id.zfb_check);
                        LinearLayout mUnionLayout = v.findViewById(R.id.union_layout);
                        final CheckBox mUnionCheck = v.findViewById(R.id.union_check);
                        TextView mCommit = v.findViewById(R.id.pay_commit);
                        Intent intent = getIntent();

                        // Each entry's type makes its row visible: 1 shows Alipay, 2 WeChat, and 5
                        // both the bank and UnionPay rows; other codes show nothing. If the extra
                        // is missing or its list is empty, no row is made visible here.
                        CheckPayConfigBean mPayConfigBean = (CheckPayConfigBean) intent.getSerializableExtra(Keys.PAY_TYPE_BEAN);
                        if (mPayConfigBean != null) {
                            if (mPayConfigBean.getList() != null && mPayConfigBean.getList().size() > 0) {
                                List<CheckPayConfigBean.ListBean> beans = mPayConfigBean.getList();
                                for (int i = 0; i < beans.size(); i++) {
                                    if (beans.get(i).getType() == 1) {
                                        mZhbLayout.setVisibility(View.VISIBLE);
                                    } else if (beans.get(i).getType() == 2) {
                                        mWxLayout.setVisibility(View.VISIBLE);
                                    } else if (beans.get(i).getType() == 5) {
                                        mCcbLayout.setVisibility(View.VISIBLE);
                                        mUnionLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // Preselects Alipay when its row is visible, otherwise the bank row;
                        // WeChat and UnionPay are never preselected. For example, config types [2,
                        // 5] leave Alipay hidden, so the bank box starts checked.
                        if (mZhbLayout.getVisibility() == View.VISIBLE && mCcbLayout.getVisibility() == View.VISIBLE) {
                            mZfbCheck.setChecked(true);
                        } else if (mZhbLayout.getVisibility() == View.VISIBLE) {
                            mZfbCheck.setChecked(true);
                        } else if (mCcbLayout.getVisibility() == View.VISIBLE) {
                            mCcbCheck.setChecked(true);
                        }

                        // One listener serves every row. Clicking a row checks its box and clears
                        // the other three, so rows behave like a single-choice group.
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.appointment_close://支付方式-左上角关闭
                                        mBottomDialog.dismiss();
                                        break;
                                    case R.id.wx_layout://支付方式-微信
                                        mWxCheck.setChecked(true);
                                        mZfbCheck.setChecked(false);
                                        mCcbCheck.setChecked(false);
                                        mUnionCheck.setChecked(false);
                                        break;
                                    case R.id.zhb_layout://支付方式-支付宝
                                        mWxCheck.setChecked(false);
                                        mZfbCheck.setChecked(true);
                                        mCcbCheck.setChecked(false);
                                        mUnionCheck.setChecked(false);
                                        break;
                                    case R.id.ccb_layout://支付方式-建设银行
                                        mWxCheck.setChecked(false);
                                        mZfbCheck.setChecked(false);
                                        mCcbCheck.setChecked(true);
                                        mUnionCheck.setChecked(false);
                                        break;
                                    case R.id.union_layout://支付方式-银联
                                        mWxCheck.setChecked(false);
                                        mZfbCheck.setChecked(false);
                                        mCcbCheck.setChecked(false);
                                        mUnionCheck.setChecked(true);
                                        break;
                                    case R.id.pay_commit://支付方式-提交
                                        // With nothing checked, a message is shown and the sheet
                                        // stays open.
                                        if (!mWxCheck.isChecked() && !mZfbCheck.isChecked() && !mCcbCheck.isChecked() && !mUnionCheck.isChecked()) {
                                            showMessage("请选择支付方式");
                                            return;
                                        }
                                        mBottomDialog.dismiss();
                                        // Without the house extra the server refuses the request.
                                        String houseId = mHouseDetailBean == null ? null : mHouseDetailBean.getHouseDetailContent().getHouseId();
                                        // If more than one box is checked, WeChat wins, then
                                        // Alipay, then the bank, then UnionPay. payTypeStr is
                                        // stored before the request because reserveSuccess reads
                                        // it to choose the payment flow.
                                        if (mWxCheck.isChecked()) {//微信支付
                                            payTypeStr = payType[1];
                                            mReserveHousePresenter.reserveHouse(houseId, mName, mPhone, mIdCard, endTime, mPs, payType[1]);
                                        } else if (mZfbCheck.isChecked()) {//支付宝支付
                                            payTypeStr = payType[0];
                                            mReserveHousePresenter.reserveHouse(houseId, mName, mPhone, mIdCard, endTime, mPs, payType[0]);
                                        } else if (mCcbCheck.isChecked()) {//建设银行支付
                                            payTypeStr = payType[2];
                                            mReserveHousePresenter.reserveHouse(houseId, mName, mPhone, mIdCard, endTime, mPs, payType[2]);
                                        } else if (mUnionCheck.isChecked()) {//银联支付
                                            payTypeStr = payType[3];
                                            mReserveHousePresenter.reserveHouse(houseId, mName, mPhone, mIdCard, endTime, mPs, payType[3]);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };

                        mClose.setOnClickListener(clickListener);
                        mWxLayout.setOnClickListener(clickListener);
                        mZhbLayout.setOnClickListener(clickListener);
                        mCcbLayout.setOnClickListener(clickListener);
                        mUnionLayout.setOnClickListener(clickListener);
                        mCommit.setOnClickListener(clickListener);
                    }
                })
                .setLayoutRes(R.layout.dialog_pay_type);
    }

    /**
     * Fills the house block from mHouseDetailBean, so callers must ensure it is non-null. Line one
     * joins the non-empty parts with " | ". For example, layout "2室1厅", area "85", facing "南" and
     * one feature "近地铁" give "2室1厅 | 85㎡ | 南 | 近地铁". An empty layout makes the line start with " |
     * ".
     */
    private void setHouseInfo() {
        houseInfoName.setText(mHouseDetailBean.getHouseDetailContent().getName());
        List<ItemTypeBean> teseBeans = mHouseDetailBean.getHouseDetailContent().getTese();
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mHouseDetailBean.getHouseDetailContent().getShi())) {
            builder.append(mHouseDetailBean.getHouseDetailContent().getShi());
        }
        // A non-empty getMainji must be a numeric string: parseDouble throws on non-numeric text. An
        // empty value, or 0 or below, omits the area piece.
        if (!TextUtils.isEmpty(mHouseDetailBean.getHouseDetailContent().getMainji()) && Double.parseDouble(mHouseDetailBean.getHouseDetailContent().getMainji()) > 0) {
            builder.append(" | " + mHouseDetailBean.getHouseDetailContent().getMainji() + "㎡");
        }
        if (!TextUtils.isEmpty(mHouseDetailBean.getHouseDetailContent().getChaoxiang())) {
            builder.append(" | " + mHouseDetailBean.getHouseDetailContent().getChaoxiang());
        }
        if (teseBeans != null && teseBeans.size() > 0) {
            for (int i = 0; i < teseBeans.size(); i++) {
                builder.append(" | " + teseBeans.get(i).getKey());
            }
        }
        houseInfo1.setText(builder.toString());
        // Only the string "1" shows shared renting; any other value, null included, shows whole
        // renting.
        houseInfo2.setText("1".equals(mHouseDetailBean.getHouseDetailContent().getIsShared()) ? "承租方式：合租" : "承租方式：整租");
        // A non-empty discount price is shown in place of the normal rent.
        if (TextUtils.isEmpty(mHouseDetailBean.getHouseDetailContent().getDiscountPrice())) {
            houseInfo3.setText("承租价格：" + mHouseDetailBean.getHouseDetailContent().getZujin() + "元/月");
        } else {
            houseInfo3.setText("承租价格：" + mHouseDetailBean.getHouseDetailContent().getDiscountPrice() + "元/月");
        }
        houseInfo4.setText("地址：" + mHouseDetailBean.getHouseDetailContent().getLocation());
        // The phone field is filled from the saved user phone and locked, so the reservation uses
        // the account's number.
        houseUserPhone.setText(SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE));
        houseUserPhone.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        titleBarWhite.setBackBtn2FinishPage(this);
        // Picking a day in the group sets endTime through onCheckedChanged.
        mDateLayout.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.appointment_house_rule, R.id.appointment_house_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appointment_house_rule://预定规则
                Bundle bundle = new Bundle();
                bundle.putString(Keys.PAGE_TITLE, "预定规则");
                // These module and type values select which rules text HtmlActivity loads, under
                // the title set above.
                bundle.putString(Keys.SOFT_TEXT_MODULE, "1");
                bundle.putString(Keys.SOFT_TEXT_TYPE, "2");
                UIUtils.openActivity(ReserveHouseActivity.this, HtmlActivity.class, bundle);
                break;
            case R.id.appointment_house_commit://提交
                mPhone = houseUserPhone.getText().toString().trim();
                mName = houseUserName.getText().toString().trim();
                mIdCard = houseUserIdCard.getText().toString().trim();
                mPs = houseAppointmentPs.getText().toString().trim();
                // Checks run in order and stop at the first failure. Empty fields reuse their own
                // hint text as the message. Only when every check passes does the payment sheet
                // open.
                if (TextUtils.isEmpty(mPhone)) {
                    showMessage(houseUserPhone.getHint().toString());
                    return;
                } else if (!UIUtils.isChinaPhoneLegal(mPhone)) {
                    showMessage("请输入正确的手机号");
                    return;
                } else if (TextUtils.isEmpty(mName)) {
                    showMessage(houseUserName.getHint().toString());
                    return;
                } else if (TextUtils.isEmpty(mIdCard)) {
                    showMessage(houseUserIdCard.getHint().toString());
                    return;
                } else if ((mIdCard.length() != 15) && (mIdCard.length() != 18)) {
                    showMessage("请输入正确的身份证");
                    return;
                } else if (TextUtils.isEmpty(endTime)) {
                    showMessage("请选择入住日期");
                    return;
                } else {
                    mBottomDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void reserveSuccess(PayInfoBean payInfoBean) {
        // The bank and UnionPay branches both open the same ccb URL from the response and differ
        // only in the page title.
        if (payTypeStr.equals(payType[0])) {//支付宝
            payForALiPay(payInfoBean);
        } else if(payTypeStr.equals(payType[2])) {
            payForCcbPay(payInfoBean.getList().getCcb(),"建行支付");
        }else if(payTypeStr.equals(payType[3])) {
            payForCcbPay(payInfoBean.getList().getCcb(),"银联支付");
        } else {//微信
            payForWeChatPay(payInfoBean);
        }
    }

    /**
     * Opens the payment URL in HtmlActivity. No result is handled here; onMessageEvent treats a
     * later "建行支付成功" event as success.
     */
    private void payForCcbPay(String url, String title) {
        Bundle webBundle = new Bundle();
        webBundle.putString(Keys.PAGE_TITLE, title);
        webBundle.putString(Keys.HTML_URL, url);
        UIUtils.openActivity(ReserveHouseActivity.this, HtmlActivity.class, webBundle);
    }

    @Override
    public void reserveFailed() {

    }

    /**
     * 支付宝支付
     *
     * @param payInfoBean
     */
    private void payForALiPay(PayInfoBean payInfoBean) {
        // The signed order string comes from the server response; it is passed to the SDK
        // unchanged.
        final String orderInfo = payInfoBean.getList().getZhifubao();   // 订单信息

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, which is why it runs on a new
                // thread. Its result string is sent to mHandler so the UI work happens on the main
                // thread.
                PayTask alipay = new PayTask(ReserveHouseActivity.this);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * show dialogs and toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((String) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();// 同步返回需要验证的信息
                // Only status "9000" counts as success and opens the success dialog. "8000" and
                // "6001" show their own toasts, and every other status shows a generic failure
                // toast.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                    showReserveSuccessView();
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(ReserveHouseActivity.this, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(ReserveHouseActivity.this, "支付已取消",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ReserveHouseActivity.this, "支付失败",
                                Toast.LENGTH_SHORT).show();

                    }
                }
            }
        };
    };

    /**
     * 微信支付
     *
     * @param payInfoBean
     */
    private void payForWeChatPay(PayInfoBean payInfoBean) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, payInfoBean.getList().getAppid(), false);
        // The app id comes from the reservation response and is registered before any request is
        // sent.
        wxapi.registerApp(payInfoBean.getList().getAppid());
        // If WeChat is not installed, a toast is shown and no request is sent. Otherwise the
        // outcome arrives later as a "微信支付成功" or "微信支付失败" event in onMessageEvent.
        if (wxapi.isWXAppInstalled()) {

            // Every field except extData is copied from the server response, which must supply
            // them all for the request to match the order.
            PayReq request = new PayReq();
            request.appId = payInfoBean.getList().getAppid();
            request.partnerId = payInfoBean.getList().getPartnerid();
            request.prepayId = payInfoBean.getList().getPrepayid();
            request.nonceStr = payInfoBean.getList().getNoncestr();
            request.timeStamp = payInfoBean.getList().getTimestamp();
            request.packageValue = payInfoBean.getList().getPackageX();
            request.sign = payInfoBean.getList().getPaySign();
            request.extData = "app data"; // optional
            wxapi.sendReq(request);

        } else {
            ShowToast.show(this, "您的手机未安装微信！");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.today://今天
                // endTime is the chosen day's date from DateUtils plus " 23:59:59", the last
                // second of that day. It is computed when the button is picked, not when the form
                // is submitted.
                endTime = DateUtils.DateToString(new Date()) + " " + "23:59:59";
                break;
            case R.id.tomorrow://明天
                // getDateAfter with 1 gives tomorrow's date and with 2 the day after, counted from
                // the moment of selection.
                endTime = DateUtils.DateToString(DateUtils.getDateAfter(new Date(), 1)) + " " + "23:59:59";
                break;
            case R.id.houtian://后天
                endTime = DateUtils.DateToString(DateUtils.getDateAfter(new Date(), 2)) + " " + "23:59:59";
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so no EventBus events reach this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
