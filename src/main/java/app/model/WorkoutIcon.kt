/*
 * Lists the workout icons, one entry per IconId in declaration order. isUnlocked is mutable, so
 * callers can change it after creation.
 */
package app.model

data class WorkoutIcon(
        val id: String,
        val isCustom: Boolean,
        var isUnlocked: Boolean) {
    companion object {
        fun allIcons(): List<WorkoutIcon> {
            val iconList = arrayListOf<WorkoutIcon>()
            IconId.values().forEach {
                // The twelve ICON_CUSTOM values, DEFAULT plus 1 to 11, are flagged custom, and
                // every other id is not. Only ICON_CUSTOM_DEFAULT starts unlocked.
                iconList
                    .add(WorkoutIcon(
                    it.value,
                    it.value == IconId.ICON_CUSTOM_DEFAULT.value ||
                        it.value == IconId.ICON_CUSTOM_1.value ||
                        it.value == IconId.ICON_CUSTOM_2.value ||
                        it.value == IconId.ICON_CUSTOM_3.value ||
                        it.value == IconId.ICON_CUSTOM_4.value ||
                        it.value == IconId.ICON_CUSTOM_5.value ||
                        it.value == IconId.ICON_CUSTOM_6.value ||
                        it.value == IconId.ICON_CUSTOM_7.value ||
                        it.value == IconId.ICON_CUSTOM_8.value ||
                        it.value == IconId.ICON_CUSTOM_9.value ||
                        it.value == IconId.ICON_CUSTOM_10.value ||
                        it.value == IconId.ICON_CUSTOM_11.value,
                    it.value == IconId.ICON_CUSTOM_DEFAULT.value))
            }
            return iconList
        }
    }
}
