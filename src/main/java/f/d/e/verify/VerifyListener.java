/*
 * Marker type for the listener that VerifyWebFragment reports through.
 */
package f.d.e.verify;

public interface VerifyListener {}
