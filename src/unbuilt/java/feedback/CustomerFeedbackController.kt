/*
 * Wires a clickable feedback button to a reason dialog and sends the chosen reason, with ad
 * details, to a remote logger. Construction builds the sorted reason list and hooks the button's
 * click to onButtonClicked; a click notifies the listener, then asks the dialog factory for a
 * dialog. When the dialog reports a reason, sendFeedback builds a ReasonInfo, AppDetails and
 * FeedbackRequest from the stored CustomerFeedbackInfo, so setInfo must be called before the click
 * for anything to be logged. The listener then hears whether a reason was picked.
 */
package feedback

import ads.feedback.FeedbackLogger
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import util.AppUtil
import util.AppUtilImpl
import util.CoreLibraryInfo
import util.CoreLibraryInfoImpl
import app.util.DeviceTypeProvider
import app.util.DeviceTypeSource
import util.FeedbackReasons
import com.smartadserver.android.library.coresdkdisplay.util.gppstring.SCSGppString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.NetworkUtils
import details.AppDetails
import details.ReasonInfo
import logging.FeedbackRequest

/**
 * In charge of displaying the feedback button, the feedback dialog or the ad removed message
 * and sending the selected feedback to the remote logger.
 *
 * A CustomerFeedbackInfo must be set before firing the button otherwise no feedback is sent.
 */
internal class CustomerFeedbackController @JvmOverloads constructor(context: Context,
                                                                    private val frameworkVersion: String,
                                                                    private val remoteLogger: FeedbackLogger,
                                                                    customerFeedbackButton: ClickableView = FeedbackButtonView(context),
                                                                    private val coreLibraryInfo: CoreLibraryInfo = CoreLibraryInfoImpl.getSharedInstance(),
                                                                    private val appUtil: AppUtil = AppUtilImpl.getSharedInstance(context),
                                                                    private val deviceInfo: DeviceTypeSource = DeviceTypeProvider,
                                                                    private val dialogFactory: Function3<Context, List<CustomerFeedbackReason>, String, FeedbackDialog> = ReasonDialogFactory

) {

    /**
     * Starts as the default reasons sorted by id; it can be replaced before a click, since each
     * dialog reads it when it is built.
     */
    var reasons: List<CustomerFeedbackReason>
    /**
     * Set by setInfo; while null, selected reasons are not logged.
     */
    private var info : CustomerFeedbackInfo? = null

    val buttonView : View

    var listener : FeedbackListener? = null


    /**
     * Created lazily on first access.
     */
    private val closedMessageLazy: Lazy<View> = lazy {
        // A centered text inside a RelativeLayout, built only when closedMessageView is first read
        // and reused after that.
        RelativeLayout(context).apply {
            val closedMessageText = TextView(context).apply {
                text = "The ad was closed by Equativ."
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }

            val closedMessageTextParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            //Center the text
            closedMessageTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            closedMessageTextParams.addRule(RelativeLayout.CENTER_VERTICAL)

            addView(closedMessageText, closedMessageTextParams)
        }
    }

    val closedMessageView: View
        get() = closedMessageLazy.value

    init {
        // Sorting by id, e.g. ids 3, 1, 2 become 1, 2, 3, fixes the order the dialog receives
        // regardless of the default source order.
        reasons = FeedbackReasons.DEFAULT_REASONS.toList()
            .map { CustomerFeedbackReason(it.first, it.second) }
            .sortedWith{a , b  -> a.id.compareTo(b.id)}
            .toMutableList()



        // The click forwards to onButtonClicked, which ignores the view it receives.
        customerFeedbackButton.setClickListener{ onButtonClicked(it) }

        buttonView = customerFeedbackButton.view
    }

    fun setInfo(info: CustomerFeedbackInfo) {
        this.info = info
    }

    private fun onButtonClicked(view: View){
        // The listener is told before the dialog opens, so it sees the click even if no reason is
        // chosen.
        this.listener?.onFeedbackClicked()
        showReasonDialog(buttonView.getRootView().getContext())
    }

    private fun showReasonDialog(context: Context){
        val dialog =  dialogFactory.invoke(context, reasons, frameworkVersion)
        dialog.setOnReasonSelectedListener(object : FeedbackDialog.ReasonSelectedListener{
            override fun onReasonSelected(selectedReason: CustomerFeedbackReason?) {
                // A null reason means the dialog closed without a choice; only a real reason is
                // logged, and the listener gets true just in that case.
                val hasReason = (selectedReason != null)
                if (hasReason) {
                    sendFeedback(selectedReason!!)
                }

                listener?.onDialogClosed(hasReason)
            }
        })
        dialog.show()
    }

    private fun sendFeedback( reason : CustomerFeedbackReason){
        // Without info set, nothing is built or logged.
        this.info?.let { infoNotNull ->

            val reasonInfo = ReasonInfo(
                reason.id,
                reason.label
            )

            val appDetails = AppDetails(infoNotNull.insertionId,
            infoNotNull.creativeId,
            infoNotNull.campaignId,
            infoNotNull.advertiserId,
            infoNotNull.networkId,
            infoNotNull.templateId,
            infoNotNull.adDomain,
            infoNotNull.dealId)

            // Besides the info, app and device values, the request carries fixed values: one null,
            // empty strings, false flags and constants for unknown consent versions.
            val request =
                FeedbackRequest(
                    infoNotNull.siteId,
                    infoNotNull.pageId,
                    infoNotNull.formatId,
                    null,
                    coreLibraryInfo.version,
                    appUtil.getAppName(),
                    appUtil.getAppVersion(),
                    appUtil.getPackageName(),
                    Build.MODEL,
                    Build.VERSION.RELEASE,
                    infoNotNull.advertisingInfo.advertisingId,
                    infoNotNull.advertisingInfo.isLimitAdTrackingEnabled,
                    "",
                    "",
                    SCSGppString.b_2.GPP_V_UNKNOWN,
                    false,
                    "",
                    false,
                    com.smartadserver.android.library.coresdkdisplay.util.tcfstring.a_2.a_3.TCF_VERSION_UNKNOWN,
                    "",
                    false,
                    com.smartadserver.android.library.coresdkdisplay.util.ccpastring.a_2.a_3.CCPA_VERSION_UNKNOWN,
                    NetworkUtils.getConnectionType().value,
                    if (infoNotNull.isPrimary) FeedbackRequest.ButtonType.PRIMARY else FeedbackRequest.ButtonType.SECONDARY,
                    deviceInfo.getDeviceType(),
                    infoNotNull.adResponseId,
                    infoNotNull.adCallUrl,
                    infoNotNull.timestamp)

            // The reason label is the log message; the three parts travel together as one list.
            remoteLogger.log(reason.label, listOf(reasonInfo, appDetails, request))
        }
    }

    /**
     * Sets the button's width and height to the given size, on the main thread.
     */
    public fun setButtonSize(size : ButtonSize){
        // Converts dp to pixels for this screen, e.g. REGULAR's 50dp at density 2.0 gives 100;
        // toInt truncates any fraction.
        val dimension = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP.toInt(),
            size.dp,
            buttonView.context.resources.displayMetrics
        ).toInt()

        // Main.immediate runs the block at once when already on the main thread, otherwise posts
        // it; reassigning layoutParams makes the view apply the new size.
        CoroutineScope(Dispatchers.Main.immediate).launch{
            val params = buttonView.layoutParams
            params.width = dimension
            params.height = dimension
            buttonView.layoutParams = params
        }
    }


}
