/*
 * Stores two favourites lists, GengBean and AnimeBean items, as JSON arrays under separate keys in
 * one private SharedPreferences file, using Gson. Each save or remove reads the whole list through
 * its getter, changes a mutable copy, and writes the whole list back. init must run before any
 * other call, because every method reaches the lateinit preferences field. Items are matched only
 * by id, so the same id is never added twice.
 */
package com.torlera.acbo.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlera.acbo.homepage.bean.AnimeBean
import com.torlera.acbo.know.GengBean

object SharedPreferencesUtil {

    private const val PREF_NAME = "bdkk_preferences"
    private const val KEY_COLLECTED_GENGS = "collected_gengs"
    private const val KEY_COLLECTED_ANIME = "collected_anime"
    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private val gson = Gson()

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    // 保存收藏的梗
    fun saveCollectedGeng(geng: GengBean) {
        val collectedGengs = getCollectedGengs().toMutableList()
        // Matching is by id alone, so a bean with the same id but different other fields counts as
        // already saved. Saving id "7" twice leaves one entry.
        val index = collectedGengs.indexOfFirst { it.id == geng.id }
        if (index == -1) {
            collectedGengs.add(geng)
            val json = gson.toJson(collectedGengs)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following getCollectedGengs already sees the new list.
            sharedPreferences.edit().putString(KEY_COLLECTED_GENGS, json).apply()
        }
    }

    // 移除收藏的梗
    fun removeCollectedGeng(gengId: String) {
        val collectedGengs = getCollectedGengs().toMutableList()
        // Only the first entry with this id is removed, which is enough while saves keep ids
        // unique.
        val index = collectedGengs.indexOfFirst { it.id == gengId }
        if (index != -1) {
            collectedGengs.removeAt(index)
            val json = gson.toJson(collectedGengs)
            sharedPreferences.edit().putString(KEY_COLLECTED_GENGS, json).apply()
        }
    }

    // 获取收藏的梗
    fun getCollectedGengs(): List<GengBean> {
        // The "[]" default makes a never-written key parse to an empty list.
        val json = sharedPreferences.getString(KEY_COLLECTED_GENGS, "[]")
        val type = object : TypeToken<List<GengBean>>() {}.type
        // The elvis fallback turns a null result from Gson into an empty list instead of returning
        // null.
        return gson.fromJson(json, type) ?: emptyList()
    }

    // 检查梗是否已收藏
    fun isGengCollected(gengId: String): Boolean {
        return getCollectedGengs().any { it.id == gengId }
    }

    // 保存收藏的动漫
    fun saveCollectedAnime(anime: AnimeBean) {
        val collectedAnime = getCollectedAnime().toMutableList()
        // Anime ids are Ints, unlike the String ids used for gengs.
        val index = collectedAnime.indexOfFirst { it.id == anime.id }
        if (index == -1) {
            collectedAnime.add(anime)
            val json = gson.toJson(collectedAnime)
            sharedPreferences.edit().putString(KEY_COLLECTED_ANIME, json).apply()
        }
    }

    // 移除收藏的动漫
    fun removeCollectedAnime(animeId: Int) {
        val collectedAnime = getCollectedAnime().toMutableList()
        val index = collectedAnime.indexOfFirst { it.id == animeId }
        if (index != -1) {
            collectedAnime.removeAt(index)
            val json = gson.toJson(collectedAnime)
            sharedPreferences.edit().putString(KEY_COLLECTED_ANIME, json).apply()
        }
    }

    // 获取收藏的动漫
    fun getCollectedAnime(): List<AnimeBean> {
        val json = sharedPreferences.getString(KEY_COLLECTED_ANIME, "[]")
        val type = object : TypeToken<List<AnimeBean>>() {}.type
        return gson.fromJson(json, type) ?: emptyList()
    }

    // 检查动漫是否已收藏
    fun isAnimeCollected(animeId: Int): Boolean {
        // Each check reads and parses the whole stored list again.
        return getCollectedAnime().any { it.id == animeId }
    }
}
