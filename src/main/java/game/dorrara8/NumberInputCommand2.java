/*
 * Action that reads a whole number from the shared input dialog and closes the dialog. It then
 * checks the number against the item's quantity and price. A value out of range shows a message
 * quoting both bounds. A valid value opens a confirmation whose SelectItemAction carries this
 * command and the number. The message pieces come from the static strings table, which the class
 * initializer fills.
 */
package game.dorrara8;

import j.Static;

public final class NumberInputCommand2 implements Action {
    public final ShowEntryCommand       entryCommand;
    private final GameItem    item;
    private static String[]             strings;

    public NumberInputCommand2(final ShowEntryCommand entryCommand, final GameItem item) {
        this.entryCommand = entryCommand;
        this.item = item;
    }
    
    @Override
    public final void perform() {
        try {
            final int intValue = Integer.parseInt(GameCanvas.inputDialog.textField.getText());
            // The dialog is hidden before validation, so whichever message follows is shown in its
            // place.
            GameCanvas.hideDialog();
            // A value is accepted only when it is strictly between quantity and price. For
            // example, with quantity 5 and price 10, the values 6 to 9 pass, while 5 and 10 show
            // the bounds message.
            if (intValue < 0 || intValue <= this.item.quantity || intValue >= this.item.price) {
                GameCanvas.showMessage(String.valueOf(NumberInputCommand2.strings[0]) + this.item.quantity + NumberInputCommand2.strings[1] + this.item.price);
                return;
            }
            GameCanvas.showConfirm(String.valueOf(NumberInputCommand2.strings[2]) + this.item.getTemplate().name + NumberInputCommand2.strings[3] + intValue + NumberInputCommand2.strings[4], new SelectItemAction(this, intValue));
        }
        catch (Exception ex) {
            GameCanvas.hideDialog();
            GameCanvas.showMessage(NumberInputCommand2.strings[5]);
        }
    }
    
    static {
        Static.regClass(80);
        cinitclone();
    }

    // Each entry is stored as its length followed by its characters.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 0xA6E9;
                    break;
                case 1:
                    mask = 0xBAD5;
                    break;
                case 2:
                    mask = 12967;
                    break;
                case 3:
                    mask = 0x474D;
                    break;
                case 4:
                    mask = 0x934C;
                    break;
                case 5:
                    mask = 10688;
                    break;
                default:
                    mask = 0x75BB;
                    break;
            }
            chars[index] ^= key ^ mask;
        }

        int position = 0;
        int slot = offset;

        // A length prefix that runs past the buffer's end makes the String constructor throw.
        // Target must have a slot for every entry.
        while (position < chars.length) {
            char length = chars[position];
            position++;
            target[slot] = new String(chars, position, length).intern();
            position += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Six slots, matching indices 0 through 5 that perform reads.
        NumberInputCommand2.strings = new String[6];
        decodeStrings("", 14050, NumberInputCommand2.strings, 0);
        "".toCharArray()[5] ^= 0x6159;
        int key = 18971 << 16 | 0x3F59;
    }

    public static void clears() {
    }
}
