/*
 * Glide bitmap transformation that cuts a centered square out of the source and paints it as a
 * filled circle, then draws a ring of the configured width and color on top. The constructor
 * builds the ring paint once, and every transform call reuses it. getId feeds equals, hashCode and
 * the disk cache key, so instances with the same stroke width and color share cached results.
 */
package app.net.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {
    public final float strokeWidth;
    public final Paint borderPaint;

    public CircleCropTransformation(Context context,int strokePx,int strokeColor) {
        // Kept as a float so the half-width arithmetic in transform keeps fractions.
        strokeWidth = strokePx;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(strokeColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
    }

    public String getId() {
        // The key text changes with width or color; a 4 px white stroke ends in "-4.0--1", because
        // white is the int -1.
        return CircleCropTransformation.class.getName() + "-" + strokeWidth + "-" + borderPaint.getColor();
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(CHARSET));
    }

    @Override public boolean equals(Object o) {
        return o instanceof CircleCropTransformation && getId().equals(((CircleCropTransformation) o).getId());
    }

    @Override public int hashCode() {
        return getId().hashCode();
    }

    @Override public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                                         int outHeight) {
        if (toTransform == null) {
            return null;
        }

        // The square side is the shorter edge minus half the stroke, truncated: a 200x300 source
        // with a 4 px stroke gives 198. The side must stay positive for createBitmap. outWidth and
        // outHeight play no part in the result.
        int size = (int) (Math.min(toTransform.getWidth(), toTransform.getHeight())-strokeWidth/2);
        // Centers the crop; with the example above, x is 1 and y is 51.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if(borderPaint!=null) {
            // The ring's radius shrinks by half the stroke because a stroke straddles its path, so
            // the ring ends at the bitmap edge; with a side of 198 it spans radius 95 to 99.
            canvas.drawCircle(r, r, r-(strokeWidth/2), borderPaint);
        }
        return result;
    }
}
