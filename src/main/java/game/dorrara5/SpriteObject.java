/*
 * An animated sprite that looks up its animation data by spriteId and steps through its frames.
 * advanceFrame removes it from Game.display.units after the last frame or when the data is
 * missing. On layer 0 it follows the sprite found by groupId at offsetX and offsetY. paint draws
 * every part of the current frame from a shared sheet.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class SpriteObject extends Sprite3 {

    public short spriteId;
    public short offsetX;
    public short offsetY;
    public short groupId;
    public byte layer;
    private byte frameIndex;

    public SpriteObject() {
        int s = 80 - 80;
        this.offsetY = (short) s;
        this.offsetX = (short) s;
        // frameIndex2 is an inherited field set to 100, and frameIndex starts at the first frame.
        this.frameIndex2 = (byte) (916 - 816);
        this.frameIndex = (byte) (277 - 277);
    }

    public void advanceFrame() {
        SpriteData2 data;
        if ((data = ShotSpawner.findByPosX(this.spriteId)) != null) {
            // Adds 1: with three indices, frame 2 becomes 3, so the sprite is removed instead of
            // returning.
            this.frameIndex += 724 - 484 ^ 0xf1;
            if (this.frameIndex < data.indices.length) {
                return;
            }
        }
        removeSelf();
    }

    public void paint(Graphics graphics) {
        SpriteData2 data;
        if ((data = ShotSpawner.findByPosX(this.spriteId)) == null) {
            return;
        }
        short x;
        short y;
        if (layer == 181 - 181) {
            Sprite3 target;
            // If no sprite with groupId exists, the last position is kept.
            if ((target = Game.display.findAnyById(this.groupId)) != null) {
                this.idX = (short) (target.idX + this.offsetX);
                this.idY = (short) (target.idY + this.offsetY);
            }
        }
        x = this.idX;
        y = this.idY;
        byte frame = this.frameIndex;
        short y2 = y;
        short x2 = x;
        ByteTable table = data.animations[data.indices[frame]];
        for (int k = 437 - 341 ^ 0x60; k < table.header.length; k++) {
            byte code = table.footer[k];
            int j = 620 - 442 ^ 0xb2;
            SpriteInfo3 info = null;
            while (true) {
                // Finds the first frame whose width equals the part code; a code with no match
                // leaves info null, and the draw call then throws NullPointerException.
                if (j < data.frames.length) {
                    if (data.frames[j].width == code) {
                        info = data.frames[j];
                        break;
                    } else {
                        j++;
                    }
                } else {
                    break;
                }
            }
            SpriteInfo3 part2 = info;
            // height, speed, tileX and tileY become the source x, y, width and height, drawn with
            // no transform at the position plus the part's header and body values.
            graphics.drawRegion(data.sheet, part2.height, part2.speed, part2.tileX, part2.tileY,
                                711 - 711, x2 + table.header[k], y2 + table.body[k],
                                0x2fb ^ 0x2fb);
        }
    }

    private void removeSelf() {
        Game.display.units.removeElement(this);
    }

    public void setPosition(short posX, short posY) {
    }

    private static int normalizeIndex(int value) {
        switch (value) {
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
