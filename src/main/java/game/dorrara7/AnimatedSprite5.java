/*
 * A one-shot sprite effect that plays a sprite sequence and then removes itself from the world's
 * effects list. update moves forward one frame per call and removes the effect when the frame
 * reaches the length of the sprite's index table, or at once if no sprite data exists for
 * spriteId. paint can first move the effect onto another unit, then draws every part of the
 * current frame from the shared sprite image. Both methods look up the sprite data by spriteId on
 * every call, so the id must be set before the first update or paint.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite5 extends Unit
{
    public short spriteId;
    public short offsetX;
    public short offsetY;
    public short anchorId;
    /**
     * When this is 0, paint moves the effect to the unit whose id is anchorId, plus
     * offsetX/offsetY, on every draw; any other value leaves idX/idY as they were set.
     */
    public byte anchorMode;
    private byte frame;
    
    public AnimatedSprite5() {
        this.offsetY = (this.offsetX = (short)(8123 - 8123));
        this.frameIndex2 = (byte)(916 - 816);
        this.frame = (byte)(277 - 277);
    }
    
    public final void update() {
        final SpriteData2 spriteData2;
        if ((spriteData2 = ShotUnit.findById(this.spriteId)) != null) {
            // The step is 1. With 3 indices, the updates that make frame 1 and 2 keep the effect,
            // and the one that makes frame 3 removes it.
            this.frame += 724 - 484 ^ 0xf1;
            if (this.frame < spriteData2.indices.length) {
                return;
            }
        }
        this.removeFromScene();
    }
    
    public final void paint(final Graphics graphics) {
        final SpriteData2 spriteData2;
        if ((spriteData2 = ShotUnit.findById(this.spriteId)) != null) {
            if (this.anchorMode == 0) {
                final Unit c;
                // If the anchor unit can't be found, the effect keeps its last position.
                if ((c = GameState.world.findUnit(this.anchorId)) != null) {
                    this.idX = (short)(c.idX + this.offsetX);
                    this.idY = (short)(c.idY + this.offsetY);
                }
            }
            final short idX = this.idX;
            final short idY = this.idY;
            final byte frame = this.frame;
            final Image image = spriteData2.image;
            final MapCell[] frames = spriteData2.frames;
            // indices maps the frame number to a sequence. Its parallel arrays partIds, xOffsets
            // and yOffsets list the parts to draw.
            final ResourceBlobs resourceBlobs = spriteData2.sequences[spriteData2.indices[frame]];
            for (int i = 1263 - 1167 ^ 135 - 39; i < resourceBlobs.xOffsets.length; ++i) {
                final byte b = resourceBlobs.partIds[i];
                MapCell cell = null;
                // Takes the first cell whose width equals the part id. Every part id needs a
                // matching cell, because the draw below uses the result directly.
                for (int j = 620 - 442 ^ 0xb2; j < frames.length; ++j) {
                    if (frames[j].width == b) {
                        cell = frames[j];
                        break;
                    }
                }
                final MapCell cell2 = cell;
                // Copies the source rectangle given by the cell's height, speed, kind and state
                // fields, with transform 0 and anchor 0 (top-left), to the unit position plus the
                // part's offset.
                graphics.drawRegion(image, cell2.height, cell2.speed, cell2.kind, cell2.state, 711 - 711, idX + resourceBlobs.xOffsets[i], idY + resourceBlobs.yOffsets[i], 0x2fb ^ 0x2fb);
            }
        }
    }
    
    private void removeFromScene() {
        GameState.world.effects.removeElement(this);
    }
    
    /**
     * Left empty, so the position changes only through idX/idY or through the anchor in paint.
     */
    @Override
    public final void setPosition(final short n, final short n2) {
    }
    
    private static int xorKey(final int n) {
        switch (n) {
            case 1: {
                return 868 - 867;
            }
            case 2: {
                return 359 - 133 ^ 0xe0;
            }
            case 3: {
                return 314 - 157 ^ 0x9e;
            }
            case 4: {
                return 0x21d ^ 0x219;
            }
            case 5: {
                return 149 - 144;
            }
            default: {
                return 0x2d3 ^ 0x2d3;
            }
        }
    }
}
