/*
 * Robolectric tests of the Mine tab log a phone in through LoginModel, store the same preferences
 * a login stores, start MainActivity, open Mine and wait until the fragment's house list has the
 * expected size. From there each test taps the dashboard, a service or grid row, or the settings
 * page, launches the Intent that tap started and waits for the page's text or lists to match the
 * stub server. The tenant phone has two houses. Each other phone is used by a single test and
 * starts as a new user with none. Private widget fields are read through ReflectionHelpers where
 * no public getter exposes the value.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.Gson;
import com.sytarix.baselib.entity.PicListBean;
import com.sytarix.baselib.entity.mine.BillBean;
import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.image.ImagePagerActivity;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.mine.MyBillAdapter;
import com.sytarix.tenant.adapter.mine.MyBillForFirstAdapter;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.mvp.presenter.mine.MyBillPresenter;
import com.sytarix.tenant.mvp.ui.HtmlActivity;
import com.sytarix.tenant.mvp.ui.resources.HouseListActivity;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.ColorArcProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import photopicker.PhotoPickerActivity;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Mine tab of a tenant with two rented houses (13800000001) and of new users (1390009xxxx):
 * the dashboard, services, the house picker, contract, bills, locks, housekeeper, join us,
 * messages and settings.
 */
public class MinePagesTest extends AppTestBase {

    /**
     * The tenant whose two rented houses feed the picker, contract, bill and lock tests.
     */
    private static final String TENANT = "13800000001";

    // grid of "我的": 我的合同, 我的账单, 智能门锁, 我的管家, 加入我们
    private static final int CONTRACT = 0, BILLS = 1, LOCKS = 2, KEEPER = 3, JOIN_US = 4;

    /**
     * ButterKnife's click listeners ignore clicks until a posted runnable re-enables them; a test
     * that ended before its looper ran it would leave them off for the next one.
     */
    @Test
    public void dashboardShowsMemberLevelProfileServicesAndHouses() {
        // mine waits for exactly two houses before returning, so the picker below has both rows.
        MainActivity main = mine(TENANT, 2);
        assertEquals("王小明", text(main, R.id.mine_username));
        assertEquals("黄金会员/120天", text(main, R.id.mine_vip_level_text));
        assertTrue(texts(main.findViewById(R.id.mine_part3_tv31)).contains("黄金"));
        assertTrue(main.findViewById(R.id.mine_part3_tv31).isSelected());
        assertFalse(main.findViewById(R.id.mine_part3_tv41).isSelected());
        // 120 days lie a third of the way from 黄金 (90) to 铂金 (180): 50 + 25 / 3
        float progress = ReflectionHelpers.getField(main.findViewById(R.id.bubbleSeekBar), "mProgress");
        assertEquals(58.33f, progress, 0.01f);
        // Glide's drawable of the server's picture, no longer the default BitmapDrawable
        final ImageView avatar = main.findViewById(R.id.mine_user_avatar);
        // Waits until the avatar's drawable is no longer a BitmapDrawable, which shows that the
        // loaded picture has replaced the default.
        waitUntil(() -> avatar.getDrawable() != null && !(avatar.getDrawable() instanceof BitmapDrawable));
        // services in use only
        assertEquals("保洁 | 维修 |", texts(main.findViewById(R.id.mine_part5_recyclerView)));

        main.findViewById(R.id.mine_part4_room).performClick();
        RecyclerView houses = picker(main);
        assertTrue(texts(houses).contains("颐和公寓3栋502 A室"));
        assertTrue(texts(houses).contains("玄武门公寓1栋605"));
    }

