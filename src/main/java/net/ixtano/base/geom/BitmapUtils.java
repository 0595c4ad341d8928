package net.ixtano.base.geom;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

	/**
	 * Returns the bitmap scaled by the factor in both directions.
	 */
	public static Bitmap scale(Bitmap bitmap, float factor) {
		Matrix matrix = new Matrix();
		matrix.postScale(factor, factor);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
