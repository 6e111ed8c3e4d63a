package com.jalnetix.bundesliga.modules.memberTrial

import androidx.lifecycle.ViewModel

/** The screen telling that the member trial ended; it holds no state of its own. */
class TrialExpiredViewModel : ViewModel()
