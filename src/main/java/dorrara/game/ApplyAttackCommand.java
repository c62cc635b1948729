/*
 * A menu action that either moves one unit of a template entry into the board's items2 list or,
 * when built with remove set, hands the entry to Board.updateEntry. Both paths end with
 * Board.refreshView. Before adding, it checks LabelData limits: for a limit whose band covers the
 * entry's code, it sums the counts of items2 entries in that band. When the sum reaches the
 * limit's col, it shows a message instead of adding. The strings table is filled once by the
 * static initializer through cinitclone.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class ApplyAttackCommand implements MenuAction
{
    private Board state;
    private final boolean remove;
    private final TemplateEntry entry;
    private static String[] strings;
    
    public ApplyAttackCommand(final Board state, final boolean remove, final TemplateEntry entry) {
        this.state = state;
        this.remove = remove;
        this.entry = entry;
    }
    
    @Override
    public final void perform() {
        if (!this.remove) {
            int total = 0;
            for (int size = ((Vector)null).size(), i = 0; i < size; ++i) {
                final LabelData labelData;
                // A label applies when the entry's code minus its kind lies between 0 and 5
                // inclusive; for example, kind 10 covers codes 10 through 15.
                if (this.entry.code - (labelData = (LabelData)((Vector)null).elementAt(i)).kind >= 0 && this.entry.code - labelData.kind <= 5) {
                    for (int size2 = this.state.items2.size(), j = 0; j < size2; ++j) {
                        final TemplateEntry templateEntry;
                        // Entries already in items2 that fall in the same band add their count to
                        // total.
                        if ((templateEntry = (TemplateEntry)this.state.items2.elementAt(j)).code - labelData.kind >= 0 && templateEntry.code - labelData.kind <= 5) {
                            total += templateEntry.count;
                        }
                    }
                    // Reaching the col limit returns before anything is added, removed or
                    // refreshed, so refreshView is skipped on this path.
                    if (total >= labelData.col) {
                        Game.showMessage(ApplyAttackCommand.strings[0]);
                        return;
                    }
                }
            }
            // Merges with an existing items2 entry of the same code by bumping its count; found
            // acts as a flag, and the search stops at the first match.
            int found = 0;
            for (int size3 = this.state.items2.size(), k = 0; k < size3; ++k) {
                final TemplateEntry existing;
                if ((existing = (TemplateEntry)this.state.items2.elementAt(k)).code == this.entry.code) {
                    ++existing.count;
                    found = 1;
                    break;
                }
            }
            // With no match, a fresh TemplateEntry with the same code gets the source's fields
            // through copyFields and starts at count 1.
            if (found == 0) {
                final TemplateEntry added = new TemplateEntry(this.entry.code);
                TemplateEntry.copyFields(this.entry, added);
                added.count = 1;
                this.state.items2.addElement(added);
            }
            // One unit leaves the source entry; once its count falls to zero or below it is
            // removed from the board's bullets vector, so a count of 1 becomes 0 and the entry
            // disappears.
            --this.entry.count;
            if (this.entry.count <= 0) {
                this.state.bullets.removeElement(this.entry);
            }
        }
        else {
            // The remove path delegates to Board.updateEntry with no limit check.
            Board.updateEntry(this.state, this.entry);
        }
        Board.refreshView(this.state);
    }
    
    // Unpacks the encoded table: each entry is a length char followed by that many chars.
    private static void decodeStrings(final String encoded, final int key, final String[] target, final int offset) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            int mask = 0;
            switch (index % 7) {
                case 0: {
                    mask = 30764;
                    break;
                }
                case 1: {
                    mask = 22996;
                    break;
                }
                case 2: {
                    mask = 4386;
                    break;
                }
                case 3: {
                    mask = 57399;
                    break;
                }
                case 4: {
                    mask = 27441;
                    break;
                }
                case 5: {
                    mask = 14028;
                    break;
                }
                default: {
                    mask = 62323;
                    break;
                }
            }
            chars[index] ^= (char)(key ^ mask);
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            final char length = chars[pos++];
            // The length prefix is a char, so one entry can span up to 65535 chars; slot advances
            // per entry and must stay within target's bounds.
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    
    public static void clears() {
    }
    
    public static void cinitclone() {
        // One slot, matching the single index strings[0] that perform reads.
        ApplyAttackCommand.strings = new String[1];
        decodeStrings("", 17166, ApplyAttackCommand.strings, 0);
        "".toCharArray()[19] ^= 30737;
        final int filler = 0x2DD66050;
    }
    
    static {
        // Runs when the class is first loaded, so strings is filled before perform can be called.
        Static.regClass(217);
        cinitclone();
    }
}
