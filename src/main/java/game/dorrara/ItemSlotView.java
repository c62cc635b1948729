/*
 * Paints one inventory slot: a background square when the slot is not under the cursor, the item's
 * icon, an optional moving bar and the item count. Nothing is drawn when Resources has no entry
 * for the item's type.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class ItemSlotView extends UiElement {
    private final ItemTemplate item;
    private final int slotIndex;
    private GameState owner;
    private final UnitData animation;
    
    public ItemSlotView(GameState owner, String name, Action action,
            ItemTemplate item, int index, UnitData animation) {
        super(name, action);
        this.owner = owner;
        this.item = item;
        this.slotIndex = index;
        this.animation = animation;
    }

    public final void paint(Graphics g, int x, int y) {
        if (Resources.findEntry(this.item.typeId) != null) {
            // In mode 0 the slot index is shifted back by limit * 42 before it is compared with
            // the cursor; with limit 2, slot 90 compares as 6.
            int selection = this.slotIndex - (GameState.values[GameState.index] == 0
                            ? this.owner.limit * 42
                            : 0);

            if (selection != this.owner.mapWidth) {
                g.setColor(0x320033);

                g.fillRect(x - 7, y - 7, 16, 16);
            }
            Resources
                    .drawIconB(
                            g,
                            Resources.findEntry(this.item.typeId).iconId,
                            x, y);

            if (this.animation.barType != -1) {
                Resources.drawBar(g, x - 9, y - 9, 17, 17,
                        this.animation.barOffset, UnitData.barColors[this.animation.barType],
                        0xfc0511);
                // barOffset lives on the UnitData passed in, advancing 3 per paint, running 0 to
                // 66, then wrapping to 0.
                this.animation.barOffset += 3;
                if (this.animation.barOffset > 68) {
                    this.animation.barOffset = 0;
                }
            }
            BitmapFont.fonts[3].drawString(g, new StringBuffer()
                    .append(this.item.count).toString(), x + 8,
                    y + 1, 1);
        }
    }

  /**
   * Returns 1 through 5 unchanged and 0 otherwise.
   */
  private static int indexToValue(int value) {
    switch (value) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      
    }
    return 0;
  }
}
