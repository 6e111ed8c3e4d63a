// Stand-in for Google Mobile Ads' LoadAdError: the error handed to AdListener.onAdFailedToLoad.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
