package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class Spark extends AnimatedSprite4 {
    
    // Associated floor level used to determine when the spark should be deleted.
    private int                 floor;
    
    // Horizontal drift value that shifts the spark left or right over time.
    private byte                drift;
    
    // Remaining frames/time before the spark starts falling down.
    private int                 life;
    
    // Initial upward velocity applied when the spark is created from a burst.
    private int                 kick;
    
    // Array holding possible horizontal offset values for the drift effect.
    private byte[]              offsets = new byte[5];
    
    // Current vertical velocity of the spark.
    private int                 velocity;
    
    /**
     * Creates a new spark effect.
     * * @param x The starting x-coordinate.
     * @param y The starting y-coordinate.
     * @param duration How many frames the spark hovers before falling.
     * @param floorLevel The y-coordinate where the spark stops.
     * @param blasted Use -1 for a sparks that shoot upwards and drift, any other value for uniform falling sparkes.
     */
    public Spark(int x, int y, int duration, int floorLevel, int blasted) {
        kick = 1;
        
        offsets[0] = -2;
        offsets[1] = -1;
        offsets[3] = 1;
        offsets[4] = 2;
        
        // Initialize position and drifting state.
        this.x = x;
        this.y = y;
        this.life = duration;
        this.floor = floorLevel;

        this.spriteId = -1;

        // -1 = blast condition.
        if (blasted == -1) {
            // Add a random upward kick for 'blast' effects.
            kick = Game2.randomRange(5, 15);
            drift = offsets[Math.abs(Game2.random.nextInt() % offsets.length)];
        }
    }

    /**
     * Renders the spark as a small filled pixel block.
     */
    public final void draw(final Graphics g) {
        // Near-white color.
        g.setColor(15268189 - 356);
        // Draw the spark as a small rectangle.
        g.fillRect(x, y, 2, 2);
    }

    /**
     * Spark behavior: countdown -> wait -> fall -> apply drift and pop!
     */
    public final void update() {
        // Count down the time before the spark falls.
        if (life >= 0) {
            life--;
        }

        // Once the life timer expires, trigger gravity fall.
        if (life < 0) {
            y += velocity;
        }

        // Add horizontal spread from blast/drift effect.
        x += drift;
        
        // Increase downward velocity (gravity).
        if (velocity < 10) {
            velocity++;
        }
        
        // Initial high-velocity upward kick for spark blasts.
        if (kick != 0) {
            x += offsets[Math.abs(Game2.random.nextInt() % offsets.length)];
            velocity = -kick;
            kick = 0;
        }

        // Remove the spark when it hits the floor.
        if (y >= floor) {
            finished = true;
        }
    }
}
