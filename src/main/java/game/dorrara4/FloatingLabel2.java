/*
 * A short-lived effect sprite split into update and draw per frame. update applies gravity, queues
 * the label text through Game.display, and once the sprite falls below the given sprite's idY less
 * 15 it swaps itself in EffectList.background for a new background effect. draw paints a 24x24
 * region of item image 4 rotated. Both label texts come from a static two-entry table filled at
 * class load.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

// Falling item icon with a text label; removed once it drops past the ground line.
public final class FloatingLabel2 extends AnimatedSprite5 {

    /**
     * The start point is jittered up to 15 px horizontally and 20 px vertically; the sprite
     * argument's idY serves as the ground line.
     */
    public FloatingLabel2(WalkAnimator enemyRegion, int x, int y, Sprite RoundedRectPainter) {
        textRegion = new int[]{0, 0, 24, 24};
        this.x = Game.randomBetween(x - 15, x + 15);
        this.y = Game.randomBetween(y - 20, y + 20);
        this.screen = RoundedRectPainter;
    }

    public final void update() {
        // Speed starts at 5 and grows by 2 each frame, so the total drop goes 5, 12, 21, 32 and so
        // on.
        y += speed;
        speed += 2;
        // The label is still queued on the frame the sprite removes itself.
        if (y > screen.idY - 15) {
            EffectList.background.removeElement(this);
            EffectList.addBackground(x, y - 5, 30);
        }
        // A nonzero count is appended to the first label; zero shows the second label alone.
        if (count != 0) {
            Game.display.drawText(new StringBuffer(texts[0]).append(count).toString(), 970 - 970, x, y - 15, 1, -2);
        } else {
            Game.display.drawText(texts[1], 0, x, y - 15, 1, -2);
        }
    }

    public final void draw(Graphics g) {
        if (GameResources.getItemImage(4) != null) {
            // Transform 5 is the MIDP 90-degree rotation and anchor 3 centres the icon on x, y;
            // nothing is drawn while the image is missing.
            g.drawRegion(GameResources.getItemImage(4), textRegion[0], textRegion[1], textRegion[2], textRegion[3], 5, x, y, 3);
        }
    }

    /**
     * Values 1 to 5 map to themselves; any other value maps to 0.
     */
    private static int indexFor(int i) {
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

    // Decodes length-prefixed strings into the table, starting at the given offset.
    private static void decodeStrings(String data, int seed, String[] output, int outputOffset) {
        // Each character is XORed with the seed and one of seven constants picked by its position
        // mod 7, then read as length-prefixed runs.
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int offset;
            switch (i % 7) {
                case 0:
                    offset = 57741;
                    break;
                case 1:
                    offset = 3485;
                    break;
                case 2:
                    offset = 59838;
                    break;
                case 3:
                    offset = 6873;
                    break;
                case 4:
                    offset = 2125;
                    break;
                case 5:
                    offset = 55575;
                    break;
                default:
                    offset = 55341;
                    break;
            }
            chars[i] ^= seed ^ offset;
        }
        int pos = 0;
        int idx = outputOffset;
        while (pos < chars.length) {
            int length = chars[pos++];
            output[idx++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        texts = new String[2];
        decodeStrings("", 31184, texts, 0);
        "".toCharArray()[1] ^= 30423;
        int marker = 15677 << 16 | 23794;
    }

    public static void clears() {}

    private static String[] texts;
    private int x;
    private int y;
    private int speed = 5;
    public int count;
    private Sprite screen;
    private int[] textRegion;

    static {
        Static.regClass(261);
        cinitclone();
    }
}
