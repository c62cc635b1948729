/*
 * Picks one of two prompts by comparing the context screen's detail label with entries 0 and 2 of
 * a string table built when the class loads. Each prompt gets a pair of actions built around this
 * task. If the label matches neither entry, nothing is shown.
 */
package game.dorrara6;

import g.Static;

// Shows a choice prompt that depends on the current detail label.
public final class ChoiceTask implements Action {
    /**
     * Screen whose detailLabel decides which prompt run2 shows.
     */
    public final ItemListScreen context;

    static {
        Static.regClass(180);
        cinitclone();
    }

    public ChoiceTask(ItemListScreen context) {
        this.context = context;
    }

    public final void run2() {
        // Entry 0 is checked first, so it wins if both entries are equal. A null label throws
        // here.
        if (context.detailLabel.label.equals(strings[0])) {
            Game.showMessage(strings[1], new SelectAction(this), new WindowClearer(this));
        }
        else if (context.detailLabel.label.equals(strings[2])) {
            Game.showMessage(strings[3], new MenuAction4(this), new ClearSelectionAction3(this));
        }
    }


    private static String[] strings;

    private static void decodeStrings(String encoded, int seed, String[] table, int index) {
        char chars[] = encoded.toCharArray();
        int keys[] = {11088,20266,20159,744,62243,58158,54390};
        int mask;
        int pos;
        int len;
        String key;

        pos = 0;
        while (pos < chars.length) {
            mask = keys[pos % keys.length];
            chars[pos] ^= (char)(mask ^ seed);
            pos++;
        }

        // Each entry is a length character followed by that many characters.
        pos = 0;
        while (pos < chars.length) {
            len = chars[pos++];
            key = new String(chars, pos, len).intern();
            pos += len;
            table[index++] = key;
        }
    }

    public static void cinitclone() {
        // Four slots: two labels to compare against and two prompt texts.
        strings = new String[4];

        decodeStrings("",
                35108,
                strings, 1 - 1);

    }

    public static void clears() {
    }
}
