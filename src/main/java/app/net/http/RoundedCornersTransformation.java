/*
 * Glide transformation that redraws the source at its own size, rounding the top two corners by
 * one radius and the bottom two by another. The constructors turn dp values into pixels. getId
 * rounds both radii into the key behind equals, hashCode and the disk cache. transform paints the
 * bitmap through a shader along a rounded-rectangle path.
 */
package app.net.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    public final float firstRadius;
    public  final float secondRadius;
    public RoundedCornersTransformation(Context context,int firstPx,int secondPx){
        // Converts dp to pixels and adds 0.5; 8 dp at density 2.0 becomes 16.5.
        this.firstRadius=firstPx*context.getResources().getDisplayMetrics().density+0.5f;
        this.secondRadius=secondPx*context.getResources().getDisplayMetrics().density+0.5f;
    }
    public RoundedCornersTransformation(Context context,float firstPx,float secondPx){
        this.firstRadius=firstPx*context.getResources().getDisplayMetrics().density+0.5f;
        this.secondRadius=secondPx*context.getResources().getDisplayMetrics().density+0.5f;
    }
    public String getId() {
        // Each radius is rounded, so 16.5 becomes 17, and instances whose radii round alike share
        // cache entries. No separator comes before the first number.
        return RoundedCornersTransformation.class.getName() + Math.round(firstRadius) + "_" + Math.round(secondRadius);
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(CHARSET));
    }

    @Override public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && getId().equals(((RoundedCornersTransformation) o).getId());
    }

    @Override public int hashCode() {
        return getId().hashCode();
    }

    @Override public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                                         int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int width=toTransform.getWidth();
        int height=toTransform.getHeight();

        // outWidth and outHeight are not used; the output keeps the source size.
        Bitmap result = pool.get(width,height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        }
        // Makes sure the target, which may come from the pool, keeps an alpha channel.
        result.setHasAlpha(true);

        Canvas c = new Canvas(result);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF drawRect= new RectF(0,0,width,height);
        float[] floatRadius;

        //后面的8个参数表示的是圆角矩形的四个圆角的Corner的X,Y半径值。
        floatRadius=new float[]{this.firstRadius,this.firstRadius,this.firstRadius,this.firstRadius,this.secondRadius,this.secondRadius,this.secondRadius,this.secondRadius};
        // Path reads the radii as x,y pairs for top-left, top-right, bottom-right, then
        // bottom-left, so firstRadius shapes the top corners and secondRadius the bottom ones.
        Path roundedRectPath= new Path();
        roundedRectPath.addRoundRect(drawRect, floatRadius, Path.Direction.CW);
        c.drawPath(roundedRectPath, paint);
        return result;
    }
}
