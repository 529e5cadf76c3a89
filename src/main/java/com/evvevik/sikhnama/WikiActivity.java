package com.evvevik.sikhnama;

import java.util.ArrayList;

/**
 * The history posts, whose rows open WikiDetails.
 */
public class WikiActivity extends HukamActivity {
    {
        baseURL = "https://wiki-source.example/wp-json/wp/v2/posts/?categories=4";
        adapter = new WikiAdapter(new ArrayList<>());
    }
}
