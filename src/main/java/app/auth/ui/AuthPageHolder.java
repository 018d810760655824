/*
 * Lazily creates one shared holder whose config field carries a PageCallback; getInstance builds
 * it on first call under a class lock.
 */
package app.auth.ui;

public class AuthPageHolder {

    public static AuthPageHolder instance;


    public PageCallback config;


    public interface PageCallback {

    }

    public static AuthPageHolder getInstance() {
        if(instance == null) {
            synchronized (AuthPageHolder.class) {
                if(instance == null) {
                    instance = new AuthPageHolder();
                }
            }
        }

        return instance;
    }


}
