package com.jalnetix.bundesliga.ui.payment

interface PaymentSuccessView {
    fun showTitle(name: String)
    fun showPhoto(imageUrl: String)
    fun finishActivity()
}
