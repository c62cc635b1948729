/*
 * Simulates and draws a field of particles around the camera in one of four motion styles, keeping
 * each particle in a CharacterStats object in world coordinates times ten. Each frame, the static
 * updateWind adjusts a wind speed shared by every instance. Then update moves each particle by its
 * style's speed plus that wind and recycles any that leave a camera-relative box, and draw renders
 * the visible ones offset by the camera. Once its lifetime passes, the system stops respawning,
 * drops each particle as it leaves the box, and removes itself from GameScreen2.bubbles when none
 * remain.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleSystem extends AnimatedSprite6
{
    /**
     * Motion and drawing style 0 to 3; constructor inputs 3, 4 and 5 all become 3 and differ only
     * in imageIndex.
     */
    private byte mode;
    /**
     * Loop bound for update and draw; recycleParticle keeps it equal to particles.size() once
     * particles start being removed.
     */
    private int particleCount;
    /**
     * Whole seconds the system lives before expiring; 0 or less means it never expires.
     */
    private int lifetimeSeconds;
    private int startSeconds;
    private Vector particles;
    /**
     * Once true, recycleParticle deletes particles instead of respawning them.
     */
    public boolean expired;
    /**
     * Shared by all instances; 5 is the calm baseline that updateWind decays back to and requires
     * before a new gust.
     */
    private static int windSpeed;
    /**
     * Calls left before a raised wind speed starts easing off.
     */
    private static int windCountdown;
    /**
     * Set once at class load from chooseOne(1, -1) and multiplied into every horizontal step, so
     * all systems drift the same way.
     */
    private static int windFactor;
    /**
     * SpriteCache key of the particle image; stays 0 for mode 0, which draws plain rectangles.
     */
    private short imageIndex;
    
	static
	{
        Static.regClass(0x00000055);
        cinitclone();  
	}
	public static void cinitclone()
	{
        // Starting at the baseline lets updateWind begin a gust right away.
        ParticleSystem.windSpeed = 5;
        ParticleSystem.windFactor = GameResources.chooseOne(1, -1);  
	}
    public ParticleSystem(final byte mode, final boolean flag, final int particleCount, final int lifetime) {
        this.mode = 0;
        this.particleCount = 0;
        this.particles = new Vector();
        this.lifetimeSeconds = lifetime;
        this.startSeconds = (int)(System.currentTimeMillis() / 1000L);
        this.mode = mode;
        this.particleCount = particleCount;
        // Modes 3, 4 and 5 share mode 3's motion and drawing and differ only in image; mode 0 and
        // unlisted values keep imageIndex 0.
        switch (mode) {
            case 1: {
                this.imageIndex = 801;
                break;
            }
            case 2: {
                this.imageIndex = 805;
                break;
            }
            case 3: {
                this.imageIndex = 802;
                this.mode = 3;
                break;
            }
            case 4: {
                this.imageIndex = 803;
                this.mode = 3;
                break;
            }
            case 5: {
                this.imageIndex = 804;
                this.mode = 3;
                break;
            }
        }
        // positions are kept in tenths of a pixel
        for (int i = 0; i < particleCount; ++i) {
            final int xScale = 10;
            final int yScale = 10;
            // Spawns over an area twice the screen wide starting margin pixels left of the camera,
            // and twice the screen high ending at the camera's top, so the field begins above the
            // view.
            final CharacterStats particle = new CharacterStats((GameScreen2.cameraX - Game.margin + GameResources.nextRandom(Game.screenWidth << 1)) * xScale, (GameScreen2.cameraY - (Game.screenHeight << 1) + GameResources.nextRandom(Game.screenHeight << 1)) * yScale);
            // Modes 2 and 3 get the smaller depth bound because draw derives an image row from 2 -
            // depth there.
            if (mode == 2 || this.mode == 3) {
                particle.depth = GameResources.nextRandom(3);
            }
            else {
                particle.depth = GameResources.nextRandom(4);
            }
            // Each step of the roll adds 4, so a roll of 2 gives a 24-frame cycle, which mode 1
            // splits into four image rows of 6 frames.
            particle.frameCycle = 16 + (GameResources.nextRandom(3) << 2);
            particle.direction = GameResources.chooseOne(-1, 1);
            particle.frame = GameResources.nextRandom(particle.frameCycle);
            // Random start spreads mode 3's row alternation so particles do not switch together.
            particle.blinkTick = (byte)GameResources.nextRandom(20);
            this.particles.addElement(particle);
        }
    }
    
    public final void draw(final Graphics graphics)
    {
        Game.prepareGraphics(graphics);
        // Translating by minus the camera lets the loops pass world pixel positions straight to
        // the draw calls.
        graphics.translate(-GameScreen2.cameraX, -GameScreen2.cameraY);
        switch (this.mode) {
            case 0: {
                graphics.setColor(0xDDDDDD);
                for (int i = 0; i < this.particleCount; ++i) {
                    final CharacterStats particle = (CharacterStats) this.particles.elementAt(i);
                    // Culls to particles strictly inside the screen's horizontal span and below
                    // the camera's top; there is no bottom test.
                    if (particle.x / 10 > GameScreen2.cameraX && particle.x / 10 < GameScreen2.cameraX + Game.screenWidth && particle.y / 10 > GameScreen2.cameraY) {
                        // A 1-pixel-wide light grey streak depth + 2 pixels tall, so depth 3 gives
                        // 5 pixels.
                        graphics.fillRect(particle.x / 10, particle.y / 10, 1, particle.depth + 2);
                    }
                }
                return;
            }
            case 1: {
                Image image = null;
                // Nothing is drawn while the image is absent from SpriteCache.
                if (SpriteCache.lookupEntry(this.imageIndex) != null) {
                    image = SpriteCache.lookupEntry(this.imageIndex).label;
                }
                if (image != null) {
                    for (int i = 0; i < this.particleCount; ++i) {
                        final CharacterStats particle = (CharacterStats) this.particles.elementAt(i);
                        if (particle.x / 10 > GameScreen2.cameraX && particle.x / 10 < GameScreen2.cameraX + Game.screenWidth && particle.y / 10 > GameScreen2.cameraY) {
                            // The row is frame / (frameCycle / 4): cycle 20 and frame 13 give row
                            // 2 at source y 20. Anchor 3 is HCENTER | VCENTER, centring the 16x10
                            // cell on the point.
                            graphics.drawRegion(image, 0, particle.frame / (particle.frameCycle / 4) * 10, 16, 10, 0, particle.x / 10, particle.y / 10, 3);
                        }
                    }
                    return;
                }
                return;
            }
            case 2: {
                Image image = null;
                if (SpriteCache.lookupEntry(this.imageIndex) != null) {
                    image = SpriteCache.lookupEntry(this.imageIndex).label;
                }
                if (image != null) {
                    for (int i = 0; i < this.particleCount; ++i) {
                        final CharacterStats particle = (CharacterStats) this.particles.elementAt(i);
                        if (particle.x / 10 > GameScreen2.cameraX && particle.x / 10 < GameScreen2.cameraX + Game.screenWidth && particle.y / 10 > GameScreen2.cameraY && SpriteCache.lookupEntry(this.imageIndex) != null) {
                            // 5x5 cells stacked by depth in reverse: depth 0 reads source y 10,
                            // depth 2 source y 0.
                            graphics.drawRegion(image, 0, (2 - particle.depth) * 5, 5, 5, 0, particle.x / 10, particle.y / 10, 3);
                        }
                    }
                }
                break;
            }
            case 3: {
                Image image = null;
                if (SpriteCache.lookupEntry(this.imageIndex) != null) {
                    image = SpriteCache.lookupEntry(this.imageIndex).label;
                }
                final int startFrame = 0;
                if (image != null) {
                    for (int i = 0; i < this.particleCount; ++i) {
                        final CharacterStats particle = (CharacterStats) this.particles.elementAt(i);
                        if (particle.x / 10 > GameScreen2.cameraX && particle.x / 10 < GameScreen2.cameraX + Game.screenWidth && particle.y / 10 > GameScreen2.cameraY) {
                            // Depth 0 shows row 3 and depth 1 row 2; depth 2 gives 1, which is
                            // replaced by blinkTick / 10, so it alternates between rows 0 and 1.
                            int frame = 2 - particle.depth + 1;
                            if (frame < 2) {
                                frame = particle.blinkTick / 10;
                            }
                            graphics.drawRegion(image, 0, frame * 10, 10, 10, 0, particle.x / 10, particle.y / 10, 3);
                            // Only drawn particles advance the tick, so draw changes state and the
                            // alternation runs in 10-draw halves.
                            ++particle.blinkTick;
                            if (particle.blinkTick >= 20) {
                                particle.blinkTick = 0;
                            }
                        }
                    }
                    return;
                }
                return;
            }
            default: {}
        }
    }
    
    /**
     * Called per frame for all systems together, since the wind is static. A gust can begin only
     * while the speed is at 5; it raises the speed by nextRandom(20) and holds it for 50 plus
     * nextRandom(100) calls. After that the speed drops by 1 every fourth frame, so a gust to 15
     * needs 10 drops, about 40 frames, to return to 5.
     */
    public static void updateWind()
    {
        // Any value but 0 blocks a gust, so only frames where frameCounter % 6 is 3 can start one.
        int roll = 1;
        if (Game.frameCounter % 6 == 3) {
            roll = GameResources.nextRandom(15);
        }
        if (roll == 0 && ParticleSystem.windSpeed == 5) {
            ParticleSystem.windSpeed = 5 + GameResources.nextRandom(20);
            ParticleSystem.windCountdown = 50 + GameResources.nextRandom(100);
        }
        if (ParticleSystem.windCountdown > 0) {
            ParticleSystem.windCountdown -= 1;
        }
        if (ParticleSystem.windCountdown == 0 && ParticleSystem.windSpeed > 5 && Game.frameCounter % 4 == 2) {
            ParticleSystem.windSpeed -= 1;
        }
    }
    public final void update() {
        // Compares whole elapsed seconds: with a start at 100 s and a lifetime of 30, the system
        // expires from second 131, when 31 > 30.
        if (this.lifetimeSeconds > 0 && System.currentTimeMillis() / 1000L - this.startSeconds > this.lifetimeSeconds) {
            // 219 ^ 218 is 1, so this stores true; nothing here resets it.
            this.expired = ((219 ^ 218) != 0x0);
        }
        switch (this.mode) {
            case 0: {
                for (int i = 0; i < this.particleCount; ++i) {
                    final CharacterStats particle = (CharacterStats) this.particles.elementAt(i);
                    // Mode 0 falls faster with depth: depth 0 moves 15 + 9 = 24 tenths (2.4 px)
                    // per step, depth 3 moves 60.
                    particle.y += (particle.depth + 1) * 15 + (3 - particle.depth) * 3;
                    ++particle.age;
                    // The shift binds after the addition, so drift is (4 - depth) * 2: 8 tenths at
                    // depth 0 and 2 at depth 3, plus the wind term, ±5 at calm.
                    particle.x += (3 - particle.depth + 1 << 1) + ParticleSystem.windSpeed * ParticleSystem.windFactor;
                    // The bottom limit rises by (4 - depth) * 50 pixels, so depth 3 particles fall
                    // to 50 px above the lower margin edge but depth 0 ones only to 200 px above
                    // it. Any particle above cameraY - margin, including one spawned higher than
                    // that, is recycled on this step.
                    if (particle.y / 10 < GameScreen2.cameraY - Game.margin || particle.y / 10 > GameScreen2.cameraY + (Game.screenHeight + Game.verticalMargin) - (4 - particle.depth) * 50 || particle.x / 10 < GameScreen2.cameraX - Game.margin || particle.x / 10 > GameScreen2.cameraX + Game.screenWidth + Game.margin) {
                        this.recycleParticle(particle);
                    }
                }
                return;
            }
            case 1: {
                for (int i = 0; i < this.particleCount; ++i) {
                    final CharacterStats particle = (CharacterStats) this.particles.elementAt(i);
                    // Mode 1 falls a steady 1 px per step and sways by its own direction, 10
                    // tenths left or right, on top of the wind.
                    particle.y += 10;
                    particle.x += particle.direction * 10 + ParticleSystem.windSpeed * ParticleSystem.windFactor;
                    ++particle.frame;
                    // Wraps the animation so the row index in draw stays within the four rows.
                    if (particle.frame >= particle.frameCycle) {
                        particle.frame = 0;
                    }
                    if (particle.y / 10 < GameScreen2.cameraY - Game.margin || particle.y / 10 > GameScreen2.cameraY + (Game.screenHeight + Game.verticalMargin) - (4 - particle.depth) * 50 || particle.x / 10 < GameScreen2.cameraX - Game.margin || particle.x / 10 > GameScreen2.cameraX + Game.screenWidth + Game.margin) {
                        this.recycleParticle(particle);
                    }
                }
                return;
            }
            case 2: {
                for (int i = 0; i < this.particleCount; ++i) {
                    final CharacterStats particle = (CharacterStats) this.particles.elementAt(i);
                    // Depth 0 to 2 gives 12 to 18 tenths of fall and 2 to 6 of drift per step.
                    particle.y += (particle.depth + 4) * 3;
                    particle.x += (particle.depth + 1 << 1) + ParticleSystem.windSpeed * ParticleSystem.windFactor;
                    if (particle.y / 10 < GameScreen2.cameraY - Game.margin || particle.y / 10 > GameScreen2.cameraY + (Game.screenHeight + Game.verticalMargin) - (4 - particle.depth) * 50 || particle.x / 10 < GameScreen2.cameraX - Game.margin || particle.x / 10 > GameScreen2.cameraX + Game.screenWidth + Game.margin) {
                        this.recycleParticle(particle);
                    }
                }
                break;
            }
            case 3: {
                for (int i = 0; i < this.particleCount; ++i) {
                    final CharacterStats particle = (CharacterStats) this.particles.elementAt(i);
                    // Depth 0 to 2 gives 10, 15 or 20 tenths of fall per step.
                    particle.y += (particle.depth + 2) * 5;
                    particle.x += (particle.depth + 1 << 1) + ParticleSystem.windSpeed * ParticleSystem.windFactor;
                    if (particle.y / 10 < GameScreen2.cameraY - Game.margin || particle.y / 10 > GameScreen2.cameraY + (Game.screenHeight + Game.verticalMargin) - (4 - particle.depth) * 50 || particle.x / 10 < GameScreen2.cameraX - Game.margin || particle.x / 10 > GameScreen2.cameraX + Game.screenWidth + Game.margin) {
                        this.recycleParticle(particle);
                    }
                }
                return;
            }
            default: {}
        }
    }
    
    /**
     * Respawns the particle elsewhere, or after expiry deletes it, so an expired system empties
     * gradually as particles leave the box. When the last one goes, the system removes itself from
     * GameScreen2.bubbles.
     */
    private void recycleParticle(final CharacterStats particle)
    {
        if (this.expired)
        {
            this.particles.removeElement(particle);
            // update loops by index up to particleCount, so it must shrink with the Vector or
            // elementAt would run past the end.
            this.particleCount = this.particles.size();
            if (this.particles.size() == 0)
            {
                GameScreen2.bubbles.removeElement(this);
                return;
            }
        }
        else
        {
            // Respawns from verticalMargin above the camera down twice the screen height, and from
            // margin left of the camera across twice the screen width; frame, direction and blink
            // tick carry over.
            particle.y = (GameScreen2.cameraY - Game.verticalMargin + GameResources.nextRandom(Game.screenHeight << 1)) * 10;
            particle.x = (GameScreen2.cameraX - Game.margin + GameResources.nextRandom(Game.screenWidth << 1)) * 10;
            // Uses the collapsed mode, so inputs 4 and 5 also get the smaller depth bound.
            if (this.mode == 2 || this.mode == 3) {
                particle.depth = GameResources.nextRandom(3);
                return;
            }
            particle.depth = GameResources.nextRandom(4);
        }
    }
    
    /**
     * Returns n for 1 to 5 and 0 otherwise, so 9 gives 0.
     */
    private static int selectFrameStep(final int n) {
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
            default: {
                return 0;
            }
        }
    }
    public static void clears() {
	}
}
