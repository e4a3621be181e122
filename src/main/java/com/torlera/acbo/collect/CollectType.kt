package com.torlera.acbo.collect

// 收藏类型枚举
enum class CollectType {
    /**
     * ANIME always shows its progress; GENG shows it only when non-empty.
     */
    ANIME, // 动漫
    GENG   // 梗
}
