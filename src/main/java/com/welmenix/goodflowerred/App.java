package com.welmenix.goodflowerred;

import android.app.Application;
import android.content.Context;

import com.welmenix.goodflowerred.service.LocationService;

/**
 * The application: keeps the application context for code without one at hand, and the
 * location service shared by the screens that locate the user.
 */
public class App extends Application {
    private static Context sContext;

    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        locationService = new LocationService(getApplicationContext());
    }

    public static Context getAppContext() {
        return sContext;
    }
}
