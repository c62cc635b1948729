/*
 * Draws a looping animated sprite whose frames are stacked vertically in one image, with an
 * optional icon above it. paint draws the current frame plus the entry image for its type, drawAt
 * draws frame 0 at a given point inside a clip, and update advances the frame only while status is
 * 1, otherwise deferring to Creature.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite2 extends Creature {
    public short spriteIndex;
    public byte frameCount;
    private byte frame;

    public AnimatedSprite2() {
        this.layer = 1;
        this.frameIndex2 = 2;
    }

    public final void paint(Graphics g) {
        // sprite slots for these objects start at 4200
        ImageSlot slot = SpriteManager.getSprite((short) (this.spriteIndex + 4200));
        if (slot != null && !slot.visible) {
            Image sprite = SpriteManager.getSprite((short) (this.spriteIndex + 4200)).image;
            // Frames are eventQueue tall, so frame f starts at y = eventQueue * f; anchor 33 is
            // BOTTOM|HCENTER, placing the sprite's bottom centre on (idX, idY).
            g.drawRegion(sprite, 0, this.eventQueue * this.frame, this.deferredQueue, this.eventQueue, 0, this.idX, this.idY, 33);
        }

        Image entry = GameWorld.entryImage(this.type);
        if (!entry.equals(Resources.panelImage)) {
            g.drawImage(entry, this.idX, this.idY - this.eventQueue - 5, 33);
        }
    }

    public final void drawAt(Graphics g, int dx, int dy) {
        g.setClip(dx - 10, 32 - this.eventQueue, 20, 22);
        ImageSlot slot = SpriteManager.getSprite((short) (this.spriteIndex + 4200));
        if (slot != null && !slot.visible) {
            Image sprite = SpriteManager.getSprite((short) (this.spriteIndex + 4200)).image;
            g.drawRegion(sprite, 0, 0, this.deferredQueue, this.eventQueue, 0, dx, 32 - this.eventQueue, 17);
        }
    }
    
    public final void update() {
        if (this.status != (byte) 1) {
            super.update();
            return;
        }
        // One frame step every 4 ticks; with frameCount 3 the frames run 0, 1, 2, then wrap to 0.
        if (Game.tickCount % 4 == 0) {
            this.frame = (byte) (this.frame + 1);
        }
        if (this.frame >= this.frameCount) {
            this.frame = 0;
        }
    }

    public final int getLayer() {
        return (int) this.layer;
    }

    public final boolean isActive() {
        return true;
    }

    public final void setPosition(short x, short y) {
    }
}
