/*
 * Confirms the entry chosen on an ItemSelectScreen. execute records the index in Reconnector,
 * shows the message held in strings[0], sends the chosen item's colorB through MessageSender, and
 * copies the matching display entry's enemy types and sound ids onto the player. It then shows the
 * ParticleEmitter screen, drops the selection screen's display list and its static instance, and
 * sets Reconnector.blinkOn. The static block fills strings after registering the class.
 */
package game.dorrara5;

import f.Static;

public final class LevelLoadAction implements Action {
    private ItemSelectScreen source;
    private static String[] strings;

    static {
        Static.regClass(301);
        cinitclone();
    }

    public LevelLoadAction(ItemSelectScreen source) {
        this.source = source;
    }

    public final void execute() {
        // items and displayItems are both indexed by the same selectedIndex, so the two arrays
        // must line up entry for entry.
        Reconnector.selectedIndex = this.source.selectedIndex;
        Game.showMessage(strings[0], true);
        MessageSender.getInstance().sendIntAndByte(this.source.items[this.source.selectedIndex].colorB, 1);
        Game.display.player.enemyTypes = this.source.displayItems[this.source.selectedIndex].enemyTypes;
        Game.display.player.sfxHit = this.source.displayItems[this.source.selectedIndex].sfxHit;
        Game.display.player.sfxJump = this.source.displayItems[this.source.selectedIndex].sfxJump;
        // The three player fields are copied above, before displayItems is set to null; moving
        // them below that line would dereference null.
        ParticleEmitter.getInstance().show();
        this.source.displayItems = null;
        ItemSelectScreen.instance = null;
        Reconnector.blinkOn = true;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other input.
     */
    private static int mapPhase(int value) {
        switch(value) {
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

    // Unmasks the data and splits it into length-prefixed strings stored from offset on.
    private static void decrypt(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();

        for(int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch(pos % 7) {
            case 0:
                mask = 40463;
                break;
            case 1:
                mask = 17724;
                break;
            case 2:
                mask = 21860;
                break;
            case 3:
                mask = 50337;
                break;
            case 4:
                mask = 60605;
                break;
            case 5:
                mask = 53197;
                break;
            default:
                mask = 34884;
                break;
            }

            // Each char is XORed with the key and the mask for its position modulo 7.
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            // The preceding char gives the run length: 1, q stores "q" at out[offset], and the
            // next run goes to offset+1.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decrypt("", 9530, strings, 0);
        int i = 11550 << 16 | 6337;
    }

    public static void clears() {
    }
}
