/*
 * Empty interface that exit windows accept and pass to PromoteDialog.
 */
package app.floatwindow.exit;

public interface ExitWindowCallback
{
}
