/*
 * Inflates each list item through a caller-supplied ViewBinding factory and wraps the result in a
 * holder that keeps the binding, so subclasses reach item views through typed binding fields.
 */
package com.mivarex.floatwindow.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 基于 ViewBinding 快捷 Adapter
 */
abstract class BaseBindingQuickAdapter<T, VB : ViewBinding> constructor(
    @JvmField val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    layoutResId: Int = -1
) : BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder<VB>>(layoutResId) {


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder<VB> {
        // attachToParent is false because RecyclerView attaches item views itself; parent is still
        // passed so the root gets its layout params.
        val binding = inflate.invoke(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseBindingHolder<VB>(binding)

    }

    class BaseBindingHolder<VB : ViewBinding> constructor(@JvmField val binding: VB) :
        BaseViewHolder(binding.root) {
        @JvmField
        val bindingLazy: Lazy<VB> = lazy { binding as VB }
        fun getItemBinding(): VB = bindingLazy.value

        // Wraps a plain item view so it can be used where a binding is expected
        constructor(itemView: View) : this(ViewBinding { itemView } as VB)
    }

}
