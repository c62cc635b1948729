/*
 * Checks a quantity typed into the shared text field and, if the player can pay for it, asks for
 * confirmation before an AddItemAction2 carries out the purchase. The price is item.attack times
 * the quantity. It is checked against bufferSize for rarity 0 items and against costOffsetX for
 * rarity 1 items, and a shortfall shows a prompt on the map instead.
 */
package dorrara;

import unnamed.Static;

public final class PurchaseAction2 implements Action
{
    public final TileClickAction grid;
    
    /**
     * item supplies the price, rarity and title; shop and index are only passed on to
     * AddItemAction2.
     */
    private final CharacterStats item;
    
    private final CharacterStats shop;
    
    private final int index;
    
    private static String[] strings;
static   {
        Static.regClass(183);
        cinitclone();
    }
    
    public PurchaseAction2(final TileClickAction grid, final CharacterStats item, final CharacterStats shop, final int index) {
        super();
        this.grid = grid;
        this.item = item;
        this.shop = shop;
        this.index = index;
    }
    
    public final void run5() {
        try {
            final int quantity;
            // A negative quantity returns silently; non-numeric or empty text makes parseInt
            // throw, which reaches the catch and shows strings[7].
            if ((quantity = Integer.parseInt(Game.textInput.field.getText())) < 0) {
                return;
            }
            // Only rarities 0 and 1 are checked, so any other rarity goes straight to
            // confirmation. For example, attack 30, quantity 4, rarity 0 and bufferSize 100 give
            // 120 > 100, so the prompt is shown.
            if ((this.item.rarity == 0 && this.item.attack * quantity > Game.display.player.bufferSize) || (this.item.rarity == 1 && this.item.attack * quantity > Game.display.player.costOffsetX)) {
                // The prompt position comes from mapWidth divided by engine: mapWidth 23 and
                // engine 10 give x = 3 * 18 = 54 and y = 2 * 18 = 36.
                Board2.showPrompt(this.grid.map, PurchaseAction2.strings[0], this.grid.map.mapWidth % this.grid.map.engine * 18, this.grid.map.mapWidth / this.grid.map.engine * 18);
                return;
            }
            // The confirmation text interleaves strings[1..3] with the quantity, the title and the
            // total, then adds strings[4] for rarity 0 or strings[5] otherwise, then strings[6];
            // the dialog gets an AddItemAction2 holding the parsed quantity.
            Game.showDialog(new StringBuffer(PurchaseAction2.strings[1]).append(quantity).append(PurchaseAction2.strings[2]).append(this.item.title).append(PurchaseAction2.strings[3]).append(this.item.attack * quantity).append((this.item.rarity == 0) ? PurchaseAction2.strings[4] : PurchaseAction2.strings[5]).append(PurchaseAction2.strings[6]).toString(), new AddItemAction2(this, this.shop, this.index, quantity, this.item));
        }
        catch (Exception e) {
            Game.showError(PurchaseAction2.strings[7]);
        }
    }
    private static int selectValue(final int seedIndex) {
        switch (seedIndex) {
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
    // XOR-decodes a packed table of length-prefixed strings into decodedStrings
    private static void decodeStrings(final String obfusedString, final int value, final String[] decodedStrings, final int decodedOffset) {
        final char[] stringChars = obfusedString.toCharArray();
        for (int idx = 0; idx < stringChars.length; ++idx) {
            switch (idx % 7) {
                case  0: {
                    stringChars[idx] ^= (value ^ 22574);
                    continue;
                }
                case  1: {
                    stringChars[idx] ^= (value ^ 13206);
                    continue;
                }
                case  2: {
                    stringChars[idx] ^= (value ^ 12628);
                    continue;
                }
                case  3: {
                    stringChars[idx] ^= (value ^ 11685);
                    continue;
                }
                case  4: {
                    stringChars[idx] ^= (value ^ 60323);
                    continue;
                }
                case  5: {
                    stringChars[idx] ^= (value ^ 57430);
                    continue;
                }
                default: {
                    stringChars[idx] ^= (value ^ 47178);
                    continue;
                }
            }
        }
        int i = 0;
        int cursorIndex = decodedOffset;
        while (i < stringChars.length) {
            int stringLength = stringChars[i];
            decodedStrings[cursorIndex] = new String(stringChars, i + 1, stringLength).intern();
            ++cursorIndex;
            i += (stringLength + 1);
        }
    }
    public static void cinitclone() {
        // Eight slots, covering indices 0 to 7 used by run5.
        PurchaseAction2.strings = new String[8];
        decodeStrings("", 3925, PurchaseAction2.strings, 0);
        final char[] charArray = "".toCharArray();
        final int n = 4;
        charArray[n] ^= 23647;
        final int seed = 0x11A9488D;
    }
    public static void clears() {
    }
}
