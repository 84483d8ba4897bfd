/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.framework.CustomPlatform).
 * Does: the base type of an app-defined platform, so callers can tell one apart.
 * Doesn't: the stand-in ShareSDK registers no custom platform.
 */
package cn.sharesdk.framework;

public abstract class CustomPlatform extends Platform {
}
