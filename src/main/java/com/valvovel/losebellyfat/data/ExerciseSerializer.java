/*
 * Gson serializer that writes an Exercise as a JSON object with keys b, c and d for its info,
 * duration and position, each null when src is null.
 */
package com.valvovel.losebellyfat.data;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Exercise json serializer
 */
@Keep
public final class ExerciseSerializer implements JsonSerializer<Exercise> {
    @Override
    public JsonElement serialize(Exercise src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject root = new JsonObject();
        // The info goes through the context, so Gson applies whatever adapter is registered for
        // its type, such as ExerciseInfoSerializer.
        root.add("b", context != null ? context.serialize(src != null ? src.getInfo() : null) : null);
        root.add("c", context != null ? context.serialize(src != null ? src.getDuration() : null) : null);
        root.add("d", context != null ? context.serialize(src != null ? src.getPosition() : null) : null);
        return root;
    }
}
