/*
 * Copies the current choice of the MainMenu's owner into MapScreen's static pick fields when run.
 * Section 1 sets the focused item from MapScreen.items. Section 0 sets a primary, secondary or
 * tertiary pick from MapScreen.entries, routed by mode and by the record's id or category. In some
 * modes a disabled MapScreen stops the pick and shows an alert from the string table, with a
 * follow-up action, instead.
 */
package game.dorrara6;

import g.Static;

public final class SelectionTask implements Action {

    public final MainMenu state;
    private static String[] strings;

    static {
        Static.regClass(174);
        cinitclone();
    }

    public SelectionTask(MainMenu state) {
        this.state = state;
    }

    public final void run2() {
        // Applied first and whatever the section, so a forced view holds even when nothing gets
        // picked.
        if (Game.forceView) {
            this.state.owner.view = 5;
        }
        if (this.state.owner.section == 1) {
            // An index of -1, or one past the last item, leaves everything unchanged; with 3 items
            // only indexes 0 to 2 pass.
            if (this.state.owner.itemIndex != -1 && this.state.owner.itemIndex <= MapScreen.items
                    .size() - 1) {
                // Only mode 1 requires MapScreen.enabled here; other modes set focusedItem
                // directly.
                if (this.state.owner.mode == 1) {
                    if (!MapScreen.enabled) {
                        Game.showAlert(strings[0], new FlushAction3(
                                        SelectionTask.this));
                        return;
                    }
                }
                MapScreen.focusedItem = (Item) MapScreen.items
                        .elementAt(this.state.owner.itemIndex);
                return;
            }
        } else if (this.state.owner.section == 0 && MapScreen.entries.size() > 0) {
            // Modes 0, 2 and 3 always set primaryPick. entryIndex is not range-checked, so an
            // index at or past entries.size() makes elementAt throw.
            if (this.state.owner.mode == 0x0 || this.state.owner.mode == 0x2
                    || this.state.owner.mode == 0x3) {
                MapScreen.primaryPick = (ItemRecord) MapScreen.entries
                        .elementAt(this.state.owner.entryIndex);
                return;
            } else if (this.state.owner.mode == 0x4) {
                ItemRecord record = (ItemRecord) MapScreen.entries
                        .elementAt(this.state.owner.entryIndex);
                StatBlock block = Resources.findSprite(record.id);
                // Primary is tested first, so a category that matches both keys goes to
                // primaryPick; a category that matches neither changes nothing.
                if (MapScreen.isPrimaryKey(block.category)) {
                    MapScreen.primaryPick = record;
                    return;
                } else if (MapScreen.isSecondaryKey(block.category)) {
                    MapScreen.secondaryPick = record;
                    return;
                }
            } else {
                // Every other mode, including 1 and any unlisted value, needs MapScreen.enabled.
                if (!MapScreen.enabled) {
                    Game.showAlert(strings[0],
                            new RefreshAction8(SelectionTask.this));
                    return;
                }
                ItemRecord record = (ItemRecord) MapScreen.entries
                        .elementAt(this.state.owner.entryIndex);
                // Tested in the order arrow, slot, fire, and the first match wins; this is the
                // only branch here that sets tertiaryPick.
                if (MapScreen.isArrowKey(record.id)) {
                    MapScreen.tertiaryPick = record;
                    return;
                } else if (MapScreen.isSlotKey(record.id)) {
                    MapScreen.secondaryPick = record;
                    return;
                } else if (MapScreen.isFireKey(record.id)) {
                    MapScreen.primaryPick = record;
                    return;
                }
            }
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int pickConstant(int i) {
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

    // XOR-decodes the packed string table into the given array
    private static void decodeStrings(String data, int key, String[] out,
            int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // Position 8 uses the case-1 mask, because 8 % 7 is 1.
            switch (pos % 7) {
                case 0:
                    mask = 24168;
                    break;
                case 1:
                    mask = 40169;
                    break;
                case 2:
                    mask = 21433;
                    break;
                case 3:
                    mask = 39363;
                    break;
                case 4:
                    mask = 63968;
                    break;
                case 5:
                    mask = 23827;
                    break;
                default:
                    mask = 10970;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // each entry is a length char followed by its characters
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
        // One slot, holding the alert text used by both the section 1 and the section 0 alerts.
        strings = new String[1];
        decodeStrings("", 26309, strings, 0);
        "".toCharArray()[3] ^= 31340;
        int i = 6598 << 16 | 5036;
    }

    public static void clears() {
    }
}
