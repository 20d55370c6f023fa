/*
 * Decides the first screen after launch. If the permission flag is saved it waits DELAY_TIME and
 * then routes; otherwise it asks for location, storage and phone-state permissions and routes once
 * that flow finishes, or closes if the dialog is dismissed. Routing goes to GuideActivity while
 * FIRST_OPEN_APP is unset or true, and to MainActivity otherwise, and this screen finishes after
 * routing.
 */
package com.sytarix.tenant;

import android.os.Bundle;
import android.os.Handler;

import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.baselib.utils.permission.HiPermission;
import com.sytarix.baselib.utils.permission.PermissionCallback;
import com.sytarix.baselib.utils.permission.PermissionItem;
import com.sytarix.tenant.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseBaseActivity {

    /**
     * Delay in milliseconds for postDelayed, so the splash stays about one second when permissions
     * were already handled.
     */
    private int DELAY_TIME = 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_splash);
    }

    @Override
    protected void initData() {
        if(SPHelper.getBooleanSF(UIUtils.getContext(),Keys.HAVE_PERMISSION)){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startApp();
                }
            },DELAY_TIME);
        }else{
            getPermission();
        }

    }

    @Override
    protected void initEvent() {

    }

    private void startApp(){
        // The default of true sends a fresh install, which has no saved value, to the guide;
        // GuideActivity writes false when the user leaves it.
        if(SPHelper.getBooleanSF(UIUtils.getContext(),Keys.FIRST_OPEN_APP,true)){
            UIUtils.openActivity(this,GuideActivity.class);
        }else{
            UIUtils.openActivity(this,MainActivity.class);
        }
        // Finishing removes the splash from the back stack so Back does not return to it.
        finish();
    }

    private void getPermission() {

        List<PermissionItem> permissionItems = new ArrayList();
        permissionItems.add(new PermissionItem("android.permission.ACCESS_FINE_LOCATION", "定位"));
        permissionItems.add(new PermissionItem("android.permission.WRITE_EXTERNAL_STORAGE", "存储"));
        permissionItems.add(new PermissionItem("android.permission.READ_PHONE_STATE", "设备信息"));
        HiPermission.create(this)
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {

                    @Override
                    public void onClose() {
                        // Closing the permission dialog ends startup here; no next screen is
                        // opened.
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        // Saving the flag means later launches skip the permission request and
                        // take the delayed path in initData.
                        SPHelper.setBooleanSF(UIUtils.getContext(),Keys.HAVE_PERMISSION,true);
                        startApp();
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }
                }, true);
    }
}
