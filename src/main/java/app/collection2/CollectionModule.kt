/*
 * Dagger module that binds ReaderSettings to a UserCollectionRepositoryImpl wrapping the injected
 * CollectionRepository, shared as one instance per singleton component.
 */
package app.collection2

import app.collection3.CollectionRepository
import app.flow3.UserCollectionRepositoryImpl
import app.collections.ReaderSettings
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object CollectionModule {

    @Provides
    @Singleton
    fun provideLocalRepository(
        userCollectionDao: CollectionRepository,
    ): ReaderSettings {

        return UserCollectionRepositoryImpl(userCollectionDao)
    }
}
