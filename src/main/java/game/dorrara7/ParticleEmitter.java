/*
 * Runs a particle effect spread around the camera. The constructor scatters count particles near
 * the view, in coordinates scaled by 10, and picks an image id from the mode; modes 3 to 5 share
 * mode 3 motion and drawing. update moves every particle by a per-mode rule plus the shared static
 * wind that updateWind changes, and sends any particle that leaves the area around the camera to
 * respawn. Once lifetime seconds pass, expired is set and respawn deletes particles instead of
 * recycling them, removing the emitter from GameWorld.effects when none remain. draw paints
 * visible particles as rectangles in mode 0 and as image cells otherwise.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleEmitter extends AnimatedSprite3{
    /**
     * Motion and drawing rule: 0 draws grey rectangles, 1 and 2 draw their own cells, and 3 covers
     * constructor modes 3, 4 and 5.
     */
    private byte mode = 0;
    private int count = 0;
    /**
     * Seconds the effect lasts; 0 or less never expires.
     */
    private int lifetime;
    /**
     * Creation time in whole seconds, compared with the clock in update.
     */
    private int startTime;
    // Particle positions are fixed-point values, divided by 10 when drawn
    private Vector particles = new Vector();
    /**
     * Set by update once lifetime runs out; from then on respawn removes particles instead of
     * moving them.
     */
    public boolean expired;
    /**
     * Horizontal drift added per update, multiplied by windSpeed; 5 is the calm level, gusts raise
     * it as high as 24, and it decays back to 5.
     */
    private static int windDirection;
    /**
     * Calls left before a gust starts decaying.
     */
    private static int windTimer;
    /**
     * Sign of the wind, set once at class load from Resources.pickOneOf(1, -1).
     */
    private static int windSpeed;
    /**
     * SpriteCache key for the cell image; it stays 0 in mode 0, which draws no image.
     */
    private short imageId;

    static
    {
        Static.regClass(85);
        cinitclone();
    }

    public static void cinitclone()
    {
        windDirection = 5;
        windSpeed = Resources.pickOneOf(1, -1);
    }

    public ParticleEmitter(byte mode, boolean flag, int count, int lifetime)
    {
        this.lifetime = lifetime;
        startTime = (int)(System.currentTimeMillis() / 1000L);
        this.mode = mode;
        this.count = count;

        switch(mode)
        {
        case 1: // '\001'
            imageId = (short)801;
            break;

        case 2: // '\002'
            imageId = (short)805;
            break;

        case 3: // '\003'
            imageId = (short)802;
            this.mode = (byte)3;
            break;

        case 4: // '\004'
            imageId = (short)803;
            this.mode = (byte)3;
            break;

        case 5: // '\005'
            imageId = (short)804;
            this.mode = (byte)3;
            break;
        }

        for(int i = 0; i < count; i++)
        {
            Object spare = null;
            // Example: cameraX 100, margin 16 and a random 40 give posX (100 - 16 + 40) * 10 =
            // 1240, drawn at x 124; y starts up to two tileHeights above cameraY.
            Particle2 particle = new Particle2((GameWorld.cameraX - Game3.margin + Resources.randomBelow(Game3.tileWidth << 1)) * 10, (GameWorld.cameraY - (Game3.tileHeight << 1) + Resources.randomBelow(Game3.tileHeight << 1)) * 10);

            // Modes 2 to 5 use variants 0 to 2, matching their three image cells; modes 0 and 1
            // use 0 to 3.
            if(mode != 2 && this.mode != 3)
                particle.variant = Resources.randomBelow(4);
            else
                particle.variant = Resources.randomBelow(3);

            // frameCount is 16, 20 or 24, a multiple of 4, so mode 1 can split it into four equal
            // animation rows.
            particle.frameCount = 16 + (Resources.randomBelow(3) << 2);
            particle.velX = Resources.pickOneOf(-1, 1);
            particle.frame = Resources.randomBelow(particle.frameCount);
            particle.frameByte = (byte)Resources.randomBelow(20);
            particles.addElement(particle);
        }

    }

    public final void draw(Graphics graphics)
    {
        Game3.paint(graphics);
        // Shifts drawing into world coordinates, so positions divided by 10 land on screen
        // relative to the camera.
        graphics.translate(-GameWorld.cameraX, -GameWorld.cameraY);
        switch(mode)
        {
        default:
            break;

        case 0: // '\0'
            graphics.setColor(0xdddddd);
            for(int i = 0; i < count; i++)
            {
                Particle2 particle;
                // Visible means strictly between cameraX and cameraX + tileWidth horizontally and
                // below cameraY; there is no bottom test. Streaks are 2 to 5 pixels tall, growing
                // with variant.
                if((particle = (Particle2)particles.elementAt(i)).posX / 10 > GameWorld.cameraX && particle.posX / 10 < GameWorld.cameraX + Game3.tileWidth && particle.posY / 10 > GameWorld.cameraY)
                    graphics.fillRect(particle.posX / 10, particle.posY / 10, 1, particle.variant + 2);
            }
            break;

        case 1: // '\001'
        {
            Image image = null;
            if(SpriteCache.getEntry(imageId) != null)
                image = SpriteCache.getEntry(imageId).image;
            if(image != null)
            {
                for(int i = 0; i < count; i++)
                {
                    Particle2 particle;
                    if((particle = (Particle2)particles.elementAt(i)).posX / 10 > GameWorld.cameraX && particle.posX / 10 < GameWorld.cameraX + Game3.tileWidth && particle.posY / 10 > GameWorld.cameraY)
                        graphics.drawRegion(image, 0, (particle.frame / (particle.frameCount / 4)) * 10, 16, 10, 0, particle.posX / 10, particle.posY / 10, 3);
                }
            }

            break;
        }

        case 2: // '\002'
        {
            Image image = null;
            if(SpriteCache.getEntry(imageId) != null)
                image = SpriteCache.getEntry(imageId).image;
            if(image != null)
            {
                for(int i = 0; i < count; i++)
                {
                    Particle2 particle;
                    if((particle = (Particle2)particles.elementAt(i)).posX / 10 > GameWorld.cameraX && particle.posX / 10 < GameWorld.cameraX + Game3.tileWidth && particle.posY / 10 > GameWorld.cameraY && SpriteCache.getEntry(imageId) != null)
                        graphics.drawRegion(image, 0, (2 - particle.variant) * 5, 5, 5, 0, particle.posX / 10, particle.posY / 10, 3);
                }
            }

            break;
        }

        case 3: // '\003'
        {
            Image image = null;
            if(SpriteCache.getEntry(imageId) != null)
                image = SpriteCache.getEntry(imageId).image;
            if(image != null)
            {
                for(int i = 0; i < count; i++)
                {
                    Particle2 particle;
                    if((particle = (Particle2)particles.elementAt(i)).posX / 10 > GameWorld.cameraX && particle.posX / 10 < GameWorld.cameraX + Game3.tileWidth && particle.posY / 10 > GameWorld.cameraY)
                    {
                        // Variants 0 and 1 give fixed cells 3 and 2; variant 2 gives 1, which is
                        // replaced by frameByte / 10 and so flickers between cells 0 and 1.
                        int frameIndex = 2 - particle.variant + 1;
                        if(frameIndex < 2)
                            frameIndex = particle.frameByte / 10;
                        graphics.drawRegion(image, 0, frameIndex * 10, 10, 10, 0, particle.posX / 10, particle.posY / 10, 3);
                        // frameByte advances only while the particle is drawn and wraps at 12, so
                        // after its first wrap it stays in 0 to 11.
                        particle.frameByte += 1;
                        if(particle.frameByte >= 12)
                            particle.frameByte = (byte)0;
                    }
                }
            }

            break;
        }
        }
    }

    public static void updateWind()
    {
        // roll stays 1, meaning no gust, except on every sixth tick, where a draw of 0 out of 15
        // can start one.
        int roll = 1;
        if(Game3.tick % 6 == 3)
            roll = Resources.randomBelow(15);
        // A gust starts only from calm: windDirection becomes 5 to 24 and holds for 50 to 149
        // calls.
        if(roll == 0 && windDirection == 5)
        {
            windDirection = 5 + Resources.randomBelow(20);
            windTimer = 50 + Resources.randomBelow(100);
        }
        if(windTimer > 0)
            windTimer--;
        // After the timer runs out, the wind drops by 1 every fourth tick until it is back to 5.
        if(windTimer == 0 && windDirection > 5 && Game3.tick % 4 == 2)
            windDirection--;
    }

    public final void update()
    {
        // Expire only if lifetime set (>0)
        if(lifetime > 0)
        {
            long now = System.currentTimeMillis() / 1000L;
            if(now - startTime > lifetime)
                expired = true;
        }

        switch(mode)
        {
        default:
            break;

        case 0: // '\0'
            for(int i = 0; i < count; i++)
            {
                // Example: variant 0 moves y by 15 + 9 = 24 (2.4 px) and x by 8 plus wind, while
                // variant 3 moves y by 60 and x by 2, so higher variants fall faster.
                Particle2 particle;
                (particle = (Particle2)particles.elementAt(i)).posY += ((particle.variant + 1) * 15) + ((3 - particle.variant) * 3);
                particle.age++;
                particle.posX += ((3 - particle.variant + 1) << 1) + windDirection * windSpeed;

                // A particle respawns when it rises more than margin above the camera, drops past
                // cameraY + tileHeight + extra less (4 - variant) * 50, or strays more than margin
                // past either side; variant 3 stops 50 short, variant 0 200 short.
                if(particle.posY / 10 < GameWorld.cameraY - Game3.margin || particle.posY / 10 > GameWorld.cameraY + (Game3.tileHeight + Game3.extra) - (4 - particle.variant) * 50 || particle.posX / 10 < GameWorld.cameraX - Game3.margin || particle.posX / 10 > GameWorld.cameraX + Game3.tileWidth + Game3.margin)
                    respawn(particle);
            }

            break;

        case 1: // '\001'
            for(int i = 0; i < count; i++)
            {
                Particle2 particle;
                (particle = (Particle2)particles.elementAt(i)).posY += 10;
                particle.posX += 10 * particle.velX + windDirection * windSpeed;
                // frame loops over 0 to frameCount - 1, feeding the row choice in mode 1 drawing.
                particle.frame++;
                if(particle.frame >= particle.frameCount)
                    particle.frame = 0;
                if(particle.posY / 10 < GameWorld.cameraY - Game3.margin || particle.posY / 10 > GameWorld.cameraY + (Game3.tileHeight + Game3.extra) - (4 - particle.variant) * 50 || particle.posX / 10 < GameWorld.cameraX - Game3.margin || particle.posX / 10 > GameWorld.cameraX + Game3.tileWidth + Game3.margin)
                    respawn(particle);
            }

            break;

        case 2: // '\002'
            for(int i = 0; i < count; i++)
            {
                Particle2 particle;
                (particle = (Particle2)particles.elementAt(i)).posY += (particle.variant + 4) * 3;
                particle.posX += ((particle.variant + 1) << 1) + windDirection * windSpeed;
                if(particle.posY / 10 < GameWorld.cameraY - Game3.margin || particle.posY / 10 > GameWorld.cameraY + (Game3.tileHeight + Game3.extra) - (4 - particle.variant) * 50 || particle.posX / 10 < GameWorld.cameraX - Game3.margin || particle.posX / 10 > GameWorld.cameraX + Game3.tileWidth + Game3.margin)
                    respawn(particle);
            }

            break;

        case 3: // '\003'
            for(int i = 0; i < count; i++)
            {
                Particle2 particle;
                (particle = (Particle2)particles.elementAt(i)).posY += (particle.variant + 2) * 5;
                particle.posX += ((particle.variant + 1) << 1) + windDirection * windSpeed;
                if(particle.posY / 10 < GameWorld.cameraY - Game3.margin || particle.posY / 10 > GameWorld.cameraY + (Game3.tileHeight + Game3.extra) - (4 - particle.variant) * 50 || particle.posX / 10 < GameWorld.cameraX - Game3.margin || particle.posX / 10 > GameWorld.cameraX + Game3.tileWidth + Game3.margin)
                    respawn(particle);
            }

            break;
        }
    }

    // Drops the particle once the emitter has expired, otherwise puts it back at a random spot around the camera
    private void respawn(Particle2 particle)
    {
        if(expired)
        {
            particles.removeElement(particle);
            // count is reset to the vector size, so loops that reread count stay in range after
            // the removal.
            count = particles.size();
            if(particles.size() == 0)
                GameWorld.effects.removeElement(this);
        } else
        {
            // New y is cameraY - extra plus up to 2 * tileHeight, a different band from the
            // constructor's start above the view.
            particle.posY = (GameWorld.cameraY - Game3.extra + Resources.randomBelow(Game3.tileHeight << 1)) * 10;
            particle.posX = (GameWorld.cameraX - Game3.margin + Resources.randomBelow(Game3.tileWidth << 1)) * 10;
            // The variant range follows the same mode split as the constructor.
            if(mode == 2 || mode == 3)
                particle.variant = Resources.randomBelow(3);
            else
                particle.variant = Resources.randomBelow(4);
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int pickValue(int value)
    {
        switch(value)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    public static void clears()
    {
    }
}
