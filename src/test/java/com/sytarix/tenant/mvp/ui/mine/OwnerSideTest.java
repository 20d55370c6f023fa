/*
 * Robolectric tests that drive the owner screens: entrusting a house, the owner dashboard with its
 * contract, earnings and housekeeper pages, and friend recommendation with its paged referral
 * list. Each test first calls loggedIn to write the login keys into SharedPreferences, then builds
 * an activity, because the pages read those keys as they start. Clicks, dialogs and server replies
 * are asynchronous, so steps are separated by settle and waitUntil calls. The server that server()
 * exposes keeps the entrust bodies, SMS codes and users that the tests read or create, and one
 * test briefly points the "server.url" system property at a failing MockWebServer.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sytarix.baselib.adapter.ExRcvAdapterWrapper;
import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.utils.UIUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The owner's side: entrusting a house from Mine, the owner dashboard with its contract, earnings
 * and housekeeper, and recommending friends.
 */
public class OwnerSideTest extends AppTestBase {

    @Test
    public void userWithoutOwnerContractEntrustsHouseAfterFormChecks() {
        // The phone passed here is the one the form shows already filled in, as the assertion on
        // the phone field checks.
        loggedIn("13800000001", "hu-1001");
        MainActivity main = tapUserType();
        // The commit button of the dialog opened by the user-type button starts the entrust page;
        // nextStarted returns that Intent and launch builds the activity from it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit).performClick();
        HouseEntrustActivity entrust = launch(nextStarted(main));

        TextView name = entrust.findViewById(R.id.entrust_owner_name);
        TextView phone = entrust.findViewById(R.id.entrust_owner_phone);
        assertEquals("13800000001", phone.getText().toString());
        // With the name empty, only the name toast appears, so the phone check is reached only
        // once a name is filled in.
        entrust.findViewById(R.id.entrust_commit).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        settle(); // ButterKnife takes the next click after the main looper runs
        name.setText("孙先生");
        // Seven digits are too short for a phone number, so the second submit stops at the phone
        // toast.
        phone.setText("1380000");
        entrust.findViewById(R.id.entrust_commit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        settle();

        phone.setText("13910100001");
        ((TextView) entrust.findViewById(R.id.entrust_xiaoqu_name)).setText("颐和公寓");
        ((TextView) entrust.findViewById(R.id.entrust_house_shi)).setText("2室1厅");
        ((TextView) entrust.findViewById(R.id.entrust_house_area)).setText("80");
        // Accepting the date picker without changing it is enough; the sent entrustDate is later
        // only checked against the yyyy-MM-dd shape.
        entrust.findViewById(R.id.entrust_date).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        entrust.findViewById(R.id.entrust_commit).performClick();
        // The date picker is a framework AlertDialog, while the success dialog is a support
        // AlertDialog, so the type check tells the two apart after the asynchronous submit.
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
            }
        });

        android.support.v7.app.AlertDialog done = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("委托成功"));
        // The last body the server recorded is taken as the body of this submission.
        List<JsonObject> entrusts = server().getEntrusts();
        JsonObject sent = entrusts.get(entrusts.size() - 1);
        assertEquals("孙先生", sent.get("ownerName").getAsString());
        assertEquals("13910100001", sent.get("ownerPhone").getAsString());
        assertEquals("颐和公寓", sent.get("xiaoquName").getAsString());
        assertTrue(sent.get("entrustDate").getAsString().matches("\\d{4}-\\d{2}-\\d{2}"));
        // The success dialog's positive button is what finishes the entrust page.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(entrust.isFinishing());
    }

    @Test
    public void ownerSwitchesHouseForContractEarningsAndHousekeeper() {
        loggedIn("13800000002", "hu-1002");
        MainActivity main = tapUserType();
        OwnerMainActivity owner = launch(nextStarted(main));
        // the houses come with the soft text
        waitForSoftText(owner.findViewById(R.id.webView));
        settle();

        // the second house on the dashboard, then its contract
        owner.findViewById(R.id.mine_part_owner_tv0).performClick();
        // pickHouse waits for exactly two rows, so this user has two houses and row 1 is the
        // second one.
        pickHouse(owner, 1);
        owner.findViewById(R.id.mine_part_owner_tv1).performClick();
        MyContractForOwnerActivity contract = launch(nextStarted(owner));
        View no = contract.findViewById(R.id.contract_info_2);
        waitForText(no, "TG2026050002");
        assertEquals("珠江路名苑2栋801", ((TextView) contract.findViewById(R.id.house_info_2)).getText().toString());

        // back to the first house on the contract page: the dashboard follows
        contract.findViewById(R.id.title_bar_white_right).performClick();
        pickHouse(contract, 0);
        waitForText(no, "TG2025090001");

        owner.findViewById(R.id.mine_part_owner_tv2).performClick();
        Intent profitIntent = nextStarted(owner);
        // The earnings intent carries the house chosen on the contract page, which shows the
        // selection made there reached the dashboard.
        assertEquals("h-4", profitIntent.getStringExtra("house_id"));
        MyProfitActivity profit = launch(profitIntent);
        waitForText(profit.findViewById(R.id.recyclerView), "2026年6月租金");
        assertTrue(texts(profit.findViewById(R.id.recyclerView)).contains("2500.00元"));

        owner.findViewById(R.id.mine_part_owner_tv3).performClick();
        // The housekeeper dialog shows only after the server answers, and another dialog may
        // already be latest, so the wait is for a dialog that has the name view.
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null
                        && ShadowDialog.getLatestDialog().findViewById(R.id.my_guanjia_name) != null;
            }
        });
        Dialog keeper = ShadowDialog.getLatestDialog();
        assertEquals("周敏", ((TextView) keeper.findViewById(R.id.my_guanjia_name)).getText().toString());
        // Confirming the dialog dials the housekeeper through ACTION_DIAL with a tel: URI instead
        // of placing the call.
        keeper.findViewById(R.id.dialog_commit).performClick();
        Intent dial = nextStarted(owner);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000012", dial.getDataString());
    }

    @Test
    public void recommendShowsCodeInvitesAndListsReferrals() {
        loggedIn("13800000002", "hu-1002");
        // The dashboard is built directly, without going through the Mine tab.
        OwnerMainActivity owner = Robolectric.buildActivity(OwnerMainActivity.class).setup().get();
        owner.findViewById(R.id.house_detail_bottom_right).performClick();
        FriendRecommendActivity recommend = launch(nextStarted(owner));
        waitForText(recommend.findViewById(R.id.friend_recommend_code), "WX1002");
        assertTrue(waitForSoftText(recommend.findViewById(R.id.webView)).contains("/img/soft-2-5.png"));

        recommend.findViewById(R.id.friend_recommend_invite).performClick();
        // Share button tv1 picks WeChat and tv3 picks QQ; both shares must carry this user's
        // recommend code in the URL.
        share(recommend, R.id.dialog_share_tv1);
        assertEquals(Wechat.NAME, OnekeyShare.getLastShared().getPlatform());
        assertTrue(OnekeyShare.getLastShared().getUrl().endsWith("code=WX1002"));

        recommend.findViewById(R.id.friend_recommend_list).performClick();
        RecommendListActivity list = launch(nextStarted(recommend));
        waitForText(list.findViewById(R.id.recyclerView), "138****0004");
        assertTrue(texts(list.findViewById(R.id.recyclerView)).contains("赵*"));
        list.findViewById(R.id.recommend_list_btn).performClick();
        share(list, R.id.dialog_share_tv3);
        assertEquals(QQ.NAME, OnekeyShare.getLastShared().getPlatform());
        assertTrue(OnekeyShare.getLastShared().getUrl().endsWith("code=WX1002"));
    }

    @Test
    public void aHousekeeperReplyAfterTheOwnerPageClosedIsDropped() {
        loggedIn("13800000002", "hu-1002");
        ActivityController<OwnerMainActivity> controller = Robolectric.buildActivity(OwnerMainActivity.class).setup();
        final OwnerMainActivity owner = controller.get();
        // The housekeeper tap needs a loaded house, so the test waits until the private mData list
        // has at least one entry.
        waitUntil(() -> !((List<?>) ReflectionHelpers.getField(owner, "mData")).isEmpty());
        owner.findViewById(R.id.mine_part_owner_tv3).performClick();
        // The page is destroyed before the housekeeper reply arrives; settle then lets any pending
        // reply run.
        controller.pause().stop().destroy();
        settle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Passing means either no dialog was shown or the latest one is not the housekeeper
        // dialog.
        assertTrue(shown == null || shown.findViewById(R.id.my_guanjia_name) == null);
    }

    @Test
    public void referralsLoadAgainThePageWhoseLoadFailed() throws Exception {
        // a new user with eleven referrals: ten on the first page, one on the second
        register("13900160000", "");
        // The new user's recommend code comes back in result.recommendCode of the response.
        String code = new Gson().fromJson(post("/v2/cotton/friend_recommendation/queryMyRecommendCode",
                "{\"phone\":\"13900160000\"}"), JsonObject.class).getAsJsonObject("result").get("recommendCode").getAsString();
        // i runs from 10 to 20, so eleven phones from 13900160010 to 13900160020 register with the
        // code: ten referrals fill page one and one is left for page two.
        for (int i = 10; i <= 20; i++) {
            register("139001600" + i, code);
        }
        loggedIn("13900160000", "");
        RecommendListActivity list = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        final ExRcvAdapterWrapper<?> wrapper = (ExRcvAdapterWrapper<?>) rows.getAdapter();
        // Only the first page of ten rows is expected before any scrolling.
        waitUntil(() -> wrapper.getItemCount() == 10);

        // the second page fails once, then loads
        final MockWebServer broken = new MockWebServer();
        // The broken server has one queued 500 response and nothing else.
        broken.enqueue(new MockResponse().setResponseCode(500));
        broken.start();
        String url = System.getProperty("server.url");
        System.setProperty("server.url", broken.url("/").toString());
        try {
            rows.scrollBy(0, 100000);
            // One request reaching the broken server, with the loading footer gone, shows that the
            // second page was asked for and its failure was handled.
            waitUntil(() -> broken.getRequestCount() == 1 && wrapper.getFooterView() == null);
        } finally {
            // The URL is restored in finally so that later requests, and later tests, reach the
            // test server again even if the wait fails.
            System.setProperty("server.url", url);
            broken.shutdown();
        }
        // Scrolling up and back to the bottom asks for the next page again; eleven rows show that
        // the failed page was retried rather than skipped.
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 100000);
        waitUntil(() -> wrapper.getFooterView() == null && wrapper.getItemCount() == 11);
    }

    /** Logs phone in on the server; a new phone becomes a user referred by recommendCode. */
    private static void register(String phone, String recommendCode) throws IOException {
        // The login step needs the SMS code that the server issued for this phone, so get_code has
        // to be called first.
        post("/v2/cotton/user/get_code", "{\"phone\":\"" + phone + "\"}");
        post("/v2/cotton/user/app_login", "{\"phone\":\"" + phone + "\",\"code\":\"" + server().getSmsCode(phone)
                + "\",\"recommendCode\":\"" + recommendCode + "\"}");
    }

    private static String post(String path, String json) throws IOException {
        // Each call uses a new client and a blocking execute, and returns the response body as a
        // string.
        return new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server().getPort() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
    }

    /**
     * The keys LoginActivity.LoginSuccess writes that these pages read before the server answers.
     */
    private static void loggedIn(String phone, String houseUserId) {
        // Only the keys that pages read at start are written; the LoginBean has just the phone and
        // houseUserId.
        SPHelper.setBooleanSF(UIUtils.getContext(), "login_status", true);
        SPHelper.setStringSF(UIUtils.getContext(), "user_phone", phone);
        SPHelper.setDeviceData(UIUtils.getContext(), "login_bean", new Gson().fromJson(
                "{\"phone\":\"" + phone + "\",\"houseUserId\":\"" + houseUserId + "\"}", LoginBean.class));
    }

    /** Starts the app on its Mine tab and taps the user-type button once it shows. */
    private static MainActivity tapUserType() {
        // The user-type button shows only once the Mine tab has loaded, so the test waits until it
        // is visible before tapping it.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                View button = main.findViewById(R.id.mine_user_type_btn);
                return button != null && button.getVisibility() == View.VISIBLE;
            }
        });
        main.findViewById(R.id.mine_user_type_btn).performClick();
        return main;
    }

    private static void waitForText(final View view, final String text) {
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                // texts collects the text shown under the view, so the check also matches text
                // inside RecyclerView rows.
                return texts(view).contains(text);
            }
        });
    }

    /** Waits until the page's WebView has loaded its soft text, and answers the HTML. */
    private static String waitForSoftText(final WebView webView) {
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                // The shadow remembers the last loadDataWithBaseURL call, so a non-null value
                // means the soft HTML has been handed to the WebView.
                return Shadows.shadowOf(webView).getLastLoadDataWithBaseURL() != null;
            }
        });
        return Shadows.shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /** Taps a row of the house picker (dialog_contract_list) the activity shows. */
    private static void pickHouse(FragmentActivity activity, int row) {
        // settle comes first so the picker's fragment transaction is committed before it is looked
        // up by its tag.
        settle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("base_center_dialog");
        final RecyclerView rows = picker.getDialog().findViewById(R.id.recyclerView_dialog);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                // Exactly two rows are required before tapping, so row must be 0 or 1.
                return rows.getChildCount() == 2;
            }
        });
        rows.getChildAt(row).performClick();
        settle();
    }

    /** Taps a button of the share dialog the activity shows. */
    private static void share(FragmentActivity activity, int button) {
        // The share dialog is found by its tag only after settle has committed it, and settle
        // afterwards lets the chosen share run.
        settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bottom_dialog");
        dialog.getView().findViewById(button).performClick();
        settle();
    }
}
