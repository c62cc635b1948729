/*
 * Draws a menu entry made of an icon found by its type id, an optional animated highlight over
 * that icon, and the icon record's count as text. The constructor passes the label and select
 * action to LabeledItem and keeps the icon record and the frames object. Each paint call moves
 * frames.health forward, so the highlight only animates if paint is called again and again.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class IconCounterLabel extends LabeledItem {
    private final RecordEntry icon;
    private final ObjectData frames;

    public IconCounterLabel(Board ownerBoard, String label, Action onSelect, RecordEntry icon, ObjectData frames) {
        super(label, onSelect);
        this.icon = icon;
        this.frames = frames;
    }

    @Override
    public final void paint(Graphics g, int x, int y) {
        // If the type id has no entry, the method returns before anything is drawn, so the count
        // text is not drawn either.
        if (GameAssets.findEntryById(this.icon.typeId) == null) {
            return;
        }
        GameAssets.drawFrameB(g, GameAssets.findEntryById(this.icon.typeId).frame, x, y);
        // When rank equals the fixed sentinel the highlight is skipped; otherwise rank indexes
        // ObjectData.table and health is the current animation step.
        if (this.frames.rank != (-304 - 161 ^ 0x1d0)) {
            GameAssets.drawHighlight(g, x - (0x1a2 ^ 0x1ab), y - (241 - 156 ^ 0x5c), 619 - 261 ^ 0x177, 612 - 110 ^ 0x1e7, this.frames.health,
                    ObjectData.table[this.frames.rank], 0xd5 ^ 0xfc05c4);
            // advance the highlight animation and wrap it around
            this.frames.health += 0xf9 ^ 0xfa;
            // The check is strictly greater, so the step reaches the limit once before it returns
            // to zero.
            if (this.frames.health > 967 - 899) {
                this.frames.health = 490 - 490;
            }
        }
        BitmapFont.fontSheets[321 - 262 ^ 0x38].drawString(g, new StringBuffer().append(this.icon.count)
                .toString(), x + (0x14e ^ 0x146), y + (958 - 468 ^ 0x1eb), 0x321 ^ 0x320);
    }

    private static int pickOffset(int key) {
        switch (key) {
            case 1:
                return 622 - 475 ^ 0x92;
            case 2:
                return 265 ^ 267;
            case 3:
                return 196 - 193;
            case 4:
                return 280 ^ 284;
            case 5:
                return 611 ^ 614;
            default:
                return 611 - 416 ^ 0xc3;
        }
    }
}
