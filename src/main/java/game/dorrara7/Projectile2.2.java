/*
 * Drops a small falling sprite from a randomly scattered point near a start position. Each update
 * moves it down with a speed that grows by 2 per call, and posts a floating label 15 above it.
 * Once y passes 15 above the owner's idY, the sprite leaves EffectList.backEffects and adds a back
 * effect in its place.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile2 extends AnimatedSprite3 {
    private int x;
    private int y;
    /**
     * Starts at 5 and grows by 2 each update, so the fall speeds up: three updates move y by 5 + 7
     * + 9 = 21.
     */
    private int velocityY;
    public int amount;
    private Sprite owner;

    // Source region: x, y, w, h for drawRegion.
    private int[] regionParams;

    public Projectile2(SpriteAnimation anim, int startX, int startY, Sprite parent) {
        this.regionParams = new int[]{0, 0, 24, 24};
        this.velocityY = 5;
        // Scatters the start point up to 15 either side of startX and up to 20 either side of
        // startY.
        this.x = GameState.randomRange(startX - 15, startX + 15);
        this.y = GameState.randomRange(startY - 20, startY + 20);
        this.owner = parent;
    }

    public final void update() {
        this.y += this.velocityY;
        this.velocityY += 2;
        if (this.y > this.owner.idY - 15) {
            EffectList.backEffects.removeElement(this);
            EffectList.addBackEffect(this.x, this.y - 5, 30);
        }
        // A non-zero amount is appended to strings[0]; a zero amount shows strings[1] instead.
        if (this.amount != 0) {
            GameState.display.addText(new StringBuffer(strings[0]).append(this.amount).toString(), 0, this.x, this.y - 15, 1, -2);
            return;
        }
        GameState.display.addText(strings[1], 0, this.x, this.y - 15, 1, -2);
    }

    public final void draw(Graphics g) {
        if (Resources.getTileImage(4) != null) {
            // Transform 5 is Sprite.TRANS_ROT90 and anchor 3 is HCENTER | VCENTER, so the rotated
            // 24x24 region is centred on x, y. Nothing is drawn while tile image 4 is not loaded.
            g.drawRegion(Resources.getTileImage(4), this.regionParams[0], this.regionParams[1], this.regionParams[2], this.regionParams[3], 5, this.x, this.y, 3);
        }
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    private static String[] strings;

    /**
     * XORs each character with k and one of seven fixed values picked by position modulo 7, then
     * splits the result into length-prefixed entries stored from out[outBase].
     */
    private static void decryptStrings(String str, int k, String[] out, int outBase) {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int m;
            switch (i % 7) {
                case 0: m = 57741; break;
                case 1: m = 3485; break;
                case 2: m = 59838; break;
                case 3: m = 6873; break;
                case 4: m = 2125; break;
                case 5: m = 55575; break;
                default: m = 55341; break;
            }
            chars[i] = (char) (chars[i] ^ m ^ k);
        }
        int idx = 0;
        int outIdx = outBase;
        // Each entry is a length character followed by that many characters.
        while (idx < chars.length) {
            int len = chars[idx++];
            out[outIdx++] = new String(chars, idx, len).intern();
            idx += len;
        }
    }

    static {
        // Runs when the class loads, so strings is filled before update first reads it.
        Static.regClass(261);
        cinitclone();
    }
    public static void clears() {}
    public static void cinitclone() {
        strings = new String[2];
        decryptStrings("", 31184, strings, 0);
        "".toCharArray()[1] ^= 30423;
        int marker = 15677 << 16 | 0x5CF2;
    }
}
