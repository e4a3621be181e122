/*
 * Holds one list entry and writes it to, and rebuilds it from, a Parcel so it can be passed
 * between Android components.
 */
package com.torlera.acbo.know

import android.os.Parcel
import android.os.Parcelable

data class GengBean(
    val id: String,
    val title: String,
    val source: String,
    val description: String,
    val coverUrl: String,
    val likeCount: String,
    var isCollected: Boolean = false // var：Adapter 中需要修改收藏状态
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; a null string read back makes the
     * !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0 // 从 Int 转回 Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(source)
        parcel.writeString(description)
        parcel.writeString(coverUrl)
        parcel.writeString(likeCount)
        // Stored as 1 or 0; the constructor reads any non-zero value as true.
        parcel.writeInt(if (isCollected) 1 else 0) // Boolean 转 Int 存储
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GengBean> {
            override fun createFromParcel(parcel: Parcel): GengBean = GengBean(parcel)
            override fun newArray(size: Int): Array<GengBean?> = arrayOfNulls(size)
        }
    }
}
