/*
 * Completes a selection: it sends the chosen entry id in the request packet, then reads the reply
 * packet as a first record plus any number of further records and passes each as a LabeledValue to
 * Sprite.addIfAbsent. The player's entry id and flag are set in between, and a NameEntry panel is
 * shown only when all of this finishes without an exception.
 */
package game.dorrara3;

import d.Static;

/**
 * Action executed by a MenuHandler when a menu entry is selected.
 *
 * <p>{@link #run()} sends the selected entry id, registers the entries read
 * from the reply packet and opens a panel. On failure, logs the error. Always
 * clears the pending state afterwards.
 */
public final class LoginCallback
        implements Action {
    /**
     * Name, level and entryId describe the first record; its last field is the first byte read
     * from reply.
     */
    private final String name;

    private final short flag;

    private final short entryId;

    /**
     * Read from its current position in run; each further record must be a short, a UTF string and
     * two bytes.
     */
    private final Packet reply;

    private GameScreen screen;

    private final int level;

    private final Packet request;

    private static String[] string;

    static {
        Static.regClass(10);
        cinitclone();
    }

    public final void run() {
        try {
            // The expression 2 ^ 1 ^ 2 evaluates to 1, written as a byte ahead of the short entry
            // id.
            this.request.output().writeByte("  ".length() ^ " ".length() ^ "  ".length());
            this.request.output().writeShort(this.entryId);
            this.screen.session.connection.send(this.request);
            this.request.clear();
            Sprite.addIfAbsent(new LabeledValue(this.entryId, this.name, this.level, this.reply.input().readByte()));
            // The player fields change only after send succeeds and the first byte is read; an
            // exception earlier leaves them as they were.
            this.screen.player.entryId = this.entryId;
            this.screen.player.entryFlag = this.flag;
            int n = this.reply.input().available();
            // available is checked again after each record; a reply cut off mid-record throws,
            // leaving the records added so far in place and skipping the panel.
            while (n > 0) {
                Sprite.addIfAbsent(new LabeledValue(this.reply.input().readShort(), this.reply.input().readUTF(), this.reply.input().readByte(), this.reply.input().readByte()));
                n = this.reply.input().available();
            }
            this.screen.showPanel(new NameEntry("", LoginCallback.string[0]));
        } catch (Exception ex) {
            // Errors are only printed, and control falls through to clearing Game2.pending.
            ex.printStackTrace();
        }
        Game2.pending = null;
    }

    /**
     * Stores the arguments only; nothing is sent or read until run.
     */
    public LoginCallback(final GameScreen screen, final Packet request, final short entryId, final String name, final int level, final Packet reply, final short flag) {
        this.screen = screen;
        this.request = request;
        this.entryId = entryId;
        this.name = name;
        this.level = level;
        this.reply = reply;
        this.flag = flag;
    }

    private static int indexOrZero(int value) {
        switch (value) {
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
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x97D9;
                    break;
                case 1:
                    mask = 0x98F1;
                    break;
                case 2:
                    mask = 0xB5FD;
                    break;
                case 3:
                    mask = 0x47C4;
                    break;
                case 4:
                    mask = 28779;
                    break;
                case 5:
                    mask = 0xFDE4;
                    break;
                default:
                    mask = 0x771D;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        string = new String[1];
        decode("", 49603, string, 0);
        "".toCharArray()[12] ^= 0x28C7;
        int i = 15345 << 16 | 0x79C1;
    }

    public static void clears() {}
}
