/*
 * An NPC drawn from a sprite sheet found under itemIndex plus 4200, with an action icon for its
 * type shown above it. paint draws the current frame row anchored at idX, idY. drawAt draws the
 * first row into a small clipped box at a given x. update hands off to Creature2 unless status is
 * 1, in which case it only steps the frame row. The NPC always reports itself as blocking and
 * ignores setPosition.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Npc extends Creature2 {
    public short itemIndex;
    public byte frameCount;

    /**
     * Current frame row of the sprite sheet, kept in the range 0 to frameCount - 1 by update.
     */
    private byte frame6;

    public Npc() {
        this.layer = (byte) 1;
        this.frameIndex2 = (byte) 2;
    }

    @Override
    public final void setPosition(short x, short y) {
    }

    @Override
    public final boolean isBlocking() {
        return true;
    }

    public final int getLayer() {
        return this.layer;
    }

    @Override
    public final void paint(Graphics graphics) {
        Image actionIcon;
        SpriteEntry entry;
        // The sheet is drawn only when an entry exists and its visible flag is false; the row
        // offset is frame6 * height, and anchor 33 is BOTTOM | HCENTER.
        if ((entry = SpriteManager.getEntry((short) (this.itemIndex + 4200))) != null && !entry.visible) {
            graphics.drawRegion(SpriteManager.getEntry((short) (this.itemIndex + 4200)).image,
                    0, this.frame6 * this.height, this.width, this.height, 0, this.idX, this.idY, 33);
        }
        // Resources.panelBackground marks "no icon", so nothing is drawn when getActionIcon
        // returns it; otherwise the icon sits 5 px above the sprite's top edge.
        if (!(actionIcon = GameScene.getActionIcon(this.type)).equals(Resources.panelBackground)) {
            graphics.drawImage(actionIcon, this.idX, this.idY - this.height - 5, 33);
        }
    }

    public final void drawAt(Graphics graphics, int x, int y) {
        SpriteEntry entry;
        // The clip is 20 px wide, centred on x, and its top is 32 - height, the same top edge at
        // which the frame is drawn with anchor 17 (TOP | HCENTER).
        graphics.setClip(x - 10, 144 - 112 - this.height, 20, 22);
        if ((entry = SpriteManager.getEntry((short) (this.itemIndex + 4200))) != null && !entry.visible) {
            graphics.drawRegion(SpriteManager.getEntry((short) (this.itemIndex + 4200)).image,
                    0, 0, this.width, this.height, 0, x, 32 - this.height, 17);
        }
    }

    @Override
    public final void update() {
        if (this.status != 1) {
            super.update();
            return;
        }
        // advance the animation every fourth tick
        if (Game3.tick % 4 == 0) {
            this.frame6++;
        }
        // This check runs every tick, not just on stepping ticks; for example, with frameCount 3
        // the row goes 0, 1, 2, 0, changing every 4 ticks, a 12-tick cycle.
        if (this.frame6 >= frameCount)
            this.frame6 = 0;
    }

    private static int indexToCode(int code) {
        switch (code) {
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            case 2: {
                return 2;
            }
            case 1: {
                return 1;
            }
        }
        return 0;
    }

}
