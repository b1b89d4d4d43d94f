/*
 * Decodes an image file in two passes: the first reads only its size, the second loads the pixels
 * at the chosen sample size.
 */
package com.garvedex.tvguide.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class Utils {

	/**
	 * Decodes an image file scaled down by a power of two, the largest one that keeps both sides
	 * at least the requested size, so a large camera photo does not fill the memory. Returns null
	 * when the file cannot be decoded.
	 */
	public static Bitmap decodeFile(File f, int reqWidth, int reqHeight) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getPath(), bounds);

		int scale = 1;
		// Example: a 4000x3000 photo with 1000x750 requested. The halves 2000x1500 and 1000x750
		// still fit, but 500x375 does not, so scale is 4 and the bitmap comes out 1000x750.
		while (bounds.outWidth / (scale * 2) >= reqWidth
				&& bounds.outHeight / (scale * 2) >= reqHeight) {
			scale *= 2;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(f.getPath(), options);
	}
}
