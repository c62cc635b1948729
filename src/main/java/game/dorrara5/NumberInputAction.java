/*
 * Parses the number typed into the game's shared text field, stores it as the target menu screen's
 * level value and closes the dialog. Negative input is set back to 0 with one message, and
 * unparsable input gets another. Both messages are built once in the static initializer, after the
 * class is registered with Static.
 */
package game.dorrara5;

import f.Static;

public final class NumberInputAction
implements Action {
    private MenuScreen2 target;
    private static String[] strings;

    static {
        Static.regClass(33);
        NumberInputAction.cinitclone();
    }

    public NumberInputAction(MenuScreen2 menuScreen) {
        this.target = menuScreen;
    }

    @Override
    public final void execute() {
        try {
            String string = Game.context.textField.getText();
            // Integer.parseInt throws on empty, non-numeric or out-of-range text such as
            // "3000000000", jumping to the catch before the dialog is closed.
            MenuScreen2.setLevelValue(target, Integer.parseInt(string));
            Game.closeDialog();
            if (MenuScreen2.getLevelValue(target) < 0) {
                Game.showMessage(strings[0]);
                MenuScreen2.setLevelValue(target, 0);
            }
        }
        catch (Exception e) {
            // The dialog is closed here too because the failure can come before the close in the
            // try block.
            Game.closeDialog();
            Game.showMessage(strings[1]);
        }
    }

    private static int constantFor(int n) {
        switch (n) {
            case 3: {
                return 3;
            }
            case 2: {
                return 2;
            }
            case 1: {
                return 1;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // XORs every char with the key and a position-dependent mask, then splits
    // the length-prefixed entries into stringArray starting at offset
    private static void decryptStrings(String string, int key, String[] stringArray, int offset) {
        char[] chars = string.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask;
            // The mask repeats every 7 positions, so position 8 uses the same mask as position 1,
            // and the key is XORed on top at every position.
            switch (pos % 7) {
                case 0: {
                    mask = 30110;
                    break;
                }
                case 1: {
                    mask = 22051;
                    break;
                }
                case 2: {
                    mask = 5416;
                    break;
                }
                case 3: {
                    mask = 36379;
                    break;
                }
                case 4: {
                    mask = 13105;
                    break;
                }
                case 5: {
                    mask = 36782;
                    break;
                }
                default: {
                    mask = 60340;
                }
            }
            chars[pos] = (char)(chars[pos] ^ mask ^ key);
            ++pos;
        }
        int index = 0;
        int slot = offset;
        while (index < chars.length) {
            // Each decoded entry is one length char followed by that many chars; entries fill
            // consecutive slots from offset, so the array needs room for every entry.
            int length = chars[index++];
            stringArray[slot] = new String(chars, index, length).intern();
            index += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        NumberInputAction.strings = new String[2];
        NumberInputAction.decryptStrings("", 46473, strings, 0);
        int unused = 1722772954;
    }

    public static void clears() {
    }
}
