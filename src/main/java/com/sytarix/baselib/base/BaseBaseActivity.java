/*
 * Gives every screen one implementation of the IView callbacks: a reused progress dialog for
 * loading, a short toast for messages, and handling of the login-expired codes. That handling
 * either opens the login screen by class name or asks first in a dialog. Dialog state lives in
 * fields, so repeated calls reuse or skip dialogs instead of stacking them.
 */
package com.sytarix.baselib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.mvp.IView;
import com.sytarix.baselib.utils.QMUIStatusBarHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import photopicker.PhotoPickerActivity;

/**
 * Base of every screen. A subclass calls createView(layout) in onCreate after super.onCreate;
 * that binds the views and runs initData() then initEvent(). The views are unbound in onDestroy.
 */
public abstract class BaseBaseActivity extends AppCompatActivity implements IView {

    /**
     * The login screen lives in the app, which this library can't import.
     */
    private static final String LOGIN_ACTIVITY = "com.sytarix.tenant.login.view.LoginActivity";

    /**
     * Null until createView runs, which is why onDestroy checks it.
     */
    private Unbinder mUnbinder;
    private ProgressDialog mLoadingDialog;
    /**
     * Kept so that a second login-expired error while the dialog is up doesn't open another one.
     */
    private AlertDialog mLoginDialog;

    protected void createView(int layoutResId) {
        // The layout must be set before binding, because ButterKnife looks the views up in the
        // content view.
        setContentView(layoutResId);
        mUnbinder = ButterKnife.bind(this);
        initData();
        initEvent();
    }

    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * The page draws under a transparent status bar (for a picture at the top); the page pads its
     * header by the status bar height itself.
     */
    protected void setStatusBarForPic() {
        QMUIStatusBarHelper.translucent(this);
    }

    /**
     * Lets the user pick a picture. The result comes to activity.onActivityResult(requestCode,
     * RESULT_OK, data) with the absolute file paths in the ArrayList<String> extra "outputList".
     */
    public void getCameraUser(Activity activity, int requestCode) {
        // requestCode comes back unchanged in onActivityResult, so the caller uses it to tell this
        // pick apart from other results.
        activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class), requestCode);
    }

    protected void showSuccessDialog(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void showLoading(String title) {
        // Made on the first call and reused after that; each call only swaps the message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(title);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never made or is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(JesException e) {
        // Defaults to allowing the re-login dialog.
        showError(e, true);
    }

    /**
     * Acts only when the login is gone: 601 opens the login screen, 602/401/403 ask the user to
     * log in again (in a dialog, when isShowErrorWindow). Other errors are left to the presenter.
     */
    @Override
    public void showError(JesException e, boolean isShowErrorWindow) {
        switch (e.getCode()) {
            case Constants.NET_CODE_601:
                // 601 opens the login screen at once, even when isShowErrorWindow is false.
                openLoginPage();
                break;
            case Constants.NET_CODE_602:
            case Constants.NET_CODE_401:
            case Constants.NET_CODE_403:
                // When several requests fail with 602 together, this produces one dialog, not one
                // per request.
                if (isShowErrorWindow && (mLoginDialog == null || !mLoginDialog.isShowing())) {
                    mLoginDialog = new AlertDialog.Builder(this)
                            .setMessage("登录已失效，请重新登录")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openLoginPage();
                                }
                            })
                            .show();
                }
                break;
            default:
                break;
        }
    }

    private void openLoginPage() {
        Intent intent = new Intent();
        // setClassName with a Context uses this app's package, so the class must be in the same
        // app; if it isn't, startActivity throws ActivityNotFoundException.
        intent.setClassName(this, LOGIN_ACTIVITY);
        startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the dialog window isn't left attached to a finishing
        // activity.
        hideLoading();
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
