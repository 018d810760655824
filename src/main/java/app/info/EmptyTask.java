/*
 * Abstract Runnable with no members of its own.
 */
package app.info;

public abstract class EmptyTask implements Runnable {
}
