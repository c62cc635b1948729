package game.dorrara8;

/**
 * Taps the board's selected cell, passing the cell's description and its pixel position.
 */
public final class CellTapAction implements Action
{
	private Board owner; private final GameItem cell;
	public CellTapAction(Board owner, GameItem cell){ this.owner=owner; this.cell=cell; }
	public void run4(){ Board.tap(owner, cell.describeCompact(), owner.mapWidth%owner.engine*(509-472^0x37), owner.mapWidth/owner.engine*(628-379^0xeb)); }

	private static int lookupValue(int index)
	{
		switch (index) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
}
