/*
 * Keeps a one-argument callback inside a Runnable so it can go wherever a Runnable is expected.
 */
package app.analytics

class CallbackRunnable<T>(val callback: Function1<T, Unit>) : Runnable {
    override fun run() {

    }
}
