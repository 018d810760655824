/*
 * Declares what a login presenter can ask its screen to do: loading, validation, auth and signup
 * results, and form reset.
 */
package app.login

import app.base.Startable

interface LoginView3 : Startable {
    fun showLoading()

    fun hideLoading()

    fun checkPhone(phone: String): Boolean

    fun cancel()

    fun onAuthResult(phone: Int, nickname: String, pic: String)

    /**
     * Unlike checkPhone, this returns a nullable Boolean, so callers must handle null.
     */
    fun checkCode(code: String): Boolean?

    fun showLoginFailed()

    fun showSignupResult(returnCode: Int, message: String, alertType: Int, text1: String, text2: String, text3: String)

    fun resetForm()
}
