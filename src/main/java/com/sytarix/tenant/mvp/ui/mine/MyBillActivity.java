/*
 * Lists a tenant's bills for one contract and house, switches between current and history bills or
 * another contract, and starts payment of selected bills. refreshData clears the list and resets
 * the page, then getBillData asks MyBillPresenter for current or history bills based on
 * currentPoint. The presenter answers through the View callbacks, which append rows and stop the
 * spinner. A PayBillEvent stores the amount and ids and requests the house's payment config, which
 * opens a method dialog. Committing there requests a payment, which payBillSuccess hands to
 * Alipay, WeChat or a web page; success from any of them reloads the list.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.adapter.ExRcvAdapterWrapper;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.CheckPayConfigBean;
import com.sytarix.baselib.entity.PayInfoBean;
import com.sytarix.baselib.entity.mine.BillBean;
import com.sytarix.baselib.entity.mine.ContractEvent;
import com.sytarix.baselib.entity.owner.CustomHomeItemBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.mine.MyBillForFirstAdapter;
import com.sytarix.tenant.adapter.mine.MyContractAdapter;
import com.sytarix.tenant.mvp.contract.mine.MyBillContract;
import com.sytarix.tenant.mvp.event.PayBillEvent;
import com.sytarix.tenant.mvp.presenter.mine.MyBillPresenter;
import com.sytarix.tenant.mvp.ui.HtmlActivity;
import com.sytarix.tenant.pay.PayResult;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;
import com.sytarix.tenant.widget.centerDialog.CenterDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的账单界面
 */
