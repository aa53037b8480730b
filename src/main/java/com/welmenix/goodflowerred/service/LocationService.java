package com.welmenix.goodflowerred.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu LocationClient for the whole app (App.locationService). Screens register a listener,
 * pick an option and start; fixes go to every registered listener until stop().
 */
public class LocationService {

	private final Object lock = new Object();
	private LocationClient client;
	private LocationClientOption defaultOption;
	private LocationClientOption customOption;

	public LocationService(Context context) {
		synchronized (lock) {
			client = new LocationClient(context);
			client.setLocOption(getDefaultLocationClientOption());
		}
	}

	/** A null listener is ignored and gives false. */
	public boolean registerListener(BDAbstractLocationListener listener) {
		if (listener == null) {
			return false;
		}
		client.registerLocationListener(listener);
		return true;
	}

	public void unregisterListener(BDAbstractLocationListener listener) {
		if (listener != null) {
			client.unRegisterLocationListener(listener);
		}
	}

	/**
	 * Stops a running client before the option changes (start it again to use the option). The
	 * option becomes the one getOption() returns. A null option is ignored and gives false.
	 */
	public boolean setLocationOption(LocationClientOption option) {
		if (option == null) {
			return false;
		}
		if (client.isStarted()) {
			client.stop();
		}
		customOption = option;
		client.setLocOption(option);
		return true;
	}

	/** High accuracy, Baidu lat/lng (bd09ll), one fix every 3 s, with the address. */
	public LocationClientOption getDefaultLocationClientOption() {
		if (defaultOption == null) {
			defaultOption = new LocationClientOption();
			defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			defaultOption.setCoorType(Utils.CoorType_BD09LL);
			defaultOption.setScanSpan(3000);
			defaultOption.setIsNeedAddress(true);
			defaultOption.setOpenGps(true);
		}
		return defaultOption;
	}

	/** The option last given to setLocationOption, or a new plain option before that. */
	public LocationClientOption getOption() {
		if (customOption == null) {
			customOption = new LocationClientOption();
		}
		return customOption;
	}

	public void start() {
		synchronized (lock) {
			if (!client.isStarted()) {
				client.start();
			}
		}
	}

	public void stop() {
		synchronized (lock) {
			if (client.isStarted()) {
				client.stop();
			}
		}
	}
}
