/*
 * Shows the purchase confirmation with the current user's name in the title and their photo,
 * driven by PaymentFlowPresenter. onCreate binds the views, has the app component inject the
 * presenter, then attaches this view and hands the stored current user to the presenter. The
 * presenter then calls showTitle and showPhoto. Injection has to come before startPresenter or the
 * presenter field is still null.
 */
package com.jalnetix.bundesliga.ui.payment.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity;
import app.util.ImageLoader;
import com.jalnetix.bundesliga.ui.payment.PaymentFlowPresenter;
import com.jalnetix.bundesliga.ui.payment.PaymentSuccessView;

import java.util.Locale;

import javax.inject.Inject;

public class PaymentSuccessActivity extends BaseActivity implements PaymentSuccessView {

    @Inject
    PaymentFlowPresenter presenter;
    @BindView(R.id.txt_title)
    TextView mTitleTxt;
    @BindView(R.id.img_photo)
    ImageView mImgPhoto;

    private void startPresenter() {
        presenter.attachView(this);
        presenter.loadUser(App.getInstance().getComponent().datastoreHelper().getCurrentUser());
    }

    @Override
    public void showTitle(String name) {
        // Uppercases the name in the default locale before inserting it into the title format,
        // e.g. "anna" becomes "ANNA"; a null name throws here.
        mTitleTxt.setText(String.format(Locale.getDefault(), getString(R.string.payment__success_title), name.toUpperCase(Locale.getDefault())));
    }

    @Override
    public void showPhoto(String imageUrl) {
        ImageLoader.INSTANCE.load(imageUrl, mImgPhoto);
    }

    /**
     * Finishes and then plays the right-side translate animations for the exit.
     */
    @Override
    public void finishActivity() {
        finish();
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out);
    }

    @Override
    public void initUi() {
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and the presenter is told afterwards.
        super.onBackPressed();
        presenter.handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558915);

        initUi();
        App.getInstance().getComponent().inject(this);
        startPresenter();
    }
}
