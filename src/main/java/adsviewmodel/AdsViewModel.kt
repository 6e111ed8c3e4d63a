package adsviewmodel

import androidx.lifecycle.ViewModel

/** The ads state of a page; the betting page only holds it. */
class AdsViewModel : ViewModel()
