/*
 * Shows one post passed in through the launching intent and, below it, a list of related posts
 * fetched over the network. onCreate fills the title, the image and a JavaScript-enabled web view
 * from the passed Model. It then points the shared AppConstant.yourURL at a randomized seven-post
 * query, and getRetrofit fetches that query asynchronously and hands the converted Models to the
 * adapter. Once the ads SDK finishes initializing, banner ads and an interstitial are loaded, and
 * a scheduler started in onStart shows the interstitial from time to time, gated by a visibility
 * flag that onStart and onStop toggle. Share buttons send the post's title and link to specific
 * apps.
 */
package com.evvevik.sikhnama;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WikiDetails extends AppCompatActivity {
    private RecyclerView mRvRelated;
    private LinearLayoutManager mLayoutManager;
    private WikiAdapter adapter;
    ImageView imageView;
    TextView title;
    WebView webView ;
    /**
     * Holds the raw posts from the latest response; being static, it is shared by every instance
     * and replaced, possibly with null, on each response.
     */
    public static List<WPPost> mListPost;
    /**
     * Query base for related posts; onCreate appends ordering and page size to it before the
     * request is made.
     */
    public String baseURL = "https://wiki-source.example/wp-json/wp/v2/posts/?categories=4";
    /**
     * Built at construction time from baseURL, so the Retrofit instance and the service below
     * exist before onCreate runs.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(baseURL)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    RetrofitArrayApi service = retrofit.create(RetrofitArrayApi.class);
    String yourURl = AppConstant.yourURL.replace(baseURL,"");

    private ImageView mSharebutton1;
    private ImageView mSharefb1;
    private ImageView mshareinsta;
    private ImageView msharemess;
    private ImageView msharetwitter;
    private ImageView comments;

    /**
     * Set only by the load callbacks; the scheduled task shows it only when non-null, and
     * navigating up clears it.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    /**
     * Created once per instance in onStart and kept across stop and start, so repeated onStart
     * calls do not stack schedules.
     */
    private ScheduledExecutorService scheduler;
    /**
     * True between onStart and onStop; read on the UI thread by the scheduled task so no ad is
     * shown while the screen is hidden.
     */
    private boolean isVisible;
    /**
     * Alias for the activity used inside the click listeners, where this refers to the listener
     * object.
     */
    final Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hukamdetails);
        mRvRelated = findViewById(R.id.rvRelated);
        mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRvRelated.setLayoutManager(mLayoutManager);
        // The list starts empty; getRetrofit adds the fetched items when its response arrives.
        adapter = new WikiAdapter(new ArrayList<Model>());
        mRvRelated.setAdapter(adapter);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backbutton);



        // The launching intent must carry a bundle under "my_bundle"; only the Model inside it
        // under "my_key" may be absent.
        Bundle bundle = getIntent().getBundleExtra("my_bundle");
        final Model model = bundle.getParcelable("my_key");

        // With no Model, the title, image and web view are left unfilled, and the share buttons
        // below do nothing.
        if (model != null) {
            Log.d("wiki==>>", "Title = " + model.content);

            title = findViewById(R.id.title);

            imageView = findViewById(R.id.post_img);

            title.setText(Html.fromHtml(model.title()));
            getSupportActionBar().setTitle(Html.fromHtml(model.title()));
            Glide.with(this)
                .load(model.imageUrl)
                .dontAnimate().
                    placeholder(R.drawable.icon)
                .into(imageView);

            String content = model.content.toString();
            WebView mWebView = findViewById(R.id.postwebview);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // The inline style makes the body span the view and scales images and iframes down to
            // its width, so wide media does not force horizontal scrolling.
            String summary = "<style>body{width:100%;margin:0; text-align: justify;}img {max-width:100%;height:auto;} iframe{width:100%;}</style>" + content;
            try {
                // URLEncoder uses form encoding, where spaces become "+" and a literal plus
                // becomes "%2B", so replacing "+" touches only spaces: "a b+c" becomes "a+b%2Bc"
                // and then "a%20b%2Bc", which loadData decodes back to the original text.
                mWebView.loadData(URLEncoder.encode(summary, "utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");
            } catch (UnsupportedEncodingException e) {
                Log.e("webview", "", e);
            }
        }

        // Must run before getRetrofit, which reads this shared value as its request path: the base
        // query plus random ordering and a page size of seven, so each visit can list a different
        // set of up to seven posts.
        AppConstant.yourURL = this.baseURL + "&orderby=rand&per_page=7";

        getRetrofit();
        // Ads are requested only from this completion callback, so nothing loads before the SDK is
        // ready; the loop just logs each adapter's state and latency.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String,AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                LoadAdmobads();

            }
        });



        mSharebutton1 = findViewById(R.id.sharewhats1);
        mSharefb1 = findViewById(R.id.sharefb1);
        mshareinsta= findViewById(R.id.shareinsta);
        msharemess= findViewById(R.id.sharemess);
        msharetwitter= findViewById(R.id.sharetwitter);

        // Opens a URI scheme with ACTION_VIEW rather than a share intent; the text is title,
        // newline, link, a blank line, then the promo string and app link, all percent-encoded by
        // Uri.encode.
        mSharebutton1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (model == null) return;
                Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(model.title.toString() + "\n" + model.link.toString()
                        + "\n\n" + context.getResources().getString(R.string.morehistory) + " "
                        + context.getResources().getString(R.string.applink)));
                try {
                    Intent share = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(share);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WikiDetails.this.getApplicationContext(), "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
                }
            }

        });

        // Unlike the other buttons, title and link are joined with no separator: title "A" and
        // link "L" give "AL  .... " followed by the promo string and app link.
        mSharefb1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (model == null) return;
                String sharedText=model.title.toString()+model.link.toString()+"  .... "+context.getResources().getString(R.string.morehistory)+" "+context.getResources().getString(R.string.applink);
                Intent sharingIntent1 = new Intent(Intent.ACTION_SEND);
                sharingIntent1.setType("text/plain");
                // setPackage limits the intent to one app, so if that app is absent, startActivity
                // throws ActivityNotFoundException and the toast shows instead of a chooser.
                sharingIntent1.setPackage("com.facebook.katana");
                sharingIntent1.putExtra(Intent.EXTRA_TEXT, sharedText);

                try
                {
                    context.startActivity(sharingIntent1);
                }
                catch (android.content.ActivityNotFoundException ex)
                {
                    Toast.makeText(context, "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Sends title, blank line, link, blank line, promo string and app link as plain text to a
        // single package.
        mshareinsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model == null) return;
                String sharedTexttwit=model.title.toString()+"\n\n"+model.link.toString()+"\n\n"+ context.getResources().getString(R.string.morehistory)+" "+context.getResources().getString(R.string.applink);
                Intent sharingIntent1 = new Intent(Intent.ACTION_SEND);

                sharingIntent1.setType("text/plain");
                sharingIntent1.setPackage("com.instagram.android");
                sharingIntent1.putExtra(Intent.EXTRA_TEXT, sharedTexttwit);
                try
                {
                    context.startActivity(sharingIntent1);
                }
                catch (android.content.ActivityNotFoundException ex)
                {
                    Toast.makeText(context, "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same text layout as the previous button; only the target package and the toast differ.
        msharemess.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (model == null) return;
                String message=model.title.toString()+"\n\n"+model.link.toString()+"\n\n"+ context.getResources().getString(R.string.morehistory)+" "+context.getResources().getString(R.string.applink);
                Intent iMessage = new Intent(Intent.ACTION_SEND);
                iMessage.setType("text/plain");
                iMessage.setPackage("com.facebook.orca");
                iMessage.putExtra(Intent.EXTRA_TEXT, message);
                try
                {
                    context.startActivity(iMessage);
                }
                catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(context, "Messenger have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same text layout again, limited to yet another package.
        msharetwitter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (model == null) return;
                String sharedTexttwit = model.title.toString() + "\n\n" + model.link.toString() + "\n\n" + context.getResources().getString(R.string.morehistory) + " " + context.getResources().getString(R.string.applink);
                Intent sharingIntent1 = new Intent(Intent.ACTION_SEND);
                sharingIntent1.setType("text/plain");
                sharingIntent1.setPackage("com.twitter.android");
                sharingIntent1.putExtra(Intent.EXTRA_TEXT, sharedTexttwit);
                try {
                    context.startActivity(sharingIntent1);
                }
                catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(context, "Twitter have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Loads three banner views from the hukamdetails layout, each with its own request, and starts
     * an interstitial load that reuses the first request.
     */
    private void LoadAdmobads ()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView1 = findViewById(R.id.adView);
        adView1.loadAd(adRequest);

        AdRequest adRequest1 = new AdRequest.Builder().build();
        final AdView adView2 = findViewById(R.id.adView1);
        adView2.loadAd(adRequest1);

        AdRequest adRequest2 = new AdRequest.Builder().build();
        final AdView adView3 = findViewById(R.id.adView2);
        adView3.loadAd(adRequest2);

        // The load is asynchronous; until onAdLoaded fires, mInterstitialAd keeps its prior value
        // and the scheduled task only logs.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this,this.getResources().getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing on failure means the scheduled task logs instead of showing an
                        // earlier ad.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
        // The null check keeps one scheduler per instance even though onStart runs on every return
        // to the foreground.
        if (scheduler == null) {
            // Shows the interstitial after two minutes, then every 1000 seconds
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // Ticks run on the executor's own thread, so the show call is posted to the UI thread,
            // where isVisible and mInterstitialAd are checked together.
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isVisible && mInterstitialAd != null) {
                                mInterstitialAd.show(WikiDetails.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }
                    });
                }
            }, 2 *60 , 1000, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The scheduler keeps ticking while stopped; this flag alone keeps the ad from showing, so
        // each tick then only logs.
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks so the executor's thread can end along with the activity.
        scheduler.shutdown();
    }

    /**
     * Fetches posts asynchronously from the path in AppConstant.yourURL and converts each into a
     * Model for the related list; the outer catch covers only failures while building or enqueuing
     * the call, since request errors arrive in onFailure.
     */
    void getRetrofit() {

        try {
            final List<Model> models = new ArrayList<Model>();
            Call<List<WPPost>> call = service.getPostInfo(AppConstant.yourURL);
            call.enqueue(new Callback<List<WPPost>>() {
                @Override
                public void onResponse(Call<List<WPPost>> call, Response<List<WPPost>> response) {
                    Log.d("==>>", " response " + response.body());
                    // Assigned before the null check, so a response without a body leaves
                    // mListPost null and adds nothing to the list.
                    mListPost = response.body();
                    if (response.body() != null) {
                        for (int i = 0; i < response.body().size(); i++) {
                            Log.d("==>>", " title " + response.body().get(i).getTitle().getRendered()+" "+response.body().get(i).getId());
                            // The excerpt is rendered from HTML to plain text, and any leftover
                            // paragraph tags and the bracketed ellipsis that the "[&hellip;]" marker
                            // became are stripped.
                            String content = String.valueOf(Html.fromHtml(response.body().get(i).getExcerpt().getRendered().toString())).replace("<p>", "").replace("</p>", "").replace("[\u2026]", "");
                            // The tag list's toString gives a bracketed form such as "[3, 7]",
                            // which the replace calls reduce to "3, 7".
                            String tags = response.body().get(i).getTags().toString();
                            tags = tags.replace("[", "").replace("]", "");

                            // Arguments in order: plain-text title, cleaned excerpt, view count as
                            // text, medium image URL, raw HTML body, link and tags.
                            models.add(new Model(String.valueOf(Html.fromHtml(response.body().get(i).getTitle().getRendered())), content, response.body().get(i).getPostViews().toString(), response.body().get(i).getImages().getMedium(), response.body().get(i).getContent().getRendered(),  response.body().get(i).getLink(), tags));

                        }
                        // Items are handed over in one batch after the loop, so the list updates
                        // once per response.
                        adapter.addItemsToList(models);
                    }
                }

                @Override
                public void onFailure(Call<List<WPPost>> call, Throwable t) {
                    // Request or conversion failures only log, and the related list stays empty.
                    Log.d("wiki==>>", " " + t.getLocalizedMessage());
                }
            });
        } catch (Exception e) {
            Log.d("wiki==>>", " " + e.getLocalizedMessage());
        }

    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        mInterstitialAd=null;
        return super.onSupportNavigateUp();
    }


}
