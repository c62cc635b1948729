/*
 * A plain holder for one level: the player sprite, untyped Vectors of items, enemies and events,
 * the level size and its number.
 */
package game.dorrara2;

import java.util.Vector;

public final class LevelData {
   public Sprite player;
   /**
    * There is no constructor, so these Vectors stay null until assigned.
    */
   public Vector items;
   public Vector enemies;
   public Vector events;
   public int width;
   public int height;
   public int level;

	// Maps 1..5 to itself and anything else to 0.
	private static int stepConstantK(int v) {
		switch (v) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 0;
		}
	}
}
