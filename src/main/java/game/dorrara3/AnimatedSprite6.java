/*
 * Runs a one-shot sprite animation: it plays the frame sequence of the sprite data found for
 * frame, then removes itself from the display's unit list when the sequence ends. update advances
 * the sequence on each tick, and paint draws the current frame. That frame can be pinned to
 * another object at a fixed offset.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite6 extends GameObject {
    public short frame;
    public short layer;
    public short offsetX;
    public short offsetY;
    public byte followTarget;
    private byte frameIndex;

    public AnimatedSprite6() {
        // Offsets start at zero, life at 100, and the sequence at its first step.
        this.offsetY = this.offsetX = 0;
        this.life = 100;
        this.frameIndex = 0;
    }

    public final void update() {
        SpriteData3 sprite;
        if ((sprite = Shooter.findByOwner(this.frame)) != null) {
            // The index is advanced before the bound check. With extra of length 4, three updates
            // leave it at 1, 2 and 3; the fourth reaches 4 and removes the object, so paint only
            // sees valid indices.
            this.frameIndex += 1;
            if (this.frameIndex < sprite.extra.length) {
                return;
            }
        }

        this.remove();
    }

    public final void paint(Graphics graphics) {
        SpriteData3 sprite;
        if ((sprite = Shooter.findByOwner(this.frame)) != null) {
            GameObject anchor;
            // When followTarget is 0 and the object with id layer still exists, the position is
            // recomputed on every paint as that object's position plus the offsets. Otherwise the
            // last idX and idY are kept.
            if (this.followTarget == 0 && (anchor = Game2.display.getObject(this.layer)) != null) {
                this.idX = (short) (anchor.idX + this.offsetX);
                this.idY = (short) (anchor.idY + this.offsetY);
            }

            short x = this.idX;
            short y = this.idY;
            // extra maps sequence steps to frame indices, so one frame can appear in several
            // steps.
            SpriteFrame current = sprite.frames[sprite.extra[this.frameIndex]];
            for (int part = 0; part < current.dx.length; part++) {
                byte moduleId = current.moduleIds[part];
                // Look up the image region whose id matches this part.
                SpriteModule module = null;
                for (int i = 0; i < sprite.modules.length; i++) {
                    if (sprite.modules[i].id == moduleId) {
                        module = sprite.modules[i];
                        break;
                    }
                }
                graphics.drawRegion(sprite.image, module.srcX, module.srcY, module.width, module.height, 0,
                        x + current.dx[part], y + current.dy[part], 0);
            }
        }

    }

    private void remove() {
        Game2.display.units.removeElement(this);
    }

    public final void setOffset(short x, short y) {
    }

    private static int clampOrdinal(int value) {
        switch (value) {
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
