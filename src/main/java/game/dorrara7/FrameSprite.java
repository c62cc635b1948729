package game.dorrara7;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FrameSprite extends MapObject {
    public byte frameCount;
    private byte frame;
    public short slot;

    public FrameSprite() {
        direction = 1;
        frameIndex2 = 2;
    }

    public final void draw(Graphics g) {
        // Current animation frame from the cached sheet, if it is available.
        SpriteEntry entry = SpriteCache.getEntry((short) (slot + 4200));
        if (entry != null && !entry.visible) {
            g.drawRegion(SpriteCache.getEntry((short) (slot + 4200)).image, 0, frame * frameHeight, frameWidth, frameHeight,
                    0, drawX, drawY, 33);
        }
        // Icon above the sprite, skipped when it is the placeholder image.
        Image icon = GameWorld.getItemIcon(type);
        if (!icon.equals(GameAssets.imgButtonBack)) {
            g.drawImage(icon, drawX, drawY - frameHeight - 5, 33);
        }
    }

    /** Draws the first frame at the given position inside a small clip rectangle. */
    public final void drawAt(Graphics g, int x, int y) {
        g.setClip(x - 10, 144 - 112 - frameHeight, 20, 22);
        SpriteEntry e2 = SpriteCache.getEntry((short) (slot + 4200));
        if (e2 != null && !e2.visible) {
            g.drawRegion(SpriteCache.getEntry((short) (slot + 4200)).image, 0, 0, frameWidth, frameHeight, 0, x, 32 - frameHeight, 17);
        }
    }

    // Advances the animation every 4th tick while in state 1; otherwise
    // defers to MapObject.update.
    public final void update() {
        if (state != 1) {
            super.update();
            return;
        }
        if (GameState.tick % 4 == 0) {
            frame = (byte) (frame + 1);
        }
        if (frame >= frameCount) {
            frame = 0;
        }
    }

    public final void setPosition(short x, short y) {}

    public final boolean isActive() {
        return true;
    }

    public final int getDirection() {
        return direction;
    }

    private static int pickDelay(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
