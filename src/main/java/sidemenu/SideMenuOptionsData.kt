/*
 * Holds one side-menu entry: icon resource, label and optional link.
 */
package sidemenu

data class SideMenuOptionsData(val imageIconId: Int, val name: String, val urlLink: String?)
