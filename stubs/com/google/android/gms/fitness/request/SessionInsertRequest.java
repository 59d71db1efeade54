// Stand-in for Google Fit (host, not served): a session with its data sets, to be inserted.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import java.util.ArrayList;
import java.util.List;

public final class SessionInsertRequest {
    private final Session session;
    private final List<DataSet> dataSets;

    private SessionInsertRequest(Builder builder) {
        session = builder.session;
        dataSets = builder.dataSets;
    }

    public Session getSession() { return session; }
    public List<DataSet> getDataSets() { return dataSets; }

    public static final class Builder {
        private Session session;
        private final List<DataSet> dataSets = new ArrayList<>();

        public Builder setSession(Session session) { this.session = session; return this; }
        public Builder addDataSet(DataSet dataSet) { dataSets.add(dataSet); return this; }
        /**
         * A request with no session is built as is; Google Fit's builder throws without a valid
         * session.
         */
        public SessionInsertRequest build() { return new SessionInsertRequest(this); }
    }
}
