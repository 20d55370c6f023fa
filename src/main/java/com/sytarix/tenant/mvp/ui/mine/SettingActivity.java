/*
 * Settings screen that shows the stored nickname, avatar and app version, and lets the user
 * rename, change the avatar, clear the cache or log out. The presenter is created in initData, and
 * the handlers that follow call it. A nickname edit is sent either on the keyboard's done action
 * or when a touch lands outside the focused text field. A new avatar goes through
 * onActivityResult, updateAvatar and updateSuccess, which sends it as a nickname request with an
 * empty name. nickNameSuccess then saves the avatar url and field text to preferences and posts a
 * LoginEvent, as logout does after clearing the stored login data.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.ImageBean;
import com.sytarix.baselib.entity.PicListBean;
import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.R;
import com.sytarix.tenant.login.model.LoginEvent;
import com.sytarix.tenant.mvp.contract.person.PersonDataContract;
import com.sytarix.tenant.mvp.presenter.person.PersonDataPresenter;
import com.sytarix.tenant.utils.FileUtils;
import com.sytarix.tenant.utils.ImageUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseBaseActivity implements PersonDataContract.View {
    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.setting_exit_login)
    TextView settingExitLogin;
    @BindView(R.id.setting_user_avatar)
    ImageView settingUserAvatar;
    @BindView(R.id.setting_username)
    EditText settingUsername;
    @BindView(R.id.setting_clear_cache)
    TextView settingClearCache;
    @BindView(R.id.setting_avatar_layout)
    LinearLayout settingAvatarLayout;
    @BindView(R.id.edition_code)
    TextView editionCode;
    /**
     * Last nickname known to be saved; trimmed input equal to it is not sent again. It starts
     * empty, so without a stored name any non-empty input counts as a change.
     */
    private String mCurrentUserName = "";
    /**
     * Full-size avatar url sent with every nickname request; it stays null until a stored avatar
     * or a successful upload sets it.
     */
    private String url;
    private PersonDataPresenter mPersonDataPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_setting);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("设置");
        titleBar.setBackBtn2FinishPage(this);
        String nickName = SPHelper.getStringSF(UIUtils.getContext(), Keys.NICK_NAME);
        String userAvatar = SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_AVATAR);

        if (!TextUtils.isEmpty(nickName)) {
            settingUsername.setText(nickName);
            mCurrentUserName = nickName;
        }

        if (!TextUtils.isEmpty(userAvatar)) {
            ImageUtils.setAvatar(this, userAvatar, settingUserAvatar);
            url = userAvatar;
        }

        // Both input handlers and every click branch except clear cache and logout use this
        // presenter.
        mPersonDataPresenter = new PersonDataPresenter();
        mPersonDataPresenter.attachView(this);

        editionCode.setText("当前版本 " + mPersonDataPresenter.getAppVersionName());
    }

    @Override
    protected void initEvent() {
        // The cursor stays hidden until a touch that does not hide the keyboard turns it on in
        // dispatchTouchEvent.
        settingUsername.setCursorVisible(false);
        settingUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false below leaves the action unconsumed, so the editor's default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String userName = v.getText().toString().trim();

                    // An empty name is ignored silently here; for example "  " trims to "" and
                    // nothing is sent, whereas the touch path shows a prompt.
                    if (!TextUtils.isEmpty(userName)) {
                        if (UIUtils.stringFilter(userName)) {
                            if (!mCurrentUserName.equals(userName)) {
                                mPersonDataPresenter.setUserNickName(userName, url);
                            }
                        } else {
                            showMessage("请输入字母，数字或汉字");
                        }
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.setting_user_avatar, R.id.setting_user_avatar_upload, R.id.setting_clear_cache, R.id.setting_exit_login, R.id.setting_username})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_user_avatar:
                // The viewer gets a one-item list holding the stored avatar url, opened at index
                // 0.
                List<PicListBean> list = new ArrayList<>();
                PicListBean picListBean = new PicListBean();
                picListBean.setBig(SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_AVATAR));
                list.add(picListBean);
                mPersonDataPresenter.showImage(this, 0, list);
                break;
            case R.id.setting_user_avatar_upload:
                // The request code must match the one checked in onActivityResult.
                getCameraUser(SettingActivity.this, Constants.REQUEST_CODE_FOR_UPLOAD_IMAGE);
                break;
            case R.id.setting_clear_cache:
                // Cleanup runs one second after the tap on the thread that created this Handler,
                // and the success message shows right after it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //清理缓存
                        FileUtils.cleanInternalCache(SettingActivity.this);
                        showMessage("清理成功");
                    }
                }, 1000);
                break;
            case R.id.setting_exit_login:
                openDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the upload request code is handled, and only the first path
        // in "outputList" is uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.REQUEST_CODE_FOR_UPLOAD_IMAGE) {
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
            File file = new File(images.get(0));
            mPersonDataPresenter.updateAvatar(file);
        }
    }

    /**
     * Resets every stored login key to an empty string, false or 0, and the stored login bean to
     * null.
     */
    private void clearLoginData() {
        SPHelper.setBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS, false);
        SPHelper.setStringSF(UIUtils.getContext(), Keys.USER_PHONE, "");
        SPHelper.setStringSF(UIUtils.getContext(), Keys.NICK_NAME, "");
        SPHelper.setStringSF(UIUtils.getContext(), Keys.USER_AVATAR, "");
        SPHelper.setDeviceData(UIUtils.getContext(), Keys.LOGIN_BEAN, null);
        SPHelper.setStringSF(UIUtils.getContext(), Keys.LEVEL_NAME, "");
        SPHelper.setBooleanSF(UIUtils.getContext(), Keys.IS_OWNER, false);
        SPHelper.setIntergerSF(UIUtils.getContext(), Keys.ACTIVITY_DAYS, 0);
        SPHelper.setStringSF(UIUtils.getContext(), Keys.OWNER_COMPACT_ID, "");
        SPHelper.setStringSF(UIUtils.getContext(), Keys.TENANT_COMPACT_ID, "");
        SPHelper.setStringSF(UIUtils.getContext(), Keys.MY_RECOMMEND_CODE, "");
    }

    private void openDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_cancel_reserve, null);
        TextView text_content_1 = view.findViewById(R.id.text_content_1);
        TextView text_content_2 = view.findViewById(R.id.text_content_2);
        TextView dialog_phone_commit = view.findViewById(R.id.dialog_phone_commit);
        TextView dialog_phone_cancel = view.findViewById(R.id.dialog_phone_cancel);

        text_content_1.setText("您将退出登录，");
        dialog_phone_commit.setText("确定退出");

        AlertDialog alertDialog = builder.setView(view).create();
        // A touch outside the dialog does not dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_phone_commit:
                        // 退出登录
                        clearLoginData();
                        EventBus.getDefault().post(new LoginEvent());
                        alertDialog.dismiss();
                        finish();
                        break;
                    case R.id.dialog_phone_cancel:
                        alertDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };

        dialog_phone_commit.setOnClickListener(listener);
        dialog_phone_cancel.setOnClickListener(listener);

        alertDialog.show();
    }

    @Override
    public void updateSuccess(ImageBean bean) {
        // Keeps the full url for requests but shows the small one. The follow-up request with an
        // empty name is what saves the new avatar, and its success is handled in nickNameSuccess.
        url = bean.getUrl();
        ImageUtils.setAvatar(this, bean.getUrlSmall(), settingUserAvatar);
        mPersonDataPresenter.setUserNickName("", url);
    }

    @Override
    public void updateFailed() {

    }

    @Override
    public void nickNameSuccess(LoginBean bean) {
        // Saves the current field text even after an avatar-only update; the field then still
        // holds the existing name.
        SPHelper.setStringSF(UIUtils.getContext(), Keys.USER_AVATAR, url);
        // Stores the trimmed text, as the name requests send it.
        SPHelper.setStringSF(UIUtils.getContext(), Keys.NICK_NAME, settingUsername.getText().toString().trim());
        mCurrentUserName = settingUsername.getText().toString().trim();
        settingUsername.setCursorVisible(false);
        EventBus.getDefault().post(new LoginEvent());
    }

    @Override
    public void nickNameFailed() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, a touch outside a focused EditText hides the keyboard and submits the
        // name. Any other press, including one when no EditText has focus, shows the name field's
        // cursor at the end of its text.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();

            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
                String userName = settingUsername.getText().toString().trim();
                if (!TextUtils.isEmpty(userName)) {
                    if (UIUtils.stringFilter(userName)) {
                        if (!mCurrentUserName.equals(userName)) {
                            mPersonDataPresenter.setUserNickName(userName, url);
                        }
                    } else {
                        showMessage("请输入字母，数字或汉字");
                    }
                } else {
                    // Unlike the done-action path, an empty name here shows a prompt.
                    showMessage("请输入昵称");
                }
            } else {
                settingUsername.setCursorVisible(true);
                settingUsername.setSelection(settingUsername.getText().toString().length());
            }
        }

        // The event is always passed on, so the touched view still receives it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when v is an EditText and the touch point lies outside its window rectangle, with
     * edges counted as outside. Example: a field at left 40, top 200, 300 wide and 50 high gives a
     * touch at (100, 230) → false and a touch at (100, 260) → true, since 260 is not below 250.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();

            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token, as from a view not attached to a window, skips hiding.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
