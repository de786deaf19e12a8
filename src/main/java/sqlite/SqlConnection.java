/*
 * A closable connection that reports whether it is ready and prepares SQL text into an
 * SqlStatement.
 */
package sqlite;

public interface SqlConnection extends AutoCloseable {

  boolean isReady();

  SqlStatement prepare(String sql);
}
