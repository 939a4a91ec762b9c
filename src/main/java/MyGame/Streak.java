package MyGame;

/**
 * One diagonal streak of the starfield, reused by resetting age.
 */
public final class Streak
{
	/** sizeTable - width and height pairs **/
	private byte[] sizeTable = {6, 6, 8, 8, 12, 12};
	/** speedTable - values are the x and y steps each tick **/
	private int[] speedTable = {4, 6, 8};
	/** colorTable - white and grey **/
	private int[] colorTable = {0xFFFFFF, 0xA1A4A4};
	/**
	 * Streak positions
	 */
	int x, y,
	/**
	 * Streak color
	 */
	color,
	/**
	 * Streak width
	 */
	width,
	/**
	 * Streak height
	 */
	height,
	/**
	 * Streak speed
	 */
	speed,
	/**
	 * -1 marks a free slot, 0 an active streak
	 */
	age;

	/**
	 * Scratch value for the random picks
	 */
	private static int randIndex;

	public final void spawn(int i, int j)
	{
		try {
			x = i;
			y = j;
			// Size index is 0 to 2, picking a width and height pair such as 8 and 8.
			randIndex = Math.abs(StreakCanvas.nextRandom())%(sizeTable.length/2);
			width = sizeTable[2*(randIndex)];
			height = sizeTable[2*(randIndex)+1];
			randIndex = Math.abs(StreakCanvas.nextRandom())%speedTable.length;
			speed = speedTable[randIndex];
			randIndex = Math.abs(StreakCanvas.nextRandom())%colorTable.length;
			color = colorTable[randIndex];
			// Age 0 marks the slot as in use; a failure above leaves it as it was.
			age = 0;
		} 
		catch (Exception e) {
		}
	}
}
