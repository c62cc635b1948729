/*
 * Sends an item request for the entry under the list cursor, then closes the dialog.
 */
package game.dorrara6;

public final class SelectEntryAction implements Action
  {
  private EntryMenu screen;

  public SelectEntryAction(EntryMenu screen)
    {
    this.screen = screen;
    }

  public final void run2()
    {
    // An Item is sent with its amount and a final argument of 0. Anything else is cast to DropInfo
    // and sent with its col and a final argument of 1.
    if((this.screen.list).items2.elementAt((this.screen.list).cursor) instanceof Item)
      {
      Item item=(Item)this.screen.list.items2.elementAt(this.screen.list.cursor);
      PacketSender.getInstance().sendItemRequest(0, 0, 0, item.amount, 0);
      }
    else
      {
      DropInfo drop=(DropInfo)this.screen.list.items2.elementAt(this.screen.list.cursor);
      PacketSender.getInstance().sendItemRequest(0, 0, 0, drop.col, 1);
      }
    Game.closeDialog();
    }

  private static int lookupOffset(int x) {
    switch(x) {
	case 1: return 1;
	case 2: return 2;
	case 3: return 3;
	case 4: return 4;
	case 5: return 5;
	default: return 0;
    }
  }
  }
