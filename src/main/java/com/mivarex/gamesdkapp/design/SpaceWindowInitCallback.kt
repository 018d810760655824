package com.mivarex.gamesdkapp.design

import app.detail.SpaceDetailWindow
import com.mivarex.gamesdkapp.data.BS_PRIVATE_PROTOCOL
import com.mivarex.gamesdkapp.data.BS_USER_PROTOCOL
import com.mivarex.gamesdkapp.data.FeatureTitleInfo
import com.mivarex.gamesdkapp.data.WindowJumpInfo
import com.mivarex.gamesdkapp.ui.BookGameWindow
import com.mivarex.gamesdkapp.ui.MyGiftWindow
import com.mivarex.gamesdkapp.ui.PayHistoryWindow
import com.mivarex.gamesdkapp.ui.SaleReceivedWindow

/**
 * Codes sent by the detail pages of a SpaceDetailWindow. Codes not listed here are ignored.
 */
class SpaceWindowInitCallback(private val window: SpaceDetailWindow) : (Int, String) -> Unit {
    override fun invoke(code: Int, content: String) {
        when (code) {
            // toast text; an empty text is dropped
            22 -> {
                if (content.isNotEmpty()) {
                    window.mCallback?.onWindowEvent(22, FeatureTitleInfo(content))
                }
            }
            15 -> {
                window.mCallback?.onWindowEvent(code, null)
            }
            // Codes 16 and 24 both clear every detail page before notifying mCallback.
            16 -> {
                window.spaceLayout?.removeAllViews()
                window.mCallback?.onWindowEvent(code, null)
            }
            103 -> {
                window.addDetailView(SaleReceivedWindow(window.context))
            }
            107 -> {
                window.addDetailView(BookGameWindow(window.context))
            }
            106 -> {
                window.addDetailView(PayHistoryWindow(window.context))
            }
            108 -> {
                window.addDetailView(MyGiftWindow(window.context))
            }
            110 -> {
                window.mCallback?.onWindowEvent(110, FeatureTitleInfo(BS_PRIVATE_PROTOCOL))
            }
            109 -> {
                window.mCallback?.onWindowEvent(109, FeatureTitleInfo(BS_USER_PROTOCOL))
            }
            24 -> {
                window.spaceLayout?.removeAllViews()
                window.mCallback?.onWindowEvent(24, WindowJumpInfo(content))
            }
        }
    }
}
