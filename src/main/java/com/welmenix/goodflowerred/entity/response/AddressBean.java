/*
 * Decoded reply of the member's address list. data holds one DataEntity per address, and each
 * entry is Parcelable so a selected address can be handed whole to another screen. Code reading
 * data needs a null check, because the empty bean leaves it unset.
 */
package com.welmenix.goodflowerred.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The member's delivery addresses. data is null for the empty bean used when nothing came back.
 */
public class AddressBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One address; is_default "1" marks the default. Parcelable so it can travel as the "entity"
     * extra.
     */
    public static class DataEntity implements Parcelable {

        private String id;
        private String username;
        private String tel;
        private String province;
        private String city;
        private String province_name;
        private String city_name;
        private String addr;
        private String is_default;

        /**
         * Reads the nine strings in exactly the order writeToParcel writes them: id, username,
         * tel, province, city, province_name, city_name, addr, is_default. A new field must be
         * added at the same position in both methods, or every later field shifts by one and, for
         * example, city_name would arrive as addr.
         */
        protected DataEntity(Parcel in) {
            id = in.readString();
            username = in.readString();
            tel = in.readString();
            province = in.readString();
            city = in.readString();
            province_name = in.readString();
            city_name = in.readString();
            addr = in.readString();
            is_default = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(username);
            dest.writeString(tel);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(province_name);
            dest.writeString(city_name);
            dest.writeString(addr);
            dest.writeString(is_default);
        }

        /**
         * Returns 0 because the entity holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this static CREATOR by name when it rebuilds the "entity" extra. newArray
         * also lets typed arrays of addresses be restored.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel in) {
                return new DataEntity(in);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getTel() {
            return tel;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getAddr() {
            return addr;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
