/*
 * Animation settings: a duration of 1000 by default, start and end deltas, an interpolator flag
 * and two control points, all else defaulting to zero or false.
 */
package com.mivarex.gamesdkapp.data

data class AnimatorBean(val t: Long = 1000L, val fromDelta: Float = 0f, val toDelta: Float = 0f, var useInterpolator: Boolean = false, val controlX1: Float = 0f, val controlY1: Float = 0f, val controlX2: Float = 0f, val controlY2: Float = 0f)
