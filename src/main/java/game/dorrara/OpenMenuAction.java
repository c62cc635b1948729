package game.dorrara;

import b.Static;

public final class OpenMenuAction implements Action{
    private GameScene scene;
    private static String[] strings;

    static {
        Static.regClass(75);
        cinitclone();
    }

    public OpenMenuAction(GameScene scene) {
        this.scene = scene;
    }

    @Override
    public final void perform() {
        // The owner is set before the type change, and the title is assigned only after setType
        // has run.
        MapScreen.getInstance().setOwner(this.scene);
        MapScreen.getInstance().setType((byte) 2, false);
        MapScreen.getInstance().title = OpenMenuAction.strings[0];
    }

        /**
         * Returns 1 to 5 unchanged and 0 for every other input.
         */
        private static int lookupIndex(final int n) {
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

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        // Each char is XORed with the key and a position-dependent mask taken from a cycle of
        // seven, before the length-prefixed split below.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 10483;
                    break;
                case 1:
                    mask = 39962;
                    break;
                case 2:
                    mask = 61479;
                    break;
                case 3:
                    mask = 20098;
                    break;
                case 4:
                    mask = 20451;
                    break;
                case 5:
                    mask = 39069;
                    break;
                default:
                    mask = 35798;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 6420, strings, 0);
        "".toCharArray()[7] ^= 11692;
        int i = 6438 << 16 | 12602;
    }

    public static void clears() {}

}
