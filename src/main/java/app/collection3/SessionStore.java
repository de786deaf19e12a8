/*
 * Loads single collection rows from a Room database and holds the pieces its write adapters share.
 * The constructor stores the database, sets up lazily built converters, and creates the insert and
 * update adapters, passing this store to each. getEntryById prepares a query, binds the id,
 * resolves the needed column indexes and reads at most one row. The row's createdAt millis go
 * through the converters into an Instant before the entity is built. The getters expose these
 * fields to the adapters and the write blocks.
 */
package app.collection3;

import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteStatement;
import app.callbacks.DependencyProvider;
import app.callbacks.MultiEntityInsertAdapter;
import app.callbacks.RepositoryCompanion;
import app.callbacks.StateUpdateAdapter;
import app.reader.ui.Database;
import app.converters.JsonConverters;
import java.time.Instant;
import kotlin.coroutines.Continuation;

public final class SessionStore implements CollectionRepository {
  public static final RepositoryCompanion Companion;
  public final kotlin.Lazy<Object> lazyState;
  public final StateUpdateAdapter onDismiss;
  public final Database source;
  public final MultiEntityInsertAdapter onUpdate;

  static {
    Companion = new RepositoryCompanion();
  }

  public SessionStore(Database database) {
    // SYNCHRONIZED makes the provider run at most once, even when several threads read lazyState
    // first at the same time. The converters are only built when a row is first read or an adapter
    // asks for them.
    this.lazyState = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(database, 8));
    // The database is assigned before this store is handed to the adapters below, so any getDb
    // call made while they are built already sees it.
    this.source = database;
    this.onUpdate = new MultiEntityInsertAdapter(this, 8);
    this.onDismiss = new StateUpdateAdapter(this, 6);
  }

  /** Reads the collection with the given id, or null when there is none. */
  @Override
  public final Object getEntryById(String id, Continuation<? super UserCollectionEntity> continuation) {
    return SQLiteConnectionUtil.performSuspending((RoomDatabase) (Object) source, true, false, connection -> {
      SQLiteStatement statement = connection.prepare("SELECT * FROM collections WHERE id = ?");
      try {
        statement.bindText(1, id);
        // getColumnIndexOrThrow throws when the result lacks a column of that name, and it does so
        // before any row is stepped.
        int idIndex = SQLiteConnectionUtil.getColumnIndexOrThrow(statement, "id");
        int nameIndex = SQLiteConnectionUtil.getColumnIndexOrThrow(statement, "name");
        int iconIdIndex = SQLiteConnectionUtil.getColumnIndexOrThrow(statement, "iconId");
        int createdAtIndex = SQLiteConnectionUtil.getColumnIndexOrThrow(statement, "createdAt");
        // Only the first matching row is read, and an empty result gives null.
        if (!statement.step()) {
          return null;
        }
        // A SQL NULL stays null rather than becoming 0, so the converter can tell that the value
        // is absent.
        Long createdAtMillis = statement.isNull(createdAtIndex) ? null : statement.getLong(createdAtIndex);
        Instant createdAt = ((JsonConverters) lazyState.getValue()).millisToInstant(createdAtMillis);
        if (createdAt == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
        }
        // iconId is read as a long and narrowed to int, so values outside the int range wrap.
        return new UserCollectionEntity(statement.getString(idIndex), statement.getString(nameIndex), (int) statement.getLong(iconIdIndex), createdAt);
      } finally {
        // Runs on every exit path: the row return, the null return and any exception.
        statement.close();
      }
    }, continuation);
  }

  /** The database, as the DAO's write blocks read it. */
  public final Database getDb() {
    return source;
  }

  /** The lazily made JSON converters, as the adapters read them. */
  public final kotlin.Lazy<Object> getConverters() {
    return lazyState;
  }

  /** The insert adapter of the collections table. */
  public final MultiEntityInsertAdapter getWriter() {
    return onUpdate;
  }

  /** The update adapter of the collections table. */
  public final StateUpdateAdapter getUpdater() {
    return onDismiss;
  }

}
