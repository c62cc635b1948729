/*
 * A menu action that acts only while the display's current menu has a non-null busy value. If
 * CharacterSprite.hasSpecialState() holds, it builds a prompt from four table strings around a
 * literal 0. It then shows a confirm dialog whose two answers are a TimeCheckAction and a
 * ClearSelectionAction2, both given this command. Otherwise it shows one of two messages chosen by
 * the current board mode. The six strings come from the static initializer.
 */
package dorrara.game;

import i.Static;

public final class ConfirmDialogCommand implements MenuAction
{
    private Board gameState;
    private static String[] strings;
    
    public ConfirmDialogCommand(final Board gameState) {
        this.gameState = gameState;
    }
    
    @Override
    public final void perform() {
        // With a null busy value the action does nothing.
        if (Game.display.currentMenu.busy != null) {
            if (CharacterSprite.hasSpecialState()) {
                // StringBuffer.append(0) inserts the digit 0 between strings[0] and strings[1].
                Game.showConfirm(new StringBuffer(ConfirmDialogCommand.strings[0]).append(0).append(ConfirmDialogCommand.strings[1]).append(ConfirmDialogCommand.strings[2]).append(ConfirmDialogCommand.strings[3]).toString(), new TimeCheckAction(this), new ClearSelectionAction2(this));
            }
            else {
                // A mode of 21 at Board.modes[Board.modeIndex] selects strings[5]; every other
                // mode shows strings[4].
                Game.showMessage((Board.modes[Board.modeIndex] != 21) ? ConfirmDialogCommand.strings[4] : ConfirmDialogCommand.strings[5]);
            }
        }
    }
    
    // Unpacks the encoded table: each entry is a length char followed by that many chars.
    private static void decodeStrings(final String encoded, final int key, final String[] target, final int offset) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            int mask = 0;
            switch (index % 7) {
                case 0: {
                    mask = 51666;
                    break;
                }
                case 1: {
                    mask = 6655;
                    break;
                }
                case 2: {
                    mask = 13633;
                    break;
                }
                case 3: {
                    mask = 13516;
                    break;
                }
                case 4: {
                    mask = 1451;
                    break;
                }
                case 5: {
                    mask = 40423;
                    break;
                }
                default: {
                    mask = 42733;
                    break;
                }
            }
            chars[index] ^= (char)(key ^ mask);
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            final char length = chars[pos++];
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    
    public static void clears() {
    }
    
    public static void cinitclone() {
        // Six slots, indices 0 through 5, cover the highest index perform reads.
        ConfirmDialogCommand.strings = new String[6];
        decodeStrings("", 59247, ConfirmDialogCommand.strings, 0);
        "".toCharArray()[6] ^= 12420;
        final int filler = 0x799E7507;
    }
    
    static {
        // Class loading fills strings before any perform call.
        Static.regClass(216);
        cinitclone();
    }
}
