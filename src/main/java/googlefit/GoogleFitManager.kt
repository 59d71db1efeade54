/*
 * Uploads the app's workout history and weight records to Google Fit for the last signed-in Google
 * account. buildFitnessOptions defines the write scope for activity segments and weight, and the
 * sign-out, permission check and permission request all use it. Each HistoryRecord becomes a
 * session plus an activity-segment data set covering its start and end, and each Weight becomes
 * one timestamped weight point. The bulk methods read repository lists on an AsyncTask thread and
 * call the per-item inserts, which start asynchronous Tasks and only log the outcome. Callers
 * should check hasOAuthPermissions or call requestOAuthPermissions first, because the inserts
 * dereference the signed-in account with `!!`.
 */
package googlefit

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.util.Log
import app.model.HistoryRecord
import app.model.Weight
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.core.App
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import java.util.concurrent.TimeUnit

class GoogleFitManager(private val context: Context) {
    /**
     * Success listener passed by method reference in insertWeight; it only logs and ignores the
     * Void result.
     */
    private object WeightInsertCallback: (Void?) -> Unit {
        override fun invoke(result: Void?) {
            logWeightInsertSuccess(result)
        }

        private fun logWeightInsertSuccess(result: Void?) {
            Log.i("GoogleFit", "Weight insert was successful!")
        }
    }

    /**
     * Same pattern as WeightInsertCallback, used by insertSession.
     */
    private object SessionInsertCallback: (Void?) -> Unit {
        override fun invoke(result: Void?) {
            logSessionInsertSuccess(result)
        }

        private fun logSessionInsertSuccess(result: Void?) {
            Log.i("GoogleFit", "Session insert was successful!")
        }
    }

    /**
     * The session and its single segment point share the record's start and end in milliseconds,
     * and both are tagged "interval_training"; a record from 1000 to 61000 gives a 60-second
     * session and a matching 60-second segment.
     */
    private fun createSessionRequest(historyItem: HistoryRecord): SessionInsertRequest {
        Log.i("GoogleFit", "Creating a new session")

        val startTime = historyItem.timestampStart
        val endTime = historyItem.timestampEnd

        // The data set takes its type from this source, so the source must declare
        // TYPE_ACTIVITY_SEGMENT for FIELD_ACTIVITY to be readable on the point below.
        val segmentDataSource = DataSource.Builder()
            .setAppPackageName(context)
            .setDataType(DataType.TYPE_ACTIVITY_SEGMENT)
            .setType(DataSource.TYPE_RAW)
            .build()
        val segmentDataSet = DataSet.create(segmentDataSource)
        val segmentDataPoint = segmentDataSet.createDataPoint()
            .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
        segmentDataPoint.getValue(Field.FIELD_ACTIVITY).setActivity("interval_training")
        segmentDataSet.add(segmentDataPoint)

        // The name comes from the app-name string resource, so every inserted session carries the
        // same name.
        val workoutName = context.resources.getString(R.string.appName)
        val session = Session.Builder()
            .setName(workoutName)
            .setActivity("interval_training")
            .setStartTime(startTime, TimeUnit.MILLISECONDS)
            .setEndTime(endTime, TimeUnit.MILLISECONDS)
            .build()
        return SessionInsertRequest.Builder()
            .setSession(session)
            .addDataSet(segmentDataSet)
            .build()
    }

    /**
     * Builds one point stamped at weight.date in milliseconds, holding weight.weight as the
     * FIELD_WEIGHT float.
     */
    private fun buildWeightDataSet(weight: Weight): DataSet {
        val weightDataSource = DataSource.Builder()
            .setAppPackageName(context)
            .setDataType(DataType.TYPE_WEIGHT)
            .setType(DataSource.TYPE_RAW)
            .build()
        val weightDataSet = DataSet.create(weightDataSource)
        val weightDataPoint = weightDataSet.createDataPoint()
            .setTimestamp(weight.date, TimeUnit.MILLISECONDS)
        weightDataPoint.getValue(Field.FIELD_WEIGHT).setFloat(weight.weight)
        weightDataSet.add(weightDataPoint)

        return weightDataSet
    }

