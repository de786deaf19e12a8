/*
 * Opens a connection for a path and reports whether it is connected.
 */
package sqlite;

public interface SqlDatabase {
  SqlConnection openConnection(String path);

  boolean isConnected();
}
