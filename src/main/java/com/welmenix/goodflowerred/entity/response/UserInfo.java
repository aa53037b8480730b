/*
 * Carries one member's profile as nine string fields inside a data wrapper, read only through
 * getters. Values that look numeric, such as integral, gender or birthday, stay text here, so any
 * caller that counts, compares or formats them must parse them itself and handle an empty or
 * malformed string.
 */
package com.welmenix.goodflowerred.entity.response;

/**
 * The signed-in member's profile (login, dynamic login and userinfo). title is the phone number.
 */
public class UserInfo {

    /**
     * Stays null when nothing has filled it, and getData hands back this same object rather than a
     * copy.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String title;
        private String nickname;
        private String pic_head;
        /**
         * Kept as plain text like the other fields; nothing in this class validates or refreshes
         * it.
         */
        private String token;
        private String integral;
        private String gender;
        private String birthday;
        private String colnuumber;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic_head() {
            return pic_head;
        }

        public String getToken() {
            return token;
        }

        public String getIntegral() {
            return integral;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getColnuumber() {
            return colnuumber;
        }
    }
}
