// Stand-in for Google Fit (host, not served): the value of one field of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private String activity;
    private float floatValue;

    Value() {}

    public void setActivity(String activity) { this.activity = activity; }
    public String asActivity() { return activity; }
    public void setFloat(float value) { floatValue = value; }
    /**
     * Gives 0 when unset, whatever the field; Google Fit throws unless the value is in float
     * format.
     */
    public float asFloat() { return floatValue; }
}