    @Test
    public void serviceOpensItsOrderPageForTheCurrentHouse() {
        MainActivity main = mine(TENANT, 2);
        // Child 0 of the services grid is the first service listed above, 保洁.
        grid(main, R.id.mine_part5_recyclerView).getChildAt(0).performClick();
        Intent order = nextStarted(main);
        assertEquals(HtmlActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("保洁", order.getStringExtra("page_title"));
        // over https, with the query values encoded (保洁, 王小明) and one gcid
        assertEquals("https://wap.rental.example/static/services/orderlist.html?orderId=w-1&name=%E4%BF%9D%E6%B4%81"
                + "&url=personCenter&phone=13800000001&houseId=h-1-a&zukeName=%E7%8E%8B%E5%B0%8F%E6%98%8E&parentHouseId=h-1"
                + "&gcid=025001", order.getStringExtra("html_url"));
    }

    @Test
    public void minesPresenterLetsGoOfItWithItsView() {
        MainActivity main = mine(TENANT, 2);
        // The fragment is found by the tag it was added with, its class name.
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        Object presenter = ReflectionHelpers.getField(mine, "mMinePresenter");
        main.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        // Once the fragment is removed, the presenter it held must have cleared its mView
        // reference.
        assertNull(ReflectionHelpers.getField(presenter, "mView"));
    }

    @Test
    public void userWithoutContractGetsTheNoContractDialog() {
        MainActivity main = mine("13900090001", 0);
        // A new user has no contract, so tapping this service shows a dialog instead of an order
        // page; its commit button leads to the house list.
        grid(main, R.id.mine_part5_recyclerView).getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您还没有租房"));
        dialog.findViewById(R.id.dialog_commit).performClick();
        assertEquals(HouseListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void pickingTheOtherHouseSwitchesContractBillsAndLocks() {
        MainActivity main = mine(TENANT, 2);
        main.findViewById(R.id.mine_part4_room).performClick();
        // Child 1 of the picker is the second house; the selection goes back to Mine before the
        // pages are opened.
        picker(main).getChildAt(1).performClick();
        settle();

        final MyContractActivity contract = open(main, CONTRACT);
        waitUntil(() -> text(contract, R.id.contract_info_2).equals("合同编号：HT2026030002"));
        final MyBillActivity bills = open(main, BILLS);
        waitUntil(() -> texts(bills.findViewById(R.id.recyclerView)).contains("物业费"));
        final MyLocksActivity locks = open(main, LOCKS);
        waitUntil(() -> text(locks, R.id.my_locks_lock_name).equals("玄武门公寓1栋605"));
        assertEquals("电量：64%", text(locks, R.id.my_locks_lock_text));

        // the first house again, picked on the contract page: Mine follows
        contract.findViewById(R.id.title_bar_white_right).performClick();
        picker(contract).getChildAt(0).performClick();
        waitUntil(() -> text(contract, R.id.contract_info_2).equals("合同编号：HT2026010001"));
        // After the contract page switches back to the first house, the locks entry on Mine starts
        // with that house's contract id, which shows that Mine picked up the choice made on
        // another page.
        grid(main, R.id.mine_part4_recyclerView).getChildAt(LOCKS).performClick();
        assertEquals("c-1001", nextStarted(main).getStringExtra("compact_id"));
    }

    @Test
    public void contractPageShowsItsFieldsAndOpensTheDetail() {
        final MyContractActivity contract = open(mine(TENANT, 2), CONTRACT);
        waitUntil(() -> text(contract, R.id.contract_info_2).equals("合同编号：HT2026010001"));
        assertEquals("小区名称：鼓楼区湖南路", text(contract, R.id.house_info_1));
        assertEquals("楼栋信息：颐和公寓3栋502 A室", text(contract, R.id.house_info_2));
        assertEquals("合同期限：2026-01-01至2026-12-31", text(contract, R.id.contract_info_1));
        assertEquals("租        金：1800.00", text(contract, R.id.contract_info_3));
        assertEquals("签约时间：2025-12-28", text(contract, R.id.contract_info_5));

        contract.findViewById(R.id.contract_info_detail).performClick();
        HtmlActivity detail = launch(nextStarted(contract));
        assertEquals("合同详情", text(detail, R.id.title_bar_white_title));
        String url = Shadows.shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        // The contract detail page is loaded from the stub server, whose port is only known at run
        // time.
        assertEquals("http://127.0.0.1:" + server().getPort() + "/page/contract-c-1001.html", url);
    }

    @Test
    public void contractPageOpensWithoutTheHouseList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyContractActivity.class).putExtra("compact_id", "c-1001");
        final MyContractActivity contract = launch(intent);
        waitUntil(() -> text(contract, R.id.contract_info_2).equals("合同编号：HT2026010001"));
    }

    @Test
    public void billsShowCurrentAndHistoryAndPayingLeavesThemUnpaid() {
        final MyBillActivity bills = open(mine(TENANT, 2), BILLS);
        final View list = bills.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(list).contains("合计"));
        // The current bill's total is the sum of its charges: 1800.00 + 36.50 + 88.20 = 1924.70.
        assertTrue(texts(list).startsWith("2026年06月01日账单 | 房租 | ¥1800.00 | 水费 | ¥36.50 | 电费 | ¥88.20 | 合计 | ¥1924.70 | 立即支付"));
        // The older unpaid bill adds up the same way: 60.30 + 5.00 = 65.30.
        assertTrue(texts(list).contains("2026年05月01日账单 | 电费 | ¥60.30 | 滞纳金 | ¥5.00 | 合计 | ¥65.30"));

        findVisible(list, R.id.pay_now).performClick();
        waitUntil(() -> bills.getSupportFragmentManager().findFragmentByTag("bottom_dialog") != null);
        settle();
        View payTypes = ((DialogFragment) bills.getSupportFragmentManager().findFragmentByTag("bottom_dialog")).getView();
        // The pay dialog shows the amount, the four pay types and the confirm button, joined with
        // " | " like the other text checks.
        assertEquals("1924.70 | 支付宝 | 微信支付 | 建设银行 | 银联支付 | 确认支付 |", texts(payTypes));
        payTypes.findViewById(R.id.pay_commit).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Either toast is accepted, as long as paying does not mark the bill paid.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("支付失败|支付已取消"));
        // WeChat: the OpenSDK finds no WeChat installed
        findVisible(list, R.id.pay_now).performClick();
        waitUntil(() -> bills.getSupportFragmentManager().findFragmentByTag("bottom_dialog") != null);
        settle();
        payTypes = ((DialogFragment) bills.getSupportFragmentManager().findFragmentByTag("bottom_dialog")).getView();
        payTypes.findViewById(R.id.wx_layout).performClick();
        payTypes.findViewById(R.id.pay_commit).performClick();
        // Choosing the WeChat option and confirming must give the not-installed toast.
        waitUntil(() -> "您的手机未安装微信！".equals(ShadowToast.getTextOfLatestToast()));

