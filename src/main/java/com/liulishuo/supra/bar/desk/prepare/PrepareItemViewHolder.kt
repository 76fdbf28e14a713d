/*
 * Wraps a PrepareItemView so the adapter can call bind on it without casting itemView.
 */
package com.liulishuo.supra.bar.desk.prepare

import androidx.recyclerview.widget.RecyclerView

class PrepareItemViewHolder(val view: PrepareItemView) : RecyclerView.ViewHolder(view)
