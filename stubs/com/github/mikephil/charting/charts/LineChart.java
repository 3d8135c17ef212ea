// Replacement for MPAndroidChart's LineChart (MPAndroidChart is not served): lines of (x, y) entries against an x axis and a left and a right y axis, drawn on the Canvas by LineChartRenderer and YAxisRenderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Taps select nothing here, since onTapped is not overridden, so onValueSelected never fires;
 * MPAndroidChart's line chart highlights the nearest entry on a tap and reports it.
 */
public class LineChart extends Chart<LineData> implements LineDataProvider {
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    /**
     * The grid background defaults to on here, while MPAndroidChart's default is off.
     */
    protected boolean mDrawGridBackground = true;
    protected boolean mDrawBorders;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
    }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public YAxisRenderer getRendererLeftYAxis() { return mAxisRendererLeft; }

    public void setRendererLeftYAxis(YAxisRenderer renderer) { mAxisRendererLeft = renderer; }

    public YAxisRenderer getRendererRightYAxis() { return mAxisRendererRight; }

    public void setRendererRightYAxis(YAxisRenderer renderer) { mAxisRendererRight = renderer; }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public LineData getLineData() { return mData; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }

    /** Shows the whole data range; this chart has no zoom, so it only redraws. */
    public void fitScreen() { invalidate(); }

    /** The pixel position of an entry on the given axis, or null for no entry. */
    public MPPointF getPosition(Entry entry, YAxis.AxisDependency axis) {
        if (entry == null) return null;
        float[] point = {entry.getX(), entry.getY()};
        getTransformer(axis).pointValuesToPixel(point);
        return new MPPointF(point[0], point[1]);
    }

    /** Works out the axis ranges from the data (unless set) and hands them to the transformers. */
    protected void prepareRanges() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float[] bounds = mData.getYBounds(axis.getAxisDependency());
            if (bounds == null) bounds = mData.getYBounds(axis == mAxisLeft ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);
            axis.calculate(bounds[0], bounds[1]);
            getTransformer(axis.getAxisDependency()).prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                    axis.mAxisMaximum - axis.mAxisMinimum, axis.mAxisMinimum);
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepareRanges();
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        // Only the two y axes are drawn; the x axis gets no line, grid or labels, unlike
        // MPAndroidChart.
        YAxisRenderer[] renderers = {mAxisRendererLeft, mAxisRendererRight};
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (int i = 0; i < 2; i++) {
            if (!axes[i].isEnabled()) continue;
            renderers[i].computeAxis(axes[i].mAxisMinimum, axes[i].mAxisMaximum);
            renderers[i].renderGridLines(canvas);
            renderers[i].renderAxisLine(canvas);
        }
        // Value labels, highlight lines and limit lines are never drawn, though MPAndroidChart
        // draws them when they are enabled.
        mRenderer.drawData(canvas);
        mRenderer.drawExtras(canvas);
        for (int i = 0; i < 2; i++) if (axes[i].isEnabled()) renderers[i].renderAxisLabels(canvas);
    }
}
