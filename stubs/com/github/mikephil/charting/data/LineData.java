// Replacement for MPAndroidChart's LineData (MPAndroidChart is not served): the lines of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData(ILineDataSet... dataSets) { super(Arrays.asList(dataSets)); }

    public LineData(List<ILineDataSet> dataSets) { super(dataSets); }
}
