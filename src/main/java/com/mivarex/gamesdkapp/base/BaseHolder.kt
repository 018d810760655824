/*
 * A RecyclerView view holder that only keeps the item view it is given.
 */
package com.mivarex.gamesdkapp.base

import androidx.recyclerview.widget.RecyclerView
import android.view.View

class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
