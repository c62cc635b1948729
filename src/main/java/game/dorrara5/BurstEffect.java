/*
 * Animates a one-shot burst: a sprite drops toward its spawn point, then scatters sparks. The
 * static block loads a shared tileset and idle image once. The constructor places the effect and
 * queues a companion shadow sprite on the front list. Each update first waits out a start delay,
 * then shrinks life in growing steps, moves the effect from the back list to the front list when
 * life reaches zero, and emits three rings of sparks on odd ticks before removing itself. draw
 * picks the falling frame while life is above zero and the idle image afterwards.
 */
package game.dorrara5;

import f.Static;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BurstEffect extends AnimatedSprite5 {
    private int life = 120;
    private byte animTimer = 0;
    private byte decay = 5;
    private byte startDelay = 10;
    private byte explosionStep;
    private static SpriteSheet6 explosionTileset;
    private static Image idleParticle;
    private static String[] stringTable;

    public static void cinitclone() {
        stringTable = new String[2];
        decodeStrings("", 30261, stringTable, 0);
        int _acc = 15071 << 16 | 0x6fd3;
        try {
            // If the first image throws IOException the trace is printed and the second load is
            // skipped, leaving idleParticle null.
            explosionTileset = new SpriteSheet6(ImageLoader.createImage(stringTable[0]), 29 - 17, 49 - 10);
            idleParticle = ImageLoader.createImage(stringTable[1]);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public BurstEffect(int _x, int _y) {
        this.posX = _x;
        this.posY = _y;
        AnimatedSprite5 lightShadow = new AnimatedSprite5(_x, _y, 34);
        lightShadow.delay = 3;
        EffectList.frontList.addElement(lightShadow);
    }

    public final void update() {
        if (startDelay > 0) {
            startDelay = (byte)(startDelay - 1);
        }

        if (startDelay <= 0 && life > 0) {
            // Decay grows by 5 each tick after the delay, so life runs 120, 115, 105, 90, 70, 45,
            // 15 and then -20 on the seventh step, which is clamped to 0.
            life -= decay;
            decay = (byte)(decay + 5);
            if (life < 0) {
                life = 0;
                EffectList.backList.removeElement(this);
                EffectList.frontList.addElement(this);
            }
        }

        // Runs only on odd ticks; explosionStep goes 0, 10, 20, giving three rings of 10 sparks
        // whose radius grows by 10, and the effect removes itself once the step reaches 30.
        if (life == 0 && Game.tickCount % 2 == 1) {
            for(int i = 0; i < 10; ++i) {
                int baseAngle = i * 36; // Bắn tung tóe đều ra 10 hướng
                // The >> 10 divides the product by 1024; y is negated so a positive sine moves the
                // spark up the screen.
                int offsetX = explosionStep * GeometryMath.cos(baseAngle) >> 10;
                int offsetY = -(explosionStep * GeometryMath.sin(baseAngle)) >> 10;
                // flatten the vertical spread to about a third
                int sparkle = offsetY + (-(offsetY / 3) << 1);
                // Example: offsetY -20 gives -20 / 3 = -6, and -(-6) << 1 = 12, so sparkle is -8.
                EffectList.addToFront(posX + offsetX, posY + sparkle - 10, 15);
            }
            explosionStep = (byte)(explosionStep + 10);
            if (explosionStep == 30) {
                EffectList.frontList.removeElement(this);
            }
        }
    }

    public final void draw(Graphics g) {
        if (life > 0) {
            // animTimer cycles 0 to 5, so frames 0 and 1 alternate every three draws; y is posY -
            // life, so the sprite starts 120 pixels up and falls to posY as life drains.
            explosionTileset.drawFrame(this.animTimer / 3, this.posX, this.posY - this.life, 0, 33, g);
        } else {
            // Anchor 33 is Graphics.HCENTER | Graphics.BOTTOM.
            g.drawImage(idleParticle, this.posX, this.posY, 33);
        }
        animTimer++;
        if (animTimer >= 6) {
            animTimer = 0;
        }
    }

    /**
     * Returns its argument for 1 to 5 and 0 for any other value.
     */
    private static int selectConstant(int index) {
        switch(index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    /**
     * XORs each char with key ^ one of seven masks chosen by position mod 7, then reads the result
     * as records of a length char followed by that many chars, storing each as an interned string
     * in table from baseIndex on.
     */
    private static void decodeStrings(String name, int key, String[] table, int baseIndex) {
        char[] encoded = name.toCharArray();
        for (int i = 0; i < encoded.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 39112; break;
                case 1: mask = 28530; break;
                case 2: mask = 7869; break;
                case 3: mask = 22032; break;
                case 4: mask = 10418; break;
                case 5: mask = 64289; break;
                default: mask = 58713; break;
            }
            encoded[i] ^= key ^ mask;
        }
        int j = 0, idx = baseIndex;
        while (j < encoded.length) {
            int len = encoded[j++];
            table[idx++] = new String(encoded, j, len).intern();
            j += len;
        }
    }
    public static void clears() {
    }

    static {
        // Registers the class id with Static before the shared images are loaded.
        Static.regClass(242);
        cinitclone();
    }
}