    /**
     * signOut, hasOAuthPermissions and requestOAuthPermissions all build these options, so a data
     * type added here changes what all three check, request or revoke.
     */
    private fun buildFitnessOptions(): FitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
            .build()

    /**
     * The fitness extension is added so the client is configured like the one that granted access;
     * the Task returned by signOut is not awaited.
     */
    fun signOut() {
        val signInOptions = GoogleSignInOptions.Builder()
            .addExtension(buildFitnessOptions())
            .build()
        val signInClient = GoogleSignIn.getClient(context, signInOptions)
        signInClient.signOut()
    }

    fun hasOAuthPermissions(): Boolean {
        val fitnessOptions = buildFitnessOptions()
        return GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), fitnessOptions)
    }

    fun insertAllWorkouts()
    {
        Log.i("GoogleFit","inserting all  workouts to google fit")

        // Moves the repository read off the calling thread; the task is started without waiting,
        // and nothing is reported back to the caller.
        object:AsyncTask<Void?, Void?, Void?>()
        {
            override fun doInBackground(vararg params: Void?):Void? {
                // Each insertSession call returns before its upload completes, so this loop only
                // queues requests.
                val workouts = App.repository.getHistoryRecordList()

                workouts.forEach {
                    insertSession(it)
                }

                return null
            }

            override fun onPreExecute() {
                super.onPreExecute()

                Log.i("GoogleFit","All workout sessions was successfully added")
            }
        }.execute()
    }

    fun insertAllWeights()
    {
        Log.i("GoogleFit","inserting all  weights to google fit")

        object:AsyncTask<Void?, Void?, Void?>()
        {
            override fun doInBackground(vararg params: Void?):Void? {
                // Each insertWeight call only queues an upload.
                val weights = App.repository.getWeightList()

                weights.forEach {
                    insertWeight(it)
                }

                return null
            }

            override fun onPreExecute() {
                super.onPreExecute()

                Log.i("GoogleFit","All weights was successfully added")
            }
        }.execute()
    }

    fun insertSession(historyItem: HistoryRecord)
    {
        val insertRequest = createSessionRequest(historyItem)
        Log.i("GoogleFit", "Inserting the session in the History API")

        // `!!` throws NullPointerException when no account is signed in, so a prior sign-in is a
        // precondition.
        val account = GoogleSignIn.getLastSignedInAccount(context)!!
        // The listeners run when the Task completes, after this method has returned; failures are
        // only logged and never rethrown to the caller.
        Fitness.getSessionsClient(context, account)
            .insertSession(insertRequest)
            .addOnSuccessListener(SessionInsertCallback::invoke)
            .addOnFailureListener {
                Log.i(
                    "GoogleFit",
                    "There was a problem inserting the session: ${it.localizedMessage}"
                )
            }
            .continueWithTask<Void> { response ->
                Log.i("GoogleFit", "OnInsert session response: ")
                null
            }
    }

    fun insertWeight(weight: Weight)
    {
        val weightDataSet = buildWeightDataSet(weight)
        // Same signed-in account precondition as insertSession.
        val account = GoogleSignIn.getLastSignedInAccount(context)!!
        // Weights go through the history client as plain data points, with no session attached.
        Fitness.getHistoryClient(context, account)
            .insertData(weightDataSet)
            .addOnSuccessListener(WeightInsertCallback::invoke)
            .addOnFailureListener {
                Log.i(
                    "GoogleFit",
                    "There was a problem inserting Weight: ${it.localizedMessage}"
                )
            }
            .continueWithTask<Void> { response ->
                Log.i("GoogleFit", "OnInsert Weight response: ")
                null
            }
    }

    fun requestOAuthPermissions(activity: Activity) {
        Log.i("GoogleFit", "requesting oAuth permission")
        val fitnessOptions = buildFitnessOptions()
        // 35 is the request code handed back to the activity's result callback
        GoogleSignIn.requestPermissions(activity, 35, GoogleSignIn.getLastSignedInAccount(activity), fitnessOptions)
    }
}
