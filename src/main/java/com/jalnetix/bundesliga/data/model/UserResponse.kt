/*
 * Wraps a nullable User, so callers must handle its absence.
 */
package com.jalnetix.bundesliga.data.model

data class UserResponse(
    val user: User?
) : BaseModel()
