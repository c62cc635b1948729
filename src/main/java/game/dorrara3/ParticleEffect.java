/*
 * Map effect with two draw modes: mode 0 draws a two-frame sprite strip, and any other mode draws
 * rising particles. update spawns two particles per call while the effect is on screen. When
 * active, it also either clears an effect list or sends one request when the player is near. draw
 * advances and removes the particles, so particles only age while the effect passes draw's
 * visibility test. The static initializer fills the shared palette.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Map effect that either animates a sprite strip or emits short lived particles.
 *
 * <p>When active, it clears one of the effect lists if its sprite id differs from the
 * player's character id, or otherwise sends a single request once the player comes close.</p>
 */
public final class ParticleEffect extends AnimatedSprite4 {

    /** Color palette used for the fading particles. */
    private static int[] sColors;

    /** Frame counter used by the sprite strip mode. */
    private int frameIndex = 0;

    /** 0 draws the sprite strip, other values draw the particles. */
    private byte mode = 0;

    /** Live particles. */
    private Vector particles = new Vector();

    /** Whether the effect reacts to the player. */
    private boolean active = false;

    /** Set once the request for this effect was sent. */
    private boolean done = false;

    static {
        Static.regClass(137);
        cinitclone();
    }

    public static void cinitclone() {
        sColors = new int[6];
        sColors[0] = 0xE4FBFB;
        sColors[1] = 0xB0F8F8;
        sColors[2] = 0x79FBFB;
        sColors[3] = 0x3DFBFB;
        sColors[4] = 0xF9FE7A;
        sColors[5] = 0xFE8C7A;
    }
    
    public ParticleEffect(final int x, final int y, short spriteId, byte type, boolean active) {
        this.active = active;
        this.x = x;
        this.y = y;
        this.spriteId = spriteId;
        this.mode = type;
        this.done = false;
    }
    
    @Override
    public final void update() {
        // Spawning needs a nonzero spriteId and a position inside the camera view, with a 20 px
        // horizontal margin and no vertical margin. Each call adds exactly two particles.
        if (this.spriteId != 0 && this.x + 20 > GameScreen.cameraX && this.x - 20 < GameScreen.cameraX + Game2.viewWidth && this.y > GameScreen.cameraY && this.y < GameScreen.cameraY + Game2.viewHeight) {
            for (int r = 0; r < 2; ++r) {
                final int angle = Resources.random(360);
                final int xAdd = 18 * GameMath.cos(GameMath.normalizeAngle(angle)) >> 10;
                final int yAdd = -(18 * GameMath.sin(GameMath.normalizeAngle(angle))) >> 10;
                // The offset lies on a circle of radius 18, with its vertical part cut by a third.
                // For yAdd 9, the particle starts 6 px below y. Life is 15 plus
                // Resources.random(20).
                final ItemData2 particle = new ItemData2(this.x + xAdd, this.y + (yAdd - yAdd / 3), (byte)(15 + Resources.random(20)));
                particle.level = (byte)Resources.random(20);
                this.particles.addElement(particle);
            }
        }
        if (this.active) {
            // A mismatched spriteId clears a whole shared list every update: the back list in mode
            // 1 and the front list in mode 0. Other modes clear nothing.
            if (this.spriteId != Game2.display.characterId) {
                if (this.mode == 1) {
                    EffectList.backList.removeAllElements();
                } else if (this.mode == 0) {
                    EffectList.frontList.removeAllElements();
                }
            }
            else if (!this.done && GameMath.distance(this.x, this.y, Game2.display.player.idX, Game2.display.player.idY) < 17) {
                PacketSender2.getInstance().sendDividedBytes(this.x, this.y, this.spriteId);
                Game2.display.selectedUnit = null;
                SpinTrail.getInstance().show();
                this.done = true;
            }
        }
    }
    

    public final void draw(final Graphics g) {
        if (this.x + 20 > GameScreen.cameraX && this.x - 20 < GameScreen.cameraX + Game2.viewWidth && this.y > GameScreen.cameraY && this.y - 40 < GameScreen.cameraY + Game2.viewHeight) {
            if (this.mode != 0) {
                for (int p = 0; p < this.particles.size(); ++p) {
                    final ItemData2 particle = (ItemData2)this.particles.elementAt(p);
                    // Levels 5 and 15 override the life-based color.
                    if (particle.level == 5) {
                        g.setColor(ParticleEffect.sColors[4]);
                    }
                    else if (particle.level == 15) {
                        g.setColor(ParticleEffect.sColors[5]);
                    }
                    else {
                        // The palette index is count/10. For example, count 27 gives index 2, so
                        // the 0 to 3 fade range requires count to stay below 40.
                        g.setColor(ParticleEffect.sColors[particle.count / 10]);
                    }
                    // Draws a 1 px wide bar ending at top, whose height is 1 + count/3. Count 27
                    // gives a 10 px bar that shrinks as the particle ages.
                    g.fillRect(particle.left, particle.top - (1 + particle.count / 3), 1, 1 + particle.count / 3);
                    particle.top -= 2;
                    --particle.count;
                    // A particle is removed once its count drops below zero. Each draw lowers
                    // count by 1 and raises the particle by 2 px.
                    if (particle.count < 0) {
                        this.particles.removeElementAt(p);
                    }
                }
            }
            else {
                // Frames 0 to 5 use the top 24 px row and frames 6 to 11 use the next row. The
                // counter wraps at 12, so each image shows for six draws.
                g.drawRegion(Resources.getCachedIcon(), 0, this.frameIndex / 6 * 24, 39, 24, 0, this.x, this.y, 3);
                ++this.frameIndex;
                if (this.frameIndex >= 12) {
                    this.frameIndex = 0;
                }
            }
        }
    }
    
    

    private static int selectConstant(int var0) {
        switch (var0) {
            case 1 -> {
                return 1;
                
            }
            
            case 2 -> {
                return 2;
                
            }
            
            case 3 -> {
                return 3;
                
            }
            
            case 4 -> {
                return 4;
                
            }
            
            case 5 -> {
                return 5;
                
            }
            
            default -> {
                return 0;
                
            }
            
        }
        
    }

    public static void clears() {
    }
}
