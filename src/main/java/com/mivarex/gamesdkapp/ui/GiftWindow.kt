package com.mivarex.gamesdkapp.ui

/**
 *礼包列表弹窗
 */
class GiftWindow {
}
