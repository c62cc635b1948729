/*
 * A menu action that shows a message and sends the selected entry's colorB value, paired with 3,
 * through PacketSender. The selection is read from the LoginDispatchAction given at construction.
 * The value sent is therefore whichever entry is selected at the moment perform runs.
 */
package dorrara.game;

import i.Static;

public final class ShowSceneCommand implements MenuAction {

    private LoginDispatchAction scene ;

    private static String strings[];

    static {
        Static.regClass(281);
        cinitclone();
    }

    /**
     * Constructor for ShowSceneCommand.
     * @param scene The login dispatch action scene
     */
    public ShowSceneCommand(LoginDispatchAction scene) {
        this.scene = scene;
    }

    @Override
    public void perform() {
        // The message is shown, with true, before the packet goes out.
        Game.showMessage(strings[0], true);
        // colorB of scene.event's currently selected entry is sent as the first int of the pair,
        // and 3 as the second.
        PacketSender.getInstance().sendIntPair(scene.event.entries[scene.event.selectedIndex].colorB, 3);
    }

    private static int indexToValue(int x) {
        switch (x) {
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
        }
        return 0;
    }

    /**
     * Decodes length-prefixed strings from in into out, starting at indexS.
     */
    private static void decodeStrings(String in, int xorValue, String out[], int indexS) {
        // Each char is XORed with xorValue and a value picked by position modulo 7. The result is
        // then split into length-prefixed records, one interned String per slot.
        char data[] = in.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int odd = 0;
            switch (i % 7) {
                case 0:
                    odd = 0 ^ 33365;
                    break;

                case 1:
                    odd = 0 ^ 64162;
                    break;

                case 2:
                    odd = 0 ^ 46666;
                    break;

                case 3:
                    odd = 0 ^ 60656;
                    break;

                case 4:
                    odd = 0 ^ 28112;
                    break;

                case 5:
                    odd = 0 ^ 13548;
                    break;

                default:
                    odd = 0 ^ 53408;
                    break;
            }
            data[i] = (char) (data[i] ^ (xorValue ^ odd));
        }
        int l = 0;
        for (int i = indexS; l < data.length; i++) {
            char len = data[l];
            l++;
            out[i] = new String(data, l, len).intern();
            l += len;
        }
    }

    public static void cinitclone() {
        String in = "";
        // There is one slot, the message that perform shows.
        strings = new String[1];
        decodeStrings(in, 62373, strings, 0);
        {
            char data[] = "".toCharArray();
            data[15] = (char) (data[15] ^ 14252);
        }
        int packed = 0x1dad << 16 | 0x0b42;
    }

    public static void clears() {
    }
}
