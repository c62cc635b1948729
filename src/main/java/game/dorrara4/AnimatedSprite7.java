/*
 * Runs a one-shot sprite animation as an actor. Each update moves a byte counter through the frame
 * sequence of the sprite found by spriteId, and removes the actor from the display's units once
 * the sequence is used up or the sprite is no longer found. Painting can first pin the actor to
 * another actor found by targetId plus the offsets. It then draws each part of the current frame
 * from the sprite image, using the region whose id matches that part.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite7 extends Actor2 {
    public byte followMode;
    private byte frameIndex;
    public short offsetY = 0;
    public short offsetX = 0;
    public short spriteId;
    public short targetId;

    public AnimatedSprite7() {
        this.frameIndex2 = 100;
        // The counter is raised before the bounds check in update, so with a three-entry sequence
        // it survives at 1 and 2, and reaching 3 removes the actor.
        this.frameIndex = 0;
    }

    public final void update() {
        SpriteData3 sprite;
        if ((sprite = ShotEmitter.findById(this.spriteId)) != null) {
            this.frameIndex = (byte)(this.frameIndex + 1);
            if (this.frameIndex < sprite.data.length) {
                return;
            }
        }

        // Reached when spriteId no longer resolves or the counter has passed the last entry of
        // data.
        this.remove();
    }

    public final void paint(Graphics graphics) {
        SpriteData3 sprite;
        if ((sprite = ShotEmitter.findById(this.spriteId)) != null) {
            Actor2 target;
            // In followMode 0 the position is recomputed from the target on every paint. If the
            // target is not found, the last position is kept.
            if (this.followMode == 0 && (target = Game.display.findAnyById(this.targetId)) != null) {
                this.idX = (short)(target.idX + this.offsetX);
                this.idY = (short)(target.idY + this.offsetY);
            }

            short x = this.idX;
            short y = this.idY;
            // data is the sequence of frame numbers, and the current entry selects which element
            // of frames is drawn.
            SpriteData2 frame = sprite.frames[sprite.data[this.frameIndex]];

            // For each part, pixels holds the x offset, palette the y offset and mask the region
            // id. For example, part offsets (4, -2) on an actor at (10, 20) draw at (14, 18).
            for (int part = 0; part < frame.pixels.length; part++) {
                byte regionId = frame.mask[part];
                SpriteRegion region = null;

                // Linear search in which the first region with a matching id wins.
                for (int index = 0; index < sprite.regions.length; index++) {
                    if (sprite.regions[index].id == regionId) {
                        region = sprite.regions[index];
                        break;
                    }
                }

                // Transform 0 draws the region untransformed, and anchor 0 is treated by MIDP as
                // top-left.
                graphics.drawRegion(sprite.image, region.srcX, region.srcY, region.width, region.height, 0, x + frame.pixels[part], y + frame.palette[part], 0);
            }
        }
    }

    public final void moveTo(short x, short y) {
    }

    private void remove() {
        Game.display.units.removeElement(this);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else, so 3 gives 3 and 9 gives 0.
     */
    private static int indexOrZero(int value) {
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
