/*
 * Shows one drawable per item from a list fixed at construction. The item count is always that
 * list's size, and positions map directly to list indexes.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageViewBinding

class TourImageAdapter(private val images: List<Int>) : RecyclerView.Adapter<TourImageAdapter.TourImageViewHolder>() {

    override fun onBindViewHolder(holder: TourImageViewHolder, position: Int) {
        holder.bindImage(images[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TourImageViewHolder {
        val binding = ImageViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TourImageViewHolder(binding)
    }

    override fun getItemCount() = images.size

    /**
     * Each bind overwrites the image, so a recycled holder never keeps a stale drawable.
     */
    class TourImageViewHolder(private val binding: ImageViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindImage(@DrawableRes imageResource: Int) {
            binding.imageView.setImageResource(imageResource)
        }
    }

}
