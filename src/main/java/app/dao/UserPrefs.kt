package app.dao

/** The reading-session DAO, as the database module provides it. */
interface UserPrefs
