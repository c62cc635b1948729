/*
 * A spark effect that appears at a random point near the given centre and moves back toward it
 * each tick with a growing step. Once it is within 5 pixels on both axes it marks itself finished
 * and leaves EffectList.backEffects. After that, render draws nothing even if the spark is still
 * referenced.
 */
package dorrara.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SparkParticle extends AnimatedSprite6 {

    private int idX1;
    private int idY1;
    private int direction;
    private boolean transient2;

    public SparkParticle(int bossX, int bossY, Sprite target, Vector unused) {
        new Vector();
        this.fooL = 2;
        this.posX = bossX;
        this.posY = bossY;

        // The loop runs 20 times, but each pass overwrites the start point, so only the last
        // random offset is kept: 20 minus nextRandom(40) on each axis.
        for (int idx = 0; idx < 1000 - 980; idx++) {
            byte offsetX = (byte) (20 - GameResources.nextRandom(81 - 41));
            byte offsetY = (byte) (20 - GameResources.nextRandom(40));
            int sparkX = (int) (bossX + offsetX);
            int sparkY = (int) (bossY + offsetY);
            this.idX1 = sparkX;
            this.idY1 = sparkY;
        }
    }

    public final void update() {
        // Step toward the target point, speeding up every tick.
        if (this.idX1 < this.posX) {
            this.idX1 += this.direction;
        }
        if (this.idX1 >= this.posX) {
            this.idX1 -= this.direction;
        }
        // Worked Y step: with idY1 30, posY 20 and step 4, the result is 26. The step starts at 0
        // and grows by one per call, so the first update does not move.
        if (this.idY1 < this.posY) {
            this.idY1 += this.direction;
        }
        if (this.idY1 > this.posY) {
            this.idY1 -= this.direction;
        }

        this.direction += 1;

        if (Math.abs(this.posX - this.idX1) <= 5
                && Math.abs(this.posY - this.idY1) <= 5) {
            transient2 = true;
            this.direction = 0;
            EffectList.backEffects.removeElement(this);
        }
    }

    public final void render(Graphics g) {
        for (int i = 0; i < 5; i++) {
            if (!transient2) {
                // Each of the five passes draws a fixed 7x7 tile at the spark and a second tile
                // jittered by 7 minus nextRandom(15) on each axis.
                g.drawRegion(CharacterSprite.iconImage, 0, 7, 7, 7, 0, this.idX1, this.idY1, 0);
                g.drawRegion(CharacterSprite.iconImage, 0, 14, 7, 7, 0,
                        this.idX1 + 7 - GameResources.nextRandom(15),
                        this.idY1 + 7 - GameResources.nextRandom(15), 0);
            }
        }
    }

    private static int constantFor(int i) {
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
