/*
 * Lets a signed-in user optionally set an avatar and a nickname. Tapping the avatar area starts a
 * picker through getCameraUser, and the returned file goes to the presenter for upload. A
 * successful upload stores the full-size URL and shows the small image. The submit button sends
 * the typed name and the stored URL together through the presenter. On success, the returned
 * picture and name are written to shared preferences, a LoginEvent is posted on the default
 * EventBus, and the screen closes.
 */
package com.sytarix.tenant.mvp.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.ImageBean;
import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.login.model.LoginEvent;
import com.sytarix.tenant.mvp.contract.person.PersonDataContract;
import com.sytarix.tenant.mvp.presenter.person.PersonDataPresenter;
import com.sytarix.tenant.utils.ImageUtils;
import com.sytarix.tenant.utils.ImmUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：登录后完善个人资料
 */
public class PersonDataActivity extends BaseBaseActivity implements PersonDataContract.View {

    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.person_data_img)
    ImageView personDataImg;
    @BindView(R.id.person_data_username)
    EditText personDataUsername;
    @BindView(R.id.person_data_btn)
    TextView personDataBtn;

    private PersonDataPresenter mPersonDataPresenter;

    /**
     * Full-size avatar URL. It stays null until an avatar upload succeeds, and the nickname
     * request sends it as the avatar.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_person_data);
    }

    @Override
    protected void initData() {
        // Clicks and activity results use mPersonDataPresenter, so they depend on initData having
        // created it; attaching this activity lets the presenter call back updateSuccess,
        // nickNameSuccess and the failure methods.
        mPersonDataPresenter = new PersonDataPresenter();
        mPersonDataPresenter.attachView(this);
        titleBar.setTitle("完善个人资料");

    }

    @Override
    protected void initEvent() {
        // The cursor stays hidden until the field is tapped; the person_data_username click case
        // then shows it and opens the keyboard.
        personDataUsername.setCursorVisible(false);

        // Skipping closes only this screen; nothing is saved and no LoginEvent is posted.
        titleBar.setRightText("跳过", new TitleBarWhite.OnRightClickListener() {
            @Override
            public void onclick() {
                finish();
            }
        });

    }

    @OnClick({R.id.img_layout, R.id.person_data_btn,R.id.person_data_username})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_layout:
                getCameraUser(this, Constants.REQUEST_CODE_FOR_UPLOAD_IMAGE);
                break;
            case R.id.person_data_username:
                personDataUsername.setCursorVisible(true);
                ImmUtils.showInputMethod(PersonDataActivity.this);
                break;
            case R.id.person_data_btn:
                String username = personDataUsername.getText().toString();

                // The presenter is called when either a name was typed or an upload has set url,
                // so an empty name with an uploaded avatar still sends "" plus the URL; with both
                // empty it opens MainActivity and finishes without calling the presenter.
                if (!TextUtils.isEmpty(username) || !TextUtils.isEmpty(url)) {
                    mPersonDataPresenter.setUserNickName(username, url);
                } else {
                    UIUtils.openActivity(this, MainActivity.class);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the upload request code is handled, and only the first path
        // in the outputList extra is uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.REQUEST_CODE_FOR_UPLOAD_IMAGE) {
                ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("outputList");
                File file = new File(list.get(0));
                mPersonDataPresenter.updateAvatar(file);
            }
        }

    }

    @Override
    public void updateSuccess(ImageBean bean) {
        // The full-size URL is kept for the later nickname request, while the small one is what
        // gets displayed.
        url = bean.getUrl();
        ImageUtils.setAvatar(this, bean.getUrlSmall(), personDataImg);
    }

    @Override
    public void updateFailed() {
    }


    @Override
    public void nickNameSuccess(LoginBean bean) {
        // Both values are stored before the LoginEvent is posted.
        SPHelper.setStringSF(UIUtils.getContext(), Keys.USER_AVATAR, bean.getPic());
        SPHelper.setStringSF(UIUtils.getContext(), Keys.NICK_NAME, bean.getName());
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    @Override
    public void nickNameFailed() {
    }

}
