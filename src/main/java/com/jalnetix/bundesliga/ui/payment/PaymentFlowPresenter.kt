package com.jalnetix.bundesliga.ui.payment

import api.response.UserV4
import javax.inject.Inject

/** Fills the payment confirmation with the user's name and photo, and closes it on back. */
class PaymentFlowPresenter @Inject constructor() {
    private var view: PaymentSuccessView? = null

    fun attachView(view: PaymentSuccessView) {
        this.view = view
    }

    fun loadUser(user: UserV4?) {
        user?.name?.let { view?.showTitle(it) }
        user?.profile?.takeIf { it.isNotEmpty() }?.let { view?.showPhoto(it) }
    }

    fun handleBackPressed() {
        view?.finishActivity()
    }
}
