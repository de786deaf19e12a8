/*
 * Implements NoteWriter on top of a Database. It builds insert and update adapters that hold this
 * object, and a synchronized lazy value from DependencyProvider over the same database, which
 * getConverters returns.
 */
package app.database2;

import app.callbacks.DependencyProvider;
import app.callbacks.MultiEntityInsertAdapter;
import app.callbacks.RepositoryCompanion;
import app.callbacks.StateUpdateAdapter;
import app.reader.ui.Database;

public final class ServiceLocator implements NoteWriter {
   public final Database database;
   public final MultiEntityInsertAdapter insertAdapter;
   public final StateUpdateAdapter updateAdapter;
   public final kotlin.Lazy<Object> lazyDependency;
   public static final RepositoryCompanion Companion = new RepositoryCompanion();

   public ServiceLocator(Database database) {
      // SYNCHRONIZED mode runs the DependencyProvider at most once, even when several threads read
      // the value for the first time together.
      this.lazyDependency = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(database, 6));
      this.database = database;
      this.insertAdapter = new MultiEntityInsertAdapter(this, 6);
      this.updateAdapter = new StateUpdateAdapter(this, 5);
   }

   /** The lazily made JSON converters, as the queries and adapters read them. */
   public final kotlin.Lazy<Object> getConverters() {
      return lazyDependency;
   }
}
