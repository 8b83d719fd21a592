/*
 * Checks the banner detail screen, which loads a page in a web view and gives the page named
 * bridges to call. Two of them open a share popup whose rows either close it or try a share, and
 * one sends a logged-out user to login and finishes the screen. A page marked as needing login is
 * requested by a post to a server URL instead of loading lunbourl. That post is read through the
 * PostedWebView shadow.
 */
package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.TestSupport.PostedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainLunBoTuDetailActivityTest extends TestSupport {

    /**
     * to_needlogin 0 makes the screen load lunbourl as given, which the first test asserts.
     */
    private static MainLunBoTuDetailActivity open() {
        Intent intent = new Intent().putExtra("lunbourl", "https://app.lending.example/xsyd.html")
                .putExtra("to_needlogin", "0").putExtra("to_title", "夏日派对");
        return open(MainLunBoTuDetailActivity.class, intent);
    }

    /** What the loaded page does: it calls the bridge the app gave it under that name. */
    private static void pageCalls(MainLunBoTuDetailActivity activity, String bridge) throws Exception {
        WebView webView = activity.findViewById(R.id.acomm_webview_content);
        // The bridge is looked up by name and clickOnAndroid is called by reflection, so any
        // bridge class with that method works. idle then runs whatever the call posted.
        Object js = shadowOf(webView).getJavascriptInterface(bridge);
        js.getClass().getMethod("clickOnAndroid").invoke(js);
        idle();
    }

    private static PopupWindow sharePopup() {
        // Each call reads the latest popup window again, so a reopened popup is the one checked.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aShareFromThePageEndsInTheShareServiceFailure() throws Exception {
        MainLunBoTuDetailActivity activity = open();
        assertEquals("https://app.lending.example/xsyd.html",
                shadowOf((WebView) activity.findViewById(R.id.acomm_webview_content)).getLastLoadedUrl());

        pageCalls(activity, "quiztwo");
        assertTrue(sharePopup().isShowing());
        sharePopup().getContentView().findViewById(R.id.pop_share_wechatlayout).performClick();
        idle();
        // Tapping the wechat row goes through to the share, which ends in the failure toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSmsRowSharesAndTheCancelRowOnlyCloses() throws Exception {
        MainLunBoTuDetailActivity activity = open();
        pageCalls(activity, "quiz");
        sharePopup().getContentView().findViewById(R.id.pop_share_btnlayout).performClick();
        idle();
        assertFalse(sharePopup().isShowing());
        assertNull(ShadowToast.getLatestToast());

        // The page calls again to reopen the popup before the sms row is tried.
        pageCalls(activity, "quiz");
        sharePopup().getContentView().findViewById(R.id.pop_share_smslayout).performClick();
        idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAwardBridgeAsksALoggedOutUserToLogInFirst() throws Exception {
        MainLunBoTuDetailActivity activity = open();
        pageCalls(activity, "award");
        assertEquals("com.alvotro.app.activity.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Besides starting login, the banner screen finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = PostedWebView.class)
    public void aPageForTheLoggedInUserIsAskedForOverTls() {
        MainLunBoTuDetailActivity activity = open(MainLunBoTuDetailActivity.class, new Intent()
                .putExtra("lunbourl", "https://app.lending.example/xsyd.html").putExtra("to_needlogin", "1"));
        PostedWebView web = Shadow.extract(activity.findViewById(R.id.acomm_webview_content));
        // With to_needlogin 1, the page is requested by a post to the forUrl endpoint over https
        // rather than loaded from lunbourl.
        assertEquals("https://app.savings.example/user/forUrl", web.url);
    }
}
