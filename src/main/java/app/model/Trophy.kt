/*
 * Turns trophy types into what the user sees: a localized name, a description with the tier's
 * target count, and an icon, all looked up from Android resources through a Context. Trophy itself
 * only holds an id and two flags; createAllTrophies builds one per TrophyType with the enum number
 * as id, and callers pass a TrophyType, not a Trophy, to the lookup methods. The private mappers
 * feed getName and getIcon, while getDescription picks a resource and a hard-coded count per tier
 * and hands both to formatQuantityString. Resources are read again on every call; nothing is
 * cached.
 */
package app.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.valvovel.losebellyfat.R.drawable as Drawables
import com.valvovel.losebellyfat.R.plurals as Plurals
import com.valvovel.losebellyfat.R.string as Strings

/**
 * id holds a TrophyType number, so TrophyType.findByNumber recovers the type; the two flags are
 * var and change in place, and as data class properties all three fields take part in equals,
 * hashCode and copy.
 */
data class Trophy(val id: Int, var isAchieved: Boolean = false, var isDiscovered: Boolean = false) {
    companion object {
        /**
         * Bronze, silver and gold tiers of one family share a single name resource; only the
         * description count and the icon tell them apart. The when has no else branch, so a new
         * TrophyType constant without a branch here leaves the function without a return and stops
         * the build.
         */
        @StringRes
        private fun getNameResId(trophyType: TrophyType): Int {
            when (trophyType) {
                TrophyType.DAY_ONE -> return Strings.trophy_day_one_name
                TrophyType.SCOUT -> return Strings.trophy_scout_name
                TrophyType.INSTRUCTOR -> return Strings.trophy_instructor_name
                TrophyType.PHILANTHROPIST -> return Strings.trophy_philanthropist_name
                TrophyType.DEDICATION -> return Strings.trophy_dedication_name
                TrophyType.VICTORY -> return Strings.trophy_victory_name
                // From here on each family lists its tiers in bronze, silver, gold order, matching
                // the consecutive numbers they carry in TrophyType.
                TrophyType.SELF_DISCIPLINE_BRONZE -> return Strings.trophy_self_discipline_name
                TrophyType.SELF_DISCIPLINE_SILVER -> return Strings.trophy_self_discipline_name

                TrophyType.SELF_DISCIPLINE_GOLD -> return Strings.trophy_self_discipline_name

                TrophyType.POWER_OF_WILL_BRONZE -> return Strings.trophy_power_of_will_name
                TrophyType.POWER_OF_WILL_SILVER -> return Strings.trophy_power_of_will_name

                TrophyType.POWER_OF_WILL_GOLD -> return Strings.trophy_power_of_will_name

                TrophyType.TIME_TO_IMPROVE_BRONZE -> return Strings.trophy_time_to_improve_name
                TrophyType.TIME_TO_IMPROVE_SILVER -> return Strings.trophy_time_to_improve_name

                TrophyType.TIME_TO_IMPROVE_GOLD -> return Strings.trophy_time_to_improve_name

                TrophyType.STEP_BY_STEP_BRONZE -> return Strings.trophy_step_by_step_name
                TrophyType.STEP_BY_STEP_SILVER -> return Strings.trophy_step_by_step_name

                TrophyType.STEP_BY_STEP_GOLD -> return Strings.trophy_step_by_step_name

                TrophyType.HEROIC_WORKOUT_BRONZE -> return Strings.trophy_heroic_workout_name
                TrophyType.HEROIC_WORKOUT_SILVER -> return Strings.trophy_heroic_workout_name

                TrophyType.HEROIC_WORKOUT_GOLD -> return Strings.trophy_heroic_workout_name

                TrophyType.MOVING_FORWARD_BRONZE -> return Strings.trophy_moving_forward_name
                TrophyType.MOVING_FORWARD_SILVER -> return Strings.trophy_moving_forward_name

                TrophyType.MOVING_FORWARD_GOLD -> return Strings.trophy_moving_forward_name

                TrophyType.OVER_AND_OVER_BRONZE -> return Strings.trophy_over_and_over_name
                TrophyType.OVER_AND_OVER_SILVER -> return Strings.trophy_over_and_over_name

                TrophyType.OVER_AND_OVER_GOLD -> return Strings.trophy_over_and_over_name

                TrophyType.NON_STOP_BRONZE -> return Strings.trophy_non_stop_name
                TrophyType.NON_STOP_SILVER -> return Strings.trophy_non_stop_name

                TrophyType.NON_STOP_GOLD -> return Strings.trophy_non_stop_name
            }
        }

        /**
         * Unlike names, each tiered type has its own icon resource for bronze, silver and gold. As
         * in getNameResId, every TrophyType needs a branch because there is no else.
         */
        @DrawableRes
        private fun getIconResId(trophyType: TrophyType): Int {
            when (trophyType) {
                TrophyType.DAY_ONE -> return Drawables.trophy_day_one
                TrophyType.SCOUT -> return Drawables.trophy_scout
                TrophyType.INSTRUCTOR -> return Drawables.trophy_instructor
                TrophyType.PHILANTHROPIST -> return Drawables.trophy_philanthropist
                TrophyType.DEDICATION -> return Drawables.trophy_dedication
                TrophyType.VICTORY -> return Drawables.trophy_victory
                TrophyType.SELF_DISCIPLINE_BRONZE -> return Drawables.trophy_self_discipline_bronze
                TrophyType.SELF_DISCIPLINE_SILVER -> return Drawables.trophy_self_discipline_silver
                TrophyType.SELF_DISCIPLINE_GOLD -> return Drawables.trophy_self_discipline_gold
                TrophyType.POWER_OF_WILL_BRONZE -> return Drawables.trophy_power_of_will_bronze
                TrophyType.POWER_OF_WILL_SILVER -> return Drawables.trophy_power_of_will_silver
                TrophyType.POWER_OF_WILL_GOLD -> return Drawables.trophy_power_of_will_gold
                TrophyType.TIME_TO_IMPROVE_BRONZE -> return Drawables.trophy_time_to_improve_bronze
                TrophyType.TIME_TO_IMPROVE_SILVER -> return Drawables.trophy_time_to_improve_silver
                TrophyType.TIME_TO_IMPROVE_GOLD -> return Drawables.trophy_time_to_improve_gold
                TrophyType.STEP_BY_STEP_BRONZE -> return Drawables.trophy_step_by_step_bronze
                TrophyType.STEP_BY_STEP_SILVER -> return Drawables.trophy_step_by_step_silver
                TrophyType.STEP_BY_STEP_GOLD -> return Drawables.trophy_step_by_step_gold
                TrophyType.HEROIC_WORKOUT_BRONZE -> return Drawables.trophy_heroic_workout_bronze
                TrophyType.HEROIC_WORKOUT_SILVER -> return Drawables.trophy_heroic_workout_silver
                TrophyType.HEROIC_WORKOUT_GOLD -> return Drawables.trophy_heroic_workout_gold
                TrophyType.MOVING_FORWARD_BRONZE -> return Drawables.trophy_moving_forward_bronze
                TrophyType.MOVING_FORWARD_SILVER -> return Drawables.trophy_moving_forward_silver
                TrophyType.MOVING_FORWARD_GOLD -> return Drawables.trophy_moving_forward_gold
                TrophyType.OVER_AND_OVER_BRONZE -> return Drawables.trophy_over_and_over_bronze
                TrophyType.OVER_AND_OVER_SILVER -> return Drawables.trophy_over_and_over_silver
                TrophyType.OVER_AND_OVER_GOLD -> return Drawables.trophy_over_and_over_gold
                TrophyType.NON_STOP_BRONZE -> return Drawables.trophy_non_stop_bronze
                TrophyType.NON_STOP_SILVER -> return Drawables.trophy_non_stop_silver
                TrophyType.NON_STOP_GOLD -> return Drawables.trophy_non_stop_gold
            }
        }

        /**
         * Formats the string [stringId] with the quantity string of [pluralsId].
         * @param context context
         * @param pluralsId - ID of the plurals resource
         * @param stringId - ID of the format string
         * @param quantity - the quantity
         * @return the formatted string
         */
        private fun formatQuantityString(context: Context,
                @PluralsRes pluralsId: Int,
                @StringRes stringId: Int,
                quantity: Int): String {
            // The plurals resource is resolved first, with quantity both choosing the plural form
            // for the current locale and filling that form's placeholder; the resulting phrase is
            // then placed into the format string. For a quantity of 7 the locale's form for 7 is
            // picked and 7 inserted into it, and that phrase lands in the description.
            // String.format uses the default locale and throws if the format string asks for more
            // than this one argument.
            return String.format(context.resources.getString(stringId),
                    context.resources.getQuantityString(pluralsId, quantity, quantity))
        }

        /**
         * Find the string resource and return it.
         *
         * @param context context
         * @param trophyType the trophy type
         * @return the trophy name
         */
        fun getName(context: Context, trophyType: TrophyType): String {
            // Tiers of one family return the same text here because getNameResId maps them to a
            // shared resource; SELF_DISCIPLINE_BRONZE and SELF_DISCIPLINE_GOLD, for example, give
            // equal names.
            return context.resources.getString(getNameResId(trophyType))
        }

        /**
         * Find the string resource and return it.
         *
         * @param context context
         * @param trophyType the trophy type
         * @return the trophy description
         */
        fun getDescription(context: Context, trophyType: TrophyType): String {
            // The six single trophies return a fixed description; every tiered type injects a
            // count fixed in this code, so changing a threshold means editing the number in its
            // branch, not a resource. Like the other mappers this when has no else, so each new
            // constant needs its own branch.
            when (trophyType) {
                TrophyType.DAY_ONE -> return context.resources.getString(Strings.trophy_day_one_description)
                TrophyType.SCOUT -> return context.resources.getString(Strings.trophy_scout_description)
                TrophyType.INSTRUCTOR -> return context.resources.getString(Strings.trophy_instructor_description)
                TrophyType.PHILANTHROPIST -> return context.resources.getString(Strings.trophy_philanthropist_description)
                TrophyType.DEDICATION -> return context.resources.getString(Strings.trophy_dedication_description)
                TrophyType.VICTORY -> return context.resources.getString(Strings.trophy_victory_description)
                // Self discipline tiers use 7, 14 and 30 as their counts, each formatted through
                // the same plurals and description resources.
                TrophyType.SELF_DISCIPLINE_BRONZE -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_self_discipline_quantity,
                        stringId = Strings.trophy_self_discipline_description,
                        quantity = 7)

                TrophyType.SELF_DISCIPLINE_SILVER -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_self_discipline_quantity,
                        stringId = Strings.trophy_self_discipline_description,
                        quantity = 14)

                TrophyType.SELF_DISCIPLINE_GOLD -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_self_discipline_quantity,
                        stringId = Strings.trophy_self_discipline_description,
                        quantity = 30)

