/*
 * Collects UShort values in a growable array. size counts the filled slots, and append writes at
 * that position only after the no-argument ensureCapacity has run. build copies out exactly the
 * filled prefix, so the spare capacity never leaks into the result.
 */
package serialization.internal

@OptIn(ExperimentalUnsignedTypes::class)
internal class UShortArrayBuilder(bufferWithData: UShortArray) : PrimitiveArrayBuilder<UShortArray>() {
  private var buffer: UShortArray = bufferWithData
  /**
   * Starts at the given array's length, so the elements already in it count as appended.
   */
  private var size: Int = bufferWithData.size

  init {
    // Guarantees room for at least ten elements before the first growth.
    ensureCapacity(10)
  }

  /**
   * Trims spare capacity so the result holds exactly the appended elements.
   */
  override fun build(): UShortArray = buffer.copyOf(position())

  override fun position(): Int = size
  override fun ensureCapacity(requestedSize: Int) {
    if (buffer.size < requestedSize) {
      // Grows to at least double the size, so repeated appends stay amortised constant time.
      buffer = buffer.copyOf(requestedSize.coerceAtLeast(buffer.size * 2))
    }
  }

  fun append(element: UShort) {
    ensureCapacity()
    buffer[position()] = element
    size++
  }
}
