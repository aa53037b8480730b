package com.welmenix.goodflowerred;

/**
 * Comment counts of a product (all / with pictures), sent from the detail screen to its comment tab.
 */
public class EvaluateEvent {

    private String allNumber;
    private String imgNumber;

    public EvaluateEvent() {
    }

    public EvaluateEvent(String allNumber, String imgNumber) {
        this.allNumber = allNumber;
        this.imgNumber = imgNumber;
    }

    public String getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(String allNumber) {
        this.allNumber = allNumber;
    }

    public String getImgNumber() {
        return imgNumber;
    }

    public void setImgNumber(String imgNumber) {
        this.imgNumber = imgNumber;
    }
}
