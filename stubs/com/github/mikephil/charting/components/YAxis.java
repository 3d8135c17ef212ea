// Replacement for MPAndroidChart's YAxis (MPAndroidChart is not served): a left or right value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean mStartAtZero;

    public YAxis(AxisDependency axisDependency) { mAxisDependency = axisDependency; }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    public YAxisLabelPosition getPosition() { return mPosition; }

    public void setPosition(YAxisLabelPosition position) { mPosition = position; }

    /** When set and no custom minimum is given, the axis starts at zero. */
    public void setStartAtZero(boolean startAtZero) { mStartAtZero = startAtZero; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        if (mStartAtZero) dataMin = Math.min(0f, dataMin);
        float space = (dataMax - dataMin) * 0.1f;
        if (space == 0f) space = Math.max(1f, Math.abs(dataMax) * 0.1f);
        super.calculate(dataMin - (mStartAtZero && dataMin == 0f ? 0f : space), dataMax + space);
    }
}
