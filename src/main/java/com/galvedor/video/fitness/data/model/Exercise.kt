/*
 * An exercise with icon, name, url and images (JSON key exercises), passed between Android
 * components as a Parcel.
 */
package com.galvedor.video.fitness.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Exercise(
    val icon: String = "",
    val name: String = "",
    val url: String = "",
    @SerializedName("exercises") val images: List<String> = emptyList()
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; a null string or list throws
     * through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeStringList(images)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android can rebuild an Exercise through createFromParcel.
     */
    companion object CREATOR : Parcelable.Creator<Exercise> {
        override fun createFromParcel(parcel: Parcel): Exercise = Exercise(parcel)
        override fun newArray(size: Int): Array<Exercise?> = arrayOfNulls(size)
    }
}
