/*
 * Builds a two-entry menu and hands it to the shared HUD when executed. The entry labels come from
 * a static string table that the class initializer fills by decoding a packed literal, after first
 * calling Static.regClass(7). Both entries wrap action objects built with this instance, so they
 * can reach the owning MapScreen through the public owner field.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class MainMenuAction implements Action
{
    public MainMenuAction(final MapScreen owner) {
        this.owner = owner;
    }
    
    public void execute() {
        // Label 0 is paired with an ItemSelector and label 1 with a ResetCommand, and they are
        // passed to setItems in that order.
        final Vector vector;
        (vector = new Vector()).addElement(new MenuItem(MainMenuAction.strings[0], new ItemSelector(this)));
        vector.addElement(new MenuItem(MainMenuAction.strings[1], new ResetCommand(this)));
        Game.hud.setItems(vector, 3);
        // Cleared only after setItems, so the HUD already holds the new entries by then.
        Game.loaded = null;
    }
    
    public final MapScreen owner;
    
    /**
     * Every char is XORed with n and with one of seven keys picked by position modulo 7. The
     * result is read as records, each a length char followed by that many chars, stored interned
     * into array from index c upward. For example, decoded chars 2,'a','b' put "ab" at array[c]. A
     * length running past the end throws IndexOutOfBoundsException, and more records than slots
     * throws ArrayIndexOutOfBoundsException.
     */
    private static void decodeStrings(final String s, final int n, final String[] array, int c) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n2;
            switch (i % 7) {
                case 0: {
                    n2 = 24314;
                    break;
                }
                case 1: {
                    n2 = 25778;
                    break;
                }
                case 2: {
                    n2 = 4969;
                    break;
                }
                case 3: {
                    n2 = 20797;
                    break;
                }
                case 4: {
                    n2 = 13576;
                    break;
                }
                case 5: {
                    n2 = 54677;
                    break;
                }
                default: {
                    n2 = 6869;
                    break;
                }
            }
            charArray[i] ^= n ^ n2;
        }
        // j sits on a length char; ++j moves to the first text char and j += c skips the text,
        // while n3 advances one slot per record.
        for (int j = 0, n3 = c; j < charArray.length; ++n3) {
            c = charArray[j];
            array[n3] = new String(charArray, ++j, c).intern();
            j += c;
        }
    }
    
    private static int indexOrZero(final int n) {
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
    
    public static void cinitclone() {
        // Two slots, read by execute as the two menu labels.
        decodeStrings("", 2040, MainMenuAction.strings = new String[2], 0);
        final int n = 594227977;
    }
    
    public static void clears() {
    }
    
    private static String[] strings;
    
    static {
        // The language finishes this initializer before any instance exists, so strings is filled
        // before execute can read it.
        Static.regClass(7);
        cinitclone();
    }
}
