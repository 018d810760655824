package com.mivarex.gamesdkapp.data

/***
 * 用来存储点亮状态的数据类
 */
data class MessageDots(val UnionId:String, val DotType: Int=-1, var Show:Boolean = false)
