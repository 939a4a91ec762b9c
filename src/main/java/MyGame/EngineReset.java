package MyGame;

public final class EngineReset
{
	MenuCanvas engine;
	public EngineReset(MenuCanvas nEngine)
	{
		engine = nEngine;
	}

	/**
	 * Returns the menu to screen state 0.
	 */
	public final void resetState()
	{
		MenuCanvas.screenState = 0;
	}
}
