/*
 * Read-only view of one reading entry: progress as a float, title, text, last-read Instant, plus a
 * HighlightColor and a SimpleLocatorData.
 */
package app.reader6;

import app.compose.lambda.HighlightColor;
import app.locator.SimpleLocatorData;

import java.time.Instant;

public interface ReadingState {
    float getProgress();

    HighlightColor getLocator();

    String getTitle();

    SimpleLocatorData getBookmarkColor();

    Instant getLastRead();

    String getText();
}
