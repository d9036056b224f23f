/*
 * Persists camera configuration in one private SharedPreferences file named by CAMERA_CONF: a
 * picture size, a preview size, a list of each, and a camera id. Sizes and lists are stored as
 * Gson JSON strings, while the camera id is stored as a plain string. With a null context, setters
 * write nothing and getters return null. Writes use commit(), so each setter blocks until the
 * value is written.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CameraSPUtils {


	/**
	 * These name entries inside the CAMERA_CONF file; renaming one strands values already saved
	 * under the old key.
	 */
	public static final String CAMERA_PIC_SIZE = "camera_pic_size";
	public static final String CAMERA_PIC_LIST = "camera_pic_list";
	public static final String CAMERA_PRE_SIZE = "camera_pre_size";
	public static final String CAMERA_PRE_LIST = "camera_pre_list";
	public static final String CAMERA_CAMERAID = "camera_cameraId";
	public static final String CAMERA_CONF = "camera_conf";

	/**
	 * Serializes the whole list to one JSON array string, replacing any list stored before;
	 * getPicSizeList reads it back.
	 */
	protected static void setPicSizeList(Context context, ArrayList<Size> picSizeList) {
		if (context != null) {
			String json = new Gson().toJson(picSizeList);
			SharedPreferences.Editor editor = context.getSharedPreferences(CAMERA_CONF, Context.MODE_PRIVATE).edit();
			editor.putString(CAMERA_PIC_LIST, json);
			editor.commit();
		}
	}

	protected static void setPreSizeList(Context context, ArrayList<Size> picSizeList) {
		if (context != null) {
			String json = new Gson().toJson(picSizeList);
			SharedPreferences.Editor editor = context.getSharedPreferences(CAMERA_CONF, Context.MODE_PRIVATE).edit();
			editor.putString(CAMERA_PRE_LIST, json);
			editor.commit();
		}
	}

	/**
	 * An anonymous TypeToken subclass captures ArrayList<Size> because a plain class literal loses
	 * the type argument, and Gson would then not build Size objects. Unlike getPreSize, there is
	 * no empty-string check, so the missing-key default goes straight to Gson.
	 */
	protected static ArrayList<Size> getPreSizeList(Context context) {
		if (context != null) {
			String sizeJson = context.getSharedPreferences(CAMERA_CONF, Context.MODE_PRIVATE).getString(CAMERA_PRE_LIST, "");
			java.lang.reflect.Type type = new TypeToken<ArrayList<Size>>() {
			}.getType();
			ArrayList<Size> resultList = new Gson().fromJson(sizeJson, type);
			return resultList;
		}
		return null;
	}

	protected static ArrayList<Size> getPicSizeList(Context context) {
		if (context != null) {
			String sizeJson = context.getSharedPreferences(CAMERA_CONF, Context.MODE_PRIVATE).getString(CAMERA_PIC_LIST, "");
			java.lang.reflect.Type type = new TypeToken<ArrayList<Size>>() {
			}.getType();
			ArrayList<Size> resultList = new Gson().fromJson(sizeJson, type);
			return resultList;
		}
		return null;
	}

	protected static void setPicSize(Context context, Size picSize) {
		if (context != null) {
			String json = new Gson().toJson(picSize);
			SharedPreferences.Editor editor = context.getSharedPreferences(CAMERA_CONF, Context.MODE_PRIVATE).edit();
			editor.putString(CAMERA_PIC_SIZE, json);
			editor.commit();
		}
	}

	/**
	 * Returns null both for a null context and when nothing has been saved yet, because the empty
	 * default is caught before Gson parses it.
	 */
	protected static Size getPicSize(Context context) {
		if (context != null) {
			String sizeJson = context.getSharedPreferences(CAMERA_CONF, Context.MODE_PRIVATE).getString(CAMERA_PIC_SIZE, "");
			if (TextUtils.isEmpty(sizeJson)) {
				return null;
			}
			Size size = new Gson().fromJson(sizeJson, Size.class);
			return size;
		}
		return null;
	}

	protected static void setPreSize(Context context, Size picSize) {
		if (context != null) {
			String json = new Gson().toJson(picSize);
			SharedPreferences.Editor editor = context.getSharedPreferences(CAMERA_CONF, Context.MODE_PRIVATE).edit();
			editor.putString(CAMERA_PRE_SIZE, json);
			editor.commit();
		}
	}

	protected static Size getPreSize(Context context) {
		if (context != null) {
			String sizeJson = context.getSharedPreferences(CAMERA_CONF, Context.MODE_PRIVATE).getString(CAMERA_PRE_SIZE, "");
			if (TextUtils.isEmpty(sizeJson)) {
				return null;
			}
			Size size = new Gson().fromJson(sizeJson, Size.class);
			return size;
		}
		return null;
	}

	/**
	 * getCameraID uses null as its default, so an id that was never saved reads back as null.
	 */
	protected static void setCameraID(Context context, String cameraID) {
		if (context != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences(CAMERA_CONF, Context.MODE_PRIVATE).edit();
			editor.putString(CAMERA_CAMERAID, cameraID);
			editor.commit();
		}
	}

	protected static String getCameraID(Context context) {
		if (context != null) {
			String cameraID = context.getSharedPreferences(CAMERA_CONF, Context.MODE_PRIVATE).getString(CAMERA_CAMERAID, null);
			return cameraID;
		}
		return null;
	}

}
