/*
 * Robolectric tests for the post list screens, their details screens and the Model passed between
 * them, plus list helpers that PhotosTest also calls. Screen tests build an activity and use
 * listOf to wait until its list reaches the size served by Host. They read titles with titleAt and
 * tap rows with openRow, which hands back the intent the tap started. Details screens are built
 * from the intent made by details: one Model in a Bundle under my_bundle and my_key, the same keys
 * that modelOf reads. Other tests set a screen's paging fields directly, drive HukamnamaAdapter on
 * its own, or reach private fields and timer tasks through reflection.
 */
package com.evvevik.sikhnama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;

@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    /**
     * Started once for the class, and every list count below depends on the data it serves.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Waits until the adapter reports exactly count rows and row 0 has a bound holder, so callers
     * can read rows straight away.
     */
    static RecyclerView listOf(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        Host.waitFor(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    static String titleAt(RecyclerView list, int position) {
        // A RecyclerView only binds holders near its visible area, so the row is scrolled to
        // before the test waits for its holder.
        list.scrollToPosition(position);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // The view found must be a TextView with this id, so the position has to be a row whose
        // layout has a title.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    /** Taps the row at the position and returns the Model that the started screen gets. */
    static Intent openRow(Activity activity, RecyclerView list, int position) {
        // Called for its scroll and its wait, so the row is bound before it is clicked.
        titleAt(list, position);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recycler_item_root_view).performClick();
        // Callers read the Model out of this intent with modelOf.
        return Host.nextStarted(activity);
    }

    static Model modelOf(Intent intent) {
        // Reads back from the same two keys that details writes.
        return intent.getBundleExtra("my_bundle").getParcelable("my_key");
    }

    /**
     * Builds an intent for any details screen, carrying one Model. Its arguments are title,
     * subtitle, views, image URL, content, link and tags, and the content gives the WebView check
     * a known body.
     */
    static Intent details(Class<?> screen, String title, String link) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("my_key", new Model(title, "Summary", "5", "https://posts-site.example/wp-content/uploads/photo1.png", "<p>Body of the post</p>", link, ""));
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("my_bundle", bundle);
    }

    @Test
    public void hukamnamaListFillsPageByPageAndRowsOpenDetails() {
        HukamActivity activity = Robolectric.buildActivity(HukamActivity.class).setup().get();
        // Seven rows are posts at 0 to 3 and at 5 to 6, with the ad slot, view type 1 in this
        // adapter, at position 4.
        RecyclerView list = listOf(activity, R.id.recyclerView, 7);
        assertEquals("Morning reflection 8", titleAt(list, 0));
        assertEquals(1, list.getAdapter().getItemViewType(4));

        // Titles count down from 8 at row 0, so rows 0 to 3 hold posts 8 to 5. Because the ad slot
        // takes row 4, row 5 holds the post titled 4.
        Intent details = openRow(activity, list, 5);
        assertEquals(HukamDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Morning reflection 4", modelOf(details).title());
        assertEquals("https://www.app-site.example/?p=104", modelOf(details).link);

        list.scrollToPosition(0);
        Host.waitFor(() -> true);
        list.scrollBy(0, 10000);
        // Checked before waiting: reaching the end adds the loading row at once, as row 7 of 8
        // with view type 2.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(7));
        Host.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Once the page arrives, row 7 is a post again and no longer the loading row.
        assertEquals(0, list.getAdapter().getItemViewType(7));
    }

    @Test
    public void hindiHukamnamaListShowsItsOwnCategory() {
        Activity activity = Robolectric.buildActivity(HindihukamActivity.class).setup().get();
        // This category serves three rows, so row 2 is its last, and it opens the same details
        // screen as the main list.
        RecyclerView list = listOf(activity, R.id.recyclerView, 3);
        assertEquals("Evening reflection 3", titleAt(list, 0));
        assertEquals(HukamDetails.class.getName(), openRow(activity, list, 2).getComponent().getClassName());
    }

    @Test
    public void historyListRowsOpenWikiDetails() {
        Activity activity = Robolectric.buildActivity(WikiActivity.class).setup().get();
        // Four rows with no ad slot among them, so row 1 holds the second post.
        RecyclerView list = listOf(activity, R.id.recyclerView, 4);
        assertEquals("History note 4", titleAt(list, 0));
        Intent details = openRow(activity, list, 1);
        assertEquals(WikiDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("History note 3", modelOf(details).title());
    }

    @Test
    public void hukamDetailsShowsThePostAndItsRelatedPosts() {
        HukamDetails activity = Robolectric.buildActivity(HukamDetails.class, details(HukamDetails.class, "Morning &amp; evening", "https://x.example/?p=1")).setup().get();
        // The title arrives HTML-escaped and must be decoded for both the title view and the
        // action bar.
        assertEquals("Morning & evening", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Morning & evening", activity.getSupportActionBar().getTitle().toString());
        // The body reaches the WebView as load data, in which spaces appear as %20.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.postwebview)).getLastLoadData().data.contains("Body%20of%20the%20post"));

        RecyclerView related = listOf(activity, R.id.rvRelated, 8);
        assertTrue(titleAt(related, 0).startsWith("Morning reflection"));
        // A related row opens another HukamDetails.
        assertEquals(HukamDetails.class.getName(), openRow(activity, related, 0).getComponent().getClassName());
    }

    @Test
    public void wikiDetailsShowsThePostAndRelatedHistory() {
        WikiDetails activity = Robolectric.buildActivity(WikiDetails.class, details(WikiDetails.class, "A note", "https://x.example/?p=2")).setup().get();
        assertEquals("A note", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView related = listOf(activity, R.id.rvRelated, 4);
        assertTrue(titleAt(related, 0).startsWith("History note"));
        Intent next = openRow(activity, related, 0);
        assertEquals(WikiDetails.class.getName(), next.getComponent().getClassName());
        // Tags passed on from a related row must not be in bracketed list form.
        assertFalse(modelOf(next).tags.contains("["));
    }

    @Test
    public void shareButtonsSendToTheirAppOrToastWhenItIsMissing() {
        HukamDetails activity = Robolectric.buildActivity(HukamDetails.class, details(HukamDetails.class, "Title", "https://x.example/?p=1")).setup().get();
        // The sharefb1 button sends text to a fixed package. The text is the title, a newline, the
        // link and a fixed separator, and it ends with the applink string.
        activity.findViewById(R.id.sharefb1).performClick();
        Intent share = Host.nextStarted(activity);
        assertEquals("com.facebook.katana", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Title\nhttps://x.example/?p=1  .... "));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.applink)));

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves. This mimics a device without the app, and each button must answer
        // with its own toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.sharefb1).performClick();
        assertEquals("Facebook have not been installed.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.sharewhats1).performClick();
        assertEquals("Whatsapp have not been installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPagePastTheEndLeavesTheListAsItWas() {
        HindihukamActivity activity = Robolectric.buildActivity(HindihukamActivity.class).setup().get();
        RecyclerView list = listOf(activity, R.id.recyclerView, 3);
        // Asks for page 2 of a three-row category while the loading row is shown. The empty reply
        // must remove that row, keep the count at 3 and set lastPage.
        activity.showHideProgress(true);
        activity.page = 2;
        activity.getRetrofit();
        Host.waitFor(() -> !activity.loading);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(activity.lastPage);
    }

    @Test
    public void aFailedRequestDropsTheLoadingRowAndKeepsThePage() {
        HukamActivity activity = Robolectric.buildActivity(HukamActivity.class).setup().get();
        RecyclerView list = listOf(activity, R.id.recyclerView, 7);
        // The reserved .invalid domain never resolves, so the request fails.
        activity.baseURL = "https://no-such-host.invalid/wp-json/wp/v2/posts/?categories=6";
        activity.showHideProgress(true);
        activity.page = 2;
        activity.getRetrofit();
        Host.waitFor(() -> !activity.loading);
        // After the failure the loading row is gone, page drops back from 2 to 1 and lastPage
        // stays false.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(1, activity.page);
        assertFalse(activity.lastPage);
    }

    @Test
    public void adapterGivesAdSlotsAndTheLoadingRowTheirOwnViewTypes() {
        java.util.List<Model> models = new java.util.ArrayList<>();
        // Nine posts with ad slots at 4 and 8 make 11 rows, with post 3 at row 3.
        for (int i = 0; i < 9; i++) {
            models.add(new Model("Post " + i, "", "", "", "", "", ""));
        }
        HukamnamaAdapter adapter = new HukamnamaAdapter(models);
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(3));
        assertEquals(1, adapter.getItemViewType(4));
        assertEquals(1, adapter.getItemViewType(8));
        adapter.showHideProgress(true);
        // In this adapter the loading row is type 2 and ad slots are type 1, the reverse of
        // PhotoAdapter. Shown, the loading row sits at position 11, after the 11 rows.
        assertEquals(2, adapter.getItemViewType(11));
        adapter.showHideProgress(false);
        assertEquals(11, adapter.getItemCount());
    }

    @Test
    public void everyPostShowsPastTheAdSlotAndTheLoadingRowComesLast() {
        HukamActivity activity = Robolectric.buildActivity(HukamActivity.class).setup().get();
        RecyclerView list = listOf(activity, R.id.recyclerView, 7);
        // With the loading row shown, row 6 still holds the post titled 3, in the order 8, 7, 6,
        // 5, ad, 4, 3. Row 7 is the loading row with its progress bar.
        activity.showHideProgress(true);
        assertEquals("Morning reflection 3", titleAt(list, 6));
        list.scrollToPosition(7);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(7) != null);
        assertNotNull(list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.progressbar));
    }

    /** Runs the task that the screen's timer runs, as the timer's thread does when the time comes. */
    private static void tick(Activity screen) throws Exception {
        // Tries the screen's numbered nested classes from $1 upward until one is enclosed by
        // onStart. Class.forName throws once the numbers run out, and that fails the test.
        for (int i = 1; ; i++) {
            Class<?> task = Class.forName(screen.getClass().getName() + "$" + i);
            if (task.getEnclosingMethod() != null && task.getEnclosingMethod().getName().equals("onStart")) {
                // The first declared constructor is taken to accept the screen alone as its
                // enclosing instance.
                Constructor<?> make = task.getDeclaredConstructors()[0];
                make.setAccessible(true);
                ((Runnable) make.newInstance(screen)).run();
                return;
            }
        }
    }

    @Test
    public void detailsScreensShowTheTimedAdOnlyWhileSeenAndStopTheTimerWhenDestroyed() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(HukamDetails.class, WikiDetails.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, details(screen, "Title", "https://x.example/?p=1")).setup();
            // Lets the work started during setup run before the ad field is replaced.
            Host.waitFor(() -> true);
            int[] shown = {0};
            // Replaces the screen's ad with a stub that counts show calls and ignores its
            // callback.
            ReflectionHelpers.setField(controller.get(), "mInterstitialAd", new InterstitialAd() {
                @Override
                public void show(Activity activity) {
                    shown[0]++;
                }

                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                }
            });
            // One tick while the screen is resumed shows the ad. After pause and stop, a second
            // tick must not, so the count stays at 1.
            tick(controller.get());
            controller.pause().stop();
            tick(controller.get());
            assertEquals(1, shown[0]);
            // The timer is read before destroy, because destroy must shut it down.
            ScheduledExecutorService timer = ReflectionHelpers.getField(controller.get(), "scheduler");
            controller.destroy();
            assertTrue(timer.isShutdown());
        }
    }

    @Test
    public void detailsWithoutAPostIgnoreTheShareButtons() {
        for (Class<? extends Activity> screen : Arrays.asList(HukamDetails.class, WikiDetails.class)) {
            // An empty bundle holds no Model under my_key, so none of the five share buttons may
            // start anything.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("my_bundle", new Bundle());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            for (int button : new int[]{R.id.sharewhats1, R.id.sharefb1, R.id.shareinsta, R.id.sharemess, R.id.sharetwitter}) {
                activity.findViewById(button).performClick();
            }
            assertNull(Host.nextStarted(activity));
        }
    }

    @Test
    public void modelSurvivesTheBundleTheAdaptersUse() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("my_key", new Model("t", "s", "3", "https://i.example/a.png", "<p>c</p>", "https://l.example", "1, 2"));
        // Passing the bundle through a Parcel makes the Model be written out and rebuilt instead
        // of handed back as the same object.
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so the parcel is rewound before it is read.
        parcel.setDataPosition(0);
        // The Model class loader lets the bundle find the Parcelable class when it unpacks.
        Bundle copy = parcel.readBundle(Model.class.getClassLoader());
        Model model = copy.getParcelable("my_key");
        // Each of the seven fields has a distinct value, so two fields written or read in swapped
        // order would fail here.
        assertEquals("t", model.title());
        assertEquals("s", model.subTitle);
        assertEquals("3", model.postViews);
        assertEquals("https://i.example/a.png", model.imageUrl);
        assertEquals("<p>c</p>", model.content);
        assertEquals("https://l.example", model.link);
        assertEquals("1, 2", model.tags);
    }
}
