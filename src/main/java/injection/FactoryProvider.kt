package injection

/** Provides the factory of one worker class, as the worker factory's map holds it. */
typealias FactoryProvider = javax.inject.Provider<*>
