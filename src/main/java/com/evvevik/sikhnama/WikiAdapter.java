package com.evvevik.sikhnama;

import java.util.List;

/**
 * The history posts list: the rows of HukamnamaAdapter, each opening WikiDetails.
 */
public class WikiAdapter extends HukamnamaAdapter {

    public WikiAdapter(List<Model> dataset) {
        super(dataset);
        detailsActivity = WikiDetails.class;
    }
}
