/*
 * Forwards the launching intent to the shared UserProfileFetcher helper; if that helper is null,
 * nothing is handled.
 */
package com.mivarex.gamesdkapp.bsapi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.login.UserProfileFetcher
import bsa.sdk.api.AuthMarker

class EntryActivity : AppCompatActivity(), AuthMarker {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val helper = UserProfileFetcher.InstanceHolder.INSTANCE.helper
        helper?.handleIntent(intent, this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
