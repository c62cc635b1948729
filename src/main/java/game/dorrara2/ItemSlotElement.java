/*
 * A menu element that, when the item's code resolves to a sprite entry, draws one inventory item.
 * It draws a 16-pixel backdrop unless this slot matches the owner's mapWidth, then the item's
 * medium sprite, an optional cycling dialog-box overlay and the item count. An item whose code
 * finds no sprite entry draws nothing.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ItemSlotElement extends Element {
    private GameContext owner;

    private final ItemRecord item;

    private final int index;

    private final ItemInfo anim;

    public ItemSlotElement(GameContext engine, String item, Command2 info,
                           ItemRecord action, int index, ItemInfo animation) {
        super(item, info);
        this.owner = engine;
        this.item = action;
        this.index = index;
        this.anim = animation;
    }

    public final void paint(Graphics g, int x, int y) {
        if (Resources.findSpriteEntry(this.item.code) != null) {
         int level = this.index;
         // When key state 0 is active, the slot is shifted back by cellSize*42. For example, index
         // 50 with cellSize 1 compares 8 against mapWidth.
         if (GameContext.keyStates[GameContext.keyIndex] == 0) {
          level = this.index -
                  this.owner.cellSize * 42;
         }

            if (level != this.owner.mapWidth) {
                g.setColor(0x320033);
            g.fillRect(x - 7, y - 7,
                    16, 16);
            }

            Resources.drawSpriteMedium(g, Resources
                    .findSpriteEntry(this.item.code).imageIndex, x, y);
            // Slot -1 means no overlay. Otherwise stock is drawn and then advanced by 3 on each
            // paint, wrapping to 0 once it passes 68, so the drawn values run 0, 3, ... 66.
            // Because the ItemInfo itself is changed, the speed of the cycle follows how often
            // this element is painted.
            if (this.anim.slot != -1) {
                Resources.drawDialogBox(g, x - 9,
                        y - 9,
                        17, 17, this.anim.stock,
                        ItemInfo.statTable[this.anim.slot], 0xFC0511);
                this.anim.stock += 3;
                if (this.anim.stock > 68) {
                    this.anim.stock = 0;
                }
            }
            BitmapFont.extraFonts[3]
                    .drawString(g, (new StringBuffer(String.valueOf(this.item.count)))
                                   .toString(),
                            x + 8,
                            y + 1,
                            1);
        }
    }

    private static int bitMask(int index) {
        switch (index) {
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
