/*
 * Holds the category tree as a list of first-level DataEntity items, each with id, title and a
 * list of SecondEntity children. Only SecondEntity is Parcelable and constructible in code, so a
 * single second-level category, not the whole tree, can be put in an Intent. Its parcel form is
 * three strings written and read in the order id, photo, title.
 */
package com.welmenix.goodflowerred.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Goods categories: each first-level category holds its second-level categories.
 */
public class TypeBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String title;
        private List<SecondEntity> second;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Null when a first-level item has no second array in the reply; guard before iterating.
         */
        public List<SecondEntity> getSecond() {
            return second;
        }

        /**
         * A second-level category; passed to the goods list screens as the "entity" extra.
         */
        public static class SecondEntity implements Parcelable {
            private String id;
            private String photo;
            private String title;

            public SecondEntity(String id, String photo, String title) {
                this.id = id;
                this.photo = photo;
                this.title = title;
            }

            /**
             * Reads must mirror the order in writeToParcel exactly; swapping photo and title would
             * show the image address as the name.
             */
            protected SecondEntity(Parcel in) {
                id = in.readString();
                photo = in.readString();
                title = in.readString();
            }

            public String getId() {
                return id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getTitle() {
                return title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(photo);
                dest.writeString(title);
            }

            /**
             * Android finds this public static field by name to rebuild a SecondEntity from a
             * parcel.
             */
            public static final Creator<SecondEntity> CREATOR = new Creator<SecondEntity>() {
                @Override
                public SecondEntity createFromParcel(Parcel in) {
                    return new SecondEntity(in);
                }

                @Override
                public SecondEntity[] newArray(int size) {
                    return new SecondEntity[size];
                }
            };
        }
    }
}
