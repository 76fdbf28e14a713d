/*
 * Loads images from a URL or a file path and prepares them for sharing. Bitmaps are decoded, then
 * subsampled or fitted onto a fixed-size canvas, and finally JPEG-compressed under a byte limit.
 * loadImageBytes chains these steps. decodeSampledFile makes a bounds-only pass to choose a sample
 * size before the real decode. Failures come back as null rather than as exceptions.
 */
package com.liulishuo.share.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ImageUtils {

    /**
     * Result bitmaps use ARGB_8888, four bytes per pixel, so areas nothing is drawn on start out
     * transparent.
     */
    private static final Bitmap.Config pixelConfig = Bitmap.Config.ARGB_8888;

    /**
     * Picks the largest power of two that still keeps both halved dimensions above the request.
     * Example: a 4000x3000 image with a 1000x750 request halves to 2000x1500. At 1, 1500>750 and
     * 2000>1000 hold, so it doubles to 2. At 2, 750>750 fails, so the result is 2. An image that
     * already fits gets 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Tries JPEG qualities 100, 90 and so on down to 10, and returns the bytes of the first result
     * within maxBytes, or null if none fits. The bitmap is recycled either way, so the caller must
     * not use it afterwards.
     */
    private static byte[] compressToBytes(Bitmap bitmap, int maxBytes) {
        byte[] bytes = null;
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        for (int i = 100; i > 0; i -= 10) {
            // Clearing the buffer before each try means size() measures only the current quality's
            // output.
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, i, byteArrayOutputStream);
            if (byteArrayOutputStream.size() <= maxBytes) {
                bytes = byteArrayOutputStream.toByteArray();
                break;
            }
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bytes;
    }

    private static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode only fills outWidth and outHeight, which
        // calculateInSampleSize needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared before the second decode, or it would again return no pixels.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Paths starting with http are downloaded and fitted by centerInside to exactly width x
     * height. Other paths are decoded from a file with power-of-two subsampling only, so their
     * pixel size can exceed the request. Any exception or error is caught and returns null.
     */
    public static byte[] loadImageBytes(String path, int maxBytes, int width, int height) {
        try {
            if (!TextUtils.isEmpty(path) && path.startsWith("http")) {
                InputStream in = new URL(path).openStream();
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    return compressToBytes(ImageUtils.centerInside(bitmap, height, width), maxBytes);
                } finally {
                    // Closing in finally releases the connection stream even when decoding or
                    // compression throws.
                    in.close();
                }
            } else {
                Bitmap bitmap = decodeSampledFile(path, width, height);
                return compressToBytes(bitmap, maxBytes);
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Uses the same source choice as loadImageBytes but does no scaling or compression; any
     * failure is swallowed and the result stays null.
     */
    public static Bitmap loadBitmap(String path) {
        Bitmap bitmap = null;
        try {
            if (!TextUtils.isEmpty(path) && path.startsWith("http")) {
                InputStream in = new URL(path).openStream();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } else {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Throwable e) {
        }
        return bitmap;
    }

    /**
     * Scales the image to cover the whole weight x height canvas, keeps it centred and crops the
     * overflow. Example: 200x100 into 100x100 gives scale max(0.5, 1) = 1, so it is drawn 200x100
     * at left -50 and only the middle 100 columns show.
     */
    public static Bitmap centerCrop(Bitmap bitmap, int height, int weight) {
        if (bitmap == null) {
            return null;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float scale = Math.max(weight / w, height / h);
        float w2 = scale * w;
        float h2 = scale * h;
        float left = (weight - w2) / 2;
        float top = (height - h2) / 2;
        RectF dstRect = new RectF(left, top, left + w2, top + h2);
        Bitmap result = Bitmap.createBitmap(weight, height, pixelConfig);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(bitmap, null, dstRect, paint);
        return result;
    }

    /**
     * Fits the whole image inside the canvas. Example: 200x100 into 100x100 gives scale min(0.5,
     * 1) = 0.5, so it is drawn 100x50 at top 25, leaving empty bands above and below.
     */
    public static Bitmap centerInside(Bitmap bitmap, int height, int weight) {
        if (bitmap == null) {
            return null;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float scale = Math.min(weight / w, height / h);
        float w2 = scale * w;
        float h2 = scale * h;
        float left = (weight - w2) / 2;
        float top = (height - h2) / 2;
        RectF dstRect = new RectF(left, top, left + w2, top + h2);
        Bitmap result = Bitmap.createBitmap(weight, height, pixelConfig);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(bitmap, null, dstRect, paint);
        return result;
    }
}
