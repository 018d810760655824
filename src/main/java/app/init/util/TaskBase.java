package app.init.util;

/**
 * Empty base class that declares no fields or methods.
 */
public class TaskBase {
}
