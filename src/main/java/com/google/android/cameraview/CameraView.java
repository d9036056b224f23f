/*
 * The camera runs only while both halves are ready: start opens and configures it, and
 * surfaceCreated marks the surface usable, and startPreview does nothing until both hold, so the
 * preview begins from whichever comes second. stop and surfaceDestroyed undo these halves
 * separately. Flash, grid and level settings are kept in fields while the camera is closed and
 * applied on the next start or redraw. Accelerometer events feed the gravity fields, and
 * dispatchDraw paints the grid and the level over the child views. Callback lists are copied
 * before each dispatch.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Camera preview over android.hardware.Camera: opens the back camera in portrait, shows its
 * preview, takes JPEG pictures, sets the flash and the focus point, and draws the grid and the
 * level over the preview. The sizes chosen and offered are kept in ConfigController.
 */
public class CameraView extends FrameLayout implements SurfaceHolder.Callback, SensorEventListener {

	public static final String TAG = "CameraView";

	/**
	 * These values index FLASH_MODES, so both must keep the same order.
	 */
	public static final int FLASH_OFF = 0;
	public static final int FLASH_ON = 1;
	public static final int FLASH_TORCH = 2;
	public static final int FLASH_AUTO = 3;

	private static final String[] FLASH_MODES = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON,
			Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_AUTO};

	/**
	 * Events of the camera; every method has an empty default, so callers override only the
	 * ones they need.
	 */
	public abstract static class Callback {

		public void onCameraOpened(CameraView cameraView) {
		}

		/**
		 * The JPEG bytes of a picture from takePicture, turned to portrait by the camera.
		 */
		public void onPictureTaken(CameraView cameraView, byte[] data) {
		}
	}

	private final SurfaceView mSurfaceView;
	private final FocusImageView mFocusView;
	/**
	 * Keeps duplicates: a callback added twice is told twice.
	 */
	private final List<Callback> mCallbacks = new ArrayList<>();
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Null whenever no camera is held; each method that touches the camera checks it first.
	 */
	private Camera mCamera;
	/**
	 * True from surfaceCreated to surfaceDestroyed; startPreview needs it as well as an open
	 * camera.
	 */
	private boolean mSurfaceReady;
	/**
	 * Kept while the camera is closed and applied by start; values outside 0..3 are ignored by
	 * applyFlash.
	 */
	private int mFlash = FLASH_AUTO;
	private boolean mShowGrid;
	/**
	 * Remembered so start can register the accelerometer when the level was turned on before the
	 * camera opened.
	 */
	private boolean mShowGradienter;
	/**
	 * Gravity along the screen's x and y, for the level's bubble.
	 */
	private float mGravityX, mGravityY;

	public CameraView(Context context) {
		this(context, null);
	}

	/**
	 * The SurfaceView is added first, so the focus mark added after it sits above the preview, and
	 * dispatchDraw paints the grid and level over both.
	 */
	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSurfaceView = new SurfaceView(context);
		mSurfaceView.getHolder().addCallback(this);
		addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mFocusView = new FocusImageView(context);
		addView(mFocusView);
		// Stroke only: the grid lines and the level's two circles are drawn as outlines.
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2);
	}

	/**
	 * The view showing the preview.
	 */
	public View getCameraView() {
		return mSurfaceView;
	}

	/**
	 * A null callback detaches all callbacks.
	 */
	public void addCallback(Callback callback) {
		if (callback == null) {
			mCallbacks.clear();
		} else {
			mCallbacks.add(callback);
		}
	}

	public boolean isCameraOpened() {
		return mCamera != null;
	}

	/**
	 * Opens the back camera; does nothing when it is open already or cannot be opened.
	 */
	public void start() {
		if (mCamera != null) {
			return;
		}
		try {
			// Camera.open takes the first back-facing camera; a failure throws and a device
			// without one returns null, and both end at the null check below.
			mCamera = Camera.open();
		} catch (RuntimeException e) {
			Log.e(TAG, "camera open failed: " + e.getMessage());
		}
		if (mCamera == null) {
			return;
		}
		// Sizes, rotation and flash go into one Parameters object, written back in a single
		// setParameters call.
		Camera.Parameters params = mCamera.getParameters();
		chooseSizes(params);
		// setRotation turns the saved JPEG and setDisplayOrientation turns only the on-screen
		// preview; a portrait view needs both.
		params.setRotation(90);
		applyFlash(params);
		mCamera.setParameters(params);
		mCamera.setDisplayOrientation(90);
		// Does nothing yet if the surface is not created; surfaceCreated then starts the preview.
		startPreview();
		// The sensor is registered only now that a camera is open, and only when the level is
		// shown.
		registerLevel(mShowGradienter);
		// A copy is iterated so a callback may add or clear callbacks without a
		// ConcurrentModificationException.
		for (Callback callback : new ArrayList<>(mCallbacks)) {
			callback.onCameraOpened(this);
		}
	}

	public void stop() {
		// The level's listener goes first, so no sensor events keep redrawing while closed.
		registerLevel(false);
		if (mCamera != null) {
			// After release the field is nulled, so start can open the camera again.
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	public void takePicture() {
		if (mCamera == null) {
			return;
		}
		try {
			// No shutter or raw callback is given; only the JPEG callback runs.
			mCamera.takePicture(null, null, new Camera.PictureCallback() {
				@Override
				public void onPictureTaken(byte[] data, Camera camera) {
					// The camera stops its preview for a picture; it starts again for the next one.
					startPreview();
					for (Callback callback : new ArrayList<>(mCallbacks)) {
						callback.onPictureTaken(CameraView.this, data);
					}
				}
			});
		} catch (RuntimeException e) {
			// The failure is only logged; no callback hears of it.
			Log.e(TAG, "take picture failed: " + e.getMessage());
		}
	}

	public void setFlash(int flash) {
		// Stored first, so a mode chosen while closed is applied at the next start.
		mFlash = flash;
		if (mCamera != null) {
			Camera.Parameters params = mCamera.getParameters();
			applyFlash(params);
			mCamera.setParameters(params);
		}
	}

	/**
	 * Focuses on the point (x, y) of this view and shows the focus mark there.
	 */
	public void setFocusPoint(int x, int y) {
		// A zero width or height would divide by zero in the mapping below.
		if (mCamera == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// The mark shows before the focus request, so it appears even when the request throws.
		mFocusView.startFocus(x, y);
		mFocusView.onFocuing();
		try {
			Camera.Parameters params = mCamera.getParameters();
			// Devices without focus areas still autofocus, only not at the touched point.
			if (params.getMaxNumFocusAreas() > 0) {
				// The preview is turned 90 degrees: the view's y runs along the sensor's x, and its
				// x against the sensor's y, both mapped to -1000..1000.
				int cx = y * 2000 / getHeight() - 1000;
				// Example: on a 1080x1920 view a touch at (540, 480) gives cx = 480*2000/1920 -
				// 1000 = -500 and cy = 1000 - 540*2000/1080 = 0.
				int cy = 1000 - x * 2000 / getWidth();
				// A 200-unit square around the point, clamped to the -1000..1000 range; at cx =
				// -950 it spans -1000 to -850.
				Rect rect = new Rect(Math.max(cx - 100, -1000), Math.max(cy - 100, -1000), Math.min(cx + 100, 1000), Math.min(cy + 100, 1000));
				// Weight 1000 is the highest a camera area may carry.
				params.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
			}
			List<String> modes = params.getSupportedFocusModes();
			// Without auto mode the current focus mode stays, and autoFocus is still called.
			if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
			mCamera.setParameters(params);
			mCamera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					if (success) {
						mFocusView.onFocusSuccess();
					} else {
						mFocusView.onFocusFailed();
					}
				}
			});
		} catch (RuntimeException e) {
			// getParameters, setParameters and autoFocus throw RuntimeException on failure; the
			// mark then shows failure rather than waiting.
			mFocusView.onFocusFailed();
		}
	}

	public void showGrid() {
		mShowGrid = true;
		// The grid is painted in dispatchDraw, so a redraw is needed for the change to show.
		invalidate();
	}

	public void hideGrid() {
		mShowGrid = false;
		invalidate();
	}

	public void showGradienter() {
		mShowGradienter = true;
		// Registers the sensor only while a camera is open; otherwise start registers it later.
		registerLevel(mCamera != null);
		invalidate();
	}

	public void hideGradienter() {
		mShowGradienter = false;
		registerLevel(false);
		invalidate();
	}

	/**
	 * Called from start, surfaceCreated and after each picture; whichever call finds both camera
	 * and surface ready starts the preview.
	 */
	private void startPreview() {
		if (mCamera == null || !mSurfaceReady) {
			return;
		}
		try {
			// Throws IOException when the surface can't take the preview; the preview then stays
			// off.
			mCamera.setPreviewDisplay(mSurfaceView.getHolder());
			mCamera.startPreview();
		} catch (IOException e) {
			Log.e(TAG, "preview failed: " + e.getMessage());
		}
	}

	private void applyFlash(Camera.Parameters params) {
		// A value outside the four FLASH_ constants leaves the camera's flash as it is.
		if (mFlash < 0 || mFlash >= FLASH_MODES.length) {
			return;
		}
		List<String> modes = params.getSupportedFlashModes();
		// The mode list is null when the camera has no flash; a mode it doesn't list is skipped
		// rather than set.
		if (modes != null && modes.contains(FLASH_MODES[mFlash])) {
			params.setFlashMode(FLASH_MODES[mFlash]);
		}
	}

	/**
	 * Picture size: the one saved in ConfigController when the camera offers it, else the largest
	 * 4:3 one; preview size: the largest of the picture's ratio.
	 */
	private void chooseSizes(Camera.Parameters params) {
		ConfigController config = ConfigController.getInstance();
		ArrayList<Size> pictures = toSizes(params.getSupportedPictureSizes());
		ArrayList<Size> previews = toSizes(params.getSupportedPreviewSizes());
		Size picture = config.getPicSize();
		// contains uses Size.equals, so the saved size matches by width and height alone.
		if (picture == null || !pictures.contains(picture)) {
			// Still null when the camera lists no picture sizes.
			picture = largest(pictures, 4f / 3);
		}
		// The preview follows the picture's ratio so both share one aspect ratio; a 4000x3000
		// picture asks for 4:3 previews.
		Size preview = largest(previews, picture == null ? 4f / 3 : (float) picture.getWidth() / picture.getHeight());
		if (picture != null) {
			params.setPictureSize(picture.getWidth(), picture.getHeight());
			config.setPicSize(picture);
		}
		if (preview != null) {
			params.setPreviewSize(preview.getWidth(), preview.getHeight());
			config.setPreSize(preview);
		}
		config.setPicSizeList(pictures);
		config.setPreSizeList(previews);
		// Stored as the back-facing constant, the only camera start opens.
		config.setCameraID(String.valueOf(Camera.CameraInfo.CAMERA_FACING_BACK));
	}

	/**
	 * A null list from the camera becomes an empty one, so callers iterate without checks.
	 */
	private static ArrayList<Size> toSizes(List<Camera.Size> sizes) {
		ArrayList<Size> list = new ArrayList<>();
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				list.add(new Size(size.width, size.height));
			}
		}
		return list;
	}

	/**
	 * Returns the largest size within 0.05 of the ratio, else the largest of all, else null for an
	 * empty list. Example, ratio 4/3: among 1920x1080 (1.78), 1600x1200 (1.33) and 640x480 (1.33)
	 * it picks 1600x1200, though 1920x1080 has more pixels.
	 */
	private static Size largest(List<Size> sizes, float ratio) {
		Size best = null;
		Size bestOfRatio = null;
		for (Size size : sizes) {
			int area = size.getWidth() * size.getHeight();
			// Strict comparison keeps the first listed of two equal areas.
			if (best == null || area > best.getWidth() * best.getHeight()) {
				best = size;
			}
			if (Math.abs((float) size.getWidth() / size.getHeight() - ratio) < 0.05f
					&& (bestOfRatio == null || area > bestOfRatio.getWidth() * bestOfRatio.getHeight())) {
				bestOfRatio = size;
			}
		}
		return bestOfRatio != null ? bestOfRatio : best;
	}

	/**
	 * Always unregisters first, so two calls with true never register the listener twice, and
	 * false only unregisters.
	 */
	private void registerLevel(boolean on) {
		SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
		if (manager == null) {
			return;
		}
		manager.unregisterListener(this);
		Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (on && sensor != null) {
			manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Accelerometer x and y in m/s², near 0 on both when the device lies flat.
		mGravityX = event.values[0];
		mGravityY = event.values[1];
		// Redraws so the bubble follows the tilt.
		postInvalidate();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children first, so the grid and level lie over the preview and the focus mark.
		super.dispatchDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		if (mShowGrid) {
			mPaint.setColor(0x99FFFFFF);
			// i = 1 and 2 give lines at one third and two thirds of each side.
			for (int i = 1; i < 3; i++) {
				canvas.drawLine(w * i / 3f, 0, w * i / 3f, h, mPaint);
				canvas.drawLine(0, h * i / 3f, w, h * i / 3f, mPaint);
			}
		}
		if (mShowGradienter) {
			// A bubble in a ring: centred and green when the phone lies level over the page.
			float r = Math.min(w, h) / 10f;
			// Within 0.5 m/s² on both axes counts as level.
			boolean level = Math.abs(mGravityX) < 0.5f && Math.abs(mGravityY) < 0.5f;
			mPaint.setColor(level ? 0xFF4CAF50 : 0xFFFFFFFF);
			canvas.drawCircle(w / 2f, h / 2f, r, mPaint);
			// Gravity over g, clamped to -1..1, limits the offset to the ring's radius; x = 4.9
			// with r = 108 moves the bubble about 54 px left.
			float bx = Math.max(-1, Math.min(1, -mGravityX / SensorManager.GRAVITY_EARTH)) * r;
			float by = Math.max(-1, Math.min(1, mGravityY / SensorManager.GRAVITY_EARTH)) * r;
			canvas.drawCircle(w / 2f + bx, h / 2f + by, r / 4, mPaint);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceReady = true;
		// The camera may have opened before the surface existed; its preview starts here then.
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mSurfaceReady = false;
		if (mCamera != null) {
			// The preview must stop while the surface is gone; surfaceCreated sets the display
			// again when it returns.
			mCamera.stopPreview();
		}
	}
}
