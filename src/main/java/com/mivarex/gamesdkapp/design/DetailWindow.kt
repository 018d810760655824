/*
 * Lets a nested detail page reach the SpaceLayout that hosts it by climbing the view parent chain
 * from any view inside the page. Once found, the page can push a new page, remove itself, or pass
 * a numeric code with text up to that layout.
 */
package com.mivarex.gamesdkapp.design

import android.content.Context
import android.util.Log
import android.view.View

import com.mivarex.gamesdkapp.base.BaseWindow

/**
 * 二级页面的基类页
 */
abstract class DetailWindow(context: Context):BaseWindow(context) {
    private val mTag = "DetailWindow"
    /**
     * Recurses until a SpaceLayout parent is found; with no catch here, a chain without one ends
     * in a failed cast that is thrown to the caller.
     */
    fun addNewView(startView: View,newView: View){
        val parent = startView.parent
        if (parent is SpaceLayout){
            parent.addDetailView(newView)
        }else{
            this.addNewView(parent as View,newView)
        }
    }
    /**
     * Removes this page, not startView, and only logs a failure.
     */
    fun removeSelf(startView: View){
        try {
            val parent = startView.parent
            if (parent != null) {
                if (parent is SpaceLayout){
                    parent.removeDetailView(this)
                }else{
                    this.removeSelf(parent as View)
                }
            }else{
                Log.d(mTag, "remove failed parent is null")
            }
        }catch (exception:Exception){
            Log.d(mTag, "remove failed exception:$exception")
        }
    }
    fun sendParentCode(startView: View, code:Int, content:String = ""){
        Log.d(mTag, "send parent code")
        try{
            if (startView.parent is SpaceLayout){
                (startView.parent as SpaceLayout).sendCode(code, content)
            }else{
                sendParentCode(startView.parent as View, code,content)
            }
        }catch (exception:Exception){
            Log.d(mTag, "send code failed exception:$exception")
        }

    }
    /**
     * Code 22 asks the host to show content as a toast.
     */
    fun showToast(startView: View, content:String){
        // 22: toast code
        sendParentCode(startView,22,content)
    }
}
