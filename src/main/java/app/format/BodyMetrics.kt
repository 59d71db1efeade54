package app.format

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valvovel.losebellyfat.R.color as ColorIds
import com.valvovel.losebellyfat.R.dimen as DimenIds
import com.valvovel.losebellyfat.R.string as StringIds
import app.support.LanguageDialog
import java.util.Locale

/**
 * Weight/height display conversions and the BMI status label.
 */
object BodyMetrics {
    private fun bmi(weight: Float): Float {
        // Dividing by 100 turns the stored height into metres. A height of 0 makes the result
        // Infinity or NaN, because this is float division and does not throw.
        val heightMetres = AppPreferences.userHeight / 100.0f
        // Example: 70 kg at 175 gives 70 / (1.75 × 1.75) ≈ 22.9.
        return weight / (heightMetres * heightMetres)
    }

    /** BMI formatted to one decimal place. */
    fun formatBmi(context: Context, weight: Float): String =
        String.format(context.getString(StringIds.bmiFormat),
            DisplayFormatter.formatDecimal(bmi(weight), 1))

    /**
     * Format a height given in feet as "F' I\"" (whole feet and rounded inches)
     * in the US locale.
     */
    fun formatHeightImperial(heightFeet: Float): String {
        // Example: 5.75 ft is 175.26 cm, which is 69 in, so the result is 5 feet and 9 inches: "5'
        // 9\"".
        val cm = (heightFeet * 30.48f).toDouble()
        // The feet come from the rounded inches, so 5.99 ft gives "6' 0\"" rather than "5' 12\"".
        val feet = Math.floor(Math.round(cm / 2.54) / 12.0).toInt()
        val inches = Math.round(cm / 2.54 - feet * 12).toInt()
        return String.format(Locale.US, "%d' %d\"", feet, inches)
    }

    /**
     * Build the stone/pounds text used when body weight is shown in imperial.
     * The digits use [textSize] (in dp) and the labels take [labelColor]; the pounds
     * value takes [valueColor].
     */
    fun formatWeightStonePounds(
        context: Context,
        stoneWeight: Float,
        textSize: Int = 18,
        valueColor: Int = ColorIds.valueText,
        labelColor: Int = ColorIds.labelText
    ): CharSequence {
        val poundsWeight = stoneWeight * 14f
        // Example: 11.5 st is 161 lb, which splits into 11 st 7 lb. The stones come from the
        // rounded pounds, so 11.98 st gives 12 st 0 lb rather than 11 st 14 lb.
        val stone = Math.floor(Math.round(poundsWeight) / 14.0).toInt()
        val remainingPounds = Math.round(poundsWeight - stone * 14f)
        return buildStonePoundsText(context, stone, remainingPounds, textSize, valueColor, labelColor)
    }

    /** Shared builder for the "value label value label" span text. */
    private fun buildStonePoundsText(
        context: Context,
        stone: Int?,
        pounds: Int?,
        textSize: Int,
        valueColor: Int,
        labelColor: Int
    ): CharSequence {
        // Labels use a pixel dimension, while the digits below use [textSize] as dp because of the
        // true flag.
        val smallLabelSize = context.getResources().getDimensionPixelSize(DimenIds.labelTextSize)
        val vColor = ContextCompat.getColor(context, valueColor)
        val lColor = ContextCompat.getColor(context, labelColor)

        val stoneSpan = SpannableString(stone.toString())
        // The first number gets no colour span, so it keeps the view's own text colour.
        stoneSpan.setSpan(AbsoluteSizeSpan(textSize, true), 0, stoneSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val stoneLabelSpan = SpannableString(context.getResources().getString(StringIds.stoneLabel))
        stoneLabelSpan.setSpan(AbsoluteSizeSpan(smallLabelSize), 0, stoneLabelSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        stoneLabelSpan.setSpan(ForegroundColorSpan(lColor), 0, stoneLabelSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val poundsSpan = SpannableString(pounds.toString())
        poundsSpan.setSpan(AbsoluteSizeSpan(textSize, true), 0, poundsSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        poundsSpan.setSpan(ForegroundColorSpan(vColor), 0, poundsSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val poundsLabelSpan = SpannableString(context.getResources().getString(StringIds.poundsLabel))
        poundsLabelSpan.setSpan(AbsoluteSizeSpan(smallLabelSize), 0, poundsLabelSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        poundsLabelSpan.setSpan(ForegroundColorSpan(lColor), 0, poundsLabelSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // Non-breaking spaces keep the number and label pairs from wrapping apart, and concat
        // keeps every span.
        return TextUtils.concat(stoneSpan, "\u00A0", stoneLabelSpan, "\u00A0", poundsSpan, "\u00A0", poundsLabelSpan)
    }

    /**
     * Bind the BMI status label into [textView]: "<BMI> - <category>" with a colour
     * picked from the BMI bands. Sets text + colour on the caller's view.
     */
    fun bindBmiLabel(context: Context, textView: TextView, weight: Float ) {
        val bmiIndex = bmi(weight)
        var bmiStatusTextColor = ColorIds.valueText
        // Starts as the normal text, which the 18.5–25 branch keeps. NaN fails every comparison
        // and keeps this text with valueText colour, while Infinity falls in the ≥ 40 band.
        var bmiStatusText = StringIds.bmiNormal
        if (bmiIndex < 18.5) {
            bmiStatusTextColor = ColorIds.bmiUnderweight
            bmiStatusText = StringIds.bmiUnderweight
        } else if (bmiIndex >= 18.5 && bmiIndex < 25) {
            bmiStatusTextColor = ColorIds.bmiNormal
        } else if (bmiIndex >= 25 && bmiIndex < 30) {
            bmiStatusTextColor = ColorIds.bmiOverweight
            bmiStatusText = StringIds.bmiOverweight
        } else if (bmiIndex >= 30 && bmiIndex < 40) {
            bmiStatusTextColor = ColorIds.bmiObese
            bmiStatusText = StringIds.bmiObese
        } else if (bmiIndex >= 40) {
            bmiStatusTextColor = ColorIds.bmiSeverelyObese
            bmiStatusText = StringIds.bmiSeverelyObese
        }

        // The BMI digits come from formatDecimal's US default, so they always use "." whatever
        // locale is passed here.
        val bmiText = String.format(LanguageDialog.currentLocale(), "%s - %s",
            formatBmi(context, weight), context.getString(bmiStatusText))
        textView.setText(bmiText)
        textView.setTextColor(ContextCompat.getColor(context, bmiStatusTextColor))
    }
}
