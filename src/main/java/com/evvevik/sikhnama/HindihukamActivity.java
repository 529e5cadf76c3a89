package com.evvevik.sikhnama;

/**
 * The Hindi hukamnama posts: the hukamnama list of another category.
 */
public class HindihukamActivity extends HukamActivity {
    {
        baseURL = "https://sikhnama.com/wp-json/wp/v2/posts/?categories=7";
    }
}
