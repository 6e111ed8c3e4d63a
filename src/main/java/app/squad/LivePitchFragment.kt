/*
 * Shows a read-only live pitch for a squad. On first creation it reads a ScreenData parcel from
 * its arguments, passes it to a view model scoped to this fragment, and starts a backend load. It
 * then renders each LoadResult the view model publishes: a success fills the points labels and the
 * lineup, and an error shows a toast. The view model outlives each view, while the binding exists
 * only between onCreateView and onDestroyView. The close button and the back press both remove the
 * fragment directly.
 */
package app.squad

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.getDimenPixelSize
import app.util.intOrZero
import app.util.isCompactHeight
import app.util.makeVisible
import app.util.onFragmentBackPressed
import app.util.screenHeight
import app.util.setOnClickAction
import app.util.showErrorToast
import app.enums.TrackingScreen
import app.events.trackEvent
import app.ui.binding.MyTeamLivePreviewBinding
import api.response.MyElevenResponse
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import ui.pitch.MyTeamLiveViewModel

class LivePitchFragment : Fragment() {

    private var _binding: MyTeamLivePreviewBinding? = null

    /**
     * Lazy, so ViewModelProvider is first reached through the viewModel accessor rather than at
     * construction.
     */
    private val viewModelLazy: Lazy<MyTeamLiveViewModel> = lazy { createViewModel() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = MyTeamLivePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding accessor throws, so nothing may touch views until the next
        // onCreateView.
        _binding = null
    }

    override fun onResume() {
        if (isResumed) {
            trackEvent(TrackingScreen.LIVE_PITCH_SCREENSHOT.eventName)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view observes the retained view model and sizes the pitch; the load starts only
        // on first creation.
        observeViewModel()
        // Skipped when state is restored, so a view model that is still held is not asked to load
        // again; LiveData gives the new observer its latest value.
        if (savedInstanceState == null) {
            readArguments()
        }
        adjustPitchHeight()
        binding.closeButton.setOnClickAction { onCloseButtonClick() }
        onFragmentBackPressed(viewLifecycleOwner) { onBackPressed() }
        // Swallow all touches on this layout
        binding.contentLayout.setOnTouchListener { consumer, event ->
            consumer.consumeTouch(event)
        }
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so results stop arriving once the view and its binding are
        // gone.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { onResultChanged(it) }
    }

    private fun onResultChanged(result: LoadResult<MyElevenResponse>) {
        handleResult(result)
    }

    private fun closeScreen() {
        activity?.supportFragmentManager?.let { manager ->
            manager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        }
    }

    private fun createViewModel(): MyTeamLiveViewModel {
        return ViewModelProvider(this, App.instance.viewModelFactory)[MyTeamLiveViewModel::class.java]
    }

    private val binding get() = _binding!!
    private val viewModel get() = viewModelLazy.value

    private fun readArguments() {
        arguments?.let { bundle ->
            val screenData: ScreenData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("sd", ScreenData::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("sd")
            }
            // With no arguments or no parcel, no load is started and the pitch stays empty.
            screenData?.let {
                viewModel.screenData = screenData
                viewModel.loadFromBackend()
            }
        }
    }
    private fun handleResult(result: LoadResult<MyElevenResponse>) {
        when (result) {
            is Success -> showData(result.data)
            is ErrorResult -> context.showErrorToast(result.error)
        }
    }

    private fun showData(data: MyElevenResponse) {
        binding.apply {
            // When points is null, both points labels keep their layout visibility.
            if (data.points != null) {
                pointsTitleText.makeVisible()
                viewModel.position = data.points.intOrZero()
                pointsText.text = data.points.toString()
                pointsText.makeVisible()
            }
            // A missing flag counts as false.
            viewModel.isLoaded = data.allowedToReceivePoints ?: false
            data.players?.let { players ->
                viewModel.items = players
                lineupView.setPlayers(players, true, false, true, ::onPlayerClick)
            }
        }
    }

    private fun onPlayerClick(iconType: String) {
    }

    private fun onCloseButtonClick() {
        closeScreen()
    }

    private fun onBackPressed() {
        closeScreen()
    }

    private fun adjustPitchHeight() {
        val layoutParams = binding.lineupView.layoutParams as ConstraintLayout.LayoutParams
        // Uses the large pitch dimension unless the screen counts as compact height, then adds the
        // extra-large margin.
        layoutParams.height = binding.lineupView.context
            .getDimenPixelSize(if (binding.root.context.isCompactHeight(screenHeight()).not())  R.dimen.squad_live_pitch_height_large else R.dimen.squad_live_pitch_height_small)
            .plus(binding.lineupView.context.getDimenPixelSize(R.dimen.app_margin_xlarge))
    }

    private fun View.consumeTouch(event: MotionEvent?): Boolean {
        // Returning true marks each event as handled, so views underneath never receive it.
        return true
    }

    companion object {
        /**
         * The parcel goes into arguments, which the fragment keeps across recreation;
         * readArguments reads it back under the same key.
         */
        fun newInstance(screenData: ScreenData) = LivePitchFragment().apply {
            arguments = Bundle().apply {
                putParcelable("sd", screenData)
            }
        }
    }
}
