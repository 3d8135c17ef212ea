// Replacement for MPAndroidChart's Legend (MPAndroidChart is not served); the app only switches it off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
