package app.dao

/** The bookmark DAO, as the database module provides it. */
interface UserSettings
