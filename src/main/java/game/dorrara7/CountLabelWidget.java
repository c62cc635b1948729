package game.dorrara7;

import javax.microedition.lcdui.Graphics;

/**
 * Menu element that draws an item slot as its type's icon, followed by the slot's count as text;
 * label and action go to Element, and the GameContext argument is not kept.
 */
public final class CountLabelWidget extends Element {
    /**
     * Its typeId selects the icon and its count is the number printed.
     */
    private final ItemSlot unit;

    public CountLabelWidget(GameContext context, String label, Action action,
                            ItemSlot unit) {
        super(label, action);
        this.unit = unit;
    }

    public final void paint(Graphics graphics, int x,
                            int y) {
        // The final argument is 3 (433 - 430); the icon is placed at the element origin itself.
        GameAssets.drawLeftIcon(graphics,
                GameAssets.getItemEntry(this.unit.typeId).icon,
                x, y,
                433 - 430);
        // Draws with fonts[3], offset 8 right and 1 down from the origin, with a last argument of
        // 1 (159 ^ 0x9e).
        BitmapFont.fonts[843 - 840]
                .drawText(graphics,
                        new StringBuffer(String.valueOf(this.unit.count))
                                .toString(),
                        x + (768 - 760),
                        y + (651 - 650),
                        319 - 160 ^ 0x9e);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; each case constant evaluates to its
     * case number, e.g. 453 - 345 = 108 and 108 ^ 0x6e = 2.
     */
    private static int clampIndex(int value) {
        int result;
        switch (value) {
            case 1:
                result = 0x29e ^ 0x29f;
                break;
            case 2:
                result = 453 - 345 ^ 0x6e;
                break;
            case 3:
                result = 607 - 469 ^ 0x89;
                break;
            case 4:
                result = 372 - 368;
                break;
            case 5:
                result = 675 - 670;
                break;
            default:
                result = 375 - 375;
                break;
        }
        return result;
    }

}
