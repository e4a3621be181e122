package com.torlera.acbo.collect

// 数据模型
data class CollectAnimeBean(
    val id: String,
    val title: String,
    val coverUrl: String,
    val progress: String,
    val type: CollectType = CollectType.ANIME // 默认为动漫
)
