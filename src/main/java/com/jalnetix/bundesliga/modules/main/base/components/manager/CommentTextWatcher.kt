/*
 * Switches the comment send button between an empty-state drawable and a normal drawable as the
 * user types. Only onTextChanged does any work.
 */
package com.jalnetix.bundesliga.modules.main.base.components.manager

import android.text.Editable
import android.text.TextWatcher
import com.jalnetix.bundesliga.R
import util.StringUtils
import util.ViewUtils
import app.ui.binding.ManagerLeftBinding

internal class CommentTextWatcher(
    private val binding: ManagerLeftBinding,
    private val activity: BaseManagerLeftActivity,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The drawable is chosen again on every edit; for example, deleting the last character
        // gives ic_button_base_comment_empty.
        binding.sendButton.background =
            if (StringUtils.isEmpty(s.toString())) ViewUtils.getDrawable(activity, R.drawable.ic_button_base_comment_empty) else ViewUtils.getDrawable(activity, R.drawable.ic_button_base_comment)
    }
}
