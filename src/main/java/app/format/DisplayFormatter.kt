package app.format

import android.content.Context
import android.text.format.DateUtils
import com.valvovel.losebellyfat.R.string as StringIds
import app.support.LanguageDialog
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Display-string formatting: localised date labels, count summaries and decimals,
 * built from string resources so callers can build UI text with one line.
 */
object DisplayFormatter {
    /**
     * Localised date (with year) placed into a label resource.
     */
    fun formatDateLabel(context: Context, millis: Long): String =
        String.format(
            context.getResources().getString(StringIds.dateLabelFormat),
            DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR))

    /** Localised time of day. */
    fun formatTime(context: Context, millis: Long): String =
        DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_TIME)

    /** Localised date with weekday and year. */
    fun formatDateWithWeekday(context: Context, millis: Long): String =
        DateUtils.formatDateTime(context, millis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                or DateUtils.FORMAT_SHOW_WEEKDAY)

    /** Localised numeric date with year. */
    fun formatAbbreviatedDate(context: Context, millis: Long): String =
        DateUtils.formatDateTime(context, millis,
            DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_DATE
                or DateUtils.FORMAT_SHOW_YEAR)

    /** Localised date with year and time. */
    fun formatDateTimeShort(context: Context, millis: Long): String =
        DateUtils.formatDateTime(context, millis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                or DateUtils.FORMAT_SHOW_TIME)

    /** Count placed into its summary resource. */
    fun formatCount(context: Context, count: Int): String =
        String.format(context.getResources().getString(StringIds.countFormat), count)

    /**
     * Format a float with at most [maxFractionDigits] fraction digits, using the
     * separators of [locale] (US by default).
     */
    fun formatDecimal(value: Float, maxFractionDigits: Int, locale: Locale = Locale.US): String {
        // The separators come from [locale], so the default US gives "." for decimals and "," for
        // grouping whatever the device language is.
        val symbols = DecimalFormatSymbols(locale)
        // The no-argument constructor takes its pattern, including grouping and minimum digits,
        // from the default locale; only the symbols are replaced below.
        val format = DecimalFormat()
        // The symbols must be set before formatting. With US symbols, 1234.5f prints as "1,234.5".
        format.setDecimalFormatSymbols(symbols)
        // Rounding is HALF_EVEN and trailing zeros are dropped: with 1 digit, 0.25f gives "0.2",
        // 2.50f gives "2.5" and 3.0f gives "3". With 0 digits no decimal separator is written.
        format.maximumFractionDigits = maxFractionDigits
        return format.format(value)
    }

    /**
     * Render a stored description as a bullet list: a leading "• " is added and
     * every "***" becomes a newline followed by "• ".
     */
    fun formatBulletList(descriptionRaw: String): String =
        StringBuilder(descriptionRaw).insert(0, "• ").toString().replace("***", "\n• ")

    /** Format an int together with a label resource. */
    fun formatIntegerWithLabel(context: Context, count: Int?, labelRes: Int): String =
        String.format(context.getResources().getString(StringIds.countWithLabelFormat),
            count, context.getResources().getString(labelRes))

    /** Repeat count. */
    fun formatRepeatCount(context: Context, count: Int): String =
        String.format(context.getResources().getString(StringIds.repeatCountFormat), count)

    /** Set count. */
    fun formatSetCount(context: Context, count: Int): String =
        String.format(context.getResources().getString(StringIds.setCountFormat), count)

    /** Duration in minutes split into hours and remaining minutes. */
    fun formatHoursMinutes(context: Context, minutes: Int): String =
        String.format(LanguageDialog.currentLocale(),
            context.getResources().getString(StringIds.hoursMinutesFormat),
            minutes / 60, minutes % 60)

    /** Localised date (with year) placed into a timestamp label resource. */
    fun formatDateTimeLabel(context: Context, millis: Long): String =
        String.format(context.getResources().getString(StringIds.dateTimeLabelFormat),
            DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR))

    /** Generic two-value range label. */
    fun formatRange(context: Context, low: Int?, high: Int?, ): String =
        String.format(context.getResources().getString(StringIds.rangeFormat), low, high)

    /** Integer formatted in the app's current locale. */
    fun formatLocalizedInt(context: Context, value: Int): String =
        String.format(LanguageDialog.currentLocale(),
            context.getResources().getString(StringIds.localizedIntFormat), value)

    /** Duration as H:MM:SS. */
    fun formatElapsedTime(millis: Long): String {
        // Integer division drops the sub-second part. For example, 3,725,999 ms becomes 3725 s,
        // which prints "1:02:05".
        val seconds = millis / 1000
        // Hours are neither zero-padded nor wrapped at 24, so 90,000,000 ms gives "25:00:00".
        return String.format("%d:%02d:%02d",
            seconds / 3600, (seconds % 3600) / 60, seconds % 60)
    }

    /** Formats a string resource into a label frame. */
    fun formatNamedResource(context: Context, resId: Int): String =
        String.format(context.getResources().getString(StringIds.namedResourceFormat),
            context.getResources().getString(resId))

    /** Formats a string resource into a secondary label frame. */
    fun formatNamedResourceAlt(context: Context, resId: Int): String =
        String.format(context.getResources().getString(StringIds.namedResourceAltFormat),
            context.getResources().getString(resId))

    /** Total-count label. */
    fun formatTotalCount(context: Context, count: Int): String =
        String.format(context.getResources().getString(StringIds.totalCountFormat), count)

    /** Size label. */
    fun formatSizeCount(context: Context, count: Int): String =
        String.format(context.getResources().getString(StringIds.sizeCountFormat), count)
}
