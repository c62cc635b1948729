/*
 * Action that refuses with a message when the current menu's start time is negative. Otherwise it
 * sends the byte 1 and closes all menus. The byte is sent flushed when the save-data entry at the
 * current world index is 21, and through the quiet sender for any other value. The message comes
 * from the static strings table, which the class initializer fills.
 */
package game.dorrara8;

import j.Static;

public final class StateCheckCommand implements Action {
    private ConfirmAction2 handler;
    private static String[]         strings;
    
    public StateCheckCommand(final ConfirmAction2 handler) {
        this.handler = handler;
    }
    
    @Override
    public final void perform() {
        // Only a negative startTime blocks the action; zero or any positive value proceeds.
        if (GameCanvas.instance.currentMenu.startTime < 0L) {
            GameCanvas.showMessage(StateCheckCommand.strings[0]);
            return;
        }
        final SpriteActor currentMenu = GameCanvas.instance.currentMenu;
        currentMenu.startTime = currentMenu.startTime;
        // Only 21 selects the flushed send; any other value, such as 20, goes through
        // sendByteQuiet.
        if (GameScreen3.saveData[GameScreen3.worldIndex] == 21) {
            PacketSender.getInstance().sendByteFlushed(1);
        }
        else {
            PacketSender.getInstance().sendByteQuiet(1);
        }
        // Menus close after either send path, but stay open on the refusal path.
        GameCanvas.closeMenus();
    }
    
    static {
        Static.regClass(83);
        cinitclone();
    }

    // Each entry is stored as its length followed by its characters.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 26309;
                    break;
                case 1:
                    mask = 0xD796;
                    break;
                case 2:
                    mask = 9220;
                    break;
                case 3:
                    mask = 0x9121;
                    break;
                case 4:
                    mask = 61977;
                    break;
                case 5:
                    mask = 39659;
                    break;
                default:
                    mask = 581;
                    break;
            }
            chars[index] ^= key ^ mask;
        }

        int position = 0;
        int slot = offset;

        // A prefix larger than the remaining characters makes the String constructor throw, and
        // target needs a slot for each entry.
        while (position < chars.length) {
            char length = chars[position];
            position++;
            target[slot] = new String(chars, position, length).intern();
            position += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, the only index perform reads.
        StateCheckCommand.strings = new String[1];
        decodeStrings("", 0x9D4B, StateCheckCommand.strings, 0);
        "".toCharArray()[4] ^= 16204;
        int key = 28647 << 16 | 711;
    }
    
    public static void clears() {
    }
}
