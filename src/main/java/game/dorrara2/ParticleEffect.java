/*
 * Animates a field of falling particles over the visible area, each an ItemStats whose posX and
 * posY are in tenths of a pixel. The constructor scatters count particles around and above the
 * view and picks a sprite; inputs 3, 4 and 5 share kind 3's motion and drawing. update moves each
 * particle by its speed plus the shared wind and hands any that leave the area to recycle. recycle
 * respawns them, or after the lifetime ends drops them and finally removes the effect from
 * GameWorld.animations. render draws only particles inside the view, and updateWind varies the
 * shared wind strength.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleEffect extends Effect {
    private byte kind = 0;
    private int count = 0;
    /**
     * Seconds after startTime at which finished2 is set; zero or less never sets it here.
     */
    private int lifetime;
    private int startTime;
    private Vector particles = new Vector();
    /**
     * Once true, particles that leave the area are removed instead of respawned.
     */
    public boolean finished2;
    // horizontal drift shared by all particle effects
    private static int windStrength;
    /**
     * Counts down a gust; strength only decays back toward 5 after this reaches zero.
     */
    private static int windTimer;
    /**
     * Chosen as 1 or -1 once at class initialization and multiplied into every horizontal step.
     */
    private static int windDirection;
    /**
     * Sprite id for SpriteManager.getOrLoadSprite; stays 0 for kind 0, which draws rectangles.
     */
    private short imageIndex;

    static {
        Static.regClass(85);
        cinitclone();
    }

    public static void cinitclone() {
        windStrength = 5;
        windDirection = GameAssets.pickOne(1, -1);
    }

    public ParticleEffect(byte kind, boolean arg, int count, int lifetime) {
        this.lifetime = lifetime;
        // Whole seconds, so update can compare elapsed time against lifetime.
        startTime = (int) (System.currentTimeMillis() / 1000);
        this.kind = kind;
        this.count = count;
        // The switch reads the kind argument, so 4 and 5 still pick their own image before being
        // folded into kind 3.
        switch (kind) {
            case 1:
                imageIndex = 801;
                break;
            case 2:
                imageIndex = 805;
                break;
            case 3:
                imageIndex = 802;
                this.kind = 3;
                break;
            case 4:
                imageIndex = 803;
                this.kind = 3;
                break;
            case 5:
                imageIndex = 804;
                this.kind = 3;
                break;
            default:
                break;
        }

        for (int i = 0; i < count; i++) {
            // X starts anywhere from one margin left of the view across twice the screen width,
            // and Y anywhere in the two screen heights above the view top, both scaled by 10.
            ItemStats particle = new ItemStats(
                    (GameWorld.viewX - Game.margin + GameAssets.randomBelow(Game.width << 1)) * 10,
                    (GameWorld.frameCount - (Game.height << 1) + GameAssets.randomBelow(Game.height << 1)) * 10);
            // Inputs 2 to 5 get speed 0 to 2; every other kind gets 0 to 3.
            if (kind != 2 && this.kind != 3) {
                particle.speed = GameAssets.randomBelow(4);
            } else {
                particle.speed = GameAssets.randomBelow(3);
            }
            // level is the animation cycle length of 16, 20 or 24 steps, and flags starts at a
            // random phase within it; height holds a sideways step of -1 or 1, and kind a frame
            // counter from 0 to 19.
            particle.level = 16 + (GameAssets.randomBelow(3) << 2);
            particle.height = GameAssets.pickOne(-1, 1);
            particle.flags = GameAssets.randomBelow(particle.level);
            particle.kind = (byte) GameAssets.randomBelow(20);
            particles.addElement(particle);
        }
    }

    public final void render(Graphics g) {
        Game.prepareGraphics(g);
        // After this translate, posX/10 and posY/10 are drawn as they are; the tests below skip
        // particles outside the view horizontally or above its top, with no bottom test.
        g.translate(-GameWorld.viewX, -GameWorld.frameCount);
        switch (kind) {
            case 0: {
                // plain streaks, longer for faster particles
                g.setColor(0xDDDDDD);
                for (int i = 0; i < count; i++) {
                    ItemStats particle;
                    if ((particle = (ItemStats) particles.elementAt(i)).posX / 10 > GameWorld.viewX
                            && particle.posX / 10 < GameWorld.viewX + Game.width
                            && particle.posY / 10 > GameWorld.frameCount) {
                        // Each streak is one pixel wide and speed+2 pixels tall, so speed 3 gives
                        // 5.
                        g.fillRect(particle.posX / 10, particle.posY / 10, 1, particle.speed + 2);
                    }
                }
                return;
            }
            case 1: {
                Image image = null;
                if (SpriteManager.getOrLoadSprite(imageIndex) != null) {
                    image = SpriteManager.getOrLoadSprite(imageIndex).label;
                }
                if (image != null) {
                    for (int i = 0; i < count; i++) {
                        ItemStats particle;
                        if ((particle = (ItemStats) particles.elementAt(i)).posX / 10 > GameWorld.viewX
                                && particle.posX / 10 < GameWorld.viewX + Game.width
                                && particle.posY / 10 > GameWorld.frameCount) {
                            // The image is a column of 16x10 frames, and the row is flags divided
                            // by a quarter of level: level 20 and flags 13 give 13/5 = 2, source y
                            // 20. Anchor 3 centres the frame on the particle.
                            g.drawRegion(
                                    image,
                                    0,
                                    particle.flags / (particle.level / 4) * 10,
                                    16,
                                    10,
                                    0,
                                    particle.posX / 10,
                                    particle.posY / 10,
                                    3);
                        }
                    }
                    return;
                }
                return;
            }
            case 2: {
                Image image = null;
                if (SpriteManager.getOrLoadSprite(imageIndex) != null) {
                    image = SpriteManager.getOrLoadSprite(imageIndex).label;
                }
                if (image != null) {
                    for (int i = 0; i < count; i++) {
                        ItemStats particle;
                        if ((particle = (ItemStats) particles.elementAt(i)).posX / 10 > GameWorld.viewX
                                && particle.posX / 10 < GameWorld.viewX + Game.width
                                && particle.posY / 10 > GameWorld.frameCount
                                && SpriteManager.getOrLoadSprite(imageIndex) != null) {
                            // Frames are 5x5 and stacked by speed: speed 0 reads y 10, and speed 2
                            // reads y 0.
                            g.drawRegion(
                                    image,
                                    0,
                                    (2 - particle.speed) * 5,
                                    5,
                                    5,
                                    0,
                                    particle.posX / 10,
                                    particle.posY / 10,
                                    3);
                        }
                    }
                }
                break;
            }
            case 3: {
                Image image = null;
                if (SpriteManager.getOrLoadSprite(imageIndex) != null) {
                    image = SpriteManager.getOrLoadSprite(imageIndex).label;
                }
                if (image != null) {
                    for (int i = 0; i < count; i++) {
                        ItemStats particle;
                        if ((particle = (ItemStats) particles.elementAt(i)).posX / 10 > GameWorld.viewX
                                && particle.posX / 10 < GameWorld.viewX + Game.width
                                && particle.posY / 10 > GameWorld.frameCount) {
                            // slow particles use a fixed frame, the slowest cycles through frames
                            int frame;
                            // frame is 3 - speed, so speed 0 and 1 draw rows 3 and 2. Speed 2
                            // gives 1, which is below 2, so the row comes from the particle's
                            // counter instead: 0 for counts 0 to 9 and 1 for 10 to 19.
                            if ((frame = 2 - particle.speed + 1) < 2) {
                                frame = particle.kind / 10;
                            }
                            g.drawRegion(
                                    image,
                                    0,
                                    frame * 10,
                                    10,
                                    10,
                                    0,
                                    particle.posX / 10,
                                    particle.posY / 10,
                                    3);
                            // The counter advances only when the particle is drawn, wrapping from
                            // 20 back to 0.
                            particle.kind += 1;
                            if (particle.kind >= 20) {
                                particle.kind = 0;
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
     * Rolls for a gust only on ticks where tick mod 6 is 3, with a 1 in 15 chance, and only while
     * strength sits at its base of 5, so a new gust never starts during another. A gust sets
     * strength to 5..24 and the timer to 50..149 calls. Once the timer runs out, strength drops by
     * 1 on ticks where tick mod 4 is 2 until it is back at 5.
     */
    public static void updateWind() {
        // Starts non-zero so ticks that skip the roll cannot start a gust.
        int roll = 1;
        if (Game.tick % 6 == 3) {
            roll = GameAssets.randomBelow(15);
        }

        if (roll == 0 && windStrength == 5) {
            windStrength = 5 + GameAssets.randomBelow(20);
            windTimer = 50 + GameAssets.randomBelow(100);
        }

        if (windTimer > 0) {
            windTimer -= 1;
        }

        if (windTimer == 0 && windStrength > 5 && Game.tick % 4 == 2) {
            windStrength -= 1;
        }
    }

    public final void update() {
        // Elapsed whole seconds must exceed lifetime, so lifetime 10 ends the effect once 11
        // seconds have passed.
        if (lifetime > 0 && System.currentTimeMillis() / 1000 - startTime > lifetime) {
            finished2 = true;
        }

        switch (kind) {
            case 0: {
                for (int i = 0; i < count; i++) {
                    ItemStats particle = (ItemStats) particles.elementAt(i);
                    // In tenths of a pixel per update: speed 0 falls 15+9 = 24, and speed 3 falls
                    // 60+0 = 60.
                    particle.posY += (particle.speed + 1) * 15 + (3 - particle.speed) * 3;
                    particle.age += 1;
                    // The shift binds looser than the subtraction, so this is (4 - speed) * 2
                    // tenths, 8 for speed 0, plus wind of at least 5 in windDirection.
                    particle.posX += (3 - particle.speed + 1 << 1) + windStrength * windDirection;
                    // The bottom limit rises 50 pixels for each step of speed below 4. Speed 0 is
                    // recycled 200 pixels above frameCount + height + bottomPad, and speed 3 only
                    // 50 pixels above it.
                    if (particle.posY / 10 < GameWorld.frameCount - Game.margin
                            || particle.posY / 10
                                    > GameWorld.frameCount + (Game.height + Game.bottomPad) - (4 - particle.speed) * 50
                            || particle.posX / 10 < GameWorld.viewX - Game.margin
                            || particle.posX / 10 > GameWorld.viewX + Game.width + Game.margin) {
                        recycle(particle);
                    }
                }
                return;
            }
            case 1: {
                for (int i = 0; i < count; i++) {
                    ItemStats particle = (ItemStats) particles.elementAt(i);
                    particle.posY += 10;
                    // height carries this particle's own sideways step of one pixel left or right,
                    // added to the shared wind.
                    particle.posX += particle.height * 10 + windStrength * windDirection;
                    // flags cycles through 0..level-1 and selects the frame in render.
                    particle.flags += 1;
                    if (particle.flags >= particle.level) {
                        particle.flags = 0;
                    }
                    if (particle.posY / 10 < GameWorld.frameCount - Game.margin
                            || particle.posY / 10
                                    > GameWorld.frameCount + (Game.height + Game.bottomPad) - (4 - particle.speed) * 50
                            || particle.posX / 10 < GameWorld.viewX - Game.margin
                            || particle.posX / 10 > GameWorld.viewX + Game.width + Game.margin) {
                        recycle(particle);
                    }
                }
                return;
            }
            case 2: {
                for (int i = 0; i < count; i++) {
                    ItemStats particle = (ItemStats) particles.elementAt(i);
                    // Falls (speed+4)*3 tenths, 12 to 18, and drifts (speed+1)*2 tenths plus wind.
                    particle.posY += (particle.speed + 4) * 3;
                    particle.posX += (particle.speed + 1 << 1) + windStrength * windDirection;
                    if (particle.posY / 10 < GameWorld.frameCount - Game.margin
                            || particle.posY / 10
                                    > GameWorld.frameCount + (Game.height + Game.bottomPad) - (4 - particle.speed) * 50
                            || particle.posX / 10 < GameWorld.viewX - Game.margin
                            || particle.posX / 10 > GameWorld.viewX + Game.width + Game.margin) {
                        recycle(particle);
                    }
                }
                break;
            }
            case 3: {
                for (int i = 0; i < count; i++) {
                    ItemStats particle = (ItemStats) particles.elementAt(i);
                    // Falls (speed+2)*5 tenths, 10 to 20 per update.
                    particle.posY += (particle.speed + 2) * 5;
                    particle.posX += (particle.speed + 1 << 1) + windStrength * windDirection;
                    if (particle.posY / 10 < GameWorld.frameCount - Game.margin
                            || particle.posY / 10
                                    > GameWorld.frameCount + (Game.height + Game.bottomPad) - (4 - particle.speed) * 50
                            || particle.posX / 10 < GameWorld.viewX - Game.margin
                            || particle.posX / 10 > GameWorld.viewX + Game.width + Game.margin) {
                        recycle(particle);
                    }
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * While the effect is live, a particle that left the area gets a fresh position and speed, and
     * count stays the same.
     */
    private void recycle(ItemStats particle) {
        if (finished2) {
            particles.removeElement(particle);
            // count is resynced from the vector so update and render loop only over the remaining
            // particles; once none are left the effect takes itself out of GameWorld.animations.
            count = particles.size();
            if (particles.size() == 0) {
                GameWorld.animations.removeElement(this);
                return;
            }
        } else {
            // Respawn Y spans two screen heights starting bottomPad pixels above the view top, so
            // some particles reappear inside the view.
            particle.posY =
                    (GameWorld.frameCount - Game.bottomPad + GameAssets.randomBelow(Game.height << 1)) * 10;
            particle.posX =
                    (GameWorld.viewX - Game.margin + GameAssets.randomBelow(Game.width << 1)) * 10;
            // Uses the stored kind, so inputs 2 to 5 keep speeds 0..2 here as well.
            if (kind == 2 || kind == 3) {
                particle.speed = GameAssets.randomBelow(3);
                return;
            }
            particle.speed = GameAssets.randomBelow(4);
        }
    }

    /**
     * Maps 1 to 5 to themselves and anything else to 0.
     */
    private static int scaleForType(int type) {
        switch (type) {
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
