/*
 * Creature that draws one frame of a vertical strip image plus an optional type icon, and in phase
 * 1 steps its own frame counter instead of running the inherited update. paint and paintClipped
 * both fetch the strip at slot slotIndex+4200 and draw only while that entry exists and its
 * visible flag is false. Frames are stacked top to bottom, each deferredQueue wide and eventQueue
 * tall.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite3 extends Creature {
    private byte frame;
    public byte frameCount;
    public short slotIndex;

    public AnimatedSprite3() {
        this.layer = 1;
        this.frameIndex2 = 2;
    }

    @Override
    public final void paint(Graphics g) {
        ImageEntry ie;
        if ((ie = SpriteStore.getEntry((short) (this.slotIndex + 4200))) != null && !ie.visible) {
            // Source y is eventQueue*frame, so frame 2 of a 16-tall strip starts at y 32; anchor
            // 33 is bottom-centre on idX, idY.
            g.drawRegion(SpriteStore.getEntry((short) (this.slotIndex + 4200)).image, 0, this.eventQueue * this.frame, this.deferredQueue, this.eventQueue, 0, this.idX, this.idY, 33);
        }

        Image icon;
        // The icon is skipped when getIconFor returns the panel image; otherwise it sits 5 pixels
        // above the frame's top edge.
        if (!(icon = GameWorld.getIconFor(this.typeId)).equals(GameResources.panelImage)) {
            g.drawImage(icon, this.idX, this.idY - this.eventQueue - 5, 33);
        }

    }

    public final void paintClipped(Graphics g, int x, int y) {
        // Clips a 20x22 box centred on x and always draws frame 0, top-centre anchored at 32 -
        // eventQueue.
        g.setClip(x - 10, 32 - this.eventQueue, 20, 22);
        ImageEntry ie;
        if ((ie = SpriteStore.getEntry((short) (this.slotIndex + 4200))) != null && !ie.visible) {
            g.drawRegion(SpriteStore.getEntry((short) (this.slotIndex + 4200)).image, 0, 0, this.deferredQueue, this.eventQueue, 0, x, 32 - this.eventQueue, 17);
        }

    }

    public final void update() {
        if (this.phase != 1) {
            super.update();
        } else {
            // One frame step per 4 ticks, wrapping at frameCount: with frameCount 3 the frame runs
            // 0,1,2,0 over 12 ticks.
            if (Game.ticks % 4 == 0) {
                this.frame++;
            }

            if (this.frame >= this.frameCount) {
                this.frame = 0;
            }

        }
    }

    public final void moveTo(short x, short y) {
    }

    public final boolean isActive() {
        return true;
    }

    public final int getLayer() {
        return this.layer;
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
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
