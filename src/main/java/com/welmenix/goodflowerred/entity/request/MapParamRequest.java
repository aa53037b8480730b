package com.welmenix.goodflowerred.entity.request;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Request whose fields are sent as a form map. Subclasses put their fields into params in
 * putParams; params() rebuilds the map from the current field values on every call.
 */
public abstract class MapParamRequest {
    protected Map<String, Object> params = new HashMap<>();

    protected abstract void putParams();

    public Map<String, Object> params() {
        params.clear();
        putParams();
        // Retrofit's @FieldMap rejects null values, so a field left null is simply not sent.
        params.values().removeAll(Collections.singleton(null));
        return params;
    }
}
