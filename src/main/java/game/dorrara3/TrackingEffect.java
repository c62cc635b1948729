/*
 * Animates an effect that homes in on a moving sprite and then sparkles around it. First it flies
 * 10 units per update toward the target's current idX and idY, leaving a front trail effect whose
 * kind depends on bright. Once within 10 units it switches phases and, on every even Game2.tick,
 * scatters five effects around the target. After the fourth burst it removes itself from the front
 * list. draw is empty, so everything seen comes from the effects it adds.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class TrackingEffect extends AnimatedSprite4 {
    /**
     * Becomes true on arrival; from then on the effect bursts around the target instead of flying.
     */
    private boolean moving = false;
    private MovingSprite target9;
    private int ticks = 0;
    private boolean bright;

    public TrackingEffect(MovingSprite target9, int x, int y, boolean bright) {
        this.x = x;
        this.y = y;
        this.target9 = target9;
        this.bright = bright;
    }

    public final void update() {
        if (!moving) {
            // The target's position is read each update, so the effect follows a target that
            // moves.
            int angle = GameMath.atan2(target9.idX - x, -(target9.idY - y));
            int dx = 10 * GameMath.cos(angle) >> 10;
            int dy = -(10 * GameMath.sin(angle)) >> 10;
            x += dx;
            y += dy;
            EffectList.addFront(x, y, bright ? 35 : 4);
            // The arrival radius equals the step size of 10, so one more step could reach or pass
            // the target.
            if (GameMath.distance(x, y, target9.idX, target9.idY) <= 10) {
                moving = true;
                return;
            }
        } else if (Game2.tick % 2 == 0) {
            for (int i = 0; i < 5; i++) {
                // Offsets are 20 minus a random draw up to 40 horizontally and 10 minus one up to
                // 20 vertically, so bursts spread wider than they are tall.
                byte offsetX = (byte) (20 - GameAssets.nextRandom(40));
                byte offsetY = (byte) (10 - GameAssets.nextRandom(20));
                EffectList.addFront(target9.idX + offsetX, target9.idY + offsetY, 35);
            }

            ticks++;
            // ticks reaches 4 on the fourth burst, so four bursts of five effects appear before
            // removal.
            if (ticks > 3) {
                EffectList.frontList.removeElement(this);
            }
            return;
        }
    }

    public final void draw(Graphics g) {
    }
    private static int normalizeIndex(int c) {
        switch (c) {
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
