/*
 * A callable kind that reads a value from a given receiver and exposes an accessor.
 */
package reflect;

import function.Function1;

public interface Getter extends Kind, Function1 {
   Object get(Object receiver);

   Getter.Accessor getAccessor();

   public interface Accessor extends Function, Function1 {
   }
}
