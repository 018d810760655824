package lib.game.user

/**
 * Holds the device identifier that the application works out at start.
 */
object IdHolder {
    private var imei: String? = null

    fun setImei(imei: String?) {
        this.imei = imei
    }
}
