/*
 * Keeps the app's user settings in the default SharedPreferences, exposing each one as a typed
 * property or getter and setter pair that reads with a fallback default and writes through one
 * shared editor. init must run first, because the preferences and the editor are both lateinit and
 * any access before it throws UninitializedPropertyAccessException. Enums are stored as their int
 * code, or as milliseconds for chart periods, and are mapped back through each type's fromCode or
 * fromMillis. Integer filters are stored as one comma-joined string. Every write ends with apply,
 * which updates memory at once and writes to disk asynchronously.
 */
package app.format

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import app.level.AccentColor
import app.level.DataRetention
import app.level.Gender
import app.level.HeightUnit
import app.level.LengthUnit
import app.level.WeightUnit

object AppPreferences {
    /**
     * Both are assigned only in init, and every setter reuses this single editor instead of
     * calling edit() for each write.
     */
    private lateinit var sharedPrefs: SharedPreferences
    private lateinit var sharedEditor: SharedPreferences.Editor

    /**
     * These strings are the key names on disk, so renaming one makes values saved under the old
     * name unreadable.
     */
    private const val PREF_KEY_CURRENT_WORKOUT_FILTER: String = "pref_key_current_workout_filter"
    private const val PREF_KEY_CURRENT_PLAN_DAY_SELECTION_FILTER: String = "pref_key_current_plan_day_selection_filter"
    private const val PREF_KEY_CURRENT_PLAN_ID: String = "pref_key_current_plan_id"

    private const val PREF_KEY_IS_BPM_SOUND_ENABLED: String = "pref_key_isBpmSoundEnabled"
    private const val PREF_KEY_CURRENT_CHART_PERIOD_WAISTLINE: String = "pref_key_current_chart_period_waistline"
    private const val PREF_KEY_TARGET_WAISTLINE_INCM: String = "pref_key_target_waistline_inCm"
    private const val PREF_KEY_TARGET_WAISTLINE_LINE_ENABLED: String = "pref_key_target_waistline_line_enabled"
    private const val PREF_KEY_CURRENT_CHART_PERIOD_WEIGHT: String = "pref_key_current_chart_period_weight"
    private const val PREF_KEY_TARGET_WEIGHT_INKG: String = "pref_key_target_weight_inKg"
    private const val PREF_KEY_TARGET_WEIGHT_LINE_ENABLED: String = "pref_key_target_weight_line_enabled"
    private const val PREF_KEY_USER_HEIGHT_INCM: String = "pref_key_user_height_cm"
    private const val PREF_KEY_INSTRUCTOR: String = "pref_key_instructor"
    private const val PREF_KEY_APP_THEME: String = "pref_key_app_theme"

    /**
     * These fallbacks apply only while nothing has been saved under the matching key.
     */
    private const val USER_HEIGHT_DEFAULT: Float = 170f
    private const val TARGET_WAISTLINE_DEFAULT: Float = 60f

    /**
     * Reads as -1 while no plan id has been saved.
     */
    var currentPlanId: Int
        get() = sharedPrefs.getInt(PREF_KEY_CURRENT_PLAN_ID, -1)
        set(value) {
            sharedEditor.putInt(PREF_KEY_CURRENT_PLAN_ID, value).apply()
        }

    /**
     * Reverses setWorkoutFilter: a missing or empty string gives an empty array, otherwise "3,7"
     * becomes [3, 7]. Any piece that is not an integer makes toInt throw NumberFormatException.
     */
    fun getWorkoutFilter(): IntArray {
        val str: String = sharedPrefs.getString(PREF_KEY_CURRENT_WORKOUT_FILTER, "") ?: ""
        return if (TextUtils.isEmpty(str)) {
            IntArray(0)
        } else {
            str.split(",").map { it.toInt() }.toIntArray()
        }
    }

    fun setWorkoutFilter(filters: IntArray) {
        // An empty array joins to an empty string, which getWorkoutFilter reads back as an empty
        // array, so the round trip holds.
        sharedEditor.putString(PREF_KEY_CURRENT_WORKOUT_FILTER, filters.joinToString(",")).apply()
    }

