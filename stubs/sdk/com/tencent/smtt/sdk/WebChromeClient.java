// Stand-in for the Tencent X5/TBS SDK (com.tencent.smtt.sdk.WebChromeClient). The app only sets a
// plain one; the stand-in WebView then uses a plain system WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {
}
