package app.collection3;

import app.callbacks.DependencyProvider;
import app.callbacks.MultiEntityInsertAdapter;
import app.callbacks.StateUpdateAdapter;
import app.reader.ui.Database;
import app.ui3.AppUtils;
import data.types.t_2;

public final class SessionStore implements CollectionRepository {
  public static final SessionStoreCompanion Companion;
  public final t_2 lazyState;
  public final StateUpdateAdapter onDismiss;
  public final Database source;
  public final MultiEntityInsertAdapter onUpdate;

  static {
    // Created once, when the class is first initialized.
    Companion = new SessionStoreCompanion();
  }

  /**
   * All fields are final and set here, so the store stays tied to the one Database it was built
   * with.
   */
  public SessionStore(Database database) {
    this.lazyState = AppUtils.createUnsafeLazy(new DependencyProvider(database, 8));
    this.source = database;
    this.onUpdate = new MultiEntityInsertAdapter(this, 8);
    this.onDismiss = new StateUpdateAdapter(this, 6);
  }

}
