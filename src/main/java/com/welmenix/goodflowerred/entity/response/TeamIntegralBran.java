/*
 * Models a nested payload: a DataEntity holding one String link, three int counters and a String
 * total. The types only store and return values, with no checks.
 */
package com.welmenix.goodflowerred.entity.response;

public class TeamIntegralBran {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Kept as a plain String and returned unchanged.
         */
        private String regurl;
        private int couldinvite;
        private int teamnumber;
        private int totalintegral;
        /**
         * totalperson is a String while teamnumber and totalintegral are ints, so arithmetic on it
         * needs parsing first. The int fields read 0 when never set.
         */
        private String totalperson;

        public String getRegurl() {
            return regurl;
        }

        public void setRegurl(String regurl) {
            this.regurl = regurl;
        }

        public int getCouldinvite() {
            return couldinvite;
        }

        public void setCouldinvite(int couldinvite) {
            this.couldinvite = couldinvite;
        }

        public int getTeamnumber() {
            return teamnumber;
        }

        public void setTeamnumber(int teamnumber) {
            this.teamnumber = teamnumber;
        }

        public int getTotalintegral() {
            return totalintegral;
        }

        public void setTotalintegral(int totalintegral) {
            this.totalintegral = totalintegral;
        }

        public String getTotalperson() {
            return totalperson;
        }

        public void setTotalperson(String totalperson) {
            this.totalperson = totalperson;
        }
    }
}
