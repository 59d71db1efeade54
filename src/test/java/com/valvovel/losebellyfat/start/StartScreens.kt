/*
 * Walks the app's start-up chain under Robolectric with native graphics. It builds the manifest's
 * launcher activity, renders its window to a PNG, and then moves on to the first activity that
 * screen started. follow() holds the next class in one variable and stops when a screen starts
 * nothing or after five steps.
 */
package com.valvovel.losebellyfat.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program as a phone would: the Application, then the launcher, then each activity it
 * opens; every screen shown is written as a PNG to target/screens/.
 * Run: mvn -B test -Dtest=StartScreens
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreens {
    @Test
    fun start() {
        // The Application (core.MyApplication, from the manifest), then the manifest's launcher activity.
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns null if the manifest declares no launcher activity,
        // and the !! then fails the test.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        follow(activityClass(launch.component!!.className))
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = Class.forName(name) as Class<out Activity>

    private fun follow(first: Class<out Activity>) {
        val out = File("target/screens").apply { mkdirs() }
        var next: Class<out Activity>? = first
        var step = 1
        // The cap of five steps stops a screen that starts itself, or a cycle of screens, from
        // looping forever.
        while (next != null && step <= 5) {
            val activity = Robolectric.buildActivity(next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            // The decor view is measured and laid out at an exact 1080x1920, so every PNG has the
            // same size whatever display Robolectric emulates.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "$step-${next.simpleName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen $step: ${next.name} -> target/screens/$step-${next.simpleName}.png")
            // Only the oldest activity each screen started is followed; any further starts from
            // that screen are ignored.
            next = shadowOf(activity).nextStartedActivity?.component?.let { activityClass(it.className) }
            step++
        }
    }
}
