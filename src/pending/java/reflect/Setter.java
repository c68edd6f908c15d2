package reflect;

import function.Function2;

/**
 * A callable kind that sets a value on a target and exposes an accessor function.
 */
public interface Setter extends Kind, Function2 {
   Object set(Object target, Object value);

   Setter.Accessor getAccessor();

   public interface Accessor extends Function, Function2 {
   }
}
