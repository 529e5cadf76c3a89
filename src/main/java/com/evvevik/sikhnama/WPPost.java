/*
 * Gson fills these private fields from one post's JSON by matching field names, and HukamActivity
 * reads them through the getters to build a Model; a boxed Integer stays null when its key is
 * absent.
 */
package com.evvevik.sikhnama;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Gson shape of one post of the posts REST API.
 */
public class WPPost {
    private Integer id;
    private String link;
    /**
     * Title, content and excerpt are JSON objects whose text sits under "rendered".
     */
    private Rendered title;
    private Rendered content;
    private Rendered excerpt;
    private List<Integer> tags;
    /**
     * Maps the JSON key "post_views" onto the camel-case field.
     */
    @SerializedName("post_views")
    private Integer postViews;
    /**
     * Of the images object, only the "medium" URL is read.
     */
    private Images images;

    public Integer getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public Rendered getTitle() {
        return title;
    }

    public Rendered getContent() {
        return content;
    }

    public Rendered getExcerpt() {
        return excerpt;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public Integer getPostViews() {
        return postViews;
    }

    public Images getImages() {
        return images;
    }

    public static class Rendered {
        private String rendered;

        public String getRendered() {
            return rendered;
        }
    }

    public static class Images {
        private String medium;

        public String getMedium() {
            return medium;
        }
    }
}
