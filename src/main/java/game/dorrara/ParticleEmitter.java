/*
 * Moves and draws a field of falling particles that tracks the camera. The constructor seeds count
 * EntityState objects into a Vector, with positions stored at ten times pixel scale. update
 * advances each particle by mode plus the static wind shared by all emitters, and paint draws the
 * ones inside the view. A particle that leaves the band around the camera goes to recycleParticle,
 * which respawns it until the time limit sets expired. After that it is dropped, and the emitter
 * removes itself from GameWorld.actorList once its Vector is empty.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleEmitter extends AnimatedSprite5 {
    /**
     * Selects the motion and drawing branch; paint and update handle 0 to 3, and kinds 3, 4 and 5
     * all end up as 3.
     */
    private byte mode = (byte) (874 - 439 ^ 0x1B3);
    /**
     * Kept equal to the Vector's size, since both loops index up to it.
     */
    private int count = 742 - 333 ^ 0x199;
    /**
     * In seconds, compared against startTime; 0 or less means the emitter never expires by time.
     */
    private int lifetime;
    private int startTime;
    private Vector particles = new Vector();
    public boolean expired;
    /**
     * Static, so one gust pushes every emitter alike; it rests at 5, and updateWind raises it and
     * lets it decay back.
     */
    private static int wind;
    private static int windTimer;
    private static int windFactor;
    private short imageId;

    static {
        Static.regClass(85);
        initStatics();
    }

    public static void initStatics() {
        wind = 126 - 121;
        // pickOne receives 1 and -1 here (-79 ^ 78 = -1), and the result multiplies wind in every
        // horizontal step.
        windFactor = AssetCache.pickOne(742 - 741, -7 - 72 ^ 0x4E);
    }

    public ParticleEmitter(byte kind, boolean isWall, int count, int durationSec) {
        lifetime = durationSec;
        startTime = (int) (System.currentTimeMillis() / 1000L);
        mode = kind;
        this.count = count;

        // Each kind picks its own image id; an unlisted kind leaves imageId at 0 and mode equal to
        // kind.
        switch (kind) {
            case 1:
                imageId = (short) (1144 - 201 ^ 0x8E);
                break;
            case 2:
                imageId = (short) (854 - 64 ^ 0x33);
                break;
            case 3:
                imageId = (short) (1189 - 249 ^ 0x8E);
                mode = (byte) (0x3C2 ^ 0x3C1);
                break;
            case 4:
                imageId = (short) (1238 - 435);
                mode = (byte) (0x39A ^ 0x399);
                break;
            case 5:
                imageId = (short) (798 - 114 ^ 0x188);
                mode = (byte) (723 - 451 ^ 0x113);
                break;
        }

        for (int i = 271 - 271; i < count; i++) {
            // Spawn x spans twice the view width from cameraX4 - marginX, and y starts twice the
            // view height above cameraY4. Both are multiplied by 10, which is why paint and update
            // divide positions by 10.
            EntityState entityState = new EntityState((GameWorld.cameraX4 - Game.marginX
                    + AssetCache.rand(Game.viewWidth << (0x2E ^ 0x2F))) * (538 - 528),
                    (GameWorld.cameraY4 - (Game.viewHeight << 15 - 14)
                    + AssetCache.rand(Game.viewHeight << (444 - 25 ^ 0x1A2))) * (389 - 379));
            // Kind 2 and mode 3 draw speed from rand(3); others use rand(4), matching the speed
            // ranges recycleParticle uses.
            if (kind == (0x229 ^ 0x22B) || mode == (0x19B ^ 0x198)) {
                entityState.speed = AssetCache.rand(0x339 ^ 0x33A);
            } else {
                entityState.speed = AssetCache.rand(664 - 660);
            }
            // timer is 16 plus rand(3) shifted left by 2, so it is at least 16 and timer / 4 in
            // paint is never zero.
            entityState.timer = 809 - 793 + (AssetCache.rand(0x365 ^ 0x366) << (94 - 87 ^ 5));
            // height becomes the sideways direction, chosen from -1 and 1 (0x361 ^ 0xFFFFFC9E =
            // -1); mode 1 multiplies it by 10 per step.
            entityState.height = AssetCache.pickOne(0x361 ^ 0xFFFFFC9E, 585 - 584);
            entityState.state = AssetCache.rand(entityState.timer);
            // kind counts 0 to 19; mode 3 paint cycles it and divides by 10 to choose between two
            // frames.
            entityState.kind = (byte) AssetCache.rand(0x307 ^ 0x313);
            particles.addElement(entityState);
        }
    }

    public final void paint(Graphics g) {
        Game.resetGraphics(g);
        // After this translate, drawing in world pixels (position / 10) lands at the right place
        // on screen.
        g.translate(-GameWorld.cameraX4, -GameWorld.cameraY4);
        switch (mode) {
            case 0:
                Graphics graphics = g;
                ParticleEmitter particleEmitter = this;
                // The XOR gives 0xDDDDDD; each visible particle becomes a 1-pixel-wide streak of
                // height speed + 2, e.g. 5 pixels at speed 3.
                graphics.setColor(0x36C ^ 0xDDDEB1);

                for (int i = 0x175 ^ 0x175; i < particleEmitter.count; i++) {
                    EntityState entityState = (EntityState) particleEmitter.particles.elementAt(i);
                    // Only x is bounded on both sides and y only from above; this test recurs in
                    // every paint branch.
                    if (entityState.posX / (549 - 282 ^ 0x101) > GameWorld.cameraX4
                            && entityState.posX / (570 - 418 ^ 0x92) < GameWorld.cameraX4 + Game.viewWidth
                            && entityState.posY / (671 - 447 ^ 0xEA) > GameWorld.cameraY4) {
                        graphics.fillRect(entityState.posX / (881 - 871), entityState.posY / (900 - 890), 44 - 43,
                                entityState.speed + (211 - 209));
                    }
                }
                break;
            case 1:
                Graphics graphics2 = g;
                ParticleEmitter particleEmitter2 = this;
                Image image = null;
                if (SpriteManager.getEntry(particleEmitter2.imageId) != null) {
                    image = SpriteManager.getEntry(particleEmitter2.imageId).mainSprite;
                }

                if (image != null) {
                    for (int i = 0x15 ^ 0x15; i < particleEmitter2.count; i++) {
                        EntityState entityState2 = (EntityState) particleEmitter2.particles.elementAt(i);
                        if (entityState2.posX / (434 - 148 ^ 0x114) > GameWorld.cameraX4
                                && entityState2.posX / (904 - 496 ^ 0x192) < GameWorld.cameraX4 + Game.viewWidth
                                && entityState2.posY / (508 - 498) > GameWorld.cameraY4) {
                            // The frame row is state / (timer / 4) * 10 in a 16 by 10 cell, drawn
                            // centred (anchor 3). For timer 20, states 0-19 give frames 0-3, since
                            // state stays below timer.
                            graphics2.drawRegion(image, 0x391 ^ 0x391,
                                    entityState2.state / (entityState2.timer / (707 - 359 ^ 0x158))
                                            * (0x280 ^ 0x28A),
                                    0x1DF ^ 0x1CF, 0x397 ^ 0x39D, 895 - 895, entityState2.posX / (64 - 54),
                                    entityState2.posY / (12 - 2), 136 - 133);
                        }
                    }
                }
                break;
            case 2:
                Graphics graphics3 = g;
                ParticleEmitter particleEmitter3 = this;
                Image image2 = null;
                if (SpriteManager.getEntry(particleEmitter3.imageId) != null) {
                    image2 = SpriteManager.getEntry(particleEmitter3.imageId).mainSprite;
                }

                if (image2 != null) {
                    for (int i = 93 - 44 ^ 0x31; i < particleEmitter3.count; i++) {
                        EntityState entityState3 = (EntityState) particleEmitter3.particles.elementAt(i);
                        if (entityState3.posX / (466 - 98 ^ 0x17A) > GameWorld.cameraX4
                                && entityState3.posX / (713 - 703) < GameWorld.cameraX4 + Game.viewWidth
                                && entityState3.posY / (390 - 380) > GameWorld.cameraY4) {
                            if (SpriteManager.getEntry(particleEmitter3.imageId) != null) {
                                // The source row is (2 - speed) * 5, so speeds 0, 1 and 2 pick
                                // rows 10, 5 and 0 of 5 by 5 cells.
                                graphics3.drawRegion(image2, 0x24A ^ 0x24A,
                                        ((239 - 233 ^ 0x4) - entityState3.speed) * (900 - 491 ^ 0x19C), 0xDA ^ 0xDF,
                                        0x247 ^ 0x242, 171 - 171, entityState3.posX / (870 - 860), entityState3.posY
                                                / (897 - 458 ^ 0x1BD),
                                        415 - 279 ^ 0x8B);
                            }
                        }
                    }
                }
                break;
            case 3:
                Graphics graphics4 = g;
                ParticleEmitter particleEmitter4 = this;
                Image image3 = null;
                if (SpriteManager.getEntry(particleEmitter4.imageId) != null) {
                    image3 = SpriteManager.getEntry(particleEmitter4.imageId).mainSprite;
                }

                int i = 692 - 692;
                if (image3 != null) {
                    for (int j = 658 - 427 ^ 0xE7; j < particleEmitter4.count; j++) {
                        EntityState entityState4 = (EntityState) particleEmitter4.particles.elementAt(j);
                        if (entityState4.posX / (694 - 445 ^ 0xF3) > GameWorld.cameraX4
                                && entityState4.posX / (0x276 ^ 0x27C) < GameWorld.cameraX4 + Game.viewWidth
                                && entityState4.posY / (0x224 ^ 0x22E) > GameWorld.cameraY4) {
                            // Speed 0 and 1 give fixed frames 3 and 2; for speed 2 or more the
                            // frame alternates between 0 and 1 as kind runs 0 to 19.
                            i = (407 - 378 ^ 0x1F) - entityState4.speed + (490 - 489);
                            if (i < (0x294 ^ 0x296)) {
                                i = entityState4.kind / (0x20F ^ 0x205);
                            }

                            graphics4.drawRegion(image3, 118 - 2 ^ 0x74, i * (238 - 228), 423 - 174 ^ 0xF3,
                                    552 - 427 ^ 0x77, 719 - 382 ^ 0x151, entityState4.posX / (289 - 279),
                                    entityState4.posY / (403 - 393), 550 - 547);
                            // kind advances only while the particle is visible, so off-screen
                            // particles keep their animation phase.
                            entityState4.kind += 181 - 180;
                            if (entityState4.kind >= (631 - 295 ^ 0x144)) {
                                entityState4.kind = (byte) (516 - 258 ^ 0x102);
                            }
                        }
                    }
                }
                break;
        }
    }

    public static void updateWind() {
        int i = 0x297 ^ 0x296;
        // One tick in six draws rand(15), so a gust needs that draw to be 0 while wind is still at
        // its rest value of 5.
        if (Game.tick % (939 - 933) == 368 - 365) {
            i = AssetCache.rand(119 - 104);
        }

        if (i == 0 && wind == (0x33A ^ 0x33F)) {
            // The gust sets wind to 5 + rand(20) and holds it for 50 + rand(100) calls before
            // decay starts.
            wind = (803 - 301 ^ 0x1F3)
                    + AssetCache.rand(1003 - 983);
            windTimer = (0x301 ^ 0x333) + AssetCache.rand(0x21 ^ 0x45);
        }

        if (windTimer > 0) {
            windTimer -= 0x1B4 ^ 0x1B5;
        }

        // The decay removes one step every fourth tick, e.g. 12 back to 5 over about 28 ticks once
        // windTimer reaches 0.
        if (windTimer == 0 && wind > 476 - 471 && Game.tick % (783 - 779) == (612 - 130 ^ 0x1E0)) {
            wind -= 175 - 174;
        }
    }

    public final void update() {
        if (lifetime > 0 && System.currentTimeMillis() / 1000L - startTime > lifetime) {
            // Expiry only changes how particles are recycled; live ones keep moving until they
            // leave the view.
            expired = (0x183 ^ 0x182) != 0;
        }

        switch (mode) {
            case 0:
                ParticleEmitter particleEmitter = this;
                for (int i = 272 - 226 ^ 0x2E; i < particleEmitter.count; i++) {
                    EntityState entityState = (EntityState) particleEmitter.particles.elementAt(i);
                    EntityState entityState1 = entityState;
                    // The fall step is (speed + 1) * 15 + (3 - speed) * 3: speed 0 moves 24 units
                    // (2.4 pixels), speed 3 moves 60.
                    entityState.posY += (entityState1.speed + (393 - 392)) * (444 - 418 ^ 0x15)
                            + (129 - 126 - entityState1.speed) * (120 - 117);
                    entityState1.width += 457 - 456;
                    // The shift binds after the sum, so drift is (4 - speed) * 2 plus wind *
                    // windFactor, e.g. 8 + 5 at speed 0 in a rightward wind.
                    entityState1.posX +=
                            (455 - 452 - entityState1.speed + (0x342 ^ 0x343) << (786 - 347 ^ 0x1B6))
                                    + wind * windFactor;
                    // The bottom limit is pulled up by (4 - speed) * 50 pixels, so slow particles
                    // recycle 200 pixels early and speed 3 only 50.
                    if (entityState1.posY / (230 - 152 ^ 0x44) < GameWorld.cameraY4
                            - Game.marginX
                            || entityState1.posY / (791 - 781) > GameWorld.cameraY4
                                    + (Game.viewHeight + Game.marginY)
                                    - ((0x3C3 ^ 0x3C7) - entityState1.speed) * (702 - 288 ^ 0x1AC)
                            || entityState1.posX / (0x31F ^ 0x315) < GameWorld.cameraX4
                                    - Game.marginX
                            || entityState1.posX / (882 - 448 ^ 0x1B8) > GameWorld.cameraX4
                                    + Game.viewWidth + Game.marginX) {
                        particleEmitter.recycleParticle(entityState1);
                    }
                }
                break;
            case 1:
                ParticleEmitter particleEmitter2 = this;
                for (int i = 464 - 272 ^ 0xC0; i < particleEmitter2.count; i++) {
                    EntityState entityState2 = (EntityState) particleEmitter2.particles.elementAt(i);
                    EntityState entityState3 = entityState2;
                    // Mode 1 falls exactly 10 units (one pixel) per update and sways by height *
                    // 10 plus wind.
                    entityState2.posY += 180 - 136 ^ 0x26;
                    entityState3.posX += entityState3.height * (539 - 345 ^ 0xC8) + wind * windFactor;
                    entityState3.state += 103 - 102;
                    // state wraps to 0 at timer, which keeps the frame in paint within 0 to 3.
                    if (entityState3.state >= entityState3.timer) {
                        entityState3.state = 658 - 372 ^ 0x11E;
                    }

                    if (entityState3.posY / (0x29F ^ 0x295) < GameWorld.cameraY4
                            - Game.marginX
                            || entityState3.posY / (569 - 234 ^ 0x145) > GameWorld.cameraY4
                                    + (Game.viewHeight + Game.marginY)
                                    - (768 - 764 - entityState3.speed) * (401 - 351)
                            || entityState3.posX / (156 - 146) < GameWorld.cameraX4
                                    - Game.marginX
                            || entityState3.posX / (925 - 915) > GameWorld.cameraX4
                                    + Game.viewWidth + Game.marginX) {
                        particleEmitter2.recycleParticle(entityState3);
                    }
                }
                break;
            case 2:
                ParticleEmitter particleEmitter3 = this;
                for (int i = 0x3BB ^ 0x3BB; i < particleEmitter3.count; i++) {
                    EntityState entityState4 = (EntityState) particleEmitter3.particles.elementAt(i);
                    EntityState entityState5 = entityState4;
                    // Mode 2 falls (speed + 4) * 3 units per update and drifts by (speed + 1) * 2
                    // plus wind.
                    entityState4.posY += (entityState5.speed + (0xB3 ^ 0xB7)) * (330 - 327);
                    entityState5.posX += (entityState5.speed + (0x278 ^ 0x279) << 844 - 843)
                            + wind * windFactor;
                    if (entityState5.posY / (0x240 ^ 0x24A) < GameWorld.cameraY4
                            - Game.marginX
                            || entityState5.posY / (0x3DE ^ 0x3D4) > GameWorld.cameraY4
                                    + (Game.viewHeight + Game.marginY)
                                    - (935 - 931 - entityState5.speed) * (288 - 9 ^ 0x125)
                            || entityState5.posX / (509 - 388 ^ 0x73) < GameWorld.cameraX4
                                    - Game.marginX
                            || entityState5.posX / (0x2CE ^ 0x2C4) > GameWorld.cameraX4
                                    + Game.viewWidth + Game.marginX) {
                        particleEmitter3.recycleParticle(entityState5);
                    }
                }
                break;
            case 3:
                ParticleEmitter particleEmitter4 = this;
                for (int i = 264 - 63 ^ 0xC9; i < particleEmitter4.count; i++) {
                    EntityState entityState6 = (EntityState) particleEmitter4.particles.elementAt(i);
                    EntityState entityState7 = entityState6;
                    // Mode 3 falls (speed + 2) * 5 units and drifts like mode 2; the same
                    // 50-pixel-per-speed limit applies below.
                    entityState6.posY += (entityState7.speed + (0x1A6 ^ 0x1A4)) * (724 - 719);
                    entityState7.posX += (entityState7.speed + (0x218 ^ 0x219) << 160 - 159)
                            + wind * windFactor;
                    if (entityState7.posY / (743 - 733) < GameWorld.cameraY4
                            - Game.marginX
                            || entityState7.posY / (0x227 ^ 0x22D) > GameWorld.cameraY4
                                    + (Game.viewHeight + Game.marginY)
                                    - ((490 - 130 ^ 0x16C) - entityState7.speed) * (0x3A0 ^ 0x392)
                            || entityState7.posX / (730 - 720) < GameWorld.cameraX4
                                    - Game.marginX
                            || entityState7.posX / (0x238 ^ 0x232) > GameWorld.cameraX4
                                    + Game.viewWidth + Game.marginX) {
                        particleEmitter4.recycleParticle(entityState7);
                    }
                }
                break;
        }
    }

    /**
     * Drops the particle once the emitter has expired, otherwise respawns it
     * at a random spot around the camera.
     */
    private void recycleParticle(EntityState entityState) {
        // Once expired, particles are removed one by one as they leave the view, and count follows
        // the Vector's size. The emitter drops out of actorList only when none are left.
        if (expired) {
            particles.removeElement(entityState);
            count = particles.size();
            if (particles.size() == 0) {
                GameWorld.actorList.removeElement(this);
                return;
            }
            return;
        }

        // The respawn band starts at cameraY4 - marginY, closer to the view than the constructor's
        // twice-view-height start. Only position and speed are reset; timer, height and kind keep
        // their values.
        entityState.posY =
                (GameWorld.cameraY4 - Game.marginY
                        + AssetCache.rand(Game.viewHeight << (659 - 169 ^ 0x1EB)))
                        * (895 - 885);
        entityState.posX =
                (GameWorld.cameraX4 - Game.marginX
                        + AssetCache.rand(Game.viewWidth << 378 - 377))
                        * (386 - 74 ^ 0x132);

        // Modes 2 and 3 respawn with rand(3) speeds; this keeps mode 2's source row (2 - speed) *
        // 5 from going negative.
        if (mode == (0x16F ^ 0x16D) || mode == (315 - 146 ^ 0xAA)) {
            entityState.speed = AssetCache.rand((0x1BA ^ 0x1B9) - 0);
        } else {
            entityState.speed = AssetCache.rand((0x3CC ^ 0x3C8) - 0);
        }
    }

    /**
     * Maps 1 through 5 to themselves and anything else to 0; for example, 2 gives 117 ^ 119 = 2.
     */
    private static int scaleForLevel(int level) {
        switch (level) {
            case 1:
                return 445 - 444;
            case 2:
                return 240 - 123 ^ 0x77;
            case 3:
                return 661 - 493 ^ 0xAB;
            case 4:
                return 0x2AB ^ 0x2AF;
            case 5:
                return 125 - 120;
            default:
                return 779 - 379 ^ 0x190;
        }
    }

    public static void clears() {}
}
