// Replacement for MPAndroidChart's XAxis (MPAndroidChart is not served): the horizontal range of a line chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