    /**
     * Uses the same comma-separated format and empty-string handling as the workout filter, under
     * its own key.
     */
    fun getDaySelectionFilter(): IntArray {
        val str: String = sharedPrefs.getString(PREF_KEY_CURRENT_PLAN_DAY_SELECTION_FILTER, "") ?: ""
        return if (TextUtils.isEmpty(str)) {
            IntArray(0)
        } else {
            str.split(",").map { it.toInt() }.toIntArray()
        }
    }

    fun setDaySelectionFilter(filters: IntArray) {
        sharedEditor.putString(PREF_KEY_CURRENT_PLAN_DAY_SELECTION_FILTER, filters.joinToString(",")).apply()
    }

    // in cm
    var userHeight: Float
        get() = sharedPrefs.getFloat(PREF_KEY_USER_HEIGHT_INCM, USER_HEIGHT_DEFAULT)
        set(value) {
            sharedEditor.putFloat(PREF_KEY_USER_HEIGHT_INCM, value).apply()
        }

    // in kg
    var targetWeight: Float
        get() = sharedPrefs.getFloat(PREF_KEY_TARGET_WEIGHT_INKG, userHeight - 100f)
        set(value) {
            // Until a value is saved, reads derive the target from the current userHeight minus
            // 100, recomputed on each read: the default 170 cm gives 70 kg, and a saved height of
            // 182 gives 82.
            sharedEditor.putFloat(PREF_KEY_TARGET_WEIGHT_INKG, value).apply()
        }

    var targetWeightLineEnabled: Boolean
        get() = sharedPrefs.getBoolean(PREF_KEY_TARGET_WEIGHT_LINE_ENABLED, false)
        set(value) {
            sharedEditor.putBoolean(PREF_KEY_TARGET_WEIGHT_LINE_ENABLED, value).apply()
        }

    // in cm
    var targetWaistline: Float
        get() = sharedPrefs.getFloat(PREF_KEY_TARGET_WAISTLINE_INCM, TARGET_WAISTLINE_DEFAULT)
        set(value) {
            sharedEditor.putFloat(PREF_KEY_TARGET_WAISTLINE_INCM, value).apply()
        }

    var targetWaistlineLineEnabled: Boolean
        get() = sharedPrefs.getBoolean(PREF_KEY_TARGET_WAISTLINE_LINE_ENABLED, false)
        set(value) {
            sharedEditor.putBoolean(PREF_KEY_TARGET_WAISTLINE_LINE_ENABLED, value).apply()
        }

