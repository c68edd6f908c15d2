/*
 * Marks a Provider subtype as scoped, adding no methods of its own.
 */
package inject.scope;

import inject.Provider;

public interface ScopedProvider extends Provider {
}
