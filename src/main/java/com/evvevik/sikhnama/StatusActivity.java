package com.evvevik.sikhnama;

/**
 * The status images to share: the photo list of another category.
 */
public class StatusActivity extends PhotoActivity {
    {
        baseURL = "https://posts-site.example/wp-json/wp/v2/posts/?categories=5";
    }
}
