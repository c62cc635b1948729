/*
 * Action that starts buying an item for a unit. It finds the chosen GameItem among the display's
 * items and rejects the purchase with a positioned text message when the player is at capacity or
 * short of gold. Otherwise it builds a price prompt and hands a PendingEffectAdder to
 * Game.showPrompt, which does the purchase if confirmed. Messages come from a string table that
 * the static initializer fills once.
 */
package game.dorrara;

import b.Static;

public final class BuildAction implements Action
{
    /**
     * The unit's mapWidth picks the item and, together with engine, gives the cell where messages
     * appear.
     */
    public final GameState unit;
    /**
     * A value of -1 means mapWidth indexes the item list directly. Any other value filters the
     * items by their template's width.
     */
    private final int index;
    /**
     * Holds seven message fragments indexed 0 to 6, filled by cinitclone.
     */
    private static String[] stringTable;
    
    static {
        // The class is registered with id 24 before the string table is built.
        Static.regClass(24);
        cinitclone();
    }
    
    public BuildAction(final GameState unit, final int index) {
        this.unit = unit;
        this.index = index;
    }
    
    @Override
    public final void perform() {
        // The unit is refreshed before the busy check, so the check sees current state.
        this.unit.refresh();
        if (GameState.isBusy(this.unit)) {
            return;
        }
        int matchIndex = 0;
        GameItem gameItem = null;
        if (this.index != -1) {
            final int size = Game.display.items.size();
            for (int i = 0; i < size; ++i) {
                final GameItem gameItem2 = (GameItem)Game.display.items.elementAt(i);
                // Only items whose template width equals index count. The match at zero-based
                // position mapWidth among them is chosen, so mapWidth 1 takes the second matching
                // item.
                if (AssetCache.findFrameByMark(gameItem2.itemId).width == this.index) {
                    if (matchIndex == this.unit.mapWidth) {
                        gameItem = gameItem2;
                        break;
                    }
                    ++matchIndex;
                }
            }
        }
        else {
            // Without a filter, mapWidth is a plain position in the items vector.
            gameItem = (GameItem)Game.display.items.elementAt(this.unit.mapWidth);
        }
        final GameItem gameItem3 = gameItem;
        // Purchases stop once the player's count reaches 42 times its capacity. For example,
        // capacity 2 blocks at 84.
        if (Game.display.player.count() >= 42 * Game.display.player.capacity) {
            // Messages sit at the unit's grid cell, 18 pixels per cell: mapWidth 7 with engine 3
            // gives column 1, row 2, so (18, 36).
            GameState.showText(this.unit, BuildAction.stringTable[0], this.unit.mapWidth % this.unit.engine * 18, this.unit.mapWidth / this.unit.engine * 18);
            return;
        }
        final ItemTemplate2 frameByMark = AssetCache.findFrameByMark(gameItem.itemId);
        // The template's id is compared with the player's gold, so it serves as the price here.
        if (frameByMark.id > Game.display.player.gold) {
            GameState.showText(this.unit, BuildAction.stringTable[1], this.unit.mapWidth % this.unit.engine * 18, this.unit.mapWidth / this.unit.engine * 18);
            return;
        }
        String s2 = null;
        // offsetX selects which pair of fragments, 2 and 4 or 5 and 6, wraps the name and price.
        // Fragment 3 separates them in both forms.
        if (frameByMark.offsetX == 0) {
            s2 = new StringBuffer(BuildAction.stringTable[2]).append(frameByMark.name).append(BuildAction.stringTable[3]).append(frameByMark.id).append(BuildAction.stringTable[4]).toString();
        }
        else {
            s2 = new StringBuffer(BuildAction.stringTable[5]).append(frameByMark.name).append(BuildAction.stringTable[3]).append(frameByMark.id).append(BuildAction.stringTable[6]).toString();
        }
        Game.showPrompt(s2, new PendingEffectAdder(this, frameByMark, gameItem3));
    }
    
    /**
     * Returns n for 1 through 5 and 0 otherwise, so 5 gives 5 and 9 gives 0.
     */
    private static int selectConstant(final int n) {
        switch (n) {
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
    
    // Unmasks the packed text, then splits it into length-prefixed entries starting at the given slot.
    private static void decodeStrings(final String s, final int key, final String[] array, final int start) {
        // Each char is XORed with the key and with one of seven masks picked by position modulo 7,
        // so chars 0 and 7 share a mask.
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 3243;
                    break;
                }
                case 1: {
                    mask = 13138;
                    break;
                }
                case 2: {
                    mask = 42632;
                    break;
                }
                case 3: {
                    mask = 21971;
                    break;
                }
                case 4: {
                    mask = 53146;
                    break;
                }
                case 5: {
                    mask = 9848;
                    break;
                }
                default: {
                    mask = 48037;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            // After unmasking, each entry is a char holding its length followed by that many
            // chars. The target array must have a slot for every entry from start on.
            final char length = chars[pos];
            ++pos;
            array[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    
    public static void cinitclone() {
        // The table size matches the seven indices perform reads.
        BuildAction.stringTable = new String[7];
        BuildAction.decodeStrings("", 53769, BuildAction.stringTable, 0);
        "".toCharArray()[8] ^= 31351;
        final int marker = 0x73191A2F;
    }
    
    public static void clears() {
    }
}
