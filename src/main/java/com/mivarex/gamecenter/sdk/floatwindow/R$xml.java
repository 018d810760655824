/*
 * Holds int identifiers for XML resources as compile-time constants written in decimal. 2131820544
 * is 0x7f110000 in hex, and 2131820545 has no field.
 */
package com.mivarex.gamecenter.sdk.floatwindow;

public final class R$xml {
    public static final int provider_paths = 2131820544;
    public static final int standalone_badge = 2131820546;
    public static final int standalone_badge_gravity_bottom_end = 2131820547;
    public static final int standalone_badge_gravity_bottom_start = 2131820548;
    public static final int standalone_badge_gravity_top_start = 2131820549;
    public static final int standalone_badge_offset = 2131820550;
    public static final int util_code_provider_paths = 2131820551;
}
