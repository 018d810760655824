package com.mivarex.gamesdkapp.base

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Bare holder; adapters look up child views from itemView themselves.
 */
class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
