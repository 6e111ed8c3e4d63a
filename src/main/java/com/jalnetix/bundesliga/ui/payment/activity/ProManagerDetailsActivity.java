/*
 * Shows the pro subscription offer as a list with a header row and a footer of links, and returns
 * the user's choice to the screen that started it. onCreate reads the product and logs a paywall
 * screen, builds the adapter, then binds views and assembles the list. onStart picks one of three
 * button labels and may set the isPro flag from the stored current user. Back and the header's
 * cancel return RESULT_CANCELED; the button opens the store's subscription page for pro users and
 * otherwise returns RESULT_OK with the product.
 */
package com.jalnetix.bundesliga.ui.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.R;
import analytics.AnalyticsScreen;
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity;
import com.jalnetix.bundesliga.core.util.ExpiryUtils;
import api.response.UserV4;
import com.jalnetix.bundesliga.ui.payment.PaymentPresenter;
import com.jalnetix.bundesliga.ui.payment.listener.PaymentHeaderListener;
import com.jalnetix.bundesliga.ui.payment.model.ProductDetails;
import com.jalnetix.bundesliga.ui.payment.view.PaymentProManagerHeader;

import java.util.regex.Pattern;

public class ProManagerDetailsActivity extends BaseActivity implements PaymentHeaderListener {

    @BindString(R.string.ticket_shop__get_pro)
    String buyPro;

    @BindString(R.string.payment__cancel_subscription)
    String cancelSubscription;

    @BindString(R.string.ticket_shop__downgrade)
    String downgradePro;

    @BindView(R.id.listView)
    ListView mListView;

    @BindView(R.id.button)
    TextView submitButton;

    private PaymentPresenter adapter;

    /**
     * Stays null when the launch intent has no "ProductDetails" extra, and is then returned as
     * null on the OK path.
     */
    private ProductDetails productDetails;

    /**
     * True only for a user who is pro and not a member; members keep it false and so take the OK
     * path.
     */
    private boolean isPro;

    /**
     * Logs exactly one paywall screen when a product with a type is present: "subs" logs the
     * yearly pro screen and any other type logs the monthly one; a missing product or a null type
     * logs nothing.
     */
    private void loadProductDetails() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("ProductDetails")) {
            productDetails = (ProductDetails) extras.getSerializable("ProductDetails");
        }

        if (productDetails != null && productDetails.getType() != null) {

            if (productDetails.getType().equals("subs")) {
                trackFirebaseScreenEvent(AnalyticsScreen.PAYWALL_PRO_YEARLY);

            } else {
                trackFirebaseScreenEvent(AnalyticsScreen.PAYWALL_PRO_MONTHLY);
            }
        }
    }

    /**
     * Uses the same "ProductDetails" key that loadProductDetails reads, so the two must stay in
     * step.
     */
    public static Intent createIntent(Context context, ProductDetails productDetails) {
        Intent intent = new Intent(context, ProManagerDetailsActivity.class);
        intent.putExtra("ProductDetails", productDetails);
        return intent;
    }


    /**
     * Must run before initUi, which hands this adapter to the list view.
     */
    private void setupAdapter() {
        adapter = new PaymentPresenter();
        adapter.setItems(ExpiryUtils.getProItems(this), false);
    }


    /**
     * Back and the header's cancel both end here, so the caller receives RESULT_CANCELED with an
     * empty intent.
     */
    private void finishActivity() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }


    @Override
    public void initUi() {
        // Fills the annotated views and strings before mListView is used below.
        ButterKnife.bind(this);
        PaymentProManagerHeader header = new PaymentProManagerHeader(this);
        header.setListener(this);

        View footer = getLayoutInflater().inflate(2131558951, null);

        TextView textView = footer.findViewById(R.id.footer_text_view);

        // Unlike the member screen, the link color is set here before the text and links are
        // applied.
        textView.setLinkTextColor(getResources().getColor(2131099734));
        // Each link text is inserted into the footer format and also compiled as a pattern, so
        // Linkify matches exactly the inserted text and prefixes it with its scheme.
        String termsPattern = getResources().getString(R.string.terms_of_use);
        String unsubscribePattern = getResources().getString(R.string.payment__unsubscribe);
        String contactUSPattern = getResources().getString(R.string.payment__contact_us);

        String description = getResources().getString(R.string.payment__footer);
        textView.setText(String.format(description, termsPattern, unsubscribePattern, contactUSPattern));
        // Without this movement method, taps on the links are not dispatched.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(textView, Pattern.compile(termsPattern), "kbterms:");
        Linkify.addLinks(textView, Pattern.compile(unsubscribePattern), "kbprivacy:");
        Linkify.addLinks(textView, Pattern.compile(contactUSPattern), "mailto:");

        // Header and footer are added before setAdapter, the order older ListView versions
        // require.
        mListView.addHeaderView(header);
        mListView.addFooterView(footer);
        mListView.setAdapter(adapter);
    }


    @Override
    public void onCancel() {
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @OnClick
    void onBecomeProButtonClick() {
        // Existing pro users manage their subscription in the Play Store
        if (isPro) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
        } else {
            Intent intent = new Intent();
            intent.putExtra("ProductDetails", productDetails);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Order matters: the product is loaded first, and the adapter must exist before initUi
     * attaches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558954);

        loadProductDetails();
        setupAdapter();
        initUi();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Membership is checked first: a member sees the downgrade label and keeps isPro false,
        // even if also pro. A pro non-member sees the cancel label with isPro true, and anyone
        // else sees the buy label.
        UserV4 user = App.getInstance().getComponent().datastoreHelper().getCurrentUser();

        if (user.isMember()) {
            submitButton.setText(downgradePro);

        } else {
            if (user.isPro()) {
                this.isPro = true;
                submitButton.setText(cancelSubscription);
            } else {
                submitButton.setText(this.buyPro);
            }
        }
    }
}
