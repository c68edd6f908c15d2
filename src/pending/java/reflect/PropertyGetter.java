package reflect;

import function.Function0;

/**
 * A callable kind whose get takes no receiver, also usable as a Function0.
 */
public interface PropertyGetter extends Kind, Function0 {
   Object get();
}
