/*
 * Applies the translate animations from app.util to a fragment transaction.
 */
package fragments

import androidx.fragment.app.FragmentTransaction
import app.util.setTranslateAnimations

/**
 * Returns a transaction, so further calls can chain.
 */
fun FragmentTransaction.applyStyle(): FragmentTransaction = setTranslateAnimations()
