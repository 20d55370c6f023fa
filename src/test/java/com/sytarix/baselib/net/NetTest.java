/*
 * Checks the network layer against the stub API server. Presenters must deliver replies to their
 * view, a direct API call must parse, and JesSubscribe must turn every kind of failure into a
 * JesException whose code decides what reaches the screen. Recorder stands in for the view and
 * logs calls as strings in arrival order. AppTestBase.waitUntil runs the main looper until the
 * recorded state appears. failure() points the "server.url" property at a one-shot MockWebServer
 * and restores it in finally, so later tests still reach the shared stub server.
 */
package com.sytarix.baselib.net;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.CheckPayConfigBean;
import com.sytarix.baselib.entity.HouseDetailBean;
import com.sytarix.baselib.entity.ScreenAreaBean;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.login.view.LoginActivity;
import com.sytarix.tenant.mvp.contract.HouseDetailContract;
import com.sytarix.tenant.mvp.contract.SoftTextContract;
import com.sytarix.tenant.mvp.model.SoftTextModel;
import com.sytarix.tenant.mvp.presenter.HouseDetailPresenter;
import com.sytarix.tenant.mvp.presenter.SoftTextPresenter;
import com.sytarix.tenant.mvp.ui.mine.AboutOurActivity;
import com.sytarix.tenant.utils.NetworkUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NetTest extends AppTestBase {

    /** Records what a presenter tells its view. */
    private static class Recorder implements SoftTextContract.View, HouseDetailContract.View {
        /**
         * Tests index into this list, so the order of entries is what they assert.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Becomes non-null once the reply has been delivered; the first test waits on it.
         */
        SoftTextBean softText;

        public void getSoftTextSuccess(SoftTextBean bean) { softText = bean; calls.add("softText"); }
        public void houseDetailSuccess(HouseDetailBean bean) { calls.add("detail"); }
        public void houseDetailFailed() { calls.add("detailFailed"); }
        public void collectSuccess(BaseBean bean) { }
        public void collectFailed() { }
        public void checkPayConfigSuccess(CheckPayConfigBean bean) { }
        public void showLoading(String title) { }
        public void hideLoading() { }
        public void showError(JesException e) { }
        /**
         * Only this two-argument overload records; the one-argument showError stays silent. An
         * entry reads "showError 404".
         */
        public void showError(JesException e, boolean isShowErrorWindow) { calls.add("showError " + e.getCode()); }
        public void showMessage(@NonNull String message) { calls.add("message " + message); }
    }

    @Test
    public void presenterGetsTheServersReplyToItsView() {
        final Recorder view = new Recorder();
        SoftTextPresenter presenter = new SoftTextPresenter();
        presenter.attachView(view);
        presenter.getSoftText("2", "4");
        waitUntil(new Condition() {
            public boolean holds() { return view.softText != null; }
        });
        // The image address in the reply must be built on the server address currently in use.
        assertTrue(view.softText.getList().get(0).getImg().startsWith(System.getProperty("server.url")));
    }

    @Test
    public void refusedCallReachesOnErrorWithTheServersMessage() {
        final Recorder view = new Recorder();
        HouseDetailPresenter presenter = new HouseDetailPresenter();
        presenter.attachView(view);
        // The stub refuses this id, which should produce an error and a message before
        // houseDetailFailed.
        presenter.getHouseDetail("no-such-house", "");
        waitUntil(new Condition() {
            public boolean holds() { return view.calls.contains("detailFailed"); }
        });
        // waitUntil only waited for "detailFailed", so these indexes check that the error came
        // first and the message second.
        assertEquals("showError 404", view.calls.get(0));
        // "message " is 8 characters, so a length above 8 means the server's message text was not
        // empty.
        assertTrue(view.calls.get(1).startsWith("message ") && view.calls.get(1).length() > 8);
    }

    @Test
    public void areaListReadsTheTowns() {
        // toBlocking().first() waits on this thread for the result, so no looper wait is needed;
        // HttpResultFunc maps the reply to the ScreenAreaBean.
        ScreenAreaBean towns = NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getAreaList(NetworkUtils.getRequestBody(new HashMap<String, String>()))
                .map(new HttpResultFunc<>()).toBlocking().first();
        ScreenAreaBean.ListBean town = towns.getList().get(0);
        assertTrue(town.getId().length() > 0 && town.getName().length() > 0);
    }

    private static JesException failure(MockResponse response) throws Exception {
        // A fresh server holds exactly one queued response, so the single request made here always
        // gets it.
        MockWebServer broken = new MockWebServer();
        broken.enqueue(response);
        broken.start();
        // The current address is saved to be put back in finally.
        String url = System.getProperty("server.url");
        System.setProperty("server.url", broken.url("/").toString());
        // A one-element array lets the anonymous subscriber store the error from its callback.
        final JesException[] error = new JesException[1];
        try {
            // false is the isShowErrorWindow flag; the Recorder stands in for a view that nobody
            // inspects.
            SoftTextModel.getInstance().getSoftText("2", "4").subscribe(new JesSubscribe<SoftTextBean>(new Recorder(), false) {
                @Override
                public void _onSuccess(SoftTextBean bean) {
                }

                @Override
                public void _onError(JesException e) {
                    error[0] = e;
                }
            });
            waitUntil(new Condition() {
                public boolean holds() { return error[0] != null; }
            });
        } finally {
            // Restoring before shutdown runs even when waitUntil throws, so a failure here does
            // not redirect every later test.
            System.setProperty("server.url", url);
            broken.shutdown();
        }
        return error[0];
    }

    @Test
    public void everyFailureReachesOnErrorAsAJesException() throws Exception {
        // A 500 status keeps its own code.
        assertEquals(500, failure(new MockResponse().setResponseCode(500)).getCode());
        // A body that is not JSON becomes code 400.
        assertEquals(400, failure(new MockResponse().setBody("<html>not json</html>")).getCode());
        // JSON whose status code is the non-numeric "x" also ends as 400.
        assertEquals(400, failure(new MockResponse().setBody("{\"status\":{\"code\":\"x\",\"msg\":\"\"}}")).getCode());
        // A connection dropped at the start ends as 1001.
        assertEquals(1001, failure(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)).getCode());

        final JesException[] error = new JesException[1];
        // Here onError is called directly with a SocketTimeoutException, and a timeout must map to
        // 408.
        new JesSubscribe<Object>(new Recorder(), false) {
            public void _onSuccess(Object o) { }
            public void _onError(JesException e) { error[0] = e; }
        }.onError(new SocketTimeoutException());
        assertEquals(408, error[0].getCode());
    }

    private static void fail(AboutOurActivity screen, int code, boolean isShowErrorWindow) {
        // A subscriber whose view is the real activity receives an error with the given code, so
        // the test can watch the screen's reaction.
        new JesSubscribe<Object>(screen, isShowErrorWindow) {
            public void _onSuccess(Object o) { }
            public void _onError(JesException e) { }
        }.onError(new JesException("x", code));
    }

    @Test
    public void onlyTheLoginCodesReachTheScreen() {
        AboutOurActivity screen = Robolectric.buildActivity(AboutOurActivity.class).setup().get();
        // Codes 500 and 602 must neither show a dialog nor start a screen, whatever the window
        // flag.
        fail(screen, 500, true);
        fail(screen, 602, false);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted(screen));

        // 403 with the window flag shows a dialog; the earlier null check proves this is the first
        // dialog.
        fail(screen, 403, true);
        assertNotNull(ShadowDialog.getLatestDialog());
        // 601 must start the login screen even without the window flag.
        fail(screen, 601, false);
        Intent login = nextStarted(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
