/*
 * Simulates and draws a screen-wide field of small falling particles in world coordinates around
 * the camera. The constructor scatters count Particle2 objects above and around the view. Each
 * run5 call moves them by kind-specific speeds plus a shared wind term. A particle that leaves a
 * band around the camera is thrown back to a random spot, or removed once the effect's lifetime
 * has passed. render culls to the visible area and draws each kind in its own style, while the
 * static tickWind raises and decays the wind that every instance adds to horizontal motion.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class ParticleEffect extends AnimatedSprite5 {
    /**
     * Selects both the motion rule in run5 and the drawing style in render. Constructor kinds 3, 4
     * and 5 all collapse to 3 and differ only in imageId.
     */
    private byte kind = 0;
    /**
     * Bounds every loop over particles, so respawnOrRemove refreshes it after each removal.
     */
    private int count = 0;
    /**
     * Seconds after startTime at which finished15 is set. Zero or less means the effect never
     * finishes on its own.
     */
    private int lifetime;
    private int startTime;
    // particle coordinates are stored in tenths of a pixel
    private Vector particles = new Vector();
    /**
     * Once true, particles that drift out of bounds are removed instead of respawned, so the
     * effect empties and then deregisters itself.
     */
    public boolean finished15;
    /**
     * Starts at 5, the calm level that tickWind returns to. Values above 5 mean a gust is running.
     */
    private static int windStrength;
    private static int windTimer;
    /**
     * Wind sign, drawn once from randomChoice(1, -1). Every effect pushes its particles sideways
     * by windStrength * baseSpeed tenths per step, e.g. 5 * -1 = -5 tenths, half a pixel left.
     */
    private static int baseSpeed;
    /**
     * Sprite looked up in SpriteManager on each render. Kind 0 leaves it at 0 and draws plain
     * rectangles.
     */
    private short imageId;

    static {
        Static.regClass(85);
        cinitclone();
    }

    public static void cinitclone() {
        windStrength = 5;
        baseSpeed = GameResources.randomChoice(1, -1);
    }

    public ParticleEffect(byte kind, boolean flag, int count, int lifetime) {
        this.lifetime = lifetime;
        this.startTime = (int) (System.currentTimeMillis() / 1000L);
        this.kind = kind;
        this.count = count;
        switch (kind) {
            case 1:
                this.imageId = (short) 801;
                break;
            case 2:
                this.imageId = (short) 805;
                break;
            case 3:
                this.imageId = (short) 802;
                this.kind = (byte) 3;
                break;
            case 4:
                this.imageId = (short) 803;
                this.kind = (byte) 3;
                break;
            case 5:
                this.imageId = (short) 804;
                this.kind = (byte) 3;
                break;
            default:
                break;
        }
        // Particle2 takes x then y, both in tenths. x spans from margin left of the camera across
        // twice the screen width. y starts up to two screen heights above GameScreen.mapId, which
        // render uses as the vertical camera offset, so particles fall into view.
        for (int i = 0; i < count; ++i) {
            Object object = null;
            Particle2 particle = new Particle2((GameScreen.camX - Game.margin + GameResources.nextRandom(Game.screenWidth << 1)) * 10,
                    (GameScreen.mapId - (Game.screenHeight << 1) + GameResources.nextRandom(Game.screenHeight << 1)) * 10);
            // Kind 2 and the collapsed kind 3 take layers from nextRandom(3) rather than
            // nextRandom(4), matching render, which reads their rows by 2 - layer.
            if (kind != 2 && this.kind != 3) {
                particle.layer = GameResources.nextRandom(4);
            } else {
                particle.layer = GameResources.nextRandom(3);
            }
            // The kind 1 cycle length is 16 plus a multiple of 4, e.g. a draw of 2 gives 24, so
            // frameCount / 4 splits it evenly into four animation rows.
            particle.frameCount = 16 + (GameResources.nextRandom(3) << 2);
            particle.direction = GameResources.randomChoice(-1, 1);
            particle.frame = GameResources.nextRandom(particle.frameCount);
            particle.frameTick = (byte) GameResources.nextRandom(20);
            particles.addElement(particle);
        }
    }

    public final void render(Graphics graphics) {
        Game.resetGraphics(graphics);
        // Shifts drawing to world coordinates, so positions divided by 10 draw directly. Every
        // kind culls to particles strictly between the camera's left and right edges and below its
        // top edge, with no bottom check.
        graphics.translate(-GameScreen.camX, -GameScreen.mapId);
        switch (this.kind) {
            case 0: {
                Graphics graphics2 = graphics;
                ParticleEffect particleEffect = this;
                // Kind 0 draws each particle as a light grey streak 1 pixel wide and layer + 2
                // pixels tall, so higher layers look longer.
                graphics2.setColor(0xDDDDDD);
                for (int n = 0; n < particleEffect.count; ++n) {
                    Particle2 particle2;
                    if ((particle2 = (Particle2) particleEffect.particles.elementAt(n)).label / 10 > GameScreen.camX && particle2.label / 10 < GameScreen.camX + Game.screenWidth && particle2.posX / 10 > GameScreen.mapId) {
                        graphics2.fillRect(particle2.label / 10, particle2.posX / 10, 1, particle2.layer + 2);
                    }
                }
                return;
            }
            case 1: {
                Graphics graphics3 = graphics;
                ParticleEffect particleEffect = this;
                Image image = null;
                if (SpriteManager.getSpriteEntry(particleEffect.imageId) != null) {
                    image = SpriteManager.getSpriteEntry(particleEffect.imageId).image;
                }
                if (image != null) {
                    for (int i = 0; i < particleEffect.count; ++i) {
                        Particle2 particle3;
                        if ((particle3 = (Particle2) particleEffect.particles.elementAt(i)).label / 10 > GameScreen.camX && particle3.label / 10 < GameScreen.camX + Game.screenWidth && particle3.posX / 10 > GameScreen.mapId) {
                            // Picks one of four 16x10 rows by how far the particle is through its
                            // cycle, e.g. frame 13 of 20 gives 13 / 5 = 2, row y 20. Anchor 3 is
                            // HCENTER | VCENTER, which centres the cell on the particle.
                            graphics3.drawRegion(image, 0, particle3.frame / (particle3.frameCount / 4) * 10, 16, 10, 0, particle3.label / 10, particle3.posX / 10, 3);
                        }
                    }
                    return;
                }
                return;
            }
            case 2: {
                Graphics graphics4 = graphics;
                ParticleEffect particleEffect = this;
                Image image = null;
                if (SpriteManager.getSpriteEntry(particleEffect.imageId) != null) {
                    image = SpriteManager.getSpriteEntry(particleEffect.imageId).image;
                }
                if (image != null) {
                    for (int n4 = 0; n4 < particleEffect.count; ++n4) {
                        Particle2 particle4;
                        if ((particle4 = (Particle2) particleEffect.particles.elementAt(n4)).label / 10 > GameScreen.camX && particle4.label / 10 < GameScreen.camX + Game.screenWidth && particle4.posX / 10 > GameScreen.mapId && SpriteManager.getSpriteEntry(particleEffect.imageId) != null) {
                            // Layer 0 reads the 5x5 cell at y 10, and layer 2 reads the cell at y
                            // 0.
                            graphics4.drawRegion(image, 0, (2 - particle4.layer) * 5, 5, 5, 0, particle4.label / 10, particle4.posX / 10, 3);
                        }
                    }
                }
                break;
            }
            case 3: {
                Graphics graphics5 = graphics;
                ParticleEffect particleEffect = this;
                Image image = null;
                if (SpriteManager.getSpriteEntry(particleEffect.imageId) != null) {
                    image = SpriteManager.getSpriteEntry(particleEffect.imageId).image;
                }
                int n6 = 0;
                if (image != null) {
                    for (int n7 = 0; n7 < particleEffect.count; ++n7) {
                        Particle2 particle5;
                        if ((particle5 = (Particle2) particleEffect.particles.elementAt(n7)).label / 10 > GameScreen.camX && particle5.label / 10 < GameScreen.camX + Game.screenWidth && particle5.posX / 10 > GameScreen.mapId) {
                            // the smallest particles cycle through frames by their tick counter
                            if ((n6 = 2 - particle5.layer + 1) < 2) {
                                n6 = particle5.frameTick / 10;
                            }
                            graphics5.drawRegion(image, 0, n6 * 10, 10, 10, 0, particle5.label / 10, particle5.posX / 10, 3);
                            // The tick advances only here in render, and only for visible
                            // particles, so an off-screen particle's animation pauses.
                            particle5.frameTick += 1;
                            if (particle5.frameTick >= 20) {
                                particle5.frameTick = (byte) 0;
                            }
                        }
                    }
                    return;
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * Meant to be called once per game tick. It reads Game.tickCount but keeps its own state in
     * the static fields.
     */
    public static void tickWind() {
        int n = 1;
        // A random draw happens only on ticks where tickCount % 6 == 3; on other ticks n stays 1.
        // A gust can therefore start only on those ticks, and only when the draw is 0.
        if (Game.tickCount % 6 == 3) {
            n = GameResources.nextRandom(15);
        }
        // A new gust needs the wind back at exactly 5, so gusts never stack. For example, a draw
        // of 12 sets the strength to 17, which holds until windTimer runs out.
        if (n == 0 && windStrength == 5) {
            windStrength = 5 + GameResources.nextRandom(20);
            windTimer = 50 + GameResources.nextRandom(100);
        }
        if (windTimer > 0) {
            windTimer -= 1;
        }
        // After the timer runs out, the gust decays by 1 every fourth tick, so a strength of 17
        // takes 12 steps, about 48 ticks, to reach 5.
        if (windTimer == 0 && windStrength > 5 && Game.tickCount % 4 == 2) {
            windStrength -= 1;
        }
    }

    public final void run5() {
        ParticleEffect particleEffect = this;
        // Compares whole seconds since construction. The flag is set once and never cleared.
        if (particleEffect.lifetime > 0 && System.currentTimeMillis() / 1000L - (long) particleEffect.startTime > (long) particleEffect.lifetime) {
            particleEffect.finished15 = true;
        }
        switch (particleEffect.kind) {
            case 0:
                for (int n = 0; n < particleEffect.count; ++n) {
                    Particle2 particle = (Particle2) particleEffect.particles.elementAt(n);
                    Particle2 particle2 = particle;
                    // The vertical step in tenths grows with layer: layer 0 moves 15 + 9 = 24, or
                    // 2.4 px, and layer 3 moves 60.
                    particle.posX += (particle2.layer + 1) * 15 + (3 - particle2.layer) * 3;
                    particle2.posY += 1;
                    // Shift binds looser than addition, so this is (4 - layer) * 2 plus wind, e.g.
                    // layer 1 gives 6 tenths before wind.
                    particle2.label += (3 - particle2.layer + 1 << 1) + windStrength * baseSpeed;
                    // A particle is out of bounds if it is above the margin, left or right of the
                    // widened view, or below a cutoff that depends on its layer. The cutoff sits
                    // (4 - layer) * 50 px above mapId + screenHeight + verticalMargin: layer 0
                    // stops 200 px short and layer 3 only 50 px short.
                    if (particle2.posX / 10 < GameScreen.mapId - Game.margin || particle2.posX / 10 > GameScreen.mapId + (Game.screenHeight + Game.verticalMargin) - (4 - particle2.layer) * 50 || particle2.label / 10 < GameScreen.camX - Game.margin || particle2.label / 10 > GameScreen.camX + Game.screenWidth + Game.margin) {
                        particleEffect.respawnOrRemove(particle2);
                    }
                }
                return;
            case 1:
                for (int n2 = 0; n2 < particleEffect.count; ++n2) {
                    Particle2 particle3 = (Particle2) particleEffect.particles.elementAt(n2);
                    Particle2 particle4 = particle3;
                    // Kind 1 falls a flat 1 px per step and sways by direction * 10 tenths plus
                    // wind, while frame wraps back to 0 at frameCount.
                    particle3.posX += 10;
                    particle4.label += particle4.direction * 10 + windStrength * baseSpeed;
                    particle4.frame += 1;
                    if (particle4.frame >= particle4.frameCount) {
                        particle4.frame = 0;
                    }
                    if (particle4.posX / 10 < GameScreen.mapId - Game.margin || particle4.posX / 10 > GameScreen.mapId + (Game.screenHeight + Game.verticalMargin) - (4 - particle4.layer) * 50 || particle4.label / 10 < GameScreen.camX - Game.margin || particle4.label / 10 > GameScreen.camX + Game.screenWidth + Game.margin) {
                        particleEffect.respawnOrRemove(particle4);
                    }
                }
                return;
            case 2:
                for (int n3 = 0; n3 < particleEffect.count; ++n3) {
                    Particle2 particle5 = (Particle2) particleEffect.particles.elementAt(n3);
                    Particle2 particle6 = particle5;
                    // Kind 2 falls (layer + 4) * 3 tenths, e.g. 12 for layer 0, and drifts by
                    // (layer + 1) * 2 plus wind.
                    particle5.posX += (particle6.layer + 4) * 3;
                    particle6.label += (particle6.layer + 1 << 1) + windStrength * baseSpeed;
                    if (particle6.posX / 10 < GameScreen.mapId - Game.margin || particle6.posX / 10 > GameScreen.mapId + (Game.screenHeight + Game.verticalMargin) - (4 - particle6.layer) * 50 || particle6.label / 10 < GameScreen.camX - Game.margin || particle6.label / 10 > GameScreen.camX + Game.screenWidth + Game.margin) {
                        particleEffect.respawnOrRemove(particle6);
                    }
                }
                break;
            case 3:
                for (int n4 = 0; n4 < particleEffect.count; ++n4) {
                    Particle2 particle7 = (Particle2) particleEffect.particles.elementAt(n4);
                    Particle2 particle8 = particle7;
                    // Kind 3 falls (layer + 2) * 5 tenths, from 10 for layer 0 up to 20 for layer
                    // 2.
                    particle7.posX += (particle8.layer + 2) * 5;
                    particle8.label += (particle8.layer + 1 << 1) + windStrength * baseSpeed;
                    if (particle8.posX / 10 < GameScreen.mapId - Game.margin || particle8.posX / 10 > GameScreen.mapId + (Game.screenHeight + Game.verticalMargin) - (4 - particle8.layer) * 50 || particle8.label / 10 < GameScreen.camX - Game.margin || particle8.label / 10 > GameScreen.camX + Game.screenWidth + Game.margin) {
                        particleEffect.respawnOrRemove(particle8);
                    }
                }
                return;
            default:
                break;
        }
    }

    private void respawnOrRemove(Particle2 particle) {
        if (finished15) {
            particles.removeElement(particle);
            // Keeps count equal to the vector's size, so the loops in run5 stop at the shrunken
            // end.
            count = particles.size();
            if (particles.size() == 0) {
                // The last removal takes this effect out of GameScreen.animations.
                GameScreen.animations.removeElement(this);
                return;
            }
        } else {
            // The respawn y starts verticalMargin above the camera, not two screen heights above
            // as in the constructor, so returning particles re-enter sooner.
            particle.posX = (GameScreen.mapId - Game.verticalMargin + GameResources.nextRandom(Game.screenHeight << 1)) * 10;
            particle.label = (GameScreen.camX - Game.margin + GameResources.nextRandom(Game.screenWidth << 1)) * 10;
            // The layer range follows kind, as in the constructor.
            if (kind == 2 || kind == 3) {
                particle.layer = GameResources.nextRandom(3);
                return;
            }
            particle.layer = GameResources.nextRandom(4);
        }
    }

    /**
     * Returns i for 1 through 5 and 0 for every other value.
     */
    private static int indexToValue(int i) {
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

    public static void clears() {
    }
}
