package nj;

/** Dagger's provider type, under the name the generated graph uses. */
public interface c_2<T> extends dagger.internal.Provider<T> {
}
