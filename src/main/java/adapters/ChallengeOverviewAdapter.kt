/*
 * Shows each challenge as a full-width image row 160 dp tall, cropped to fill. setDataSource
 * replaces the whole list and redraws, and a tap goes to the single registered listener with that
 * row's challenge.
 */
package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import challenges.Challenge

/** The challenges on offer, each shown by its picture; a tap reports the challenge. */
class ChallengeOverviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Challenge> = emptyList()
    private var listener: ItemClickListener? = null

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    fun setDataSource(list: List<Challenge>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        ImageView(parent.context).apply {
            // The height is converted from dp to pixels so the row keeps the same physical height
            // at any screen density.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, helpers.DimenUtils.dpToPx(160))
            scaleType = ImageView.ScaleType.CENTER_CROP
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val challenge = items[position]
        ImageLoader.load(challenge.backgroundImageUrl, holder.itemView as ImageView)
        // The listener is looked up at tap time, so one set after binding still gets the tap; with
        // none set, the tap does nothing.
        holder.itemView.setOnClickListener { listener?.onItemClick(challenge) }
    }
}
