package com.mivarex.gamesdkapp.data

/**
 * VipLevel defaults to -1 only when built in Kotlin without it; every other field is required and
 * non-null.
 */
data class UserProfile(
    // 用户唯一token
    val Token: String,
    // Uid
    val UID: String,
    // 游戏服务器用来标识用户的 session id
    val Session: String,
    // 		认证类型 1=黑鲨账号 2=gogame专属账号
    val CertificationType: Int,
    // 账号是否认证
    val IsCertified: Boolean,
    // 是否允许登录
    val CanLogin: Boolean,
    // 结果说明
    val AntiIndulgenceMsg: String,
    // 		如果CanLogin=false, 表示了多久后可以再登录 否则0
    val Interval: Int,
    // 行会ID
    val HsId: String,
    // 		头像
    val HeadImg: String,
    // 昵称
    val NickName: String,
    // 		XP
    val NextLevelExp: Int,
    // 	VIP等级
    val VipLevel: Int = -1,
    // 认证状态
    val CertStatus: Int
)
