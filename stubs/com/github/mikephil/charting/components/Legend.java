// Stand-in for MPAndroidChart (not served): the legend (one colour box and label per data set).
package com.github.mikephil.charting.components;

/**
 * Has only the enabled flag, text colour and text size; none of MPAndroidChart's legend settings
 * are here.
 */
public class Legend extends ComponentBase {
}
