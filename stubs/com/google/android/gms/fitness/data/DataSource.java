// Stand-in for Google Fit (host, not served): where data points come from.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final String appPackageName;
    private final DataType dataType;
    private final int type;

    private DataSource(Builder builder) {
        appPackageName = builder.appPackageName;
        dataType = builder.dataType;
        type = builder.type;
    }

    public String getAppPackageName() { return appPackageName; }
    public DataType getDataType() { return dataType; }
    public int getType() { return type; }

    public static final class Builder {
        private String appPackageName;
        private DataType dataType;
        private int type;

        public Builder setAppPackageName(Context context) { appPackageName = context.getPackageName(); return this; }
        public Builder setDataType(DataType dataType) { this.dataType = dataType; return this; }
        public Builder setType(int type) { this.type = type; return this; }
        /**
         * Nothing is checked, so a builder with no data type gives a source whose type is null;
         * Google Fit's builder throws then.
         */
        public DataSource build() { return new DataSource(this); }
    }
}
