/*
 * A plain bean describing one reviewed product. Each of its five String fields has a getter and a
 * setter, so the review screen can fill an entry in steps. The filled entries are then serialized
 * as the elements of the proinfo array that apporder/orderSendComment receives.
 */
package com.welmenix.goodflowerred.entity;

/**
 * One product's review as sent in the proinfo JSON array of apporder/orderSendComment.
 */
public class EvaluateBean {

    private String proid;
    private String attrid1;
    private String attrid2;
    private String content;
    private String photo;

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public String getAttrid1() {
        return attrid1;
    }

    public void setAttrid1(String attrid1) {
        this.attrid1 = attrid1;
    }

    public String getAttrid2() {
        return attrid2;
    }

    public void setAttrid2(String attrid2) {
        this.attrid2 = attrid2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
