package com.evvevik.sikhnama;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The posts request; the caller gives the whole URL, query included.
 */
public interface RetrofitArrayApi {
    @GET
    Call<List<WPPost>> getPostInfo(@Url String url);
}
