/*
 * Membership tiers numbered 1–3, in declaration order from AMATEUR to MEMBER.
 */
package app.enums

enum class MembershipTier(val type: Int) {
    AMATEUR(1),
    PRO(2),
    MEMBER(3);
}
