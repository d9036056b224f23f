/*
 * Bare holder; the adapter looks views up with findViewById.
 */
package com.obmeren.base.ui.guide.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SplashGuideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
