/*
 * Shows a chat screen for one league. It reads the league id, name and join date from its
 * arguments, loads messages through ChatViewModel into a ChatAdapter in a bottom-stacked
 * RecyclerView, and sends typed text back through the same view model. onViewCreated fixes the
 * call order: arguments are read first because setupViews and the initial load both use leagueId.
 * Scrolling near the top requests older pages. Visible messages are marked seen on large scrolls
 * and on pause, and the unsent draft is saved per league at that point. A global layout listener
 * hides the bottom navigation while the soft keyboard covers more than 15% of the root view
 * height.
 */
package app.eldador

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.disableWithAlpha
import app.util.enableWithFullAlpha
import app.util.hideKeyboard
import app.util.isEmpty
import app.util.makeGone
import app.util.makeVisible
import app.util.onActivityBackPressed
import app.util.resolveColor
import app.util.setOnClickAction
import app.adapter.ChatAdapter
import app.data.chat.ChatListItem
import app.enums.TrackingScreen
import app.events.trackEvent
import app.ui.binding.FragmentChatBinding
import chat2.ChatViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.home.HomeActivity
import kotlin.math.abs

class EldaDorFragment : Fragment() {

    /**
     * Created on first access and scoped to this fragment, so all calls in this class share one
     * ChatViewModel instance.
     */
    private val viewModel: ChatViewModel by lazy {
        ViewModelProvider(
            this,
            App.instance.viewModelFactory
        ).get(ChatViewModel::class.java)
    }

    private lateinit var binding: app.ui.binding.FragmentChatBinding
    /**
     * Assigned only in readArguments, which must run before setupViews, onPause or any view model
     * call reads it.
     */
    private lateinit var leagueId: String
    private lateinit var leagueName: String
    /**
     * May be null; it is passed unchanged to resetAndLoad and loadMore.
     */
    private var userJoinedOn: String? = null
    /**
     * Created once per fragment instance with an empty list and a no-op callback, so a recreated
     * view reattaches the same adapter and its messages.
     */
    private val messageAdapter = app.adapter.ChatAdapter(mutableListOf()) {}

