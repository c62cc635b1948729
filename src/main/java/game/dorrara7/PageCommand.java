/*
 * Command that, when run, sends code 14 with the item's price through ServerSender.
 */
package game.dorrara7;

public final class PageCommand
  implements Command2
{
  private final ItemInfo5 page;

  public PageCommand(GameContext context, ItemInfo5 page)
  {
    this.page = page;
  }

  public final void run3()
  {
    // price is read at run time, so a later change to the ItemInfo5 is what gets sent.
    ServerSender.getInstance().sendCoordinates(14, this.page.price);
  }

  private static int lookupIndex(int value)
  {
    switch (value) {
    case 1:
      value = 1; break;
    case 2:
      value = 2; break;
    case 3:
      value = 3; break;
    case 4:
      value = 4; break;
    case 5:
      value = 5; break;
    default:
      value = 0;
    }return value;
  }
}
