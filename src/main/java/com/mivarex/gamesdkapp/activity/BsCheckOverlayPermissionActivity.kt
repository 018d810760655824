/*
 * An invisible one-pixel activity that inherits all of its overlay-check behaviour from
 * BsOnePixelActivity.
 */
package com.mivarex.gamesdkapp.activity

import android.os.Bundle

class BsCheckOverlayPermissionActivity : BsOnePixelActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