    // Kept as a field so the same instance can be removed again in onDestroyView
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        onKeyboardVisibilityChanged()
    }

    companion object {
        private const val ARG_LEAGUE_ID = "ARG_LEAGUE_ID"
        private const val ARG_LEAGUE_NAME = "ARG_LEAGUE_NAME"
        private const val ARG_USER_JOINED_ON = "ARG_USER_JOINED_ON"
        /**
         * Upper limit in characters for a sendable message, enforced in setupViews, in the focus
         * listener and in SendTextWatcher.
         */
        private const val MAX_MESSAGE_LENGTH = 1000

        fun newInstance(
            leagueId: String,
            leagueName: String,
            userJoinedOn: String?,
        ): EldaDorFragment {
            // A null userJoinedOn is stored as a null string, and readArguments reads it back as
            // null.
            return EldaDorFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_LEAGUE_ID, leagueId)
                    putString(ARG_LEAGUE_NAME, leagueName)
                    putString(ARG_USER_JOINED_ON, userJoinedOn)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent(TrackingScreen.LEAGUE_CHAT.eventName)
        readArguments()
        setupViews()
        observeViewModel()
        setupListeners()
        requestInitialMessages()
    }

    /**
     * Brings the bottom navigation back in case the keyboard listener hid it, then detaches that
     * same listener instance from the view tree.
     */
    override fun onDestroyView() {
        (activity as? HomeActivity)?.showBottomNavigation()
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Runs before the draft is saved. The draft is stored under leagueId and restored by
        // getUnsentMessage in setupViews.
        markVisibleMessagesRead()
        viewModel.setUnsentMessage(leagueId, binding.sendMessageLayout.inputEditText.text.toString())
    }

    //Private Implementation
    private fun setupViews() {
        binding.sendMessageLayout.inputEditText.setHint(R.string.chat__messages__hint)

        val url = ImageUrlUtils.getLeagueUrl(leagueId)
        ImageLoader.loadWithError(binding.leagueBackground.context, url, R.drawable.ic_league_hub_background_placeholder, binding.leagueBackground)
        binding.titleText.text = leagueName
        binding.messagesList.adapter = messageAdapter
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Makes the list fill from the bottom, so a short conversation sits next to the input
        // field.
        mLayoutManager.stackFromEnd = true
        binding.messagesList.layoutManager = mLayoutManager

        binding.messagesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Called on every scroll callback. The loading flag and position check inside
                // loadOlderMessages stop repeated requests.
                loadOlderMessages()

                // Check if user scrolls more than 50 pixels
                if (abs(dy) > 50) {
                    // For example, a 30 px scroll does not call markSeen, but a 60 px scroll does.
                    markVisibleMessagesRead()
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        binding.emptyChatText.text = getString(R.string.chat__empty_chat, leagueName)

        // The TextWatcher is only added later in setupListeners, so restoring the draft here does
        // not trigger it. That is why the button state is computed explicitly below.
        binding.sendMessageLayout.inputEditText.setText(viewModel.getUnsentMessage(leagueId))
        val draft = binding.sendMessageLayout.inputEditText.text.toString()
        if (draft.isBlank() || draft.length > MAX_MESSAGE_LENGTH) {
            binding.sendMessageLayout.sendButtonImageView.disableWithAlpha()
        } else {
            binding.sendMessageLayout.sendButtonImageView.enableWithFullAlpha()
            activity?.let {
                binding.sendMessageLayout.sendButtonImageView.setColorFilter(
                    resolveColor(it, R.color.kb4_primary),
                )
            }
        }
    }

    private fun markVisibleMessagesRead() {
        val messages = messageAdapter.messages
        if (messages.isEmpty()) return
        val layoutManager = binding.messagesList.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        // The result is clamped to the last adapter index. For example, with 6 messages and
        // positions 3 to 7 reported, the range becomes 3 to 5.
        val lastVisible = minOf(layoutManager.findLastVisibleItemPosition(), messages.lastIndex)
        // NO_POSITION means nothing is laid out. The second check stops subList from receiving an
        // inverted range.
        if (firstVisible == RecyclerView.NO_POSITION || firstVisible > lastVisible) return
        // subList's end index is exclusive, hence the +1.
        val messagesNeedsRead = messages.subList(firstVisible, lastVisible + 1)
        viewModel.markSeen(messagesNeedsRead)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed and restarts
        // with a new view.
        viewModel.messages.observe(viewLifecycleOwner) { it.handleEldaDorState() }
        viewModel.messageEvents.observe(viewLifecycleOwner) { it?.handleUserStatus() }
    }

    private fun setupListeners() {
        binding.backIcon.setOnClickAction { closeFragment() }
        // An empty click action makes the bar consume taps.
        binding.navigationBarLayout.setOnClickAction {/*do nothing*/ }
        activity?.onActivityBackPressed {
            closeFragment()
        }
        binding.sendMessageLayout.apply {
            sendButtonImageView.run {
                // Without focus the button is always disabled; with focus it follows whether the
                // field has sendable text.
                inputEditText.setOnFocusChangeListener { _, hasFocus ->
                    val color = when {
                        // Traced cases: with focus and "hi", the button is enabled in primary.
                        // With focus and an empty field, it is disabled in tertiary. With focus
                        // and only spaces, the text is not empty but is blank, so it falls through
                        // to the disabled secondary branch.
                        hasFocus && inputEditText.text.isNotBlank() &&
                            inputEditText.text.length <= MAX_MESSAGE_LENGTH -> { enableWithFullAlpha()
                            R.color.kb4_primary
                        }
                        hasFocus && inputEditText.text.isEmpty() -> {
                            disableWithAlpha()
                            R.color.kb4_tertiary
                        }
                        else -> {
                            disableWithAlpha()
                            R.color.kb4_secondary
                        }
                    }
                    activity?.let {
                        sendButtonImageView.setColorFilter(
                            resolveColor(it, color),
                        )
                    }
                }
                // Inside run, this is the send ImageView, so the watcher recolours the button
                // rather than the text field.
                inputEditText.addTextChangedListener(SendTextWatcher(this, this@EldaDorFragment))
                // Sends the raw field text without trimming.
                setOnClickAction { sendMessage(inputEditText.text.toString()) }
            }
        }

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        // Returning false leaves the touch to the RecyclerView, so the list still scrolls while
        // the keyboard is hidden.
        binding.messagesList.setOnTouchListener { view, motionEvent ->
            view.performClick()
            hideKeyboard(binding.messagesList)
            return@setOnTouchListener false
        }
    }

    private fun closeFragment() {
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, instead of throwing.
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)
            ?.commitAllowingStateLoss()
        (activity as? HomeActivity)?.setFeedbackEnabled(false)
    }

    private fun onKeyboardVisibilityChanged() {
        val r = Rect()
        binding.root.getWindowVisibleDisplayFrame(r)
        val screenHeight = binding.root.rootView.height

        // This code is to hide the bottom navigation when keyboard is opened
        val keypadHeight = screenHeight - r.bottom
        val activity = activity as? HomeActivity
        if (keypadHeight > screenHeight * 0.15) {
            activity?.let {
                it.hideBottomNavigation()
                binding.bottomNavigationContainer.makeGone()
            }
        } else {
            activity?.let {
                it.showBottomNavigation()
                binding.bottomNavigationContainer.makeVisible()
            }
        }
    }

    private fun requestInitialMessages() {
        viewModel.resetAndLoad(leagueId, userJoinedOn)
    }

    private fun readArguments() {
        arguments?.let {
            // A missing key falls back to the given default instead of null.
            leagueId = it.getString(ARG_LEAGUE_ID, "")
            leagueName = it.getString(ARG_LEAGUE_NAME, "")
            userJoinedOn = it.getString(ARG_USER_JOINED_ON)
        }
    }

    fun loadOlderMessages() {
        val layoutManager = binding.messagesList.layoutManager as LinearLayoutManager
        // This is -1 when no item is fully visible, and -1 also passes the check below.
        val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()

        // Requests a page once the top fully visible item is at position 12 or less. The flag is
        // reset to false in handleEldaDorState when a result arrives.
        if (!viewModel.loading && firstVisiblePosition <= 12) {
            viewModel.loadMore(
                leagueId,
                userJoinedOn,
            )
        }
    }

    private fun sendMessage(message: String) {
        viewModel.sendMessage(
            leagueId,
            leagueName,
            message,
        )
        // Clearing the field fires SendTextWatcher, which disables and greys the button again.
        binding.sendMessageLayout.inputEditText.setText("")
    }

    private fun LoadResult<Pair<List<ChatListItem>, Int>>.handleEldaDorState() {
        when (this) {
            is Success -> {
                val loadedMessages = data.first
                val index = data.second
                // With messages already shown and loading still set, the result is treated as an
                // older page and prepended. Otherwise the list is replaced.
                if (!messageAdapter.isEmpty && viewModel.loading) {
                    messageAdapter.prependMessages(loadedMessages)
                } else {
                    messageAdapter.replaceMessages(loadedMessages)
                    // Example: an index of 10 scrolls to position 16. A negative index scrolls to
                    // the last loaded message.
                    binding.messagesList.scrollToPosition(
                        if (index >= 0) {
                            index + 6
                        } else {
                            loadedMessages.lastIndex
                        }
                    )
                }
            }
            is ErrorResult -> {
            }
        }
        // Runs for errors too, so an ErrorResult leaves the list untouched but still updates the
        // empty text and clears the loading flag.
        binding.emptyChatText.isVisible = messageAdapter.isEmpty
        viewModel.loading = false
    }

    private fun Pair<String, Boolean>.handleUserStatus() {
        with(first to second) {
            // Passes the pair's string and flag to the adapter, which updates the sent state of
            // the matching message.
            messageAdapter.updateMessageSent(first, second)
        }
    }

    /**
     * Applies the same send rule as setupViews on every edit, keeping the send button's enabled
     * state and colour in step with the text.
     */
    private class SendTextWatcher(val view: ImageView, val fragment: EldaDorFragment) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Null, blank or longer than MAX_MESSAGE_LENGTH. For example, 1001 characters disables
            // the button, while 1000 enables it.
            if (s == null || s.isBlank() || s.length > MAX_MESSAGE_LENGTH) {
                fragment.activity?.let {
                    view.setColorFilter(
                        resolveColor(it, R.color.kb4_secondary),
                    )
                }
                view.disableWithAlpha()
            } else {
                view.enableWithFullAlpha()
                fragment.activity?.let {
                    view.setColorFilter(
                        resolveColor(it, R.color.kb4_primary),
                    )
                }
            }
        }
    }
}
