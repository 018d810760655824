/*
 * Marker type that lets the web clients hold their host fragment.
 */
package f.d.e.verify;

public interface VerifyHost {}
