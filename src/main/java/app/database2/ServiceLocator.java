package app.database2;

import app.callbacks.DependencyProvider;
import app.callbacks.MultiEntityInsertAdapter;
import app.callbacks.StateUpdateAdapter;
import app.reader.ui.Database;
import app.ui3.AppUtils;
import data.types.Lazy2;

/**
 * NoteWriter backed by a Database. Its adapters receive this while the constructor is still
 * running.
 */
public final class ServiceLocator implements NoteWriter {
   public final Database database;
   public final MultiEntityInsertAdapter insertAdapter;
   public final StateUpdateAdapter updateAdapter;
   public final Lazy2 lazyDependency;
   public static final ServiceLocatorCompanion Companion = new ServiceLocatorCompanion();

   public ServiceLocator(Database database) {
      this.lazyDependency = AppUtils.createUnsafeLazy(new DependencyProvider(database, 6));
      this.database = database;
      // The adapters get this, so they are created after database is assigned and will see it set
      // if they read it.
      this.insertAdapter = new MultiEntityInsertAdapter(this, 6);
      this.updateAdapter = new StateUpdateAdapter(this, 5);
   }
}
