/*
 * Fills one manager row with the name and an image loaded by manager id, and sets a click on
 * contentLayout that passes that id back; the click is set anew on each bind, so a recycled row
 * reports its current manager.
 */
package ui.battle

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.setOnClickAction
import app.model.LeagueManager
import app.ui.binding.LeagueManagerItemBinding
import com.jalnetix.bundesliga.R

class LeagueManagerViewHolder(
    private val binding: LeagueManagerItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: LeagueManager, onManagerClicked: (id: String) -> Unit) {
        binding.apply {
            nameTextView.text = data.name

            managerImageView.apply {
                ImageLoader.loadManagerImage(context, data.id, this, R.drawable.manager_placeholder)
            }

            contentLayout.setOnClickAction {
                onManagerClicked(data.id)
            }
        }
    }
}
