/*
 * Sends ad-related log events to a remote HTTP intake through a lazily created singleton. sendLog
 * builds two log nodes and passes both, with the event, to the inherited send. The first node
 * describes the ad: its site, channel, format and test mode. The second describes the SDK, app,
 * device and network, plus the user's GPP, TCF and CCPA consent state. The ChannelType enum
 * converts between the integer codes reported for an ad and named channel types.
 */
package ads.logging;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smartadserver.android.library.coresdkdisplay.util.ccpastring.SCSCcpaString;
import com.smartadserver.android.library.coresdkdisplay.util.gppstring.SCSGppString;
import com.smartadserver.android.library.coresdkdisplay.util.tcfstring.SCSTcfString;

import java.util.ArrayList;

import app.logging.AdEventLog;
import app.util.AppInfoProvider;
import app.util.ApplicationHolder;
import app.util.DeviceTypeProvider;
import app.util.SdkVersionProvider;

import ads.model.AdData;
import ads.model.AdResponse;
import ads.model.AdUnit;

import network.NetworkUtils;

import ads.sdk.SdkProvider;
import ads.sdk.SdkSettings;

import logging.transport.HttpLogTransport;
import logging.transport.LogEvent;

import logging.node.DisplayLog;
import logging.node.LogNode;

/**
 * Display SDK specific implementation of the {@link HttpLogTransport}.
 */
public class RemoteLogger extends HttpLogTransport {

    /**
     * Channel type reported with a logged ad event;
     * values without a known type map to UNKNOWN.
     */
    public enum ChannelType {
        /**
         * Each constant carries the integer code that channelTypeForValue maps back; UNKNOWN uses
         * -1, outside the 0 to 4 range of the others.
         */
        NOAD(0), DIRECT(1), RTB(2), MEDIATION(3), BIDDING_WIN(4), UNKNOWN(-1),;

        private int value;

        ChannelType(int value) {
            this.value = value;
        }

