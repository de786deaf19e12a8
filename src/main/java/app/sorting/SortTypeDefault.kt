package app.sorting

import app.download3.SortType

/** The order the library starts in before the stored choice is read: newest added first. */
val SortTypeDefault: SortType = SortType.RecentAdded