public class MyBillActivity extends BaseBaseActivity implements MyContractAdapter
        .OnContractClickLister, TabLayout.OnTabSelectedListener, MyBillContract.View {

    /**
     * The views in these fields are assigned by MyBillActivity_ViewBinding from the layout set in
     * onCreate.
     */
    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.not_list_layout)
    RelativeLayout notListLayout;
    @BindView(R.id.not_list_text)
    TextView mNotListText;
    @BindView(R.id.pay_now)
    TextView mPayNow;
    private MyBillPresenter mMyBillPresenter;
    /**
     * Replaced with a new dialog each time the house selector is opened.
     */
    private CenterDialog mCenterDialog;
    /**
     * Adapter over mBillData itself, so appending to mBillData and calling notifyDataSetChanged is
     * enough to update the list.
     */
    private CommonRcvAdapter mAdapter;
    /**
     * Contract and house entries passed in by the intent; with more than one entry the title bar
     * offers a selector.
     */
    private List<CustomHomeItemBean> mData = new ArrayList<>();
    /**
     * Rows currently shown: cleared by refreshData and appended to, page after page, by the
     * success callbacks.
     */
    private List<BillBean.ListBean> mBillData = new ArrayList<>();
    /**
     * 1 means current bills and 2 means history bills; set by onTabSelected and read by
     * getBillData.
     */
    private int currentPoint = 1;
    /**
     * Page sent to the server as a string. Every refresh resets it to 1, and each load-more adds
     * one (taken back when that load fails).
     */
    private int pageNo = 1;
    private int mCurrentPosition = 0;    //选择的合同下标
    private String mCompactId;    //合同id
    private String mHouseId;      //房屋id
    /**
     * Wraps mAdapter and is handed to the refresh layout; each bill response ends with its
     * removeFooterView.
     */
    private ExRcvAdapterWrapper mWrapper;
    /**
     * Message code that links the Alipay worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Rebuilt by initPayDialog on every config response.
     */
    private BottomDialog mBottomDialog;
    /**
     * Amount shown in the pay dialog, taken from the last PayBillEvent.
     */
    private String allFee = "0";
    /**
     * False after the selector has opened once, so later opens first pass mData through
     * setSelectHomeItem.
     */
    private boolean isFirst = true;
    /**
     * Bill ids from the last PayBillEvent, sent with the payment request.
     */
    private String tbsIds;
    /**
     * Order matters: index 0 to 3 match the Alipay, WeChat, ccb and union choices in the dialog
     * and in payBillSuccess.
     */
    private String[] payType = {"zhifubao", "weixin", "ccb", "ccb-unionpay" };
    /**
     * Method sent with the last payment request; payBillSuccess matches on it, and while it is
     * empty no flow starts.
     */
    private String payTypeStr = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_my_bill);
        // Subscribes to PayBillEvent and String events; onDestroy removes the subscription.
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the presenter, the selection and the list before the first load, which uses
     * mCompactId and mHouseId from the intent.
     */
    @Override
    protected void initData() {
        titleBar.setTitle("我的账单");
        mMyBillPresenter = new MyBillPresenter();
        mMyBillPresenter.attachView(this);
        mCompactId = getIntent().getStringExtra(Keys.COMPACT_ID);
        mCurrentPosition = getIntent().getIntExtra(Keys.CONTRACT_POSITION, 0);
        mHouseId = getIntent().getStringExtra(Keys.HOUSE_ID);
        // The extra must hold a list of CustomHomeItemBean; if it is absent, addAll(null) throws a
        // NullPointerException.
        mData.addAll((List<CustomHomeItemBean>) getIntent().getSerializableExtra
                (Keys.CONTRACT_BEAN_LIST));
        // Must run before refreshData, which calls mAdapter.notifyDataSetChanged.
        initRecyclerView();
        refreshData();


    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Every row uses MyBillForFirstAdapter, whatever its type.
        mAdapter = new CommonRcvAdapter<BillBean.ListBean>(mBillData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new MyBillForFirstAdapter(MyBillActivity.this);
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        mWrapper = new ExRcvAdapterWrapper(mAdapter, mLayoutManager);
        recyclerView.setAdapter(mWrapper);
        refresh.setManager(mWrapper);
    }


    @Override
    protected void initEvent() {
        titleBar.setBackBtn2FinishPage(this);
        // With zero or one contract there is nothing to choose, so no selector is added.
        if (mData.size() > 1) {
            titleBar.setRightText("选择房屋", new TitleBarWhite.OnRightClickListener() {
                @Override
                public void onclick() {
                    if (!isFirst) {
                        // mData is replaced by the list setSelectHomeItem returns for
                        // mCurrentPosition; the first open shows the list as received.
                        mData = mMyBillPresenter.setSelectHomeItem(mData, mCurrentPosition);
                    }
                    initCenterDialog();
                    mCenterDialog.show();
                    isFirst = false;

                }
            });
        }
        tabLayout.addOnTabSelectedListener(this);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        refresh.setOnLoadMoreListener(new MySwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page goes up before the request; the failure callbacks take it back.
                pageNo++;
                getBillData();
            }
        });
    }


    /**
     * 刷新数据
     */
    private void refreshData() {
        // Clearing and notifying before the request keeps rows from the previous tab or contract
        // from mixing with the new first page.
        refresh.setRefreshing(true);
        mBillData.clear();
        mAdapter.notifyDataSetChanged();
        // Must be reset before getBillData, which reads pageNo for the request.
        pageNo = 1;
        getBillData();
    }

    /**
     * 获取账单数据
     */
    private void getBillData() {
        // The phone number is read from shared preferences on each request, so a changed value is
        // picked up.
        String phone = SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE);
        // Any value other than 1 loads the history list.
        if (currentPoint == 1) {
            mMyBillPresenter.getMyBill(phone, mCompactId, mHouseId, String.valueOf(pageNo));
        } else {
            mMyBillPresenter.getMyBillForHistory(phone, mCompactId, mHouseId, String.valueOf
                    (pageNo));
        }
    }

    private void initCenterDialog() {
        // The dialog lists mData with MyContractAdapter, which reports taps to onContractClick on
        // this activity.
        mCenterDialog = CenterDialog.create(getSupportFragmentManager())
                .setViewListener(new CenterDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        ImageView dialog_close = view.findViewById(R.id.dialog_close);
                        RecyclerView recyclerView_dialog = view.findViewById(R.id
                                .recyclerView_dialog);
                        ViewGroup.LayoutParams layoutParams = recyclerView_dialog.getLayoutParams();
                        // Caps the list height so long lists scroll: for example, 6 entries give a
                        // 400dp list and 3 entries wrap their content.
                        if (mData.size() > 5) {
                            layoutParams.height = UIUtils.dip2Px(400);
                        } else {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        recyclerView_dialog.setLayoutParams(layoutParams);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                                MyBillActivity.this);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        CommonRcvAdapter adapter = new CommonRcvAdapter<CustomHomeItemBean>(mData) {
                            @NonNull
                            @Override
                            public AdapterItem createItem(Object type) {
                                return new MyContractAdapter(MyBillActivity.this);
                            }
                        };
                        recyclerView_dialog.setLayoutManager(mLayoutManager);
                        recyclerView_dialog.setAdapter(adapter);
                        recyclerView_dialog.scrollToPosition(mCurrentPosition);
                        ((LinearLayoutManager) recyclerView_dialog.getLayoutManager())
                                .scrollToPositionWithOffset
                                        (mCurrentPosition, 0);
                        dialog_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == R.id.dialog_close) {
                                    mCenterDialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .setLayoutRes(R.layout.dialog_contract_list);
    }

    /**
     * Switches to the tapped contract, reloads its bills and posts a ContractEvent with the
     * position for other subscribers.
     */
    @Override
    public void onContractClick(int position) {
        mCurrentPosition = position;
        // The ids must be updated before refreshData, because getBillData sends them.
        mCompactId = mData.get(position).getCompactId();
        mHouseId = mData.get(position).getHouseId();
        mCenterDialog.dismiss();
        refreshData();
        ContractEvent contractEvent = new ContractEvent();
        contractEvent.setPosition(position);
        EventBus.getDefault().post(contractEvent);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 selects current bills and tab 1 history; for any other index the mode stays as it
        // was, but the list still reloads.
        switch (tab.getPosition()) {
            case 0:
                currentPoint = 1;
                break;
            case 1:
                // The history list has no pay-now button.
                mPayNow.setVisibility(View.GONE);
                currentPoint = 2;
                break;
            default:
                break;
        }
        refreshData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @OnClick(R.id.pay_now)
    public void onViewClicked() {

    }


    /**
     * Appends the rows built by addTitleAndBottom from this page. mBillData holds every page so
     * far, so an empty later page still leaves the list visible.
     */
    @Override
    public void myBillSuccess(BillBean billBean) {
        mBillData.addAll(mMyBillPresenter.addTitleAndBottom(billBean.getList()));
        mAdapter.notifyDataSetChanged();
        if (mBillData.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            notListLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            notListLayout.setVisibility(View.VISIBLE);
            mNotListText.setText("您暂无账单喔~");
        }
        // An empty fee or one of zero or less, such as "0" or "0.00", hides pay_now; a fee that is
        // not a number makes parseDouble throw a NumberFormatException.
        if (TextUtils.isEmpty(billBean.getAllFee()) || Double.parseDouble(billBean.getAllFee()) <=
                0) {
            mPayNow.setVisibility(View.GONE);
        }
        // refresh is checked against null before use.
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        mWrapper.removeFooterView();
    }

    @Override
    public void myBillFailed() {
        // A failed load-more asks for the same page next time.
        if (pageNo > 1) {
            pageNo--;
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        mWrapper.removeFooterView();
    }

    /**
     * Same steps as myBillSuccess, except that the fee check and pay_now are left out.
     */
    @Override
    public void myBillForHistorySuccess(BillBean billBean) {
        mBillData.addAll(mMyBillPresenter.addTitleAndBottom(billBean.getList()));
        mAdapter.notifyDataSetChanged();
        if (mBillData.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            notListLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            notListLayout.setVisibility(View.VISIBLE);
            mNotListText.setText("您暂无账单喔~");
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        mWrapper.removeFooterView();
    }

    @Override
    public void myBillForHistoryFailed() {
        // Takes back the page added by onLoadMore, so the next load-more asks for the same history
        // page again.
        if (pageNo > 1) {
            pageNo--;
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        mWrapper.removeFooterView();
    }

    /**
     * Picks the payment flow from payTypeStr, the method recorded when the dialog was committed.
     */
    @Override
    public void payBillSuccess(PayInfoBean infoBean) {
        if (payTypeStr.equals(payType[0])) {
            payForALiPay(infoBean);
        } else if (payTypeStr.equals(payType[1])) {
            payForWeChatPay(infoBean);
        }else if (payTypeStr.equals(payType[2])) {
            // The ccb and union choices both open the ccb URL from the response and differ only in
            // the page title.
            payForCcbPay(infoBean.getList().getCcb(), "建行支付");
        }else if (payTypeStr.equals(payType[3])) {
            payForCcbPay(infoBean.getList().getCcb(), "银联支付");
        }

    }

    @Override
    public void payBillFailed() {

    }

    /**
     * Opens the payment page in HtmlActivity; its outcome comes back as a String event to
     * onMessageEvent(String).
     */
    private void payForCcbPay(String ccbUrl, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(Keys.PAGE_TITLE, title);
        bundle.putString(Keys.HTML_URL, ccbUrl);
        UIUtils.openActivity(this, HtmlActivity.class, bundle);
    }

    @Override
    public void checkPayConfigSuccess(CheckPayConfigBean checkPayConfigBean) {
        // A new dialog is built for each config response, so the enabled methods follow the latest
        // config.
        initPayDialog(checkPayConfigBean);
        if (mBottomDialog != null) {
            mBottomDialog.show();
        }
    }

    /**
     * PayTask.pay blocks until the payment ends, so it runs on a new thread. The raw result string
     * goes through mHandler, so the toast and the reload happen on the main thread.
     */
    private void payForALiPay(PayInfoBean infoBean) {
        final String orderInfo = infoBean.getList().getZhifubao();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyBillActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Sends the order to WeChat; without WeChat installed only a toast appears.
     */
    private void payForWeChatPay(PayInfoBean infoBean) {
        // The app id comes from the server response and is registered before the request is sent.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, infoBean.getList().getAppid(), false);
        wxapi.registerApp(infoBean.getList().getAppid());
        if (wxapi.isWXAppInstalled()) {
            // Each field of the request is copied unchanged from the server's response.
            PayReq request = new PayReq();
            request.appId = infoBean.getList().getAppid();
            request.partnerId = infoBean.getList().getPartnerid();
            request.prepayId = infoBean.getList().getPrepayid();
            request.nonceStr = infoBean.getList().getNoncestr();
            request.timeStamp = infoBean.getList().getTimestamp();
            request.packageValue = infoBean.getList().getPackageX();
            request.sign = infoBean.getList().getPaySign();
            wxapi.sendReq(request);
        } else {
            showMessage("您的手机未安装微信！");
        }
    }

    /**
     * Builds the method-selection sheet. Only rows whose types appear in the config become
     * visible, and the commit button sends the payment request for the checked method.
     */
    private void initPayDialog(CheckPayConfigBean checkPayConfigBean) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        ImageView dialog_close = v.findViewById(R.id.appointment_close);
                        TextView pay_type_money = v.findViewById(R.id.pay_type_money);
                        LinearLayout wx_layout = v.findViewById(R.id.wx_layout);
                        final CheckBox wx_check = v.findViewById(R.id.wx_check);
                        LinearLayout ccb_layout = v.findViewById(R.id.ccb_layout);
                        final CheckBox ccb_check = v.findViewById(R.id.ccb_check);
                        LinearLayout zhb_layout = v.findViewById(R.id.zhb_layout);
                        final CheckBox zfb_check = v.findViewById(R.id.zfb_check);
                        LinearLayout union_layout = v.findViewById(R.id.union_layout);
                        final CheckBox union_check = v.findViewById(R.id.union_check);
                        TextView pay_commit = v.findViewById(R.id.pay_commit);

                        pay_type_money.setText(allFee);
                        // A null config or an empty config list makes no row visible here.
                        if (checkPayConfigBean != null && checkPayConfigBean.getList() != null &&
                                checkPayConfigBean
                                        .getList().size() > 0) {
                            List<CheckPayConfigBean.ListBean> list = checkPayConfigBean.getList();
                            for (int i = 0; i < list.size(); i++) {
                                int type = list.get(i).getType();
                                if (type == 1) {//支付宝
                                    zhb_layout.setVisibility(View.VISIBLE);
                                } else if (type == 2) { //微信
                                    wx_layout.setVisibility(View.VISIBLE);
                                } else if (type == 5) {  //建设银行
                                    ccb_layout.setVisibility(View.VISIBLE);
                                    union_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Alipay is pre-checked whenever its row is shown; otherwise ccb is
                        // pre-checked if its row is shown. WeChat and union are never pre-checked.
                        if (zhb_layout.getVisibility() == View.VISIBLE && ccb_layout
                                .getVisibility() ==
                                View.VISIBLE) {
                            zfb_check.setChecked(true);
                        } else {
                            if (zhb_layout.getVisibility() == View.VISIBLE) { //支付宝
                                zfb_check.setChecked(true);
                            } else if (ccb_layout.getVisibility() == View.VISIBLE) { //建设银行
                                ccb_check.setChecked(true);
                            }
                        }
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.appointment_close:
                                        mBottomDialog.dismiss();
                                        break;
                                    // Each row click checks only its own box, so the four boxes
                                    // act as a single choice.
                                    case R.id.wx_layout:
                                        wx_check.setChecked(true);
                                        zfb_check.setChecked(false);
                                        ccb_check.setChecked(false);
                                        union_check.setChecked(false);
                                        break;
                                    case R.id.zhb_layout:
                                        wx_check.setChecked(false);
                                        zfb_check.setChecked(true);
                                        ccb_check.setChecked(false);
                                        union_check.setChecked(false);
                                        break;
                                    case R.id.ccb_layout:
                                        wx_check.setChecked(false);
                                        zfb_check.setChecked(false);
                                        ccb_check.setChecked(true);
                                        union_check.setChecked(false);
                                        break;
                                    case R.id.union_layout:
                                        wx_check.setChecked(false);
                                        zfb_check.setChecked(false);
                                        ccb_check.setChecked(false);
                                        union_check.setChecked(true);
                                        break;
                                    case R.id.pay_commit:
                                        // With nothing checked, the sheet stays open and only a
                                        // message appears.
                                        if (!wx_check.isChecked() && !zfb_check.isChecked() && !ccb_check
                                                .isChecked() && !union_check.isChecked()) {
                                            showMessage("请选择支付方式");
                                            return;
                                        }
                                        mBottomDialog.dismiss();
                                        // Checks run in the order WeChat, Alipay, ccb, union, and
                                        // payTypeStr is set before the request so payBillSuccess
                                        // can match the method.
                                        if (wx_check.isChecked()) {
                                            payTypeStr = payType[1];
                                            mMyBillPresenter.billPayment(mHouseId, mCompactId,
                                                    tbsIds, payType[1]);
                                        } else if (zfb_check.isChecked()) {
                                            payTypeStr = payType[0];
                                            mMyBillPresenter.billPayment(mHouseId, mCompactId,
                                                    tbsIds, payType[0]);
                                        } else if (ccb_check.isChecked()) {
                                            payTypeStr = payType[2];
                                            mMyBillPresenter.billPayment(mHouseId, mCompactId,
                                                    tbsIds, payType[2]);
                                        }else if (union_check.isChecked()) {
                                            payTypeStr = payType[3];
                                            mMyBillPresenter.billPayment(mHouseId, mCompactId,
                                                    tbsIds, payType[3]);
                                        }
                                        break;

                                }

                            }
                        };
                        dialog_close.setOnClickListener(clickListener);
                        wx_layout.setOnClickListener(clickListener);
                        ccb_layout.setOnClickListener(clickListener);
                        zhb_layout.setOnClickListener(clickListener);
                        union_layout.setOnClickListener(clickListener);
                        pay_commit.setOnClickListener(clickListener);

                    }
                })
                .setLayoutRes(R.layout.dialog_pay_type);
    }


    /**
     * Stores the amount and ids that the dialog and the commit read later; the dialog appears only
     * after checkPayConfigSuccess answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayBillEvent billEvent) {
        allFee = billEvent.getTotalMoney();
        tbsIds = billEvent.getTbsIds();
        mMyBillPresenter.checkPayConfig(mHouseId);

    }

    /**
     * Only the two success tags from the WeChat and ccb flows trigger a reload; any other string
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String tag) {
        if ("微信支付成功".equals(tag) || "建行支付成功".equals(tag)) {
            showMessage("支付成功");
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created with no Looper argument, so it uses the thread that builds the activity, which is
     * the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string that PayTask returned.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showMessage("支付成功");
                        // Only status 9000 reloads the bills; the other statuses only show a
                        // toast.
                        refreshData();
                    } else {
                        // 该笔订单真实的支付结果，以服务端的异步通知为准。
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(MyBillActivity.this, "支付结果确认中", Toast
                                    .LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // “6001”代表用户主动取消支付
                            Toast.makeText(MyBillActivity.this, "支付已取消", Toast
                                    .LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，或者系统返回的错误
                            Toast.makeText(MyBillActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                }

                default:
                    break;
            }
        }

    };

}
