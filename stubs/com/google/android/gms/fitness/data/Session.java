// Stand-in for Google Fit (host, not served): a named activity over a time span.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
    private final String name;
    private final String activity;
    private final long startMillis;
    private final long endMillis;

    private Session(Builder builder) {
        name = builder.name;
        activity = builder.activity;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
    }

    public String getName() { return name; }
    public String getActivity() { return activity; }
    public long getStartTime(TimeUnit timeUnit) { return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS); }
    public long getEndTime(TimeUnit timeUnit) { return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS); }

    public static final class Builder {
        private String name;
        private String activity;
        private long startMillis;
        private long endMillis;

        public Builder setName(String name) { this.name = name; return this; }
        public Builder setActivity(String activity) { this.activity = activity; return this; }
        public Builder setStartTime(long time, TimeUnit timeUnit) { startMillis = timeUnit.toMillis(time); return this; }
        public Builder setEndTime(long time, TimeUnit timeUnit) { endMillis = timeUnit.toMillis(time); return this; }
        /**
         * Nothing is checked, so an unset start or end stays 0; Google Fit's builder throws when
         * no start time was set.
         */
        public Session build() { return new Session(this); }
    }
}
