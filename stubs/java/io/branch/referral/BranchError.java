// Stand-in for Branch's BranchError (the Branch link SDK is not served by Maven Central): the error a
// Branch call reports, with its message.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
