/*
 * Wraps a paged list: data holds an int count and the current ListEntity rows. ListEntity is the
 * only part that can be built or changed in code, through its constructors and setters. It
 * implements Parcelable so a row can travel between screens inside an Intent. Writing and reading
 * the parcel use the same four strings in the same order: id, title, content, thumb.
 */
package com.welmenix.goodflowerred.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Hot house list (appfind/gethothouse). ListEntity travels as the "entity" extra.
 */
public class HouseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int count;
        private List<ListEntity> list;

        public int getCount() {
            return count;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity implements Parcelable {

            private String id;
            private String title;
            private String content;
            private String thumb;

            /**
             * Builds a row with only id and title, leaving content and thumb null. Those nulls
             * survive a parcel round trip because Parcel.writeString and readString carry null.
             */
            public ListEntity(String id, String title) {
                this.id = id;
                this.title = title;
            }

            public ListEntity(String id, String title, String content, String thumb) {
                this.id = id;
                this.title = title;
                this.content = content;
                this.thumb = thumb;
            }

            /**
             * Must read in exactly the order writeToParcel writes; swapping two reads would
             * silently put, for example, the title into id.
             */
            protected ListEntity(Parcel in) {
                id = in.readString();
                title = in.readString();
                content = in.readString();
                thumb = in.readString();
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(title);
                dest.writeString(content);
                dest.writeString(thumb);
            }

            /**
             * Android looks up this public static field by name when it recreates a row from a
             * parcel, for example through getParcelableExtra.
             */
            public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
                @Override
                public ListEntity createFromParcel(Parcel source) {
                    return new ListEntity(source);
                }

                @Override
                public ListEntity[] newArray(int size) {
                    return new ListEntity[size];
                }
            };
        }
    }
}
