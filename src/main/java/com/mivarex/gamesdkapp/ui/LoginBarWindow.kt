/*
 * Shows a small floating bar with one text label: when the layout is loaded, the label is looked
 * up and the window is placed with top-start gravity, and setLoginText later replaces its text.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseWindow

class LoginBarWindow(context: Context) : BaseWindow(context) {
    override fun layoutId(): Int? {
        return R.layout.window_login_bar
    }

    override fun loadedView(view: View) {
        initWindow(view)
    }

    private var tvLoginText:TextView ?=null

    private fun initWindow(window: View) {
        tvLoginText = window.findViewById(R.id.tv_login)
        initWindowSizeDynamic(gravity = Gravity.TOP or Gravity.START)
    }

    override fun initWindow() {
    }

    fun setLoginText(content:String){
        // Until loadedView has run, the label reference is null, so text set before then is
        // dropped without error.
        tvLoginText?.text = content
    }
}
