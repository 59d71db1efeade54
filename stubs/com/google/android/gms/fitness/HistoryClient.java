// Stand-in for Google Fit (host, not served): keeps what is inserted in Fitness.insertedDataSets.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    HistoryClient() {}

    public Task<Void> insertData(DataSet dataSet) {
        // The task always succeeds at once, with no sign-in or permission check, unlike Google
        // Fit's insertData, which can fail.
        Fitness.insertedDataSets.add(dataSet);
        return Tasks.forResult(null);
    }
}
