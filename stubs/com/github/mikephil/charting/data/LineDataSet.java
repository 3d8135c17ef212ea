// Replacement for MPAndroidChart's LineDataSet (MPAndroidChart is not served): the entries of one line with its line, fill and circle settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private float mCubicIntensity = 0.2f;
    private float mLineWidth = 2.5f;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;
    private int mFillAlpha = 85;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawHighlightIndicators = true;
    private float mCircleRadius = 8f;
    private float mCircleHoleRadius = 4f;
    private int mCircleHoleColor = Color.WHITE;
    private List<Integer> mCircleColors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    @Override public Mode getMode() { return mMode; }

    public void setMode(Mode mode) { mMode = mode; }

    @Override public float getCubicIntensity() { return mCubicIntensity; }

    public void setCubicIntensity(float intensity) { mCubicIntensity = Math.max(0.05f, Math.min(1f, intensity)); }

    @Override public float getLineWidth() { return mLineWidth; }

    /**
     * The width is stored as given, while MPAndroidChart clamps it to 0–10 dp and converts it to
     * pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }

    @Override public boolean isDrawFilledEnabled() { return mDrawFilled; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    @Override public Drawable getFillDrawable() { return mFillDrawable; }

    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }

    @Override public int getFillAlpha() { return mFillAlpha; }

    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }

    @Override public boolean isDrawCirclesEnabled() { return mDrawCircles; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }

    @Override public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public void setDrawHighlightIndicators(boolean enabled) { mDrawHighlightIndicators = enabled; }

    @Override public float getCircleRadius() { return mCircleRadius; }

    /**
     * Stored as given in pixels, while MPAndroidChart converts the radius from dp and ignores
     * values below 1.
     */
    public void setCircleRadius(float radius) { mCircleRadius = radius; }

    @Override public float getCircleHoleRadius() { return mCircleHoleRadius; }

    public void setCircleHoleRadius(float radius) { mCircleHoleRadius = radius; }

    @Override public int getCircleHoleColor() { return mCircleHoleColor; }

    @Override public int getCircleColorCount() { return mCircleColors.size(); }

    @Override public int getCircleColor(int index) { return mCircleColors.get(index % mCircleColors.size()); }

    public void setCircleColor(int color) { mCircleColors = new ArrayList<>(Collections.singletonList(color)); }
}
