/*
 * Holds coordinate-type strings for the map SDK and a shared, writable five-entry weight array
 * whose slot order is given by its trailing comment.
 */
package com.welmenix.goodflowerred.service;

public class Utils {

	// 百度经纬度坐标系 (GCJ-02)与百度坐标系 (BD-09)
	public static final String CoorType_GCJ02 = "gcj02";      //国测局加密经纬度坐标，又名火星坐标，适用于国内地图服务
	public static final String CoorType_BD09LL = "bd09ll";    //百度加密经纬度坐标，适用于百度地图服务
	public static final String CoorType_BD09MC = "bd09";      //百度加密墨卡托坐标

	/*********************
	 * 鹰眼服务
	 *********************/
	public static float[] EARTH_WEIGHT = new float[] { 0.1f, 0.2f, 0.4f, 0.6f,
			0.8f }; // 速度，海拔，精度，纠偏，角度权重
}
