/*
 * Builds a hub screen whose toolbar, image slider and many tappable text views open other screens,
 * web pages, bundled HTML pages, the store listing or an email draft. Most of these taps are gated
 * by one shared interstitial ad held in mInterstitialAd. MobileAds is initialized first, its
 * callback then loads the ad, and a tap made while the ad is loaded shows it and navigates from
 * the ad's click or dismissal callback. On first creation getRetrofit fetches posts named by the
 * launching intent and opens a details screen for each post; slide 1 does the same for a fixed
 * post through getRetrofitA. The options menu toggles a popup panel, opens the store or shares a
 * text message.
 */
package com.evvevik.sikhnama;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every listener here is an anonymous class set up in onCreate, and these listeners share mutable
 * state only through mInterstitialAd and the popup and card views. Navigation targets are other
 * activities in the same package, given extras where a target needs them.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Popup panel that starts hidden; action_more in the options menu shows and hides it, and each
     * change also flips cardView the other way.
     */
    RelativeLayout tv;
    /**
     * Slider whose item indices 0 to 3 match the order in which slides are added in onCreate; the
     * click listener branches on those indices.
     */
    ImageSlider imageSlider;
    /**
     * The only interstitial ad. onAdLoaded sets it and onAdFailedToLoad clears it. Every ad-gated
     * listener clears it when it is used, and LoadAdmobInterstitialAd is called only once, from
     * the MobileAds initialization callback. So after one ad has been used, later gated taps
     * navigate straight away for as long as this activity instance lives.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Card whose visibility follows network state when the screen is created and whenever the
     * popup is closed; it is hidden while the popup is open.
     */
    CardView cardView;
    ScrollView scrollView;
    ImageButton settings;

    /**
     * Builds the whole screen in one pass. The steps are toolbar styling, the rating prompt, ad
     * initialization, the card shown according to connectivity, the slider, one click listener per
     * text view, and last the post fetch on first creation. The listeners only read
     * mInterstitialAd when they are tapped, so it does not matter whether the ad has loaded by the
     * time they are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or each lookup returns null
        // and the listener setup fails.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Once the toolbar is installed as the support action bar, the getSupportActionBar calls
        // below return a bar to style; before this call they could return null.
        setSupportActionBar(toolbar);
        // The logo is enabled and the title set to an empty string, so the bar shows no text
        // title.
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("");
        // Color.parseColor reads the string as #RRGGBB and throws IllegalArgumentException on a
        // malformed value, which would fail onCreate.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#ca4d04"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        ActionBar actionBar = getSupportActionBar();
        // Enables the up affordance, drawn with the gold drawable below. A tap on it is routed to
        // onSupportNavigateUp, which opens LiveActivity rather than going back.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.gold);
        imageSlider = findViewById(R.id.image_slider);
        cardView = findViewById(R.id.card_view);
        tv = findViewById(R.id.popup);
        // Hidden at start so that the first action_more tap takes the show branch of
        // onOptionsItemSelected.
        tv.setVisibility(View.GONE);
//-------------------------------RATE US--------------------------------------------------------------------------------------------------
        AppRate app = AppRate.with(this);
        // The install-days, launch-count and reminder-interval thresholds are each set to 3.
        app.setInstallDays(3);
        app.setLaunchTimes(3);
        app.setRemindInterval(3);
        // monitor records this launch, and the following check reads the updated counts, so these
        // two calls must stay in this order.
        app.monitor();
        // Shows the rating dialog only when the thresholds above are met; otherwise nothing
        // appears.
        AppRate.showRateDialogIfMeetsConditions(this);
//----------------------------MAIN ADS-----------------------------------------------------------------------------------------------------

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs one line per mediation adapter, giving its class name, description and
                // latency, to help diagnose adapter startup.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                // Start loading ads here...
                LoadAdmobInterstitialAd();
            }
        });
//--------------------------------------------------------------------------------------------------------------------------------------------

        if (isConnected()) {
            // Connectivity is checked only once here at creation. If the network changes later,
            // the card is updated only when the popup is closed through the menu.
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
        }
        // List order defines slide indices. Slide 0 opens photos, 1 runs getRetrofitA, 2 opens
        // HukamActivity and 3 opens ComviewActivity, so reordering these add calls changes where
        // each slide leads.
        List<SlideModel> slideModels = new ArrayList<>();
        slideModels.add(new SlideModel("https://www.app-site.example/app-images/first.png", null));
        slideModels.add(new SlideModel("https://www.app-site.example/app-images/itihas.png", null));
        slideModels.add(new SlideModel("https://www.app-site.example/app-images/hukamnama.png", null));
        slideModels.add(new SlideModel("https://www.app-site.example/app-images/community.png", null));
        // CENTER_CROP fills each slide's frame and crops whatever overflows, rather than
        // letterboxing the image.
        imageSlider.setImageList(slideModels, ScaleTypes.CENTER_CROP);
        // Receives the zero-based index of the tapped slide and dispatches to one of four ad-gated
        // destinations.
        imageSlider.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSelected(int i) {
                // Slide 0 leads to PhotoActivity, the same target as the photos and photosIcon
                // text views.
                if (i == 0) {

                    //----------------- MAIN ADS------------------------------------------------------------------------------------------
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                        // The callback is attached right after show, so it replaces any callback
                        // left by an earlier tap on this same ad object.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // The field is cleared before navigating, so any later tap takes
                                // the else branch and opens the target with no ad, and the
                                // dismissal that follows the click opens nothing more.
                                mInterstitialAd = null;
                                Intent intent = new Intent(MainActivity.this, PhotoActivity.class);
                                MainActivity.this.startActivity(intent);
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Plain dismissal without a click reaches this line with the field
                                // still set. The field is cleared and the target opened here, so
                                // exactly one navigation happens whether or not the user clicked
                                // the ad.
                                if (mInterstitialAd == null) return;
                                mInterstitialAd = null;
                                Intent intent = new Intent(MainActivity.this, PhotoActivity.class);
                                MainActivity.this.startActivity(intent);
                            }
                        });
                    } else {
                        // This path runs with no ad loaded, either because loading failed or
                        // because the ad has already been used, so the target opens at once.
                        Intent intent = new Intent(MainActivity.this, PhotoActivity.class);
                        MainActivity.this.startActivity(intent);
                    }
                } else if (i == 1) {

                    // Slide 1 does not start an activity directly. It runs the fixed-post fetch,
                    // which opens NotiDetails only once the response arrives.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                mInterstitialAd = null;
                                // Calling getRetrofitA on ad click, as on dismissal, means the
                                // request starts while the ad or the browser it opened may still
                                // be in front.
                                getRetrofitA();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (mInterstitialAd == null) return;
                                mInterstitialAd = null;
                                getRetrofitA();
                            }
                        });
                    } else {
                        getRetrofitA();
                    }
                } else if (i == 2) {

                    // Slide 2 leads to HukamActivity, the same target as the hukamnama text view
                    // and its icon.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                mInterstitialAd = null;
                                Intent intent = new Intent(MainActivity.this, HukamActivity.class);
                                MainActivity.this.startActivity(intent);
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (mInterstitialAd == null) return;
                                mInterstitialAd = null;
                                Intent intent = new Intent(MainActivity.this, HukamActivity.class);
                                MainActivity.this.startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(MainActivity.this, HukamActivity.class);
                        MainActivity.this.startActivity(intent);
                    }
                } else if (i == 3) {

                    // Slide 3 opens ComviewActivity with a URL and title as extras, the same pair
                    // the community text view passes.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                mInterstitialAd = null;
                                Intent intent = new Intent(MainActivity.this, ComviewActivity.class);
                                // ComviewActivity reads the page address from the "URL" extra and
                                // its heading from "Title"; both keys must match what that
                                // activity reads.
                                intent.putExtra("URL", "https://blog.app-site.example/activity/");
                                intent.putExtra("Title", "kimaUintI");
                                MainActivity.this.startActivity(intent);

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (mInterstitialAd == null) return;
                                mInterstitialAd = null;
                                Intent intent = new Intent(MainActivity.this, ComviewActivity.class);
                                intent.putExtra("URL", "https://blog.app-site.example/activity/");
                                intent.putExtra("Title", "kimaUintI");
                                MainActivity.this.startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(MainActivity.this, ComviewActivity.class);
                        intent.putExtra("URL", "https://blog.app-site.example/activity/");
                        intent.putExtra("Title", "kimaUintI");
                        MainActivity.this.startActivity(intent);
                    }
                } else {
                    // Indices other than 0 to 3 fall through to a toast naming the index. The four
                    // slides added above use indices 0 to 3.
                    Toast.makeText(MainActivity.this, "item" + i + "Selected", Toast.LENGTH_SHORT).show();
                }
            }
        });

//-----------------------------------------------------------------------------------------------------------------------------------------

        TextView punjabi = findViewById(R.id.punjabi);
        // The three language entries (Punjabi, Hindi, English) open their screens directly, with
        // no ad gating and no check of mInterstitialAd.
        punjabi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PunjabiActivity.class);
                startActivity(intent);
            }
        });
        TextView hindi = findViewById(R.id.hindi);
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HindiActivity.class);
                startActivity(intent);
            }
        });
        TextView english = findViewById(R.id.english);
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, EngActivity.class);
                startActivity(intent);
            }
        });
//-----------------------LIVE ADS-------------------------------------------------------------------------------------------------------------

        TextView mainLive = findViewById(R.id.mainlive);
        // Live entry, ad-gated like the slider. Its target is LiveActivity, which is also where
        // the toolbar's up button and the liveGurbani entry lead.
        mainLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, LiveActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, LiveActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, LiveActivity.class);
                    startActivity(intent);
                }
            }
        });

//-----------------------------SHABADS-----------------------------------------------------------------------------------------------------

        TextView shabadAudio = findViewById(R.id.shabadaudio);
        // Audio entry, gated by the same shared ad, and leading to ShabadActivity.
        shabadAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, ShabadActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, ShabadActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, ShabadActivity.class);
                    startActivity(intent);
                }
            }
        });

//------------------------HUKAMNAMA-----------------------------------------------------------------------------------------------------

        TextView hukamnama = findViewById(R.id.hukamnama);
        // Opens HukamActivity through the shared ad gate, matching slide 2 and the hukamnamaIcon
        // entry.
        hukamnama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, HukamActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, HukamActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, HukamActivity.class);
                    startActivity(intent);
                }
            }
        });

//-------------------------HINDIHUKAMAN-----------------------------------------------------------------------------------------------------

        TextView hindiHukamnama = findViewById(R.id.hindihukamnama);
        // Opens HindihukamActivity through the same ad gate; the only difference from the
        // hukamnama entry is the target class.
        hindiHukamnama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, HindihukamActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, HindihukamActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, HindihukamActivity.class);
                    startActivity(intent);
                }
                }

        });

//----------------------------------STATUS

        TextView status = findViewById(R.id.status);
        // Opens StatusActivity through the ad gate, the same target as statusIcon.
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, StatusActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, StatusActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, StatusActivity.class);
                    startActivity(intent);
                }
            }
        });

//-------------------------------PHOTO-----------------------------------------------------------------------------------------------------

        TextView photos = findViewById(R.id.photos);
        // Opens PhotoActivity through the ad gate, the same target as slide 0 and photosIcon.
        photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, PhotoActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, PhotoActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, PhotoActivity.class);
                    startActivity(intent);
                }
            }
        });

        TextView history = findViewById(R.id.history);
        // Opens WikiActivity through the ad gate; historyIcon leads to the same screen.
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, WikiActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, WikiActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, WikiActivity.class);
                    startActivity(intent);
                }
            }
        });

//---------------------------sikh details-----------------------------------------------------------------------------------------------------

        TextView nitnem = findViewById(R.id.nitnem);
        // The reference-page entries in this block open WebviewActivity directly, with no ad gate.
        // Each one passes an asset path and a title string exactly as written.
        nitnem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,WebviewActivity.class);
                intent.putExtra("URL","file:///android_asset/nitnem.html");
                // The title is passed through as a literal and shown by WebviewActivity; it is
                // kept exactly as written.
                intent.putExtra("Title","inqnym kI hY ?");
                MainActivity.this.startActivity(intent);
            }
        });
        // Same WebviewActivity pattern as nitnem, with a different bundled page and title.
        TextView baani = findViewById(R.id.baani);
        baani.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,WebviewActivity.class);
                intent.putExtra("URL","file:///android_asset/timebani.html");
                intent.putExtra("Title","bwxI pVHx dw smW");
                MainActivity.this.startActivity(intent);
            }
        });

        // Same bundled-page pattern; only the asset file and the title differ.
        TextView kkaar = findViewById(R.id.kkaar);
        kkaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,WebviewActivity.class);
                intent.putExtra("URL","file:///android_asset/kkaar.html");
                intent.putExtra("Title","pMj kkwr");
                MainActivity.this.startActivity(intent);
            }
        });

        // Same bundled-page pattern, opening another local HTML asset.
        TextView pyare = findViewById(R.id.pyare);
        pyare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,WebviewActivity.class);
                intent.putExtra("URL","file:///android_asset/pyare.html");
                intent.putExtra("Title","pMj ipAwry");
                MainActivity.this.startActivity(intent);
            }
        });

//---------------------------TAKHATS-----------------------------------------------------------------------------------------------------

        TextView takhat = findViewById(R.id.takhat);
        // Same bundled-page pattern. The URL and Title extra keys must match those read by
        // WebviewActivity.
        takhat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,WebviewActivity.class);
                intent.putExtra("URL","file:///android_asset/takhat.html");
                intent.putExtra("Title","pMj qKq");
                MainActivity.this.startActivity(intent);
            }
        });

        // Same bundled-page pattern for another local asset page.
        TextView tenGuru = findViewById(R.id.tenguru);
        tenGuru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,WebviewActivity.class);
                intent.putExtra("URL","file:///android_asset/guru.html");
                intent.putExtra("Title","10 gurUAW bwry jwxkwrI");
                MainActivity.this.startActivity(intent);
            }
        });

        // Same bundled-page pattern, the last in this group.
        TextView sahibzade = findViewById(R.id.sahibzade);
        sahibzade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,WebviewActivity.class);
                intent.putExtra("URL","file:///android_asset/sahibzade.html");
                intent.putExtra("Title","cwr swihbzwdy");
                MainActivity.this.startActivity(intent);
            }
        });

//--------------------------------------KIMA UNTIE------------------------------------------------------------------------------------------

        TextView community = findViewById(R.id.community);
        // Community entry. Through the ad gate it opens ComviewActivity with the same URL and
        // title extras as slide 3.
        community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, ComviewActivity.class);
                            intent.putExtra("URL", "https://blog.app-site.example/activity/");
                            intent.putExtra("Title", "kimaUintI");
                            MainActivity.this.startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, ComviewActivity.class);
                            intent.putExtra("URL", "https://blog.app-site.example/activity/");
                            intent.putExtra("Title", "kimaUintI");
                            MainActivity.this.startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, ComviewActivity.class);
                    intent.putExtra("URL", "https://blog.app-site.example/activity/");
                    intent.putExtra("Title", "kimaUintI");
                    MainActivity.this.startActivity(intent);
                }
            }
        });

//------------------------icon ads-----------------------------------------------------------------------------------------------------

        TextView statusIcon = findViewById(R.id.statusicon);
        // The icon entries from here on duplicate text entries above. Each one repeats the same ad
        // gate and the same target as its text twin, so a change to one copy should be made to
        // both.
        statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, StatusActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, StatusActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, StatusActivity.class);
                    startActivity(intent);
                }
            }
        });

        TextView photosIcon = findViewById(R.id.photosicon);
        // Icon twin of the photos entry, opening PhotoActivity.
        photosIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, PhotoActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, PhotoActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, PhotoActivity.class);
                    startActivity(intent);
                }
            }
        });

        TextView historyIcon = findViewById(R.id.historyicon);
        // Icon twin of the history entry, opening WikiActivity.
        historyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, WikiActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, WikiActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, WikiActivity.class);
                    startActivity(intent);
                }
            }
        });

        TextView liveGurbani = findViewById(R.id.livegurbani);
        // Live entry matching mainLive, also opening LiveActivity through the ad gate.
        liveGurbani.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, LiveActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, LiveActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, LiveActivity.class);
                    startActivity(intent);
                }
            }
        });

        TextView chat = findViewById(R.id.chat);
        // Chat entry. It opens ComviewActivity like the community entry, but with its own URL and
        // title extras.
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, ComviewActivity.class);
                            intent.putExtra("URL","https://blog.app-site.example/messages/");
                            intent.putExtra("Title","cYt");
                            MainActivity.this.startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, ComviewActivity.class);
                            intent.putExtra("URL","https://blog.app-site.example/messages/");
                            intent.putExtra("Title","cYt");
                            MainActivity.this.startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, ComviewActivity.class);
                            intent.putExtra("URL","https://blog.app-site.example/messages/");
                            intent.putExtra("Title","cYt");
                            MainActivity.this.startActivity(intent);
                }
            }
        });

        TextView hukamnamaIcon = findViewById(R.id.hukamnamaicon);
        // Icon twin of the hukamnama entry, opening HukamActivity.
        hukamnamaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, HukamActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (mInterstitialAd == null) return;
                            mInterstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, HukamActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, HukamActivity.class);
                    startActivity(intent);
                }
            }
        });

//----------------------ARROW---------------------------------------------------------------------------------------------------
        TextView privacy = findViewById(R.id.privacy);
        // Opens the bundled privacy page in WebviewActivity directly, without the ad gate.
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,WebviewActivity.class);
                intent.putExtra("URL","file:///android_asset/privacy.html");
                intent.putExtra("Title","pRweIvysI pwilsI");
                MainActivity.this.startActivity(intent);
            }
        });
        TextView rateUs = findViewById(R.id.rateus);
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
        TextView feedback = findViewById(R.id.feedback);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle
                // email. The recipient and subject come from the extras rather than from the URI.
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:"));
                // EXTRA_EMAIL expects an array of addresses, so a single recipient still goes in a
                // one-element String array.
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"admin@app-site.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "SikhNama Android Feedback");
                // As with the store link, a device with no email app throws
                // ActivityNotFoundException. That exception becomes a toast here.
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, " unable to find email app", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The post fetch runs last in onCreate, after every listener is attached, and only on the
        // first creation: a recreated screen has opened its post already.
        if (savedInstanceState == null) {
            getRetrofit();
        }

    }

    /**
     * onRestart runs only when this stopped activity returns to the foreground, for example after
     * a NotiDetails screen opened from a fetch is closed. It does not run on the first start.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The progress bar shown as a post's details screen opens is hidden on the way back.
        findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    /**
     * Its result reaches the user only through started activities. The call is queued, and for
     * each post in a non-null body the callback shows the progress bar and starts NotiDetails with
     * the post's content, title and link.
     */
    void getRetrofit() {

        // Runs on the first onCreate and reads the "PostID" extra from the launching intent. When
        // the extra is missing, getStringExtra returns null and Java string concatenation writes
        // the literal text "null" into the query. The same string serves as both the Retrofit base
        // URL and the getPostInfo argument.
        String url = "https://www.app-site.example/wp-json/wp/v2/posts/?include[]=" + getIntent().getStringExtra("PostID");
        // Gson converts the JSON array returned by the posts endpoint into List<WPPost>. Field
        // mapping depends on how WPPost and its nested types are declared.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Builds the interface implementation at runtime from RetrofitArrayApi's annotations.
        // getPostInfo is then called with the full URL.
        RetrofitArrayApi api = retrofit.create(RetrofitArrayApi.class);
        Log.d("BaseURL IS THIS", url);
        try {
            List<Model> postModelList = new ArrayList<>();
            // enqueue returns at once. The callback runs later, and on Android Retrofit delivers
            // it on the main thread, so the view and startActivity calls inside it are made on the
            // UI thread.
            api.getPostInfo(url).enqueue(new Callback<List<WPPost>>() {
                @Override
                public void onResponse(Call<List<WPPost>> call, Response<List<WPPost>> response) {
                    // Retrofit returns a null body for non-success HTTP codes, so an error status
                    // opens nothing and shows nothing.
                    if (response.body() != null) {

                        // Every post in the result list starts its own NotiDetails screen, so N
                        // posts open N screens stacked in list order. The progress bar is shown
                        // for each one, until onRestart hides it.
                        for (int i = 0; i < response.body().size(); i++) {
                            // The progress bar is looked up and shown once per post, so with
                            // several posts it is set visible repeatedly. onRestart hides it
                            // again.
                            View view = findViewById(R.id.progressBar);
                            view.setVisibility(View.VISIBLE);
                            String content = "";
                            // Each post's getContent, getTitle, getPostViews, getImages and
                            // getLink must return non-null values. A null among them throws inside
                            // this callback and stops the loop at that post.
                            String htmlAsString = response.body().get(i).getContent().getRendered().toString();
                            Spanned htmlAsSpanned = Html.fromHtml(htmlAsString);
                            // Html.fromHtml turns the HTML into styled text. The replace calls
                            // then strip any literal markup that survived, such as an escaped
                            // "[&hellip;]". This plain text goes in "Contentshare", while
                            // "Content" keeps the raw rendered HTML for the details screen.
                            content = String.valueOf(htmlAsSpanned).replace("<p>", "").replace("</p>", "").replace("[&hellip;]", "").replace("<br />", "\n");
                            // The title goes into the Model as plain text, while the Title extra
                            // below carries the raw rendered title HTML.
                            String postTitleHtmlToText = String.valueOf(Html.fromHtml(response.body().get(i).getTitle().getRendered()));
                            postModelList.add(new Model(postTitleHtmlToText, content, response.body().get(i).getPostViews().toString(), response.body().get(i).getImages().getMedium(), response.body().get(i).getContent().getRendered(), response.body().get(i).getLink(), ""));
                            Intent intent = new Intent(MainActivity.this, NotiDetails.class);
                            intent.putExtra("Contentshare", content);
                            intent.putExtra("Content", response.body().get(i).getContent().getRendered());
                            intent.putExtra("Title", response.body().get(i).getTitle().getRendered());
                            intent.putExtra("Link", response.body().get(i).getLink());
                            // The "Toolbar" value is "Notification" here and "History" in
                            // getRetrofitA; it lets NotiDetails tell the two sources apart.
                            intent.putExtra("Toolbar", "Notification");
                            MainActivity.this.startActivity(intent);
                        }


                    }
                }

                // Network and parsing failures end here with nothing shown to the user. This is
                // unlike getRetrofitA, which shows a toast.
                @Override
                public void onFailure(Call<List<WPPost>> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            // This catch covers only exceptions thrown while the call is built and queued.
            // Exceptions thrown later inside onResponse are not caught by this block.
            Log.d("tisha==>>", " " + e.getLocalizedMessage());
        }
    }

    /**
     * Same flow as getRetrofit, but with a fixed post id in both the base URL and the call
     * argument, with the "History" toolbar value, and with a toast when the request fails. It is
     * reached from slide 1, either directly or after the interstitial closes or is clicked.
     */
    void getRetrofitA() {

        // The base URL is the full request URL, query included. Retrofit accepts it because the
        // path part ends in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-site.example/wp-json/wp/v2/posts/?include[]=244")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayApi api = retrofit.create(RetrofitArrayApi.class);
        Log.d("BaseURL IS THIS", "https://www.app-site.example/wp-json/wp/v2/posts/?include[]=244");
        try {
            List<Model> postModelList = new ArrayList<>();
            // The same literal URL is passed as the call argument, so the request address does not
            // depend on any intent extra.
            api.getPostInfo("https://www.app-site.example/wp-json/wp/v2/posts/?include[]=244").enqueue(new Callback<List<WPPost>>() {
                @Override
                public void onResponse(Call<List<WPPost>> call, Response<List<WPPost>> response) {
                    // A null body, from a non-success status, ends the callback without a toast;
                    // only onFailure shows one.
                    if (response.body() != null) {

                        for (int i = 0; i < response.body().size(); i++) {
                            View view = findViewById(R.id.progressBar);
                            view.setVisibility(View.VISIBLE);
                            String content = "";
                            String htmlAsString = response.body().get(i).getContent().getRendered().toString();
                            Spanned htmlAsSpanned = Html.fromHtml(htmlAsString);
                            content = String.valueOf(htmlAsSpanned).replace("<p>", "").replace("</p>", "").replace("[&hellip;]", "").replace("<br />", "\n");
                            String postTitleHtmlToText = String.valueOf(Html.fromHtml(response.body().get(i).getTitle().getRendered()));
                            postModelList.add(new Model(postTitleHtmlToText, content, response.body().get(i).getPostViews().toString(), response.body().get(i).getImages().getMedium(), response.body().get(i).getContent().getRendered(), response.body().get(i).getLink(), ""));
                            Intent intent = new Intent(MainActivity.this, NotiDetails.class);
                            intent.putExtra("Contentshare", content);
                            intent.putExtra("Content", response.body().get(i).getContent().getRendered());
                            intent.putExtra("Title", response.body().get(i).getTitle().getRendered());
                            intent.putExtra("Link", response.body().get(i).getLink());
                            // "History" marks posts opened from slide 1, in contrast with
                            // "Notification" in getRetrofit.
                            intent.putExtra("Toolbar", "History");
                            MainActivity.this.startActivity(intent);
                        }


                    }
                }

                @Override
                public void onFailure(Call<List<WPPost>> call, Throwable t) {
                    // Shown when the request cannot be completed, for example when there is no
                    // connection or the response cannot be parsed.
                    Toast.makeText(MainActivity.this, "Post Loading Failed.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.d("tisha==>>", " " + e.getLocalizedMessage());
        }
    }
//------------------------------------------Ads------------------------------------------------------------------------------------------------

    private void LoadAdmobInterstitialAd() {
        // A default request with no custom targeting. The load that follows is asynchronous and
        // reports back through the callback.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource, so it can be changed without touching this
        // code. The callback stores the result in the shared field that every gated listener
        // reads.
        InterstitialAd.load(this,getResources().getString(R.string.admob_interstitial_id), adRequest,new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            // On failure the field stays null. Every gated tap then takes its direct-navigation
            // branch, and no retry is made in this class.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });
    }

//----------------------------------------------------------------------------------------------------------------------------------


    boolean isConnected() {
        // Queries the system connectivity service for the current default network.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no default network exists, which the null check
        // below handles.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Returns true only for a connected network; both a null network and a disconnected one
        // give false.
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * This handles a tap on the toolbar's up button, which was given the gold drawable in
     * onCreate.
     */
    @Override
    public boolean onSupportNavigateUp() {

        // Instead of going back, it always opens LiveActivity. The application context is used,
        // which works for starting an activity from here because this call is made while the
        // activity is in the foreground.
        Intent intent = new Intent(getApplicationContext(), LiveActivity.class);
        startActivity(intent);
        // Returning true tells the framework the up action is handled, so no default up navigation
        // follows.
        return true;
    }

    /**
     * Inflates the menu whose item ids onOptionsItemSelected checks. Returning true makes the menu
     * appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Handles the three menu ids; any other item is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // isShown is true only when the popup and all its ancestors are visible, so this branch
        // closes an open popup and the else branch opens a hidden one.
        if (id == R.id.action_more) {
            if (tv != null && tv.isShown()) {
                tv.setVisibility(View.GONE);
                // When the popup closes, the card's visibility ends up following current
                // connectivity; the check below sets it to VISIBLE or GONE.
                cardView.setVisibility(View.VISIBLE);
                if (isConnected()) {
                    cardView.setVisibility(View.VISIBLE);
                } else {
                    cardView.setVisibility(View.GONE);
                }

            } else {
                // Opening the popup always hides the card, whatever the network state.
                tv.setVisibility(View.VISIBLE);
                cardView.setVisibility(View.GONE);
            }
            return true;
        } else if (id == R.id.action_rate) {

            // Same store link as the rateUs entry, built from this package's name.
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                // Without a store app the exception becomes a toast, and the item still counts as
                // handled.
                Toast.makeText(MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
            }
            return true;

        } else if (id == R.id.action_share) {

            // Builds a plain-text ACTION_SEND intent, which the system resolves to the apps that
            // can receive shared text.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // A fixed Unicode-escaped message with the app's share link appended; the link is the
            // only part that changes the destination of the message.
            String text = "\u0a35\u0a3e\u0a39\u0a3f\u0a17\u0a41\u0a30\u0a42 \u0a1c\u0a40 \u0a07\u0a70\u0a38\u0a1f\u0a3e\u0a32 \u0a15\u0a30\u0a4b \u0a07\u0a39 \u0a36\u0a3e\u0a28\u0a26\u0a3e\u0a30 '\u0a38\u0a3f\u0a71\u0a16 \u0a28\u0a3e\u0a2e\u0a3e' \u0a10\u0a71\u0a2a : " + "https://share.app-site.example/app";
            share.putExtra(Intent.EXTRA_TEXT, text);
            // The text/plain type is what lets messaging and social apps offer to receive the
            // share.
            share.setType("text/plain");
            // The intent is started directly rather than through Intent.createChooser, so the
            // system's default resolution decides which app or picker appears.
            startActivity(share);
            return true;
        }
        // Unhandled ids, such as the home button when the framework routes it here, fall through
        // to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
