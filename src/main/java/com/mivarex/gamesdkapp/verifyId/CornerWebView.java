/*
 * WebView that clips everything it draws to a rounded rectangle sized from its last measurement. A
 * positive radius rounds all four corners; otherwise a positive topRadius rounds only the top two,
 * and with both at zero nothing is clipped.
 */
package com.mivarex.gamesdkapp.verifyId;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CornerWebView extends WebView {
    public Paint paint;
    public int width;
    public int height;
    //default is 0
    public float radius;
    //default is 0
    public float topRadius;

    public CornerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        radius = 0;
        topRadius = 0;
        // Renders through a software layer, where the path clip set in onDraw is applied to this
        // view's drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // radius is checked first: with radius 8 and topRadius 16 all four corners get 8 and
        // topRadius is ignored.
        if (radius > 0) {
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        } else if (topRadius > 0) {
            // Eight values, an x and y radius per corner clockwise from top left; the bottom pair
            // stays 0 so those corners are square.
            float[] outerRadius = {
                    topRadius, topRadius, // top left r,x,y
                    topRadius, topRadius, // top right r,x,y
                    0, 0, // bottom right r,x,y
                    0, 0, // bottom left r,x,y
            };
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, width, height), outerRadius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        // The clip is set before the superclass draws, so the web content lands inside it.
        super.onDraw(canvas);
    }

    /**
     * Neither setter invalidates, so a new value shows only at the next redraw.
     */
    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final void setTopRadius(float topRadius) {
        this.topRadius = topRadius;
    }
}
