package com.jalnetix.bundesliga.ui.casualSection.challengeSection.lineup

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity2.resolveColor
import app.challenge.lineup.LorroTecViewModel
import app.ui.binding.LorroTecBinding
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData

/**
 * The lineup page of a challenge (first tab of ChallengeSectionFragment): the challenge pitch,
 * the squad list and the remaining budget handed down by the section.
 */
class LorroTecOverviewFragment : Fragment() {

    private var binding: LorroTecBinding? = null

    private val viewModel: LorroTecViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)[LorroTecViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LorroTecBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.screenData = readScreenData()
        binding!!.squadList.layoutManager = LinearLayoutManager(view.context)
        viewModel.refreshPermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("DEPRECATION")
    private fun readScreenData(): ScreenData? = arguments?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(ARG_SCREEN_DATA, ScreenData::class.java)
        else it.getParcelable(ARG_SCREEN_DATA)
    }

    /**
     * Shows the budget left for the lineup; a negative budget is shown in the alert colour.
     */
    fun updateBudget(formattedBudget: String, negative: Boolean) {
        binding?.playersHeadlineText?.apply {
            text = formattedBudget
            setTextColor(context.resolveColor(if (negative) R.color.kb4_alert else R.color.kb4_primary))
        }
    }

    fun scrollToTop() {
        binding?.squadList?.scrollToPosition(0)
    }

    companion object {
        private const val ARG_SCREEN_DATA = "sd"

        fun newInstance(screenData: ScreenData): LorroTecOverviewFragment =
            LorroTecOverviewFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_SCREEN_DATA, screenData) }
            }
    }
}
