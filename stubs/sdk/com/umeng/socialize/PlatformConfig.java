// Stand-in for the Umeng share SDK (com.umeng.socialize.PlatformConfig). The stand-in shares
// nowhere, so the platform keys are not used.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
