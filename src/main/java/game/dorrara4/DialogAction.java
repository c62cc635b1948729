/*
 * Chooses a confirmation dialog by matching the screen's current hint text against two table
 * strings. Each match opens a confirm with its own accept and cancel actions, both built on this
 * object. If the text matches neither string, nothing happens. The four strings are filled at
 * class load by cinitclone.
 */
package game.dorrara4;

import e.Static;

public final class DialogAction implements Action {
    
    /**
     * The field is public so the accept and cancel actions, which receive this object, can reach
     * the screen.
     */
    public final ItemListScreen2 context;
    
    static {
        Static.regClass(180);
    }
    
    public DialogAction(ItemListScreen2 screen) {
        this.context = screen;
    }
    
    public final void execute() {
        // equals requires an exact match of the whole hint text, and a null text throws
        // NullPointerException here.
        if (this.context.hintText.text.equals(stringTable[0])) {
            Game.showConfirm(stringTable[1], new ShowPanelAction2(this), new ClearTargetAction2(this));
            return;
        }
        // This check runs only when the first match fails, so the first string takes priority.
        if (this.context.hintText.text.equals(stringTable[2])) {
            Game.showConfirm(stringTable[3], new ConfirmAction6(this), new ClearSelectionAction(this));
        }
    }
    
    static {
        cinitclone();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapIndex(int index) {
        switch (index) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    // Decodes length-prefixed strings into the table, starting at the given slot.
    private static void decodeStrings(String ciphertext, int offset, String[] strings, int adjust) {
        char[] data = ciphertext.toCharArray();

        // Each char is XORed with a mask chosen by position mod 7 and then with offset 35108.
        for (int i = 0; i < data.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0x2B50; break;
                case 1: mask = 0x4F2A; break;
                case 2: mask = 0x4EBF; break;
                case 3: mask = 0x2E8; break;
                case 4: mask = 0xF323; break;
                case 5: mask = 0xE32E; break;
                default: mask = 0xD476; break;
            }
            data[i] ^= mask ^ offset;
        }
        int i;
        int index = adjust;
        for (i = 0; i < data.length; index++) {
            char length = data[i++];
            strings[index] = new String(data, i, length).intern();
            i += length;
        }
    }

    public static void cinitclone() {
        // Entries 0 and 2 are the hint texts to match, and entries 1 and 3 are the prompts shown
        // for them.
        stringTable = new String[4];
        decodeStrings("", 35108, stringTable, 0);
        char[] testChars = "".toCharArray();
        testChars[4] ^= 0x2FA0;
        int testInt = 8402 << 16 | 6191;
    }

    public static void clears() {}

    private static String[] stringTable;
}
