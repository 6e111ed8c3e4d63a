/*
 * Immutable holder for a manager's id and name, whether to show a lock status, and optional icon
 * and tint resource ids for that status.
 */
package app.manager.lock

class ManagerLockInfo(managerId: String, name: String, shouldShowLockStatus: Boolean,
                      lockStatusImageResourceId: Int?, lockStatusImageTintColorId: Int?) {
    val managerId = managerId
    val name = name
    val shouldShowLockStatus = shouldShowLockStatus
    val lockStatusImageResourceId = lockStatusImageResourceId
    val lockStatusImageTintColorId = lockStatusImageTintColorId
}
