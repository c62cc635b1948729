/*
 * A falling sprite that starts 50 pixels right of and 150 above a point 10 pixels over the given
 * target, then accelerates toward it. On arriving it moves itself from the background to the
 * foreground effect list, plays a short fade and removes itself.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class Projectile4 extends AnimatedSprite5 {

    private int angle;
    private int targetX;
    private int targetY;
    private byte fade;
    private byte speed;
    private boolean arrived;
    private ParticleSpawner owner;

    public Projectile4(ParticleSpawner owner, int targetX, int targetY) {
        this.owner = owner;
        this.angle = 0;
        this.fade = (byte) 0;
        this.speed = (byte) 10;
        this.targetX = targetX;
        this.targetY = targetY - 10;
        this.posX = this.targetX + 50;
        this.posY = this.targetY - 150;
        this.speed = (byte) (5 + GameResources.nextRandom(10));
        // Negating the y difference matches the negated sine in update, e.g. target (100,190) seen
        // from start (150,40) gives dx -50 and a y argument of 150.
        this.angle = TrigMath.angleOf(this.targetX - this.posX, -(this.targetY - this.posY));
    }

    public final void update() {
        if (!this.arrived) {
            int dx = this.speed * TrigMath.cosine(this.angle) >> 10;
            int dy = -(this.speed * TrigMath.sine(this.angle)) >> 10;
            // Speed grows by 2 each frame, so a projectile starting at speed 5 moves about 5, 7, 9
            // pixels on successive frames.
            this.speed += 2;
            this.posX += dx;
            this.posY += dy;
            if (TrigMath.distance(this.posX, this.posY, this.targetX, this.targetY) <= 20) {
                this.posY = this.targetY;
                this.fade  = (byte) 4;
                // The expression is nonzero, so arrived becomes true.
                this.arrived = (109 ^ 255 ^ 108 ^ 54) != 0;
                EffectList.foreground.addElement(this);
                EffectList.background.removeElement(this);
            }
        } else {
            this.fade = (byte) (this.fade + 1);
            if (this.fade >= 12) {
                EffectList.foreground.removeElement(this);
            }
        }

    }

    public final void draw(Graphics g) {
        // Rows are 15 pixels high: in flight fade is 0 and row 0 shows; after arrival fade 4 to 11
        // shows rows 1 to 3, and reaching 12 removes it.
        g.drawRegion(this.owner.image, 0, 15 * (this.fade / 3), 13, 15, 0, this.posX, this.posY, 3);
    }

    private static int indexOrZero(int index) {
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
            default:
                return 0;
        }
    }

}
