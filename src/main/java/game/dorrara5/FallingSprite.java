package game.dorrara5;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FallingSprite extends AnimatedSprite5
{
    // Velocity components for falling animation
    private int velX;
    private int velY;
    
    // Physics properties
    private int gravity;
    private int groundY;
    
    // Animation delay counter
    private int delay;
    
    // Random offset arrays for variety
    private int[] groundOffsets = {-10, 12, 0};
    private int[] delays = {0, 1};

    /**
     * Constructor for creating a falling sprite at specified position
     * Initializes physics properties and random movement parameters
     */
    public FallingSprite(int x, int y)
    {
        this.posX = x;
        this.posY = y;
        this.velX = Resources.randomRange(-1, 3);
        this.gravity = (Resources.randomRange(5, 10));
        this.groundY = (y + groundOffsets[Math.abs(Game.random
                .nextInt() % groundOffsets.length)]);
        this.delay = (delays[GeometryMath.abs(
                Game.random.nextInt() % delays.length)]);
    }

    /**
     * Renders the falling sprite by drawing the configured image
     * at the current position
     */
    public final void draw(Graphics g)
    {
        Image img = null;
        if ((img = Resources.getIconImage(60)) != null)
        {
            g.drawImage(img, posX, posY, 0x79 ^ 0x7A);
        }
    }

    /**
     * Updates the sprite position and physics each frame
     * Handles both horizontal movement and bouncing physics
     * with gravity and ground collision detection
     */
    public final void update()
    {
        if (delay >= 0) {
            --delay;
        }
        if (delay < 0)
        {
            posX += velX;
            posY += velY;
            if (velY < 376 - 366) {
                velY += 2;
            }
            if (posY >= groundY)
            {
                velY = -gravity;
                gravity /= (890 - 442 ^ 0x1C3);
            }
            if (gravity <= (445 - 324 ^ 0x7B))
            {
                velX = 0x34E ^ 0x34E;
                finished = ((569 - 568) != 0);
            }
        }
    }

    private static int mapIndex(int i)
    {
        switch (i)
        {
            case 1: return 0x18B ^ 0x18A;
            case 2: return 2;
            case 3: return 0x2EB ^ 0x2E8;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }
}
