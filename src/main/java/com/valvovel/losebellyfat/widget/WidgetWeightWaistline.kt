/*
 * Shows the latest recorded weight and waistline on a home screen widget, converted to the units
 * chosen in AppPreferences, and opens ActivityLauncher when tapped. A refresh comes either from
 * the system through onUpdate or from the custom broadcast sent by sendUpdateBroadcast. onReceive
 * catches that broadcast and refreshes every instance of this provider. updateAppWidget sets up
 * the views and click intent at once, then reads the repository in a background coroutine and
 * pushes the text on the main thread.
 */
package com.valvovel.losebellyfat.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.valvovel.losebellyfat.activities.ActivityLauncher
import com.valvovel.losebellyfat.core.App
import app.util.UnitConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.valvovel.losebellyfat.R
import app.level.LengthUnit
import app.level.WeightUnit
import app.format.AppPreferences
import app.format.BodyMetrics
import app.format.DisplayFormatter

class WidgetWeightWaistline : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // The action string must match the one built in sendUpdateBroadcast character for
        // character. A null intent or action compares as false, so only the base class handling
        // runs.
        if (intent?.action.equals("com.valvovel.losebellyfat" + ".upadteWeightWaistlineWidget")) {
            val widgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = widgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    WidgetWeightWaistline::class.java
                )
            )
            for (i in appWidgetIds.indices) {
                updateAppWidget(context, widgetManager, appWidgetIds[i])
            }
        }
    }

    companion object {
        fun updateAppWidget(
            context: Context, appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // Construct the RemoteViews object
            val applicationContext = context.applicationContext
            val views = RemoteViews(applicationContext.packageName, R.layout.widgetWeightWaistline)
            val widgetClickOneIntent =
                Intent(applicationContext, ActivityLauncher::class.java)
            // Request code 0 and an identical intent are used for every widget id, so all
            // instances share one PendingIntent to the launcher activity.
            val pendingIntentClickOne = PendingIntent.getActivity(
                applicationContext, 0, widgetClickOneIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.widgetContainer, pendingIntentClickOne)
            // The repository reads run off the main thread, and this method returns before any
            // text is set on the views.
            GlobalScope.launch(Dispatchers.Default) {
                var weightStr: CharSequence = ""
                var weightUnitStr = ""
                var weight: Float
                val latestWeightInfo = App.repository.getLatestWeight()
                if (latestWeightInfo != null) {
                    weight = latestWeightInfo.weight
                } else {
                    // With no weight recorded, 0 goes through the same unit conversion and
                    // formatting, so the widget shows a zero value rather than a blank.
                    weight = 0f
                }
                when (AppPreferences.unitWeight) {
                    WeightUnit.KG -> {
                        weightStr = DisplayFormatter.formatDecimal(weight, 1)
                        weightUnitStr = applicationContext.getString(R.string.unitKg)
                    }

                    WeightUnit.LB -> {
                        // The stored weight is treated as kilograms and converted before
                        // formatting with one decimal.
                        weight = UnitConverter.kgToPounds(weight)
                        weightStr = DisplayFormatter.formatDecimal(weight, 1)
                        weightUnitStr = applicationContext.getString(R.string.unitLb)
                    }

                    // weightUnitStr stays empty in this branch, so the unit view is cleared. The
                    // value text comes entirely from formatWeightStonePounds, which gets the stone
                    // value, 20 and two colour resources.
                    WeightUnit.ST -> {
                        weightStr = BodyMetrics.formatWeightStonePounds(
                            applicationContext,
                            UnitConverter.kgToStones(weight),
                            20, R.color.stonePrimary, R.color.stoneSecondary
                        )
                    }
                }

                var waistlineStr = ""
                var waistlineUnitStr = ""
                var waistline: Float
                // The latest waistline is the last element of getWaistlines(), so the result
                // depends on the order of that list. An empty list falls back to 0.
                val latestWaistlineInfo = App.repository.getWaistlines().lastOrNull()
                if (latestWaistlineInfo != null) {
                    waistline = latestWaistlineInfo.waistline
                } else {
                    waistline = 0f
                }
                when (AppPreferences.unitWaistline) {
                    // Centimetres are shown with no decimals, while inches below get one decimal.
                    LengthUnit.CM -> {
                        waistlineStr =
                            DisplayFormatter.formatDecimal(waistline, 0)
                        waistlineUnitStr =
                            applicationContext.getString(R.string.unitCm)
                    }

                    LengthUnit.IN -> {
                        waistline =
                            UnitConverter.cmToInches(waistline)
                        waistlineStr =
                            DisplayFormatter.formatDecimal(waistline, 1)
                        waistlineUnitStr =
                            applicationContext.getString(R.string.unitIn)
                    }
                }
                // All four texts are set and the layout is pushed together, so each refresh
                // replaces the whole widget content for this id.
                withContext(Dispatchers.Main) {
                    views.setTextViewText(R.id.weightValue, weightStr)
                    views.setTextViewText(R.id.weightUnit, weightUnitStr)
                    views.setTextViewText(R.id.waistlineValue, waistlineStr)
                    views.setTextViewText(R.id.waistlineUnit, waistlineUnitStr)
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }
            }

        }

        fun sendUpdateBroadcast(context: Context) {
            val newIntent = Intent()
            newIntent.action = "com.valvovel.losebellyfat" + ".upadteWeightWaistlineWidget"
            // The explicit class limits delivery to this provider, and onReceive then refreshes
            // all of its instances.
            newIntent.setClass(context, WidgetWeightWaistline::class.java)
            context.sendBroadcast(newIntent)
        }

        fun requestPinWidget(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val myProvider =
                ComponentName(context, WidgetWeightWaistline::class.java)
            // On launchers without pin support nothing happens and no feedback is given.
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                appWidgetManager.requestPinAppWidget(myProvider, null, null)
            }
        }
    }
}
