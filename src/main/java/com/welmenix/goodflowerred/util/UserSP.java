/*
 * Keeps the logged-in user's fields in preferences through SPUtil under fixed key strings; every
 * getter casts the stored value to String and returns "" when the key is absent. The first-launch
 * flag lives on its own in the "guide" preferences file. save copies the server's UserInfo data in
 * one pass.
 */
package com.welmenix.goodflowerred.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmenix.goodflowerred.entity.response.UserInfo;

public class UserSP {

	/**
	 * Public, non-final key names: reassigning one moves where every read and write for that field
	 * goes.
	 */
	public static String id="ID";
	public static String phone="PHONE";
	public static String nickname="NICKNAME";
	public static String token = "TOKEN";
	public static String pic_head="PICHEAD";
	public static String integral="INTEGRAL";
	public static String gender="GENDER";
	public static String birthday= "BIRTHDAY";
	public static String colnuumber= "COLNUMBER";
	public static String ordernum= "ORDERNUM";

	public static String isFirst="isFirst";

	/**
	 * Returns true until setFirst has been called once.
	 */
	public static boolean getFirst(Context context){
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences sp=context.getSharedPreferences("guide", 0);
		return sp.getBoolean(isFirst, true);
	}
	public static void setFirst(Context context){
		SharedPreferences sp=context.getSharedPreferences("guide", 0);
		SharedPreferences.Editor edit=sp.edit();
		edit.putBoolean(isFirst, false);
		// apply writes to disk asynchronously; the in-memory value changes at once.
		edit.apply();
	}

	public static String getToken(Context context) {
		return (String) SPUtil.get(context, token, "");
	}

	public static void setToken(Context context, String s) {
		SPUtil.put(context, token, s);
	}

	public static void setNickname(Context context, String s) {
		SPUtil.put(context, nickname, s);
	}

	public static void setPhone(Context context, String s) {
		SPUtil.put(context, phone, s);
	}


	public static void setGender(Context context, String s) {
		SPUtil.put(context, gender, s);
	}
	public static void setBirthday(Context context, String s) {
		SPUtil.put(context, birthday, s);
	}



	/**
	 * getData() is read for each field, so null data throws NullPointerException on the first put.
	 */
	public static void save(Context context,UserInfo userInfo){
		SPUtil.put(context, id,  userInfo.getData().getId());
		// The phone key is filled from getTitle(), not from a field named phone.
		SPUtil.put(context, phone,  userInfo.getData().getTitle());
		SPUtil.put(context, nickname,  userInfo.getData().getNickname());
		SPUtil.put(context, pic_head,  userInfo.getData().getPic_head());
		SPUtil.put(context, token,  userInfo.getData().getToken());
		SPUtil.put(context, integral,  userInfo.getData().getIntegral());
		SPUtil.put(context, gender,  userInfo.getData().getGender());
		SPUtil.put(context, birthday,  userInfo.getData().getBirthday());
		// The ordernum key is not written here, so its stored value survives a new save.
		SPUtil.put(context, colnuumber,  userInfo.getData().getColnuumber());


	}

	public static String getId(Context context) {
		// The cast assumes SPUtil stored the id as a String.
		return (String) SPUtil.get(context, id, "");
	}

	public static String getPhone(Context context) {
		return (String) SPUtil.get(context, phone, "");
	}

	public static String getPic_head(Context context) {
		return (String) SPUtil.get(context, pic_head, "");
	}
	public static String getNickname(Context context) {
		return (String) SPUtil.get(context, nickname, "");
	}
	public static String getIntegral(Context context) {
		return (String) SPUtil.get(context, integral, "");
	}
	public static String getGender(Context context) {
		return (String) SPUtil.get(context, gender, "");
	}
	public static String getBirthday(Context context) {
		return (String) SPUtil.get(context, birthday, "");
	}
	public static String getColnuumber(Context context) {
		return (String) SPUtil.get(context, colnuumber, "");
	}


	/**
	 * Delegates entirely to SPUtil.clear.
	 */
	public static void clear(Context context){
		SPUtil.clear(context);
	}
}