                // Power of will counts step 10, 50 and 100; step by step further down uses the
                // same three numbers with its own resources.
                TrophyType.POWER_OF_WILL_BRONZE -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_power_of_will_quantity,
                        stringId = Strings.trophy_power_of_will_description,
                        quantity = 10)

                TrophyType.POWER_OF_WILL_SILVER -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_power_of_will_quantity,
                        stringId = Strings.trophy_power_of_will_description,
                        quantity = 50)

                TrophyType.POWER_OF_WILL_GOLD -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_power_of_will_quantity,
                        stringId = Strings.trophy_power_of_will_description,
                        quantity = 100)

                // Time to improve starts at 1, so its plurals resource must supply the form the
                // locale uses for a count of one; the silver and gold counts are 12 and 24.
                TrophyType.TIME_TO_IMPROVE_BRONZE -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_time_to_improve_quantity,
                        stringId = Strings.trophy_time_to_improve_description,
                        quantity = 1)

                TrophyType.TIME_TO_IMPROVE_SILVER -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_time_to_improve_quantity,
                        stringId = Strings.trophy_time_to_improve_description,
                        quantity = 12)

                TrophyType.TIME_TO_IMPROVE_GOLD -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_time_to_improve_quantity,
                        stringId = Strings.trophy_time_to_improve_description,
                        quantity = 24)

                TrophyType.STEP_BY_STEP_BRONZE -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_step_by_step_quantity,
                        stringId = Strings.trophy_step_by_step_description,
                        quantity = 10)

                TrophyType.STEP_BY_STEP_SILVER -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_step_by_step_quantity,
                        stringId = Strings.trophy_step_by_step_description,
                        quantity = 50)

                TrophyType.STEP_BY_STEP_GOLD -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_step_by_step_quantity,
                        stringId = Strings.trophy_step_by_step_description,
                        quantity = 100)

                // Heroic workout counts are 15, 20 and 25; moving forward below uses 10, 20 and
                // 30.
                TrophyType.HEROIC_WORKOUT_BRONZE -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_heroic_workout_quantity,
                        stringId = Strings.trophy_heroic_workout_description,
                        quantity = 15)

                TrophyType.HEROIC_WORKOUT_SILVER -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_heroic_workout_quantity,
                        stringId = Strings.trophy_heroic_workout_description,
                        quantity = 20)

                TrophyType.HEROIC_WORKOUT_GOLD -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_heroic_workout_quantity,
                        stringId = Strings.trophy_heroic_workout_description,
                        quantity = 25)

                TrophyType.MOVING_FORWARD_BRONZE -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_moving_forward_quantity,
                        stringId = Strings.trophy_moving_forward_description,
                        quantity = 10)

                TrophyType.MOVING_FORWARD_SILVER -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_moving_forward_quantity,
                        stringId = Strings.trophy_moving_forward_description,
                        quantity = 20)

                TrophyType.MOVING_FORWARD_GOLD -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_moving_forward_quantity,
                        stringId = Strings.trophy_moving_forward_description,
                        quantity = 30)

                // Over and over skips the plurals resource: the integer 3, 5 or 8 goes straight
                // into the description's format string, so no plural form is chosen for it.
                TrophyType.OVER_AND_OVER_BRONZE -> return String.format(
                        context.resources.getString(Strings.trophy_over_and_over_description), 3)
                TrophyType.OVER_AND_OVER_SILVER -> return String.format(
                        context.resources.getString(Strings.trophy_over_and_over_description), 5)
                TrophyType.OVER_AND_OVER_GOLD -> return String.format(
                        context.resources.getString(Strings.trophy_over_and_over_description), 8)
                // Non stop counts fall as the tier rises: bronze uses 15, silver 10 and gold 5,
                // the reverse of the order in the other families.
                TrophyType.NON_STOP_BRONZE -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_non_stop_quantity,
                        stringId = Strings.trophy_non_stop_description,
                        quantity = 15)

                TrophyType.NON_STOP_SILVER -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_non_stop_quantity,
                        stringId = Strings.trophy_non_stop_description,
                        quantity = 10)

                TrophyType.NON_STOP_GOLD -> return formatQuantityString(context,
                        pluralsId = Plurals.trophy_non_stop_quantity,
                        stringId = Strings.trophy_non_stop_description,
                        quantity = 5)
            }
        }

        /**
         * Get the trophy icon.
         *
         * @param context context
         * @param trophyType the trophy type
         * @return the trophy icon
         */
        fun getIcon(context: Context, trophyType: TrophyType): Drawable? {
            // The id comes from getIconResId, so it always names a drawable from this file's
            // mapping; ContextCompat.getDrawable loads it for the given context, and the declared
            // return type stays nullable.
            val iconResId: Int = getIconResId(trophyType)
            return ContextCompat.getDrawable(context, iconResId)
        }

        /**
         * Creates a new, not achieved [Trophy] for every [TrophyType].
         */
        fun createAllTrophies(): MutableList<Trophy> {
            // Each trophy gets its type's number as id, isAchieved false and isDiscovered at its
            // default false, in enum declaration order, so the list holds 30 trophies with ids 1
            // to 30. A new list is built on every call and is mutable by the caller.
            val trophies: MutableList<Trophy> = ArrayList<Trophy>()
            for (trophyType in TrophyType.values()) {
                trophies.add(Trophy(trophyType.number, false))
            }
            return trophies
        }
    }
}
