package fragments

import androidx.fragment.app.FragmentTransaction
import app.activity2.setTranslateAnimations

fun FragmentTransaction.applyStyle(): FragmentTransaction = setTranslateAnimations()
