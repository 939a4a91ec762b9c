/*
 * Holds static level settings: a public start level and a private maximum.
 */
package MyGame;

public final class Settings
{
	private static int maxLevel = 5;

	public static int startLevel = 3;
}
