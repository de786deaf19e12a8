/*
 * A closable prepared statement that binds parameters, steps through rows and reads typed column
 * values.
 */
package sqlite;

public interface SqlStatement extends AutoCloseable {
  default boolean getBoolean(){
    // Reads column 0 as a long, so any nonzero value gives true.
    return getLong(0) != 0;
  };

  String getString(int col);

  void bindLong(int col, long value);

  void bindBlob(int col, byte[] value);

  /**
   * Unlike the other bind methods, this one takes the value first and the column second.
   */
  void bindDouble(double value, int col);

  void bindNull(int col);

  boolean step();

  byte[] getBlob(int col);

  int getColumnCount();

  String getColumnName(int col);

  double getDouble(int col);

  long getLong(int col);

  boolean isNull(int col);

  void reset();

  void bindText(int sequence, String value);
}
