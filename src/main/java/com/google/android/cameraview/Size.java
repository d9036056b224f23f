/*
 * An immutable width and height with value equality, so sizes from different lists compare and
 * hash by their pixels, as CameraView's contains check needs.
 */
package com.google.android.cameraview;

/**
 * A picture or preview size of the camera, in pixels. Stored as JSON by CameraSPUtils.
 */
public class Size {

	private final int width;
	private final int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Size)) {
			return false;
		}
		Size size = (Size) o;
		return width == size.width && height == size.height;
	}

	@Override
	public int hashCode() {
		// Equal sizes give equal hashes; 4000x3000 hashes to 4000*31 + 3000 = 127000.
		return width * 31 + height;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
