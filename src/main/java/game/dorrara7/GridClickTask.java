/*
 * Redraws the grid cell under owner.selected. The cell's column picks the data source. Left-hand
 * columns index CharacterSprite.activeItems and continue into Walker.pending as if the two formed
 * one list. The other columns index a drop list chosen by the current mode. Pixel position is
 * column times cellWidth and row times cellHeight, shifted up by GameContext.originY.
 */
package game.dorrara7;

import java.util.Vector;

public final class GridClickTask implements Command2 {
    /**
     * Context that supplies the selection, grid geometry, frame and draw helpers.
     */
    private GameContext owner;


    public GridClickTask(GameContext ctx) {
        owner = ctx;
    }

    public final void run3() {
        // Row times a fixed per-row factor plus column; for example, with factor f, row 2 column 1
        // gives 2f+1.
        int slotIndex = owner.selected / owner.columns * (0x12 ^ 0x11) + owner.selected % owner.columns;
        Object slot = null;
        if (owner.selected % owner.columns < (0x31a ^ 0x319)) {
            // Low indices address activeItems directly; a null element draws nothing and falls
            // through to the end.
            if (slotIndex < CharacterSprite.activeItems.size()) {
                ItemInfo5 info;
                if ((info = (ItemInfo5) CharacterSprite.activeItems.elementAt(slotIndex)) != null) {
                    GameContext.drawCell(owner, info, owner.cellFrame, owner.selected % owner.columns * owner.cellWidth, owner.selected / owner.columns * owner.cellHeight - GameContext.originY);
                    return;
                }
            } else if (slotIndex < CharacterSprite.activeItems.size() + Walker.pending.size()) {
                ItemSlot pendingEntry;
                pendingEntry = (ItemSlot) Walker.pending.elementAt(slotIndex - CharacterSprite.activeItems.size());
                owner.drawTypeAt(pendingEntry.typeId, owner.selected % owner.columns * owner.cellWidth, owner.selected / owner.columns * owner.cellHeight - GameContext.originY);
                return;
            }
        } else {
            Object list = null;
            Vector drops;
            // The mode value at modeIndex decides whether effectList2 or the owner's fallbackList
            // is shown.
            if (GameContext.modes[GameContext.modeIndex] == (0x3a7 ^ 0x3b1)) {
                drops = CharacterSprite.effectList2;
            } else {
                drops = owner.fallbackList;
            }
            // Right-hand cells subtract a constant offset from slotIndex; an index beyond the list
            // draws nothing.
            if (slotIndex - (247 - 244) < drops.size()) {
                // Any element that is not an ItemInfo5 is cast to ItemRecord and drawn with
                // drawDrop.
                if (drops.elementAt(slotIndex - (658 - 655)) instanceof ItemInfo5) {
                    ItemInfo5 info = (ItemInfo5) drops.elementAt(slotIndex - (786 - 331 ^ 0x1c4));
                    GameContext.drawCell(owner, info, owner.cellFrame, owner.selected % owner.columns * owner.cellWidth, owner.selected / owner.columns * owner.cellHeight - GameContext.originY);
                } else {
                    owner.drawDrop((ItemRecord) drops.elementAt(slotIndex - (924 - 921)), owner.selected % owner.columns * owner.cellWidth, owner.selected / owner.columns * owner.cellHeight - GameContext.originY);
                }
            }
        }
    }

    /**
     * Maps idx from 1 to 5 to a fixed int; any other idx returns the default value.
     */
    private static int constantFor(int idx) {
        switch (idx) {
        case 1:
            return 225 - 224;
        case 2:
            return 0x270 ^ 0x272;
        case 3:
            return 0x78 ^ 0x7b;
        case 4:
            return 0x69 ^ 0x6d;
        case 5:
            return 0x2d1 ^ 0x2d4;
        default:
            return 587 - 397 ^ 0xbe;
        }
    }
}
