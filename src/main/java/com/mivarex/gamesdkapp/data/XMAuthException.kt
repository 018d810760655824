package com.mivarex.gamesdkapp.data

/**
 * msg is also handed to Exception, so message returns the same text.
 */
class XMAuthException(
        val msg: String? = null,
        userCancel: Boolean = false
) : Exception(msg)
