/*
 * Lambda-friendly callback that is told the new transfer count.
 */
package transfers

fun interface TransferActionListener {
    fun onTransferCountChanged(transferCount: Int)
}
