/*
 * ConstraintLayout that inflates layout_vip_level_major into itself and switches among three VIP
 * indicators: a normal badge, a small icon with a level label, and a big icon with a separate
 * label. updateLevel picks which indicator is visible from the level and the mode. The other two
 * indicators are set to INVISIBLE, so they keep their layout space.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.gamesdkapp.major.R

class VipLevelView  @JvmOverloads constructor(
    appContext: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(appContext, attrs, -1) {

    init {
        val inflater = LayoutInflater.from(appContext)
        // Attaches the inflated children to this view, so the findViewById calls below search
        // them.
        inflater.inflate(R.layout.layout_vip_level_major, this)
    }

    fun updateLevel(level: Int? , mode:Int){
        Log.d("TAG","initLevel: $level , $mode")
        // Branches are checked in order: null or -1 hides everything, and 0 shows the normal badge
        // whatever the mode. Any other level shows the small icon when mode is 1 and the big icon
        // otherwise; for example, level 5 with mode 2 shows big_icon_vip.
        when{
            level == null || level == -1 -> {
                hideAllIcons()
            }
            level == 0 -> {
                // The nullable lookups with ?. skip any id that the inflated layout lacks, instead
                // of throwing.
                findViewById<View?>(R.id.vip_normal)?.visibility = View.VISIBLE
                findViewById<View?>(R.id.small_icon_vip)?.visibility = View.INVISIBLE
                findViewById<View?>(R.id.big_icon_vip)?.visibility = View.INVISIBLE
            }
            mode == 1 -> {
                findViewById<View?>(R.id.small_icon_vip)?.visibility = View.VISIBLE
                findViewById<View?>(R.id.big_icon_vip)?.visibility = View.INVISIBLE
                findViewById<TextView?>(R.id.tv_vip_level)?.text =
                    String.format(context.getString(R.string.vip_level, level.toString()))
                findViewById<View?>(R.id.vip_normal)?.visibility = View.INVISIBLE
            }
            else -> {
                findViewById<View?>(R.id.big_icon_vip)?.visibility = View.VISIBLE
                findViewById<View?>(R.id.small_icon_vip)?.visibility = View.INVISIBLE
                findViewById<View?>(R.id.vip_normal)?.visibility = View.INVISIBLE
                findViewById<TextView?>(R.id.tv_vip_level_mine)?.text =
                    String.format(context.getString(R.string.vip_level, " $level"))
            }
        }
    }

    fun hideAllIcons(){
        findViewById<View?>(R.id.vip_normal)?.visibility = View.INVISIBLE
        findViewById<View?>(R.id.small_icon_vip)?.visibility = View.INVISIBLE
        findViewById<View?>(R.id.big_icon_vip)?.visibility = View.INVISIBLE
    }



}
