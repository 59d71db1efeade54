/*
 * Rebuilds an ExerciseInfo from a Gson JSON object, reading keys b through h in constructor order:
 * b as the id, c to f as strings, g as an int and h as a boolean.
 */
package com.valvovel.losebellyfat.data

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

@Keep
class ExerciseInfoDeserializer: JsonDeserializer<ExerciseInfo> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ExerciseInfo {
        val jsonObject = json?.asJsonObject

        val id = jsonObject?.get("b")?.asInt!!
        val nameRes = jsonObject["c"]?.asString!!
        val descriptionRes = jsonObject["d"]?.asString!!
        val instructionResMale = jsonObject["e"]?.asString!!
        val instructionResFemale = jsonObject["f"]?.asString!!
        val bpm = jsonObject["g"]?.asInt!!
        // Unlike the keys above this has no !!, but an absent h still throws, because get returns
        // null and asBoolean is then called on it.
        val isUnlocked = jsonObject["h"].asBoolean

        return ExerciseInfo(id, nameRes, descriptionRes, instructionResMale, instructionResFemale, bpm, isUnlocked)
    }
}
