/*
 * Binds a layout of 29 view slots to three string variables and three included child bindings.
 * Setters store a value, raise a bit in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under a lock, updates only the views whose bits are set, then runs
 * the children. Child change events arrive through onFieldChange and raise the low bits, and
 * invalidateAll, called from init, marks everything so the first pass fills every view.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.util.SdkUtils
import com.mivarex.gamesdkapp.R

/**
 * The 3 passed up is the count of observed local fields, which are the three included bindings
 * handled in onFieldChange; every slot index cast here must agree with includes and viewsWithIds
 * below.
 */
open class LoginActivityBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PrivacyDialogBinding(
    bindingComponent,
    root,
    3,
    bindings[17] as AppCompatCheckBox,
    bindings[15] as Button,
    bindings[22] as CheckBox,
    bindings[20] as ConstraintLayout,
    bindings[23] as FrameLayout,
    bindings[16] as FrameLayout,
    bindings[14] as FrameLayout,
    bindings[3] as ImageView,
    bindings[21] as ImageView,
    bindings[1] as ImageView,
    bindings[27] as ImageView,
    bindings[8] as WebPrivacyBinding,
    bindings[7] as DialogButtonsBinding,
    bindings[6] as CheckBoxTextBinding,
    bindings[25] as LinearLayout,
    bindings[9] as LinearLayout,
    bindings[26] as LinearLayout,
    bindings[12] as ConstraintLayout,
    bindings[24] as RecyclerView,
    bindings[18] as TextView,
    bindings[11] as TextView,
    bindings[13] as TextView,
    bindings[5] as TextView,
    bindings[10] as TextView,
    bindings[2] as TextView,
    bindings[28] as TextView,
    bindings[19] as TextView,
    bindings[4] as TextView
) {
    /**
     * Bits 1, 2, 4 flag webPrivacyBinding, buttonsBinding, checkBoxBinding; 8 title, 0x10 actionLabel, 0x20 subtitle;
     * 0x40 rebinds everything.
     */
    private var dirtyFlags = -1L
    /**
     * Assigned once in init from slot 0, the layout root.
     */
    private val rootView: RelativeLayout

    /**
     * mapBindings walks root and fills a 29-slot array using includes and viewsWithIds, then hands
     * that array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 29, includes, viewsWithIds)
    )

    /**
     * Binding tags are cleared once the views are mapped. The children are registered so that
     * their changes reach onFieldChange, and invalidateAll forces a full first pass.
     */
    init {
        closeIcon.tag = null
        logoImage.tag = null
        setContainedBinding(webPrivacyBinding)
        setContainedBinding(buttonsBinding)
        setContainedBinding(checkBoxBinding)
        rootView = bindings[0] as RelativeLayout
        rootView.tag = null
        linkView.tag = null
        noticeView.tag = null
        titleView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Bit 8 makes the next pass reload closeIcon and logoImage from title; 1 is the same variable
     * id that setVariable uses for title.
     */
    override fun setTitle(title: String?) {
        titleText = title
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Bit 0x20 selects the masked-subtitle step in executeBindings; id 4 matches setVariable.
     */
    override fun setSubtitle(subtitle: String?) {
        subtitleText = subtitle
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    /**
     * Bit 0x10 selects the noticeView and titleView text step; id 5 matches setVariable.
     */
    override fun setActionLabel(actionLabel: String?) {
        actionText = actionLabel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Reading and clearing the flags in one locked step means a setter that runs during this
        // pass leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val title = titleText
        val actionLabel = actionText
        var subtitle = subtitleText
        // 0x48 means title (8) or full rebind (0x40); the same title value goes to both image
        // views.
        if ((dirtyFlags and 0x48L) != 0L) {
            SdkUtils.loadImage(closeIcon, title)
            SdkUtils.loadImage(logoImage, title)
        }
        // 0x60 means subtitle (0x20) or full rebind; linkView is made visible on every such pass.
        if ((dirtyFlags and 0x60L) != 0L) {
            val view = linkView
            view.visibility = View.VISIBLE
            if (!subtitle.isNullOrEmpty()) {
                //长度大于4时只保留首尾各两位，中间用*遮挡
                if (subtitle.length > 4) {
                    // Example: "13812345678" has 11 chars, so starCount is 7 and the result is
                    // "13*******78"; "abcde" becomes "ab*de"; text of 4 chars or fewer is shown
                    // unchanged.
                    val starCount = subtitle.length - 2 - 2
                    val blurResult = StringBuilder()
                    blurResult.append(subtitle.substring(0, 2))
                    for (i in 0 until starCount) {
                        blurResult.append("*")
                    }
                    blurResult.append(subtitle.substring(subtitle.length - 2))
                    subtitle = blurResult.toString()
                }
                view.text = subtitle
            } else {
                // A null or empty subtitle falls back to the string resource looked up by this
                // name.
                view.text = SdkUtils.getStringByName(view.context, "default_system_account_hsId")
            }
        }
        // 0x50 means actionLabel (0x10) or full rebind; both views get the same text.
        if ((dirtyFlags and 0x50L) != 0L) {
            TextViewBindingAdapter.setText(noticeView, actionLabel)
            TextViewBindingAdapter.setText(titleView, actionLabel)
        }
        // The children run on every pass, even when no parent bit was set, so their pending
        // changes are flushed together with the parent's.
        executeBindingsOn(checkBoxBinding)
        executeBindingsOn(buttonsBinding)
        executeBindingsOn(webPrivacyBinding)
    }

    /**
     * Reports true if this binding or any of the three children still has work; the children are
     * asked only after the lock is released.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (checkBoxBinding.hasPendingBindings()) {
            return true
        }
        if (buttonsBinding.hasPendingBindings()) {
            return true
        }
        if (webPrivacyBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Sets the flags to exactly 0x40 instead of OR-ing it in; that bit alone selects every step in
     * executeBindings. The children are invalidated as well before the rebind is requested.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 64L
        }
        checkBoxBinding.invalidateAll()
        buttonsBinding.invalidateAll()
        webPrivacyBinding.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId follows the order of the three included bindings: 0 is webPrivacyBinding, 1 is
     * buttonsBinding and 2 is checkBoxBinding. Any other id returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeLInclude(obj as WebPrivacyBinding?, fieldId)
            1 -> onChangeRlButtons(obj as DialogButtonsBinding?, fieldId)
            2 -> onChangeRlCheckbox(obj as CheckBoxTextBinding?, fieldId)
            else -> false
        }
    }

    /**
     * fieldId 0 means the child as a whole changed and sets bit 1, which hasPendingBindings sees
     * but no step in executeBindings tests; other field ids return false.
     */
    private fun onChangeLInclude(webPrivacyBinding: WebPrivacyBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Same as above for buttonsBinding, with bit 2.
     */
    private fun onChangeRlButtons(buttonsBinding: DialogButtonsBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Same as above for checkBoxBinding, with bit 4.
     */
    private fun onChangeRlCheckbox(checkBoxBinding: CheckBoxTextBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Passes the owner down so the included bindings observe with the same lifecycle as the
     * parent.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        checkBoxBinding.setLifecycleOwner(lifecycleOwner)
        buttonsBinding.setLifecycleOwner(lifecycleOwner)
        webPrivacyBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Maps generated variable ids to setters: 1 is title, 5 is actionLabel and 4 is subtitle. It
     * returns false for any other id so the caller knows this layout lacks that variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setTitle(variable as String?)
        } else if (5 == variableId) {
            setActionLabel(variable as String?)
        } else if (4 == variableId) {
            setSubtitle(variable as String?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        /**
         * The root slot 0 includes three layouts whose bindings land in slots 6, 7 and 8, matching
         * the casts to CheckBoxTextBinding, DialogButtonsBinding and WebPrivacyBinding in the
         * constructor.
         */
        private val includes = ViewDataBinding.IncludedLayouts(29).apply {
            setIncludes(
                0,
                arrayOf("layout_first_login", "layout_cancel_login", "layout_login_agreement"),
                intArrayOf(6, 7, 8),
                intArrayOf(R.layout.layout_first_login, R.layout.layout_cancel_login, R.layout.layout_login_agreement)
            )
        }
        /**
         * Maps each view resource id to its slot, covering slots 9 to 28; slots 0 to 5 are not
         * listed here, and slots 6 to 8 come from includes.
         */
        private val viewsWithIds = SparseIntArray().apply {
            put(2131231178, 9)
            put(2131231556, 10)
            put(2131231494, 11)
            put(2131231189, 12)
            put(2131231495, 13)
            put(2131231018, 14)
            put(2131230837, 15)
            put(2131231017, 16)
            put(2131230744, 17)
            put(2131231490, 18)
            put(2131231561, 19)
            put(2131230893, 20)
            put(2131231100, 21)
            put(2131230869, 22)
            put(2131231016, 23)
            put(2131231316, 24)
            put(2131231156, 25)
            put(2131231179, 26)
            put(2131231126, 27)
            put(2131231560, 28)
        }
    }
}
