/*
 * Pairs a Point position with an Int radius as one WindowCallbackInfo value.
 */
package com.mivarex.gamesdkapp.data

import android.graphics.Point

data class WindowUpdateInfo(val position: Point, val radius: Int)
    : WindowCallbackInfo()
