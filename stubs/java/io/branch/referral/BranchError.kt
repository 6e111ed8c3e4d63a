// Stand-in for the Branch SDK's error type (see Branch.kt): a message and a code.
package io.branch.referral

class BranchError(val message: String, val errorCode: Int)
