/*
 * Lists the settings rows from dataList, followed by exactly one app version footer. The item
 * count is the list size plus one, getItemViewType marks position dataList.size as the footer, and
 * onCreateViewHolder picks the matching holder by the enum ordinal. setItems swaps in a new list.
 * The version name is fixed from the constructor.
 */
package app.ui.generalsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.setOnClickAction
import app.util.setVisibleState
import app.ui.binding.GeneralSettingsItemBinding
import app.ui.binding.ListItemAppVersionBinding
import com.jalnetix.bundesliga.R
import settings.general.GeneralSettingsData

class GeneralSettingsAdapter(
    private var dataList: List<GeneralSettingsData>,
    private var appVersionName: String,
    private val onSettingsItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private enum class ItemViewType {
        Settings,
        AppVersion,
    }

    /**
     * Matches the last settings row, not the footer. With 3 items, position 2 is the last and
     * position 3 is the footer. An empty list never matches.
     */
    private fun isLastPosition(position: Int) = position == dataList.size - 1

    fun setItems(data: List<GeneralSettingsData>) {
        dataList = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList.size + 1

    override fun getItemViewType(position: Int): Int {
        // With 3 items, positions 0 to 2 are settings and position 3 is the version footer. An
        // empty list shows only the footer.
        return if (position == dataList.size) {
            ItemViewType.AppVersion.ordinal
        } else {
            ItemViewType.Settings.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SettingItemViewHolder) {
            // Valid because settings holders are only created for positions below dataList.size.
            val settingItem = dataList[position]
            holder.bind(settingItem, !isLastPosition(position))
        } else if (holder is AppVersionViewHolder) {
            holder.bind(appVersionName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than Settings produces the version holder.
        if (viewType == ItemViewType.Settings.ordinal) {
            val settingItemViewBinding = GeneralSettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = SettingItemViewHolder(
                settingItemViewBinding,
                onSettingsItemClicked
            )
        } else {
            val appVersionItemViewBinding = ListItemAppVersionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = AppVersionViewHolder(appVersionItemViewBinding)
        }
        return holder
    }

    class SettingItemViewHolder(
        private val binding: GeneralSettingsItemBinding,
        private val onSettingsItemClicked: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            data: GeneralSettingsData,
            hasSeparator: Boolean
        ) {
            binding.titleTextView.text = data.title

            binding.descriptionTextView.setVisibleState(data.isDescriptionAvailable)
            binding.descriptionTextView.text = data.description

            // Set on every bind, so a recycled view always shows the arrow.
            binding.nextImageView.setVisibleState(true)

            // Hides the separator under the last settings row, just above the footer.
            binding.separatorView.visibility = if (hasSeparator) View.VISIBLE else View.GONE

            // Passes the item's itemId to the callback, not its adapter position.
            binding.root.setOnClickAction { onSettingsItemClicked(data.itemId) }
        }
    }

    class AppVersionViewHolder(
        private val binding: ListItemAppVersionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(appVersionName: String) {
            with(binding.menuTextView) {
                text = context.getString(R.string.settings__app_version, appVersionName)
            }
        }
    }
}
