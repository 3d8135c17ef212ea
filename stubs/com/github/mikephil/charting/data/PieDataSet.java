// Replacement for MPAndroidChart's PieDataSet (MPAndroidChart is not served): the slices of a pie chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float mSliceSpace;
    private float mSelectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) { super(values, label); }

    public float getSliceSpace() { return mSliceSpace; }

    public void setSliceSpace(float degrees) { mSliceSpace = degrees; }

    public float getSelectionShift() { return mSelectionShift; }

    public void setSelectionShift(float shift) { mSelectionShift = shift; }
}
