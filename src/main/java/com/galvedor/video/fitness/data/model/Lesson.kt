/*
 * One lesson step parsed by Gson: a count value, name, type, url and images. Type is read and
 * written as an int code through its own adapter, and state is transient, so Gson skips it.
 */
package com.galvedor.video.fitness.data.model

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class Lesson(
    @SerializedName("value") val value: Short = 0,
    @SerializedName("name") val name: String = "",
    @JsonAdapter(Type.Adapter::class)
    @SerializedName("type") val type: Type = Type.VIEW,
    @SerializedName("url") val url: String = "",
    @SerializedName("image") val images: List<String> = emptyList(),
    @Transient val state: LessonState = LessonState.NEW
) {
    enum class Type(val value: Int) {
        VIEW(0),
        COUNTDOWN(1);

        class Adapter : TypeAdapter<Type>() {
            override fun write(jsonWriter: JsonWriter, type: Type) {
                jsonWriter.value(type.value)
            }

            override fun read(jsonReader: JsonReader): Type {
                // Values that cannot be read as an int fall back to VIEW
                return try {
                    parse(jsonReader.nextInt())
                } catch (e: Exception) {
                    // A failed nextInt leaves the value unread, so skipValue moves past it before
                    // VIEW is returned.
                    jsonReader.skipValue()
                    VIEW
                }
            }
        }

        companion object {
            /**
             * Only 1 gives COUNTDOWN; null, 0 or 7 give VIEW.
             */
            fun parse(integer: Int?): Type =
                if (integer == COUNTDOWN.value) COUNTDOWN
                else VIEW
        }
    }
}
