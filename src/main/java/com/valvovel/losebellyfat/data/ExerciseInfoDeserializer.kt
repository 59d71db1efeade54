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

        // Keys "b" through "h" feed the constructor arguments in order.
        val id = jsonObject?.get("b")?.asInt!!
        val name = jsonObject["c"]?.asString!!
        val imageUrl = jsonObject["d"]?.asString!!
        val targetModal = jsonObject["e"]?.asString!!
        val force = jsonObject["f"]?.asString!!
        val category = jsonObject["g"]?.asInt!!
        // "h" has no explicit null check, yet a missing key still throws, so every field is
        // mandatory.
        val canBeUsedFor = jsonObject["h"].asBoolean

        return ExerciseInfo(id, name, imageUrl, targetModal, force, category, canBeUsedFor)
    }
}
