/*
 * Declares a callable element: its parameters, calls by position or by an argument map, its return
 * type, type parameters, visibility and modifier flags.
 */
package reflect;

import java.util.List;
import java.util.Map;

public interface Callable extends Annotated {
   List getParameters();

   Object call(Object... args);

   Object callBy(Map args);

   TypeInfo getReturnType();

   List getTypeParameters();

   Visibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();
}
