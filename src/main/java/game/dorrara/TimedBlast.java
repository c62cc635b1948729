/*
 * Homes a blast toward an actor's position at 10 units per update, leaving a settled effect at
 * each step, then once within 10 units switches to bursting: on even frames it scatters five
 * settled effects around the target, and after the fourth burst it removes itself from
 * EffectList.settledEffects. render draws nothing.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class TimedBlast
        extends AnimatedSprite5 {

    private boolean pulse;
    /**
     * 388 ^ 0x184 is 0, so every blast starts in the homing phase.
     */
    private boolean active = (684 - 296 ^ 0x184) != 0;
    private int hits = 0xae ^ 0xae;
    private Actor target;

    public TimedBlast(Actor target, int x, int y, boolean pulse) {
        this.x = x;
        this.y = y;
        this.target = target;
        this.pulse = pulse;
    }

    public final void update() {
        if (!active) {
            int angle = GeometryUtils.atan2Degrees(target.idX - x, -(target.idY - y));

            int dx = (115 - 96 ^ 0x19) * GeometryUtils.cos(angle) >> 888 - 878;
            int dy = -((438 - 171 ^ 0x101) * GeometryUtils.sin(angle)) >> (0x228 ^ 0x222);

            x += dx;
            y += dy;

            EffectList.addSettled(x, y, pulse ? 543 - 199 ^ 0x17b : 0xc1 ^ 0xc5);

            int distance = GeometryUtils.distance(x, y, target.idX, target.idY);
            if (distance <= (0x31e ^ 0x314)) {
                active = 897 - 896 != 0;
            }
        } else if (Game.frameCount % (954 - 952) == 0) {
            for (int i = 749 - 332 ^ 0x1a1; i < 668 - 663; i++) {
                // Offsets are 20 minus nextRandom(40) horizontally and 10 minus nextRandom(20)
                // vertically, each cast to byte.
                byte dx = (byte) (701 - 681 - AssetCache.nextRandom(571 - 262 ^ 0x11d));
                byte dy = (byte) ((499 - 19 ^ 0x1ea) - AssetCache.nextRandom(255 - 111 ^ 0x84));
                EffectList.addSettled(target.idX + dx, target.idY + dy, 0x32b ^ 0x308);
            }

            hits += 353 - 352;

            // hits first exceeds 3 on the fourth burst.
            if (hits > 513 - 510) {
                EffectList.settledEffects.removeElement(this);
            }
        }
    }

    public final void render(Graphics graphics) {
    }

    private static int indexFor(int token) {
        switch (token) {
            case 1:
                return 573 - 572;
            case 2:
                return 371 - 369;
            case 3:
                return 0x342 ^ 0x341;
            case 4:
                return 0x295 ^ 0x291;
            case 5:
                return 743 - 738;
        }
        return 81 - 81;
    }

}
