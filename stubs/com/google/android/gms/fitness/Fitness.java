// Stand-in for Google Fit (host, not served): inserts succeed at once and are kept here, in order,
// so that a test can see what was sent.
package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Fitness {
    /** Every session inserted through a SessionsClient. */
    public static final List<SessionInsertRequest> insertedSessions = new CopyOnWriteArrayList<>();
    /** Every data set inserted through a HistoryClient. */
    public static final List<DataSet> insertedDataSets = new CopyOnWriteArrayList<>();

    private Fitness() {}

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient();
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }
}
