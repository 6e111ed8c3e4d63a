/*
 * Shows one tour page: a title and description from resource ids, plus either a static image or a
 * looping video. newInstance stores everything in the arguments bundle. onViewCreated binds the
 * texts and image, and onResume starts an ExoPlayer when a video path is present. onPause and
 * onDestroyView release it, so a player exists only between resume and pause.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.util.makeGone
import app.util.makeVisible
import app.ui.binding.OnboardingTourBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class TourFragment : Fragment() {

    companion object TourFragmentFactory {
        /**
         * The image id is stored only when non-null and the video path only when non-blank. Both
         * may be stored: bindArguments then shows the image and hides the video, and onResume
         * swaps them and plays, so the video wins while resumed.
         */
        fun newInstance(
                @DrawableRes imageId: Int?,
                videoPath: String?,
                @StringRes title: Int,
                @StringRes details: Int) = TourFragment().apply {
            val bundle = Bundle().apply {
                imageId?.let { putInt("image_id", it) }

                if(videoPath != null && !videoPath.isBlank()) {
                    putString("video_path", videoPath)
                }
                putInt("title", title)
                putInt("details", details)
            }
            arguments = bundle
        }
    }

    private var binding: OnboardingTourBinding? = null
    private val getBinding get() = binding!!

    private var player: ExoPlayer? = null

    /**
     * Builds a new player on each call without releasing an earlier one; onPause releasing on
     * every pause keeps this to one player at a time.
     */
    private fun playVideo(videoPath: String) {
        val player = ExoPlayer.Builder(getBinding.tourVideo.context).build()
        getBinding.tourVideo.setPlayer(player)
        val mediaItem = MediaItem.fromUri(videoPath)
        with(player) {
            setMediaItem(mediaItem)
            // repeat the current item
            setRepeatMode(1)
            prepare()
            setPlayWhenReady(true)
        }
        // Kept so releasePlayer can free the player later.
        this.player = player
    }

    /**
     * Without arguments the layout keeps its defaults. newInstance always stores title and
     * details, and getString would throw on the 0 that getInt returns for a missing key.
     */
    private fun bindArguments() {
        val binding = getBinding
        val context = binding.root.context
        var arguments = arguments ?: return
        binding.titleText.setText(context.getString(arguments.getInt("title")))
        binding.descriptionText.setText(context.getString(arguments.getInt("details")))
        if(arguments.containsKey("image_id")) {
            binding.tourImage.setImageResource(arguments.getInt("image_id"))
            binding.tourImage.makeVisible()
            binding.tourVideo.makeGone()
        }
    }

    /**
     * A second call finds null and does nothing. It is public, so a host can stop playback early.
     */
    fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardingTourBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onResume() {
        super.onResume()
        val arguments = arguments ?: return
        if(arguments.containsKey("video_path")) {
            var videoPath = arguments.getString("video_path")

            // Re-checks the stored path and treats a blank one like a missing one.
            if (videoPath == null || videoPath.isBlank()) {
                videoPath = null
            }
            videoPath?.let{path ->
                getBinding.tourVideo.makeVisible()
                getBinding.tourImage.makeGone()
                playVideo(path)
            }
        }
    }

    /**
     * Releases the player before the binding is cleared, while tourVideo still exists.
     */
    override fun onDestroyView() {
        releasePlayer()
        super.onDestroyView()
        binding = null
    }

    /**
     * Releasing here means the video starts again from the beginning on the next resume.
     */
    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindArguments()
    }
}
