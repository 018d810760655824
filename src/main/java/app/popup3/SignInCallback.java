/*
 * Listener for the daily sign-in window. Jumps are ignored, and a loading change calls skip() only
 * when dialogCancel is true, so a false value leaves the flow where it is.
 */
package app.popup3;

import com.mivarex.gamecenter.base.bean.OperateJumpBean;

import app.listener.OperateListener;
import app.overlay.LifecycleWindowView;

/**
 * SignInWindow的回调类
 */
public class SignInCallback implements OperateListener {
    public final SignInWindow signInWindow;


    public SignInCallback(SignInWindow signInWindow) {
        this.signInWindow = signInWindow;
    }

    @Override
    public void onOperateJump(LifecycleWindowView view, OperateJumpBean bean) {

    }

    @Override
    public void onLoadingChanged(boolean dialogCancel) {
        if (dialogCancel) {
            signInWindow.skip();
        }
    }
}
