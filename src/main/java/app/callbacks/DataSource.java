package app.callbacks;

import app.ui3.AppUtils;

public final class DataSource implements FavoriteRepository {
	public static final DataSourceCompanion Companion = new DataSourceCompanion();
	public final vj.t_2 jsonConverters;
	public final k8.z_2 database;
	public final MultiEntityInsertAdapter insertAdapter;

	public DataSource(k8.z_2 database) {
		// Converters are obtained through a lazy holder and read with getValue.
		this.jsonConverters = AppUtils.createUnsafeLazy(new DependencyProvider(database, 0));
		this.database = database;
		// Created last, so jsonConverters and database are already set when the adapter receives
		// this.
		this.insertAdapter = new MultiEntityInsertAdapter(this, 0);
	}
}
