/*
 * Menu action bound to an ActorSprite2 and a flag. It checks the entry of
 * CharacterSprite.byteBuffer at the owner's cursor and either adds option commands for that
 * position or shows a message from its string table. The table is filled by the static
 * initializer, which runs before any instance can call perform.
 */
package dorrara.game;

import i.Static;

public final class ItemCommand2 implements MenuAction {

    private ActorSprite2 owner;
    /**
     * Passed unchanged to addOptionCommands.
     */
    private final boolean flag;

    public ItemCommand2(ActorSprite2 owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    public final void perform() {
        // Only a positive entry leads to options, while zero or a negative value shows the
        // message. The cursor must index inside byteBuffer.
        if (CharacterSprite.byteBuffer[owner.cursor] > 0) {
            owner.addOptionCommands(owner.cursor, flag);
        } else {
            Game.showMessage(stringTable[0]);
        }
    }

    private static int mapIndex(int i) {
        switch (i) {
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

    private static String[] stringTable;

    static {
        Static.regClass(267);
        cinitclone();
    }

    // XOR-unmasks the blob, then splits it into length-prefixed strings stored from offset on
    private static void decodeStrings(String enc, int key, String[] target, int offset) {
        char[] chars = enc.toCharArray();
        int mask, idx, len;
        for (idx = 0; idx < chars.length; idx++) {
            // 724 - 717 is 7, so the masks repeat every seven chars.
            switch (idx % (724 - 717)) {
                case 0:
                    mask = 28210;
                    break;
                case 1:
                    mask = 13507;
                    break;
                case 2:
                    mask = 11547;
                    break;
                case 3:
                    mask = 65201;
                    break;
                case 4:
                    mask = 50460;
                    break;
                case 5:
                    mask = 48922;
                    break;
                default:
                    mask = 21290;
            }
            chars[idx] ^= key ^ mask;
        }

        idx = 0;
        for (int outIdx = offset; idx < chars.length; outIdx++) {
            // The unmasked char at idx is the length of the next string, and the loop ends when
            // idx reaches the end of the array.
            len = chars[idx++];
            target[outIdx] = new String(chars, idx, len).intern();
            idx += len;
        }
    }

    public static void cinitclone() {
        // The size expression is 21 - 20, which gives one slot for the single message.
        stringTable = new String[106 - 85 - (0x43 ^ 0x57)];
        decodeStrings("", 23397, stringTable, 0);
        char[] cipher = "".toCharArray();
        cipher[7] ^= 23203;
        int seed = (0x77b7 << 16) | 0x4d06;
    }

    public static void clears() {}
}
