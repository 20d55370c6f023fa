/*
 * Tests the booking page reached from a house detail. The phone field is filled from the login
 * keys that HouseDetailActivityTest.logIn writes. The commit button checks name, phone and viewing
 * time in that order, one toast at a time. A full booking is confirmed both by the success dialog
 * and by asking the server directly for that phone's customer list, and closing the dialog
 * finishes the page. Started without a house, the same steps end in the failure dialog.
 */
package com.sytarix.tenant.mvp.ui.details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppointmentHouseActivityTest extends AppTestBase {

    @Test
    public void bookingChecksNamePhoneAndTime() {
        HouseDetailActivityTest.logIn("13900070011");
        AppointmentHouseActivity page = openFromDetail();
        EditText phone = page.findViewById(R.id.house_user_phone);
        assertEquals("13900070011", phone.getText().toString());

        page.findViewById(R.id.appointment_house_commit).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        // settle() runs pending work before the next click, so the next toast read is the one that
        // click raised.
        settle();

        ((EditText) page.findViewById(R.id.house_user_name)).setText("张三");
        // Seven digits, which the page refuses as a phone number.
        phone.setText("1390007");
        page.findViewById(R.id.appointment_house_commit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        settle();

        phone.setText("13900070011");
        page.findViewById(R.id.appointment_house_commit).performClick();
        assertEquals("请选择看房时间", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void bookingIsSentAndTheSuccessDialogClosesThePage() throws Exception {
        HouseDetailActivityTest.logIn("13900070012");
        final AppointmentHouseActivity page = openFromDetail();
        ((EditText) page.findViewById(R.id.house_user_name)).setText("张三");
        TextView time = page.findViewById(R.id.house_appointment_time);
        time.performClick();
        // The positive button keeps the time the picker opens with. The field is then matched as
        // year, month, day, hour and minute.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        page.findViewById(R.id.appointment_house_commit).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The success dialog is told apart from the earlier time picker by its
                // appointment_text view.
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.appointment_text) != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("预约成功", ((TextView) dialog.findViewById(R.id.appointment_text)).getText().toString());
        // Sends the phone as JSON in a POST to the server's customer list. The booking must be
        // listed with house h-2 and with exactly the time text shown on the page.
        String held = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server().getPort() + "/v2/cotton/house/get_customer_list")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"13900070012\"}"))
                .build()).execute().body().string();
        assertTrue(held, held.contains("\"houseId\":\"h-2\"") && held.contains("\"seeTime\":\"" + time.getText() + "\""));

        dialog.findViewById(R.id.appointment_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void bookingWithoutTheHouseShowsTheFailure() {
        HouseDetailActivityTest.logIn("13900070013");
        // Started with no house_id extra, so the booking carries no house and the dialog reports
        // failure.
        AppointmentHouseActivity page = launch(new Intent(RuntimeEnvironment.getApplication(), AppointmentHouseActivity.class));
        ((EditText) page.findViewById(R.id.house_user_name)).setText("张三");
        page.findViewById(R.id.house_appointment_time).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        page.findViewById(R.id.appointment_house_commit).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.appointment_text) != null;
            }
        });
        assertEquals("预约失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.appointment_text)).getText().toString());
    }

    /** The detail's 预约看房 button starts this page with the house. */
    private static AppointmentHouseActivity openFromDetail() {
        // The detail for h-2 (山西路小区2栋) starts this page from its bottom-left button. The name
        // check on the new page shows that the house came along.
        HouseDetailActivity detail = HouseDetailActivityTest.open(HouseDetailActivityTest.detailIntent("h-2"));
        detail.findViewById(R.id.house_detail_bottom_left).performClick();
        AppointmentHouseActivity page = launch(nextStarted(detail));
        assertTrue(texts(page.getWindow().getDecorView()).contains("山西路小区2栋"));
        return page;
    }
}
