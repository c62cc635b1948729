/*
 * Short-lived bouncing sprite. It waits 0 or 1 frames, then moves by its velocity while velY grows
 * by 2 each frame up to 10. It bounces when it reaches a randomly offset floor and finishes once
 * the bounce strength has been divided down to 2 or less.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Particle2 extends AnimatedSprite5 {

    private int velX,
            velY,
            gravity,
            limitY,
            timer;
    /**
     * The floor offsets are -10, 12 and 0; index 2 keeps its default 0.
     */
    private int[] sizes = new int[860 - 857];
    /**
     * The start delays are 0 and 1 frames.
     */
    private int[] frames = new int[365 - 363];

    public Particle2(int posX, int posY) {
        sizes[686 - 686] = 0x2e4 ^ 0xfffffd12;
        sizes[324 - 323] = 519 - 217 ^ 0x122;
        frames[123 - 103 ^ 0x15] = 763 - 762;
        this.posX = posX;
        this.posY = posY;
        velX = Game.randomRange(267 - 268, 0x256 ^ 0x255);
        gravity = Game.randomRange(256 - 244 ^ 9, 50 - 40);
        // The floor is posY plus one of the three offsets, picked by the absolute value of a
        // random int mod 3.
        limitY = posY + sizes[Math.abs(Game.random.nextInt() % sizes.length)];
        timer = frames[TrigMath.abs(Game.random.nextInt() % frames.length)];
    }

    public final void draw(Graphics graphics) {
        Image image;
        if ((image = GameResources.getIconImage(510 - 315 ^ 0xff)) != null) {
            // Anchor 3 is HCENTER | VCENTER, so the icon is centered on the position; nothing is
            // drawn when the image is null.
            graphics.drawImage(image, posX, posY, 0x7a ^ 0x79);
        }
    }

    public final void update() {
        if (timer >= 0) {
            --timer;
        }
        if (timer < 0) {
            posX += velX;
            posY += velY;
            if (velY < 376 - 366) {
                velY += 0x12b ^ 0x129;
            }
            if (posY >= limitY) {
                // On a bounce, velY becomes -gravity (toward smaller y), and gravity is then
                // divided by 3; gravity 9 gives bounces of -9 and then -3.
                velY = -gravity;
                gravity /= 890 - 442 ^ 0x1c3;
            }
            // With gravity 9, it is 1 after the second bounce, so velX is zeroed and finished is
            // set.
            if (gravity <= (445 - 324 ^ 0x7b)) {
                velX = 0x32f ^ 0x32f;
                finished = 569 - 568 != 0;
            }
        }
    }
}
