package nj;

import dagger.internal.SingleCheck;

/** A provider that keeps the first value made; hands on to Dagger's SingleCheck. */
public final class d_2<T> implements c_2<T> {
  private final dagger.internal.Provider<T> delegate;

  private d_2(dagger.internal.Provider<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public T get() {
    return delegate.get();
  }

  public static <T> c_2<T> a(c_2<T> provider) {
    if (provider instanceof d_2 || provider instanceof b_2) {
      return provider;
    }
    return new d_2<>(SingleCheck.provider((dagger.internal.Provider<T>) provider));
  }
}
