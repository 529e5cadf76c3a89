/*
 * Reuses HukamActivity's paging but sends each progress change and batch to its own PhotoAdapter.
 * It is also that adapter's permission callback: it checks the write-storage permission, requests
 * it, and passes the user's answer back to the adapter.
 */
package com.evvevik.sikhnama;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo posts with their share and download buttons; it asks for the storage permission
 * that the download button needs.
 */
public class PhotoActivity extends HukamActivity implements IPermissionCallback {
    /**
     * Marks the request so onRequestPermissionsResult handles only its own answer.
     */
    private static final int STORAGE_REQUEST = 1;
    /**
     * Replaces the inherited adapter for this screen; the overrides below route to it.
     */
    PhotoAdapter photoAdapter = new PhotoAdapter(new ArrayList<>());

    {
        // Runs after HukamActivity's field initializers and before onCreate, so the first request
        // already uses this category.
        baseURL = "https://posts-site.example/wp-json/wp/v2/posts/?categories=3";
    }

    @Override
    RecyclerView.Adapter<?> createAdapter() {
        // Set before the adapter reaches the list, so the download button has its callback from
        // the start.
        photoAdapter.setPermissionCallback(this);
        return photoAdapter;
    }

    @Override
    void showHideProgress(boolean show) {
        photoAdapter.showHideProgress(show);
    }

    @Override
    void addItemsToList(List<Model> models) {
        photoAdapter.addItemsToList(models);
    }

    @Override
    public boolean checkSelfStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void askForStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_REQUEST) {
            // An empty result, as when the request is cancelled, counts as denied.
            photoAdapter.onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
