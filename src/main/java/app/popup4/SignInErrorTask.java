/*
 * Posted to the sign-in window by SignInReceiveTask when the claim request returns an error
 * result; it shows that result's message as a toast for 2000 ms.
 */
package app.popup4;

import app.net.result.Result2;
import app.overlay.ToastUtils2;

public final class SignInErrorTask implements Runnable {
    public final SignInReceiveTask owner;
    public final Result2 result;

    public SignInErrorTask(SignInReceiveTask holder, Result2 result) {
        this.owner = holder;
        this.result = result;
    }

    @Override
    public final void run() {
        SignInReceiveTask holder = this.owner;
        Result2 result = this.result;
        ToastUtils2.showToast(holder.owner.getContext(), ((Result2.ErrorResult) result).message, 2000);
    }
}
