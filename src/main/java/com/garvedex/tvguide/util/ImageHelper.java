/*
 * Reads the EXIF orientation tag of a photo file and turns a bitmap by a given angle, so a
 * sideways camera picture can be shown upright. rotationForImage gives the angle and rotate
 * applies it.
 */
package com.garvedex.tvguide.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;

public class ImageHelper {

	/**
	 * The clockwise rotation, in degrees, recorded in the EXIF data of a file Uri (a camera photo
	 * is often stored sideways). 0 when there is no orientation tag.
	 */
	public static float rotationForImage(Context context, Uri uri) throws IOException {
		// ExifInterface opens the Uri's path as a plain file; if that file cannot be read, the
		// IOException goes to the caller.
		ExifInterface exif = new ExifInterface(uri.getPath());
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL);
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		// Flipped and transposed orientations also land here and count as no rotation.
		default:
			return 0;
		}
	}

	/**
	 * Returns the bitmap turned clockwise by degrees; 0 returns the same bitmap.
	 */
	public static Bitmap rotate(Bitmap bitmap, int degrees) {
		if (degrees == 0 || bitmap == null) return bitmap;
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Returns a rotated, filtered copy. For 90 or 270 degrees its width and height are
		// swapped, and the caller still holds the original.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
