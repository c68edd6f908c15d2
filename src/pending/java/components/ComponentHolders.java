/*
 * Resolves a Hilt component of the requested type from a holder. A GeneratedComponent is cast
 * directly, a GeneratedComponentManager is unwrapped recursively through generatedComponent, and
 * anything else raises IllegalStateException naming the holder's class.
 */
package components;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentHolders
{
	public static Object castToComponent(Object holder, Class type)
	{
		if (holder instanceof GeneratedComponent)
		{
			// Class.cast throws ClassCastException when the component is not of the requested
			// type.
			return type.cast(holder);
		}
		// Managers are unwrapped until a generated component is reached.
		if (holder instanceof GeneratedComponentManager)
		{
			Object base = ((GeneratedComponentManager) holder).generatedComponent();
			return castToComponent(base, type);
		}
		throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", holder.getClass(), GeneratedComponent.class, GeneratedComponentManager.class));
	}
}
