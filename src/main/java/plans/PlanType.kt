package plans

/** The plan the user is on: none (amateur), or member/pro billed monthly or yearly. */
enum class PlanType {
    AMATEUR,
    MEMBER_MONTHLY,
    MEMBER_YEARLY,
    PRO_MONTHLY,
    PRO_YEARLY
}
