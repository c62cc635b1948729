/*
 * Data holder for a grid: selected sprite, scroll offsets, column count and three Vectors. It has
 * no behavior.
 */
package dorrara;

import java.util.Vector;

public final class GridState {
	public SpriteObject selected;
	public int scrollY;
	public Vector cells;
	public int columns;
	public Vector queue;
	public Vector rows;
	public int scrollX;
}
