package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class PaintableItem extends LabeledItem {

    /**
     * Menu item that paints a frame for the level of its {@link ObjectData}.
     */
    
    private final ObjectData sprite;

    public PaintableItem(GameScreen3 screen, String title, Action action, ObjectData o) {
        super(title, action);
        this.sprite = o;
    }

    public final void paint(Graphics g, int x, int y) { GameAssets.drawFrameB(g, sprite.level, x, y); }
    private static int lookupValue(int id) {
        switch (id) { case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; case 1: return 1; default: return 0; }
    }
}
