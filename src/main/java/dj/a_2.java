package dj;

/** Dagger's Lazy, under the name the generated graph uses. */
public interface a_2<T> extends dagger.Lazy<T> {
}
