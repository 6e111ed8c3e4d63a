/*
 * Shows a flat list of news items followed by two placeholder rows. setData replaces the items and
 * the click handler together. Each row's click action goes through the private onItemClick, which
 * looks up the tapped item by the holder's current position. Placeholder rows are never bound to
 * data; only rows whose position falls inside items get an item.
 */
package app.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.setOnClickAction
import app.callback.NewsItemClickHandler
import app.model.NewsItemData
import app.ui.binding.BaseNewsItemBinding
import app.ui.binding.ListItemBaseEmptyBinding
import com.jalnetix.bundesliga.R

class NewsListAdapter(
    dataList : MutableList<NewsItemData>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = mutableListOf<NewsItemData>()
    private var onItemClick: NewsItemClickHandler<String, String, String, Unit>? = null


    init {
        // items is the caller's list object itself, not a copy, so the clear and addAll in setData
        // also change that list.
        items = dataList
    }

    // Two placeholder rows follow the news items
    override fun getItemCount(): Int {
        return items.size + 2
    }

    // The view type tells onCreateViewHolder whether it builds a news row or a placeholder row
    override fun getItemViewType(position: Int): Int {
        return if (isAdPosition(position)) VIEW_TYPE_PLACEHOLDER else VIEW_TYPE_NEWS
    }

    private fun isAdPosition(position: Int): Boolean {
        // Example: with 3 items there are 5 rows, and rows 3 and 4 are placeholders.
        return position >= items.size
    }

    fun setData(data: List<NewsItemData>, onClick: NewsItemClickHandler<String, String, String, Unit>) {
        // Until setData runs the handler is null, so taps do nothing.
        onItemClick = onClick
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NewsViewHolder && position >= 0 && position < items.size) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_PLACEHOLDER) {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ListItemBaseEmptyBinding.inflate(inflater, parent, false)
                return PlaceholderViewHolder(binding)
        }else{
                val inflater = LayoutInflater.from(parent.context)
                val binding = BaseNewsItemBinding.inflate(inflater, parent, false)
                val holder = NewsViewHolder(binding)
                // The holder's current position serves as the item index; the item is read
                // from items at tap time.
                binding.root.setOnClickAction {
                    val position = holder.adapterPosition
                    // The range check drops taps when the holder has no position, such as
                    // NO_POSITION while the list is being changed.
                    if (position in items.indices) onItemClick(position)
                }
                return holder
        }
    }

    private fun onItemClick(position: Int) {
        // The call with one Int resolves to this function rather than the field of the same name;
        // headline and url fall back to empty strings.
        val item = items[position]
        onItemClick?.invoke(item.newsId, item.headLine.orEmpty(), item.url.orEmpty())
    }
    private companion object {
        const val VIEW_TYPE_NEWS = 0
        const val VIEW_TYPE_PLACEHOLDER = 1
    }

    class PlaceholderViewHolder(binding: ListItemBaseEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    class NewsViewHolder(
        private val binding: BaseNewsItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: NewsItemData) {
            ImageLoader.loadImageWithCallback(
                binding.contentImageView.context,
                data.imageURL,
                R.drawable.bg_transparent,
                binding.contentImageView
            )
            binding.titleTextView.text = data.title
            binding.headlineTextView.text = data.headLine
            // Unlike ArticleAdapter, the label is not trimmed here, so a label of only spaces
            // still shows.
            binding.externalLinkTextView.isVisible = data.linkLabel.isNullOrEmpty().not()
            binding.externalLinkTextView.text = data.linkLabel
        }

    }
}
