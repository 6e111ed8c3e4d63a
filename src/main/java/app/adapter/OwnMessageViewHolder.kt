/*
 * Binds the user's own message much like the others' layout, and also dims it by the visible flag
 * that ChatAdapter.updateMessageSent sets. When visible, the image is drawn at full opacity with
 * the primary text color; otherwise it is drawn at 30% opacity with the secondary color.
 */
package app.adapter

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import com.jalnetix.bundesliga.R
import app.data.chat.ChatMessageViewData
import app.util.ImageLoader
import app.util.resolveColor
import app.util.screenWidth
import app.util.setOnClickAction
import app.ui.binding.ChatMessageOwnItemBinding

class OwnMessageViewHolder(
		private val binding: ChatMessageOwnItemBinding,
		private val onManagerProfileClicked: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root)
{
	fun bind(data: ChatMessageViewData)
	{
		binding.apply {
			nameTextView.text = data.status
			ImageLoader.loadManagerImage(binding.profileImageView.context, data.role, profileImageView)
			nameTextView.text = data.status
			
			nameTextView.isGone = !data.premium
			profileImageView.isGone = !data.verified
			extraSpacingView.isGone = !data.verified
			
			// Color resource ids are picked here and only turned into an actual color through the
			// view's context further down.
			val textColor: Int
			
			if (data.visible)
			{
				textColor = R.color.kb4_primary
				profileImageView.alpha = 1f
			}
			else
			{
				profileImageView.alpha = 0.3f
				textColor = R.color.kb4_secondary
			}
			
			messageTextView.apply {
				text = data.teamName?.trim() ?: ""
				maxWidth = screenWidth() - context.resources.getDimensionPixelSize(R.dimen.chat_message_margin)
				setTextColor(
						resolveColor(
								context,
								textColor
						)
				)
			}
			
			// A click sends role only when it is not null, so a message without a role ignores
			// taps on its image.
			profileImageView.setOnClickAction {
				data.role?.let { onManagerProfileClicked.invoke(it) }
			}
		}
	}
}
