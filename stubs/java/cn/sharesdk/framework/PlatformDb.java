/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.framework.PlatformDb).
 * Does: holds the id of the account signed in on one platform, in memory.
 * Doesn't: store tokens or keep the account across app runs.
 */
package cn.sharesdk.framework;

public class PlatformDb {
	String userId;

	/** The signed-in account's id, or null. */
	public String getUserId() {
		return userId;
	}
}
