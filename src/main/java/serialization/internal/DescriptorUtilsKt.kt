/*
 * Turns a descriptor into its set of element names, and a nullable descriptor list into an array
 * that shares one empty instance for null or empty input.
 */
package serialization.internal

import kotlinx.serialization.descriptors.SerialDescriptor

private val EMPTY_DESCRIPTORS: Array<SerialDescriptor> = arrayOf()

internal fun SerialDescriptor.toSet(): Set<String> {
  // A descriptor that already caches its names returns that set directly; otherwise the names are
  // collected in index order.
  return if (this is CachedNamesSerialDescriptor) cachedNames else {
    HashSet(elementsCount).also {
      for (i in 0 until elementsCount) {
        it.add(getElementName(i))
      }
    }
  }
}



internal fun List<SerialDescriptor>?.toDescriptorArray(): Array<SerialDescriptor> =
  if (isNullOrEmpty()) EMPTY_DESCRIPTORS else toTypedArray()
