/*
 * Binds SettingActivity's seven view fields and routes clicks from five views to onViewClicked,
 * passing the clicked view so its id selects the branch. The upload button gets a listener but no
 * field. Each clickable view is kept so unbind can clear its listener after nulling the fields.
 * Unbind works once, and a second call throws.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * One reference per click-bound view, so each listener can be removed in unbind.
     */
    private View userAvatarView;
    private View usernameView;
    private View clearCacheView;
    private View exitLoginView;
    private View uploadView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
        // Looked up once as a plain View, then cast for the field and reused for the listener, a
        // pattern repeated for each clickable field below.
        view = Utils.findRequiredView(source, R.id.setting_user_avatar, "field 'settingUserAvatar' and method 'onViewClicked'");
        target.settingUserAvatar = Utils.castView(view, R.id.setting_user_avatar, "field 'settingUserAvatar'", ImageView.class);
        userAvatarView = view;
        // Debounced listeners suppress a second click until the first one's reset has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.settingAvatarLayout = Utils.findRequiredViewAsType(source, R.id.setting_avatar_layout, "field 'settingAvatarLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.setting_username, "field 'settingUsername' and method 'onViewClicked'");
        target.settingUsername = Utils.castView(view, R.id.setting_username, "field 'settingUsername'", EditText.class);
        usernameView = view;
        // The name field's clicks reach onViewClicked but match no case there, so they fall
        // through to the default branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_clear_cache, "field 'settingClearCache' and method 'onViewClicked'");
        target.settingClearCache = Utils.castView(view, R.id.setting_clear_cache, "field 'settingClearCache'", TextView.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_exit_login, "field 'settingExitLogin' and method 'onViewClicked'");
        target.settingExitLogin = Utils.castView(view, R.id.setting_exit_login, "field 'settingExitLogin'", TextView.class);
        exitLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editionCode = Utils.findRequiredViewAsType(source, R.id.edition_code, "field 'editionCode'", TextView.class);
        // The upload button has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.setting_user_avatar_upload, "method 'onViewClicked'");
        uploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // target is cleared right after this check, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.settingUserAvatar = null;
        target.settingAvatarLayout = null;
        target.settingUsername = null;
        target.settingClearCache = null;
        target.settingExitLogin = null;
        target.editionCode = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous classes that capture the activity.
        userAvatarView.setOnClickListener(null);
        userAvatarView = null;
        usernameView.setOnClickListener(null);
        usernameView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        exitLoginView.setOnClickListener(null);
        exitLoginView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
    }
}
