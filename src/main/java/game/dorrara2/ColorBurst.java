/*
 * Point effect that either sprays rising particles or loops a two-frame sprite. When active, it
 * either reports a single pickup when the player comes close or, if its sequence differs from the
 * display's autoMode, clears one of the shared effect lists. Particles are spawned in update only
 * while the point is on screen, and they move and age in render, so they advance only when drawn.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ColorBurst extends AnimEffect {
    private boolean active;
    private boolean collected;
    private int animFrame = 0;
    private byte style = (byte) 0;
    /**
     * Particle colors: entries 0 to 3 are picked by remaining life divided by 10, and entries 4
     * and 5 by particle modes 5 and 15.
     */
    private static int[] palette;
    private Vector particles = new Vector();

    static {
        Static.regClass(137);
        cinitclone();
    }

    public static void cinitclone() {
        int[] colors = new int[6];
        colors[0] = 0xE4FBFB;
        colors[1] = 0xB0F8F8;
        colors[2] = 0x79FBFB;
        colors[3] = 0x3DFBFB;
        colors[4] = 0xF9FE7A;
        colors[5] = 0xFE8C7A;
        palette = colors;
    }

    public ColorBurst(int x, int y, short effectIndex, byte style, boolean active) {
        this.active = active;
        this.posX = x;
        this.posY = y;
        this.sequence = effectIndex;
        this.style = style;
        this.collected = false;
    }

    public final void update() {
        if (this.sequence != 0 && this.posX + 20 > GameScreen2.viewX && this.posX - 20 < GameScreen2.viewX + Game3.screenWidth
                && this.posY > GameScreen2.frameCount && this.posY < GameScreen2.frameCount + Game3.screenHeight) {
            // two new particles per frame at a random angle around the point
            for (int particleCount = 0; particleCount < 2; ++particleCount) {
                int side = Resources.randomBelow(360);
                int eX = 18 * MathUtil.cos(MathUtil.normalizeAngle(side)) >> 10;
                int eY = -(18 * MathUtil.sin(MathUtil.normalizeAngle(side))) >> 10;
                // Keeps two thirds of the vertical offset, which flattens the ring into an
                // ellipse: eY 18 gives eZ 12.
                int eZ = eY - eY / 3;
                EntityState p;
                (p = new EntityState(this.posX + eX, this.posY + eZ, (byte) (15 + Resources.randomBelow(20))))
                        .mode = (byte) Resources.randomBelow(20);
                this.particles.addElement(p);
            }
        }
        if (this.active) {
            if (this.sequence != Game3.display.autoMode) {
                if (this.style == 1) {
                    EffectList.backList.removeAllElements();
                } else if (this.style == 0) {
                    EffectList.frontList.removeAllElements();
                }
            } else if (!this.collected && MathUtil.distance(this.posX, this.posY, Game3.display.player.idX, Game3.display.player.idY) < 17) {
                PacketSender.getInstance().setPlayerState(this.posX, this.posY, this.sequence);
                Game3.display.target = null;
                EffectPlayer.getInstance().onEnter();
                this.collected = true;
            }
        }
    }

    public final void render(Graphics g) {
        if (this.posX + 20 > GameScreen2.viewX && this.posX - 20 < GameScreen2.viewX + Game3.screenWidth && this.posY > GameScreen2.frameCount && this.posY - 40 < GameScreen2.frameCount + Game3.screenHeight) {
            if (this.style != 0) {
                for (int frameCount = 0; frameCount < this.particles.size(); ++frameCount) {
                    EntityState p;
                    if ((p = (EntityState) this.particles.elementAt(frameCount)).mode == 5) {
                        g.setColor(palette[4]);
                    } else if (p.mode == 15) {
                        g.setColor(palette[5]);
                    } else {
                        g.setColor(palette[p.frame / 10]);
                    }
                    // Each particle is a bar 1 pixel wide whose height shrinks with its life, e.g.
                    // frame 9 gives 4 pixels, and it rises 2 pixels per render.
                    g.fillRect(p.x, p.y - (1 + p.frame / 3), 1, 1 + p.frame / 3);
                    p.y -= 2;
                    --p.frame;
                    if (p.frame < 0) {
                        this.particles.removeElementAt(frameCount);
                    }
                }
                return;
            }
            // Style 0 draws a 39x24 frame; animFrame / 6 picks one of two rows, each held for six
            // renders before the counter wraps at 12.
            g.drawRegion(Resources.loadCachedImage(), 0, this.animFrame / 6 * 24, 39, 24, 0, this.posX, this.posY, 3);
            if ((this.animFrame += 1) >= 12) {
                this.animFrame = 0;
            }
        }
    }

    public static void clears() {
    }
}
