/*
 * Carries an uploaded review photo's server id and its local path. It implements Parcelable so
 * single photos or lists of them can be put into an Intent or Bundle and rebuilt on the other
 * side.
 */
package com.welmenix.goodflowerred.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded review photo: id is the server's photo id, url the local path that was picked.
 */
public class PhotoBean implements Parcelable {

    private String id;
    private String url;

    public PhotoBean(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the Parcel constructor below: id first, then url.
        // Swapping the order on only one side would silently exchange the two strings.
        dest.writeString(this.id);
        dest.writeString(this.url);
    }

    protected PhotoBean(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling. createFromParcel
     * delegates to the protected Parcel constructor, and newArray lets typed arrays be rebuilt.
     */
    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
