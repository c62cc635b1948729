/*
 * Sends the captured item and label vectors for ListMenu's focused slot, then flips the session
 * into a waiting state. The constructor stores the screen, both vectors and an index, and run4
 * forwards the vectors and index unchanged to PacketSender.sendParsedPairs. The same decoded text,
 * entry 0 of a static table built at class initialization, becomes the session's status text and
 * is shown through GameCanvas.showInfo.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

/**
 * Sends the collected vectors for the focused slot, marks the session as
 * waiting and shows the status text.
 */
public final class TextPanelAction implements Action {

    /**
     * The vectors and index are kept as given and sent as they are when run4 fires. Changes made
     * to the vectors before then are included.
     */
    private final Vector items;
    private final int index;
    private final Vector labels;
    private SessionStepHandler screen;

    public TextPanelAction(SessionStepHandler screen, Vector items, int index,
                           Vector labels) {
        this.screen = screen;
        this.items = items;
        this.index = index;
        this.labels = labels;
    }

    public final void run4() {
        // The request is sent first, and only then is the session marked waiting and the status
        // shown.
        PacketSender.getInstance().sendParsedPairs(ListMenu.focusedSlot.id,
                this.items, this.index, this.labels, -1);
        this.screen.session.waiting = true;
        this.screen.session.statusText = ascii[0];
        // ListMenu.soundOn is static, so clearing it affects every menu, not only this screen.
        ListMenu.soundOn = false;
        // Uses the same string as the stored statusText, so the popup and the session status
        // agree.
        GameCanvas.showInfo(ascii[0]);
    }

    private static String[] ascii;

    static {
        // Registration and table decoding both run once, before any run4 call reads ascii.
        Static.regClass(22);
        cinitclone();
    }

    public static void clears() {
    }

    /**
     * Decodes the packed string table; each entry is a length char followed
     * by that many chars.
     */
    private static void decodeStrings(String s, int key, String[] buf, int o) {
        final char[] arr = s.toCharArray();
        // Same position-modulo-7 mask scheme as the other string tables, using this class's own
        // masks and key.
        for (int k = 0; k < arr.length; k++) {
            int mask;
            switch (k % 7) {
                case 0:
                    mask = 36785 - 145 ^ 0x95;
                    break;
                case 1:
                    mask = 53378 - 23;
                    break;
                case 2:
                    mask = 46442 - 470;
                    break;
                case 3:
                    mask = 0x23c ^ 0x5d6e;
                    break;
                case 4:
                    mask = 0x164 ^ 0x40f0;
                    break;
                case 5:
                    mask = 0xf7 ^ 0xd088;
                    break;
                default:
                    mask = 0x373 ^ 0xd588;
                    break;
            }
            arr[k] ^= key ^ mask;
        }
        int offset = 0;
        int idx = o;
        while (offset < arr.length) {
            final int length = arr[offset++];
            buf[idx] = new String(arr, offset, length).intern();
            offset += length;
            idx++;
        }
    }

    public static void cinitclone() {
        // Holds one entry, read twice by run4.
        ascii = new String[1];
        decodeStrings("", 621 - 518 ^ 64529 - 947, ascii, 0);
        "".toCharArray()[393 - 385] ^= 0x1e2 ^ 0x7ff3;
        int i = 16919 - 239 << 544 - 528 | 4411 - 345 ^ 0xc6;
    }
}
