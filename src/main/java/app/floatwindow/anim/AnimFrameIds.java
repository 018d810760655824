/*
 * Holds two static arrays of drawable resource IDs in numeric suffix order, so index i of an array
 * is the drawable with suffix i of that sequence.
 */
package app.floatwindow.anim;

import com.mivarex.servicefloatview.R;

/**
 * Holds only public static final arrays. final fixes just the array reference, so any caller can
 * still overwrite entries.
 */
public class AnimFrameIds {
    /**
     * 72 entries, sdk_00 through sdk_71. The array length is the only record of this count, so
     * adding or dropping a drawable means editing the list in order.
     */
    public static final int[] SDK_FRAMES = {
            R.drawable.sdk_00, R.drawable.sdk_01, R.drawable.sdk_02, R.drawable.sdk_03, R.drawable.sdk_04,
            R.drawable.sdk_05, R.drawable.sdk_06, R.drawable.sdk_07, R.drawable.sdk_08, R.drawable.sdk_09,
            R.drawable.sdk_10, R.drawable.sdk_11, R.drawable.sdk_12, R.drawable.sdk_13, R.drawable.sdk_14,
            R.drawable.sdk_15, R.drawable.sdk_16, R.drawable.sdk_17, R.drawable.sdk_18, R.drawable.sdk_19,
            R.drawable.sdk_20, R.drawable.sdk_21, R.drawable.sdk_22, R.drawable.sdk_23, R.drawable.sdk_24,
            R.drawable.sdk_25, R.drawable.sdk_26, R.drawable.sdk_27, R.drawable.sdk_28, R.drawable.sdk_29,
            R.drawable.sdk_30, R.drawable.sdk_31, R.drawable.sdk_32, R.drawable.sdk_33, R.drawable.sdk_34,
            R.drawable.sdk_35, R.drawable.sdk_36, R.drawable.sdk_37, R.drawable.sdk_38, R.drawable.sdk_39,
            R.drawable.sdk_40, R.drawable.sdk_41, R.drawable.sdk_42, R.drawable.sdk_43, R.drawable.sdk_44,
            R.drawable.sdk_45, R.drawable.sdk_46, R.drawable.sdk_47, R.drawable.sdk_48, R.drawable.sdk_49,
            R.drawable.sdk_50, R.drawable.sdk_51, R.drawable.sdk_52, R.drawable.sdk_53, R.drawable.sdk_54,
            R.drawable.sdk_55, R.drawable.sdk_56, R.drawable.sdk_57, R.drawable.sdk_58, R.drawable.sdk_59,
            R.drawable.sdk_60, R.drawable.sdk_61, R.drawable.sdk_62, R.drawable.sdk_63, R.drawable.sdk_64,
            R.drawable.sdk_65, R.drawable.sdk_66, R.drawable.sdk_67, R.drawable.sdk_68, R.drawable.sdk_69,
            R.drawable.sdk_70, R.drawable.sdk_71
    };

    /**
     * 23 entries, press_fing_00 through press_fing_22, following the same ordering rule as the
     * list above.
     */
    public static final int[] PRESS_FING_FRAMES = {
            R.drawable.press_fing_00, R.drawable.press_fing_01, R.drawable.press_fing_02, R.drawable.press_fing_03, R.drawable.press_fing_04,
            R.drawable.press_fing_05, R.drawable.press_fing_06, R.drawable.press_fing_07, R.drawable.press_fing_08, R.drawable.press_fing_09,
            R.drawable.press_fing_10, R.drawable.press_fing_11, R.drawable.press_fing_12, R.drawable.press_fing_13, R.drawable.press_fing_14,
            R.drawable.press_fing_15, R.drawable.press_fing_16, R.drawable.press_fing_17, R.drawable.press_fing_18, R.drawable.press_fing_19,
            R.drawable.press_fing_20, R.drawable.press_fing_21, R.drawable.press_fing_22
    };
}
