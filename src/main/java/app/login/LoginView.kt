/*
 * Declares the operations a login screen offers on top of Startable. They cover clearing and
 * validating input, loading and dialog control, and error, toast and message display. They also
 * cover callbacks that receive login results or launch the game with a SharkGameEntry.
 */
package app.login

import app.base.Startable
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamesdkapp.data.LoginResult

interface LoginView : Startable {

    fun clearInputs()

    fun showLoading()

    fun validateAccount(account: String): Boolean

    fun requestLogin(platform: Int, unionId: String, nickname: String)

    /**
     * The result is nullable, so an implementation can answer null as well as true or false.
     */
    fun isPhoneRegistered(password: String): Boolean?

    fun retryLogin()

    fun showLoginError(updateCode: Int, errorMsg: String, template: String, code: String)

    fun showToast(line: String)

    fun launchGame(unionId: String, gameEntry: SharkGameEntry, updateCode: Int, errorMsg: String)

    fun onLoginResult(data: LoginResult)

    fun onLoginFinished(platform: Int, unionId: String, token: String, nickname: String, gameEntry: SharkGameEntry?)

    fun onAccountLogin(unionId: String, token: String, iconUrl: String?, sex: String?, shouldFollowGZH: Int, email: String)

    fun dismissDialog()

    fun showRegisterDialog(platform: Int, code: String, template: String?, errorCode: String)

    fun showMessage(msg: String)
}
