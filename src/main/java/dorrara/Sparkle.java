/*
 * Map effect that, while within the camera's view, spawns two rising particles per tick in a
 * flattened ring around itself, and when active reacts to the display's aiPhase and the player's
 * distance. render either draws and ages the particles when alpha is nonzero, or cycles a two-row
 * sprite from the shared image when alpha is zero. Particle colours come from a six-entry palette
 * built at class load.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class Sparkle extends AnimatedSprite5 {

    private int frame = 0;

    /**
     * Holds UnitData objects used as particles; render reads their posX, posY, level and stateB.
     */
    private Vector particles;

    /**
     * Acts as a mode switch: nonzero draws particles and zero draws the sprite; when active, 1
     * clears SpriteList.back and 0 clears front.
     */
    private byte alpha = 0;

    private boolean active = false;

    /**
     * Set once the player trigger fires, so the packet and onEnter happen at most once per
     * instance.
     */
    private boolean done = false;

    private static int[] palette;

    public Sparkle(int x, int y, short id, byte alpha, boolean active) {
        this.particles = new Vector();
        this.active = active;
        this.posX = x;
        this.posY = y;
        this.animId = id;
        this.alpha = alpha;
        this.done = false;
    }

    public final void run5() {
        // Nothing spawns for id 0; x allows a 20 pixel margin either side of camX, and
        // GameScreen.mapId serves as the vertical view origin for posY.
        if (animId != 0 && posX + 20 > GameScreen.camX
                && posX - 20 < GameScreen.camX + Game.screenWidth
                && posY > GameScreen.mapId
                && posY < GameScreen.mapId + Game.screenHeight) {
            for (int i = 0; i < 2; i++) {
                int angle = GameResources.nextRandom(360);
                int x = 18
                        * GeometryUtils.cos(GeometryUtils.wrapAngle(angle))
                        >> 10;
                int y;
                // y is the ring's vertical offset and offY removes a third of it to flatten the
                // ring: y = -9 gives offY = -9 - (-3) = -6.
                int offY = (y = -(18
                        * GeometryUtils.sin(GeometryUtils.wrapAngle(angle)))
                        >> 10) - y / 3;
                UnitData particle = new UnitData(posX + x,
                        posY + offY, (byte) (15
                        + GameResources.nextRandom(20)));
                particle.stateB = (byte) GameResources
                        .nextRandom(20);
                particles.addElement(particle);
            }
        }
        if (active) {
            // While aiPhase differs from this id, the sprite list chosen by alpha is emptied every
            // tick; when it matches, the player trigger is checked instead.
            if (animId != Game.display.aiPhase) {
                if (alpha == 1) {
                    SpriteList.back.removeAllElements();
                } else if (alpha == 0) {
                    SpriteList.front.removeAllElements();
                }
            } else {
                // A player closer than 17 pixels fires the trigger: it sends the position and id,
                // clears the display target and calls onEnter on the particle effect.
                if (!done && GeometryUtils.lengthOf(posX, posY,
                        Game.display.player.idX, Game.display.player.idY) < 17) {
                    PacketSender.getInstance().sendBytesAndShort(posX, posY, animId);
                    Game.display.target = null;
                    ParticleEffect2.getInstance().onEnter();
                    // 5 << 6 is 320, ^ 3 gives 323, ^ 12 gives 335, which is nonzero, so done
                    // becomes true.
                    done = (5 << 6 ^ 3 ^ 12) != 0;
                }
            }
        }
    }

    public final void render(Graphics g) {

        // The 40 pixel allowance below the view keeps drawing a little longer than run5 keeps
        // spawning.
        if (posX + 20 > GameScreen.camX
                && posX - 20 < GameScreen.camX + Game.screenWidth
                && posY > GameScreen.mapId
                && posY - 40 < GameScreen.mapId + Game.screenHeight) {
            if (alpha != 0) {
                for (int i = 0; i < particles.size(); i++) {
                    UnitData particle;
                    // stateB values 5 and 15 take the fixed entries 4 and 5; otherwise level / 10
                    // picks the colour, so levels 0 to 39 map to entries 0 to 3.
                    if ((particle = (UnitData) particles.elementAt(i)).stateB
                            == 5) {
                        g.setColor(palette[4]);
                    } else if (particle.stateB == 15) {
                        g.setColor(palette[5]);
                    } else {
                        g.setColor(palette[particle.level / 10]);
                    }
                    // Each particle is a one-pixel-wide streak ending at its position, 1 + level /
                    // 3 tall; level 30 gives 11 pixels.
                    g.fillRect(particle.posX, particle.posY
                            - (1
                            + particle.level / 3), 1,
                            1 + particle.level / 3);
                    // Particles rise 2 pixels and lose one level per frame.
                    particle.posY -= 2;
                    particle.level -= 1;
                    // 9 << 3 is 72 and 72 ^ 72 is 0, so a particle is dropped once its level goes
                    // below zero.
                    if (particle.level < (9 << 3 ^ 72)) {
                        particles.removeElementAt(i);
                    }
                }
                // In particle mode the sprite frame is never drawn.
                return;
            }

            // frame / 6 picks row 0 for frames 0 to 5 and row 1 for 6 to 11; each row is 39 by 24,
            // centred by anchor 3.
            g.drawRegion(GameResources.getAkImage(),
                    0,
                    frame / 6
                    * 24,
                    39, 24,
                    0, posX, posY, 3);
            frame += 1;
            // Wrapping at 12 shows each row for six renders.
            if (frame >= 12) {
                frame = 0;
                return;
            }
        }
    }

    private static int codeFor(int i) {
        switch (i) {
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

    static {
        Static.regClass(137);
        // Builds the palette at class load so render can index it.
        cinitclone();
    }

    public static void cinitclone() {
        // Entries 0 to 3 follow particle level; 4 and 5 belong to stateB 5 and 15.
        int[] t;
        (t = new int[6])[0] = 0xE4FBFB;
        t[1] = 0xB0F8F8;
        t[2] = 0x79FBFB;
        t[3] = 0x3DFBFB;
        t[4] = 0xF9FE7A;
        t[5] = 0xFE8C7A;
        palette = t;
    }

    public static void clears() {}
}
