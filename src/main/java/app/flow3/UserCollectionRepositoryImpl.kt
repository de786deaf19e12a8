package app.flow3

import dao.UserCollectionDao
import usercollection.ReaderSettings

/**
 * Declares no members, so it compiles only while ReaderSettings has nothing abstract left
 * unimplemented.
 */
internal class UserCollectionRepositoryImpl(
    private val userCollectionDao: UserCollectionDao,
) : ReaderSettings {

}
