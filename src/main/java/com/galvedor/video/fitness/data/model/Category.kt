/*
 * Holds one Gson-parsed category with six day-by-day plans keyed by difficulty. assetName is
 * transient, so Gson neither reads nor writes it, and callers pick a plan through getPlanByLevel.
 */
package com.galvedor.video.fitness.data.model

import com.google.gson.annotations.SerializedName

data class Category(
    @Transient var assetName: String = "",
    @SerializedName("name") var name: String = "",

    @SerializedName("Easy_Plan_1") val easyPlan1: List<Day> = emptyList(),
    @SerializedName("Easy_Plan_2") val easyPlan2: List<Day> = emptyList(),
    @SerializedName("Medium_Plan_1") val mediumPlan1: List<Day> = emptyList(),
    @SerializedName("Medium_Plan_2") val mediumPlan2: List<Day> = emptyList(),
    @SerializedName("Hard_Plan_1") val hardPlan1: List<Day> = emptyList(),
    @SerializedName("Hard_Plan_2") val hardPlan2: List<Day> = emptyList()
) {
    /**
     * Level 1 gives easyPlan2, and 0 or any unlisted value such as 6 falls to easyPlan1.
     */
    fun getPlanByLevel(level: Int): List<Day> = when (level) {
        1 -> easyPlan2
        2 -> mediumPlan1
        3 -> mediumPlan2
        4 -> hardPlan1
        5 -> hardPlan2
        else -> easyPlan1
    }
}
