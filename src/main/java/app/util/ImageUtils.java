package app.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.InputStream;

/**
 * Bitmap helpers.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Reads only the image bounds from the stream and returns the largest power-of-two sample size
     * that still leaves the decoded image at least as large as the screen (1 when the image is
     * smaller or cannot be read).
     */
    public static int getSampleSize(Context context, InputStream stream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        int screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        int width = Math.min(options.outWidth, options.outHeight);
        int height = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= screenWidth && height / (sampleSize * 2) >= screenHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
