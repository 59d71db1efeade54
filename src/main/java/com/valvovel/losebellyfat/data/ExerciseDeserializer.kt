/*
 * Rebuilds an Exercise from a Gson JSON object whose fields sit under the keys b, c and d, handing
 * key b to the context so the registered ExerciseInfo deserializer builds the info.
 */
package com.valvovel.losebellyfat.data

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

@Keep
class ExerciseDeserializer: JsonDeserializer<Exercise> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Exercise {
        val jsonObject = json?.asJsonObject

        // Each !! makes a missing key or a null element throw instead of yielding a partial
        // Exercise.
        val info = context?.deserialize<ExerciseInfo>(
            jsonObject?.get("b"),
            ExerciseInfo::class.java
        )!!
        val duration = jsonObject?.get("c")?.asInt!!
        val position = jsonObject["d"]?.asInt!!

        return Exercise(info, duration, position)
    }
}
