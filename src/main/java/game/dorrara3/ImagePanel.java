/*
 * Widget that puts an icon next to a text input field. update and key presses go straight to the
 * field. render draws the icon first, so the field paints on top of it.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImagePanel extends Widget2 {
    private final TextInputField panel;
    private final Image icon;
    private final int iconX;

            
    public ImagePanel(GameScreen screen, TextInputField panel, Image icon, int iconX) {
        this.panel = panel;
        this.icon = icon;
        this.iconX = iconX;
    }

    public final void update() {
        this.panel.update();
    }

    public final void render(Graphics graphics) {
        // The icon's x is iconX / 2 and its y is 30. The anchor 17 is Graphics.HCENTER | TOP, so
        // iconX 100 centres the icon on x 50 with its top edge at 30.
        graphics.drawImage(this.icon, this.iconX / (0x37b ^ 0x379), 164 - 134,
                537 - 381 ^ 0x8d);
        this.panel.paint(graphics);
    }

    public final void onKey(int key) {
        this.panel.keyPressed(key);
    }
    private static int pickCode(int code) {
		switch (code) {
			case 1:
				return 422 - 421;
			case 2:
				return 543 - 53 ^ 0x1e8;
			case 3:
				return 923 - 920;
			case 4:
				return 332 - 60 ^ 0x114;
			case 5:
				return 0xeb ^ 0xee;
			default:
				return 643 - 165 ^ 0x1de;
		}
	}
}
