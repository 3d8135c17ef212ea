// Replacement for MPAndroidChart's PieEntry (MPAndroidChart is not served): the value of one slice.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) { super(0f, value); }

    public float getValue() { return getY(); }
}
