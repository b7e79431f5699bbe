/*
 * Drives the custom page's WebViewClient, WebChromeClient and download listener by calling their
 * callbacks directly, then reads what the shadows recorded. The tests cover links sent to other
 * apps or to this app's own screens, toasts when nothing answers, the load-error dialog and its
 * retry, the refresh item, the back key, location prompts and downloads. openPage runs before each
 * test and reaches the page through the launcher's second entry, so every test starts from a
 * freshly launched app.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomPageTest {

    /**
     * This is the asset URL prefix of the page's bundled files: UriUtils.ASSET_URL_PREFIX followed
     * by the page folder.
     */
    private static final String PAGES = "file:///android_asset/Custompage_1614882402_094ad8687e/";

    private Custompage_1614882402_094ad8687e page;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void openPage() {
        page = AppStart.open(1, Custompage_1614882402_094ad8687e.class);
        webView = page.findViewById(R.id.webView1);
        client = shadowOf(webView).getWebViewClient();
    }

    @Test
    public void bundledPageLoadsAndItsLinksGoToTheirApps() throws Exception {
        assertEquals(PAGES + "index.html", shadowOf(webView).getLastLoadedUrl());
        // The shadow only records the URL, so opening the asset is what proves index.html is
        // really bundled.
        RuntimeEnvironment.getApplication().getAssets().open("Custompage_1614882402_094ad8687e/index.html").close();
        // Returning false lets the WebView itself load a bundled page.
        assertFalse(client.shouldOverrideUrlLoading(webView, PAGES + "more.html"));

        // Each link is paired with the action of the intent it must start: tel gets ACTION_DIAL
        // and the others get ACTION_VIEW. Every link's data string must pass through unchanged.
        String[][] links = {
                {"tel:5551234", Intent.ACTION_DIAL},
                {"sms:5551234", Intent.ACTION_VIEW},
                {"mailto:support@example.com", Intent.ACTION_VIEW},
                {"geo:0,0?q=Times+Square", Intent.ACTION_VIEW},
                {"market://details?id=com.example", Intent.ACTION_VIEW},
                {"vnd.youtube:abc", Intent.ACTION_VIEW},
                {"https://www.example.com/", Intent.ACTION_VIEW}};
        for (String[] link : links) {
            assertTrue(link[0], client.shouldOverrideUrlLoading(webView, link[0]));
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the start caused by its own link.
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(link[0], link[1], started.getAction());
            assertEquals(link[0], started.getDataString());
        }

        // An andromo link opens the app's own screen, with the bundled page that its path names.
        assertTrue(client.shouldOverrideUrlLoading(webView, "andromo://Custompage_1614882402_094ad8687e/more.html"));
        Custompage_1614882402_094ad8687e more = (Custompage_1614882402_094ad8687e)
                AppStart.follow(page, Custompage_1614882402_094ad8687e.class);
        assertEquals(PAGES + "more.html", shadowOf((WebView) more.findViewById(R.id.webView1)).getLastLoadedUrl());
        // The call still reports the link as handled when no screen of that class exists, and the
        // failure shows up as a toast instead.
        assertTrue(client.shouldOverrideUrlLoading(webView, "andromo://Nothing"));
        assertEquals("Failed to open andromo://Nothing", ShadowToast.getTextOfLatestToast());

        // From here on, Robolectric throws ActivityNotFoundException for intents that no installed
        // activity resolves, so the page must answer with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(webView, "tel:5551234");
        assertEquals("No dialer is available", ShadowToast.getTextOfLatestToast());
        client.shouldOverrideUrlLoading(webView, "https://www.example.com/");
        assertEquals("No app found to open the link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoadShowsABlankPageAndADialogWhoseRetryReloads() {
        String failing = PAGES + "index.html";
        client.onPageStarted(webView, failing, null);
        // An error for a subresource, such as an image, must neither replace the page nor open a
        // dialog. Only an error for the page that started loading does that.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "", PAGES + "logo.png");
        assertNull(ShadowDialog.getLatestDialog());

        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "", failing);
        // The failed page is replaced by a blank one, and the dialog offers a retry.
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("No Internet connection", title.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This runs any work that the click posted to the main looper before the reload is
        // checked.
        AppStart.idle();
        assertEquals(failing, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void refreshShowsProgressWhileLoadingAndReloadsAndBackWalksTheHistoryUntilTheRendererIsGone() {
        RoboMenu menu = new RoboMenu(page);
        page.onCreateOptionsMenu(menu);
        client.onPageStarted(webView, PAGES + "index.html", null);
        // While a page loads, the refresh item carries an action view, and onPageFinished removes
        // it.
        assertNotNull(menu.findItem(R.id.refresh).getActionView());
        client.onPageFinished(webView, PAGES + "index.html");
        assertNull(menu.findItem(R.id.refresh).getActionView());

        // Refresh must load index.html, the page the client callbacks last reported. That holds
        // even though more.html has since been loaded directly on the view.
        webView.loadUrl(PAGES + "more.html");
        assertTrue(page.onOptionsItemSelected(menu.findItem(R.id.refresh)));
        assertEquals(PAGES + "index.html", shadowOf(webView).getLastLoadedUrl());

        // With two entries, the first back has an earlier page to go to. The second back must make
        // no further goBack call.
        shadowOf(webView).pushEntryToHistory(PAGES + "index.html");
        shadowOf(webView).pushEntryToHistory(PAGES + "more.html");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // Once the renderer is gone, back leaves the page as on any other screen.
        assertTrue(client.onRenderProcessGone(webView, null));
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void locationIsRefusedAndADownloadGoesToAViewer() {
        // The flag starts true, so the assertion fails both when the prompt is allowed and when
        // the callback is never invoked.
        boolean[] answer = {true};
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
                (origin, allow, retain) -> answer[0] = allow);
        assertFalse(answer[0]);

        // A PDF download must be handed out as ACTION_VIEW carrying that MIME type.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "", "", "application/pdf", 10);
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }
}
