/*
 * Adds a permission code to the user's list; a null list stays null.
 */
package app.util

import api.response.UserV4

fun addPermission(me: UserV4, userPermission : Int){
    val perms = me.perms
    perms?.add(userPermission)
    me.perms = perms
}
