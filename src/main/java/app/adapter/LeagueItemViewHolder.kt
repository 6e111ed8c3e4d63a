/*
 * Fills one league row with the league name and a background image loaded from the league id,
 * using a placeholder drawable on error. It also shows the last message with its sender and the
 * unread icon, then wires the row click to the callback with the whole data object.
 */
package app.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.jalnetix.bundesliga.R

import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.setOnClickAction
import app.model.ChatLeagueData
import app.ui.binding.ChatLeagueItemBinding

class LeagueItemViewHolder(private val binding: ChatLeagueItemBinding) :
	RecyclerView.ViewHolder(binding.root)
{
	fun bind(
		data: ChatLeagueData,
		onLeagueClicked: (ChatLeagueData) -> Unit
	)
	{
		binding.apply {
			nameTextView.text = data.leagueName
			
			val leagueUrl = ImageUrlUtils.getLeagueUrl(data.leagueId)
			
			ImageLoader.loadWithError(
				binding.leagueBackgroundImageView.context,
				leagueUrl,
				R.drawable.ic_league_hub_background_placeholder,
				binding.leagueBackgroundImageView
			)
			
			// With no last message the text is set to null, which clears any text left over from a
			// recycled row.
			messageTextView.text = data.lastMessage?.let {
				messageTextView.context.getString(R.string.latest_message_display_format, data.lastMessageFromUserName, data.lastMessage)
			}
			
			unreadIconImageView.isVisible = data.hasNewMessage
			rootLayout.setOnClickAction {
				onLeagueClicked.invoke(data)
			}
		}
	}
}
