/*
 * Fetches the text of a content location, or text of a given length after or before it, which may
 * be null.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult

public interface ContentLocationContentResolver {

    public suspend fun fetchTextContent(): TelnetroResult<String>

    public suspend fun fetchTextContentAfter(textLength: Int): TelnetroResult<String?>

    public suspend fun fetchTextContentBefore(textLength: Int): TelnetroResult<String?>
}
