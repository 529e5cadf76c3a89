/*
 * Feeds a RecyclerView from a caller-owned list of Model entries, putting an ad row at every
 * fourth adapter position and a loading row for any entry whose title is "progress". Adapter
 * positions and list indexes differ, so binding, view typing and the click handlers all go through
 * getRealPosition. The counts passed to range notifications come from getItemCount before and
 * after each list change. Callers grow the list with addItemsToList and showHideProgress, pairing
 * each show with a later hide. Each data row opens a details screen, shares its image through a
 * cached file and a content URI, or queues a download once the permission callback reports storage
 * access.
 */
package com.evvevik.sikhnama;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied: the adapter adds and removes entries in the caller's list, so
     * the caller must not change it without also notifying the adapter.
     */
    private List<Model> dataset;
    /**
     * Set from the parent each time a holder is created, so it is null until the first row is laid
     * out; the click handlers, tasks and toasts all read it later.
     */
    private Context mContext;
    /**
     * Only the download button reads this; it is null until setPermissionCallback is called.
     */
    private IPermissionCallback callback;
    int total_types;
    /**
     * Overwritten by each ad row created, so it refers only to the most recent AdView.
     */
    AdView adview;
    /**
     * The three view types must stay distinct: AD is 2 while the data and progress types are 0 and
     * 1.
     */
    private static final int AD = 2;
    /**
     * Positions 4, 8, 12 and so on are ad rows; getRealPosition and getItemCount both depend on
     * this spacing.
     */
    private static final int LIST_AD_DELTA = 4;

    public PhotoAdapter(List<Model> dataset) {
        this.dataset = dataset;
    }

    int viewTypeData = 0;
    int viewTypeProgress = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Captured here because the adapter receives no context in its constructor.
        mContext = parent.getContext();


        if(viewType == AD) {

            // A new AdView and ad request are made for each ad row created, and the view is not
            // reused for data rows because its type differs.
            adview = new AdView(mContext);
            adview.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adview.setAdUnitId(mContext.getResources().getString(R.string.banner_ad_unit_id));
            float scale = mContext.getResources().getDisplayMetrics().density;
            // The ad size is given in dp, so it is scaled to pixels: a 250 dp height at density
            // 2.0 gives 500 px.
            int pixels = Math.round(AdSize.MEDIUM_RECTANGLE.getHeight() * scale);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, pixels);
            adview.setLayoutParams(params);
            final AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
            return  new Holder(adview);
        }
        else if (viewType == viewTypeData) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_list, parent, false);
            return new MyDataHolder(view);
        }
        else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);

            return new MyProgressHolder(view);
        }


    }


    /**
     * Removes from the head once per original element, then sends one range notification with the
     * original row count, ad slots included; an empty list sends nothing.
     */
    public void clearApplications() {
        // Both counts are read before removing anything, because getItemCount shrinks as entries
        // go.
        int size = dataset.size();
        int count = getItemCount();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                dataset.remove(0);
            }

            notifyItemRangeRemoved(0, count);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The list lookup runs for ad rows too, so position 4 reads entry 3 even though an ad
        // holder ignores it.
        final Model model = dataset.get(getRealPosition(position));

        if (holder instanceof MyDataHolder) {
            final MyDataHolder mObj = (MyDataHolder) holder;
            mObj.showModel(model);
            // Only data rows load an image; progress and ad rows get nothing bound.
            Glide
                    .with(mContext)
                    .load(model.imageUrl)
                    .dontAnimate()
                    .fitCenter()
                    .placeholder(R.drawable.icon)
                    .into(mObj.imageView);
        }
    }


    // Maps an adapter position to a dataset index, skipping the interleaved ad slots.
    private int getRealPosition(int position) {
        // Example: position 9 has two ad rows before it (4 and 8), so it maps to index 9 - 2 = 7;
        // position 11 maps to 11 - 2 = 9.
        return position-(position/LIST_AD_DELTA);
    }

    @Override
    public int getItemCount() {
        // Each ad slot adds a row: slots come before entries 4, 7, 10 and so on, so n entries fill
        // n + (n - 2) / 3 rows (the division truncates, so fewer than five entries get no slot).
        return dataset.size() + (dataset.size() - 2) / (LIST_AD_DELTA - 1);
    }
    @Override
    public int getItemViewType(int position) {


        // Position 0 is excluded so the list never starts with an ad.
        if(position > 0 &&  0==position%LIST_AD_DELTA)
            return AD;
        else {

            // A row is a progress row only when its model's title equals "progress", the sentinel
            // that showHideProgress appends.
            if (dataset.get(getRealPosition(position)).title.equals("progress")) {
                return viewTypeProgress;
            } else {
                return viewTypeData;
            }
        }
    }


    /**
     * Showing appends the sentinel row; hiding removes whatever entry is last, so each hide must
     * follow a show with nothing appended in between. The rows that change are the last ones: the
     * sentinel and any ad slot before it.
     */
    void showHideProgress(boolean show) {
        int count = getItemCount();
        if(show){
            dataset.add(new Model("progress","","","","","",""));
            // Example: 10 entries fill 12 rows; adding the sentinel makes 11 entries and 14 rows,
            // so two rows are inserted at 12, an ad slot and the sentinel at 13.
            notifyItemRangeInserted(count, getItemCount() - count);
            Toast.makeText(mContext, "Loading More Images..", Toast.LENGTH_SHORT).show();
        } else{
            Log.d("tisha==>>", "Size before removal = "+dataset.size());
            // With 11 entries in 14 rows, removing the last leaves 12 rows, so rows 12 and 13 are
            // reported removed.
            dataset.remove(dataset.size() - 1);
            notifyItemRangeRemoved(getItemCount(), count - getItemCount());
            Log.d("tisha==>>", "Size after removal = "+dataset.size());
        }
    }

    void addItemsToList(List<Model> list){

        // An empty list gets a full refresh, since there is no previous last row to insert after.
        if(dataset.isEmpty()){

            dataset.addAll(list);
            notifyDataSetChanged();
            Log.d("tisha==>>", "First time List size = "+dataset.size());


        } else {
            // This is the last row before appending: 10 entries fill rows 0 to 11, so it is 11.
            int lastPosition = getItemCount()-1;
            Log.d("tisha==>>", "Old list size = "+dataset.size()+"Last Item position= "+lastPosition);
            dataset.addAll(list);

            Log.d("tisha==>>", "Update List size = "+dataset.size());
            // Example: appending 5 entries to 10 makes 19 rows, so 7 rows are inserted starting at
            // 12, including the new ad slots at 12 and 16.
            notifyItemRangeInserted(lastPosition + 1,getItemCount() - lastPosition - 1);
        }

    }

    /**
     * Holder for the "progress" sentinel row; bind does nothing to it, so the bar shows as the
     * layout inflates it.
     */
    static class MyProgressHolder extends RecyclerView.ViewHolder{


        ProgressBar  progressBar;

        public MyProgressHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressbar);
        }

        void show(){
            progressBar.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Wraps the AdView directly; nothing is looked up in it and its progressBar field is never
     * assigned.
     */
    public class Holder extends RecyclerView.ViewHolder{
        public ProgressBar progressBar;
        public Holder(View itemView) {
            super(itemView);
        }

    }


    /**
     * Holder for data rows; its listeners read the adapter position at click time rather than at
     * bind time, so a holder reused for another row acts on the row it currently shows.
     */
    class MyDataHolder extends RecyclerView.ViewHolder {

        TextView titleView, subTitleView , tagView, postViews;
        ImageView imageView, download, whatsapp, share, comment;
        CardView rootView;

        public MyDataHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            subTitleView = view.findViewById(R.id.subtitle);
            postViews = view.findViewById(R.id.postview);
            tagView = view.findViewById(R.id.tag);
            imageView = view.findViewById(R.id.Icon);
            rootView = view.findViewById(R.id.recycler_item_root_view);
            download = view.findViewById(R.id.download);
            whatsapp = view.findViewById(R.id.whatsapp);
            share = view.findViewById(R.id.share);
            rootView.setOnClickListener(view1 -> {
                // A row tapped while it is removed or animated has no position to map.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Bundle bundle = new Bundle();
                // The keys "my_bundle" and "my_key" must match those PhotoDetails reads, and the
                // entry goes in as a Parcelable.
                bundle.putParcelable("my_key", dataset.get(getRealPosition(getAdapterPosition())));
                Intent intent = new Intent(mContext, PhotoDetails.class);
                intent.putExtra("my_bundle", bundle);
                mContext.startActivity(intent);
            });

            whatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int realPos = getRealPosition(getAdapterPosition());
                    Model model = dataset.get(realPos);
                    final String imageUrl=model.imageUrl;
                    // Fetches the raw image bytes rather than a decoded bitmap; the disk cache
                    // keeps the downloaded data and the memory cache is skipped for these bytes.
                    Glide.with(mContext)
                            .as(byte[].class)
                            .load(imageUrl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(true).format(DecodeFormat.PREFER_ARGB_8888))
                            .into(new SimpleTarget<byte[]>() {
                                @Override
                                public void onResourceReady(byte[] bytes, Transition<? super byte[]> transition) {
                                    // Writing the file runs off the main thread; the task then
                                    // shares it through the intent limited to one package.
                                    new ShareTask().execute(bytes);
                                }
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    Toast.makeText(mContext, "Image Loading Failed.", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int realPos = getRealPosition(getAdapterPosition());
                    Model model = dataset.get(realPos);
                    final String imageUrl=model.imageUrl;
                    Glide.with(mContext)
                            .as(byte[].class)
                            .load(imageUrl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(true).format(DecodeFormat.PREFER_ARGB_8888))
                            .into(new SimpleTarget<byte[]>() {
                                @Override
                                public void onResourceReady(byte[] bytes, Transition<? super byte[]> transition) {
                                    // Same flow as the other share button, but its task ends in
                                    // launchShareIntent1, which lets the user pick any receiving
                                    // app.
                                    new ShareTaskfacebook().execute(bytes);
                                }
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    Toast.makeText(mContext, "Image Loading Failed.", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int realPos = getRealPosition(getAdapterPosition());
                    Model model = dataset.get(realPos);
                    Uri uri = Uri.parse(model.imageUrl); // Path where you want to download file.
                    // The download is queued only when a callback is set and it reports
                    // permission; otherwise the callback is asked to request it, so the user must
                    // tap again after granting.
                    if(null != callback && callback.checkSelfStoragePermission()) {
                        // ah, we have permission
                        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);  // Tell on which network you want to download file.
                        request.setTitle("Image Download");  // Title for notification.
                        request.setDescription("Nitnem App");  // Description for notification.
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);  // This will show notification on top when downloading the file.
                        // Every download uses the same file name in the public Downloads
                        // directory.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "gurudwarahistoryApp.jpg"); // Storage directory path
                        request.setMimeType("*/*");
                        downloadManager.enqueue(request);
                        Toast.makeText(mContext,"ਤਸਵੀਰ ਡਾਊਨਲੋਡ ਹੋ ਰਹੀ ਹੈ...",Toast.LENGTH_SHORT).show();
                    } else{
                        callback.askForStoragePermission();
                    }
                }
            });

        }

        /**
         * Sends the image through an intent restricted to one fixed package and grants that app
         * read access to the content URI.
         */
        private void launchShareIntent(Uri contentUri){
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri,mContext.getContentResolver().getType(contentUri));
            shareIntent.setPackage("com.whatsapp");
            // The shared text is four string resources joined with no separator added.
            shareIntent.putExtra(Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.string)+mContext.getResources().getString(R.string.morephotos)+mContext.getResources().getString(R.string.string)+mContext.getResources().getString(R.string.applink));
            shareIntent.putExtra(Intent.EXTRA_STREAM,contentUri);
            // setType clears the data set above, so the image reaches the receiver only through
            // EXTRA_STREAM.
            shareIntent.setType(mContext.getContentResolver().getType(contentUri));
            mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.share_wallpaper_title)));
        }

        /**
         * Same as launchShareIntent but with no target package, so the chooser lists every app
         * that handles the send action.
         */
        private void launchShareIntent1(Uri contentUri) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            shareIntent.setDataAndType(contentUri, mContext.getContentResolver().getType(contentUri));

            shareIntent.putExtra(Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.string)+mContext.getResources().getString(R.string.morephotos)+mContext.getResources().getString(R.string.string)+mContext.getResources().getString(R.string.applink));

            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType(mContext.getContentResolver().getType(contentUri));
            mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.share_wallpaper_title)));
        }

        /**
         * Writes the bytes to images/image.png in the app cache, then builds a content URI for it
         * and starts the share.
         */
        class ShareTask extends AsyncTask<byte[], Void, File> {
            @Override
            protected File doInBackground(byte[]... bytes) {
                try {
                    File cacheDir=new File(mContext.getCacheDir(),"images");  // directory where you want to save your image temporarily
                    if(!cacheDir.exists())
                        cacheDir.mkdirs();
                    // Both tasks write the same path, so a later share replaces the file from an
                    // earlier one.
                    FileOutputStream fos=new FileOutputStream(cacheDir+"/image.png");
                    fos.write(bytes[0]);
                    fos.close();
                    // Returns the directory, not the file; onPostExecute rebuilds the file from it
                    // with the same name.
                    return cacheDir;
                }
                catch (IOException e) {
                    return null;
                }
            }
            @Override
            protected void onPostExecute(File result) {
                File newFile= new File(result, "image.png");  // Here image name should be same as above
                // The authority comes from a string resource and must match a FileProvider
                // declared for the app, or no URI can be made.
                Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(R.string.fileprovider), newFile);  // You have to add a Content provider in Manifest
                launchShareIntent(contentUri);  // initiate sharing intent
            }
        }
        /**
         * Same write as ShareTask; it differs only in handing the URI to launchShareIntent1.
         */
        class ShareTaskfacebook extends AsyncTask<byte[], Void, File> {
            @Override
            protected File doInBackground(byte[]... bytes) {
                try {
                    File cacheDir=new File(mContext.getCacheDir(),"images");  // directory where you want to save your image temporarily
                    if(!cacheDir.exists())
                        cacheDir.mkdirs();
                    FileOutputStream fos=new FileOutputStream(cacheDir+"/image.png");
                    fos.write(bytes[0]);
                    fos.close();
                    return cacheDir;
                }
                catch (IOException e) {
                    return null;
                }
            }
            @Override
            protected void onPostExecute(File result) {
                File newFile= new File(result, "image.png");  // Here image name should be same as above
                Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(R.string.fileprovider), newFile);  // You have to add a Content provider in Manifest
                launchShareIntent1(contentUri);  // initiate sharing intent
            }
        }


        /**
         * Only the tag and view count are shown; the title and subtitle views found in the
         * constructor are left as the layout sets them.
         */
        void showModel(Model model) {
            tagView.setText(model.tags);
            postViews.setText(model.postViews);
        }

    }
    /**
     * Must be called before the first download tap, since that handler calls the callback when it
     * is null.
     */
    public void setPermissionCallback(IPermissionCallback _callback) {
        callback = _callback;
    }
    public void onPermissionResult(Boolean _result) {
    }
}
