/*
 * Declares five named integer constants in a final class so other code can refer to these fixed
 * values by name.
 */
package com.mivarex.servicefloatview;

public final class R$xml {
    public static final int standalone_badge = 0x7f110002;
    public static final int standalone_badge_gravity_bottom_end = 0x7f110003;
    public static final int standalone_badge_gravity_bottom_start = 0x7f110004;
    public static final int standalone_badge_gravity_top_start = 0x7f110005;
    public static final int standalone_badge_offset = 0x7f110006;
}
