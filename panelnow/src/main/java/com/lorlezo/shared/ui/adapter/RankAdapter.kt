/*
 * Lists ranked values as numbered rows. The first row is inflated from a champion layout and the
 * rest from a normal layout. getItemViewType picks the type by position and onCreateViewHolder
 * inflates by that type, so both rely on the same two constants.
 */
package com.lorlezo.shared.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorlezo.shared.R

class RankAdapter(val context: Context, val data: List<String>) : RecyclerView.Adapter<RankAdapter.RankViewHolder>() {
    val TYPE_CHAMPION = 1
    val TYPE_NORMAL = 2
    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_CHAMPION
        } else TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        // Numbering is one-based, so position 0 reads "1.".
        holder.tvNo.text = "${position + 1}."
        holder.tvPoint.text = data[position]
        // The last row hides the view with id view. The else branch shows it again, because a
        // holder that was last can be recycled to an earlier position.
        if (position == data.size - 1) {
            holder.view.visibility = View.GONE
        } else {
            holder.view.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        return if (viewType == TYPE_CHAMPION) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rank_champion, parent, false)
            RankViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rank_normal, parent, false)
            RankViewHolder(view)
        }
    }

    class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNo: TextView = itemView.findViewById(R.id.tv_no)
        val tvPoint: TextView = itemView.findViewById(R.id.tv_point)
        val view: View = itemView.findViewById(R.id.view)
    }
}
