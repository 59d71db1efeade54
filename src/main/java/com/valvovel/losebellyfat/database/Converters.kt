/*
 * Converts values for storage: booleans as 0 or 1, exercise lists as JSON text through Gson with
 * the custom serializers and deserializers, and id lists as comma-separated text.
 */
package com.valvovel.losebellyfat.database

import com.valvovel.losebellyfat.data.Exercise
import com.valvovel.losebellyfat.data.ExerciseDeserializer
import com.valvovel.losebellyfat.data.ExerciseInfo
import com.valvovel.losebellyfat.data.ExerciseInfoDeserializer
import com.valvovel.losebellyfat.data.ExerciseInfoSerializer
import com.valvovel.losebellyfat.data.ExerciseSerializer
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class Converters {
    fun booleanToInt(value: Boolean) = if (value) 1 else 0

    /**
     * Only 1 maps to true; any other stored value, such as 2 or -1, reads as false.
     */
    fun intToBoolean(value: Int) = value == 1

    /**
     * Each call builds a fresh Gson with adapters for both Exercise and ExerciseInfo, so the
     * nested info is also written by the custom serializer.
     */
    fun fromArrayList(list: ArrayList<Exercise>): String {
        return GsonBuilder()
            .registerTypeAdapter(Exercise::class.java, ExerciseSerializer())
            .registerTypeAdapter(Exercise::class.java, ExerciseDeserializer())
            .registerTypeAdapter(ExerciseInfo::class.java, ExerciseInfoSerializer())
            .registerTypeAdapter(ExerciseInfo::class.java, ExerciseInfoDeserializer())
            .create()
            .toJson(list)
    }

    fun fromString(value: String): ArrayList<Exercise> {
        val listType = object : TypeToken<ArrayList<Exercise>>() {}.type
        return GsonBuilder()
            .registerTypeAdapter(Exercise::class.java, ExerciseSerializer())
            .registerTypeAdapter(Exercise::class.java, ExerciseDeserializer())
            .registerTypeAdapter(ExerciseInfo::class.java, ExerciseInfoSerializer())
            .registerTypeAdapter(ExerciseInfo::class.java, ExerciseInfoDeserializer())
            .create()
            .fromJson(value, listType)
    }

    // Drops the surrounding brackets of the list's string form
    fun listOfIdsToString(ids: ArrayList<Int>): String {
        // For [4, 7, 9] this gives "4, 7, 9"; an empty list gives an empty string.
        val idsStr = ids.toString()
        return idsStr.substring(1, idsStr.length - 1)
    }

    /**
     * Splits on the exact ", " that listOfIdsToString writes, so "4, 7, 9" gives [4, 7, 9]. Null
     * or empty text gives an empty list, and a piece that is not an integer throws
     * NumberFormatException.
     */
    fun stringToListOfIds(value: String?): ArrayList<Int> {
        if (value.isNullOrEmpty()) return ArrayList()
        return Regex(", ").split(value, 0).map { it.toInt() } as ArrayList<Int>
    }
}
