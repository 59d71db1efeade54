/*
 * Builds an EnumSerializer for an enum's constants, either with a descriptor that carries custom
 * names and annotations or with the serializer's defaults.
 */
package serialization.internal

import kotlinx.serialization.KSerializer

internal fun createEnumDescriptor(
  serialName: String,
  values: Array<out Enum<*>>,
  names: Array<String?>,
  entryAnnotations: Array<Array<Annotation>?>,
  classAnnotation: Array<out Annotation>?
): KSerializer<Enum<*>> {
  val desc = EnumDescriptor(serialName, values.size).apply {
    classAnnotation?.forEach { annotation -> addClassAnnotation(annotation) }
    for ((i, enumConst) in values.withIndex()) {
      // A null name, or an index past the end of names, falls back to the constant's own name;
      // annotation arrays past their end are skipped.
      addElement(names.getOrNull(i) ?: enumConst.name)
      entryAnnotations.getOrNull(i)?.forEach { annotation -> addElementAnnotation(annotation) }
    }
  }
  return EnumSerializer(serialName, values, desc)
}

internal fun createSimpleEnumDescriptor(
  serialName: String,
  values: Array<out Enum<*>>
): KSerializer<Enum<*>> {
  return EnumSerializer(serialName, values)
}
