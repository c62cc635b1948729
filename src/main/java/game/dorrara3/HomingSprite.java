package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class HomingSprite extends AnimatedSprite4 {

    // Reference to the target sprite (the other MovingSprite) to steer towards.
    private MovingSprite        target6;
    
    // Current direction angle the spark is pointing/moving.
    private int                 angle;
    
    // Counter for animating the particle's drawing frame.
    private int                 frame21;

    /**
     * Constructor for the HomingSprite. Initializes its starting position.
     * * @param target The MovingSprite instance this particle will chase.
     * @param initialX The starting x-coordinate.
     * @param initialY The starting y-coordinate.
     */
    public HomingSprite(final MovingSprite target, final int initialX, final int initialY) {
        this.target6 = target;
        this.x = initialX;
        this.y = initialY;
    }

    /**
     * Updates the particle's position, steering it towards the target sprite's new position.
     * The steering is done using simplified trigonometry, moving the particle a fixed distance (10 units) 
     * in the calculated direction.
     */
    public final void update() {
        // Calculate the new direction (angle) from the particle to the target object.
        angle = GameMath.atan2(target6.idX - x, -(target6.idY - y));
        
        // Calculate movement components (dx and dy) based on the angle and speed (10 units).
        // Fixed-point scaling is done by shifting right by 10.
        final int dx = 10 * GameMath.cos(GameMath.normalizeAngle(angle)) >> 10;
        // Note: y is flipped for screen coordinates (where y increases downward).
        final int dy = -(10 * GameMath.sin(GameMath.normalizeAngle(angle))) >> 10;
        
        // Update the particle's position.
        x += dx;
        y += dy;

        // Check for collision/proximity to the target.
        if (GameMath.distance(x, y, target6.idX, target6.idY) <= 20) {
            // If close enough, trigger a final effect slightly above the target's position.
            EffectList.addBack(target6.idX, target6.idY - 10, 30);
            // The particle is considered finished and is removed from the effect list.
            EffectList.backList.removeElement(this);
        }
    }

    /**
     * Draws the particle, animating its frame based on the internal counter {@code frame21}.
     */
    public final void draw(final Graphics g) {
        // Three animation frames, 14 pixels wide each.
        GameAssets.drawRegionImage(g, 19, 0, frame21 % 3 * 14, 25, 14, x, y, 3);
        // Advance the animation counter by 1.
        frame21++;
    }

}
