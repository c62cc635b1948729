package game.dorrara4;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FlyingEffect extends AnimatedSprite5 {

    private int screenX;
    private int screenY;
    private int frame;
    private int timer;
    private int targetY;
    private int velocity;

    /**
     * Jitters the position into the range x-10..x+10 and y-10..y+10. frame is later passed as the
     * drawRegion transform.
     */
    public FlyingEffect(int x, int y, int frame) {
        this.screenX = Game.randomRange(x - 10, x + 10);
        this.screenY = Game.randomRange(y - 10, y + 10);
        this.frame = frame;
        this.sequenceId = 0;
    }

    /**
     * Only the target's idY is kept, so the effect falls straight down at startX.
     */
    public FlyingEffect(int startX, int startY, Sprite target) {
        this.screenX = startX;
        this.screenY = startY;
        this.targetY = target.idY;
        this.sequenceId = 1;
    }

    public final void update() {
        if (this.sequenceId == 0) {
            // Removal from both effect lists happens on the 51st update, when timer first exceeds
            // 50.
            this.timer++;
            if (this.timer > 50) {
                EffectList.background.removeElement(this);
                EffectList.foreground.removeElement(this);
                this.timer = 0;
            }
        } else {
            // Velocity starts at 0 and grows by 2 after each move, so Y advances 0, 2, 4, 6. After
            // four updates the effect is 12 pixels lower.
            this.screenY += this.velocity;

            this.velocity += 2;
            if (this.screenY > this.targetY) {
                this.velocity = 0;
                EffectList.background.removeElement(this);
            }
        }

    }

    public final void draw(Graphics g) {
        Image image;
        if (this.sequenceId == 0) {
            // Nothing is drawn before the first update, because timer starts at 0.
            if (this.timer > 0) {
                image = Resources.getItemImage(7);
                if (image == null) {
                    return;
                }

                // Draws the 20x18 region at (0,38), centred on the position (anchor 3 is
                // HCENTER|VCENTER).
                g.drawRegion(image, 0, 38, 20, 18, this.frame, this.screenX, this.screenY, 3);
            }
        } else {
            image = Resources.getSpriteImage(5);
            int x = this.screenX;
            int y = this.screenY;
            if (image == null) {
                return;
            }

            // Draws two stacked 32x32 cells, then repeats them 2 pixels down and to the right.
            g.drawRegion(image, 0, 0, 32, 32, 0, x, y, 3);
            g.drawRegion(image, 0, 32, 32, 32, 0, x, y, 3);
            g.drawRegion(image, 0, 0, 32, 32, 0, x + 2, y + 2, 3);
            g.drawRegion(image, 0, 32, 32, 32, 0, x + 2, y + 2, 3);
        }

    }


    private static int selectConstant(int key) {
        switch (key) {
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
