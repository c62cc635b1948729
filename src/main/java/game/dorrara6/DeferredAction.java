/*
 * Holds a screen, an item record and a position. When run2 is called, it passes the record's code
 * and that position to one of the screen's two handlers.
 */
package game.dorrara6;

public final class DeferredAction implements Action
{
	private GameScreen3 owner;
	private final int posX;
	private final int posY;
	private final ItemRecord actionRef;

	public final void run2()
	{
		// viewMode is read when run2 runs, not at construction. Values 0 and 2 pick handlePrimary,
		// and any other value picks handleSecondary.
		if (GameScreen3.viewMode == 0 || GameScreen3.viewMode == 2)
			this.owner.handlePrimary(actionRef.code, posX, posY);
		else
			this.owner.handleSecondary(actionRef.code, posX, posY);
	}

	private static int pickConstantD(int selector)
	{
		switch (selector) {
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

	public DeferredAction(GameScreen3 gameScreen3, ItemRecord objectProcessor, int posX, int posY)
	{
		this.owner = gameScreen3;
		this.actionRef = objectProcessor;
		this.posX = posX;
		this.posY = posY;
	}
}
