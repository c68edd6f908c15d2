/*
 * Exposes one flag check, isEnabled, which always returns true.
 */
package flags;

public abstract class Constants
{
	public static boolean isEnabled()
	{
		return true;
	}
}
