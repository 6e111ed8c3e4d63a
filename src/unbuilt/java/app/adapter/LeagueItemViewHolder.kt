package app.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.jalnetix.bundesliga.R

import app.activity2.ImageLoader
import app.activity2.ImageUrlUtils
import app.activity2.setOnClickAction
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
			nameText.text = data.leagueName
			
			val leagueUrl = ImageUrlUtils.getLeagueUrl(data.leagueId)
			
			ImageLoader.loadWithError(
				binding.leagueBackgroundImage.context,
				leagueUrl,
				R.drawable.ic_league_hub_background_placeholder,
				binding.leagueBackgroundImage
			)
			
			data.lastMessage?.let {
				messageText.text = messageText.context.getString(R.string.latest_message_display_format, data.lastMessageFromUserName, data.lastMessage)
			}
			
			unreadIconImageView.isVisible = data.hasNewMessage
			rootLayout.setOnClickAction {
				onLeagueClicked.invoke(data)
			}
		}
	}
}
