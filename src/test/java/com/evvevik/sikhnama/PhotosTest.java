/*
 * Robolectric tests for the photo and status list screens and for the paging of PhotoAdapter. Most
 * tests build a real PhotoActivity and use the PostsTest helpers to wait until its list holds the
 * seven rows of the first page. They then tap row buttons and check the chooser intents, toasts,
 * cache file and download requests that follow. The last two tests drive PhotoAdapter directly.
 * There view type 0 is a photo, 1 is the loading row and 2 is the ad slot, seen here at positions
 * 4 and 8. The titles and counts that the screen tests expect depend on what Host serves.
 */
package com.evvevik.sikhnama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    /**
     * JUnit runs this once before the first test, so every test in the class shares one server.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Calls titleAt only for its scroll and its wait and throws the title away, so the holder
     * returned here has already been bound. The row's layout needs a title view for that call.
     */
    private static RecyclerView.ViewHolder rowAt(RecyclerView list, int position) {
        PostsTest.titleAt(list, position);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void photoListShowsImagesTagsAndViewsAndLoadsMore() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        // Seven rows here are six photos with the ad slot at position 4.
        RecyclerView list = PostsTest.listOf(activity, R.id.recyclerView, 7);
        RecyclerView.ViewHolder first = rowAt(list, 0);
        assertEquals("12, 13", ((TextView) first.itemView.findViewById(R.id.tag)).getText().toString());
        assertTrue(((TextView) first.itemView.findViewById(R.id.postview)).getText().length() > 0);
        // The image arrives after the row is bound, so the test polls for a drawable instead of
        // asserting it at once.
        Host.waitFor(() -> ((ImageView) first.itemView.findViewById(R.id.Icon)).getDrawable() != null);
        // Position 4 is the ad slot, which this adapter reports as view type 2.
        assertEquals(2, list.getAdapter().getItemViewType(4));

        // The list goes back to the top first, so the large scroll that follows travels past the
        // end from a known place.
        list.scrollToPosition(0);
        Host.waitFor(() -> true);
        list.scrollBy(0, 100000);
        // This is checked straight after the scroll, before the next page can arrive, so the toast
        // must appear when loading starts.
        assertEquals("Loading More Images..", ShadowToast.getTextOfLatestToast());
        // The next page raises the count from 7 to 10.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void statusListShowsItsOwnCategory() {
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        // The status screen gets three rows of its own category, and the last one, row 2, must
        // bind.
        RecyclerView list = PostsTest.listOf(activity, R.id.recyclerView, 3);
        assertNotNull(rowAt(list, 2));
    }

    @Test
    public void whatsappAndShareSendTheImageThroughTheFileProvider() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        RecyclerView list = PostsTest.listOf(activity, R.id.recyclerView, 7);
        // The whatsapp button of row 0 is expected to end in a chooser that wraps an intent aimed
        // at one fixed app package.
        rowAt(list, 0).itemView.findViewById(R.id.whatsapp).performClick();
        // The chooser is only started after the image has been fetched and written, so the test
        // polls for it.
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = Host.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent whatsapp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        Uri image = whatsapp.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image leaves the app as a content URI of its file provider, mapped to
        // images/image.png in the cache directory, and that file must hold bytes by now.
        assertEquals("content://com.evvevik.sikhnama.fileprovider/images/image.png", image.toString());
        assertTrue(new File(activity.getCacheDir(), "images/image.png").length() > 0);

        // The share button of another row writes to the same cache file name, so it must yield the
        // same URI as before.
        rowAt(list, 1).itemView.findViewById(R.id.share).performClick();
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = Host.nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        // No package is set, so the user picks the target app in the chooser.
        assertNull(share.getPackage());
        assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.morephotos)));
    }

    @Test
    public void anImageThatFailsToLoadIsNotShared() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        RecyclerView list = PostsTest.listOf(activity, R.id.recyclerView, 7);
        List<Model> models = new ArrayList<>();
        // A single model whose image URL points at a file that is expected to fail to load. The
        // fields are in Model's order, with the image URL fourth.
        models.add(new Model("Missing", "", "1", "https://posts-site.example/wp-content/uploads/missing.png", "", "", ""));
        // Swapping the adapter replaces the served rows with this one row.
        list.setAdapter(new PhotoAdapter(models));
        rowAt(list, 0).itemView.findViewById(R.id.whatsapp).performClick();
        Host.waitFor(() -> "Image Loading Failed.".equals(ShadowToast.getTextOfLatestToast()));
        // Because the load failed, no chooser may have been started.
        assertNull(Host.nextStarted(activity));
    }

    @Test
    public void downloadAsksForThePermissionThenQueuesTheImage() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        RecyclerView list = PostsTest.listOf(activity, R.id.recyclerView, 7);
        rowAt(list, 0).itemView.findViewById(R.id.download).performClick();
        // Without the storage permission, the first tap only asks for it.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rowAt(list, 0).itemView.findViewById(R.id.download).performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request after the second tap also proves that the first tap, made without
        // the permission, queued nothing.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("ਤਸਵੀਰ ਡਾਊਨਲੋਡ ਹੋ ਰਹੀ ਹੈ...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowOpensPhotoDetailsWithThePostAndRelatedPhotos() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        RecyclerView list = PostsTest.listOf(activity, R.id.recyclerView, 7);
        // Tapping row 0 starts PhotoDetails with the Model packed in the intent's bundle.
        Intent details = PostsTest.openRow(activity, list, 0);
        assertEquals(PhotoDetails.class.getName(), details.getComponent().getClassName());
        Model model = PostsTest.modelOf(details);
        assertEquals("Photo of the day 8", model.title());

        // The same intent is replayed into a real PhotoDetails, which must show that title and
        // fill its related list with six rows.
        PhotoDetails photo = Robolectric.buildActivity(PhotoDetails.class, details).setup().get();
        assertEquals("Photo of the day 8", ((TextView) photo.findViewById(R.id.title)).getText().toString());
        RecyclerView related = PostsTest.listOf(photo, R.id.rvRelated, 6);
        assertTrue(PostsTest.titleAt(related, 0).startsWith("Photo of the day"));
    }

    /**
     * Measures the list exactly at its current size and lays it out at its current bounds. Rows
     * for adapter changes and scrollToPosition are then bound now rather than on a later frame.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    @Test
    public void loadingMoreKeepsEveryRowOfItsOwnKind() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        RecyclerView list = PostsTest.listOf(activity, R.id.recyclerView, 7);
        List<Model> models = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Six photos plus the ad slot at 4 fill rows 0 to 6.
            models.add(new Model("Photo " + i, "", "1", "", "", "", ""));
        }
        PhotoAdapter adapter = new PhotoAdapter(models);
        list.setAdapter(adapter);
        layOut(list);
        // The loading row is drawn before the next page arrives, as on a slow network.
        adapter.showHideProgress(true);
        // Position 7 is now the loading row, and the second layout binds a holder of view type 1
        // there.
        list.scrollToPosition(7);
        layOut(list);
        assertEquals(1, list.findViewHolderForAdapterPosition(7).getItemViewType());
        // Hiding the loading row and adding two photos gives photo 7, ad slot 8 and photo 9, ten
        // rows in all.
        adapter.showHideProgress(false);
        adapter.addItemsToList(new ArrayList<>(models.subList(0, 2)));
        Host.waitFor(() -> true);
        list.scrollBy(0, 100000);
        Host.waitFor(() -> true);
        View last = list.getChildAt(list.getChildCount() - 1);
        // The last row is reachable and drawn as a photo, not as the loading row.
        assertEquals(9, list.getChildAdapterPosition(last));
        assertEquals(0, list.getChildViewHolder(last).getItemViewType());
    }

    @Test
    public void theLoadingRowAndANewPageAreAnnouncedAtTheRowsTheyTake() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        PostsTest.listOf(activity, R.id.recyclerView, 7);
        // Uses the screen's own adapter, read from its field, so the observer sees the changes
        // that the screen's adapter itself announces.
        PhotoAdapter adapter = activity.photoAdapter;
        List<String> changes = new ArrayList<>();
        // Records each insert and each remove as its sign, start position and count.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                changes.add("+" + start + "," + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                changes.add("-" + start + "," + count);
            }
        });
        // Six photos take rows 0 to 6, with the ad slot at 4.
        adapter.showHideProgress(true);
        // While the loading row is shown, position 6 is still a photo and the loading row takes
        // position 7.
        assertEquals(0, adapter.getItemViewType(6));
        assertEquals(1, adapter.getItemViewType(7));
        adapter.showHideProgress(false);
        adapter.addItemsToList(Arrays.asList(new Model("Photo", "", "1", "", "", "", ""), new Model("Photo", "", "1", "", "", "", "")));
        // The new page takes rows 7 and 9, with the ad slot at 8.
        assertEquals(Arrays.asList("+7,1", "-7,1", "+7,3"), changes);
        // Seven rows plus three make 10.
        assertEquals(10, adapter.getItemCount());
    }
}
