/*
 * Keeps one process-wide in-memory copy of the camera configuration and mirrors every change into
 * CameraSPUtils storage. init must run first: it sets the context that the setters persist through
 * and reloads all five values from storage. Until then the setters' values live only in memory.
 * isReady reports whether a complete configuration is held.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class ConfigController {

	/**
	 * volatile lets the unsynchronized first check in getInstance see a fully constructed object.
	 */
	private static volatile ConfigController instance = null;

	private Context mContext;
	private ArrayList<Size> mPicSizeList = new ArrayList<>();
	private ArrayList<Size> mPreSizeList = new ArrayList<>();
	private String mCameraID;
	private Size mPicSize;
	private Size mPreSize;

	public static ConfigController getInstance() {
		if (null == instance) {
			synchronized (ConfigController.class) {
				if (null == instance) {
					instance = new ConfigController();
				}
			}
		}
		return instance;
	}

	private ConfigController() {

	}

	/**
	 * Replaces the starting empty lists with what storage holds, which may be null when nothing
	 * was saved.
	 */
	public void init(Context context) {
		this.mContext = context;

		mPreSize = CameraSPUtils.getPreSize(mContext);
		mPicSize = CameraSPUtils.getPicSize(mContext);
		mCameraID = CameraSPUtils.getCameraID(mContext);
		mPreSizeList = CameraSPUtils.getPreSizeList(mContext);
		mPicSizeList = CameraSPUtils.getPicSizeList(mContext);

	}

	/**
	 * True only when both sizes are set, the camera id is non-empty, and both lists hold at least
	 * one size.
	 */
	public boolean isReady() {
		if (mPreSize == null || mPicSize == null || TextUtils.isEmpty(mCameraID) || mPreSizeList == null || mPreSizeList.size() < 1 || mPicSizeList == null || mPicSizeList.size() < 1) {
			return false;
		} else {
			return true;
		}
	}

	public Size getPreSize() {
		return mPreSize;
	}

	public void setPreSize(Size preSize) {
		this.mPreSize = preSize;

		Log.e("mPreSizemPreSize", "mPreSize : " + preSize);

		CameraSPUtils.setPreSize(mContext, preSize);
	}

	public Size getPicSize() {
		return mPicSize;
	}

	public void setPicSize(Size picSize) {
		this.mPicSize = picSize;

		CameraSPUtils.setPicSize(mContext, picSize);
	}

	public String getCameraID() {
		return mCameraID;
	}

	public void setCameraID(String cameraID) {
		this.mCameraID = cameraID;
		CameraSPUtils.setCameraID(mContext, cameraID);
	}

	/**
	 * Returns the field itself, so edits to the returned list change this controller's state
	 * without being persisted.
	 */
	public ArrayList<Size> getPicSizeList() {
		return mPicSizeList;
	}

	public void setPicSizeList(ArrayList<Size> picSizeList) {
		this.mPicSizeList = picSizeList;

		CameraSPUtils.setPicSizeList(mContext, picSizeList);
	}

	public ArrayList<Size> getPreSizeList() {
		return mPreSizeList;
	}

	public void setPreSizeList(ArrayList<Size> preSizeList) {
		this.mPreSizeList = preSizeList;

		CameraSPUtils.setPreSizeList(mContext, preSizeList);
	}
}
