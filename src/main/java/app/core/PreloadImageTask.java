/*
 * Preloads one image into Glide's cache without a target view. DiskCacheStrategy.DATA keeps the
 * fetched source bytes on disk, so a later load of the same URL can be served from disk.
 */
package app.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class PreloadImageTask implements Runnable {
    public final Context context;
    public final String imageUrl;

    public PreloadImageTask(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // 使用 glide 预加载 url 对应图片的原始数据
        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();
    }
}
