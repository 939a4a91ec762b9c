/*
 * Keeps a menu reference and resets the static menu screen state to zero.
 */
package MyGame;

public final class EngineReset
{
	MenuCanvas menu;
	public EngineReset(MenuCanvas menu)
	{
		this.menu = menu;
	}

	public final void resetState()
	{
		MenuCanvas.screenState = 0;
	}
}
