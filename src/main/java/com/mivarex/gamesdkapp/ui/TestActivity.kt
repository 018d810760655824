/*
 * Activity that shows the activity_test layout and reads an integer "pid" extra from its launching
 * intent.
 */
package com.mivarex.gamesdkapp.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.gamesdkapp.major.R

class TestActivity : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 when the intent carries no "pid" extra.
        val pid = intent.getIntExtra("pid",0)
        setContentView(R.layout.activity_test)
    }
}
