// Stand-in for Google Fit (host, not served): one reading at a time or over an interval.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    /**
     * Keeps only the data type; Google Fit's DataPoint also keeps its data source.
     */
    private final DataType dataType;
    private final Map<Field, Value> values = new LinkedHashMap<>();
    private long startNanos;
    private long endNanos;

    /**
     * No public DataPoint.builder or create here, unlike Google Fit.
     */
    DataPoint(DataType dataType) {
        this.dataType = dataType;
        for (Field field : dataType.getFields()) values.put(field, new Value());
    }

    public DataType getDataType() { return dataType; }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        startNanos = timeUnit.toNanos(startTime);
        endNanos = timeUnit.toNanos(endTime);
        return this;
    }

    public DataPoint setTimestamp(long timestamp, TimeUnit timeUnit) {
        endNanos = timeUnit.toNanos(timestamp);
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) { return timeUnit.convert(startNanos, TimeUnit.NANOSECONDS); }
    public long getEndTime(TimeUnit timeUnit) { return timeUnit.convert(endNanos, TimeUnit.NANOSECONDS); }
    public long getTimestamp(TimeUnit timeUnit) { return getEndTime(timeUnit); }

    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) throw new IllegalArgumentException(field.getName() + " is not a field of " + dataType.getName());
        return value;
    }
}
