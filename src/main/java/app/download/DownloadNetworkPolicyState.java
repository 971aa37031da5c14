/*
 * Holds four boolean flags as an immutable value with field-wise equality, a matching hash and a
 * readable toString. The static copy builds a new instance that keeps the metered flag and
 * replaces the other three. Two getters expose two of the flags alongside the public final fields.
 */
package app.download;


public final class DownloadNetworkPolicyState {
    public final boolean isMetered;
    public final boolean pausedForMeteredNetwork;
    public final boolean userAllowedMetered;
    public final boolean userKeptPausedOnMetered;

    public DownloadNetworkPolicyState(boolean isMetered, boolean pausedForMeteredNetwork, boolean userAllowedMetered, boolean userKeptPausedOnMetered) {
        this.isMetered = isMetered;
        this.pausedForMeteredNetwork = pausedForMeteredNetwork;
        this.userAllowedMetered = userAllowedMetered;
        this.userKeptPausedOnMetered = userKeptPausedOnMetered;
    }

    // Copies the state, keeping only isMetered from the original.
    public static DownloadNetworkPolicyState copy(DownloadNetworkPolicyState downloadNetworkPolicyState, boolean pausedForMeteredNetwork, boolean userAllowedMetered, boolean userKeptPausedOnMetered) {
        boolean isMetered = downloadNetworkPolicyState.isMetered;
        return new DownloadNetworkPolicyState(isMetered, pausedForMeteredNetwork, userAllowedMetered, userKeptPausedOnMetered);
    }

    public final boolean getPausedForMeteredNetwork() {
        return this.pausedForMeteredNetwork;
    }

    public final boolean getUserKeptPausedOnMetered() {
        return this.userKeptPausedOnMetered;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadNetworkPolicyState)) {
            return false;
        }
        DownloadNetworkPolicyState downloadNetworkPolicyState = (DownloadNetworkPolicyState) other;
        // States are equal only when all four flags match, which keeps equals consistent with
        // hashCode.
        return this.isMetered == downloadNetworkPolicyState.isMetered && this.pausedForMeteredNetwork == downloadNetworkPolicyState.pausedForMeteredNetwork && this.userAllowedMetered == downloadNetworkPolicyState.userAllowedMetered && this.userKeptPausedOnMetered == downloadNetworkPolicyState.userKeptPausedOnMetered;
    }

    @Override
    public final int hashCode() {
        // Equals ((isMetered*31 + pausedForMeteredNetwork)*31 + userAllowedMetered)*31 +
        // userKeptPausedOnMetered, taken over Boolean.hashCode values (1231 for true, 1237 for
        // false). For example, all flags false gives 38079808.
        return Boolean.hashCode(this.userKeptPausedOnMetered) + (((Boolean.hashCode(this.isMetered) * 31 + Boolean.hashCode(this.pausedForMeteredNetwork)) * 31) + Boolean.hashCode(this.userAllowedMetered)) * 31;
    }

    @Override
    public final String toString() {
        return "DownloadNetworkPolicyState(isMetered=" + this.isMetered + ", pausedForMeteredNetwork=" + this.pausedForMeteredNetwork + ", userAllowedMetered=" + this.userAllowedMetered + ", userKeptPausedOnMetered=" + this.userKeptPausedOnMetered + ")";
    }
}
