/*
 * Reads and writes file-state records in the database, passing each operation with its
 * continuation to c0_2.V so that callers can suspend until it completes. The JSON converters are
 * built on first use, not in the constructor, so the first caller of getDatabase pays the cost of
 * building them.
 */
package app.callbacks;

import app.converters.JsonConverters;


import app.database.FileStateEntity;

import app.reader.ui.c0_2;

import data.types.j0_2;

public final class DownloadRepository implements FileStateReconciler {
	public static final RepositoryCompanion Companion = new RepositoryCompanion();
	public final kotlin.Lazy<Object> jsonConverters;
	public final app.reader.ui.Database database;
	public final MultiEntityInsertAdapter insertAdapter;
	public final StateUpdateAdapter stateUpdateAdapter;

	public DownloadRepository(app.reader.ui.Database database) {
		// SYNCHRONIZED mode builds the converters only once, even when several threads read them
		// for the first time at the same moment.
		this.jsonConverters = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(database, 2));
		this.database = database;
		this.insertAdapter = new MultiEntityInsertAdapter(this, 2);
		this.stateUpdateAdapter = new StateUpdateAdapter(this, 1);
	}

	public final JsonConverters getDatabase() {
		return (JsonConverters) this.jsonConverters.getValue();
	}

	// read-only query outside a transaction
	public final Object findByKey(String str, bk.c_2 continuation) {
		FileStateByHashQuery fileStateByHashQuery = new FileStateByHashQuery(str, this, 1);
		return c0_2.V(this.database, true, false, fileStateByHashQuery, continuation);
	}

	// write inside a transaction
	public final Object setStatus(FileStateEntity fileStateEntity, bk.c_2 continuation) {
		DaoCallback daoCallback = new DaoCallback(this, fileStateEntity, 1);
		Object result = c0_2.V(this.database, false, true, daoCallback, continuation);
		// When the call suspends, the COROUTINE_SUSPENDED marker is passed back to the caller.
		// Otherwise the write's own result is dropped and j0_2.INSTANCE is returned.
		return result == ak.a_2.COROUTINE_SUSPENDED ? result : j0_2.INSTANCE;
	}
}
