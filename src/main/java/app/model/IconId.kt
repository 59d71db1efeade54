/*
 * Enum whose string values name the drawable resources for workout icons. The strings are stored,
 * so renaming a value or a resource breaks icons that were saved before.
 */
package app.model

/**
 * Workout icons; value is the drawable resource name stored in WorkoutIcon.id and iconResName.
 */
enum class IconId(val value: String) {
    /**
     * The default custom icon's name does not follow the numbered pattern of the other custom
     * icons.
     */
    ICON_CUSTOM_DEFAULT("ic_workout_icon_personal"),
    ICON_CUSTOM_1("ic_workout_icon_custom_1"),
    ICON_CUSTOM_2("ic_workout_icon_custom_2"),
    ICON_CUSTOM_3("ic_workout_icon_custom_3"),
    ICON_CUSTOM_4("ic_workout_icon_custom_4"),
    ICON_CUSTOM_5("ic_workout_icon_custom_5"),
    ICON_CUSTOM_6("ic_workout_icon_custom_6"),
    ICON_CUSTOM_7("ic_workout_icon_custom_7"),
    ICON_CUSTOM_8("ic_workout_icon_custom_8"),
    ICON_CUSTOM_9("ic_workout_icon_custom_9"),
    ICON_CUSTOM_10("ic_workout_icon_custom_10"),
    ICON_CUSTOM_11("ic_workout_icon_custom_11"),
    /**
     * Beginner icons are numbered 1 to 6, as the intermediate ones are.
     */
    ICON_BEGINNER_1("ic_workout_icon_beginner_1"),
    ICON_BEGINNER_2("ic_workout_icon_beginner_2"),
    ICON_BEGINNER_3("ic_workout_icon_beginner_3"),
    ICON_BEGINNER_4("ic_workout_icon_beginner_4"),
    ICON_BEGINNER_5("ic_workout_icon_beginner_5"),
    ICON_BEGINNER_6("ic_workout_icon_beginner_6"),
    ICON_INTERMEDIATE_1("ic_workout_icon_intermediate_1"),
    ICON_INTERMEDIATE_2("ic_workout_icon_intermediate_2"),
    ICON_INTERMEDIATE_3("ic_workout_icon_intermediate_3"),
    ICON_INTERMEDIATE_4("ic_workout_icon_intermediate_4"),
    ICON_INTERMEDIATE_5("ic_workout_icon_intermediate_5"),
    ICON_INTERMEDIATE_6("ic_workout_icon_intermediate_6"),
    /**
     * There are only five advanced icons, against six for beginner and intermediate.
     */
    ICON_ADVANCED_1("ic_workout_icon_advanced_1"),
    ICON_ADVANCED_2("ic_workout_icon_advanced_2"),
    ICON_ADVANCED_3("ic_workout_icon_advanced_3"),
    ICON_ADVANCED_4("ic_workout_icon_advanced_4"),
    ICON_ADVANCED_5("ic_workout_icon_advanced_5")
}
