/*
 * Adds chronology lookup and millisecond conversion to the JavaTyped contract.
 */
package type.adapter;

import app.ui3.DownloadScreens;

public interface TypeConverter extends JavaTyped {
    DownloadScreens defaultInstance(String value);
    long currentTime(String value);
}
