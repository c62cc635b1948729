package game.dorrara5;

import f.Static;

import java.util.Vector;

/**
 * Runs processQueue on a background thread. At most one pass is meant to run at a time.
 */
public final class TaskRunner implements Action, Runnable {
    /**
     * Set before a thread starts and cleared when run ends. While it is true, execute and launch
     * return at once.
     */
    private static volatile boolean running;
    public static String[] strings;
    private static String[] rawStrings;

    static {
        Static.regClass(25);
        cinitclone();
    }

    public final void execute() {
        if (running) {
            return;
        }
        running = true;
        try {
            Thread action1 = new Thread(this);
            action1.start();
        } catch (Exception ex) {
            // The thread could not be started, so the flag is cleared to let a later call try
            // again.
            running = false;
        }
    }

    @Override
    public final void run() {
        try {
            TaskRunner.processQueue();
        } finally {
            // Cleared in finally so an exception inside a pass cannot block all later passes.
            running = false;
        }
    }

    private static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception ex) {
        }
    }

    public static void processQueue() {
        try {
            // Does nothing if the display, player or item list is missing or the list is empty.
            if (Game.display != null && Game.display.player != null && Actor2.itemList != null) {
                if (Actor2.itemList.size() == 0) {
                    return;
                }
                // Matches are collected first, so the slow sending loop runs after the scan of
                // itemList is finished.
                Vector matched = new Vector();
                for (int i = 0; i < Actor2.itemList.size(); ++i) {
                    Object executionPacket = Actor2.itemList.elementAt(i);
                    if (executionPacket instanceof ItemInfo2) {
                        ItemInfo2 gameItem = (ItemInfo2)executionPacket;
                        if (gameItem != null) {
                            String string = TaskRunner.lookupName(gameItem);
                            if (string == null || string.length() == 0) continue;
                            // An item qualifies only if its template name contains a listed string
                            // and its socketCount is exactly -1.
                            if (TaskRunner.containsAnyString(string) && gameItem.socketCount == -1) {
                                matched.addElement(gameItem);
                            }
                        }
                    }
                }
                for (int i = 0; i < matched.size(); ++i) {
                    ItemInfo2 gameItem = (ItemInfo2)matched.elementAt(i);
                    if (gameItem == null) continue;
                    // One level is sent per match, with a 300 ms pause after each, so N matches
                    // take at least N x 300 ms. A failing send skips that item only.
                    try {
                        MessageSender.getInstance().sendInt(gameItem.level);
                        TaskRunner.sleepQuietly(300L);
                    } catch (Exception exception) {}
                }
            }
            return;
        }catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same as execute, but the thread runs a new instance. run uses only static state, so the
     * result is the same.
     */
    public static void launch() {
        if (running) {
            return;
        }
        running = true;
        try {
            Thread action1 = new Thread(new TaskRunner());
            action1.start();
        } catch (Exception ex) {
            running = false;
        }
    }

    public static String getText() {
        return TaskRunner.joinStrings();
    }

    public static void clears() {
    }

    /**
     * Skips null and blank entries and joins the trimmed rest with ':'. For example, {" a ", null,
     * "", "b"} gives "a:b".
     */
    public static String joinStrings() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < strings.length; ++i) {
            String string = strings[i];
            if (string == null || string.trim().length() == 0) continue;
            if (stringBuffer.length() > 0) {
                stringBuffer.append(':');
            }
            stringBuffer.append(string.trim());
        }
        return stringBuffer.toString();
    }

    /**
     * Case-insensitive substring test. For example, "Red Potion" matches an entry "potion". Blank
     * entries are skipped, since an empty pattern would match every name.
     */
    public static boolean containsAnyString(String string) {
        if (string == null) {
            return false;
        }
        string = string.trim().toLowerCase();
        if (string.length() == 0) {
            return false;
        }
        for (int i = 0; i < strings.length; ++i) {
            String string2 = strings[i];
            if (string2 == null || (string2 = string2.trim().toLowerCase()).length() == 0 || string.indexOf(string2) == -1) continue;
            return true;
        }
        return false;
    }

    private static String lookupName(ItemInfo2 gameItem) {
        try {
            if (gameItem == null) {
                return null;
            }
            // Returns null when no template or name exists or the lookup throws; the caller then
            // skips the item.
            SpriteData itemConfig = Resources.findSpriteByMark(gameItem.templateId);
            if (itemConfig == null || itemConfig.name == null) {
                return null;
            }
            return itemConfig.name;
        } catch (Exception ex) {
            return null;
        }
    }

    public static void cinitclone() {
        rawStrings = new String[76];
        TaskRunner.decodeInto("", 5030, rawStrings, 0);
        int padding = 16194 << 16 | 6993 ^ 0xfd;
        String[] stringArray = new String[81];
        stringArray[0] = rawStrings[0];
        stringArray[1] = rawStrings[1];
        stringArray[2] = rawStrings[2];
        stringArray[3] = rawStrings[3];
        stringArray[4] = rawStrings[4];
        stringArray[5] = rawStrings[5];
        stringArray[6] = rawStrings[6];
        stringArray[7] = rawStrings[7];
        stringArray[8] = rawStrings[8];
        stringArray[9] = rawStrings[9];
        stringArray[10] = rawStrings[10];
        stringArray[11] = rawStrings[11];
        stringArray[12] = rawStrings[12];
        stringArray[13] = rawStrings[13];
        stringArray[14] = rawStrings[14];
        stringArray[15] = rawStrings[15];
        stringArray[16] = rawStrings[16];
        stringArray[17] = rawStrings[17];
        stringArray[18] = rawStrings[18];
        stringArray[19] = rawStrings[19];
        stringArray[20] = rawStrings[20];
        stringArray[21] = rawStrings[21];
        stringArray[22] = rawStrings[22];
        stringArray[23] = rawStrings[23];
        stringArray[24] = rawStrings[24];
        stringArray[25] = rawStrings[25];
        stringArray[26] = rawStrings[26];
        stringArray[27] = rawStrings[27];
        stringArray[28] = rawStrings[28];
        stringArray[29] = rawStrings[29];
        // Slots 30-33 repeat raw entries 1, 2, 4 and 0, and slot 61 repeats raw entry 3. Those
        // strings therefore appear twice in strings and in joinStrings output.
        stringArray[30] = rawStrings[1];
        stringArray[31] = rawStrings[2];
        stringArray[32] = rawStrings[4];
        stringArray[33] = rawStrings[0];
        stringArray[34] = rawStrings[30];
        stringArray[35] = rawStrings[31];
        stringArray[36] = rawStrings[32];
        stringArray[37] = rawStrings[33];
        stringArray[38] = rawStrings[34];
        stringArray[39] = rawStrings[35];
        stringArray[40] = rawStrings[36];
        stringArray[41] = rawStrings[37];
        stringArray[42] = rawStrings[38];
        stringArray[43] = rawStrings[39];
        stringArray[44] = rawStrings[40];
        stringArray[45] = rawStrings[41];
        stringArray[46] = rawStrings[42];
        stringArray[47] = rawStrings[43];
        stringArray[48] = rawStrings[44];
        stringArray[49] = rawStrings[45];
        stringArray[50] = rawStrings[46];
        stringArray[51] = rawStrings[47];
        stringArray[52] = rawStrings[48];
        stringArray[53] = rawStrings[49];
        stringArray[54] = rawStrings[50];
        stringArray[55] = rawStrings[51];
        stringArray[56] = rawStrings[52];
        stringArray[57] = rawStrings[53];
        stringArray[58] = rawStrings[54];
        stringArray[59] = rawStrings[55];
        stringArray[60] = rawStrings[56];
        stringArray[61] = rawStrings[3];
        stringArray[62] = rawStrings[57];
        stringArray[63] = rawStrings[58];
        stringArray[64] = rawStrings[59];
        stringArray[65] = rawStrings[60];
        stringArray[66] = rawStrings[61];
        stringArray[67] = rawStrings[62];
        stringArray[68] = rawStrings[63];
        stringArray[69] = rawStrings[64];
        stringArray[70] = rawStrings[65];
        stringArray[71] = rawStrings[66];
        stringArray[72] = rawStrings[67];
        stringArray[73] = rawStrings[68];
        stringArray[74] = rawStrings[69];
        stringArray[75] = rawStrings[70];
        stringArray[76] = rawStrings[71];
        stringArray[77] = rawStrings[72];
        stringArray[78] = rawStrings[73];
        stringArray[79] = rawStrings[74];
        stringArray[80] = rawStrings[75];
        strings = stringArray;
        // Resetting the flag here makes a re-run of cinitclone also allow a new pass.
        running = false;
    }

    /**
     * Returns value for 1..5 and 0 otherwise.
     */
    private static int mapIndex(int value) {
        switch (value) {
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
        }
        return 0;
    }

    /**
     * outputArray needs room from outputOffset for every decoded entry; rawStrings holds 76.
     */
    private static void decodeInto(String input, int decryptKey, String[] outputArray, int outputOffset) {
        char[] charArray = input.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 2375;
                    break;
                }
                case 1: {
                    mask = 5250;
                    break;
                }
                case 2: {
                    mask = 10035;
                    break;
                }
                case 3: {
                    mask = 40040;
                    break;
                }
                case 4: {
                    mask = 65410;
                    break;
                }
                case 5: {
                    mask = 56936;
                    break;
                }
                default: {
                    mask = 53906;
                    break;
                }
            }
            charArray[i] ^= decryptKey ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int idx = 0;
        int resultIndex = outputOffset;
        while (idx < charArray.length) {
            char len = charArray[idx];
            idx++;
            outputArray[resultIndex] = new String(charArray, idx, len).intern();
            idx += len;
            resultIndex++;
        }
    }
}
