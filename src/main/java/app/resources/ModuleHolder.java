/*
 * Singleton holder that exposes Module.INSTANCE as a static field.
 */
package app.resources;

public final class ModuleHolder {
  public static final ModuleHolder INSTANCE = new ModuleHolder();

  public static final Module module = Module.INSTANCE;
}
