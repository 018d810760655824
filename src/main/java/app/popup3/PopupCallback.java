/*
 * A run/skip pair through which popups start their work and hand control on.
 */
package app.popup3;

public interface PopupCallback {
    void run();

    void skip();
}
