// Replacement for MPAndroidChart's PieChart (MPAndroidChart is not served): one slice per entry, sized by its share of the total, with an optional hole and centre text; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private boolean mRotationEnabled = true;
    private float mRotationAngle = 270f;
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }

    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }

    public boolean isDrawHoleEnabled() { return mDrawHole; }

    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }

    public int getHoleColor() { return mHoleColor; }

    public void setHoleColor(int color) { mHoleColor = color; }

    public float getHoleRadius() { return mHoleRadiusPercent; }

    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }

    public float getTransparentCircleRadius() { return mTransparentCircleRadiusPercent; }

    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }

    public boolean isDrawCenterTextEnabled() { return mDrawCenterText; }

    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }

    public CharSequence getCenterText() { return mCenterText; }

    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }

    public boolean isRotationEnabled() { return mRotationEnabled; }

    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }

    public float getRotationAngle() { return mRotationAngle; }

    public float getDiameter() { return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()); }

    public float getRadius() { return getDiameter() / 2f; }

    public MPPointF getCenterCircleBox() { return new MPPointF(mCircleBox.centerX(), mCircleBox.centerY()); }

    public RectF getCircleBox() { return mCircleBox; }

    /** The sweep of each slice in degrees; they add up to 360. */
    public float[] getDrawAngles() {
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());
        float[] angles = new float[set.getEntryCount()];
        for (int i = 0; i < angles.length; i++) angles[i] = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
        return angles;
    }

    /** The middle of the given slice, halfway between the hole and the edge, in pixels. */
    public float[] getMarkerPosition(Highlight highlight) {
        float[] angles = getDrawAngles();
        int index = (int) highlight.getX();
        float start = 0f;
        for (int i = 0; i < index && i < angles.length; i++) start += angles[i];
        float mid = (float) Math.toRadians(mRotationAngle + (start + (index < angles.length ? angles[index] : 0f) / 2f) * mAnimator.getPhaseY());
        // With no hole the point sits at half the radius, where MPAndroidChart uses 0.64 of it: a
        // radius of 100 gives 50 here and 64 there.
        float r = mDrawHole ? getRadius() * (1f + mHoleRadiusPercent / 100f) / 2f : getRadius() / 2f;
        MPPointF c = getCenterCircleBox();
        return new float[]{c.x + r * (float) Math.cos(mid), c.y + r * (float) Math.sin(mid)};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float r = getRadius();
        // The circle fills the content square, while MPAndroidChart shrinks it by the data set's
        // selection shift so a selected slice has room to move out.
        mCircleBox.set(mViewPortHandler.getContentRect().centerX() - r, mViewPortHandler.getContentRect().centerY() - r,
                mViewPortHandler.getContentRect().centerX() + r, mViewPortHandler.getContentRect().centerY() + r);
        // Value labels, entry labels and highlighted slices are never drawn here, though
        // MPAndroidChart's pie chart draws them.
        mRenderer.drawData(canvas);
        mRenderer.drawExtras(canvas);
    }

    @Override
    protected void onTapped(MotionEvent e) {
        // A slice tapped twice is reported twice, whereas MPAndroidChart's second tap deselects it
        // and calls onNothingSelected.
        if (mSelectionListener == null || isEmpty()) return;
        MPPointF c = getCenterCircleBox();
        float dx = e.getX() - c.x, dy = e.getY() - c.y;
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (distance > getRadius() || (mDrawHole && distance < getRadius() * mHoleRadiusPercent / 100f)) {
            mSelectionListener.onNothingSelected();
            return;
        }
        double angle = ((Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle) % 360 + 360) % 360;
        float[] angles = getDrawAngles();
        float end = 0f;
        for (int i = 0; i < angles.length; i++) {
            end += angles[i];
            if (angle < end) {
                mSelectionListener.onValueSelected(mData.getDataSet().getEntryForIndex(i), new Highlight(i, mData.getDataSet().getEntryForIndex(i).getValue(), 0));
                return;
            }
        }
        mSelectionListener.onNothingSelected();
    }
}
