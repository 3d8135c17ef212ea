// Replacement for MPAndroidChart's PieChartRenderer (MPAndroidChart is not served): draws the slices into a bitmap (mDrawBitmap), then the hole, the bitmap and the centre text on the chart's Canvas.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;

public class PieChartRenderer extends DataRenderer {
    protected final PieChart mChart;
    protected WeakReference<Bitmap> mDrawBitmap;
    protected Canvas mBitmapCanvas;
    protected final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(36f);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth(), height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0) return;
        Bitmap bitmap = mDrawBitmap == null ? null : mDrawBitmap.get();
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mDrawBitmap = new WeakReference<>(bitmap);
            mBitmapCanvas = new Canvas(bitmap);
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        PieDataSet set = mChart.getData().getDataSet();
        float[] angles = mChart.getDrawAngles();
        RectF box = mChart.getCircleBox();
        float phase = mAnimator.getPhaseY();
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < angles.length; i++) {
            float sweep = angles[i] * phase;
            // Slice space is read as degrees of sweep and capped at half the slice, while
            // MPAndroidChart reads it as a pixel gap and turns it into an angle by the radius.
            float space = Math.min(set.getSliceSpace(), sweep / 2f);
            mRenderPaint.setColor(set.getColor(i));
            if (sweep > 0f) mBitmapCanvas.drawArc(box, angle + space / 2f, sweep - space, true, mRenderPaint);
            angle += sweep;
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawHole(c);
        Bitmap bitmap = mDrawBitmap == null ? null : mDrawBitmap.get();
        if (bitmap != null) c.drawBitmap(bitmap, 0f, 0f, null);
        drawCenterText(c);
    }

    /** Lays the see-through ring over the slices and cuts the hole out of the slice bitmap. */
    protected void drawHole(Canvas c) {
        if (!mChart.isDrawHoleEnabled() || mBitmapCanvas == null) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float hole = radius * mChart.getHoleRadius() / 100f;
        float ring = radius * mChart.getTransparentCircleRadius() / 100f;
        if (ring > hole) {
            // The alpha restarts from a fixed 105 scaled by the y phase only, while MPAndroidChart
            // scales the paint's set alpha by both phases.
            mTransparentCirclePaint.setAlpha((int) (105 * mAnimator.getPhaseY()));
            mBitmapCanvas.drawCircle(center.x, center.y, ring, mTransparentCirclePaint);
        }
        mBitmapCanvas.drawCircle(center.x, center.y, hole, mClearPaint);
        mHolePaint.setColor(mChart.getHoleColor());
        if (Color.alpha(mChart.getHoleColor()) > 0) mBitmapCanvas.drawCircle(center.x, center.y, hole, mHolePaint);
    }

    protected void drawCenterText(Canvas c) {
        CharSequence text = mChart.getCenterText();
        if (!mChart.isDrawCenterTextEnabled() || text == null || text.length() == 0) return;
        MPPointF center = mChart.getCenterCircleBox();
        // Drawn as one line at a fixed 36 px, while MPAndroidChart wraps the text with
        // StaticLayout inside the hole at 12 dp by default.
        c.drawText(text.toString(), center.x, center.y - (mCenterTextPaint.descent() + mCenterTextPaint.ascent()) / 2f, mCenterTextPaint);
    }
}
