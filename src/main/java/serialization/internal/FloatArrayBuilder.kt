/*
 * A growable float buffer that appends values and hands back a copy trimmed to the filled length.
 */
package serialization.internal

internal class FloatArrayBuilder(
  bufferWithData: FloatArray
) : PrimitiveArrayBuilder<FloatArray>() {
  private var buffer: FloatArray = bufferWithData
  private var size: Int = bufferWithData.size

  init {
    ensureCapacity(10)
  }

  override fun ensureCapacity(requestedSize: Int) {
    if (buffer.size < requestedSize) {
      // Grows to at least double the current size, so a buffer of 10 that needs 11 becomes 20.
      buffer = buffer.copyOf(requestedSize.coerceAtLeast(buffer.size * 2))
    }
  }

  override fun position(): Int = size

  fun append(element: Float) {
    ensureCapacity()
    buffer[position()] = element
    size++
  }

  override fun build(): FloatArray = buffer.copyOf(position())
}
