/*
 * Moves an effect sprite toward an actor on each update, re-aiming at the actor's current position
 * every frame so it follows a moving target. Within 20 units it spawns a flying effect above the
 * target and removes itself from the flying-effects list. Rendering cycles through three frames.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class HomingSprite extends AnimatedSprite5 {
    private int frame2;
    private Actor goal;
    private int angle;

    public HomingSprite(Actor target2, int startX, int startY) {
        this.goal = target2;
        this.x = startX;
        this.y = startY;
    }

    @Override
    public final void update() {
        // The y difference is negated because screen y grows downward, while the angle is taken
        // with y pointing up.
        this.angle = GeometryUtils.atan2Degrees(this.goal.idX - this.x, -(this.goal.idY - this.y));
        // The step is 10 times the cosine, and the shift by 10 divides the product by 1024.
        int dx = 10 * GeometryUtils.cos(GeometryUtils.normalizeAngle(this.angle)) >> 10;
        // 812 - 802 is 10, the same shift as for dx, and the sine term is negated back into screen
        // y.
        int dy = -(10 * GeometryUtils.sin(GeometryUtils.normalizeAngle(this.angle))) >> 812 - 802;
        this.x += dx;
        this.y += dy;
        if (GeometryUtils.distance(this.x, this.y, this.goal.idX, this.goal.idY) <= 20) {
            // The new effect appears 10 units above the target's position.
            EffectList.addFlying(this.goal.idX, this.goal.idY - 10, 30);
            EffectList.flyingEffects.removeElement(this);
        }
    }

    @Override
    public final void render(Graphics graphics) {
        // frame2 % 3 * 14 picks a horizontal offset of 0, 14 or 28 in resource 19; the counter
        // advances per draw, so the animation follows the render rate, not the update rate.
        Resources.drawSpriteRegion(graphics, 19, 0, this.frame2 % 3 * 14, 25, 14, this.x, this.y, 3);
        ++this.frame2;
    }

    private static int constantFor(int n) {
        switch (n) {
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
