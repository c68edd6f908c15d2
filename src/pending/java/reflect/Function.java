package reflect;

import core.Identifiable;

/**
 * A callable, identifiable function exposing five modifier flags, from infix through external.
 */
public interface Function extends Callable, Identifiable {
   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   boolean isSuspend();

   boolean isExternal();
}
