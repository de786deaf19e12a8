package app.resources;

/**
 * The object that ModuleHolder.module holds; the first commit reads only its one instance.
 */
public final class Module {
  public static final Module INSTANCE = new Module();

  private Module() {
  }
}
