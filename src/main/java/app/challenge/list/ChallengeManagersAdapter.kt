package app.challenge.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ChallengeTopManager
import app.ui.binding.ChallengeFavoriteEmptyBinding
import app.ui.binding.LannoLorItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChallengeManagersAdapter(
    private val isFavoritesScreen: Boolean = false,
    private val isSearchScreen: Boolean = false,
    private val onManagerItemClicked: (String) -> Unit,
    private val onAddFavoriteItemClicked: () -> Unit = {},
    private val onAddFavoriteClicked: (String, Boolean) -> Unit = { _, _ -> },
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val managers = ArrayList<ChallengeTopManager>()

    // Indica se o torneio está live
    private var isLive: Boolean? = null

    // Mantém vivo o Job que faz os update das rows
    private var updateJob: Job? = null

    // Controla se os updates devem ser parados
    private var updatesStopped: Boolean = false

    // Controla se os managers estão em State Placeholder
    private var showPlaceholders: Boolean = false

    // Indica se a página está com Modo Rankings
    private var showRankings = false

    override fun getItemCount() = if (isFavoritesScreen) managers.size + 1
    else managers.size

    // The add row sits at index managers.size, which only exists when getItemCount adds the extra
    // favorites row.
    override fun getItemViewType(position: Int) =
        if (position == managers.size) VIEW_HOLDER_ADD_BUTTON else VIEW_HOLDER_MANAGER

    fun appendManagers(newManagers: ArrayList<ChallengeTopManager>) {
        val lastPosition = managers.size
        managers.addAll(newManagers)

        // Notifica
        if (lastPosition == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(lastPosition, newManagers.size)
        }
    }

    fun clearManagers() {
        managers.clear()
        notifyDataSetChanged()
    }

    fun setLive(isLive: Boolean) {
        // isLive starts as null, so the first call always notifies. Later calls notify only on a
        // real change.
        if (this.isLive != isLive) {
            this.isLive = isLive

            // Notifica todos os itens para atualizar
            notifyDataSetChanged()
        }
    }

    fun setShowRankings(shouldShow: Boolean) {
        // This does not notify, so it only takes effect on the next bind.
        showRankings = shouldShow
    }

    fun setShowPlaceholders(shouldShow: Boolean) {
        showPlaceholders = shouldShow
    }

    fun setUpdatesStopped(stopUpdates: Boolean) {
        updatesStopped = stopUpdates
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_HOLDER_MANAGER) {
            val view = LannoLorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // A null isLive counts as not live.
            LannoLorViewHolder(view, isLive == true)
        } else {
            val binding = ChallengeFavoriteEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AddFavoriteManagersViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_HOLDER_MANAGER) {
            holder as LannoLorViewHolder
            // A reused holder takes the current live state, which setLive may have changed.
            holder.isMatchLive = isLive == true
            holder.bind(
                manager = managers[position],
                onManagerItemClicked = onManagerItemClicked,
                isSearchScreen = isSearchScreen,
                onAddFavoriteClicked = onAddFavoriteClicked,
                shouldShowPendingDots = showPlaceholders,
                showRankings
            )
        } else {
            holder as AddFavoriteManagersViewHolder
            holder.bindClickListener(onItemClicked = onAddFavoriteItemClicked)
        }
    }

    /**
     *  Substitui todos os managers pelos [items], ordenados por placement.
     *
     *  Faz as chamadas de notify necessárias para atualizar a UI.
     */
    fun replaceManagers(items: List<ChallengeTopManager>?) {
        val previousSize = managers.size

        // Retomar updates
        updatesStopped = false

        // A null or empty list leaves the current managers and the UI unchanged, though updates
        // are still resumed.
        if (!items.isNullOrEmpty()) {
            // Limpa a lista atual e insere a nova
            managers.clear()

            // Ordena a nova lista e insere
            val sortedList = items.sortedBy { it.placement }
            managers.addAll(sortedList)

            // Faz as chamadas para notify as mudanças
            if (previousSize == 0) notifyDataSetChanged()
            else if (previousSize < items.size) {
                notifyChangedRange(0, previousSize)
                notifyItemRangeInserted(previousSize, items.size - previousSize)
            } else if (previousSize > items.size) {
                notifyChangedRange(0, items.size)
                notifyItemRangeRemoved(items.size, previousSize - items.size)
            } else {
                notifyChangedRange(0, managers.size)
            }
        }
    }

    /**
     *  Notifica a partir de um [startPosition] até [endPosition].
     *
     *  Cada item é notificado após um intervalo de 200ms.
     */
    private fun notifyChangedRange(startPosition: Int, endPosition: Int) {
        // Only one staggered sweep runs at a time, so a newer replace cancels the pending one and
        // starts again from its own start.
        updateJob?.cancel()
        updateJob = CoroutineScope(Dispatchers.Main).launch {
            var position = startPosition
            // The bound is exclusive, so every position from startPosition up to but not including
            // endPosition gets a change notice, one every 200ms. For example, 0 to 3 takes about 600ms.
            while (position < endPosition) {
                // This is checked before each notice, so setUpdatesStopped(true) halts a sweep
                // partway. replaceManagers sets it back to false.
                if (updatesStopped) return@launch
                notifyItemChanged(position, PAYLOAD_MANAGER_CHANGED)
                delay(timeMillis = 200)
                position++
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload the holder gets a full bind. Payloads on the add row are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (holder !is LannoLorViewHolder) return
            val manager = managers[position]
            payloads.forEach { payload ->
                when (payload) {
                    // Only the favorite button is refreshed, without rebinding the whole row.
                    PAYLOAD_FAVORITE_CHANGED -> holder.updateFavoriteButton(isFavorite = manager.isFavorite)
                    PAYLOAD_MANAGER_CHANGED -> holder.bindWithAnimation(
                        manager = managers[position],
                        onManagerItemClicked = onManagerItemClicked,
                        isSearchScreen = isSearchScreen,
                        onAddFavoriteClicked = onAddFavoriteClicked,
                        shouldShowPendingDots = showPlaceholders,
                        showRankings
                    )
                }
            }
        }
    }

    fun setFavorite(managerId: String, shouldBeFavorite: Boolean) {
        // An unknown managerId does nothing.
        managers.find { it.managerId == managerId }?.let { manager ->
            manager.isFavorite = shouldBeFavorite
            val managerPosition = managers.indexOf(manager)
            notifyItemChanged(managerPosition, PAYLOAD_FAVORITE_CHANGED)
        }
    }

    companion object {
        private const val VIEW_HOLDER_MANAGER = 0
        private const val VIEW_HOLDER_ADD_BUTTON = 1

        // Notify Changed Payloads
        const val PAYLOAD_FAVORITE_CHANGED = "payload_favorite_changed"
        const val PAYLOAD_MANAGER_CHANGED = "payload_manager_changed"
    }
}
