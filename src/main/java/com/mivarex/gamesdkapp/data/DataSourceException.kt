package com.mivarex.gamesdkapp.data

/**
 * 基础异常包装类
 */
open class DataSourceException(message: String? = null) : Exception(message)
