/*
 * Shows the member subscription offer as a list with a header row and a footer of links, and
 * reports the user's choice back to the screen that started it. A caller builds the launch intent
 * with createIntent. onCreate reads the product and logs a paywall screen, builds the adapter,
 * then binds views and assembles the list. onStart sets the button label and the isMember flag
 * from the stored current user. Back and the header's cancel return RESULT_CANCELED; the button
 * either opens the store's subscription page or returns RESULT_OK with the product.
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
import com.jalnetix.bundesliga.ui.payment.view.PaymentMemberManagerHeader;

import java.util.regex.Pattern;

public class MemberManagerDetailsActivity extends BaseActivity implements PaymentHeaderListener {

    @BindString(R.string.ticket_shop__get_member)
    String buyMember;

    @BindString(R.string.payment__cancel_subscription)
    String cancelSubscription;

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
     * Set only in onStart, when the current user is a member, and not cleared afterwards; it picks
     * which branch the button click takes.
     */
    private boolean isMember;


    /**
     * Logs exactly one paywall screen when a product with a type is present: "subs" logs the
     * yearly member screen and any other type, such as "inapp", logs the monthly one. A missing
     * product or a null type logs nothing.
     */
    private void loadProductDetails() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("ProductDetails")) {
            productDetails = (ProductDetails) extras.getSerializable("ProductDetails");
        }

        if (productDetails != null && productDetails.getType() != null) {
            if (productDetails.getType().equals("subs")) {
                trackFirebaseScreenEvent(AnalyticsScreen.PAYWALL_MEMBER_YEARLY);
            } else {
                trackFirebaseScreenEvent(AnalyticsScreen.PAYWALL_MEMBER_MONTHLY);
            }
        }
    }

    /**
     * Uses the same "ProductDetails" key that loadProductDetails reads, so the key must stay
     * identical in both places.
     */
    public static Intent createIntent(Context context, ProductDetails productDetails) {
        Intent intent = new Intent(context, MemberManagerDetailsActivity.class);
        intent.putExtra("ProductDetails", productDetails);
        return intent;
    }


    /**
     * Must run before initUi, which hands this adapter to the list view; the member screen passes
     * true as the second argument, the pro screen passes false.
     */
    private void setupAdapter() {
        adapter = new PaymentPresenter();
        adapter.setItems(ExpiryUtils.getMemberItems(this), true);
    }


    /**
     * Back and the header's cancel both end here, so for those exits the caller always receives
     * RESULT_CANCELED with an empty intent.
     */
    private void finishActivity() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }


    @Override
    public void initUi() {
        // Fills the annotated views and strings first; mListView and the bound strings would still
        // be null below without it.
        ButterKnife.bind(this);

        PaymentMemberManagerHeader header = new PaymentMemberManagerHeader(this);
        header.setListener(this);

        View footer = getLayoutInflater().inflate(2131558951, null);

        TextView textView = footer.findViewById(R.id.footer_text_view);

        // Each link text is inserted into the footer format and then compiled as a pattern, so
        // Linkify matches exactly the inserted text and builds the link as scheme plus that text,
        // e.g. "mailto:" plus the contact text.
        String termsPattern = getResources().getString(R.string.terms_of_use);
        String unsubscribePattern = getResources().getString(R.string.payment__unsubscribe);
        String contactUSPattern = getResources().getString(R.string.payment__contact_us);

        String description = getResources().getString(R.string.payment__footer);
        textView.setText(String.format(description, termsPattern, unsubscribePattern, contactUSPattern));
        // Without this movement method the links are drawn, but taps on them are not dispatched.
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

    /**
     * Reached through the view binding's click listener. Non-members get RESULT_OK with the same
     * product this screen was launched with.
     */
    @OnClick
    void onBecomeProButtonClick() {
        // Existing members manage their subscription in the Play Store
        if (isMember) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
        } else {
            Intent intent = new Intent();
            intent.putExtra("ProductDetails", productDetails);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558868);

        // Order matters: the product is loaded first, the adapter must exist before initUi, and
        // initUi binds the views that onStart later relabels.
        loadProductDetails();
        setupAdapter();
        initUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the label follows the stored user each time the screen becomes
        // visible again.
        UserV4 user = App.getInstance().getComponent().datastoreHelper().getCurrentUser();

        if (user.isMember()) {
            submitButton.setText(cancelSubscription);
            isMember = true;
        } else {
            submitButton.setText(this.buyMember);
        }
    }
}
