/*
 * Serializes ULong as an inline value over the Long encoding, keeping the same 64 bits.
 */
package serialization.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ULongSerializer : KSerializer<ULong> {
  override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor("kotlin.ULong", Long.serializer())

  override fun serialize(encoder: Encoder, value: ULong) {
    // toLong reinterprets the bits, so values above Long.MAX_VALUE are written as negatives
    // (ULong.MAX_VALUE becomes -1), and toULong restores them on read.
    encoder.encodeInline(descriptor).encodeLong(value.toLong())
  }

  override fun deserialize(decoder: Decoder): ULong {
    return decoder.decodeInline(descriptor).decodeLong().toULong()
  }
}
