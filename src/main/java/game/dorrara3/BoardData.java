/*
 * Holds a board's shared state in public fields: slot, unit and queue Vectors, an owning
 * MovingSprite, scroll offsets and a column count.
 */
package game.dorrara3;

import java.util.Vector;

public final class BoardData {
	public Vector slots;
	public Vector units;
	public Vector queue;
	public MovingSprite owner;
	public int scrollX;
	public int scrollY;
	public int columns;
	
	/**
	 * Returns the index itself for 1 through 5, and 0 for any other value.
	 */
	private static int selectConstant(int constantIndex)
	{
	     switch (constantIndex)
	     {
	          case 1: return 1;
	          case 2: return 2;
	          case 3: return 3;
	          case 4: return 4;
	          case 5: return 5;
	          default: return 0;
	     }
	}

}
