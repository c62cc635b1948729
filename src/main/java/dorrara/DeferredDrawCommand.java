/*
 * Each run either sends the item once or draws it. The first run marks the item sent and sends its
 * id with the local player id. Later runs draw item.describe(false) at x = (posY % mapWidth) * 18
 * - keyState. For example, posY 7, mapWidth 5 and keyState 3 give 2 * 18 - 3 = 33.
 */
package dorrara;

public final class DeferredDrawCommand implements Action
{
	private ItemGrid board;
    private final Item item;

    public DeferredDrawCommand(ItemGrid board, Item item)
    {
        this.board = board;
        this.item = item;
    }

    public final void run5()
    {
        if (!item.sent)
        {
            item.sent = true;
            PacketSender.getInstance().sendBytePair(
            		item.id, 
            		Game.display.player.localPlayerId);
        }
        else
        {
            ItemGrid.drawItem(
            		board, 
            		item.describe(false),
                    board.posY % board.mapWidth *
                    18 -
                    ItemGrid.keyState, board.posX);
        }
    }

	private static int lookupValue(int key)
	{
		switch (key)
		{
			case 1:  return 1;
			case 2:  return 2;
			case 3:  return 3;
			case 4:  return 4;
			case 5:  return 5;
			default: return 0;
		}
	}
}
