/*
 * Drives the home screen under Robolectric against the posts server. Each test builds
 * MainActivity, clicks views or menu items, then reads the intents it started from Robolectric's
 * queue, or the toast and view visibility it left. Waiting for network results means idling the
 * main looper repeatedly through Host.waitFor, sometimes between sleeps. The ad test sets an
 * interstitial whose show does nothing and fires its callback itself.
 */
package com.evvevik.sikhnama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs once for the class; PostsServerProcess reuses a server that already answers on port
     * 443.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * setup runs the create, start and resume steps; one waitFor pass then runs the messages they
     * posted.
     */
    private static MainActivity home(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Host.waitFor(() -> true);
        return activity;
    }

    private static MainActivity home() {
        return home(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Returns the next started intent, or null if none; each call removes it from the queue, so
     * results are read in click order.
     */
    private static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return Host.nextStarted(activity);
    }

    @Test
    public void rowsAndIconsOpenTheirScreens() {
        MainActivity activity = home();
        // Index by index, rows[i] must open screens[i]; an icon and its row, such as statusicon
        // and status, share a screen.
        int[] rows = {R.id.punjabi, R.id.hindi, R.id.english, R.id.mainlive, R.id.livegurbani, R.id.shabadaudio,
                R.id.hukamnama, R.id.hukamnamaicon, R.id.hindihukamnama, R.id.status, R.id.statusicon,
                R.id.photos, R.id.photosicon, R.id.history, R.id.historyicon, R.id.community, R.id.chat};
        Class<?>[] screens = {PunjabiActivity.class, HindiActivity.class, EngActivity.class, LiveActivity.class,
                LiveActivity.class, ShabadActivity.class, HukamActivity.class, HukamActivity.class,
                HindihukamActivity.class, StatusActivity.class, StatusActivity.class, PhotoActivity.class,
                PhotoActivity.class, WikiActivity.class, WikiActivity.class, ComviewActivity.class, ComviewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), click(activity, rows[i]).getComponent().getClassName());
        }
        // Community and chat both open ComviewActivity, so their URL and Title extras tell them
        // apart.
        Intent community = click(activity, R.id.community);
        assertEquals("https://blog.app-site.example/activity/", community.getStringExtra("URL"));
        assertEquals("kimaUintI", community.getStringExtra("Title"));
        Intent chat = click(activity, R.id.chat);
        assertEquals("https://blog.app-site.example/messages/", chat.getStringExtra("URL"));
        assertEquals("cYt", chat.getStringExtra("Title"));
    }

    @Test
    public void aGatedEntryWhoseAdIsClickedAndThenDismissedOpensOnce() throws Exception {
        MainActivity activity = home();
        List<View> entries = new ArrayList<>();
        for (int id : new int[]{R.id.mainlive, R.id.livegurbani, R.id.shabadaudio, R.id.hukamnama, R.id.hukamnamaicon,
                R.id.hindihukamnama, R.id.status, R.id.statusicon, R.id.photos, R.id.photosicon, R.id.history,
                R.id.historyicon, R.id.community, R.id.chat}) {
            entries.add(activity.findViewById(id));
        }
        ViewGroup slides = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.image_slider)).getChildAt(0);
        for (int i = 0; i < slides.getChildCount(); i++) {
            entries.add(slides.getChildAt(i));
        }
        // A one-slot array lets the anonymous ad hand its callback to the loop body.
        FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        for (View entry : entries) {
            // A new ad for each entry, set into the private field; show does nothing, and
            // setFullScreenContentCallback keeps the callback for the test to fire.
            ReflectionHelpers.setField(activity, "mInterstitialAd", new InterstitialAd() {
                @Override
                public void show(Activity shownOn) {
                }

                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
                    callback[0] = fullScreenContentCallback;
                }
            });
            entry.performClick();
            // Clicked first, then dismissed, the order the test's name describes.
            callback[0].onAdClicked();
            callback[0].onAdDismissedFullScreenContent();
        }
        // Slide 1's post comes from the server.
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of a 50 ms sleep and one idle pass give the slide's post request about
            // 1.5 s to return.
            Thread.sleep(50);
            Host.waitFor(() -> true);
        }
        int opened = 0;
        // Drains the queue, counting each started intent once.
        while (Host.nextStarted(activity) != null) {
            opened++;
        }
        // One per entry: no entry opens twice or not at all.
        assertEquals(entries.size(), opened);
    }

    @Test
    public void sliderShowsItsSlidesAndEachTapOpensItsScreen() {
        MainActivity activity = home();
        ViewGroup slides = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.image_slider)).getChildAt(0);
        // The slider holds four slides; waiting for the fourth image means the slides have loaded.
        assertEquals(4, slides.getChildCount());
        Host.waitFor(() -> ((ImageView) slides.getChildAt(3)).getDrawable() != null);

        // Slides 0, 2 and 3 start their screens at once, without a fetch.
        slides.getChildAt(0).performClick();
        assertEquals(PhotoActivity.class.getName(), Host.nextStarted(activity).getComponent().getClassName());
        slides.getChildAt(2).performClick();
        assertEquals(HukamActivity.class.getName(), Host.nextStarted(activity).getComponent().getClassName());
        slides.getChildAt(3).performClick();
        assertEquals("https://blog.app-site.example/activity/", Host.nextStarted(activity).getStringExtra("URL"));

        // Slide 1 opens its post only after a server fetch, so the test waits until a start is
        // queued before reading it.
        slides.getChildAt(1).performClick();
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent post = Host.nextStarted(activity);
        assertEquals(NotiDetails.class.getName(), post.getComponent().getClassName());
        assertEquals("History", post.getStringExtra("Toolbar"));
        assertEquals("History note 4", post.getStringExtra("Title"));
        assertEquals("https://wiki-source.example/?p=244", post.getStringExtra("Link"));
    }

    @Test
    public void postIdExtraOpensThatPostAsNotification() {
        // A "PostID" extra of 101 makes the home screen fetch that post and open it under the
        // "Notification" toolbar title.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("PostID", "101");
        MainActivity activity = home(launch);
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent post = Host.nextStarted(activity);
        assertEquals(NotiDetails.class.getName(), post.getComponent().getClassName());
        assertEquals("Notification", post.getStringExtra("Toolbar"));
        assertEquals("Morning reflection 1", post.getStringExtra("Title"));
        // Content keeps the post's HTML while Contentshare holds plain text.
        assertTrue(post.getStringExtra("Content").startsWith("<p>"));
        assertTrue(post.getStringExtra("Contentshare").startsWith("Start the day"));
    }

    @Test
    public void noOrUnknownPostIdOpensNothing() throws Exception {
        // A missing id and an id the server lacks must both leave the queue empty after about 1.5
        // s.
        for (String postId : new String[]{null, "99999"}) {
            // A fresh activity each round, so the first round's queue does not affect the second.
            MainActivity activity = home(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("PostID", postId));
            for (int i = 0; i < 30; i++) {
                Thread.sleep(50);
                Host.waitFor(() -> true);
            }
            assertNull(Host.nextStarted(activity));
        }
    }

    @Test
    public void bundledPagesOpenInWebviewWithTheirAssetPage() throws Exception {
        MainActivity activity = home();
        // Each row must open WebviewActivity with a bundled asset page.
        int[] rows = {R.id.nitnem, R.id.baani, R.id.kkaar, R.id.pyare, R.id.takhat, R.id.tenguru, R.id.sahibzade, R.id.privacy};
        for (int row : rows) {
            Intent page = click(activity, row);
            assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
            String url = page.getStringExtra("URL");
            // Stripping the asset prefix gives the asset's name; open throws for a missing page
            // and read returns -1 for an empty one, so both fail the test.
            try (InputStream asset = activity.getAssets().open(url.replace("file:///android_asset/", ""))) {
                assertTrue(asset.read() > 0);
            }
        }
        Intent kkaar = click(activity, R.id.kkaar);
        // Builds the opened screen from the same intent to check what it shows and loads.
        WebviewActivity webview = Robolectric.buildActivity(WebviewActivity.class, kkaar).setup().get();
        assertEquals("pMj kkwr", ((TextView) webview.findViewById(R.id.title)).getText().toString());
        assertEquals("file:///android_asset/kkaar.html", shadowOf((WebView) webview.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void communityPagesLoadInsideTheirWebView() {
        Intent chat = click(home(), R.id.chat);
        ComviewActivity page = Robolectric.buildActivity(ComviewActivity.class, chat).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals("cYt", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("https://blog.app-site.example/messages/", shadowOf(webView).getLastLoadedUrl());
        // JavaScript on and a WebViewClient set are the two settings ComviewActivity adds.
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(webView).getWebViewClient());
    }

    @Test
    public void notificationPostShowsAndSharesItsText() {
        // NotiDetails is built straight from extras, without the home screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotiDetails.class)
                .putExtra("Title", "A &amp; B").putExtra("Content", "<p>Body</p>")
                .putExtra("Contentshare", "Body").putExtra("Link", "https://x.example/?p=1").putExtra("Toolbar", "Notification");
        NotiDetails details = Robolectric.buildActivity(NotiDetails.class, intent).setup().get();
        assertEquals("Notification", details.getSupportActionBar().getTitle());
        assertEquals("A & B", ((TextView) details.findViewById(R.id.title)).getText().toString());
        // The loaded data is URL-encoded, but "Body" has no characters the encoding changes, so a
        // plain search finds it.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.postwebview)).getLastLoadData().data.contains("Body"));

        details.findViewById(R.id.share).performClick();
        // createChooser wraps the share intent in EXTRA_INTENT, so the test unwraps it first.
        Intent share = Host.nextStarted(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("A & B\nBody\nhttps://x.example/?p=1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuTogglesThePopupRatesAndShares() {
        MainActivity activity = home();
        View popup = activity.findViewById(R.id.popup);
        View card = activity.findViewById(R.id.card_view);
        assertEquals(View.GONE, popup.getVisibility());

        // action_more shows the popup and hides the card; a second click reverses both.
        shadowOf(activity).clickMenuItem(R.id.action_more);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(View.GONE, card.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_more);
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals(View.VISIBLE, card.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=com.evvevik.sikhnama", Host.nextStarted(activity).getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = Host.nextStarted(activity);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://share.app-site.example/app"));

        // With this on, Robolectric throws ActivityNotFoundException for an intent no activity
        // handles, so the rate action falls back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        // The expected toast text begins with a space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreMenuKeepsTheCardHiddenWhenOffline() {
        MainActivity activity = home();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: after the popup opens and closes, the card stays hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(activity).clickMenuItem(R.id.action_more);
        shadowOf(activity).clickMenuItem(R.id.action_more);
        assertEquals(View.GONE, activity.findViewById(R.id.popup).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.card_view).getVisibility());
    }

    @Test
    public void feedbackWithNoEmailAppToastsInsteadOfCrashing() {
        MainActivity activity = home();
        // As in the menu test, no app resolves the email intent, so the click must toast rather
        // than crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.feedback).performClick();
        assertEquals(" unable to find email app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateFeedbackAndUpIconOpenTheirTargets() {
        MainActivity activity = home();
        assertEquals("market://details?id=com.evvevik.sikhnama", click(activity, R.id.rateus).getDataString());
        Intent mail = click(activity, R.id.feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("admin@app-site.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Called directly, the up action is expected to start LiveActivity.
        activity.onSupportNavigateUp();
        assertEquals(LiveActivity.class.getName(), Host.nextStarted(activity).getComponent().getClassName());
    }
}
