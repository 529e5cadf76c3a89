/*
 * Shows one post that a list row handed over, then fills a related-posts list below it and runs
 * ads around it. onCreate reads the Model from the Intent bundle, puts its title and image in
 * views and its HTML content in a WebView, and points the shared AppConstant.yourURL at the post
 * feed before getRetrofit fetches it into a HukamnamaAdapter. Ads start only once MobileAds
 * initialization completes, which loads three banners and one interstitial. The scheduler created
 * in onStart offers that interstitial on a timer, and the isVisible flag from onStart and onStop
 * gates it. Each share button sends the post's text to one fixed app package.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.gms.ads.interstitial.InterstitialAd;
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

public class HukamDetails extends AppCompatActivity{

	/**
	 * Static, so it is shared by every instance; each response overwrites it with the body, which
	 * may be null.
	 */
	public static List<WPPost> mListPost;
	public String baseURL = "https://sikhnama.com/wp-json/wp/v2/posts/?categories=6";
	/**
	 * Built during construction with baseURL; getRetrofit passes the full request URL to
	 * getPostInfo.
	 */
	Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build();
	RetrofitArrayApi service = retrofit.create(RetrofitArrayApi.class);

	private LinearLayoutManager mLayoutManager;
	private HukamnamaAdapter adapter;
	private RecyclerView mRvRelated;
	private ScheduledExecutorService scheduler;
	/**
	 * Written by onStart and onStop, and read only in the task the scheduler posts to the UI
	 * thread.
	 */
	private boolean isVisible;
	/**
	 * Stays null until the load callback succeeds, and is set back to null on a failed load and on
	 * Up navigation, which turns the scheduled show into a log line.
	 */
	private InterstitialAd mInterstitialAd;

	ImageView imageView;
	private ImageView msharetwitter ,mSharebutton1, mSharefb1, mshareinsta,msharemess,comments;
	TextView title;
	WebView webView;
	/**
	 * Field initializers run at construction, so this reads AppConstant.yourURL before onCreate
	 * rewrites it.
	 */
	String yourURl = AppConstant.yourURL.replace(baseURL, "");
	final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hukamdetails);

		mRvRelated = findViewById(R.id.rvRelated);
		mLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mRvRelated.setLayoutManager(mLayoutManager);
		adapter = new HukamnamaAdapter(new ArrayList<>());
		mRvRelated.setAdapter(adapter);



		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.backbutton);


		// Same keys that HukamnamaAdapter's row click writes: the Model sits under "my_key" inside
		// the "my_bundle" extra.
		Bundle bundle = getIntent().getBundleExtra("my_bundle");
		final Model model = bundle.getParcelable("my_key");
		// The share listeners below also read model, and a tap does nothing without one.
		if (model != null) {
			Log.d("tisha==>>", "Title = " + model.content);
			Log.d("tisha==>>", "Link = " + model.link +"#respond");

			title = findViewById(R.id.title);
			imageView = findViewById(R.id.post_img);

			// Html.fromHtml turns the rendered title's entities and tags into display text for
			// both the view and the action bar.
			title.setText(Html.fromHtml(model.title()));
			getSupportActionBar().setTitle(Html.fromHtml(model.title()));
			Glide.with(this)
					.load(model.imageUrl)
					.dontAnimate()
					.placeholder(R.drawable.hukamnamabg)
					.into(imageView);

			String mimeType = "text/html";
			String encoding = "utf-8";

			String content = model.content.toString();

			WebView postWebView = findViewById(R.id.postwebview);

			postWebView.getSettings().setJavaScriptEnabled(true);
			// The style prefix keeps images and iframes within the screen width and justifies the
			// body text.
			String text = "<style>body{width:100%;margin:0; text-align: justify;}img {max-width:100%;height:auto;} iframe{width:100%;}</style>" + content;
			String text1 ;
			try {
				// URLEncoder writes spaces as '+', which loadData would not read as a space, so
				// each one becomes %20; e.g. "text-align: justify" is sent as
				// "text-align%3A%20justify".
				text1 = URLEncoder.encode(text, encoding).replaceAll("\\+", "%20");
				postWebView.loadData(text1, mimeType, encoding);
			} catch (UnsupportedEncodingException e) {
				// The checked exception must be caught; if it happens, the WebView is left empty.
				Log.e("webview", "", e);
			}
		}

		// Must come before getRetrofit, which reads this value, and it asks the feed for 7 posts
		// at a time.
		AppConstant.yourURL = baseURL + "&per_page=7";
		getRetrofit();

		// Initialization is asynchronous, so no ad request is made until the callback below runs.
		MobileAds.initialize(
				this,
				new OnInitializationCompleteListener() {
					@Override
					public void onInitializationComplete(InitializationStatus initializationStatus) {
						Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
						for (String adapterClass : statusMap.keySet()) {
							AdapterStatus status = statusMap.get(adapterClass);
							Log.d("MyApp", String.format(
									"Adapter name: %s, Description: %s, Latency: %d",
									adapterClass, status.getDescription(), status.getLatency()));
						}

						// Start loading ads here...
						LoadAdmobads();
					}
				});

		mSharebutton1 = findViewById(R.id.sharewhats1);
		mSharefb1 = findViewById(R.id.sharefb1);
		mshareinsta = findViewById(R.id.shareinsta);
		msharemess = findViewById(R.id.sharemess);
		msharetwitter = findViewById(R.id.sharetwitter);

		mSharebutton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (model == null) return;

				// The text goes into the query of the app's URL scheme, so Uri.encode escapes it.
				// It joins the title and content as plain text with two string resources, and a
				// missing handler ends in a toast.
				Uri uri = Uri.parse("whatsapp://send?text="+ Uri.encode(Html.fromHtml(model.title.toString())+ "\n" + Html.fromHtml(model.content.toString())+" "+ context.getResources().getString(R.string.morehukamnama)+" "+context.getResources().getString(R.string.applink)));
				try {
					Intent waIntent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(waIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
				}
			}
		});

		mSharefb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (model == null) return;

				String shareBody = Html.fromHtml(model.title.toString()) + "\n" + model.link.toString() + "  .... " + context.getResources().getString(R.string.morehukamnama)+" "+context.getResources().getString(R.string.applink);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				// setPackage limits the Intent to that one app; if it is absent, startActivity
				// throws ActivityNotFoundException, which the catch turns into a toast.
				shareIntent.setPackage("com.facebook.katana");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				try {
					context.startActivity(shareIntent);
				}
				catch (ActivityNotFoundException e) {
					Toast.makeText(context, "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		mshareinsta.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (model == null) return;

				String shareBody = Html.fromHtml(model.title.toString()) + "\n" + Html.fromHtml(model.content.toString()) + "  .... " + context.getResources().getString(R.string.morehukamnama)+" "+context.getResources().getString(R.string.applink);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.setPackage("com.instagram.android");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				try {
					context.startActivity(shareIntent);
				}
				catch (ActivityNotFoundException e) {
					Toast.makeText(context, "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		msharemess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (model == null) return;

				String shareBody = Html.fromHtml(model.title.toString()) + "\n" + Html.fromHtml(model.content.toString()) + "  .... " + context.getResources().getString(R.string.morehukamnama)+" "+context.getResources().getString(R.string.applink);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.setPackage("com.facebook.orca");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				try {
					context.startActivity(shareIntent);
				}
				catch (ActivityNotFoundException e) {
					Toast.makeText(context, "Messenger have not been installed.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		msharetwitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (model == null) return;

				String shareBody = Html.fromHtml(model.title.toString()) + "\n" + model.link.toString() + "  .... " + context.getResources().getString(R.string.morehukamnama)+" "+context.getResources().getString(R.string.applink);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.setPackage("com.twitter.android");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				try {
					context.startActivity(shareIntent);
				}
				catch (ActivityNotFoundException e) {
					Toast.makeText(context, "Twitter have not been installed.", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * Each banner is loaded with its own request, and the interstitial reuses the first banner's
	 * request. The loaded interstitial is only stored here; the scheduled task in onStart shows
	 * it.
	 */
	private void LoadAdmobads() {
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		AdView mAdView1 = findViewById(R.id.adView1);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView1.loadAd(adRequest1);

		AdView mAdView2 = findViewById(R.id.adView2);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView2.loadAd(adRequest2);

		InterstitialAd.load(this,getResources().getString(R.string.admob_interstitial_id), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						mInterstitialAd = null;
					}
				});

	}

	@Override
	protected void onStart() {
		super.onStart();
		isVisible = true;

		// onStart runs again each time the screen comes back, and the null check keeps it to one
		// schedule. The first run comes 120 s after the first start, then one every 1000 s.
		if (scheduler == null) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(
					new Runnable() {
						@Override
						public void run() {
							// The executor's thread only posts the work, and showing the ad and
							// reading the fields happen on the main thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (isVisible && mInterstitialAd != null) {
										mInterstitialAd.show(HukamDetails.this);
									} else {
										Log.d("TAG", "The interstitial ad wasn't ready yet.");
									}
								}
							});
						}
					},
					120, 1000, TimeUnit.SECONDS);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only the flag changes and the schedule keeps firing; a run while the screen is stopped
		// just logs.
		isVisible = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any further runs of the scheduled task when the activity goes.
		scheduler.shutdown();
	}


	/**
	 * Requests the related-posts list and appends it to the adapter. On failure the callback only
	 * logs, so the list stays as it was.
	 */
	void getRetrofit() {
		try {
			// Collects every mapped post so the adapter gets a single append at the end.
			List<Model> models = new ArrayList<>();
			Call<List<WPPost>> call = service.getPostInfo(AppConstant.yourURL);
			call.enqueue(new Callback<List<WPPost>>() {
				@Override
				public void onResponse(Call<List<WPPost>> call, Response<List<WPPost>> response) {
					Log.d("==>>", " response " + String.valueOf(response.body()));
					if (response.body() != null && !response.body().isEmpty()) {
						String url = response.body().get(0).getLink();
						Log.d("==>>", " Link " + url);
					}
					// Set before the null check, so a response with no body leaves mListPost null.
					mListPost = response.body();
					if (response.body() != null) {

						for (int i = 0; i < response.body().size(); i++) {
							Log.d("==>>", " title " + response.body().get(i).getTitle().getRendered() + " " + response.body().get(i).getId());

							String mSplitData;
							// The excerpt is turned into plain text first; the replace calls then
							// strip tags if they survive as literal text, and the bracketed ellipsis
							// that the "[&hellip;]" entity became.
							mSplitData = String.valueOf(Html.fromHtml(response.body().get(i).getExcerpt().getRendered().toString()));
							mSplitData = mSplitData.replace("<p>", "");
							mSplitData = mSplitData.replace("</p>", "");
							mSplitData = mSplitData.replace("[\u2026]", "");

							// Each post becomes a Model: decoded title, cleaned excerpt as
							// subtitle, view count, medium image, raw content HTML, link and an
							// empty last field.
							models.add(new Model(String.valueOf(Html.fromHtml(response.body().get(i).getTitle().getRendered())),
									mSplitData,
									response.body().get(i).getPostViews().toString(),
									response.body().get(i).getImages().getMedium(),
									response.body().get(i).getContent().getRendered(),
									response.body().get(i).getLink(),
									""));
						}
						// With the adapter still empty, this first batch takes its
						// notifyDataSetChanged branch.
						adapter.addItemsToList(models);

					}
				}

				@Override
				public void onFailure(Call<List<WPPost>> call, Throwable t) {
					Log.d("tisha==>>", " " + t.getLocalizedMessage());
				}
			});
		} catch (Exception e) {
			// Catches only errors thrown while building or queuing the call; network and parsing
			// errors arrive in onFailure.
			Log.d("tisha==>>", " " + e.getLocalizedMessage());
		}
	}

	@Override
	public boolean onSupportNavigateUp(){
		finish();
		// Runs after finish(), so a scheduled run that comes before teardown skips the show.
		mInterstitialAd = null;
		return super.onSupportNavigateUp();
	}

}
