package app.callbacks;


public final class DataSource implements FavoriteRepository {
	public static final RepositoryCompanion Companion = new RepositoryCompanion();
	public final kotlin.Lazy<Object> jsonConverters;
	public final app.reader.ui.Database database;
	public final MultiEntityInsertAdapter insertAdapter;

	public DataSource(app.reader.ui.Database database) {
		// Converters are obtained through a lazy holder and read with getValue.
		this.jsonConverters = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(database, 0));
		this.database = database;
		// Created last, so jsonConverters and database are already set when the adapter receives
		// this.
		this.insertAdapter = new MultiEntityInsertAdapter(this, 0);
	}

	/** The lazily made JSON converters, as the queries and adapters read them. */
	public final kotlin.Lazy<Object> getConverters() {
		return jsonConverters;
	}

	/** The lazily made JSON converters, as the book-state lookup reads them. */
	public final kotlin.Lazy<Object> getConverter() {
		return jsonConverters;
	}
}
