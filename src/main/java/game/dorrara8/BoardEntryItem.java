/*
 * Paints one board slot. A GameItem slot is drawn by the item itself, with a 14-pixel square
 * filled behind it when its showTime flag is set. Any other slot is taken to be a DropInfo whose
 * itemId is looked up in GameAssets, and that entry's icon is drawn with drawFrameB.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class BoardEntryItem extends LabeledItem {
    private Board board;
    /**
     * Position in board.slots that this entry paints; it is read on every paint, so the entry
     * shows whatever object sits in that slot at the time.
     */
    private final int index;

    public BoardEntryItem(Board board, String label, Action action, int index) {
        super(label, action);
        this.board = board;
        this.index = index;
    }

    public final void paint(Graphics g, int x, int y) {
        if (this.board.slots.elementAt(this.index) instanceof GameItem) {
            GameItem i;
            if ((i = (GameItem) this.board.slots
                    .elementAt(this.index)).showTime) {
                g.setColor(7706548 - 130 ^ 0x1c2);
                // The square starts 7 pixels left of and 7 above x, y and is 14 by 14, so it is
                // centred on the drawing point before the item is drawn over it.
                g.fillRect(x
                        - (597 - 367 ^ 0xe1), y
                        - (346 - 211 ^ 0x80), 892 - 878,
                        871 - 857);
            }
            i.draw(g, x, y);
            return;
        }
        // Any slot that is not a GameItem is cast to DropInfo without a check, so slots must hold
        // one of these two types.
        GameAssets.drawFrameB(
                g,
                GameAssets
                        .findEntryById(((DropInfo) this.board.slots
                                .elementAt(this.index)).itemId).icon, x,
                y);
    }

    private static int pickCode(int a) {
        int b = 0x186 ^ 0x186;
        switch (a) {
            case 1:
                b = 434 - 147 ^ 0x11e;
                break;
            case 2:
                b = 397 - 302 ^ 0x5d;
                break;
            case 3:
                b = 332 - 145 ^ 0xb8;
                break;
            case 4:
                b = 201 - 197;
                break;
            case 5:
                b = 401 - 187 ^ 0xd3;
                break;
        }
        return b;
    }
}
