/*
 * Carries a post's seven display strings and writes them to a Parcel and back, so a post can
 * travel between screens.
 */
package com.evvevik.sikhnama;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One post as the lists and details screens show it. Parcelable, so the adapters can hand it to
 * the details screens in a Bundle under "my_key".
 */
public class Model implements Parcelable {
    public String title, subTitle, postViews, imageUrl, content, link, tags;

    public Model(String title, String subTitle, String postViews, String imageUrl, String content, String link, String tags) {
        this.title = title;
        this.subTitle = subTitle;
        this.postViews = postViews;
        this.imageUrl = imageUrl;
        this.content = content;
        this.link = link;
        this.tags = tags;
    }

    /**
     * Reads the strings in the order writeToParcel writes them; changing either order alone shifts
     * every later field.
     */
    protected Model(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String title() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: title, subTitle, postViews, imageUrl, content, link, tags, the same as the
        // constructor's parameters.
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(postViews);
        dest.writeString(imageUrl);
        dest.writeString(content);
        dest.writeString(link);
        dest.writeString(tags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is set.
        return 0;
    }

    /**
     * The platform finds this static field by name to rebuild Model objects from a Parcel.
     */
    public static final Creator<Model> CREATOR = new Creator<Model>() {
        @Override
        public Model createFromParcel(Parcel in) {
            return new Model(in);
        }

        @Override
        public Model[] newArray(int size) {
            return new Model[size];
        }
    };
}
