/*
 * Shows one post passed in by the list screen, its title, image and HTML body, and below it a list
 * of related posts fetched over the network. onCreate reads the Model from the intent bundle,
 * fills the views, then points the shared AppConstant.yourURL at a random five-post query and
 * calls getRetrofit. Its asynchronous callback turns each returned WPPost into a Model and hands
 * the batch to the related-list adapter.
 */
package com.evvevik.sikhnama;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PhotoDetails extends AppCompatActivity {
    public String baseURL = "https://posts-site.example/wp-json/wp/v2/posts/?categories=3" ;
    /**
     * Field initializers run when the activity is constructed, before onCreate, so the Retrofit
     * client exists by the time getRetrofit runs.
     */
    Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build();
    RetrofitArrayApi service = retrofit.create(RetrofitArrayApi.class);
    final Context context = this;

    TextView title;
    ImageView imageView;
    WebView webView;

    private WikiAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRvRelated;

    String yourURl = AppConstant.yourURL.replace(baseURL, "");

    /**
     * Static, so it keeps the last response body after this activity finishes and is replaced on
     * each response.
     */
    public static List<WPPost> mListPost=null;


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hukamdetails);


        /*RelatedPosts*/
        mRvRelated=findViewById(R.id.rvRelated);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvRelated.setLayoutManager(mLayoutManager);

        List<Model> mList=new ArrayList<>();

        // Starts empty; rows arrive only when the fetch in getRetrofit succeeds.
        adapter = new WikiAdapter(mList);

        mRvRelated.setAdapter(adapter);

        /*RelatedPosts*/

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.backbutton);


        Bundle args = getIntent().getBundleExtra("my_bundle");
        // Reads the same keys PhotoAdapter writes when a row is tapped.
        Model model = args.getParcelable("my_key");


        // With no model the detail views stay as inflated, but the related posts are still
        // fetched.
        if(model != null ){
        Log.d("tisha==>>", "Title = " +model.content);

        title = findViewById(R.id.title);
        imageView = findViewById(R.id.post_img);
        title.setText(Html.fromHtml(model.title()));
        Glide
                .with(this)
                .load(model.imageUrl)
                .dontAnimate()
                .placeholder(R.drawable.icon)
                .into(imageView);
        String text = model.content.toString();

            WebView webView = findViewById(R.id.postwebview);
            webView.getSettings().setJavaScriptEnabled(true);
            String bodyText = "<style>body{width:100%;margin:0; text-align: justify;}img {max-width:100%;height:auto;} iframe{width:100%;}</style>" + text;
            try {
                // URLEncoder turns spaces into '+', which the WebView would show literally, so
                // they are changed to %20 before loading.
                webView.loadData(URLEncoder.encode(bodyText, "utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");
            } catch (UnsupportedEncodingException e) {
                Log.e("webview", "", e);
            }

        }

        // AppConstant.yourURL is a shared static, so this new query string is what any other
        // reader of it sees afterward.
        AppConstant.yourURL = baseURL+ "&orderby=rand&per_page=5";
        getRetrofit();
    }

    void getRetrofit(){
        try {
            final List<Model> mList = new ArrayList<Model>();
            service.getPostInfo(AppConstant.yourURL).enqueue(new Callback<List<WPPost>>() {
                @Override
                public void onResponse(Call<List<WPPost>> call, Response<List<WPPost>> mResponse) {
                    Log.d("==>>", " response " + mResponse.body());
                    mListPost = mResponse.body();
                    if (mResponse.body() != null) {
                        for(int i=0; i < mResponse.body().size(); i++){
                            Log.d( "==>>"," title "+ mResponse.body().get(i).getTitle().getRendered()+" "+mResponse.body().get(i).getId());
                            // The rendered excerpt is turned from HTML into plain text, then any
                            // leftover paragraph tags and the "[…]" marker are removed.
                            String excerpt = String.valueOf(Html.fromHtml(mResponse.body().get(i).getExcerpt().getRendered().toString())).replace("<p>", "").replace("</p>", "").replace("[\u2026]","");
                            // The tag list's string form loses its brackets, so [12, 40] becomes
                            // "12, 40".
                            String tags = mResponse.body().get(i).getTags().toString().replace("[", "").replace("]", "");
                            mList.add(new Model(String.valueOf(Html.fromHtml(mResponse.body().get(i).getTitle().getRendered())),excerpt,mResponse.body().get(i).getPostViews().toString(), mResponse.body().get(i).getImages().getMedium(),mResponse.body().get(i).getContent().getRendered(),mResponse.body().get(i).getLink(), tags));

                        }
                        // Called only when the body is not null, so an empty body adds nothing and
                        // a failed parse leaves the list untouched.
                        adapter.addItemsToList(mList);

                    }

                }

                // Failures are only logged, so the related list stays empty.
                @Override
                public void onFailure(Call<List<WPPost>> call, Throwable t) {
                    Log.d("tisha==>>", " " + t.getLocalizedMessage());
                }

            });

        } catch (Exception e){
            Log.d("tisha==>>", " "+e.getLocalizedMessage());
        }

    }

    @Override
    public boolean onSupportNavigateUp() {

        // Closes this screen before the default handling runs.
        finish();


        return super.onSupportNavigateUp();
    }

}
