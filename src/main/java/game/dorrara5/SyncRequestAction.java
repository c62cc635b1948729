/*
 * Appends a one-byte tag and typeId to output, sends it on game.network.connection and closes it.
 * The data already held in input is then turned into TextEntry items queued on GameCanvas. Finally
 * the trade ids are recorded on the player and a message is posted. A failure at any step prints
 * the exception and skips the steps after it, but Game.loaded is cleared in every case.
 */
package game.dorrara5;

import f.Static;

public final class SyncRequestAction implements Action
{
    public SyncRequestAction(final GameWorld game, final DataBuffer output, final short typeId, final String label, final int level, final DataBuffer input, final short value) {
        this.game = game;
        this.output = output;
        this.typeId = typeId;
        this.label = label;
        this.level = level;
        this.input = input;
        this.value = value;
    }
    
    public void execute() {
        try {
            // Appends byte 1, then the two-byte typeId, before the buffer is sent and closed.
            this.output.getOutput().writeByte(1);
            this.output.getOutput().writeShort(this.typeId);
            this.game.network.connection.send(this.output);
            this.output.close();
            // This first entry combines the constructor's typeId, label and level with one byte
            // from input, so input must hold at least that byte.
            GameCanvas.addPendingItem(new TextEntry(this.typeId, this.label, this.level, this.input.getInput().readByte()));
            this.game.player.tradeItemId = this.typeId;
            this.game.player.tradePartnerId = this.value;
            int available;
            // Each remaining record is a short, a UTF string and two bytes. Reading stops when
            // available() reaches 0, and any exception from these reads lands in the catch block.
            for (available = this.input.getInput().available(); available > 0; available = this.input.getInput().available()) {
                GameCanvas.addPendingItem(new TextEntry(this.input.getInput().readShort(), this.input.getInput().readUTF(), this.input.getInput().readByte(), this.input.getInput().readByte()));
            }
            // Reached only when sending and every read succeeded.
            this.game.addMessage(new NamedKey("", SyncRequestAction.strings[0]));
        }
        catch (Exception exception) {
            final Exception error;
            (error = exception).printStackTrace();
        }
        // Runs on both success and failure, because the catch block does not rethrow.
        Game.loaded = null;
    }
    
    private static int indexOrZero(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    private GameWorld game;
    private final DataBuffer output;
    private final short typeId;
    private final String label;
    private final int level;
    private final DataBuffer input;
    /**
     * Stored on the player as tradePartnerId.
     */
    private final short value;
    
    private static void decodeStrings(final String s, final int n, final String[] array, int c) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n2;
            switch (i % 7) {
                case 0: {
                    n2 = 38873;
                    break;
                }
                case 1: {
                    n2 = 39153;
                    break;
                }
                case 2: {
                    n2 = 46589;
                    break;
                }
                case 3: {
                    n2 = 18372;
                    break;
                }
                case 4: {
                    n2 = 28779;
                    break;
                }
                case 5: {
                    n2 = 64996;
                    break;
                }
                default: {
                    n2 = 30493;
                    break;
                }
            }
            charArray[i] ^= n ^ n2;
        }
        for (int j = 0, n3 = c; j < charArray.length; ++n3) {
            c = charArray[j];
            array[n3] = new String(charArray, ++j, c).intern();
            j += c;
        }
    }
    
    public static void cinitclone() {
        // One slot, used as the text of the message posted at the end of execute.
        decodeStrings("", 49603, SyncRequestAction.strings = new String[1], 0);
        final int n = 1005681089;
    }
    
    public static void clears() {
    }
    
    private static String[] strings;
    
    static {
        Static.regClass(10);
        cinitclone();
    }
}
