/*
 * Detaches this popup from the nearest SpaceLayout ancestor of a given view, or passes an integer
 * code and text to that ancestor. Both paths climb the parent chain recursively from the start
 * view until a parent is a SpaceLayout, so the start view may sit at any depth inside it.
 * Failures, including a parent that is not a View, are caught and only logged.
 */
package app.detail

import android.content.Context
import android.util.Log
import android.view.View
import app.base.PopupView
import com.mivarex.gamesdkapp.design.SpaceLayout
import com.mivarex.gamesdkapp.ui.SpaceToastWindow

abstract class BaseDetailWindow(context: Context):PopupView(context) {

    private val tag = "DetailWindow"


    /**
     * Removes this window, not startView, and only if this is a direct child of the found
     * SpaceLayout. After the removal, if no non-toast children remain, code 15 is sent to the
     * layout.
     */
    fun removeFromLayout(startView:View){
        try {
            if (null == startView.parent){
                Log.d(tag,"remove failed parent is null")
                return
            }
            if (startView.parent is SpaceLayout){
                val spaceLayout = startView.parent as SpaceLayout
                val count = spaceLayout.childCount
                //移除view
                if (count >0){
                    var spaceCount  = 0
                    for (index in 0 until count){
                        if (spaceLayout.getChildAt(index) == this){
                            spaceLayout.removeView(this)
                            val spaceWindowCount = spaceLayout.childCount
                            if (spaceWindowCount > 0){
                                var spaceWindowCountLimit = 0
                                 for (windowIndex in 0 until spaceWindowCount){
                                     if (spaceLayout.getChildAt(windowIndex) !is SpaceToastWindow){
                                         spaceWindowCountLimit++
                                     }
                                 }
                                spaceCount = spaceWindowCountLimit
                            }
                            if (spaceCount==0){
                                spaceLayout.sendCode(15,"")
                            }
                            return
                        }
                    }
                }
            }else{
                // Example: a startView inside a FrameLayout inside a SpaceLayout recurses once
                // with the FrameLayout, whose parent then matches.
                val parent = startView.parent
                removeFromLayout(parent as View)
            }
        }catch (e:Exception){
            Log.d(tag,"remove failed exception:$e")
        }
    }

    /**
     * Delivers the code to the first SpaceLayout ancestor. If the top of the hierarchy is reached
     * without one, the cast fails and is logged.
     */
    fun sendCode(startView:View,code:Int,content:String=""){
        Log.d(tag,"send parent code")
        try {
            if (startView.parent is SpaceLayout){
                val spaceLayout = startView.parent as SpaceLayout
                spaceLayout.sendCode(code,content)
            }else{
                val parent = startView.parent as View
                sendCode(parent,code,content)
            }
        }catch (e:Exception){
            Log.d(tag,"send code failed exception:$e")
        }
    }

    fun sendContent(startView:View,content:String){
        sendCode(startView,22,content)
    }

}
