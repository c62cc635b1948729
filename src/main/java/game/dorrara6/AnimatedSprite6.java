/*
 * Plays a one-shot animation that lives in the display's sprite list. advance moves one frame per
 * call and removes the sprite once the frame counter reaches the end of the animation's index
 * table, or at once if no animation matches imageId. paint looks up the same animation and, when
 * asked, snaps to an owner unit's position plus the offset. It then draws every tile of the
 * current frame set, using the region whose id matches each tile.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite6 extends Sprite2 {
    public short imageId;
    public short offsetX;
    public short offsetY;
    public byte followOwner;

    public short ownerId;

    /**
     * Index into the animation's indices table; advance moves it forward and paint reads it.
     */
    private byte frame;

    public AnimatedSprite6() {
        this.offsetX = this.offsetY = 0;
        this.frameIndex2 = 100;
        this.frame = 0;
    }

    public final void advance() {
        SpriteData2 anim = TimedSpawner.findByOriginId(this.imageId);
        if (anim == null) {
            remove();
            return;
        }
        this.frame = (byte) (this.frame + 1);
        // Removal happens on the step that reaches indices.length, so a sprite still in the list
        // holds a valid frame. For example, with 4 indices frames 0 to 3 are shown and the fourth
        // advance removes the sprite.
        if (this.frame >= anim.indices.length) {
            remove();
        }
    }

    public final void paint(Graphics graphics) {
        SpriteData2 anim = TimedSpawner.findByOriginId(this.imageId);
        if (anim == null) {
            return;
        }
        // With followOwner set to 0, the position is recomputed from the owner on every paint. If
        // the owner is not found, the last position is kept.
        if (this.followOwner == 0) {
            Sprite2 owner = Game.display.findUnit(this.ownerId);
            if (owner != null) {
                this.idX = (short) (owner.idX + this.offsetX);
                this.idY = (short) (owner.idY + this.offsetY);
            }
        }
        int baseX = this.idX;
        int baseY = this.idY;
        FrameSet2 frameSet = anim.layers[anim.indices[this.frame]];
        
        for (int i = 0; i < frameSet.tileData.length; i = i + 1) {
            byte frameId = frameSet.tileIndex[i];
            TouchRegion region = null;
            // A region whose width field equals the tile id must exist for each tile, because
            // region is used below without a null check.
            for (int j = 0; j < anim.frames.length; j = j + 1) {
                if (anim.frames[j].width == frameId) {
                    region = anim.frames[j];
                    break;
                }
            }
            // The source rectangle is the region's height, padding, left and top fields in that
            // order. The tile is drawn untransformed at the base position plus tileData[i] and
            // tileMask[i].
            graphics.drawRegion(anim.image, region.height, region.padding, region.left, region.top, 0,
                                baseX + frameSet.tileData[i],
                                baseY + frameSet.tileMask[i],
                                0);
        }
    }
    
    /**
     * removeElement leaves the list unchanged if this sprite is not in it.
     */
    private void remove() {
        Game.display.sprites2.removeElement(this);
    }

    /**
     * Does nothing. The position comes from idX and idY, or from the owner in paint.
     */
    public final void setPosition(final short xOffset, final short yOffset) {
    }
    
    /**
     * Maps 1 through 5 to themselves and any other argument to 0.
     */
    private static int lookupConstant(int index) {
        switch (index) {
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
        }
        return 0;
    }
}
