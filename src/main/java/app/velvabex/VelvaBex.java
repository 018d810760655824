/*
 * Empty public class with no fields or methods.
 */
package app.velvabex;

public class VelvaBex {
}
