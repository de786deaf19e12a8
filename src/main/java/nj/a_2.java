package nj;

import dagger.internal.DelegateFactory;

/** A provider whose delegate is set after creation, for cycles in the graph; hands on to Dagger's DelegateFactory. */
public final class a_2<T> implements c_2<T> {
  private final DelegateFactory<T> factory = new DelegateFactory<>();

  @Override
  public T get() {
    return factory.get();
  }

  @SuppressWarnings("unchecked")
  public static <T> void a(c_2<T> delegateFactory, c_2<T> delegate) {
    ((a_2<T>) delegateFactory).factory.setDelegatedProvider((dagger.internal.Provider<T>) delegate);
  }
}
