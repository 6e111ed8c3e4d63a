/*
 * Shows ChatLeagueData rows, each bound by LeagueItemViewHolder, which gets the click callback
 * again on every bind; replaceLeagues swaps the whole list and redraws all rows.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.model.ChatLeagueData
import app.ui.binding.ChatLeagueItemBinding

class LeagueAdapter(private val leagues: MutableList<ChatLeagueData>, private val onLeagueClicked: (ChatLeagueData) -> Unit ) :
		RecyclerView.Adapter<LeagueItemViewHolder>()
{
	override fun onBindViewHolder(holder: LeagueItemViewHolder, position: Int)
	{
		holder.bind(leagues[position], onLeagueClicked )
	}
	
	override fun getItemCount(): Int = leagues.size
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueItemViewHolder
	{
		val binding = ChatLeagueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return LeagueItemViewHolder(binding)
	}
	
	fun replaceLeagues(data: List<ChatLeagueData>?)
	{
		leagues.clear()
		// A null list leaves the adapter empty rather than keeping the old rows.
		data?.also { leagues.addAll(it) }
		notifyDataSetChanged()
	}
}
