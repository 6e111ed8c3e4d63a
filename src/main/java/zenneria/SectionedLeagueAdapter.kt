/*
 * Maps flat positions onto named league sections. Outside search mode, position 0 is the create
 * row; with more than one section, each section then adds a title row followed by its leagues, in
 * the map's iteration order. In search mode every row is a league from the single stored list.
 * getItemCount, getItemViewType, getSectionTitleAt and getLeagueAt each recompute this layout from
 * dataList and hasSearchResults, so they must change together.
 */
package zenneria

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.setOnClickAction
import app.model.GameLeagueData
import app.ui.binding.GameCreateNewLeagueItemBinding
import app.ui.binding.GameLeagueItemBinding
import app.ui.binding.LeagueTitleBinding
import com.jalnetix.bundesliga.R

/**
 * Lists leagues under titled sections after a "create league" row,
 * or as a flat list while search results are shown.
 */
class SectionedLeagueAdapter(
    private val dataList: MutableMap<String, MutableList<GameLeagueData>>,
    private val nameAllLeaguesSection: String,
    private val nameRecommendedSection: String,
    private var hasSearchResults: Boolean,
    private val onItemClick: (String) -> Unit,
    private val onClickCreateLeague: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Appends data to the all-leagues section and replaces the recommended section's contents,
     * creating either list when its section is missing.
     */
    fun addLeagues(data: List<GameLeagueData>?, recommended: List<GameLeagueData>?) {

        //don't touch anything, we don't have new data
        if (data.isNullOrEmpty() && recommended.isNullOrEmpty()) return

        var allLeaguesInner = dataList[nameAllLeaguesSection]
        if (allLeaguesInner == null) allLeaguesInner = arrayListOf()
        var recommendedLeaguesInner = dataList[nameRecommendedSection]
        if (recommendedLeaguesInner == null) recommendedLeaguesInner = arrayListOf()

        val currentSize = itemCount

        data?.let(allLeaguesInner::addAll)
        // The lists read above are the ones held in dataList, so a non-null recommended list, even
        // an empty one, replaces the old entries in place; an existing section emptied this way
        // stays in the map and keeps its title row.
        recommended?.let {
            recommendedLeaguesInner.clear()
            recommendedLeaguesInner.addAll(it)
        }

        // A freshly created recommended list is stored only when it has entries.
        if (recommendedLeaguesInner.isNotEmpty()) {
            dataList[nameRecommendedSection] = recommendedLeaguesInner
        }

        dataList[nameAllLeaguesSection] = allLeaguesInner

        notifyDataSetChanged()
    }

    /**
     * Leaves one all-leagues section holding a copy of data; if searchResultsPresent is false, the
     * create row precedes it with no title, since only one section exists.
     */
    fun setSearchResults(data: List<GameLeagueData>, searchResultsPresent: Boolean) {
        hasSearchResults = searchResultsPresent
        dataList.clear()

        val all = arrayListOf<GameLeagueData>()
        all += data
        dataList[nameAllLeaguesSection] = all

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // setSearchResults stores exactly one list, so counting the first list covers every row.
        if (hasSearchResults) return dataList.values.first().size

        //if there's no search, the "create league" is row zero
        var totalItems = 1
        //if there are multiple sections, we'll have titles
        if (dataList.size > 1) totalItems += dataList.size

        dataList.entries.forEach {
            if (it.value.isNotEmpty()) totalItems += it.value.size
        }

        // Example: sections of 2 and 3 leagues give 1 + 2 titles + 5 leagues = 8 rows; a single
        // section of 4 gives 5 rows; an empty section still adds its title when there are several
        // sections.
        return totalItems
    }

    private enum class ItemType {
        Create,
        SectionTitle,
        LeagueData
    }

    override fun getItemViewType(position: Int): Int {
        //if we have search results, everything is a league
        if (hasSearchResults) return ItemType.LeagueData.ordinal
        //if we don't have search results, then position is zero for create
        if (position == 0) return ItemType.Create.ordinal
        if (getSectionTitleAt(position).isNotEmpty()) return ItemType.SectionTitle.ordinal
        //otherwise it's everything else
        return ItemType.LeagueData.ordinal
    }

    fun setSections(data: Map<String, List<GameLeagueData>>) {
        dataList.clear()

        data.entries.forEach {
            val leagues = it.value
            val items = arrayListOf<GameLeagueData>()
            items += leagues
            dataList[it.key] = items
        }
        hasSearchResults = false
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // In search mode every view type becomes a league row, which matches getItemViewType.
        return if (hasSearchResults) {
            val binding =
                GameLeagueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LeagueViewHolder(binding)
        } else if (viewType == ItemType.Create.ordinal) {
            val binding =
                GameCreateNewLeagueItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            CreateViewHolder(binding)
        } else if (viewType == ItemType.SectionTitle.ordinal) {
            val binding = LeagueTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            SectionTitleViewHolder(binding)
        } else {
            val binding =
                GameLeagueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LeagueViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CreateViewHolder -> {
                holder.bind(onClickCreateLeague)
            }

            is LeagueViewHolder -> {
                val league = getLeagueAt(position)
                league?.let {
                    holder.bind(it, onItemClick)
                }
            }

            is SectionTitleViewHolder -> {
                val title = getSectionTitleAt(position)
                holder.bind(title, onClickCreateLeague)
            }
        }
    }

    /**
     * Each title sits one past the end of the previous section. Example with sections A (2
     * leagues) and B (3): A's title is at 1, lastStartIndex becomes 3, so B's title is at 4. Any
     * other position, or any position when there is a single section, returns an empty string.
     */
    private fun getSectionTitleAt(position: Int): String {
        if (dataList.size > 1) {
            var lastStartIndex = 0
            dataList.entries.forEach {
                val currentIndex = lastStartIndex + 1

                if (position == currentIndex) {
                    return it.key
                }

                lastStartIndex = currentIndex + it.value.size
            }
        } 

        return ""
    }

    /**
     * With A (2) and B (3), A's leagues are at positions 2 and 3 and B's at 5 to 7. lastItemIndex
     * equals the next section's title position, but title positions bind a SectionTitleViewHolder
     * and never reach this lookup.
     */
    private fun getLeagueAt(position: Int): GameLeagueData? {
        if (hasSearchResults) return dataList.values.first()[position]

        if (dataList.size > 1) {
            var lastStartIndex = 1
            dataList.entries.forEach {
                //if it's equal to the last title index, then the items start at index + 1
                // until index + size, title text is on index
                val firstItemIndex = lastStartIndex + 1
                val lastItemIndex = firstItemIndex + it.value.size

                if (position <= lastItemIndex) {
                    return it.value[position - firstItemIndex]
                }

                //set last start index to the last item + 1, that's 1 for the title
                lastStartIndex = lastItemIndex
            }
        } else if (dataList.size == 1) {
            //if there's only one section, then don't do the the section title logic
            return dataList.values.first()[position - 1]
        }

        return null
    }

    private class CreateViewHolder(private val binding: GameCreateNewLeagueItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(onClickCreateLeague: () -> Unit) {
            binding.root.setOnClickListener {
                onClickCreateLeague.invoke()
            }
        }
    }

    private class SectionTitleViewHolder(private val binding: LeagueTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(sectionTitle: String, onClickCreateLeague: () -> Unit) {
            binding.titleTextView.text = sectionTitle

            // The create shortcut shows only on the title whose text equals the all-leagues string
            // resource, so that section's key must match the resource text.
            binding.createGroup.visibility =
                if (sectionTitle == binding.createGroup.context.resources.getString(R.string.find_your_play__manager__all_leagues)) View.VISIBLE else View.GONE

            binding.createGroup.setOnClickAction {
                onClickCreateLeague()
            }
        }
    }
}
