/*
 * Draws one list entry as an icon at a point, reading the entry at a fixed index of the shared
 * GameState entries vector on every paint.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class ItemEntry extends UiElement {

  private GameState list;
  private final int index;

  public ItemEntry(GameState state, String label, Action action, int i) {
    super(label, action);
    this.list = state;
    this.index = i;
  }

  public final void paint(Graphics graphics, int x, int y) {

    // The entry is either a GameItem, which draws itself, or anything else, which is cast to
    // DropInfo and drawn as a resource icon.
    if (this.list.entries.elementAt(this.index) instanceof GameItem) {
      GameItem item = (GameItem) this.list.entries.elementAt(this.index);

      // Identified items get a 14 by 14 square centred on (x, y), filled first so the item is
      // drawn over it.
      if (item.identified) {
        graphics.setColor(0x7596F0);
        graphics.fillRect(x - 7, y - 7, 14, 14);
      }

      item.render(graphics, x, y);
    } else {
      Resources.drawIconB(graphics, Resources.randomText(((DropInfo)
          this.list.entries.elementAt(this.index)).second).iconId, x, y);
    }
  }

  private static int selectKey(int n) {
    switch (n) {
      case 4:
        return 4;
      case 5:
        return 5;
      case 2:
        return 2;
      case 1:
        return 1;
      case 3:
        return 3;
      default:
        return 0;
    }
  }

}
