package inject.scope;

import inject.Provider;

/**
 * Memoizes the value provided by the wrapped {@link Provider}, so that the same instance is
 * returned on every call.
 */
public final class DoubleCheck implements Provider {
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider provider;
  private volatile Object value = UNINITIALIZED;

  private DoubleCheck(Provider provider) {
    this.provider = provider;
  }

  /**
   * Returns a {@link Provider} that caches the value from the given delegate provider.
   */
  public static Provider of(Provider delegate) {
    Preconditions.checkNotNull(delegate);
    // Wrapping an existing DoubleCheck returns it unchanged, so values are never cached twice.
    return delegate instanceof DoubleCheck ? delegate : new DoubleCheck(delegate);
  }

  private static Object checkSameResult(Object s, Object v) {
    if (s == UNINITIALIZED || s == v) {
      return v;
    }
    throw new IllegalStateException(
        "Scoped provider was invoked recursively returning "
            + "different results: "
            + s
            + " & "
            + v
            + ". This is likely due to a circular dependency.");
  }

  @Override
  public Object get() {
    // The volatile field is read once. Once it is set, calls return without taking the lock.
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // The lock is reentrant. If provider.get() called back into get() and set a value, the
          // outer result must be that same instance, or this throws.
          value = checkSameResult(value, result);

          // The provider is not needed any more, so release it.
          provider = null;
        }
      }
    }
    return result;

  }
}
