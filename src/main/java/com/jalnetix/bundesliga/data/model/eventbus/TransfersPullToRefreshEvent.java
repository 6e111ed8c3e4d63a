/*
 * Data-free event whose class alone carries meaning to any receiver.
 */
package com.jalnetix.bundesliga.data.model.eventbus;

public class TransfersPullToRefreshEvent {
    public TransfersPullToRefreshEvent() {
    }
}
