package app.features

/**
 * Fades the window while it snaps to the edge; event 1017 fires once the docked alpha is reached.
 */
class SideFadeListener(private val window: OriginWindow) : (Float, Int) -> Unit {
    override fun invoke(value: Float, remaining: Int) {
        window.alpha = value
        if (0.75f == value) {
            window.mCallback?.onWindowEvent(1017, null)
        }
    }
}
