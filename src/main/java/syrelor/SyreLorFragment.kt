/*
 * Shows a player's market value history as a line chart, together with the current value, its
 * date, the latest trend and transfer, profit or loss, lowest and highest figures. On view
 * creation the screen data from the arguments goes into both view models, and each LiveData of
 * SyreLorViewModel drives one setter that writes one part of the layout. A successful
 * marketValueResponse is handed back to the view model, then the chart gets touch handling or the
 * upgrade section, depending on the shared view model's permission. Chart taps send the selected x
 * value back to the view model, which republishes the figures these observers display.
 */
package syrelor

import app.events.trackEvent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import api.response.SyreLorResponse
import app.chart.ChartMarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import app.ui.binding.SyreLorBinding
import app.ui.binding.PoweredByBinding
import app.model.SyreLor
import playerprofile.PlayerProfileDetailsViewModel
import app.enums.TrackingScreen
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.createGestureListener
import app.util.toErrorData
import app.util.dpToPxFloat
import app.util.fadeIn
import app.util.formatRelativeDate
import app.util.formatSignedMarketValue
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.getMarketValueTrendColor
import app.util.toMessage
import app.util.hide
import app.util.localizeDecimalSeparator
import app.util.openUrl
import app.util.setCompoundEndDrawable
import app.util.setOnClickAction
import app.util.setChartTouchListener
import app.util.setVisible
import app.util.showToast
import java.util.Locale
import kotlin.math.abs

class SyreLorFragment : Fragment() {