    /**
     * Must be called before any other member. Taking applicationContext means the held preferences
     * are not tied to the lifetime of the context that was passed in.
     */
    fun init(context: Context) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        sharedEditor = sharedPrefs.edit()
    }

    /**
     * The theme is stored as AccentColor.code, and an unset key reads as PURPLE's code before
     * fromCode maps it back.
     */
    var appTheme: AccentColor
        get() = AccentColor.fromCode(sharedPrefs.getInt(PREF_KEY_APP_THEME, AccentColor.PURPLE.code))
        set(value) {
            sharedEditor.putInt(PREF_KEY_APP_THEME, value.code).apply()
        }

    var instructor: Gender
        get() = Gender.fromCode(sharedPrefs.getInt(PREF_KEY_INSTRUCTOR, Gender.FEMALE.code))
        set(value) {
            sharedEditor.putInt(PREF_KEY_INSTRUCTOR, value.code).apply()
        }

    /**
     * The keys from here on are literals without the PREF_KEY prefix, and they must stay exactly
     * as written to keep reading values already saved.
     */
    var isWorkoutsHintShown: Boolean
        get() = sharedPrefs.getBoolean("hintWorkouts", true)
        set(value) {
            // Calling apply separately on the shared editor has the same effect as chaining it
            // after putBoolean, as the other setters do.
            sharedEditor.putBoolean("hintWorkouts", value)
            sharedEditor.apply()
        }

    var unitHeight: HeightUnit
        get() = HeightUnit.fromCode(sharedPrefs.getInt("unitsHeight", HeightUnit.CM.code))
        set(value) {
            sharedEditor.putInt("unitsHeight", value.code).apply()
        }

    var unitWeight: WeightUnit
        get() = WeightUnit.fromCode(sharedPrefs.getInt("unitsWeight", WeightUnit.KG.code))
        set(value) {
            sharedEditor.putInt("unitsWeight", value.code).apply()
        }

    var unitWaistline: LengthUnit
        get() = LengthUnit.fromCode(sharedPrefs.getInt("unitsWaistLine", LengthUnit.CM.code))
        set(value) {
            sharedEditor.putInt("unitsWaistLine", value.code).apply()
        }

    var isPlanOptionButtonDiscovered: Boolean
        get() = sharedPrefs.getBoolean("isPlanOptionButtonDiscovered", false)
        set(value) {
            sharedEditor.putBoolean("isPlanOptionButtonDiscovered", value)
            sharedEditor.apply()
        }

    var isNavDrawerDiscovered: Boolean
        get() = sharedPrefs.getBoolean("isNavDrawerDiscovered", false)
        set(value) {
            sharedEditor.putBoolean("isNavDrawerDiscovered", value)
            sharedEditor.apply()
        }

    var isPinWidgetHintShown: Boolean
        get() = sharedPrefs.getBoolean("hintRequestPinWidgetWeight", true)
        set(value) {
            sharedEditor.putBoolean("hintRequestPinWidgetWeight", value)
            sharedEditor.apply()
        }

    var isExerciseBpmHintShown: Boolean
        get() = sharedPrefs.getBoolean("isHintDialogForExerciseBpmShown", false)
        set(value) {
            sharedEditor.putBoolean("isHintDialogForExerciseBpmShown", value)
            sharedEditor.apply()
        }

    var isGoogleFitEnabled: Boolean
        get() = sharedPrefs.getBoolean("isGoogleFitEnabled", false)
        set(value) {
            sharedEditor.putBoolean("isGoogleFitEnabled", value)
            sharedEditor.apply()
        }

    var isBpmSoundEnabled: Boolean
        get() = sharedPrefs.getBoolean(PREF_KEY_IS_BPM_SOUND_ENABLED, true)
        set(value) {
            sharedEditor.putBoolean(PREF_KEY_IS_BPM_SOUND_ENABLED, value).apply()
        }

    var isOnBoardingCompleted: Boolean
        get() = sharedPrefs.getBoolean("isOnBoardingCompleted", false)
        set(value) {
            sharedEditor.putBoolean("isOnBoardingCompleted", value)
            sharedEditor.apply()
        }

    var isTtsEnabled: Boolean
        get() = sharedPrefs.getBoolean("isTtsEnabled", true)
        set(value) {
            sharedEditor.putBoolean("isTtsEnabled", value).apply()
        }

    /**
     * The period is stored as its length in milliseconds and mapped back by
     * DataRetention.fromMillis, and an unset key means DAYS_7.
     */
    var chartPeriodWaistline: DataRetention
        get() = DataRetention.fromMillis(sharedPrefs.getLong(PREF_KEY_CURRENT_CHART_PERIOD_WAISTLINE, DataRetention.DAYS_7.millis))
        set(value) {
            sharedEditor.putLong(PREF_KEY_CURRENT_CHART_PERIOD_WAISTLINE, value.millis).apply()
        }

    var chartPeriodWeight: DataRetention
        get() = DataRetention.fromMillis(sharedPrefs.getLong(PREF_KEY_CURRENT_CHART_PERIOD_WEIGHT, DataRetention.DAYS_7.millis))
        set(value) {
            sharedEditor.putLong(PREF_KEY_CURRENT_CHART_PERIOD_WEIGHT, value.millis).apply()
        }

}
