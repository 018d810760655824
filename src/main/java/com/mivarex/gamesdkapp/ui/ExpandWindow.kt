/*
 * Declares a BaseWindow subclass built from a Context, whose initWindow hook is left empty and so
 * does no setup of its own.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.View

import com.mivarex.gamesdkapp.base.BaseWindow

class ExpandWindow(context: Context) : BaseWindow(context) {
    override fun layoutId(): Int? {
        TODO("Not yet implemented")
    }

    override fun initWindow() {
    }

    override fun loadedView(view: View) {
        TODO("Not yet implemented")
    }
}
