/*
 * A flat record of one advert with the same strings as a home banner entry minus the title; it has
 * only getters, so every field is set when the reply is parsed and no setter changes it later.
 */
package com.welmenix.goodflowerred.entity.response;

/**
 * One advert of the home find-advert list (an element of HomeFind.data).
 */
public class HomeFindBanner {

    private String id;
    private String photo;
    private String type;
    private String pid;
    private String infotitle;
    private String is_video;
    private String link;

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getType() {
        return type;
    }

    public String getPid() {
        return pid;
    }

    public String getInfotitle() {
        return infotitle;
    }

    public String getIs_video() {
        return is_video;
    }

    public String getLink() {
        return link;
    }
}
