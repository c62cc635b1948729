/*
 * Moving sprite whose picture and label come from two static tables indexed by its level.
 * tempBuffer gives an offset that is added to 8000 to pick the sprite, and texts gives the label.
 * Both tables are built by initStrings when the class loads, after the class registers itself with
 * Static.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class ItemSprite extends MovingSprite {
    /**
     * Replaces both tables with one-entry arrays, so any level other than 0 is out of range for
     * draw and getLabel.
     */
    public static void initStrings() {
        texts = new String[]{""};
        tempBuffer = new byte[1];
    }
    public final void draw(Graphics g) {
        short spriteId = (short)(tempBuffer[super.level] + 8000);
        // Subtracting progress from idY draws the sprite higher as progress grows.
        SpriteStore.drawSprite(g, spriteId, super.idX, super.idY - super.progress);
    }
    public final boolean isActive() {
        return 1 != 0;
    }
    public final String getLabel() {
        return texts[super.level];
    }
    private static int mapValue(int input) {
        switch (input) {
            case 1:
                return 0x297 ^ 0x296;
            case 2:
                return 0x374 ^ 0x376;
            case 3:
                return 0x3AA ^ 0x3A9;
            case 4:
                return 0x1CD ^ 0x1C9;
            case 5:
                return 0x374 ^ 0x371;
            default:
                return 0x17A ^ 0x17A;
        }
    }
    static {
        Static.regClass(17);
        initStrings();
    }
    public static String[] texts;
    public static byte[] tempBuffer;

    public static void clears() {}
    
}
