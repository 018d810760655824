/*
 * Holds one string, which PushHolder sends as the push app id.
 */
package app.push.model;

public class PushData {

    public String content;
}
