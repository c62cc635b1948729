/*
 * Paints a record entry as a labeled item: the icon of its type at the given point, then its count
 * as text beside it.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class RecordItemLabel extends LabeledItem {
    private final RecordEntry record;

    public RecordItemLabel(Board board, String label, Action action, RecordEntry record) {
        super(label, action);
        this.record = record;
    }

    public final void paint(final Graphics g, final int x, final int y) {
        // The icon comes from the resource entry looked up by the record's typeId and is drawn at
        // (x, y) with the argument 3.
        Resources.drawFrameA(g, Resources.findEntryByIdAlt(this.record.typeId).icon, x, y, 3);

        // Converts count to decimal text; the StringBuffer adds nothing beyond String.valueOf.
        String text = new StringBuffer(String.valueOf(this.record.count)).toString();
        int textX = x + 8;
        int textY = y + 1;
        // The count text sits 8 pixels right of and 1 pixel below the icon point, in font sheet 3.
        BitmapFont.fontSheets[3].drawString(g, text, textX, textY, 1);
    }

    private static int keyPart(int h) {
        switch (h) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
