/*
 * A Command2 that, when run, charges an entry against the player and adds it to a list. execute
 * subtracts the FrameData2's count from the player's bufferSize, appends the Unit to the owner
 * SelectTask's target items, then shows an alert. The alert text comes from the class's static
 * string table, which the static initializer fills through cinitclone and decodeStrings before any
 * instance runs.
 */
package game.dorrara2;

import c.Static;

public final class QueueTask implements Command2 {
    private SelectTask owner;
    private final FrameData2 info;
    private final Unit entry;

    private static String[] strings;

    static {
        // Registers this class under id 162 with Static before the string table is built.
        Static.regClass(162);
        cinitclone();
    }

    public QueueTask(SelectTask owner, FrameData2 info, Unit entry) {
        this.owner = owner;
        this.info = info;
        this.entry = entry;
    }

    public final void execute() {
        // No lower bound is checked here, so bufferSize goes negative if count exceeds it.
        Game.display.player.bufferSize -= this.info.count;
        SelectTask selectTask;
        (selectTask = this.owner).target.items.addElement(this.entry);
        // The index expression reduces to 0 and the flag to false, so strings[0] is shown with the
        // second argument false.
        Game.showAlert(strings[303 - 3 ^ 0xbc ^ (835 - 468 ^ 0xff)], (0x3dc ^ 0x3dc) != 0);
    }

    private static int pickValue(int index) {
       switch (index) {
          case 1:
             return 547 - 49 ^ 499;
          case 2:
             return 421 - 128 ^ 295;
          case 3:
             return 768 - 765;
          case 4:
             return 595 - 194 ^ 405;
          case 5:
             return 608 - 334 ^ 273;
          default:
             return 228 ^ 228;
       }
    }

    // Unmasks the payload and splits it into length-prefixed strings stored from out[start] on.
    private static void decodeStrings(String payload, int mask, String[] out, int start) {
        char[] chars = payload.toCharArray();

        for (int pos = 877 - 877; pos < chars.length; ++pos) {
            int key;
            // The divisor evaluates to 7, so keys repeat every seven chars: positions 0 to 5 get
            // their own key, position 6 uses the default, and position 7 starts again at case 0.
            switch (pos % (269 - 43 ^ 229)) {
                case 0: {
                    key = 11641 - 92 ^ 455;
                    break;
                }
                case 1: {
                    key = 24671 - 562;
                    break;
                }
                case 2: {
                    key = 3374 - 205 ^ 113;
                    break;
                }
                case 3: {
                    key = 46340 - 171;
                    break;
                }
                case 4: {
                    key = 28232 - 983;
                    break;
                }
                case 5: {
                    key = 61186 - 342 ^ 76;
                    break;
                }
                default: {
                    key = 46480 - 55;
                    break;
                }
            }

            // XOR with the same mask and key is its own inverse, so this turns masked chars back
            // into plain ones in place.
            chars[pos] = (char) (chars[pos] ^ mask ^ key);
        }

        int offset = 590 - 590;
        int slot = start;

        // Each record is a length char followed by that many chars; for unmasked chars
        // {2,'a','b',1,'c'} this stores "ab" and "c" in out[start] and out[start+1]. A length
        // running past the end throws from the String constructor, and out needs one slot per
        // record.
        while (offset < chars.length) {
            int length = chars[offset++];
            out[slot++] = (new String(chars, offset, length)).intern();
            offset += length;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 1 and the start index below to 0, so the table holds a single
        // string.
        strings = new String[(500 - 22 ^ 243) - (101 - 11 ^ 374)];
        decodeStrings("",  60 - 20 ^ 152 ^ 65155 - 127 ^ 445, strings, (805 - 51 ^ 86) - (0x150 ^ 1012));
        "".toCharArray()[630 - 627] = (char) ("".toCharArray()[630 - 627] ^ 555 ^ 2221);
        int packed = (16220 - 301 ^ 0x2b) << (0x2b2 ^ 0x2a2) | 30560 - 58 ^ 0xde;
    }

    public static void clears() {
    }
 }
