/*
 * A short-lived effect entity. Each update advances a frame counter through the step sequence of
 * the sprite data looked up by frameId. The entity removes itself from the display's entity list
 * once that sequence ends or no data is found. Paint draws the parts of the current frame, first
 * moving the effect onto another entity when following is on. Paint reads frameIndex as an index
 * into codes, starting at 0.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite7
        extends Sprite2 {

    public AnimatedSprite7() {
        this.offsetX = (this.offsetY = (short) 0);
        this.frameIndex2 = 100;
        this.frameIndex = 0;
    }

    public final void update() {
        SpriteData spriteData = Projectile5.findByType(this.frameId);
        if (spriteData != null) {
            // A sequence of 4 codes shows steps 0 to 3; the update that reaches 4 falls through to
            // removal.
            this.frameIndex = ((byte) (this.frameIndex + 1));
            if (this.frameIndex < spriteData.codes.length) {
                return;
            }
        }
        // Reached both when no sprite data matches frameId and when the step sequence is used up.
        removeFromWorld();
    }

    public final void paint(Graphics g) {
        SpriteData spriteData = Projectile5.findByType(this.frameId);
        if (spriteData != null) {
            Sprite2 target;
            // A followTarget of 0 pins the effect to entity targetId at its position plus
            // offsetX/offsetY, recomputed on every paint; if that entity is not found, the last
            // position is kept.
            if ((this.followTarget == 0)
                    && ((target = Game.display.findEntityById(this.targetId)) != null)) {
                this.idX = ((short) (target.idX + this.offsetX));
                this.idY = ((short) (target.idY + this.offsetY));
            }
            // codes maps the current step to an index in frames; each frame lists parts as
            // parallel arrays: keys for the x offset, values for the y offset, data for the part
            // id.
            ByteTables frame = spriteData.frames[spriteData.codes[this.frameIndex]];
            for (int i = 0; i < frame.keys.length; i++) {
                int partId = frame.data[i];
                TileInfo box = null;
                // Linear search of boxes for the first entry whose spriteX equals the part id; its
                // other fields give the source rectangle.
                for (int k = 0; k < spriteData.boxes.length; k++) {
                    if (spriteData.boxes[k].spriteX == partId) {
                        box =  spriteData.boxes[k];
                        break;
                    }
                }
                // Source region starts at (spriteY, spriteFrame), sized columnIndex by rowIndex,
                // drawn untransformed at the entity position plus the part offset.
                g.drawRegion( spriteData.image, box.spriteY, box.spriteFrame, box.columnIndex, box.rowIndex, 0, this.idX + frame.keys[i], this.idY + frame.values[i], 0);
            }
        }
    }

    private void removeFromWorld() {
        Game.display.entities.removeElement(this);
    }

    /**
     * Does nothing, so a call does not move this entity; placement comes from idX/idY and target
     * following in paint.
     */
    public final void setPosition(short x, short y) {
    }

    public short frameId;

    private byte frameIndex;

    public byte followTarget;

    public short targetId;

    public short offsetX;

    public short offsetY;

    /**
     * Returns 1 to 5 unchanged and 0 for any other key; 3 gives 3, 9 gives 0.
     */
    private static int switchValue(int switchKey) {
        switch (switchKey) {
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