        TabLayout tabs = bills.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // Tab 1 lists paid bills with their pay time and amount, and must not include the current
        // unpaid bill.
        waitUntil(() -> texts(list).contains("已支付"));
        assertTrue(texts(list).startsWith("2026年05月01日账单 | 房租 | ¥1800.00 | 2026-05-03 10:12:00 | 已支付 | 1800.00 | 元"));
        assertFalse(texts(list).contains("2026年06月01日账单"));
        tabs.getTabAt(0).select();
        // Going back to tab 0 restores the unpaid total and the pay button.
        waitUntil(() -> texts(list).contains("合计 | ¥1924.70 | 立即支付"));
    }

    /** Rows of a bill's list bound again at another place, as RecyclerView reuses them. */
    @Test
    public void billRowsBoundAgainElsewhereKeepNothingOfTheirLastPlace() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // addTitleAndBottom turns the parsed bills into the rows that MyBillForFirstAdapter shows,
        // one bill per entry; each bill's balance list then feeds a MyBillAdapter.
        List<BillBean.ListBean> bills = new MyBillPresenter().addTitleAndBottom(new Gson().fromJson("{\"list\":["
                + "{\"time\":\"2026-06-01\",\"totalMoney\":\"1805.00\",\"indentType\":\"1\",\"balance\":"
                + "[{\"key\":\"滞纳金\",\"money\":\"5.00\"},{\"key\":\"房租\",\"money\":\"1800.00\"}]},"
                + "{\"time\":\"2026-05-01\",\"totalMoney\":\"1800.00\",\"indentType\":\"2\",\"payTime\":\"2026-05-03\","
                + "\"balance\":[{\"key\":\"房租\",\"money\":\"1800.00\"}]}]}", BillBean.class).getList());
        for (BillBean.ListBean bill : bills) {
            List<BillBean.ListBean.BalanceBean> rows = bill.getBalance();
            int last = rows.size() - 1;
            // One adapter and one inflated row per bill are reused, so each handleData call
            // rebinds the same views.
            MyBillAdapter item = new MyBillAdapter(activity, rows.size(), bill.getIds(), bill.getPayTime());
            View row = View.inflate(activity, item.getLayoutResId(), null);
            item.bindViews(row);
            // the footer's row as the last charge: no pay button, no paid tips
            item.handleData(rows.get(last), last);
            // The footer position is bound first and a charge row second; what the footer left
            // visible must be gone, leaving only the charge's key and money.
            item.handleData(rows.get(last - 1), last - 1);
            assertEquals("房租 | ¥1800.00 |", texts(row));
            // the first charge's row as the header: no help icon
            item.handleData(rows.get(1), 1);
            // Position 1 is bound and then header position 0; the help icon must end up hidden.
            item.handleData(rows.get(0), 0);
            assertEquals(View.GONE, row.findViewById(R.id.bill_helper).getVisibility());
        }
        // a bill without charges after one with charges shows none
        MyBillForFirstAdapter outer = new MyBillForFirstAdapter(activity);
        View row = View.inflate(activity, outer.getLayoutResId(), null);
        outer.bindViews(row);
        outer.handleData(bills.get(0), 0);
        // Binding a bill with no balance after one with charges must leave the nested list absent
        // or empty.
        outer.handleData(new BillBean.ListBean(), 1);
        RecyclerView.Adapter<?> nested = ((RecyclerView) row.findViewById(R.id.item_recyclerView)).getAdapter();
        // A null nested adapter counts as showing nothing, as an empty one does.
        assertTrue(nested == null || nested.getItemCount() == 0);
    }

    @Test
    public void locksShowEachRoomsBattery() {
        final MyLocksActivity locks = open(mine(TENANT, 2), LOCKS);
        waitUntil(() -> text(locks, R.id.my_locks_lock_name).equals("颐和公寓3栋502"));
        ColorArcProgressBar arc = locks.findViewById(R.id.my_locks_lock_progress);
        assertEquals("电量：86%", text(locks, R.id.my_locks_lock_text));
        // The arc's private mCurrentValues must match the percentage in the text.
        assertEquals(86f, (float) ReflectionHelpers.getField(arc, "mCurrentValues"), 0f);
        TabLayout rooms = locks.findViewById(R.id.tabLayout);
        // Tab 1 is the room A室; tab 0 shows the whole flat's lock at 86%.
        assertEquals("A室", rooms.getTabAt(1).getText().toString());
        rooms.getTabAt(1).select();
        // Selecting the room updates both the text and the arc to that lock's 72%.
        assertEquals("电量：72%", text(locks, R.id.my_locks_lock_text));
        assertEquals(72f, (float) ReflectionHelpers.getField(arc, "mCurrentValues"), 0f);
    }

    @Test
    public void housekeeperDialogShowsTheNameAndDials() {
        MainActivity main = mine(TENANT, 2);
        grid(main, R.id.mine_part4_recyclerView).getChildAt(KEEPER).performClick();
        // The dialog may appear before its content, so the wait also requires the name view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.my_guanjia_name) != null);
        Dialog keeper = ShadowDialog.getLatestDialog();
        assertEquals("李华", text(keeper.getWindow().getDecorView(), R.id.my_guanjia_name));
        keeper.findViewById(R.id.dialog_commit).performClick();
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The commit button starts a dial Intent with the housekeeper's number, not a direct call.
        assertEquals("tel:13900000011", dial.getDataString());
    }

    @Test
    public void joinUsOpensItsPage() {
        AboutOurActivity about = open(mine(TENANT, 2), JOIN_US);
        assertEquals("加入我们", text(about, R.id.title_bar_white_title));
    }

    @Test
    public void messagesBadgeShowsUnreadAndClearsAfterOpening() {
        final MainActivity main = mine(TENANT, 2);
        // The top drawable switches to the hover icon once there are unread messages.
        waitUntil(() -> badge(main) == R.mipmap.mine_msg_hover);
        main.findViewById(R.id.mine_part2_btn4).performClick();
        Intent messages = nextStarted(main);
        assertEquals(HtmlActivity.class.getName(), messages.getComponent().getClassName());
        assertTrue(messages.getStringExtra("html_url").endsWith("messageType=1"));
        // The badge reverts to the plain icon right after the tap, without waiting for the server.
        assertEquals(R.mipmap.mine_part2_4, badge(main));
    }

    @Test
    public void nicknameChangeIsSavedAndShownOnMine() {
        MainActivity main = mine("13900090002", 0);
        SettingActivity setting = settings(main);
        EditText name = setting.findViewById(R.id.setting_username);
        name.setText("小周2号");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The new nickname is stored under nick_name once the server accepts it.
        waitUntil(() -> "小周2号".equals(SPHelper.getStringSF(UIUtils.getContext(), "nick_name")));
        settle();
        assertEquals("小周2号", text(main, R.id.mine_username));
    }

    @Test
    public void nicknameTheFilterRefusesIsNotSent() {
        MainActivity main = mine("13900090003", 0);
        String before = SPHelper.getStringSF(UIUtils.getContext(), "nick_name");
        SettingActivity setting = settings(main);
        EditText name = setting.findViewById(R.id.setting_username);
        name.setText("小周 #1");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The space and the # fail the input filter, so the toast appears at once and nothing is
        // sent.
        assertEquals("请输入字母，数字或汉字", ShadowToast.getTextOfLatestToast());
        settle();
        // Both the stored nickname and the Mine header keep their previous value.
        assertEquals(before, SPHelper.getStringSF(UIUtils.getContext(), "nick_name"));
        assertEquals(before, text(main, R.id.mine_username));
    }

    @Test
    public void avatarIsPickedUploadedAndShownFull() throws Exception {
        SettingActivity setting = settings(mine("13900090004", 0));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "avatar9.png"))) {
            // A 60×60 PNG in the public pictures folder gives the photo picker an image to list.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        setting.findViewById(R.id.setting_user_avatar_upload).performClick();
        Intent pick = nextStarted(setting);
        PhotoPickerActivity picker = launch(pick);
        // Clicking item 0 picks that image, and the picker's result code and Intent go back to
        // settings by hand.
        Shadows.shadowOf((ListView) picker.findViewById(R.id.photo_picker_list)).performItemClick(0);
        Shadows.shadowOf(setting).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        // The stored avatar URL is the uploaded file's address once it contains /upload/.
        waitUntil(() -> SPHelper.getStringSF(UIUtils.getContext(), "user_avatar").contains("/upload/"));
        String url = SPHelper.getStringSF(UIUtils.getContext(), "user_avatar");

        setting.findViewById(R.id.setting_user_avatar).performClick();
        Intent full = nextStarted(setting);
        assertEquals(ImagePagerActivity.class.getName(), full.getComponent().getClassName());
        // The extra is a serialized list; its first entry's big URL must be the uploaded one.
        List<PicListBean> pictures = (List<PicListBean>) full.getSerializableExtra("image_urls");
        assertEquals(url, pictures.get(0).getBig());
        launch(full);
    }

    @Test
    public void settingsShowVersionAndClearTheCache() throws Exception {
        SettingActivity setting = settings(mine(TENANT, 2));
        assertEquals("当前版本 1.0.0", text(setting, R.id.edition_code));
        File cached = new File(setting.getCacheDir(), "pictures/old.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        setting.findViewById(R.id.setting_clear_cache).performClick();
        // The main looper's clock is advanced one second so that any delayed clearing work runs
        // before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(cached.exists());
        // The cache directory must be left empty, including the pictures subfolder created above.
        assertEquals(0, setting.getCacheDir().list().length);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutAfterConfirmationShowsLoggedOutMine() {
        MainActivity main = mine(TENANT, 2);
        SettingActivity setting = settings(main);
        setting.findViewById(R.id.setting_exit_login).performClick();
        // Cancelling the confirmation leaves the user logged in.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_phone_cancel).performClick();
        settle();
        assertTrue(SPHelper.getBooleanSF(UIUtils.getContext(), "login_status"));

        setting.findViewById(R.id.setting_exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_phone_commit).performClick();
        settle();
        assertTrue(setting.isFinishing());
        // Confirming clears the login flag, the phone and the saved login bean, and Mine switches
        // to its login button.
        assertFalse(SPHelper.getBooleanSF(UIUtils.getContext(), "login_status"));
        assertEquals("", SPHelper.getStringSF(UIUtils.getContext(), "user_phone"));
        assertNull(SPHelper.getDeviceData(UIUtils.getContext(), "login_bean"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_login_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_login_layout).getVisibility());
    }

    /**
     * Logs phone in through the app's LoginModel (a new phone becomes a new user) and saves what
     * LoginActivity.LoginSuccess saves.
     */
    private static void logIn(String phone) {
        // A one-element array lets the anonymous callback hand the bean back to this method.
        final LoginBean[] got = new LoginBean[1];
        Action1<LoginBean> keep = new Action1<LoginBean>() {
            @Override
            public void call(LoginBean bean) {
                got[0] = bean;
            }
        };
        // Requests a code first, then logs in with the code the stub server issued for this phone.
        LoginModel.getInstance().getCode(phone).subscribe(keep);
        waitUntil(() -> got[0] != null);
        // The holder is reset so the second wait sees only the login reply, not the code reply.
        got[0] = null;
        LoginModel.getInstance().login(phone, server().getSmsCode(phone)).subscribe(keep);
        waitUntil(() -> got[0] != null);
        LoginBean bean = got[0];
        // These preferences are what Mine and the other pages read for the logged-in user.
        SPHelper.setBooleanSF(UIUtils.getContext(), "login_status", true);
        SPHelper.setStringSF(UIUtils.getContext(), "user_phone", phone);
        SPHelper.setStringSF(UIUtils.getContext(), "nick_name", bean.getName());
        SPHelper.setStringSF(UIUtils.getContext(), "user_avatar", bean.getPic());
        SPHelper.setStringSF(UIUtils.getContext(), "level_name", bean.getLevelName());
        SPHelper.setBooleanSF(UIUtils.getContext(), "is_owner", bean.isIsOwner());
        SPHelper.setIntergerSF(UIUtils.getContext(), "activity_days", bean.getDays());
        SPHelper.setStringSF(UIUtils.getContext(), "owner_compact_id", bean.getCurrentOwnerCompactId());
        SPHelper.setStringSF(UIUtils.getContext(), "tenant_compact_id", bean.getCurrentCompactId());
        SPHelper.setDeviceData(UIUtils.getContext(), "login_bean", bean);
    }

    /**
     * The app started and its Mine tab shown, logged in as phone, once its houses have arrived.
     */
    private static MainActivity mine(String phone, final int houses) {
        // Login comes before the activity is built, so Mine starts already logged in.
        logIn(phone);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        // Waits until Mine is attached and its services grid has children, which shows its first
        // data has arrived.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()) != null
                && main.findViewById(R.id.mine_part5_recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.mine_part5_recyclerView)).getChildCount() > 0);
        final MineFragment fragment = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        // mData is the fragment's private house list; its size must equal the number of houses the
        // caller expects.
        waitUntil(() -> ((List<?>) ReflectionHelpers.getField(fragment, "mData")).size() == houses);
        // Settles the looper so work posted after the houses arrived has run.
        settle();
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T> T open(MainActivity main, int item) {
        grid(main, R.id.mine_part4_recyclerView).getChildAt(item).performClick();
        // T is whatever the caller assigns; a wrong grid index shows up as a ClassCastException at
        // that assignment.
        return (T) launch(nextStarted(main));
    }

    private static SettingActivity settings(MainActivity main) {
        main.findViewById(R.id.mine_setting_img).performClick();
        return launch(nextStarted(main));
    }

    private static RecyclerView grid(MainActivity main, int id) {
        return main.findViewById(id);
    }

    /** The rows of the house picker (dialog_contract_list) the activity shows. */
    private static RecyclerView picker(FragmentActivity activity) {
        settle();
        // The picker is the DialogFragment tagged base_center_dialog; the settle first lets the
        // tap that opens it complete.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("base_center_dialog");
        final RecyclerView rows = picker.getDialog().findViewById(R.id.recyclerView_dialog);
        // Waits for exactly two rows, so this helper only fits the two-house tenant.
        waitUntil(() -> rows.getChildCount() == 2);
        return rows;
    }

    private static int badge(MainActivity main) {
        // Index 1 of the compound drawables is the top drawable.
        Drawable top = ((TextView) main.findViewById(R.id.mine_part2_btn4)).getCompoundDrawables()[1];
        // Returns 0 when there is no top drawable, or else the resource id the drawable was
        // created from, for comparison with R.mipmap ids.
        return top == null ? 0 : Shadows.shadowOf(top).getCreatedFromResId();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first visible view with this id. A match that is not visible is
     * skipped but its children are still searched; null if none is found.
     */
    private static View findVisible(View view, int id) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findVisible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
