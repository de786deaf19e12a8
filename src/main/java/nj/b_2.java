package nj;

import dagger.internal.DoubleCheck;

/** A provider that creates its value once and keeps it; hands on to Dagger's DoubleCheck. */
public final class b_2<T> implements c_2<T>, dj.a_2<T> {
  private final dagger.Lazy<T> lazy;

  public b_2(c_2<T> provider) {
    this.lazy = DoubleCheck.lazy((dagger.internal.Provider<T>) provider);
  }

  @Override
  public T get() {
    return lazy.get();
  }

  /** Wraps the provider so that its value is made once, unless it is already so wrapped. */
  public static <T> c_2<T> a(c_2<T> provider) {
    return provider instanceof b_2 ? provider : new b_2<>(provider);
  }
}
