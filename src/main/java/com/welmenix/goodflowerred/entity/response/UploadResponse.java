package com.welmenix.goodflowerred.entity.response;

/**
 * data of upload/photo (not encrypted): res is the id of the stored photo.
 */
public class UploadResponse {

    private String res;

    public String getRes() {
        return res;
    }
}
