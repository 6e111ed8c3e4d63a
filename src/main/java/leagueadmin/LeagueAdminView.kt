/*
 * The screen that the older league settings view model drives. It shows the league's name, flags,
 * club limit and progress, opens dialogs, the range picker and the manage users screen, and
 * handles storage permission. It extends PickerActions, so choosing and cropping the image go
 * through the same screen.
 */
package leagueadmin

import com.jalnetix.bundesliga.data.model.LeagueData
import imagepicker.PickerActions

interface LeagueAdminView : PickerActions {
    fun setClubLimitOff()
    fun setClubLimitOn()
    fun setClubLimit(limit: Int?)
    fun openManageUsers(league: LeagueData?, usage: String, adminLeagueId: String)
    fun hideProgress()
    fun showProgress()
    fun setProgressState(isEnabled: Boolean)
    fun setLoadingState(isEnabled: Boolean)
    fun checkStoragePermission()
    fun requestStoragePermission()
    fun confirmAction(dialogConstant: String?)
    fun showNameEditor(title: String?)
    fun showLeaveDialog()
    fun showLimitRangePicker(fromClubLimit: Int?, toClubLimit: Int?, from: Boolean)
    fun showConfirmDialog()
    fun setLeagueName(name: String?)
    fun setAdminFlag(flag: Boolean)
    fun setBonusMoneyState(isBonus: Boolean)
    fun setBonusAchievementsVisible(isOri: Boolean)
    fun setPublicState(isPublic: Boolean)
}
