/*
 * Draws a flame as rising coloured particles when mode is non-zero, or as a two-row image when
 * mode is 0. Each update, while the flame is near the camera view, it spawns two particles into a
 * Vector that draw then moves, ages and drops. When active, it either empties an EffectList or,
 * once the player comes within 17 units, sends its position and spriteId and shows the particle
 * emitter. palette is a six-colour table built in cinitclone.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Flame extends AnimatedSprite5 {

    private int frame;
    private byte mode;
    private static int[] palette;
    private Vector particles;
    private boolean active;
    private boolean triggered;

    static {
        Static.regClass(137);
        cinitclone();
    }

    public static void cinitclone() {
        int[] colors = new int[961 - 955];
        colors[0x1e6 ^ 0x1e6] = 15007468 - 753;
        colors[969 - 968] = 11598448 - 481 ^ 0x77;
        colors[0x49 ^ 0x4b] = 7995193 - 830;
        colors[637 - 634] = 4062791 - 588;
        colors[397 - 213 ^ 0xbc] = 0xf8 ^ 0xf9fe82;
        colors[597 - 592] = 16682173 - 57 ^ 0xfe;
        palette = colors;
    }

    /**
     * The first assignments are overwritten by the parameters. triggered starts false so the
     * proximity message can be sent once.
     */
    public Flame(int i, int j, short snpc, byte byte0, boolean flag) {
        frame = 0x176 ^ 0x176;
        mode = (byte) (706 - 359 ^ 0x15b);
        particles = new Vector();
        active = (0xab ^ 0xab) != 0;
        triggered = (0x200 ^ 0x200) != 0;
        active = flag;
        posX = i;
        posY = j;
        spriteId = snpc;
        mode = byte0;
        triggered = 824 - 824 != 0;
    }

    public void update() {
        // Spawning needs a non-zero spriteId and a position within 20 units horizontally of the
        // camera view and strictly inside it vertically.
        if (spriteId != (572 - 572) && (posX + (381 - 361)) > GameWorld.cameraX3 && (posX - (0x8a ^ 0x9e)) < GameWorld.cameraX3 + Game.screenWidth &&
                posY > GameWorld.cameraY2 && posY < GameWorld.cameraY2 + Game.screenHeight) {
            for (int i = 877 - 877; i < 442 - 440; i++) {
                // Picks a random angle from randomBelow(360) and an offset of radius 18 (fixed
                // point, >>10). The vertical part is reduced by a third: l=-18 gives -18-(-6)=-12.
                // The third argument is 15+randomBelow(20), and mode is randomBelow(20).
                int angle = Resources.randomBelow(0x1c7 ^ 0xaf);
                int k = ((389 - 109 ^ 0x10a) * GeometryMath.cos(GeometryMath.normalizeAngle(angle))) >> (502 - 126 ^ 0x172);
                int l = -((0x126 ^ 0x134) * GeometryMath.sin(GeometryMath.normalizeAngle(angle))) >> 730 - 720;
                EntityState entitystate = new EntityState(posX + k, posY + l - (l / (814 - 499 ^ 0x138)),
                        (byte) (169 - 154 + Resources.randomBelow(773 - 455 ^ 0x12a)));
                entitystate.mode = (byte) Resources.randomBelow(882 - 862);
                particles.addElement(entitystate);
            }

        }
        if (active) {
            // If the display's attackMode2 differs from spriteId, mode 1 empties backList, mode 0
            // empties frontList, and any other mode does nothing.
            if (spriteId != Game.display.attackMode2) {
                if (mode == (0xf8 ^ 0xf9))
                    EffectList.backList.removeAllElements();
                else if (mode == 0)
                    EffectList.frontList.removeAllElements();
            } else if (!triggered && GeometryMath.distance(posX, posY, Game.display.player.idX, Game.display.player.idY) < 536 - 519) {
                MessageSender.getInstance().sendTwoBytesShort(posX, posY, spriteId);
                Game.display.target = null;
                ParticleEmitter.getInstance().show();
                triggered = (528 - 480 ^ 0x31) != 0;
            }
        }
    }

    public void draw(Graphics g) {
        // Drawn only within 20 units of the view horizontally, with y below the top edge and less
        // than 40 past the bottom edge.
        if (posX + (803 - 783) > GameWorld.cameraX3 && posX - (812 - 379 ^ 0x1a5) < GameWorld.cameraX3 + Game.screenWidth &&
                posY > GameWorld.cameraY2 && posY - (0xc1 ^ 0xe9) < GameWorld.cameraY2 + Game.screenHeight) {
            // Particle colour: mode 5 uses palette[4], mode 15 uses palette[5], and any other mode
            // uses palette[extra/10], so extra must stay below 60. Each particle is a 1-pixel-wide
            // bar of height 1+extra/3 ending at its y; for example, extra 34 gives palette[3] and
            // height 12. The particle then rises 2 and its extra drops by 1.
            if (mode != 0) {
                for (int i = 0x208 ^ 0x208; i < particles.size(); i++) {
                    EntityState entitystate = (EntityState) particles.elementAt(i);
                    if (entitystate.mode == (748 - 392 ^ 0x161))
                        g.setColor(palette[0x28 ^ 0x2c]);
                    else if (entitystate.mode == (0x324 ^ 0x32b))
                        g.setColor(palette[0xd9 ^ 0xdc]);
                    else
                        g.setColor(palette[entitystate.extra / (749 - 739)]);
                    g.fillRect(entitystate.posX, entitystate.posY - ((0x23b ^ 0x23a) + entitystate.extra / (830 - 827)),
                            404 - 390 ^ 0xf, 747 - 746 + entitystate.extra / (839 - 836));
                    entitystate.posY -= 858 - 856;
                    entitystate.extra -= 697 - 696;
                    if (entitystate.extra < 0)
                        particles.removeElementAt(i);
                }

            } else {
                // Draws a 39x24 region from source row 24*(frame/6), anchored at centre (3). frame
                // counts 0 to 11, so each of the two rows shows for six draws.
                g.drawRegion(Resources.getCachedImage(), 344 - 344, (frame / (532 - 129 ^ 0x195)) * (737 - 415 ^ 0x15a),
                        260 - 253 ^ 0x20, 877 - 853, (0xd0 ^ 0xd0), posX, posY, 253 - 163 ^ 0x59);
                frame++;
                if (frame >= (0x112 ^ 0x11e))
                    frame = 0xd ^ 0xd;
            }
        }
    }

    private static int boundedValue(
            int i) {
        switch (i) {
            case 1:
                return 507 - 138 ^ 0x170;
            case 2:
                return 406 - 404;
            case 3:
                return 677 - 205 ^ 0x1db;
            case 4:
                return 603 - 173 ^ 0x1aa;
            case 5:
                return 634 - 629;
        }
        return 0xe6 ^ 0xe6;
    }

    public static void clears() {
    }
}
