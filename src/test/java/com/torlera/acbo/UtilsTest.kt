/*
 * Checks the app's helpers under Robolectric. StringUtils reads the package's manifest info,
 * decodes Base64 into a bitmap and builds install intents through a FileProvider.
 * SharedPreferencesUtil stores collected anime and memes keyed by id. The three beans must also
 * survive a Parcel round trip.
 */
package com.torlera.acbo

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.torlera.acbo.homepage.bean.AnimeBean
import com.torlera.acbo.homepage.bean.UpgradeBean
import com.torlera.acbo.know.GengBean
import com.torlera.acbo.utils.SharedPreferencesUtil
import com.torlera.acbo.utils.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val anime = AnimeBean(1, 1, "鬼灭之刃", "无限列车", "https://cdn.example/1.png", 9.2f, "播放量：2.1亿", listOf("热血", "奇幻"))
    private val meme = GengBean("8", "都是时臣的错", "Fate", "归咎于他人", "https://cdn.example/8.png", "3.8k", true)

    @Test
    fun appInfoComesFromTheManifest() {
        // Values come from the manifest Robolectric loads. A blank package name gives -1 and an
        // unknown package gives null, neither of them throwing.
        assertEquals(210, StringUtils.appVersionCode)
        assertEquals("2.1.0", StringUtils.appVersionName)
        assertEquals("ACBO", StringUtils.appName)
        assertEquals("com.torlera.acbo", StringUtils.appPackageName)
        assertEquals(-1, StringUtils.getAppVersionCode(" "))
        assertNull(StringUtils.getAppName("com.example.missing"))
    }

    @Test
    fun base64TurnsIntoBitmapOrNull() {
        // A 2×3 PNG in Base64; the decoded bitmap's size shows the data was parsed, and null input
        // gives null.
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAYAAAC56t6BAAAAEUlEQVR4nGP4z8DwH4QZMBgAoXkL9U3EmgcAAAAASUVORK5CYII="
        val bitmap = StringUtils.stringToBitmap(png)!!
        assertEquals(2, bitmap.width)
        assertEquals(3, bitmap.height)
        assertNull(StringUtils.stringToBitmap(null))
    }

    @Test
    fun installGoesThroughTheFileProvider() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.cacheDir, "update.apk").apply { writeText("apk") }
        val intent = StringUtils.getInstallAppIntent(apk, "com.torlera.acbo.fileprovider", false)!!
        assertEquals("content://com.torlera.acbo.fileprovider/cache/update.apk", intent.data.toString())
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags)
        assertNull(StringUtils.getInstallAppIntent(null, "com.torlera.acbo.fileprovider", true))

        // installApp starts nothing for a file that doesn't exist. For an existing file it starts
        // ACTION_VIEW with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
        // activity from the application context.
        StringUtils.installApp(File(app.cacheDir, "missing.apk"), "com.torlera.acbo.fileprovider")
        assertNull(shadowOf(app).nextStartedActivity)
        StringUtils.installApp(apk, "com.torlera.acbo.fileprovider")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun collectionsSaveOncePerIdAndRemoveById() {
        SharedPreferencesUtil.saveCollectedAnime(anime)
        // A second save with the same id is ignored, so the stored list keeps the first title.
        SharedPreferencesUtil.saveCollectedAnime(anime.copy(title = "again"))
        assertEquals(listOf(anime), SharedPreferencesUtil.getCollectedAnime())
        // Removing an id that isn't stored (99) changes nothing.
        SharedPreferencesUtil.removeCollectedAnime(99)
        assertTrue(SharedPreferencesUtil.isAnimeCollected(1))
        SharedPreferencesUtil.removeCollectedAnime(1)
        assertFalse(SharedPreferencesUtil.isAnimeCollected(1))

        SharedPreferencesUtil.saveCollectedGeng(meme)
        // Memes behave the same way: after saving ids "8" and "2" and removing "8", only "2" is
        // left.
        SharedPreferencesUtil.saveCollectedGeng(meme.copy(id = "2"))
        SharedPreferencesUtil.removeCollectedGeng("8")
        assertEquals(listOf("2"), SharedPreferencesUtil.getCollectedGengs().map { it.id })
        assertFalse(SharedPreferencesUtil.isGengCollected("8"))
    }

    /**
     * Writes the value, rewinds to position 0 so the creator reads from the start, and recycles
     * the parcel after reading.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun beansTravelAsParcelables() {
        // Equality after the round trip shows that each field the data class compares was written
        // and read back in the same order.
        assertEquals(anime, roundTrip(anime, AnimeBean.CREATOR))
        assertEquals(meme, roundTrip(meme, GengBean.CREATOR))
        val upgrade = UpgradeBean(1, "2.2.0", "note", "https://cdn.example/a.apk", "ad", "s", "r", "f", "sc", 3)
        assertEquals(upgrade, roundTrip(upgrade, UpgradeBean.CREATOR))
    }
}
