/*
 * An empty view holder whose constructor hands null to its base.
 */
package com.jalnetix.bundesliga.ui.livematch2.holder;

import base.BaseViewHolder;

public class LiveChatHolder extends BaseViewHolder {
    protected LiveChatHolder() {
        super(null);
    }
}
