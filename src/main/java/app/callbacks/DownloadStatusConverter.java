/*
 * Maps download statuses to and from the upper-case names stored in the database, and lazily
 * builds the JSON converters its queries use. statusToString switches on the enum ordinal and
 * parseStatus on the exact text, so both tables must change together when a status is added.
 */
package app.callbacks;

import app.converters.JsonConverters;

import app.errors.IllegalStateError;


import download.DownloadStatus;

public final class DownloadStatusConverter extends HistoryRepository {
	public static final RepositoryCompanion Companion = new RepositoryCompanion();
	public final kotlin.Lazy<Object> jsonConverters;
	public final app.reader.ui.Database database;
	public final MultiEntityInsertAdapter insertAdapter;
	public final StateUpdateAdapter stateUpdateAdapter;

	public DownloadStatusConverter(app.reader.ui.Database database) {
		this.jsonConverters = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(database, 1));
		this.database = database;
		this.insertAdapter = new MultiEntityInsertAdapter(this, 1);
		this.stateUpdateAdapter = new StateUpdateAdapter(this, 0);
	}

	public static final String statusToString(DownloadStatusConverter statusConverter, DownloadStatus downloadStatus) {
		// Ordinals 0 to 7 are taken in declaration order; for example, ordinal 3 gives
		// "DOWNLOADED". Reordering the enum constants would change which name gets written.
		switch (downloadStatus.ordinal()) {
			case 0:
				return "NONE";
			case 1:
				return "QUEUED";
			case 2:
				return "DOWNLOADING";
			case 3:
				return "DOWNLOADED";
			case 4:
				return "FAILED";
			case 5:
				return "REMOVING";
			case 6:
				return "PAUSED";
			case 7:
				return "CANCELLED";
			default:
				// Any ordinal past 7 has no stored name and fails here.
				throw new IllegalStateError(0);
		}
	}

	/**
	 * Matching is exact and case-sensitive. A null value makes the string switch throw
	 * NullPointerException, and unknown text such as "queued" falls through to the
	 * IllegalArgumentException.
	 */
	public static DownloadStatus parseStatus(String val) {
		switch (val) {
			case "QUEUED":
				return DownloadStatus.QUEUED;
			case "DOWNLOADING":
				return DownloadStatus.DOWNLOADING;
			case "DOWNLOADED":
				return DownloadStatus.DOWNLOADED;
			case "FAILED":
				return DownloadStatus.FAILED;
			case "REMOVING":
				return DownloadStatus.REMOVING;
			case "PAUSED":
				return DownloadStatus.PAUSED;
			case "CANCELLED":
				return DownloadStatus.CANCELLED;
			case "NONE":
				return DownloadStatus.NONE;
		}
		throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + val);
	}

	public final JsonConverters getDatabase() {
		return (JsonConverters) this.jsonConverters.getValue();
	}
}
