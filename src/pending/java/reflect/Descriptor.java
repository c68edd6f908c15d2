/*
 * A named, annotated element with a name, a display name and a value test.
 */
package reflect;

public interface Descriptor extends Named, Annotated {
   String getName();

   String getDisplayName();

   boolean matches(Object value);
}
