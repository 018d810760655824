package oauth.sdk.web;

public class AuthWebActivityInit implements Runnable {
    public final AuthWebActivityBase activity;

    public AuthWebActivityInit(AuthWebActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
