/*
 * An Action bound to a Board tile that, when run, either shows a tip on the tile or opens a
 * purchase popup. It refreshes the tile and stops if the tile is locked. Otherwise it reads the
 * CharacterStats at the tile's posY from Game.display.items and looks up a GameCharacter by that
 * entry's hp. If nothing matches while the current menu is active, it shows decodedStrings[0] as a
 * tip. In every other case it opens Game.popup with decodedStrings[1] and a BuyPrompt, then makes
 * that popup active.
 */
package dorrara;

import unnamed.Static;

public final class TileClickHandler
implements Action {
    public final Board tile;
    private static String[] decodedStrings;

    static {
        Static.regClass(140);
        TileClickHandler.cinitclone();
    }

    public TileClickHandler(Board tile) {
        this.tile = tile;
    }

    @Override
    public final void run5() {
        this.tile.refresh();
        // refresh runs before the lock test, so it happens even when the tile turns out to be
        // locked.
        if (Board.isLocked(this.tile)) return;
        CharacterStats stats = (CharacterStats)Game.display.items.elementAt(this.tile.posY);
        // found works as a flag. 523 - 140 is 383, and 383 ^ 383 is 0, so it starts at 0, meaning
        // no match.
        int found = 523 - 140 ^ 383;
        int count = 0;
        GameCharacter slotData = GameCharacter.findByA(stats.hp);
        if (slotData != null) {
            count = slotData.count;
            // 64 - 63 << 0 is 1 << 0, which is 1 and marks a match. count is copied from the
            // matched entry.
            found = 64 - 63 << 0;
        }
        if ((found == 0) && (Game.display.currentMenu.isActive())) {
            // posY is a flat index into a grid of 18-pixel cells. With posY 7 and 5 columns, the
            // tip goes to column 2, row 1, which is (36, 18).
            Board.showTip(this.tile, decodedStrings[0], (this.tile.posY % this.tile.columns) * 18, (this.tile.posY / this.tile.columns) * 18);
            return;
        }
        CharacterStats entry = GameResources.findEntryById(stats.hp);
        // count stays 0 when no GameCharacter matched, so the prompt receives 0 in that case.
        Game.popup.open(decodedStrings[1], new BuyPrompt(this, entry, stats, count), 1, 4, true);
        // activePopup is assigned after open, so the popup just opened is also the one Game treats
        // as active.
        Game.activePopup = Game.popup;
    }

    // Returns n when it lies between 1 and 5, otherwise 0.
    private static int boundedIndex(int n) {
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

    // Unmasks the characters, then splits them into length-prefixed strings stored from offset on.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask;
            switch (pos % 7) {
                case 0: {
                    mask = 5359;
                    break;
                }
                case 1: {
                    mask = 29291;
                    break;
                }
                case 2: {
                    mask = 60982;
                    break;
                }
                case 3: {
                    mask = 42339;
                    break;
                }
                case 4: {
                    mask = 51582;
                    break;
                }
                case 5: {
                    mask = 58925;
                    break;
                }
                default: {
                    mask = 9555;
                }
            }
            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            ++pos;
        }
        int index = 0;
        int slot = offset;
        while (index < chars.length) {
            char length = chars[index];
            ++index;
            target[slot] = new String(chars, index, (int)length).intern();
            index += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // There are two slots: run5 uses slot 0 as the tip text and slot 1 as the popup text.
        decodedStrings = new String[2];
        TileClickHandler.decodeStrings("", 12156, TileClickHandler.decodedStrings, 0);
        "".toCharArray()[7] ^= 2991;
        int packed = 10021 << 16 | 3152;
    }

    public static void clears() {
    }

}