        @NonNull
        public static ChannelType channelTypeForValue(int value) {
            // Any code outside 0 to 4 falls to UNKNOWN, so channelTypeForValue(7) returns UNKNOWN,
            // whose getValue() is -1 rather than 7.
            switch (value) {
                case 0:
                    return NOAD;
                case 1:
                    return DIRECT;
                case 2:
                    return RTB;
                case 3:
                    return MEDIATION;
                case 4:
                    return BIDDING_WIN;
                default:
                    return UNKNOWN;
            }
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Shared instance, created by the first getInstance call and reused afterwards.
     */
    @Nullable
    private static RemoteLogger instance = null;

    /**
     * Private, so instances come only from getInstance; the fixed intake endpoint and the API key
     * go to the HTTP transport.
     */
    private RemoteLogger(@NonNull String apiKey) {
        super("https://http-intake.logs.datadoghq.eu/v1/input/YOUR_DATADOG_CLIENT_TOKEN?&service=sdk&ddtags=display&ddsource=displaysdk",
                apiKey);
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the API key is read from
     * SdkProvider only at that creation, so later key changes do not reach this logger.
     */
    @NonNull
    synchronized public static RemoteLogger getInstance() {
        if (instance == null) {
            instance = new RemoteLogger(SdkProvider.get().getApiKey());
        }
        return instance;
    }

    /**
     * A null adResponse leaves format, extra parameters and slot ID null in the ad node. Throws
     * IllegalStateException when no application context is set, after the consent data is read but
     * before anything is sent.
     */
    public void sendLog(
            @NonNull LogEvent event,
            @Nullable AdData adData, @Nullable AdUnit adUnit, @Nullable AdResponse adResponse,
            @NonNull ChannelType channelType, boolean isBiddingAd, boolean noLoadSent
    ) {
        // AdEventLog extends LogNode and encapsulates data regarding the ad issued
        AdEventLog adEventLog = new AdEventLog(adData,
                SdkSettings.getInstance().getSiteId(),
                channelType,
                isBiddingAd,
                adUnit,
                adResponse != null ? adResponse.getAdFormat() : null,
                adResponse != null ? adResponse.getExtraParameters() : null,
                adResponse != null ? adResponse.getSlotId() : null,
                SdkSettings.getInstance().getTestMode(),
                noLoadSent);

        // IAB GPP, TCF and CCPA consent information
        SCSGppString.GppVersion gppSource = SCSGppString.GppVersion.GPP_V_UNKNOWN;
        // Without a GPP string the log carries empty data and section IDs, the unknown version and
        // applicability false.
        @Nullable SCSGppString gppString = SdkSettings.getInstance().getConsentManager().getGppString();
        String gppData = "";
        String gppSectionId = "";
        boolean applicability = false;
        if (gppString != null) {
            gppData = gppString.getConsentString();
            gppSectionId = gppString.getSectionIds();
            gppSource = gppString.getVersion();
            applicability = gppString.isApplicable();
        }

        // Same defaults for TCF: an empty string, the unknown version and gdprApplies false when
        // no string is present.
        SCSTcfString.TcfVersion tcSource = SCSTcfString.TcfVersion.TCF_VERSION_UNKNOWN;
        @Nullable SCSTcfString tcString = SdkSettings.getInstance().getConsentManager().getTcfString();
        String tcData = "";
        boolean gdprApplies = false;
        if (tcString != null) {
            tcData = tcString.getConsentString();
            gdprApplies = tcString.gdprApplies();
            tcSource = tcString.getVersion();
        }

        // CCPA follows the same pattern of defaults.
        SCSCcpaString.CcpaVersion ccpaSource = SCSCcpaString.CcpaVersion.CCPA_VERSION_UNKNOWN;
        @Nullable SCSCcpaString ccpaString = SdkSettings.getInstance().getConsentManager().getCcpaString();
        String ccpaData = "";
        boolean usPrivacyApplies = false;
        if (ccpaString != null) {
            ccpaData = ccpaString.getConsentString();
            usPrivacyApplies = ccpaString.isApplicable();
            ccpaSource = ccpaString.getVersion();
        }

        // The context is needed for the app name, version, package and bundle ID in the display
        // node.
        Context context = ApplicationHolder.getContext();
        if (context == null) {
            throw new IllegalStateException("Application context is null" +
                    " and was not initialized");
        }
        // Called before isPrimary is queried, so the flag is read only after the settings are
        // prepared.
        SdkSettings.getInstance().prepare();
        // Chooses PRIMARY or SECONDARY priority for the display node.
        boolean isPrimary = SdkSettings.getInstance().isPrimary();

        // DisplayLog is a sub-class of LogNode encapsulating general information
        DisplayLog displayLog = new DisplayLog("displaysdk",
                SdkProvider.get().getSdkId(),
                3098,
                SdkSettings.getInstance().isOptedOut(),
                SdkVersionProvider.get().getVersion(),
                AppInfoProvider.getInstance(context).getAppName(),
                AppInfoProvider.getInstance(context).getAppVersion(),
                AppInfoProvider.getInstance(context).getPackageName(),
                Build.MODEL,
                Build.VERSION.RELEASE,
                SdkSettings.getInstance().getConsentManager().getUserId(),
                SdkSettings.getInstance().getConsentManager().isConsentGiven(),
                gppData,
                gppSectionId,
                gppSource,
                applicability,
                tcData,
                gdprApplies,
                tcSource,
                ccpaData,
                usPrivacyApplies,
                ccpaSource,
                NetworkUtils.getConnectionType().getValue(),
                isPrimary ? DisplayLog.Priority.PRIMARY : DisplayLog.Priority.SECONDARY,
                DeviceTypeProvider.INSTANCE.getDeviceTypeName(),
                null,
                null,
                null,
                AppInfoProvider.getInstance(context).getBundleId()
        );

        // Both nodes are handed to the transport together with the event
        ArrayList<LogNode> nodes = new ArrayList<>();
        // The ad node goes first and the general display node second; both go with the event in
        // one send call.
        nodes.add(adEventLog);
        nodes.add(displayLog);
        super.send(event, nodes);
    }

}
