/*
 * Effect sprite that, in action state 5, drifts with decaying velocity, calls the display's hit
 * check on a fixed tick and then removes itself. Separately, a timer started by resetAnimation
 * makes the centre image jitter for 20 updates. update runs the motion and the shake each frame.
 * render draws a mirrored central pair and two mirrored side pairs from the slot image for its
 * type.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class EffectSprite
extends Event {
    /**
     * Shake offsets, recomputed on every update and back to zero once frameTimer2 reaches 0.
     */
    private int offsetX26;
    private int offsetY27;
    /**
     * Updates of shake still to run; set to 20 by resetAnimation and counted down in update.
     */
    private int frameTimer2;

    public final void update() {
        switch (this.actionState) {
            case 5: {
                this.difficulty = 3;
                ++this.ticks;
                this.posX += this.velX;
                this.posY += this.velY;
                // The position moves before the halving, so a velX of 8 moves by 8, 4, 2, 1 and
                // then 0; the arithmetic shift keeps a velocity of -1 at -1.
                this.velX >>= 1;
                this.velY >>= 1;
                // The hit is checked once, on the fifth tick, while the effect is still in the
                // sprite list.
                if (this.ticks == 5) {
                    Game.display.hitsActor(this.posX, this.posY);
                }
                // On the eighth tick the effect leaves sprites2 and the map's current selection is
                // cleared.
                if (this.ticks <= 7) break;
                Game.display.sprites2.removeElement(this);
                MapScreen.currentSelection = null;
            }
        }
        // Offsets reset each frame, so the drawing is back at rest on the first update after the
        // timer ends.
        this.offsetX26 = 0;
        this.offsetY27 = 0;
        if (this.frameTimer2 > 0) {
            --this.frameTimer2;
            this.offsetX26 = Resources.randomInt(2) - 1;
            this.offsetY27 = Resources.randomInt(2) - 1;
        }
    }

    public final void resetAnimation(int time) {
        super.resetAnimation(time);
        this.frameTimer2 = 20;
    }

    public final void knockbackFrom(Sprite2 sprite) {
    }

    public final void render(Graphics graphics) {
        // Nothing is drawn while the slot for typeId or its image is still null.
        if (Resources.slots[this.typeId] == null) return;
        if (Resources.slots[this.typeId].label == null) return;
        // Anchor 36 is BOTTOM|LEFT. The second call uses transform 2 (mirror), so the two 48-wide
        // halves meet at posX and span posX-48 to posX+48.
        graphics.drawRegion(Resources.slots[this.typeId].label, 32, 0, 48, 89, 0, this.posX - 48 + this.offsetX26, this.posY + this.offsetY27, 36);
        graphics.drawRegion(Resources.slots[this.typeId].label, 32, 0, 48, 89, 2, this.posX + this.offsetX26, this.posY + this.offsetY27, 36);
        // The side pieces ignore the shake. Each 32-wide piece is followed by its mirror 31 pixels
        // to the right, so the pair overlaps by one pixel. The left pair starts at posX-175 and
        // the right pair at posX+113.
        graphics.drawRegion(Resources.slots[this.typeId].label, 0, 9, 32, 76, 0, this.posX - 127 - 48, this.posY, 36);
        graphics.drawRegion(Resources.slots[this.typeId].label, 0, 9, 32, 76, 2, this.posX - 127 + 31 - 48, this.posY, 36);
        graphics.drawRegion(Resources.slots[this.typeId].label, 0, 9, 32, 76, 0, this.posX + 161 - 48, this.posY, 36);
        graphics.drawRegion(Resources.slots[this.typeId].label, 0, 9, 32, 76, 2, this.posX + 161 + 31 - 48, this.posY, 36);
    }

    private static int lookup(int number) {
        switch (number) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
