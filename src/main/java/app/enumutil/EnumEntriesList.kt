/*
 * Presents an array of enum constants as a read-only list with constant-time lookups. An element
 * counts as present only if the slot at its ordinal holds that same object. A constant of another
 * enum, or one with ordinal 5 in a three-entry array, gives false or -1.
 */
package app.enumutil

import java.io.Serializable

internal class EnumEntriesList(private val entries: Array<Enum<*>>) : AbstractList<Enum<*>>(), EnumEntries<Enum<*>>, Serializable {
    override operator fun get(index: Int): Enum<*> {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override val size: Int get() = entries.size

    // contains/indexOf/lastIndexOf look entries up by ordinal

    override fun contains(element: Enum<*>): Boolean = containsEntry(element)
    fun containsEntry(element: Enum<*>): Boolean {
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element
    }

    override fun indexOf(element: Enum<*>): Int = entryIndex(element)
    fun entryIndex(element: Enum<*>): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) !== element) -1 else ordinal
    }

    override fun lastIndexOf(element: Enum<*>): Int = lastEntryIndex(element)
    /**
     * Same result as indexOf.
     */
    fun lastEntryIndex(element: Enum<*>): Int = indexOf(element)
}
