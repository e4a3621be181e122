/*
 * Immutable anime record made Parcelable by hand. writeToParcel and createFromParcel must use the
 * same field order and types, or restored values shift into the wrong fields.
 */
package com.torlera.acbo.homepage.bean

import android.os.Parcel
import android.os.Parcelable

data class AnimeBean(
    val id: Int,
    val rank: Int,
    val title: String,
    val description: String,
    val coverUrl: String,
    val rating: Float,
    val views: String,
    val tags: List<String>
) :
    Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This sequence is the parcel layout, so adding or reordering a field means changing
     * createFromParcel to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(rank)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(coverUrl)
        parcel.writeFloat(rating)
        parcel.writeString(views)
        parcel.writeStringList(tags)
    }

    companion object CREATOR : Parcelable.Creator<AnimeBean> {
        /**
         * Each !! throws if a string or the tag list was written as null. The tags come back as a
         * new list read from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): AnimeBean {
            return AnimeBean(
                id = parcel.readInt(),
                rank = parcel.readInt(),
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                coverUrl = parcel.readString()!!,
                rating = parcel.readFloat(),
                views = parcel.readString()!!,
                tags = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<AnimeBean?> = arrayOfNulls(size)
    }

}
