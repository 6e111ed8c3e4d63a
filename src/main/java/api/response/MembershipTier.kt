package api.response

/**
 * Definition for membership tier type
 */
enum class MembershipTier (val level: Int) {
    /**
     * Levels run from 1, so each level equals its ordinal plus one.
     */
    AMATEUR(1),
    PRO(2),
    MEMBER(3);
}
