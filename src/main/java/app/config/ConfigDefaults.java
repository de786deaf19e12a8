/*
 * Holds two shared constants: ConfigFactory.DEFAULT and a PlatformFontEngine built with 10.
 */
package app.config;

import font.platform.PlatformFontEngine;

public interface ConfigDefaults {

  ConfigFactory Companion = ConfigFactory.DEFAULT;

  PlatformFontEngine DEFAULT_SIZE = new PlatformFontEngine(10);
}
