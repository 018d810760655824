/*
 * Glide transformation that redraws the source at its own size with all four corners rounded by
 * one radius given in dp. The constructors convert that radius to pixels. getId turns the rounded
 * value into the key behind equals, hashCode and the disk cache. transform paints the bitmap
 * through a shader into a rounded rectangle.
 */
package app.net.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedRectTransformation extends BitmapTransformation {
    /**
     * Public and mutable, so changing it after construction also changes getId, hashCode and the
     * cache key.
     */
    public  float radius=0;
    public RoundedRectTransformation(Context context, float radius){
        // 4 dp at density 3.0 gives 12.5 px, which getId rounds to 13.
        this.radius=radius*context.getResources().getDisplayMetrics().density+0.5f;
    }
    public RoundedRectTransformation(Context context,int radius){
        this.radius=radius*context.getResources().getDisplayMetrics().density+0.5f;
    }
    public String getId() {
        return RoundedRectTransformation.class.getName() + Math.round(radius);
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(CHARSET));
    }

    @Override public boolean equals(Object o) {
        return o instanceof RoundedRectTransformation && getId().equals(((RoundedRectTransformation) o).getId());
    }

    @Override public int hashCode() {
        return getId().hashCode();
    }

    @Override public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                                         int outHeight) {
        if (toTransform == null) {
            return null;
        }

        Bitmap result = pool.get(toTransform.getWidth(),
                toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(),
                    toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas c = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF drawRect= new RectF(0,0,toTransform.getWidth(),toTransform.getHeight());

        // Only pixels inside the rounded rectangle are painted. The shader maps source pixels one
        // to one because source and target share a size.
        c.drawRoundRect(drawRect, radius, radius, paint);

        return result;
    }
}
