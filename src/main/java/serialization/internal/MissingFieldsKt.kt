/*
 * Collects the names of fields set in mask but absent from seen, then throws MissingFieldException
 * listing them.
 */
package serialization.internal

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

internal fun throwMissingFields(seen: Int, mask: Int, descriptor: SerialDescriptor) {
  val missingFields = ArrayList<String>()
  var mask = mask and seen.inv()
  var i = 0
  // Walks the 32 bits from low to high so bit i maps to element i; mask 0b101 with seen 0b001
  // reports only element 2.
  while (i < 32) {
    if (mask and 0b1 != 0) {
      missingFields.add(descriptor.getElementName(i))
    }
    mask = mask ushr 1
    i++
  }
  throw MissingFieldException(missingFields, descriptor.serialName)
}
