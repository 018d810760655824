/*
 * Fetches an image by URL with Glide and passes it to a callback as a stream plus its pixel width
 * and height. It also stores the raw bytes in SdkLogger.payloadBytes. It first blocks on a
 * download-only request for the original file. If that yields no file, it starts a preload whose
 * listener draws the drawable into a bitmap and reports its PNG bytes. Any exception thrown inside
 * run is reported through onBitmapFailed, and the blocking get() means run belongs on a worker
 * thread.
 */
package app.floatview.topics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.Log;

import app.util.SdkUtils;
import app.sdk.util2.SdkLogger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public final class BitmapLoader implements Runnable {
    public final Context context;
    public final String url;
    public final BitmapLoadCallback callback;

    public BitmapLoader(Context context,String url, BitmapLoadCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Blocks until Glide has the full-size source file in its cache, or throws.
            File file = Glide.with(context).load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            // The fallback is asynchronous: results arrive later through the listener, after run
            // has already returned.
            if (file == null) {
                Glide.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                                       Target<Drawable> target,
                                                       boolean isFirstResource) {
                                callback.onBitmapFailed(e);
                                // Returning false lets Glide carry on with its normal failure
                                // handling after the callback has been told.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource dataSource,
                                                           boolean isFirstResource) {
                                // Bitmap matches the drawable's intrinsic size; non-opaque images
                                // keep alpha with ARGB_8888, while opaque ones use the smaller
                                // RGB_565.
                                Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(),
                                        resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                                Canvas canvas = new Canvas(bitmap);
                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                resource.draw(canvas);

                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality value has no effect; the shared
                                // field and the callback stream get the same encoded content.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                SdkLogger.payloadBytes = baos.toByteArray();
                                callback.onBitmapLoaded(new ByteArrayInputStream(baos.toByteArray()),bitmap.getWidth(),bitmap.getHeight());

                                return false;
                            }
                        }).preload();
            } else {
                String message = "start decode file: " + file;
                if (SdkUtils.isLogLoggable("BsGCS@LogBase", 4)) {
                    Log.i("BsGCS@LogBase", message);
                }
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                // decodeFile returns null when the cached file is not a decodable image, and this
                // is reported as a failure.
                if (bitmap == null) {
                    callback.onBitmapFailed(new IllegalArgumentException(file + "could not be decoded."));
                    return;
                }
                // The callback reads the file itself; the decoded bitmap is only used for its
                // dimensions and is recycled afterwards.
                callback.onBitmapLoaded(new FileInputStream(file),bitmap.getWidth(),bitmap.getHeight());
                SdkLogger.payloadBytes = SdkLogger.readFileBytes(file);
                bitmap.recycle();
            }
        } catch (Exception e) {
            // This covers failures from the blocking download, from opening the file stream, and
            // from reading the file bytes.
            callback.onBitmapFailed(e);
            e.printStackTrace();
        }
    }
}
