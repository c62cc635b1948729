/*
 * Draws a scene element that shows a template entry's icon with the entry's count printed beside
 * it. The label and action go to the SceneElement superclass, and the screen argument is not kept.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class CountIconWidget
extends SceneElement {
    /**
     * The entry is read on every draw, so its code picks the icon and its count gives the printed
     * number at the time of drawing.
     */
    private final TemplateEntry cell;

    public CountIconWidget(GameScreen3 screen, String label, MenuAction action, TemplateEntry cell) {
        super(label, action);
        this.cell = cell;
    }

    @Override
    public final void draw(Graphics g, int offsetX, int offsetY) {
        // The icon is found through GameResources.findFallbackEntry by the entry's code, and the
        // count is then drawn with digit font 3, 8 pixels right of and 1 pixel below the offset.
        GameResources.drawImage(g, GameResources.findFallbackEntry(this.cell.code).icon, offsetX, offsetY, 3);
        String text = new StringBuffer(String.valueOf(this.cell.count)).toString();
        BitmapFont.digitFonts[3].drawString(g, text, offsetX + 8, offsetY + 1, 1);
    }

    private static int lookupConstant(int constantId) {
        block0 : switch (constantId) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
