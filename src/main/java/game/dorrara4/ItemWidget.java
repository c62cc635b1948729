/*
 * Menu entry that paints an item icon and its name inside a box centred on the given point, using
 * the owning Screen's size. When this entry's slot is selected, the name scrolls if it is too
 * wide. The scroll offset lives on the Screen, so only the selected, unlocked widget advances it,
 * and the others draw their text unshifted.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ItemWidget extends MenuItem {

    public ItemWidget(Screen screen, String s, Action command, int i, int j)
    {
        super(s, command);
        owner = screen;
        itemIndex = i;
        slotIndex = j;
    }

    public final void paint(Graphics g, int i, int j)
    {
        g.setClip(i - owner.width / 2, j - owner.height / 2, owner.width, owner.height);
        // The icon's sprite id is itemIndex + 576, drawn 9 px in from the box's left edge.
        SpriteStore.drawSprite(g, (short)(itemIndex + 576), i - owner.width / 2 + 9, j);
        int k = 0;
        // The offset grows by 2 per paint and wraps to -20 once past l - (width/2 + 30). Because
        // negative values draw as 0, the text holds still for 10 paints after each wrap.
        if (slotIndex == owner.selectedSlot && !owner.locked)
        {
            int l;
            if ((l = BitmapFont.smallFont.stringWidth(Game.display.mapOverlay[itemIndex].text)) > owner.scrollLimit - (owner.width / 2 + 16))
            {
                owner.scrollOffset += 2;
                if (owner.scrollOffset > l - (owner.width / 2 + 30))
                    owner.scrollOffset = -20;
            }
            k = owner.scrollOffset;
            if (owner.scrollOffset < 0)
                k = 0;
        }
        g.setClip(i - owner.width / 2 + 18, j - owner.height / 2, owner.width - 20, owner.height);
        BitmapFont.smallFont.drawString(g, Game.display.mapOverlay[itemIndex].text, i - owner.width / 2 + 18 + k, j - BitmapFont.smallFont.getCharHeight() / 2, 0);
    }

    private static int pickConstant(int i)
    {
        switch(i)
        {
        default:
            return 0;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
    }

    private final int itemIndex;
    private Screen owner;
    private final int slotIndex;
}