    companion object {
        /**
         * The ScreenData is stored under the "sd" key, which loadScreenData reads back. A null
         * ScreenData is stored as well, and loadScreenData then skips it.
         */
        fun newInstance(screenData: ScreenData?): SyreLorFragment {
            val fragment = SyreLorFragment()
            val args = Bundle()
            args.putParcelable("sd", screenData)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreateView. The non-null binding getter throws if it is read before that.
     */
    private var _binding: SyreLorBinding? = null
    private lateinit var syreLorViewModel: SyreLorViewModel
    /**
     * Created on first access through the app's view model factory, with this fragment as owner.
     * It supplies the permission check, the backend load and a copy of the screen data.
     */
    private val sharedViewModel: PlayerProfileDetailsViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(PlayerProfileDetailsViewModel::class.java)
    }
    /**
     * Taken from ScreenData.fromSection and passed to every selectRange call. It stays null when
     * no screen data was supplied.
     */
    private var timeFrameDays: Int? = null
    /**
     * Assigned in renderChart, either from the chart's existing first data set or as a newly built
     * one.
     */
    private lateinit var lineDataSet: LineDataSet
    /**
     * X position of the last touch-down on the chart, used to measure how far a move has travelled
     * horizontally.
     */
    private var touchStartX = 0f
    val binding: SyreLorBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate with the default factory, so it exists before onViewCreated
        // registers observers and pushes screen data into it.
        syreLorViewModel = ViewModelProvider(this).get(SyreLorViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SyreLorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the screen data is pushed into the view models, so the
        // view shows whatever they publish from that point on.
        trackEvent(TrackingScreen.PLAYER_PROFILE_MARKET_VALUE.eventName)
        observeViewModel()
        setupTimeFrameSwitch()
        loadScreenData()
        sharedViewModel.loadDataFromBackend()

        // Runs only when hosted by PlayerProfileDetailsActivity. It reapplies the current range:
        // if selectedRangeDays equals the one-year span, selectRange(true, timeFrameDays) is
        // called, otherwise selectRange(false, timeFrameDays).
        val activity = activity as? PlayerProfileDetailsActivity
        activity?.let {
            val isOneYearEnabled = syreLorViewModel.selectedRangeDays == MarketValueSpan.ONE_YEAR.days
            syreLorViewModel.selectRange(isOneYearEnabled, timeFrameDays)
        }
        // An empty no-data text keeps the chart blank until the first history list is rendered.
        binding.marketValueLineChart.setNoDataText("")
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed and
     * resume with the latest value when a new view is created.
     */
    private fun observeViewModel() {
        syreLorViewModel.currentMarketValue.observe(viewLifecycleOwner,
            Observer(::setMarketValueText))
        syreLorViewModel.selectedTimestamp.observe(viewLifecycleOwner,
            Observer(::setDateText))
        syreLorViewModel.marketValueRange.observe(viewLifecycleOwner,
            Observer(::showValueChange))
        // Permission is read each time a history list arrives, so the chart's touch state follows
        // the permission at that moment.
        syreLorViewModel.marketValueHistory.observe(viewLifecycleOwner, Observer { marketValues
            -> renderChart(marketValues, sharedViewModel.hasMarketValuePermission()) })
        syreLorViewModel.transferPriceAndDraft.observe(viewLifecycleOwner,
            Observer(::setTransferPrice))
        syreLorViewModel.profitLost.observe(viewLifecycleOwner,
            Observer(::setProfitOrLoss))
        syreLorViewModel.lowestMarketValue.observe(viewLifecycleOwner,
            Observer(::setLowestValue))
        syreLorViewModel.highestMarketValue.observe(viewLifecycleOwner,
            Observer(::setHighestValue))
        syreLorViewModel.marketValueResponse.observe(viewLifecycleOwner,
            Observer(::handleResult))
    }

    /**
     * Any other LoadResult case is ignored, because the when is used as a statement.
     */
    private fun handleResult(result: LoadResult<SyreLorResponse>) {
        when (result) {
            is Success -> {
                syreLorViewModel.onMarketValueResponse(result.data)
                showChartOrUpgrade()
            }

            is ErrorResult -> showError(result.error)
        }
    }

    /**
     * A null error does nothing. Otherwise the error is always logged, but the toast appears only
     * while the fragment is attached to an activity.
     */
    private fun showError(error: Throwable?) {
        if (error != null) {
            CrashReporter.logException(error)
            val errorData = toErrorData(error)
            activity?.let { activity ->
                showToast(
                    activity.toMessage(errorData)
                )
            }
        }
    }

    /**
     * A null value is shown as 0, formatted with market_value_format in the default locale before
     * the decimal separator is localized.
     */
    private fun setMarketValueText(currentSyreLor: Long?) {
        binding.currentMarketValueTitle.text =
            localizeDecimalSeparator(String.format(
                Locale.getDefault(),
                getString(R.string.market_value_format),
                currentSyreLor ?: 0L
            ))
    }

    /**
     * A null date becomes timestamp 0. The text is set to null while the fragment has no activity.
     */
    private fun setDateText(currentDate: Long?) {
        binding.dateText.text = activity?.formatRelativeDate(currentDate ?: 0L)
    }

    private fun loadScreenData() {
        // API 33 and later use the typed getParcelable; older versions use the deprecated call
        // with a cast. Missing arguments yield null, and then nothing below runs and timeFrameDays
        // stays null.
        val screenData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arguments?.getParcelable("sd", ScreenData::class.java)
            else
                @Suppress("DEPRECATION") arguments?.getParcelable("sd") as ScreenData?
        screenData?.let { data ->
            timeFrameDays = data.fromSection
            // The same ScreenData object goes into both view models.
            sharedViewModel.screenData = data
            syreLorViewModel.setScreenData(data)
        }
    }

    private fun setupTimeFrameSwitch() {
        // The switch starts hidden, but its listener is still installed, so checking it
        // programmatically still changes the range.
        binding.timeFrameOptionSwitch.hide()
        // Checked selects the range with true and leaves only the three-month label enabled;
        // unchecked does the opposite. The two labels always end with opposite enabled states.
        binding.timeFrameOptionSwitch.setOnCheckedChangeListener { _, isChecked ->
            syreLorViewModel.selectRange(isChecked, timeFrameDays)
            if (isChecked) {
                binding.threeMonthsTextView.isEnabled = true
                binding.oneYearTextView.isEnabled = false
            } else {
                binding.threeMonthsTextView.isEnabled = false
                binding.oneYearTextView.isEnabled = true
            }
        }
    }

    /**
     * Compares the two values of the pair and styles the gain/loss label. A null pair leaves the
     * label as it was.
     */
    private fun showValueChange(
        lastTwoPlayerMarketValues: Pair<Long, Long>?
    ) {
        lastTwoPlayerMarketValues?.let {
            val (first, second) = it
            val trendLabel = binding.marketValueGainLossTextView
            // Example: (1_500_000, 1_200_000) gives diff 300_000, shown with a positive sign, an
            // up arrow and the gain background. (1_200_000, 1_500_000) gives the same diff, styled
            // as a loss.
            when {
                first > second -> {
                    val diff = first - second
                    val formattedValue = formatSignedMarketValue(diff, true)
                    styleTrendLabel(
                        trendLabel,
                        R.color.kb4_positive,
                        activity?.resolveDrawable(R.drawable.ic_trend_up),
                        R.drawable.bg_market_value_gain,
                        formattedValue,
                    )
                }

                first < second -> {
                    val diff = second - first
                    val formattedValue = formatSignedMarketValue(diff, false)
                    styleTrendLabel(
                        trendLabel,
                        R.color.kb4_alert,
                        activity?.resolveDrawable(R.drawable.ic_trend_down),
                        R.drawable.bg_market_value_loss,
                        formattedValue,
                    )
                }

                else -> {
                    // Equal values show the plain text "0" in the secondary colour, with no trend
                    // icon.
                    styleTrendLabel(
                        trendLabel,
                        R.color.kb4_secondary,
                        null,
                        R.drawable.gray_rounded_shape,
                        "0",
                    )
                }
            }
        }
    }

    /**
     * Does nothing when textView is null. Colour and background are resolved through the label's
     * own context, so they do not depend on the fragment's activity.
     */
    private fun styleTrendLabel(
        textView: TextView?,
        textColorResId: Int,
        rightImage: Drawable?,       // optional
        backgroundResId: Int,
        textValue: String,
    ) {
        textView?.let { tv ->
            tv.setTextColor(tv.context.resolveColor(textColorResId))
            tv.setCompoundEndDrawable(rightImage)
            tv.background = tv.context.resolveDrawable(backgroundResId)
            tv.text = textValue
        }
    }

    /**
     * Rebuilds the line chart from the history list. Values become y, timestamps become x, and the
     * list's lowest and highest values bound the left axis.
     */
    private fun renderChart(
        marketValues: List<SyreLor>,
        hasAccess: Boolean
    ) {
        // Stops when the fragment has no activity, the activity is finishing or the fragment is
        // not added, because the resource lookups below need a live context.
        val ctx = activity ?: return
        if (ctx.isFinishing || !isAdded) return

        with(binding.marketValueLineChart) {

            clear()
            description.isEnabled = false
            setDrawGridBackground(false)
            // Without access the chart ignores touches entirely, so no highlight or selection can
            // occur.
            setTouchEnabled(hasAccess)
            isDragEnabled = true
            setPinchZoom(false)
            setScaleEnabled(false)
            isDoubleTapToZoomEnabled = false

            // The value-selected listener is attached only with access, matching the touch state
            // set above.
            if (hasAccess) {
                setChartValueListener()
            }

            // The line colour is derived from the whole history list.
            val marketTrendColor = ctx.getMarketValueTrendColor(
                marketValues
            )

            activity?.let { activity ->
                val marker = ChartMarkerView(activity, R.layout.market_value_indicator).apply {
                    chartView = binding.marketValueLineChart
                }
                binding.marketValueLineChart.marker = marker

                val xAxis = binding.marketValueLineChart.xAxis
                xAxis.setAvoidFirstLastClipping(true)
                xAxis.setDrawGridLines(false)
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                // Both the x axis and the two y axes are disabled and never drawn. The left axis
                // is still configured because its minimum and maximum set the vertical range.
                xAxis.isEnabled = false

                val leftAxis = binding.marketValueLineChart.axisLeft
                leftAxis.setDrawGridLines(false)
                leftAxis.gridColor = activity.resolveColor(R.color.transparent)

                binding.marketValueLineChart.axisRight.isEnabled = false
                binding.marketValueLineChart.axisLeft.isEnabled = false

                binding.marketValueLineChart.offsetTopAndBottom(0)
                binding.marketValueLineChart.offsetLeftAndRight(0)

                binding.marketValueLineChart.invalidate()

                // Each entry takes its timestamp as x, or its list position when the timestamp is
                // null. A null value counts as 0. The highest value starts at the first element
                // and rises in the loop; for example, values 300, 500, 400 give 500.
                val entries = ArrayList<Entry>()
                var highestMarketValue =
                    if (marketValues.isNotEmpty()) marketValues[0].marketValue?.toFloat() ?: 0f else 0f
                var index = 0
                marketValues.forEach {
                    val value = it.marketValue?.toFloat() ?: 0f
                    if (value > highestMarketValue) {
                        highestMarketValue = value
                    }
                    // Falls back to the position when no timestamp is available
                    entries.add(
                        Entry(
                            it.marketValueTimestamp?.toFloat()
                                ?: index.toFloat(), value
                        )
                    )
                    index++
                }

                // The chart looks up entries by x assuming ascending order, so after this reversal
                // the x values must run from smallest to largest. A list ordered newest first
                // meets that.
                entries.reverse()

                // compareBy places null market values first, so any null value makes the axis
                // minimum 0. For example, values null and 300 give 0f; values 200 and 300 give
                // 200f.
                val lowestMarketValue =
                    marketValues.sortedWith(compareBy<SyreLor?> { it?.marketValue })
                        .firstOrNull()?.marketValue?.toFloat() ?: 0f
                leftAxis.apply {
                    axisMinimum = lowestMarketValue
                    // Keeps a visible range when all values are equal
                    axisMaximum = if (highestMarketValue == lowestMarketValue) {
                        // Example: all values 400 gives an axis from 400 to 402 instead of a
                        // zero-height range.
                        highestMarketValue + 2f
                    } else {
                        highestMarketValue
                    }
                }

                // If the chart already holds a data set, its values are replaced in place and both
                // the data and the chart are notified. Otherwise a new styled data set is built
                // and attached.
                val existingData = binding.marketValueLineChart.data
                if (existingData != null && existingData.dataSetCount > 0) {
                    lineDataSet = existingData.getDataSetByIndex(0) as LineDataSet
                    lineDataSet.values = entries
                    existingData.notifyDataChanged()
                    binding.marketValueLineChart.notifyDataSetChanged()
                } else {
                    // The unnamed set has its legend disabled, and it draws neither value labels
                    // nor circles.
                    lineDataSet = LineDataSet(entries, "")

                    binding.marketValueLineChart.legend.isEnabled = false
                    lineDataSet.setDrawIcons(false)
                    lineDataSet.setDrawValues(false)
                    lineDataSet.setDrawHighlightIndicators(true)
                    lineDataSet.setDrawCircles(false)
                    lineDataSet.setDrawCircleHole(false)
                    lineDataSet.isHighlightEnabled = true
                    lineDataSet.color = marketTrendColor
                    lineDataSet.lineWidth = 1.5f
                    lineDataSet.circleRadius = 4f
                    lineDataSet.highLightColor = activity.resolveColor(R.color.kb4_primary)
                    // Only a vertical highlight line is drawn at the selected point; the
                    // horizontal indicator is turned off below.
                    lineDataSet.highlightLineWidth = 0f
                    lineDataSet.valueTextSize = 9f
                    lineDataSet.formLineWidth = 1.5f
                    lineDataSet.formSize = 15f
                    lineDataSet.setDrawHorizontalHighlightIndicator(false)
                    lineDataSet.setDrawVerticalHighlightIndicator(true)

                    val dataSets = ArrayList<ILineDataSet>()
                    dataSets.add(lineDataSet)
                    val lineData = LineData(dataSets)
                    binding.marketValueLineChart.data = lineData
                }

                // One empty label per value keeps the formatter's label count equal to the data
                // while showing no text.
                val xAxisValues = marketValues.map { "" }
                xAxis.valueFormatter = IndexAxisValueFormatter(xAxisValues)
                xAxis.setDrawLabels(true)

                // A 4 dp right offset on both the extra offsets and the viewport leaves room at
                // the line's right end. The view is then moved back to the start.
                binding.marketValueLineChart.setExtraOffsets(0f, 0f, activity.dpToPxFloat(4f), 0f)
                binding.marketValueLineChart.setViewPortOffsets(0f, 0f, activity.dpToPxFloat(4f), 0f)
                binding.marketValueLineChart.moveViewTo(0f, 0f, YAxis.AxisDependency.RIGHT)

                binding.marketValueLineChart.invalidate()
            }
        }
    }

    /**
     * The pair holds the price and a flag for drafted players. The price is truncated toward zero
     * before formatting, so 1234.9 shows as 1234. The flag chooses the drafted label over the
     * transfer-price label.
     */
    private fun setTransferPrice(transferPriceOrDraftedValue: Pair<Double, Boolean>?) {
        transferPriceOrDraftedValue?.let {
            val (first, second) = it
            binding.playerTransferOrDraftPriceLayout.statisticValueTextView.text =
                localizeDecimalSeparator(String.format(
                    Locale.getDefault(),
                    getString(R.string.market_value_format),
                    first.toLong()
                ))
            // The label colour is set only while an activity is attached. The remaining texts are
            // still written without it.
            activity?.let { binding.playerTransferOrDraftPriceLayout.statisticLabelTextView.setTextColor(it.resolveColor(R.color.kb4_secondary)) }
            binding.playerTransferOrDraftPriceLayout.statisticLabelTextView.text = getString(
                if (second) R.string.player_profile_market_value__drafted_player
                else R.string.player_profile_market_value__transfer_price
            )
            binding.playerTransferOrDraftPriceLayout.root.fadeIn()
        }
    }

    /**
     * Nothing is shown when the value is null or the fragment is detached, because both the
     * styling and the fadeIn run inside the activity block.
     */
    private fun setProfitOrLoss(profitOrLostValue: Double?) {
        profitOrLostValue?.let {
            // toLong truncates toward zero, so -0.7 becomes 0 and is shown as a balanced result.
            val value = profitOrLostValue.toLong()
            val absoluteValue = abs(value)
            activity?.let {
                binding.playerPriceProfitOrLossLayout.statisticLabelTextView.setTextColor(it.resolveColor(R.color.kb4_secondary))
                // The sign picks the colour and the label. Example: -250_000.0 shows 250_000 with
                // a negative sign in the alert colour; 250_000.0 shows it with a positive sign and
                // the profit label.
                when {
                    value < 0 -> {
                    binding.playerPriceProfitOrLossLayout.statisticValueTextView.text = formatSignedMarketValue(absoluteValue, false)
                    binding.playerPriceProfitOrLossLayout.statisticValueTextView.setTextColor(it.resolveColor(R.color.kb4_alert))
                    binding.playerPriceProfitOrLossLayout.statisticLabelTextView.text = it.getString(R.string.player_profile_market_value__perfect_balance)
                }

                    value > 0 ->
                    {
                        binding.playerPriceProfitOrLossLayout.statisticValueTextView.text = formatSignedMarketValue(absoluteValue, true)
                        binding.playerPriceProfitOrLossLayout.statisticValueTextView.setTextColor(it.resolveColor(R.color.kb4_positive))
                        binding.playerPriceProfitOrLossLayout.statisticLabelTextView.text = it.getString(R.string.player_profile_market_value__profit)
                    }

                    else -> {
                        // Zero shows a dash in the primary colour instead of a formatted amount.
                        binding.playerPriceProfitOrLossLayout.statisticValueTextView.text = "-"
                        binding.playerPriceProfitOrLossLayout.statisticValueTextView.setTextColor(it.resolveColor(R.color.kb4_primary))
                        binding.playerPriceProfitOrLossLayout.statisticLabelTextView.text = it.getString(R.string.player_profile_market_value__perfect_balance)
                    }
                }
                binding.playerPriceProfitOrLossLayout.root.fadeIn()
            }
        }
    }

    /**
     * A null value leaves the section untouched. Otherwise the value is truncated to Long and
     * formatted like the current value.
     */
    private fun setLowestValue(lowestPriceValue: Double?) {
        lowestPriceValue?.let {
            binding.playerLowestPriceLayout.statisticLabelTextView.text = getString(R.string.player_profile_market_value__lowest_price)
            binding.playerLowestPriceLayout.statisticValueTextView.text =
                localizeDecimalSeparator(String.format(
                    Locale.getDefault(),
                    getString(R.string.market_value_format),
                    lowestPriceValue.toLong()
                ))
            binding.playerLowestPriceLayout.root.fadeIn()
        }
    }

    /**
     * Mirrors setLowestValue for the highest value: a null value leaves the section untouched, and
     * any other value is truncated to Long before formatting.
     */
    private fun setHighestValue(highestPriceValue: Double?) {
        highestPriceValue?.let {
            binding.playerHighestPriceLayout.statisticLabelTextView.text = getString(R.string.player_profile_market_value__highest_price)
            binding.playerHighestPriceLayout.statisticValueTextView.text =
                localizeDecimalSeparator(String.format(
                    Locale.getDefault(),
                    getString(R.string.market_value_format),
                    highestPriceValue.toLong()
                ))
            binding.playerHighestPriceLayout.root.fadeIn()
        }
    }

    /**
     * Checked after every successful response. Once access is granted, later responses take the
     * touch-handling branch.
     */
    private fun showChartOrUpgrade() {
        if (sharedViewModel.hasMarketValuePermission()) {
            setupChartTouchHandling()
        } else {
            showUpgradeSection()
        }
    }

    /**
     * Coordinates touch events between the chart and the enclosing scroll view, then installs tap
     * handling that selects or clears a value.
     */
    private fun setupChartTouchHandling() {
        binding.marketValueLineChart.setChartTouchListener(
            { event ->
                touchStartX = event.x
                binding.scrollView.requestDisallowInterceptTouchEvent(true)
            },
            { event ->
                // Horizontal swipes stay with the chart instead of scrolling the page
                val isHorizontalSwipe = abs(event.x - touchStartX) > 50f
                // Example: a down at x 100 and a move to 140 travel 40 px, which is not over 50,
                // so the scroll view may take the gesture again. A move to 160 keeps it with the
                // chart.
                binding.scrollView.requestDisallowInterceptTouchEvent(isHorizontalSwipe)
            },
            {
                binding.scrollView.requestDisallowInterceptTouchEvent(false)
            }
        )
        // The first callback selects the value nearest the tap; the second clears the highlight
        // and returns the view model to the latest value in the history.
        binding.marketValueLineChart.setOnChartGestureListener(
            createGestureListener(
                { event ->
                    val highlight = event?.let {
                        // Converts the touch point to a highlight. It is null when no entry is
                        // near the tap, and then nothing changes.
                        binding.marketValueLineChart.highlighter.getHighlight(it.x, it.y)
                    }
                    if (highlight != null) {
                        binding.marketValueLineChart.highlightValue(highlight)
                        // The highlight's x is the entry's timestamp, or its position when the
                        // timestamp was missing, truncated to Long.
                        syreLorViewModel.selectMarketValueAt(highlight.x.toLong())
                    }
                },
                {
                    binding.marketValueLineChart.highlightValue(null)
                    syreLorViewModel.publishLatestFromHistory()
                }
            )
        )
    }

    /**
     * Shows the upgrade section, wires the inflated stub's container to open an external page, and
     * routes the upgrade button to the upgrade screen.
     */
    private fun showUpgradeSection() {
        binding.sponsoredByLayout.setOnInflateListener { _, inflatedView ->
            val poweredByBinding = PoweredByBinding.bind(inflatedView)
            poweredByBinding.containerLayout.setOnClickListener { clickedView ->
                openUrl(clickedView.context, "https://link.example/partner", openInWebView = false)
            }
        }
        // The stub is inflated slightly after the initial layout pass
        Handler(Looper.getMainLooper()).postDelayed({
            // Inflating removes the stub from its parent, so a null parent means the stub was
            // already inflated and calling inflate again is skipped.
            if (binding.sponsoredByLayout.parent != null) {
                binding.sponsoredByLayout.inflate()
            }
        }, 200L)
        binding.calriVikLayout.setVisible(true)
        // Works only while an activity is attached. The intent is started on every tap, after the
        // one-time subscription check.
        binding.upgradeButtonTextView.setOnClickAction {
            activity?.let { context ->
                // The first tap subscribes; later taps reuse that subscription.
                if (!syreLorViewModel.dataRefreshed.hasObservers()) {
                    // When the refresh reports true and the host is PlayerProfileDetailsActivity,
                    // the host is told the account was upgraded.
                    syreLorViewModel.subscribeToEvents()
                    syreLorViewModel.dataRefreshed.observe(viewLifecycleOwner, Observer { upgraded ->
                        if (upgraded == true && activity is PlayerProfileDetailsActivity) {
                            (activity as? PlayerProfileDetailsActivity)?.onAccountUpgraded()
                        }
                    })
                }
                context.startActivity(UpgradeAccountActivity.createIntent(context))
            }
        }
    }

    /**
     * Mirrors the tap gesture for selections made by the chart itself. A null entry x is sent as
     * 0.
     */
    private fun setChartValueListener() {
        binding.marketValueLineChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                h?.let { highlight ->
                    binding.marketValueLineChart.highlightValue(highlight)
                    // Runs only when a highlight is supplied; a selection without one changes
                    // nothing.
                    syreLorViewModel.selectMarketValueAt(e?.x?.toLong() ?: 0)
                }
            }

            override fun onNothingSelected() = Unit
        })
    }
}
