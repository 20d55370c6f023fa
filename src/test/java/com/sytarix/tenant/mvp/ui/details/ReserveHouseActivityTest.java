/*
 * Drives the reservation page against the local test server. Each test logs in its own phone,
 * opens the detail of h-2, taps its right bottom button and launches the page that tap started.
 * fill enters a name, an ID number and the tomorrow choice. pay submits the form, which adds the
 * sheet tagged bottom_dialog, then picks a pay row and commits. Results are read from toasts,
 * started intents, shown dialogs and the server's own booking list, and waitUntil polls until the
 * asynchronous calls have landed.
 */
package com.sytarix.tenant.mvp.ui.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.HtmlActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import me.shaohui.bottomdialog.BottomDialog;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReserveHouseActivityTest extends AppTestBase {

    @Test
    public void aBadIdNumberIsRefused() {
        HouseDetailActivityTest.logIn("13900070021");
        ReserveHouseActivity page = openFromDetail();
        // Ten digits is too short, so the commit must stop at the toast and never add the pay
        // sheet.
        fill(page, "3201021990");
        page.findViewById(R.id.appointment_house_commit).performClick();
        assertEquals("请输入正确的身份证", ShadowToast.getTextOfLatestToast());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("bottom_dialog"));
    }

    @Test
    public void theReservationIsCreatedAndEachPayTypeEndsUnpaid() throws Exception {
        HouseDetailActivityTest.logIn("13900070022");
        ReserveHouseActivity page = openFromDetail();
        // Eighteen characters pass the check, and every pay call below resubmits this same form.
        fill(page, "320102199001011234");

        // Alipay is chosen first; the payment is cancelled.
        pay(page, R.id.zhb_layout);
        // The cancel toast arrives only after the order call returns, so it is polled for rather
        // than asserted at once.
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return "支付已取消".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Asks the server directly, outside the app, whether the booking was stored although the
        // payment was cancelled. The phone must match the one logged in above.
        String held = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server().getPort() + "/v2/cotton/house/get_book_list_by_phone")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"zukePhone\":\"13900070022\"}"))
                .build()).execute().body().string();
        assertTrue(held, held.contains("\"zukeName\":\"张三\"") && held.contains("\"houseId\":\"h-2\""));

        // Each pay call commits the form again and reopens the sheet before choosing the next row.
        pay(page, R.id.wx_layout);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return "您的手机未安装微信！".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        pay(page, R.id.ccb_layout);
        // The web pay page is started only after the server's order reply, so the intent is polled
        // for.
        Intent ccb = waitForStarted(page);
        assertEquals(HtmlActivity.class.getName(), ccb.getComponent().getClassName());
        assertEquals("建行支付", ccb.getStringExtra("page_title"));
        assertTrue(ccb.getStringExtra("html_url"), ccb.getStringExtra("html_url").contains("/pay/ccb.html?orderId="));

        pay(page, R.id.union_layout);
        Intent union = waitForStarted(page);
        assertEquals("银联支付", union.getStringExtra("page_title"));
        assertTrue(union.getStringExtra("html_url"), union.getStringExtra("html_url").contains("/pay/ccb-unionpay.html?orderId="));

        // No pay type showed the result dialog of a paid reservation.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog holding appointment_text is the result dialog that the failure test
            // inspects, and none may have been shown here.
            assertNull(dialog.findViewById(R.id.appointment_text));
        }
    }

    @Test
    public void aFailedWeChatPaymentShowsTheFailureAndPaysAgain() {
        HouseDetailActivityTest.logIn("13900070023");
        ReserveHouseActivity page = openFromDetail();
        // WeChat reports the failed payment on the bus (pages of earlier tests hear it too)
        EventBus.getDefault().post("微信支付失败");
        // The test asserts right after the post with no settle, so the page must show this private
        // dialog within the post itself.
        Dialog dialog = ReflectionHelpers.getField(page, "mAlertDialog");
        assertTrue(dialog.isShowing());
        assertEquals("预定失败", ((TextView) dialog.findViewById(R.id.appointment_text)).getText().toString());
        // Paying again from the failure dialog must reopen the pay sheet. settle lets the fragment
        // transaction commit before the check.
        dialog.findViewById(R.id.appointment_re_commit).performClick();
        settle();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("bottom_dialog").isVisible());
    }

    /** The detail's 在线预定 button checks the pay config and starts this page with it. */
    private static ReserveHouseActivity openFromDetail() {
        // Robolectric records started activities instead of creating them, so each intent is
        // awaited and then launched by hand.
        HouseDetailActivity detail = HouseDetailActivityTest.open(HouseDetailActivityTest.detailIntent("h-2"));
        detail.findViewById(R.id.house_detail_bottom_right).performClick();
        ReserveHouseActivity page = launch(waitForStarted(detail));
        // The header text confirms that the page received h-2's details through the intent.
        assertTrue(texts(page.getWindow().getDecorView()).contains("山西路小区2栋"));
        return page;
    }

    private static void fill(ReserveHouseActivity page, String idNumber) {
        ((EditText) page.findViewById(R.id.house_user_name)).setText("张三");
        ((EditText) page.findViewById(R.id.house_user_id_card)).setText(idNumber);
        page.findViewById(R.id.tomorrow).performClick();
    }

    /** Submits the form, picks the pay type in the sheet and pays. */
    private static void pay(ReserveHouseActivity page, int payRow) {
        page.findViewById(R.id.appointment_house_commit).performClick();
        settle();
        // The sheet is a BottomDialog fragment, and its view holds the pay rows and the pay_commit
        // button.
        View sheet = ((BottomDialog) page.getSupportFragmentManager().findFragmentByTag("bottom_dialog")).getView();
        sheet.findViewById(payRow).performClick();
        sheet.findViewById(R.id.pay_commit).performClick();
    }

    private static Intent waitForStarted(final Activity activity) {
        // A one-element array lets the anonymous Condition hand the intent back, because it can
        // only capture final locals.
        final Intent[] started = new Intent[1];
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                started[0] = nextStarted(activity);
                return started[0] != null;
            }
        });
        return started[0];
    }
}
