package com.telnetro.readingsystem.base

import android.webkit.WebChromeClient

/**
 * The web chrome client of the reading system's web view. Subclass it and pass it to
 * [TelnetroReadingSystemView.setWebChromeClient] to handle the web view's chrome events.
 */
public open class TelnetroWebChromeClient : WebChromeClient()
