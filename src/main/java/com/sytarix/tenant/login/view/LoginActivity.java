/*
 * Login screen where the user enters a phone number and a verification code, and must tick an
 * agreement box. Two text watchers and the checkbox listener apply the same rule to enable the
 * login button: a non-empty code, a non-empty phone that passes UIUtils.isChinaPhoneLegal, and the
 * box checked. Clicks reach onViewClicked, which passes requests to LoginPresenter, and the
 * presenter answers through the LoginContract.View callbacks. On a successful login the activity
 * saves the user's details in shared preferences, posts a LoginEvent and closes.
 */
package com.sytarix.tenant.login.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.R;
import com.sytarix.tenant.jpush.JPushHelper;
import com.sytarix.tenant.login.contract.LoginContract;
import com.sytarix.tenant.login.model.LoginEvent;
import com.sytarix.tenant.login.model.TimeCount;
import com.sytarix.tenant.login.presenter.LoginPresenter;
import com.sytarix.tenant.mvp.ui.HtmlActivity;
import com.sytarix.tenant.mvp.ui.person.PersonDataActivity;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseBaseActivity implements LoginContract.View, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_code)
    EditText loginCode;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_get_code)
    TextView loginGetCode;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    /**
     * Created and attached in initData; every request path goes through it.
     */
    private LoginPresenter mLoginPresenter;

    /**
     * Set from the trimmed phone field on every click, so LoginSuccess saves whatever the field
     * held at the last click.
     */
    private String mPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_login);
    }

    @Override
    protected void initData() {
        mLoginPresenter = new LoginPresenter();
        mLoginPresenter.attachView(this);
        // Starts disabled; only the two watchers and the checkbox listener turn it on.
        loginBtn.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        titleBar.setBackBtn2FinishPage(this);
        cbAgreement.setOnCheckedChangeListener(this);
        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here s is the new code text and the phone is read from its field; the phone is
                // checked untrimmed, while onViewClicked trims it.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(loginPhone.getText().toString()) && UIUtils.isChinaPhoneLegal(loginPhone.getText().toString()) && cbAgreement.isChecked()) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the code watcher: s is now the phone text and the code is read from
                // its field.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(loginCode.getText().toString()) && UIUtils.isChinaPhoneLegal(s.toString()) && cbAgreement.isChecked()) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.login_get_code, R.id.login_btn, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Read for every clicked id, including the agreement link.
        mPhone = loginPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.login_btn:
                String code = loginCode.getText().toString().trim();
                // Sent without rechecking; the button's enabled state is the only gate.
                mLoginPresenter.login(mPhone, code);
                break;
            case R.id.login_get_code:
                // Requesting a code needs only a valid phone, not a code or the agreement box, so
                // it is validated here instead of by button state.
                if (TextUtils.isEmpty(mPhone)) {
                    showMessage("请输入手机号码");
                    return;
                }
                if (!UIUtils.isChinaPhoneLegal(mPhone)) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                mLoginPresenter.getCode(mPhone);
                break;
            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                bundle.putString(Keys.PAGE_TITLE, "用户服务协议");
                // The page title and address go to HtmlActivity in the bundle under the Keys
                // constants.
                bundle.putString(Keys.HTML_URL, "http://wap.rentals.example/serviceAgreement.html");
                UIUtils.openActivity(this, HtmlActivity.class, bundle);
                break;
        }
    }

    @Override
    public void LoginSuccess(LoginBean loginBean) {
        // Sets the push alias to the phone number returned by the server.
        JPushHelper.getInstance().setAlias(this, loginBean.getPhone());
        //保存登陆状态为true
        SPHelper.setBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS, true);
        //保存用户的手机号
        SPHelper.setStringSF(UIUtils.getContext(), Keys.USER_PHONE, mPhone);
        //保存用户的昵称
        SPHelper.setStringSF(UIUtils.getContext(), Keys.NICK_NAME, loginBean.getName());
        // The rest of the profile and both contract ids go one value per key; the whole bean is
        // also stored under LOGIN_BEAN.
        SPHelper.setStringSF(UIUtils.getContext(), Keys.USER_AVATAR, loginBean.getPic());
        SPHelper.setStringSF(UIUtils.getContext(), Keys.LEVEL_NAME, loginBean.getLevelName());
        SPHelper.setBooleanSF(UIUtils.getContext(), Keys.IS_OWNER, loginBean.isIsOwner());
        SPHelper.setIntergerSF(UIUtils.getContext(), Keys.ACTIVITY_DAYS, loginBean.getDays());
        SPHelper.setStringSF(UIUtils.getContext(), Keys.OWNER_COMPACT_ID, loginBean.getCurrentOwnerCompactId());
        SPHelper.setStringSF(UIUtils.getContext(), Keys.TENANT_COMPACT_ID, loginBean.getCurrentCompactId());
        SPHelper.setDeviceData(UIUtils.getContext(), Keys.LOGIN_BEAN, loginBean);
        // A first-time user is sent on to fill in personal data, and this activity still finishes
        // below.
        if (loginBean.isIsFirst()) {
            UIUtils.openActivity(this, PersonDataActivity.class);
        }
        // Tells any EventBus subscriber that a login has happened.
        EventBus.getDefault().post(new LoginEvent());
        // RESULT_OK is set only when the caller passed this extra; otherwise the result is left as
        // it was.
        if (getIntent().hasExtra(Keys.REQUEST_LOGIN_FOR_COTTON_CIRCLE)) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Nothing to do here, because the presenter has already shown the error message before calling
     * this.
     */
    @Override
    public void LoginFailed() {
    }

    @Override
    public void getCodeSuccess(LoginBean loginBean) {
        showMessage("短信已成功发送，请注意查收");
        //发送验证码倒计时
        TimeCount timeCount = new TimeCount(60000, 1000, loginGetCode);
        timeCount.start();
    }

    @Override
    public void getCodeFailed() {
        // Fixed text; the failure's own message is not passed to this method.
        showMessage("短信发送失败");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same rule as the two watchers, applied when the box changes.
        if (isChecked && !TextUtils.isEmpty(loginCode.getText().toString()) && !TextUtils.isEmpty(loginPhone.getText().toString()) && UIUtils.isChinaPhoneLegal(loginPhone.getText().toString())) {
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }
    }
}
