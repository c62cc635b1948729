/*
 * Plays a one-shot animation from the AnimData that Bullet.findBullet returns for imageId. It
 * advances one frame per update and removes itself from GameCanvas.display.objects once the frames
 * run out or no data is found. When attached is 0, paint first follows the actor whose id is
 * linkId, placing itself at that actor's position plus offsetX/offsetY. Each frame is drawn part
 * by part: the frame's byte in bytes selects a ByteBuffers entry, whose per-part arrays give a
 * sprite region id and x/y offsets.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite8 extends Actor2 {
    public short imageId;
    /**
     * When 0, the position is copied from the linked actor on each paint; any other value leaves
     * idX/idY as they were set.
     */
    public byte attached;
    public short offsetX;
    public short offsetY;
    public short linkId;
    /**
     * Index into the AnimData bytes array; starts at 0 and grows by 1 on each update.
     */
    private byte frame;
    
    public AnimatedSprite8() {
        // Offsets start at 0, so an attached sprite sits exactly on its linked actor until they
        // are set; frame starts at the first entry.
        int i = 80 - 80;
        this.offsetY = (short) i;
        this.offsetX = (short) i;
        this.frameIndex2 = (byte) (916 - 816);
        this.frame = (byte) (277 - 277);
    }
    
   @Override
    public final void moveTo(final short idX, final short idY) {
    }
    
   @Override
    public final void update() {
        final AnimData bullet;
        // Missing animation data ends the sprite at once. Otherwise frame steps by 1, and the
        // sprite survives only while the new index is below bytes.length; for example, with 4
        // frames the update that moves frame to 4 removes it.
        if ((bullet = Bullet.findBullet(this.imageId)) != null) {
            this.frame += (byte)(724 - 484 ^ 0xf1);
            if (this.frame < bullet.bytes.length) {
                return;
            }
        }
        this.removeSelf();
    }
    
   @Override
    public final void paint(final Graphics graphics) {
        final AnimData bullet;
        if ((bullet = Bullet.findBullet(this.imageId)) != null) {
            if (this.attached == 0) {
                final Actor2 vnabstractcell;
                // If no actor with linkId is found, the last position is kept; the sums are cast
                // to short, so they wrap outside the short range.
                if ((vnabstractcell = GameCanvas.display.findAnyById(this.linkId)) != null) {
                    this.idX = (short)(vnabstractcell.idX + this.offsetX);
                    this.idY = (short)(vnabstractcell.idY + this.offsetY);
                }
            }
            final short idX = this.idX;
            final short idY = this.idY;
            final byte b = this.frame;
            final short n = idY;
            final short n2 = idX;
            final Graphics graphics2 = graphics;
            final AnimData animData = bullet;
            // The current frame byte picks which ByteBuffers entry holds this frame's parts.
            final ByteBuffers byteBuffers = bullet.parts[bullet.bytes[b]];
            // headerBytes sets the part count and each part's x offset, footerBytes its region id,
            // and bodyBytes its y offset, all read at the same index i.
            for (int i = 437 - 341 ^ 0x60; i < byteBuffers.headerBytes.length; ++i) {
                final byte b2 = byteBuffers.footerBytes[i];
                final AnimData animData2 = animData;
                int j = 620 - 442 ^ 0xb2;
                SpriteData2 spriteData2;
                // Look up the sprite region whose id matches this part.
                while (true) {
                    // Linear search: the first frames entry whose widthPx equals the id wins, and
                    // reaching the end leaves null.
                    if (j >= animData2.frames.length) {
                        spriteData2 = null;
                        break;
                    }
                    if (animData2.frames[j].widthPx == b2) {
                        spriteData2 = animData2.frames[j];
                        break;
                    }
                    j++;
                }
                final SpriteData2 voidSprite = spriteData2;
                // The matched SpriteData2 supplies the source x, y, width and height for
                // drawRegion, with transform 0 and anchor 0, drawn at the sprite position plus the
                // part's offsets.
                graphics2.drawRegion(animData.image, voidSprite.heightPx, voidSprite.speed, voidSprite.originX, voidSprite.originY, 711 - 711, n2 + byteBuffers.headerBytes[i], n + byteBuffers.bodyBytes[i], 0x2fb ^ 0x2fb);
            }
        }
    }
    
    private void removeSelf() {
        // Takes this sprite out of GameCanvas.display.objects; update calls it when the animation
        // ends or has no data.
        GameCanvas.display.objects.removeElement(this);
    }

    private static int normalizeIndex(int i) {
        switch (i) {
            case 1:
                return 868 - 867;
            case 2:
                return 359 - 133 ^ 0xe0;
            case 3:
                return 314 - 157 ^ 0x9e;
            case 4:
                return 0x21d ^ 0x219;
            case 5:
                return 149 - 144;
            default:
                return 0x2d3 ^ 0x2d3;
        }
    }
}
