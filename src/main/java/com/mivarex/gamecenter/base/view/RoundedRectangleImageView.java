/*
 * Draws an image clipped to a rounded rectangle whose corner radius comes from an XML attribute.
 * The attribute array and the radius index are found by reflection on the host application's R
 * classes, and the radius is read once in the constructor. onMeasure rebuilds the clip path to the
 * measured size, and onDraw clips the canvas to that path before the normal image drawing.
 * setRadius stores a new radius and requests layout so the path is rebuilt on the next measure.
 */
package com.mivarex.gamecenter.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class RoundedRectangleImageView
    extends ImageView
{
    public Path path;
    public RectF rect;
    public float radius;

    public RoundedRectangleImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // styleable resources are looked up by reflection on the host app's R class
        int[] styleableAttrs = null;
        // Stays 0 when the index field is not found, so the first attribute of the array is read
        // instead.
        int radiusIndex = 0;
        try {
            // R$styleable is the binary name of the nested styleable class inside the
            // application's R class.
            Class styleableClass = Class.forName(context.getPackageName() + ".R$" + "styleable");
            Field[] fields = styleableClass.getFields();
            for (int i = 0; ; i++) {
                if (i >= fields.length) {
                    break;
                }
                Field field = fields[i];
                if (field.getName().equals("RoundedRectangleImageView"))
                {
                    // The styleable array is a static field, so it is read with a null receiver.
                    styleableAttrs = (int[]) field.get(null);
                    break;
                }
            }

        } catch (Throwable e) {
            // Any failure, such as the class being absent, is only printed, leaving the array null
            // so no radius is read.
            e.printStackTrace();
        }

        try {
            // A second pass walks R's nested classes and matches the one whose simple name is
            // styleable to find the index of the radius attribute.
            Class[] classes = Class.forName(context.getPackageName() + ".R").getClasses();
            int classCount = classes.length;
            outer:
            for (int i = 0; ; i++) {
                if (i >= classCount) {
                    break;
                }
                Class innerClass = classes[i];
                if (innerClass.getSimpleName().equals("styleable")) {
                    Field[] innerFields = innerClass.getFields();
                    int fieldCount = innerFields.length;
                    for (int j = 0; ; j++) {
                        if (j >= fieldCount) {
                            break;
                        }
                        Field innerField = innerFields[j];
                        if (innerField.getName().equals("RoundedRectangleImageView_rriv_radius")){
                            radiusIndex = ((Integer) innerField.get(null)).intValue();
                            // The labelled break ends both loops once the index is found.
                            break outer;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // If the array was not found, radius keeps its default of 0 and the corners stay square.
        if ((styleableAttrs != null) && (radiusIndex >= 0))
        {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, styleableAttrs);
            // The fallback is 10 dp rounded to whole pixels: at density 2.0, 10 × 2.0 + 0.5 = 20.5
            // truncates to 20; at 1.5, 15.5 gives 15.
            this.radius = typedArray.getDimension(radiusIndex, (int)(10.0F * context.getResources().getDisplayMetrics().density + 0.5F));
            // Recycling returns the TypedArray to the framework pool; it must not be read
            // afterwards.
            typedArray.recycle();
        }
        // The path and rectangle must exist before the first onMeasure and onDraw, which
        // dereference them.
        initShapes();


    }

    public final void initShapes()
    {
        this.path = new Path();
        this.rect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        canvas.clipPath(this.path);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The rectangle covers the whole measured size, padding included.
        this.rect.set(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight());
        // Reset clears the previous shape, otherwise every remeasure would add one more rounded
        // rectangle to the path.
        this.path.reset();
        this.path.addRoundRect(this.rect, this.radius, this.radius, Path.Direction.CW);
    }

    public void setRadius(float radius)
    {
        this.radius = radius;
        // requestLayout leads to a new onMeasure, which rebuilds the path with the new radius
        // before the next draw.
        requestLayout();
    }


}
