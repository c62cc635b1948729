/*
 * A scene element that draws an item's sprite with a number beside it, both taken from
 * GameResources.findFallbackEntry for the item's mapId.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class CountLabel extends SceneElement {
    private final CharacterData item;

    public CountLabel(GameState3 h, String str, MenuAction action, CharacterData cd) {
        super(str, action);
        this.item = cd;
    }

    /**
     * Draws the entry's sprite, shifted by a fixed id offset, at (x, y), then a number at a fixed
     * offset from that point: the entry's quantity when mapId is above a threshold, otherwise a
     * constant.
     */
    public final void draw(Graphics g, int x, int y) {
        SpriteCache.drawSprite(g, (short) (GameResources.findFallbackEntry(this.item.mapId).spriteId + (5818-439 ^ 0x7f)), x, y);
        BitmapFont.digitFonts[930-927].drawString(g, new StringBuffer(String.valueOf(this.item.mapId > (0x102 ^ 0x103) ? (int) GameResources.findFallbackEntry(this.item.mapId).quantity : 0x3d ^ 0x3c)).toString(), x + (0x303 ^ 0x30b), y + (725 - 228 ^ 0x1f0), 583 - 582);
    }

    /**
     * Maps indexes 1 to 5 to small fixed values; any other index takes the default branch.
     */
    private static int lookupOffset(int index) {
        switch (index) {
            case 1: return 601 - 342 ^ 0x102;
            case 2: return 770-768;
            case 3: return 0x37e^0x37d;
            case 4: return 0xe6 ^ 0xe2;
            case 5: return 0x326 ^ 0x323;
            default: return 468 - 250 ^ 0xda;
        }
    }
}
