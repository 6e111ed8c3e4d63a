/*
 * Shows the league table as a RecyclerView with an inline adapter over the manager list. The list
 * changes only when a ManagersListEvent arrives on the main thread. The fragment listens on the
 * EventBus only between onStart and onStop. Each start registers first and then asks the
 * activity-scoped LeagueViewModel for fresh data, so a reply posted during the request is not
 * missed.
 */
package com.jalnetix.bundesliga.modules.main.league.details.components.table

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import leaguescreen.ManagersListEvent
import leagueviewmodel.LeagueViewModel
import ranking.ManagerRanking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The league details' table page: the managers of the last [ManagersListEvent] in order, each with his points; it asks for the table once it listens. */
class LeagueTableFragment : Fragment() {
    /**
     * Replaced as a whole by each event. The inline adapter reads it on every bind.
     */
    private var managers: List<ManagerRanking> = emptyList()
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = managers.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = managers[position].user?.name
            // Null points leave the second line empty.
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = managers[position].points?.toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context); adapter = this@LeagueTableFragment.adapter }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        // Requests again on every start. Events posted while stopped are missed, but this call
        // asks for the table anew.
        ViewModelProvider(requireActivity())[LeagueViewModel::class.java].getDataFromBackend()
    }

    override fun onStop() {
        // Unregisters before super.onStop, pairing with the register in onStart.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * MAIN delivery lets the handler update the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ManagersListEvent) {
        managers = event.managers
        adapter.notifyDataSetChanged()
    }
}
