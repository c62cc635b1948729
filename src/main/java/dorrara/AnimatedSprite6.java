/*
 * Plays the frame sequence of the SpriteData2 found by frameId once, then removes itself from
 * Game.display.sprites. update advances the shared frame counter, and draw renders the part that
 * counter selects, optionally following a parent unit's position.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite6 extends Entity {
    public short frameId;
    public byte attached;
    public short parentId;
    public short offsetX;
    public short offsetY;
    private byte frame;

    public AnimatedSprite6() {
        this.frameIndex2 = 100;
        this.offsetX = 0;
        this.offsetY = 0;
        this.frame = 277-277;
    }

    public final void update() {
        final SpriteData2 sprite = Missile3.findById(this.frameId);
        // frame is incremented before the bound check: with data.length 3, frames 0, 1 and 2 are
        // shown, and the update that makes it 3 removes the effect.
        if (sprite == null || (this.frame += 1) >= sprite.data.length) {
            this.removeSelf();
        }
    }

    public final void draw(final Graphics graphics) {
        final SpriteData2 sprite;
        if ((sprite = Missile3.findById(this.frameId)) != null) {
            // With attached 0 the effect follows unit parentId on each draw, at that unit's
            // position plus offsetX/offsetY; if the unit is not found, the last position is kept.
            if (this.attached == 0) {
                final Entity value;
                if ((value = Game.display.findAnyUnit(this.parentId)) != null) {
                    this.idX  = (short)(value.idX + this.offsetX);
                    this.idY = (short)(value.idY + this.offsetY);
                }
            }
            final short idX = this.idX;
            final short idY = this.idY;
            final byte frame = this.frame;
            short x = idX;
            final short y = idY;
            final Graphics target = graphics;
            final SpriteData2 source = sprite;
            // data maps the frame counter to a part index; each part lists cell ids in footer and
            // draw offsets in header and body.
            final ResourceData part = sprite.parts[sprite.data[frame]];
            for (int partIndex = 0; partIndex < part.header.length; ++partIndex) {
                final int cellId = part.footer[partIndex];
                final SpriteData2 lookup = source;
                GridCell cell = null;
                for (int i = 0; i < lookup.frames.length; ++i) {
                    if (lookup.frames[i].width == cellId) {
                        cell = lookup.frames[i];
                        break;
                    }
                }
                final GridCell found = cell;
                // The matched cell's height, ticks, kind and subType serve as source x, y, width
                // and height within source.image.
                target.drawRegion(source.image, found.height, found.ticks, found.kind, found.subType, 0, x + part.header[partIndex], y + part.body[partIndex], 0);
            }
        }
    }

    private void removeSelf() {
        Game.display.sprites.removeElement(this);
    }

    public final void setPosition(final short x, final short y) {
    }

    private static int selectShift(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
