/*
 * Short-lived visual effect with two modes chosen by the constructor. Sequence 0 is a sprite at a
 * jittered point that removes itself after 50 updates. Sequence 1 falls from a point with growing
 * speed until it passes the target's captured Y. update and draw both branch on the same sequence
 * field. The effect removes itself from the shared effect lists, so whoever creates it must add it
 * to them.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FlyingEffect extends AnimatedSprite7 {
    private int originX;
    private int originY;
    private int velocity;
    private int transform;
    private int timer;
    private int targetY;

    public FlyingEffect(int x, int y, int transform) {
        // Places the start point in a box reaching 10 pixels each way around the given point.
        this.originX = GameCanvas.randomRange(x - 10, x + 10);
        this.originY = GameCanvas.randomRange(y - 10, y + 10);
        this.transform = transform;
        super.sequence = (short) 0;
    }

    public FlyingEffect(int x, int y, Actor target) {
        this.originX = x;
        this.originY = y;
        // Only the target's Y is captured, so the target moving later does not change where the
        // fall stops.
        this.targetY = target.idY;
        super.sequence = (short) 1;
    }

    public final void update() {
        if (super.sequence == 0) {
            // timer starts at 0, so draw shows nothing until the first update. The effect is
            // removed on the 51st update.
            this.timer += 1;
            if (this.timer > 50) {
                EffectList.backEffects.removeElement(this);
                EffectList.frontEffects.removeElement(this);
                this.timer = 0;
                return;
            }
        } else {
            // falls with increasing speed until it reaches the target
            this.originY += this.velocity;
            // With velocity starting at 0, successive updates put the effect at y, y+2, y+6, y+12,
            // so the drop grows each frame.
            this.velocity += 2;
            if (this.originY > this.targetY) {
                this.velocity = 0;
                EffectList.backEffects.removeElement(this);
            }
        }
    }

    public final void draw(Graphics g) {
        if (super.sequence == 0) {
            if (this.timer > 0) {
                Image image = Resources.getImageById(7);
                if (image != null) {
                    // Anchor 3 is HCENTER|VCENTER, so the 20x18 region taken at y 38 of image 7 is
                    // centered on the point, drawn with the given transform.
                    g.drawRegion(image, 0, 38, 20, 18, this.transform, this.originX, this.originY, 3);
                }
            }
        } else {
            Image image;
            if ((image = Resources.getFrameImage(5)) != null) {
                // Two 32x32 tiles stacked in the sheet are drawn over each other at the point,
                // then drawn again 2 pixels right and down.
                g.drawRegion(image, 0, 0, 32, 32, 0, this.originX, this.originY, 3);
                g.drawRegion(image, 0, 32, 32, 32, 0, this.originX, this.originY, 3);
                g.drawRegion(image, 0, 0, 32, 32, 0, this.originX + 2, this.originY + 2, 3);
                g.drawRegion(image, 0, 32, 32, 32, 0, this.originX + 2, this.originY + 2, 3);
            }
        }
    }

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
