/*
 * Holds a list of categories, each an id and a display title kept as strings; the class only
 * exposes getters, so every value comes from whatever fills the fields from outside.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * The categories of appfind/ecology_type and apponline/get_typelist.
 */
public class TypeResponse {

    /**
     * Null until something assigns it, since no method here does, so callers check it before
     * iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
