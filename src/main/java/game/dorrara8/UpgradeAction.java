/*
 * Handles choosing an upgrade for a Board slot. It checks the player's fightMode and speed, shows
 * one of the strings built at class load when a check fails, and otherwise sends the slot's
 * mapWidth through PacketSender and shows a prompt. The static block registers class 74 and runs
 * cinitclone, which fills a three-slot strings array from index 0 via decodeInto. run4 reads slots
 * 0-2.
 */
package game.dorrara8;

import j.Static;

public final class UpgradeAction
implements Action {
    private Board slot;
    private static String[] strings;

    public UpgradeAction(Board slot) {
        this.slot = slot;
    }

    public final void run4() {
        // A fightMode of 0 stops here with message strings[0].
        if (GameCanvas.display.player.fightMode == 0) {
            GameCanvas.showMessage(strings[543 - 357 - (761 - 724) ^ (256 - 104 ^ 0xd)]);
            return;
        }
        // The required value comes from LookupTables.byteEntry for slot.mapWidth and that index's
        // saveBuffer byte; a lower player speed shows strings[1] and sends nothing.
        if (GameCanvas.display.player.speed < LookupTables.byteEntry(this.slot.mapWidth, SpriteActor.saveBuffer[this.slot.mapWidth])) {
            GameCanvas.showMessage(strings[(0xfa ^ 0x34f) - (1356 - 892) ^ (636 - 370 ^ 0xee)]);
            return;
        }
        // Reached only when both checks pass; the prompt, strings[2] with flag true, follows the
        // send.
        PacketSender.getInstance().sendByteFlushChecked2(this.slot.mapWidth);
        GameCanvas.showPrompt(strings[764 - 429 ^ (0x1c2 ^ 0x8f)], 798 - 797 != 0);
    }

    public static void cinitclone() {
        // The size evaluates to 3, matching the indexes 0-2 used in run4, and the start index
        // below evaluates to 0.
        strings = new String[1105 - 129 ^ 0x1cc ^ 1341 - 798];
        UpgradeAction.decodeInto("", 0x102 ^ 0x117 ^ (26773 - 286 ^ 0xfd), strings, (0x10d ^ 0x255) - (0x12 ^ 0x191) ^ (0x11f ^ 0xca));
        char[] buffer = "".toCharArray();
        buffer[609 - 262 ^ 0x15c] ^= 17731 - 772;
        int value = 18773 - 541 << (0x1f1 ^ 0x1e1) | 16519 - 485 ^ 0x1cd;
    }

    // unmasks the packed text, then splits it into length-prefixed strings
    private static void decodeInto(String text, int seed, String[] target, int startIndex) {
        char[] chars = text.toCharArray();
        for (int i = 0x29c ^ 0x29c; i < chars.length; ++i) {
            int mask;
            // Seven masks cycle by position mod 7 and are XORed with the seed before being applied
            // to each char.
            switch (i % (0x36e ^ 0x369)) {
                case 0: {
                    mask = 63799 - 314;
                    break;
                }
                case 1: {
                    mask = 39689 - 4;
                    break;
                }
                case 2: {
                    mask = 38716 - 5 ^ 0x124;
                    break;
                }
                case 3: {
                    mask = 0xe3 ^ 0x8944;
                    break;
                }
                case 4: {
                    mask = 33031 - 87;
                    break;
                }
                case 5: {
                    mask = 0xc7 ^ 0x54d6;
                    break;
                }
                default: {
                    mask = 40911 - 211 ^ 0x150;
                }
            }
            chars[i] = (char)(chars[i] ^ (seed ^ mask));
        }
        int pos = 566 - 566;
        int index = startIndex;
        // Each entry is a one-char length followed by that many chars; entries are interned and
        // stored in order, so target needs a slot for each.
        while (pos < chars.length) {
            int lengthPos = pos++;
            int length = chars[lengthPos];
            String value = new String(chars, pos, length).intern();
            pos += length;
            target[index++] = value;
        }
    }

    /**
     * Returns 1-5 unchanged and 0 for any other index.
     */
    private static int codeFor(int index) {
        switch (index) {
            case 1: {
                return 338 - 130 ^ 0xd1;
            }
            case 2: {
                return 0x1c7 ^ 0x1c5;
            }
            case 3: {
                return 0xdc ^ 0xdf;
            }
            case 4: {
                return 359 - 181 ^ 0xb6;
            }
            case 5: {
                return 0xe4 ^ 0xe1;
            }
        }
        return 0x354 ^ 0x354;
    }

    static {
        // The class is registered before cinitclone builds the strings.
        Static.regClass(74);
        UpgradeAction.cinitclone();
    }

    public static void clears() {
    }
}
