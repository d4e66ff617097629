/*
 * Robolectric test that fakes an installed WebView package, builds MainActivity through its
 * lifecycle, and checks which URL its bridge's WebView loaded last.
 */
package com.cydator.catsupermarketbakery;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void loadsWebApp() {
    // A device has a WebView, which Capacitor reads at start.
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    webView.versionName = "120";
    // Must run before buildActivity, so the shadow has a package to report during startup.
    ShadowWebView.setCurrentWebViewPackage(webView);
    // setup() drives create, start and resume, so the bridge exists before it is read.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals("https://localhost", Shadows.shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
  }
}
