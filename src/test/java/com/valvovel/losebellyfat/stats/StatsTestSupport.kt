/*
 * Shared helpers for the stats tests: a per-test database reset and seed, a blocking IO runner, a
 * polling wait and a HistoryRecord builder.
 */
package com.valvovel.losebellyfat.stats

import android.os.Looper
import app.base.shared.setup.AppSetup
import app.model.HistoryRecord
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A fresh program database (seeded, 30 trophies) for each test, as the app starts it. */
fun freshDatabase() {
    val app = RuntimeEnvironment.getApplication()
    // Dropping first makes the seeding below run on an empty database file.
    dropDatabase()
    AppSetup.init(app)
    AppDatabase.getDatabase(app).initialize()
    // Seeding finishes in the background, so a trophy count of 30 is taken as the sign that it is
    // done.
    waitFor { io { App.repository.getTrophyList() }.size == 30 }
}

/** Closes and forgets the database singleton, so the next test's Application starts a new one. */
fun dropDatabase() {
    // Clearing the private singleton field makes the next getDatabase call build a new instance.
    val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as AppDatabase?)?.close()
    field.set(null, null)
    RuntimeEnvironment.getApplication().deleteDatabase("valvovel_db")
}

/**
 * runBlocking holds the calling thread until the block, which runs on the IO dispatcher, returns
 * its value.
 */
fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

/**
 * Idles the main looper each round so posted UI work runs. On timeout it returns silently, so
 * callers still assert afterwards.
 */
fun waitFor(ms: Long = 10_000, until: () -> Boolean) {
    val deadline = System.currentTimeMillis() + ms
    while (!until() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
    }
}

/**
 * The L suffix makes minutes * 60_000 a Long; for example, 90 minutes ends 5,400,000 ms after the
 * start.
 */
fun record(start: Long, minutes: Int, name: String = "Abs", level: Int = 1) = HistoryRecord(
    timestampStart = start, timestampEnd = start + minutes * 60_000L, fitnessLevel = level,
    workoutName = name, restTime = 30, numberOfExercises = 5, numberOfLaps = 1)
