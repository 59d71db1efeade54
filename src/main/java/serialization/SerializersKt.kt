/*
 * Extension helpers on kotlinx.serialization's polymorphic serializer that resolve a subtype's
 * serializer and throw when none is registered.
 */
package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered

/**
 * Decoding looks up by the class name read from input; a null or unknown name throws.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.findSerializer(decoder: CompositeDecoder, klassName: String?): DeserializationStrategy<T>
        = findPolymorphicSerializerOrNull(decoder, klassName) ?: throwSubtypeNotRegistered(klassName, baseClass)

/**
 * Encoding looks up by value's runtime class.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.findEncoder(encoder: Encoder, value: T): SerializationStrategy<T>
        = findPolymorphicSerializerOrNull(encoder, value) ?: throwSubtypeNotRegistered(value::class, baseClass)
