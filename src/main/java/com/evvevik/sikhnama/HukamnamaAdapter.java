package com.evvevik.sikhnama;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Post list adapter: positions 4, 8, 12... get banner ads, and rows whose title is "progress" show
 * a loading spinner.
 */
public class HukamnamaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    AdView adview;
    private Context mContext;
    private List<Model> dataset;
    /**
     * View type values: data 0, ad 1, progress 2; they must stay distinct.
     */
    int total_types;
    int viewTypeData=0;
    int viewTypeProgress =2;
    private static final int AD = 1;
    private static final int LIST_AD_DELTA = 4;
    /**
     * The screen a row opens; WikiAdapter sets its own.
     */
    Class<?> detailsActivity = HukamDetails.class;


    public HukamnamaAdapter(List<Model> dataset) {
        this.dataset = dataset;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Get the context from the parent
        mContext = parent.getContext();

        // Each ad holder builds its own AdView and starts loading at once; the adview field keeps
        // only the latest one.
        if (viewType == AD) {
            adview = new AdView(mContext);
            adview.setAdSize(AdSize.LARGE_BANNER);
            adview.setAdUnitId(mContext.getResources().getString(R.string.banner_ad_unit_id));

            float scale = mContext.getResources().getDisplayMetrics().density;
            // LARGE_BANNER is 100 dp tall, so at density 2.0 the row is 200 px high.
            int marginB = Math.round(AdSize.LARGE_BANNER.getHeight() * scale);

            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    marginB);

            adview.setLayoutParams(layoutParams);
            AdRequest adRequest = new AdRequest.Builder().build();

            adview.loadAd(adRequest);

            return new Holder(adview);
        } else if (viewType == viewTypeData) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_list, parent, false);
            return new MyDataHolder(view);
        } else { // viewTypeProgress
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new MyProgressHolder(view);
        }
    }

    /**
     * Removes index 0 size times, then sends one range notification for all of their rows, ad
     * slots included.
     */
    public void clearApplications() {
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The dataset lookup also runs for ad positions, using the index from getRealPosition.
        Model model = dataset.get(getRealPosition(position));

        if (holder instanceof MyDataHolder) {
            ((MyDataHolder) holder).showModel(model);
        }
    }


    @Override
    public int getItemCount() {

        // Each ad slot adds a row: slots come before items 4, 7, 10 and so on, so n items fill
        // n + (n - 2) / 3 rows (the division truncates, so fewer than five items get no slot).
        return dataset.size() + (dataset.size() - 2) / (LIST_AD_DELTA - 1);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = viewTypeData;

        // Position 0 is never an ad.
        if (position > 0 && position % LIST_AD_DELTA == 0) {
            viewType = AD;
            return viewType;
        } else {

            // The loading row is marked only by its title, so any item titled exactly "progress"
            // is also drawn as a spinner.
            if (dataset.get(getRealPosition(position)).title.equals("progress")) {
                viewType = viewTypeProgress;
                return viewType;
            } else {
                viewType = viewTypeData;
            }

        }
        return viewType;

    }


    // Maps an adapter position to a dataset index, skipping the inserted ad slots.
    private int getRealPosition(int position) {
        // E.g. position 5 gives 5 - 1 = 4, position 9 gives 9 - 2 = 7, and ad slot 4 gives 3.
        return position - (position / LIST_AD_DELTA);
    }


    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View v) {
            super(v);
        }
    }


    class MyDataHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subTitleView;
        TextView postViews;
        ImageView imageView;
        CardView rootView;

        public MyDataHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.title);
            subTitleView = view.findViewById(R.id.subtitle);
            postViews = view.findViewById(R.id.postview);
            imageView = view.findViewById(R.id.Icon);
            rootView = view.findViewById(R.id.recycler_item_root_view);
            rootView.setOnClickListener(view1 -> {
                // A row tapped while it is removed or animated has no position to map.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Bundle bundle = new Bundle();
                // Uses the same keys HukamDetails reads.
                bundle.putParcelable("my_key", dataset.get(getRealPosition(getAdapterPosition())));
                Intent intent = new Intent(mContext, detailsActivity);
                intent.putExtra("my_bundle", bundle);
                mContext.startActivity(intent);
            });
        }

        void showModel(Model model) {
            titleView.setText(model.title);
            subTitleView.setText(model.subTitle);
            postViews.setText(model.postViews);
        }
    }

    // - Progress Holder------------------------------- //
    static class MyProgressHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;


        public MyProgressHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressbar);
        }

        void show() {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true appends the sentinel row; false removes whatever item is last, so it should follow a
     * true. On an empty list, remove(-1) throws. The rows that change are the last ones: the
     * sentinel and any ad slot before it.
     */
    void showHideProgress(boolean loadMoreItem) {
        int count = getItemCount();
        if (loadMoreItem) {
            dataset.add(new Model("progress", "", "", "", "", "",""));
            notifyItemRangeInserted(count, getItemCount() - count);
        } else {
            Log.d("tisha==>>", "Size before removal = " + dataset.size());
            dataset.remove(dataset.size()-1);
            // After removal, getItemCount() is the first of the rows that went.
            notifyItemRangeRemoved(getItemCount(), count - getItemCount());
            Log.d("tisha==>>", "Size after removal = " + dataset.size());
        }
    }



    void addItemsToList(List<Model> ls) {
        if (dataset.isEmpty()) {
            dataset.addAll(ls);
            // On the first load the whole list is refreshed; later loads notify only the new
            // range.
            notifyDataSetChanged();
            Log.d("tisha==>>", "First time List size = " + dataset.size());
        } else {
            int idx = getItemCount() - 1;

            Log.d("tisha==>>", "Old list size = " + dataset.size() + "Last Item position= " + idx);
            dataset.addAll(ls);
            Log.d("tisha==>>", "Update List size = " + dataset.size());

            // E.g. 7 old items fill rows 0 to 7, so idx is 7, and 7 new items with their 3 ad slots
            // are announced at positions 8 to 17.
            notifyItemRangeInserted(idx + 1, getItemCount() - idx - 1);

        }
    }

}
