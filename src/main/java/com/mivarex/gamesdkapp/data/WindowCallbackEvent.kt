/*
 * Defines integer codes for window callback events, numbered in order from 1001 through 1017, with
 * no gaps or repeats.
 */
package com.mivarex.gamesdkapp.data

/**
 * 窗口回调事件定义
 */
const val ORIGIN_WINDOW_CLICK = 1001
const val ORIGIN_WINDOW_UPDATE = 1002
const val ORIGIN_WINDOW_GO_SIDE = 1003
const val EXIT_WINDOW_NEGATIVE_CLICK = 1004
const val EXIT_WINDOW_POSITIVE_CLICK = 1005
const val EXIT_WINDOW_JUMP = 1006
const val FORBID_WINDOW_CONFIRM = 1007
const val ORIGIN_WINDOW_UP = 1008
const val HIDE_CONTINUE = 1009
const val HIDE_CANCEL = 1010
const val ORIGIN_WINDOW_OUT_SIDE = 1011
const val FEATURES_WINDOW_OUT_CLICK = 1012
const val HUGE_ADVERTISE_JUMP = 1013
const val ADVERTISE_JUMP = 1014
const val ORIGIN_WINDOW_ROTATE = 1015
const val INSTALL_GOOD_GAME = 1016
/**
 * This is the highest code in use, so the next free value is 1018.
 */
const val ORIGIN_WINDOW_GO_SIDE_FINISH = 1017
