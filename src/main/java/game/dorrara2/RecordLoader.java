/*
 * When run, sends a request naming recordId and then fills the shared item list from a reply
 * buffer. execute writes a byte and the short id into request, sends it over the host's
 * battle-view connection and closes it. It then adds a MenuItem2 for this record, sets the
 * player's cursor fields, and reads further entries from data until none remain. Finally it queues
 * a KeyedName labelled strings[0]. Any Exception is printed and ends the work early, but
 * Game.pendingCommand is cleared either way.
 */
package game.dorrara2;

import c.Static;

public final class RecordLoader implements Command2 {
    private GameScreen2 host;
    private final PacketBuffer request;
    private final short recordId;
    private final String name;
    private final int level;
    private final PacketBuffer data;
    private final short cost;
    /**
     * One label filled during class initialization.
     */
    private static String[] strings;

    static {
        Static.regClass(10);
        cinitclone();
    }

    public RecordLoader(GameScreen2 host, PacketBuffer request, short recordId, String name, int level, PacketBuffer data, short cost) {
        this.host = host;
        this.request = request;
        this.recordId = recordId;
        this.name = name;
        this.level = level;
        this.data = data;
        this.cost = cost;
    }

    public final void execute() {
        try {
            // 83 - 82 evaluates to 1; this byte goes before the id in the request.
            this.request.getOutput().writeByte(83 - 82);
            this.request.getOutput().writeShort(this.recordId);
            this.host.battleView.connection.sendRequest(this.request);
            // Closed only after sendRequest returns; a throw from the send skips the close and
            // every list update below.
            this.request.close();
            MenuItem2 item;
            // This first item uses the record's own id, name and level, plus one byte from data,
            // so data's read position must be on that byte.
            GameCanvas.addIfAbsent(item = new MenuItem2(this.recordId, this.name, this.level, this.data.getInput().readByte()));
            // Set only after the send and the first read succeed: cursorState to the id and
            // cursorPoint to cost.
            this.host.player.cursorState = this.recordId;
            this.host.player.cursorPoint = this.cost;
            // Each further entry is read as a short id, a UTF name, a byte and a byte, in that
            // order. The loop ends when available reaches 0.
            int available = this.data.getInput().available();
            while (available > 0) {
                GameCanvas.addIfAbsent(item = new MenuItem2(this.data.getInput().readShort(), this.data.getInput().readUTF(), this.data.getInput().readByte(), this.data.getInput().readByte()));
                available = this.data.getInput().available();
            }
            // Queued only after every entry is read, so it is skipped if any step above threw.
            this.host.addPendingItem(new KeyedName("", strings[0]));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after both success and failure, because the catch does not rethrow.
        Game.pendingCommand = null;
    }

    private static int pickValue(int index) {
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

    /**
     * Same XOR mask cycle and length-prefixed layout as the other decodeStrings methods, with this
     * class's seven masks.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int outStart) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 38873;
                    break;
                case 1:
                    mask = 39153;
                    break;
                case 2:
                    mask = 46589;
                    break;
                case 3:
                    mask = 18372;
                    break;
                case 4:
                    mask = 28779;
                    break;
                case 5:
                    mask = 64996;
                    break;
                default:
                    mask = 30493;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0;
        int outIndex = outStart;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, length).intern();
            pos += length;
            outIndex++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 49603, strings, 0);
        "".toCharArray()[12] ^= 10439;
        int marker = 15345 << 16 | 31169;
    }

    public static void clears() {
    }
}
