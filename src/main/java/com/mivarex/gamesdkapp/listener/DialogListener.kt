/*
 * Callback contract that reports a dialog's two button choices and a request to jump to a URL
 * string.
 */
package com.mivarex.gamesdkapp.listener

interface DialogListener {
    fun onPositiveClick()
    fun onNegativeClick()
    fun onJump(url : String)
}
