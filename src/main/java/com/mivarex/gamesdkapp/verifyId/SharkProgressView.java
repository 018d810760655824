/*
 * TextView that paints a fixed-color filled bar from its left edge, as wide as the progress
 * percentage of the view's width.
 */
package com.mivarex.gamesdkapp.verifyId;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class SharkProgressView extends TextView {
    public Paint paint;
    public int progress = 0;

    public SharkProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.parseColor("#d56220"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    public final void setProgress(int progress) {
        // Clamps to 0..100, so -5 becomes 0 and 150 becomes 100, then requests a redraw.
        this.progress = progress < 0 ? 0 : (progress > 100 ? 100 : progress);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the text, so the bar covers it; a 300px wide view at progress 40 gets a
        // 120px bar.
        canvas.drawRect(new RectF(0, 0, (float) getWidth() * progress / 100f, getHeight()), paint);
    }
}
