/*
 * Binds a message from another user: status is shown as the name, and role is both the key for the
 * profile image and the value sent on an image click. The trimmed teamName is the message text,
 * capped to the screen width minus the chat margin.
 */
package app.adapter

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import com.jalnetix.bundesliga.R
import app.data.chat.ChatMessageViewData
import app.util.ImageLoader
import app.util.screenWidth
import app.util.setOnClickAction
import app.ui.binding.ChatMessageOthersBinding

class OtherMessageViewHolder(
		private val binding: ChatMessageOthersBinding,
		private val onManagerProfileClicked: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root)
{
	fun bind(data: ChatMessageViewData)
	{
		binding.apply {
			nameTextView.text = data.status
			ImageLoader.loadManagerImage(binding.profileImageView.context, data.role, profileImageView)
			messageTextView.text = data.teamName?.trim() ?: ""
			messageTextView.maxWidth = screenWidth() - messageTextView.context.resources.getDimensionPixelSize(R.dimen.chat_message_margin)
			
			nameTextView.text = data.status
			
			// premium alone decides whether the name shows, while verified decides both the image
			// and its spacer.
			nameTextView.isGone = !data.premium
			profileImageView.isGone = !data.verified
			extraSpacingView.isGone = !data.verified
			
			profileImageView.setOnClickAction {
				data.role?.let { onManagerProfileClicked.invoke(it) }
			}
		}
	}
}
