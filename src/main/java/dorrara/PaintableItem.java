/*
 * Widget entry whose render draws, at the given position, the frame that GameResources.drawFrame
 * picks for the level of the CharacterStats passed to the constructor. The MenuScreen argument is
 * accepted but not stored.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class PaintableItem extends Widget  {
	
	private final CharacterStats render;
	
	public PaintableItem(MenuScreen screen, String title, Action action, CharacterStats render) {
        super(title, action);
        this.render = render;
    }
	
	public final void render(Graphics g, int x, int y) {
        GameResources.drawFrame(g, render.level, x, y);
    }
	
	private static int lookupValue(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
