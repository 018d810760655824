/*
 * An empty FrameLayout subclass; @JvmOverloads generates the one-, two- and three-argument view
 * constructors that XML inflation and code use.
 */
package com.mivarex.gamesdkapp.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BaseView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

}
