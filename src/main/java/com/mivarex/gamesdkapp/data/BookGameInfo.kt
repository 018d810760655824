package com.mivarex.gamesdkapp.data

/**
 * 预约的游戏返回信息
 */
data class BookGameInfo(
    /**
     * 游戏名
     */
    val AppName:String,
    /**
     * 图标
     */
    val AppIcon:String,
    /**
     * 预约人数
     */
    val TotalCount:Int,
    /**
     * 上线时间/时间戳
     */
    val OnlineTime:Long

)
