/*
 * Plays a floating-window animation on a SurfaceView in one of three modes chosen by resourceType:
 * a sequence of drawable frames, a single image read from SdkLogger.openImageStream(), or a GIF
 * decoded from that same stream as a Movie. startDrawing() replaces any previous HandlerThread,
 * builds the runnable for the mode, and posts it to drawHandler. The frame and GIF runnables keep
 * reposting themselves until the last frame or the end of playback. The caller's finishCallback
 * goes to the UI thread through runFinishCallback() at most once per startDrawing(), when playback
 * ends, when a static or cached image is shown, or when the surface is destroyed early. Fields
 * such as frameIndex, bitmap, drawHandler and running are read and written by both the UI thread
 * and the draw thread.
 */
package com.mivarex.servicefloatview.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import app.sdk.util2.SdkLogger;

import com.mivarex.servicefloatview.R;

import app.floatwindow.anim.AnimFrameIds;

public class BsFloatFrameView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Static, so one decoded GIF is shared by every instance of this view.
     */
    public static Movie movie;

    public boolean running;

    public Canvas canvas;

    public Bitmap bitmap;

    public BitmapFactory.Options decodeOptions;

    public int[] bitmapIds = new int[]{};

    public Runnable drawTask;

    /**
     * Integer.MAX_VALUE marks the animation as not playing or already done; startDrawing() resets
     * it to 0.
     */
    public int frameIndex = Integer.MAX_VALUE;

    public int bitmapWidth, bitmapHeight;

    public final Paint paint = new Paint();

    public boolean finished = false;

    public boolean clicked = false;

    public Runnable finishCallback;

    public HandlerThread drawThread;

    public Handler drawHandler;

    /**
     * Selects the mode in startDrawing(): 1 is a static image, 2 is a GIF, and 0 or any other
     * value plays the bitmapIds frames.
     */
    public int resourceType = 0;

    /**
     * Delay in milliseconds between FrameDrawRunnable reposts; GIF playback uses a fixed 50 ms
     * instead.
     */
    public int frameInterval = 50;

    /**
     * -1 means surfaceCreated() has nothing to repaint.
     */
    public int resId = -1;

    public BsFloatFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getClass().getSimpleName();
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        decodeOptions = new BitmapFactory.Options();
        // Mutable bitmaps are required because drawFrame() reuses each decoded frame as inBitmap
        // for the next one.
        decodeOptions.inMutable = true;
    }

    /**
     * Wipes the canvas to transparent, then switches back to SRC so the next drawBitmap with this
     * paint replaces pixels rather than blending them.
     */
    public final void clearCanvas(Canvas cv) {
        if (cv != null) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            cv.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
    }

    /**
     * Example with three ids: calls at index 0 and 1 draw and advance. At index 2 the thread is
     * quit and drawHandler is nulled, but frame 2 is still drawn and the index becomes 3.
     * FrameDrawRunnable then finds no handler and stops reposting.
     */
    public void drawFrame(Canvas canvas) {
        clearCanvas(canvas);
        boolean shouldStop = frameIndex == Integer.MAX_VALUE; //means has already finished
        if (shouldStop) {
            return;
        }
        if (frameIndex >= bitmapIds.length) {
            frameIndex = Integer.MAX_VALUE;
            return;
        }
        if (canvas != null) {
            if (frameIndex >= bitmapIds.length - 1) {
                drawThread.quit();
                if (drawTask != null && drawHandler != null) {
                    drawHandler.removeCallbacks(drawTask);
                }
                drawHandler = null;
                runFinishCallback();
            }
            bitmap = BitmapFactory.decodeResource(getResources(), bitmapIds[frameIndex], decodeOptions);
            // The next decode writes into this bitmap's memory instead of allocating a new one for
            // every frame.
            decodeOptions.inBitmap = bitmap;
            canvas.drawBitmap(bitmap, 0, 0, paint);
            frameIndex++;
        }
    }

    /**
     * Falls back to the bundled frame set at a fixed 192x192 size; the view must already have
     * layout params, or getLayoutParams() returns null here.
     */
    public final void resetToDefault() {
        resourceType = 0;
        setBitmaps(AnimFrameIds.SDK_FRAMES);
        setResId(R.drawable.sdk_66);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = 192;
        layoutParams.height = 192;
        setLayoutParams(layoutParams);
    }

    public void startDrawing(Runnable callback) {
        finishCallback = callback;
        frameIndex = 0;
        running = true;
        if (drawThread != null) {
            drawThread.quit();
        }
        drawThread = new HandlerThread("SurfaceViewThread");
        drawThread.start();
        drawHandler = new Handler(drawThread.getLooper());
        switch (resourceType) {
            case 1:
                drawTask = new StaticDrawRunnable();
                break;
            case 2:
                // The GIF is decoded only on the first run; once the view is clicked or playback
                // has finished, the cached last-frame bitmap is redrawn once and the callback
                // fires immediately.
                if (!clicked && !finished) {
                    movie = Movie.decodeStream(SdkLogger.openImageStream());
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    if (movie != null) {
                        layoutParams.width = movie.width();
                        layoutParams.height = movie.height();
                        setLayoutParams(layoutParams);
                        bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // Renders the Movie at its end time into bitmap, so the final frame can be
                        // shown once playback stops.
                        movie.setTime(movie.duration());
                        movie.draw(canvas, 0, 0);
                        drawTask = new GifDrawRunnable();
                    } else {
                        SdkLogger.debug("attempt to decode gif but provide static pic.");
                        resetToDefault();
                        drawTask = new FrameDrawRunnable();
                    }
                } else {
                    drawTask = null;
                    Canvas canvas = getHolder().lockCanvas();
                    if (canvas != null) {
                        canvas.save();
                        if (bitmap != null) {
                            canvas.drawBitmap(bitmap, 0, 0, paint);
                        }
                        getHolder().unlockCanvasAndPost(canvas);
                    }
                    runFinishCallback();
                }
                break;
            default:
                drawTask = new FrameDrawRunnable();
                break;
        }
        drawHandler.post(drawTask);
    }

    /**
     * Draws one image synchronously on the calling thread: type 0 decodes resId, and other types
     * reuse the cached bitmap or decode the stream once; the finally block unlocks the canvas even
     * when decoding throws.
     */
    public void drawOnce(int resId) {
        this.resId = resId;
        Canvas canvas = null;
        try {
            canvas = getHolder().lockCanvas();
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (resourceType == 0) {
                bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
            } else if (bitmap == null) {
                bitmap = BitmapFactory.decodeStream(SdkLogger.openImageStream());
            }
            if (canvas != null) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        } catch (Exception e) {
            SdkLogger.debug("startDrawOne: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Posting runs the callback on the UI thread, and clearing the field stops a second trigger
     * from running it again.
     */
    public final void runFinishCallback() {
        if (finishCallback != null) {
            post(finishCallback);
            finishCallback = null;
        }
    }

    public int getResourceType() {
        return resourceType;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Repaints the remembered image whenever a new surface appears, so the view does not start
        // out blank.
        if (resId != -1) {
            drawOnce(resId);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // If playback stopped before the last frame, the callback still fires so the caller is not
        // left waiting; an index of MAX_VALUE, meaning done, skips this.
        if (frameIndex < bitmapIds.length - 1) {
            runFinishCallback();
        }
        if (drawThread != null) {
            drawThread.quit();
        }
        if (drawTask != null && drawHandler != null) {
            drawHandler.removeCallbacks(drawTask);
        }
        drawHandler = null;
        // Any runnable already queued now returns immediately.
        running = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the shared static payload once this view leaves the window.
        if (SdkLogger.payloadBytes != null) {
            SdkLogger.payloadBytes = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int hmode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int hsize = MeasureSpec.getSize(heightMeasureSpec);

        // An exact spec wins; otherwise the first frame's size from setBitmaps() is used.
        int w = (mode == MeasureSpec.EXACTLY) ? size : bitmapWidth;
        int h = (hmode == MeasureSpec.EXACTLY) ? hsize : bitmapHeight;

        // Scales against 480 dpi: a 192 px frame on a 320 dpi screen measures 192 × 320 / 480 =
        // 128 px.
        float sh = getResources().getDisplayMetrics().densityDpi / 480F;
        setMeasuredDimension((int) (w * sh), (int) (h * sh));
    }

    public void setBitmaps(int[] ids) {
        // Null or empty input keeps the previous frame list and size.
        if (ids == null || ids.length == 0) {
            return;
        }
        this.bitmapIds = ids;
        Integer firstId = ids[0];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds of the first frame are decoded, to size the view without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), firstId, options);
        bitmapWidth = options.outWidth;
        bitmapHeight = options.outHeight;
    }

    public void setFrame(int millis) {
        frameInterval = millis;
    }

    public void setIsClick(boolean is) {
        clicked = is;
    }

    public void setResId(int id) {
        this.resId = id;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public class FrameDrawRunnable implements Runnable {

        @Override
        public void run() {
            if (!running) {
                return;
            }
            try {
                canvas = getHolder().lockCanvas();
                if (canvas != null) {
                    drawFrame(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (canvas != null) {
                        getHolder().unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Copies drawHandler to a local first, because another thread may null the field
            // between the check and the post.
            Handler handler = drawHandler;
            if (handler != null) {
                handler.postDelayed(this, frameInterval);
            }
        }
    }

    public class GifDrawRunnable implements Runnable {

        public long st = 0;

        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (movie == null) {
                drawHandler.post(new FrameDrawRunnable());
                return;
            }

            Canvas canvas = null;
            try {
                canvas = getHolder().lockCanvas();
                clearCanvas(canvas);
                if (canvas != null) {
                    if (st == 0) {
                        st = System.currentTimeMillis();
                    }
                    // While the first pass lasts, m is just the elapsed time: 300 ms into a 1000
                    // ms GIF draws time 300 and then reposts after 50 ms. At 1000 ms or later the
                    // else branch runs, so the GIF plays once.
                    int m = movie.duration() > 0 ? (int) (System.currentTimeMillis() - st) % movie.duration() : 0;
                    if (System.currentTimeMillis() - (st + movie.duration()) < 0) {
                        movie.setTime(m);
                        canvas.save();
                        movie.draw(canvas, 0, 0);
                        canvas.restore();
                        getHolder().unlockCanvasAndPost(canvas);
                        if (drawHandler != null) {
                            drawHandler.postDelayed(this, 50);
                        }
                    } else {
                        canvas.save();
                        canvas.drawBitmap(bitmap, 0, 0, paint);
                        getHolder().unlockCanvasAndPost(canvas);
                        runFinishCallback();
                        st = 0;
                        finished = true;
                    }
                }
            } catch (Exception e) {
                SdkLogger.debug("DrawGifRunnable exception: " + e.getMessage());
                if (canvas != null) {
                    try {
                        getHolder().unlockCanvasAndPost(canvas);
                    } catch (Exception ignored) {
                    }
                }
                Handler handler = drawHandler;
                if (handler != null) {
                    handler.post(new FrameDrawRunnable());
                }
            }
        }
    }

    /**
     * Runs once: it decodes the stream image on the draw thread, draws it, and fires the callback
     * without reposting.
     */
    public class StaticDrawRunnable implements Runnable {

        @Override
        public void run() {
            try {
                bitmap = BitmapFactory.decodeStream(SdkLogger.openImageStream());
                Canvas canvas = getHolder().lockCanvas();
                if (canvas != null && bitmap != null) {
                    canvas.save();
                    canvas.drawBitmap(bitmap, 0, 0, new Paint());
                }
                getHolder().unlockCanvasAndPost(canvas);
                runFinishCallback();
            } catch (Exception e) {
                SdkLogger.debug("DrawStaticRunnable exception: " + e.getMessage());
                // resetToDefault() changes layout params, so it is posted to the UI thread before
                // the fallback frame animation is queued on the draw handler.
                post(new Runnable() {
                    @Override
                    public void run() {
                        resetToDefault();
                        Handler handler = drawHandler;
                        if (handler != null) {
                            handler.post(new FrameDrawRunnable());
                        }
                    }
                });
            }
        }
    }
}
