/*
 * A SignupLoginPresenter subclass that also keeps its view typed as LoginView2 in view2 and adds
 * no behaviour.
 */
package app.login

import com.mivarex.gamesdkapp.login.SignupLoginPresenter
import app.account.model.AuthRepository

class SimpleSignupPresenter(mView: LoginView2, mBSAccountRepository: AuthRepository) : SignupLoginPresenter(mView, mBSAccountRepository) {
    val view2: LoginView2 = mView

}
