package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class MenuItem2 extends MovingSprite {
    public final void drawItem(Graphics g) {
        // 3964 - 3958 is 6. The item is drawn timer pixels above idY.
        if(frameIndex2 == 3964 - 3958) {
            Resources.drawFrameBorder(g, Resources.findSprite(level).iconId, idX, idY - timer);
        } else {
            // Extra sprites come from the sprite cache at their icon id plus 5500.
            SpriteCache.drawSprite(g, (short) (Resources.findExtraSprite((byte) level).iconId + 5500), idX, idY - timer);
        }
    }

    public final boolean isFinished() {
        return true;
    }

    public final String getLabel() {
        // 23956 - 23950 is also 6, so the label always comes from the same table as the image
        // drawItem shows.
        if(frameIndex2 == 23956 - 23950) {
            return Resources.findSprite(level).name;
        } else {
            return Resources.findExtraSprite(level).name;
        }
    }

    private static int codeFor(int i) {
        switch(i) {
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
        return 0;
    }

}
