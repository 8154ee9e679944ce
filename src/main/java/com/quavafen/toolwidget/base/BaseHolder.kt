/*
 * Provides a RecyclerView holder base whose bindData does nothing until a subclass overrides it.
 */
package com.quavafen.toolwidget.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseHolder : RecyclerView.ViewHolder {


    constructor(itemView: View) : super(itemView)

    internal open fun bindData(data: Any?) {
        // 由子类实现
    }

}
