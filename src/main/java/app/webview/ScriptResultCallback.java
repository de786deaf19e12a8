/*
 * WebView script callback that casts the value it receives to String and does nothing more. A
 * non-String value makes the cast throw ClassCastException.
 */
package app.webview;

import android.webkit.ValueCallback;

import org.readium.r2.navigator.R2BasicWebView;

public final class ScriptResultCallback implements ValueCallback {
  @Override
  public final void onReceiveValue(final Object obj) {
    int i = R2BasicWebView.f;
    String result = (String) obj;
    return;
  }
}
