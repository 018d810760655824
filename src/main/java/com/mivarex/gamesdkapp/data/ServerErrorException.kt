package com.mivarex.gamesdkapp.data

/**
 * 服务端返回的错误，code为错误码
 */
class ServerErrorException(errorNo: Int, errorMessage: String? = null) : Exception(errorMessage) {
    val code: Int = errorNo
}
