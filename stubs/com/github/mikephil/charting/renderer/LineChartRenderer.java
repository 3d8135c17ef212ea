// Replacement for MPAndroidChart's LineChartRenderer (MPAndroidChart is not served): draws each line (straight or horizontal bezier), its fill down to the bottom of the content, and a circle per entry.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected final LineDataProvider mChart;
    protected final Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final XBounds mXBounds = new XBounds();

    /** The indexes of the first (min) and last (min + range) entries inside the visible x range. */
    public class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(LineDataProvider chart, ILineDataSet dataSet) {
            float[] edges = {mViewPortHandler.contentLeft(), 0f, mViewPortHandler.contentRight(), 0f};
            chart.getTransformer(dataSet.getAxisDependency()).pixelsToValue(edges);
            int count = dataSet.getEntryCount();
            min = 0;
            while (min < count - 1 && dataSet.getEntryForIndex(min).getX() < edges[0]) min++;
            max = count - 1;
            while (max > min && dataSet.getEntryForIndex(max).getX() > edges[2]) max--;
            range = Math.max(0, max - min);
        }
    }

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getLineData() == null) return;
        for (ILineDataSet dataSet : mChart.getLineData().getDataSets()) {
            if (dataSet.isVisible() && dataSet.getEntryCount() > 0) drawDataSet(c, dataSet);
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        int count = dataSet.getEntryCount();
        float[] points = new float[count * 2];
        // Every entry is transformed and joined, and only the y phase scales it, while
        // MPAndroidChart draws just the visible entries from XBounds and also applies the x phase.
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            points[2 * i] = e.getX();
            points[2 * i + 1] = e.getY() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(points);
        Path line = new Path();
        line.moveTo(points[0], points[1]);
        for (int i = 1; i < count; i++) {
            float px = points[2 * i - 2], py = points[2 * i - 1], x = points[2 * i], y = points[2 * i + 1];
            if (dataSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = px + (x - px) / 2f;
                line.cubicTo(mid, py, mid, y, x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (dataSet.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(line);
            // The fill is closed at the bottom of the content, while MPAndroidChart closes it at
            // the y value given by the set's fill formatter.
            fill.lineTo(points[2 * count - 2], mViewPortHandler.contentBottom());
            fill.lineTo(points[0], mViewPortHandler.contentBottom());
            fill.close();
            Drawable drawable = dataSet.getFillDrawable();
            c.save();
            c.clipPath(fill);
            if (drawable != null) {
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(c);
            } else {
                // Uses the line colour, while MPAndroidChart uses the set's separate fill colour.
                c.drawColor(ColorTemplate.colorWithAlpha(dataSet.getColor(), dataSet.getFillAlpha()));
            }
            c.restore();
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(line, mRenderPaint);
    }

    @Override
    public void drawExtras(Canvas c) { drawCircles(c); }

    protected void drawCircles(Canvas c) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        float[] point = new float[2];
        for (ILineDataSet dataSet : mChart.getLineData().getDataSets()) {
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
            // With a hole colour of COLOR_NONE this stub draws a full disc, while MPAndroidChart
            // cuts a see-through hole out of the circle.
            boolean drawHole = dataSet.isDrawCircleHoleEnabled() && dataSet.getCircleHoleRadius() < dataSet.getCircleRadius()
                    && dataSet.getCircleHoleColor() != ColorTemplate.COLOR_NONE;
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry e = dataSet.getEntryForIndex(i);
                point[0] = e.getX();
                point[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(point);
                if (!mViewPortHandler.isInBoundsLeft(point[0]) || !mViewPortHandler.isInBoundsRight(point[0]) || !mViewPortHandler.isInBoundsY(point[1])) continue;
                mRenderPaint.setColor(dataSet.getCircleColor(i));
                c.drawCircle(point[0], point[1], dataSet.getCircleRadius(), mRenderPaint);
                if (drawHole) c.drawCircle(point[0], point[1], dataSet.getCircleHoleRadius(), mCirclePaintInner);
            }
        }
    }
}
