/*
 * Gson maps list_data to items; each Item pairs name_exercise with its exercises.
 */
package com.galvedor.video.fitness.data.model

import com.google.gson.annotations.SerializedName

data class ExerciseData(
    @SerializedName("list_data") val items: List<Item> = emptyList()
) {
    data class Item(
        @SerializedName("name_exercise") val name: String,
        val exercises: List<Exercise>
    )
}
