package com.mivarex.gamesdkapp.data

/**
 * 异常基类
 */
open class DataException(val code:Int,val msg:String):WebServiceException(msg)
