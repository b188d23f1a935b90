/*
 * One plan day: a JSON rest byte plus its lessons.
 */
package com.galvedor.video.fitness.data.model

import com.google.gson.annotations.SerializedName

data class Day(
    @SerializedName("isRest") val isRest: Byte = 0,
    @SerializedName("exercises") val lessons: List<Lesson> = emptyList()
) {
    /**
     * Only byte 1 counts as rest; 2 reads false.
     */
    val isRestFlag: Boolean
        get() = isRest == 1.toByte()
}
