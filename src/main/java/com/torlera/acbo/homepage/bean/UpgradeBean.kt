/*
 * Holds a status, version text and note, a path URL, several ad identifier strings and adNum,
 * saved to and restored from a Parcel. It follows the same manual Parcelable pattern as AnimeBean:
 * the write and read sequences must match field for field.
 */
package com.torlera.acbo.homepage.bean

import android.os.Parcel
import android.os.Parcelable

data class UpgradeBean(
    val status: Int,
    val version: String,
    val versionNote: String,
    val pathUrl: String,
    val adId: String,
    val splashAd: String,
    val rewardAd: String,
    val feedAd: String,
    val screenAd: String,
    val adNum: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The parcel holds ten values, with ints first and last and eight strings between, and
     * createFromParcel reads them back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(version)
        parcel.writeString(versionNote)
        parcel.writeString(pathUrl)
        parcel.writeString(adId)
        parcel.writeString(splashAd)
        parcel.writeString(rewardAd)
        parcel.writeString(feedAd)
        parcel.writeString(screenAd)
        parcel.writeInt(adNum)
    }

    companion object CREATOR : Parcelable.Creator<UpgradeBean> {
        /**
         * Any string written as null fails at its !!.
         */
        override fun createFromParcel(parcel: Parcel): UpgradeBean {
            return UpgradeBean(
                status = parcel.readInt(),
                version = parcel.readString()!!,
                versionNote = parcel.readString()!!,
                pathUrl = parcel.readString()!!,
                adId = parcel.readString()!!,
                splashAd = parcel.readString()!!,
                rewardAd = parcel.readString()!!,
                feedAd = parcel.readString()!!,
                screenAd = parcel.readString()!!,
                adNum = parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the given size.
         */
        override fun newArray(size: Int): Array<UpgradeBean?> = arrayOfNulls(size)
    }
}
