/*
 * Gson serializer that writes an ExerciseInfo as a JSON object with one-letter keys b through h,
 * each holding one getter's value serialized through the context.
 */
package com.valvovel.losebellyfat.data;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Exercise info json serializer
 */
@Keep
public final class ExerciseInfoSerializer implements JsonSerializer<ExerciseInfo> {
    @Override
    public JsonElement serialize(ExerciseInfo src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject root = new JsonObject();
        // If src is null each key is written as JSON null, and a null context also yields null for
        // every key, so the object always has all seven keys in this order.
        root.add("b", context != null ? context.serialize(src != null ? src.getId() : null) : null);
        root.add("c", context != null ? context.serialize(src != null ? src.getNameRes() : null) : null);
        root.add("d", context != null ? context.serialize(src != null ? src.getDescriptionRes() : null) : null);
        root.add("e", context != null ? context.serialize(src != null ? src.getInstructionResMale() : null) : null);
        root.add("f", context != null ? context.serialize(src != null ? src.getInstructionResFemale() : null) : null);
        root.add("g", context != null ? context.serialize(src != null ? src.getBpm() : null) : null);
        root.add("h", context != null ? context.serialize(src != null ? src.isUnlocked() : null) : null);
        return root;
    }
}
