/*
 * Backs a chat RecyclerView with one mutable list of ChatListItem, where an item with a profile is
 * a message and an item without one is a time separator carrying progress. getItemViewType picks
 * the own or others' layout from profile.admin, and onCreateViewHolder maps that ordinal back to a
 * matching holder. onBindViewHolder then casts the profile for message holders or passes progress
 * to the separator holder. The three mutators change the shared list and then send the matching
 * RecyclerView notification, so any other change to messages needs its own notify call.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.data.chat.ChatMessageViewData
import app.data.chat.ChatListItem
import app.ui.binding.ChatMessageOthersBinding
import app.ui.binding.ChatMessageOwnItemBinding
import app.ui.binding.ListItemChatTimeSeparatorBinding

class ChatAdapter(
		val messages: MutableList<ChatListItem>,
		private val onManagerProfileClicked: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
	private enum class MessageViewType
	{
		OWN_MESSAGE,
		OTHERS_MESSAGE,
		TIME_SEPARATOR
	}
	
	fun prependMessages(data: List<ChatListItem>)
	{
		// Inserting at index 0 with a ranged notification shifts existing rows down instead of
		// rebinding all of them; e.g. three items prepended to five give eight, with the old row 0
		// now at 3.
		messages.addAll(0, data)
		notifyItemRangeInserted(0, data.size)
	}
	
	fun replaceMessages(data: List<ChatListItem>)
	{
		messages.clear()
		messages.addAll(data)
		notifyDataSetChanged()
	}
	
	fun updateMessageSent(messageId: String, messageSent: Boolean)
	{
		// Finds the last item whose profile displayName equals messageId; -1 (no match, or only
		// separators) is dropped by takeIf, so nothing changes. The flag set here is what
		// OwnMessageViewHolder reads to dim the image and text.
		messages.indexOfLast { it.profile?.displayName == messageId }
				.takeIf { it >= 0 }
				?.also {
					messages[it].profile?.visible = messageSent
					notifyItemChanged(it)
				}
	}
	
	override fun getItemCount(): Int = messages.size
	
	override fun getItemViewType(position: Int): Int
	{
		return if (messages[position].profile != null)
		{
			if (messages[position].profile?.admin == true)
			{
				MessageViewType.OWN_MESSAGE.ordinal
			}
			else
			{
				MessageViewType.OTHERS_MESSAGE.ordinal
			}
		}
		else
		{
			MessageViewType.TIME_SEPARATOR.ordinal
		}
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
	{
		val item = messages[position]
		
		if (item.profile != null)
		{
			when (holder)
			{
				is OwnMessageViewHolder -> holder.bind(item.profile as ChatMessageViewData)
				is OtherMessageViewHolder -> holder.bind(item.profile as ChatMessageViewData)
			}
		}
		else
		{
			when (holder)
			{
				is UnreadMessagesViewHolder -> item.progress?.let { holder.bind(it) }
			}
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
	{
		val holder: RecyclerView.ViewHolder
		
		// Any viewType other than the first two ordinals falls through to the separator holder.
		if (viewType == MessageViewType.OWN_MESSAGE.ordinal)
		{
			val binding =
					ChatMessageOwnItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			holder = OwnMessageViewHolder(binding, onManagerProfileClicked)
		}
		
		else if (viewType == MessageViewType.OTHERS_MESSAGE.ordinal)
		{
			val binding =
					ChatMessageOthersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			holder = OtherMessageViewHolder(binding, onManagerProfileClicked)
		}
		
		else
		{
			val binding =
					ListItemChatTimeSeparatorBinding.inflate(
							LayoutInflater.from(parent.context), parent, false
					)
			holder = UnreadMessagesViewHolder(binding)
		}
		
		return holder
	}
}
