/*
 * Callback contract that reports an integer code, or a code paired with a URL to jump to.
 */
package com.mivarex.gamesdkapp.listener

interface WindowListener{
    fun onCode(code : Int)
    fun goJump(code: Int, url: String)
}
