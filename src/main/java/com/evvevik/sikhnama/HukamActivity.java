/*
 * Shows a paged list of posts from a posts REST endpoint, six per page. onCreate installs the
 * adapter from createAdapter and a scroll listener, then asks for page 1; each later page is
 * requested when a downward scroll reaches the list's end. getRetrofit builds the page URL, stores
 * it in AppConstant.yourURL and enqueues the call, and the callback turns each WPPost into a Model
 * for addItemsToList. The loading and lastPage flags, shared by the listener and the callback,
 * keep one request at a time and stop paging after an empty page.
 */
package com.evvevik.sikhnama;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The hukamnama posts, a page at a time: the next page loads when the list is scrolled to its
 * end. The other post lists extend this one and change its URL or adapter.
 */
public class HukamActivity extends AppCompatActivity {
    /**
     * Already carries a query string, so getRetrofit appends its parameters with "&"; subclass
     * initializer blocks replace it before onCreate runs.
     */
    public String baseURL = "https://sikhnama.com/wp-json/wp/v2/posts/?categories=6";
    /**
     * One-based; raised before each later request and lowered again if that request fails.
     */
    int page = 1;
    /**
     * True from getRetrofit until its callback ends, so scrolling cannot start a second request
     * meanwhile.
     */
    boolean loading;
    /**
     * Set once a page comes back empty or without a body and never cleared, which ends paging for
     * this screen.
     */
    boolean lastPage;
    HukamnamaAdapter adapter = new HukamnamaAdapter(new ArrayList<>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backbutton);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(createAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a scroll by the user past the last row asks for the next page.
                if (dy > 0 && !loading && !lastPage && !recyclerView.canScrollVertically(1)) {
                    showHideProgress(true);
                    // Raised before the call so getRetrofit builds the next page's URL; onFailure
                    // undoes it.
                    page++;
                    getRetrofit();
                }
            }
        });
        // Page 1 is requested without the progress row, which is why the callback hides that row
        // only for later pages.
        getRetrofit();
    }

    RecyclerView.Adapter<?> createAdapter() {
        return adapter;
    }

    void showHideProgress(boolean show) {
        adapter.showHideProgress(show);
    }

    void addItemsToList(List<Model> models) {
        adapter.addItemsToList(models);
    }

    void getRetrofit() {
        loading = true;
        // With category 6 and page 2 this gives "...posts/?categories=6&per_page=6&page=2".
        AppConstant.yourURL = baseURL + "&per_page=6&page=" + page;
        // getPostInfo takes the full URL through @Url, so the request goes to AppConstant.yourURL
        // and this base only satisfies the builder.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build();
        RetrofitArrayApi service = retrofit.create(RetrofitArrayApi.class);
        service.getPostInfo(AppConstant.yourURL).enqueue(new Callback<List<WPPost>>() {
            @Override
            public void onResponse(Call<List<WPPost>> call, Response<List<WPPost>> response) {
                if (page > 1) {
                    showHideProgress(false);
                }
                List<WPPost> posts = response.body();
                // Retrofit gives a null body for an unsuccessful status, so that ends paging just
                // as an empty list does.
                if (posts == null || posts.isEmpty()) {
                    lastPage = true;
                } else {
                    List<Model> models = new ArrayList<>();
                    for (WPPost post : posts) {
                        // fromHtml turns the rendered excerpt into plain text; the replacements
                        // then drop leftover paragraph tags and the bracketed ellipsis.
                        String excerpt = String.valueOf(Html.fromHtml(post.getExcerpt().getRendered())).replace("<p>", "").replace("</p>", "").replace("[\u2026]", "");
                        // A tag list such as [12, 15] becomes "12, 15".
                        String tags = post.getTags().toString().replace("[", "").replace("]", "");
                        models.add(new Model(String.valueOf(Html.fromHtml(post.getTitle().getRendered())), excerpt, post.getPostViews().toString(), post.getImages().getMedium(), post.getContent().getRendered(), post.getLink(), tags));
                    }
                    addItemsToList(models);
                }
                loading = false;
            }

            @Override
            public void onFailure(Call<List<WPPost>> call, Throwable t) {
                Log.d("tisha==>>", " " + t.getLocalizedMessage());
                if (page > 1) {
                    showHideProgress(false);
                    // Steps back so the next scroll asks for the same page again: a failed page 3
                    // leaves page at 2.
                    page--;
                }
                loading = false;
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
