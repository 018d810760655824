package app.init.util;

/**
 * Result of a payment task handed to a ResultCallback: the order it paid and the PayWay type value.
 */
public class TaskBase {
    public String orderId;
    public int payWay;
}
