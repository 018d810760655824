/*
 * Draws an animated loading ring: a full background circle with two opposite arcs in the front
 * colour that grow and shrink while they rotate. Colours and size come from XML in inflate, stroke
 * width and arc rectangle come from the bounds in onBoundsChange, and a looping animator feeds an
 * angle from 0 to 360 each second into onAnimationUpdate, which redraws.
 */
package com.mivarex.gamesdkapp.login.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.mivarex.gamesdkapp.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoaddingDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener,
        Animatable {


    public int frontColor;
    public int backColor;
    public int size;

    public int angle;

    public final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();

    public int strokeWidth;

    public ValueAnimator animator;


    /**
     * Turns the animator angle into one arc: the start advances through 270 degrees per cycle
     * while the sweep rises to 90 at angle 180 and falls back, never below 1. For angle 90 the arc
     * starts at base plus 67 and sweeps 45; for 270 it starts at base plus 90 plus 202 minus 45,
     * that is 247, and sweeps 45. Both branches give base plus 135 at angle 180, so the arc does
     * not jump.
     */
    public final void drawSweepArc(Canvas canvas, int baseAngle) {
        float startAngle = angle * 270 / 360;
        float sweepAngle = angle < 180 ? angle / 2 : (360 - angle) / 2;
        if (sweepAngle <= 1) sweepAngle = 1;
        if (angle < 180) {
            canvas.drawArc(arcRect, baseAngle + startAngle, sweepAngle, false, frontPaint);
        } else {
            canvas.drawArc(arcRect, baseAngle + 90 + startAngle - (360 - angle) / 2, sweepAngle, false, frontPaint);
        }
    }


    public final void initAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 360);
            animator.addUpdateListener(this);
            animator.setDuration(1000);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
        }
    }

    //画图
    @Override
    public void draw(Canvas canvas) {
        // Stroke width is reapplied on every draw because onBoundsChange sets it after inflate has
        // already configured the paints.
        backPaint.setStrokeWidth(strokeWidth);
        frontPaint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcRect, 0, 360, false, backPaint);
        // Arcs based at -90 (top) and 90 (bottom) stay half a turn apart.
        drawSweepArc(canvas, -90);
        drawSweepArc(canvas, 90);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        return size > 0 ? size : super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return size > 0 ? size : super.getIntrinsicWidth();
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet
            attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        super.inflate(r, parser, attrs, theme);

        // Attributes are read by position in the styleable array: front colour, back colour, then
        // size in pixels, each defaulting to 0.
        TypedArray typedArray = r.obtainAttributes(attrs, R.styleable.Ir4sLoaddingDrawable);
        frontColor = typedArray.getColor(0, 0);
        backColor = typedArray.getColor(1, 0);
        size = typedArray.getDimensionPixelSize(2, 0);
        typedArray.recycle();

        frontPaint.setColor(frontColor);
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);
        frontPaint.setStrokeWidth(strokeWidth);

        backPaint.setColor(backColor);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);

        initAnimator();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        int width = getBounds().width();
        int height = getBounds().height();
        // A 70 pixel wide bounds gives stroke 14 and padding 7, so the arc path runs from 7 to 63
        // and the stroke centred on it stays inside the bounds.
        strokeWidth = width / 7;

        int padding = strokeWidth / 2;
        arcRect.left = arcRect.top = padding;
        arcRect.right = width - padding;
        arcRect.bottom = height - padding;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.angle = (int) animation.getAnimatedValue();
        invalidateSelf();
    }

    @Override
    public void start() {
        if (animator == null) {
            initAnimator();
        }
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }
}
