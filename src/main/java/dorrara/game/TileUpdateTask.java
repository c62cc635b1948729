/*
 * Action that places tile number index at a grid cell of a GameState3. It turns the cell number
 * into pixel coordinates, using map.engine as the row width and 18 pixels per tile.
 */
package dorrara.game;

public final class TileUpdateTask implements Action {
	private GameState3 map;
	private final int index;
	private final int cell;

	public TileUpdateTask(GameState3 map, int index, int cell) {
		this.map = map;
		this.index = index;
		this.cell = cell;
	}

	public final void perform() {
		// With map.engine set to 10, cell 23 is placed at x = 3*18 = 54 and y = 2*18 = 36.
		GameState3.placeTile(map, GameState3.getTile(index), cell % map.engine * 18,
				cell / map.engine * 18);
	}
	private static int keyPart(int n) {
		switch (n) {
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
		}
		return 0;
	}
}
