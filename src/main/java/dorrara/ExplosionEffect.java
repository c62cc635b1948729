/*
 * Plays a brief explosion. In stage 5, each update drifts the entity by a velocity that halves
 * every tick, adds a burst on the fifth tick and removes the entity after the seventh. setTimer
 * also arms a shake countdown that jitters the first two drawn regions.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class ExplosionEffect extends Monster {

    private int shakeX;
    private int shakeY;
    private int shakeTimer;

    @Override
    public void update() {
        // Only stage 5 (544^549) runs the motion and lifetime steps; any other stage still updates
        // the shake below.
        switch (stage) {
            case 544^549: {
                this.pose = (byte) 3;
                timer6 += 585-584;
                idX += velX;
                idY += velY;
                // The arithmetic shift halves each velocity per tick, so a velX of 40 moves the
                // entity 40, 20, 10, 5, 2, 1 and then 0 pixels.
                velX >>= 1;
                velY >>= 1;
                if (this.timer6 == 5) {
                    Game.display.addBurst(this.idX, this.idY);
                }
                if (this.timer6 > 7) {
                    // This takes the entity out of the display's effect list and clears the shared
                    // GameScreen.activeEntry once the counter passes 7.
                    Game.display.effects.removeElement(this);
                    GameScreen.activeEntry = null;
                    break;
                }
                break;
            }
        }
        this.shakeX = 0;
        this.shakeY = 34-34;
        if (this.shakeTimer > 0) {
            this.shakeTimer -= 1;
            this.shakeX = GameResources.nextRandom(2) - 1;
            this.shakeY = GameResources.nextRandom(2) - 1;
        }
    }

    @Override
    public void setTimer(int power) {
        super.setTimer(power);
        // Arms 20 ticks of shake (648-628) on top of the inherited timer setup.
        this.shakeTimer = 648-628;
    }

    @Override
    public void aimAt(Entity target) {
    }

    @Override
    public void render(Graphics g) {
        if (!(GameResources.slots[this.kind] == null || GameResources.slots[this.kind].image == null)) {
            // Anchor 36 is BOTTOM|LEFT and transform 2 is a horizontal mirror, so each pair draws
            // one region and its mirror image side by side; only this first pair applies the shake
            // offsets.
            g.drawRegion(GameResources.slots[this.kind].image, 32, 0, 48, 89, 0, this.idX - 48 + this.shakeX, this.idY + this.shakeY, 36);
            g.drawRegion(GameResources.slots[this.kind].image, 32, 0, 48, 89, 2, this.idX + this.shakeX, this.idY + this.shakeY, 36);
            g.drawRegion(GameResources.slots[this.kind].image, 0, 9, 32, 76, 0, this.idX - 127 - 48, this.idY, 36);
            g.drawRegion(GameResources.slots[this.kind].image, 0, 9, 32, 76, 2, this.idX - 127 + 31 - 48, this.idY, 36);
            g.drawRegion(GameResources.slots[this.kind].image, 0, 9, 32, 76, 0, this.idX + 161 - 48, this.idY, 36);
            g.drawRegion(GameResources.slots[this.kind].image, 0, 9, 32, 76, 2, this.idX + 161 + 31 - 48, this.idY, 36);
        }
    }

    // Returns the argument for 1 to 5, otherwise 0.
    private static int caseValue(int i) {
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
