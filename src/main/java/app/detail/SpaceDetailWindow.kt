/*
 * Popup that hosts detail windows inside a SpaceLayout found in its inflated layout. It registers
 * a code callback built with this popup so the layout can report back. Other code adds views
 * through addDetailView and asks how many non-toast windows are open.
 */
package app.detail

import android.content.Context
import android.view.View
import app.base.PopupView
import app.features.FeedbackWindow
import com.mivarex.gamesdkapp.design.SpaceLayout
import com.mivarex.gamesdkapp.design.SpaceWindowInitCallback
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.SpaceToastWindow

class SpaceDetailWindow(context: Context):PopupView(context) {

    companion object{
        const val defaultCount = 0
    }

    override fun getLayoutId(): Int = R.layout.window_space

    var spaceLayout:SpaceLayout?= null

    override fun onViewCreated(view: View) {
        spaceLayout = mView?.findViewById(R.id.detail_space)
        initSquareParams()


        spaceLayout?.setCodeCallback(SpaceWindowInitCallback(this))
    }

    override fun initView() {

    }

    /**
     * Counts direct children of the layout that are not SpaceToastWindow, and returns 0 when the
     * layout is missing. Example: two detail views and one toast give 2.
     */
    fun getDetailCount():Int{
        var spaceCount  = defaultCount
        spaceLayout?.let {
            val count = it.childCount
            if (count >0){
                for (index in 0 until count){
                    if (it.getChildAt(index) !is SpaceToastWindow){
                        spaceCount++
                    }
                }
            }
            if (spaceCount==0){
                return  defaultCount
            }
        }
        return spaceCount
    }

    var feedbackWindow: FeedbackWindow? = null
    /**
     * Skips views already in the layout, since addView throws when the view already has a parent.
     */
    fun addDetailView(view:View){
        spaceLayout?.let {
            val count = it.childCount
            var isExist = false
            if(count >0){
                for ( index in 0 until count){
                    if (view == it.getChildAt(index)){
                        isExist = true
                        break
                    }
                }
            }
            if(!isExist) it.addView(view)
        }
    }
}
