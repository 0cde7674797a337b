/*
 * Drives the app's start through Robolectric: each test builds WelcomeActivity, as a first run or
 * with the first-run flag already stored as false, then lets the main looper run until the screen
 * it starts or the dialog it shows can be checked. The update tests edit the "Edition" object in
 * server.state() before launching, so the check made during start sees version "2". The first-run
 * tests work through the agreement dialog's two links and its two buttons.
 */
package com.tortelin.goodeasy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.LoginActivity;
import com.tortelin.goodeasy.ui.activity.WebAct;
import com.tortelin.goodeasy.ui.activity.WelcomeActivity;
import com.tortelin.goodeasy.ui.dialog.AgreementDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Start: splash and update check; first run: the agreement dialog. */
public class StartTest extends JobTest {

    /**
     * setup() takes the activity through onCreate to onResume, so the flag must be written before
     * the build; with firstRun the preferences are left as they are.
     */
    private static WelcomeActivity launch(boolean firstRun) {
        if (!firstRun) {
            RuntimeEnvironment.getApplication().getSharedPreferences("ui.activity.WelcomeActivity", 0)
                    .edit().putBoolean("isFirstOpen", false).commit();
        }
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Lets the app's time run on (the splash waits 2 s) until it starts the login screen. */
    private static void expectLogin() {
        // Each poll moves the paused looper's clock on by 100 ms, so the 2 s splash delay runs out
        // after about twenty polls; peek leaves the intent queued for follow.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        follow(LoginActivity.class);
    }

    /** The update dialog (the loading spinner is an AlertDialog too). */
    private static AlertDialog updateDialog() {
        // String.valueOf turns a null message into "null", so a dialog without a message fails the
        // check instead of throwing.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "软件有更新，请更新使用".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void splashOpensLoginWhenTheAppIsCurrent() {
        launch(false);
        expectLogin();
    }

    @Test
    public void newerVersionAsksToUpdate() {
        // The Edition object is changed in place, before launch, so the check made at start reads
        // No "2".
        JsonObject edition = server.state().getAsJsonObject("start").getAsJsonObject("Edition");
        edition.addProperty("No", "2");
        WelcomeActivity welcome = launch(false);
        AlertDialog dialog = updateDialog();
        // Without a forced upgrade the cancel button shows, and tapping it goes on to login and
        // finishes the welcome screen.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        follow(LoginActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void forcedUpdateOffersNoCancel() {
        JsonObject edition = server.state().getAsJsonObject("start").getAsJsonObject("Edition");
        edition.addProperty("No", "2");
        // IsForceUpgrade 1 must hide the cancel button; Link is only a path, which the expected
        // download URI appends to the update host.
        edition.addProperty("IsForceUpgrade", 1);
        edition.addProperty("Link", "/Upload/App/goodeasy.apk");
        // The storage permission is granted beforehand, so the test does not depend on a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WelcomeActivity welcome = launch(false);
        AlertDialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // the new package is fetched over https
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so the request reaches the DownloadManager shadow.
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) welcome.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://updates.example/Upload/App/goodeasy.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void firstRunLinksBothPagesAndAgreeingGoesOn() {
        launch(true);
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        // The loop pairs links[i] with titles[i] and urls[i], so the agreement span must come
        // before the privacy span; the text check at each span confirms the order.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"用户服务协议", "隐私政策"};
        String[] urls = {"https://docs.example/agreement.html", "https://docs.example/privacy.html"};
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            // getNextStartedActivity removes the intent, so each pass sees only the intent started
            // by its own link.
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebAct.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("Url"));
            WebAct web = open(WebAct.class, page);
            // The page's title comes from the intent's Name extra, and the web view must have
            // loaded the same URL that was passed in Url.
            assertEquals(page.getStringExtra("Name"), ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.x5wv)).getLastLoadedUrl());
        }
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        expectLogin();
        // getBoolean defaults to true here, so the assertion fails unless agreeing stored false.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("ui.activity.WelcomeActivity", 0)
                .getBoolean("isFirstOpen", true));
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        WelcomeActivity welcome = launch(true);
        // Refusing the agreement must finish the welcome screen without starting login.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(welcome.isFinishing());
    }
}
