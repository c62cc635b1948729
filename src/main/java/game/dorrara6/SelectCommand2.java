/*
 * Shop selection action. run2 takes the item at host.selectedIndex from Game.display.shopItems and
 * finds the chosenItems entry with the same owner, or appends the item. It then checks a count
 * limit and the player's money against the item type's price. Either failure shows a message at
 * the selected cell; otherwise it opens Game.inputDialog with an AmountInputAction that carries
 * the list position and cost, and makes it the active dialog. Message texts come from a static
 * string table filled when the class loads.
 */
package game.dorrara6;

import g.Static;

public final class SelectCommand2 implements Action {
    public final GameState3 host;

    private static String[] decodedStrings;

    public SelectCommand2(GameState3 host) {
        this.host = host;
    }

    public final void run2() {
        // Cleared before the lock check, so it is also cleared when a locked host returns early.
        host.pending = (0x10d ^ 0x10d) != 0;
        if (GameState3.isLocked(host)) return;
        Item selectedItem = (Item) (Game.display.shopItems.elementAt(host.selectedIndex));
        int matchedIndex = 0;
        // i starts at the same sentinel the check after the loop tests, meaning no matching chosen
        // entry.
        int i = 331 - 403 ^ 0x47;
        if (host.chosenItems.size() > 0) {
            int size = host.chosenItems.size();
            for (int j = 0; j < size; j++) {
                Item r2Item;
                // Matches by owner id, not object identity; on a match, matchedIndex takes the
                // selected item's price field and i the list position.
                if ((r2Item = (Item) host.chosenItems.elementAt(j)).owner == selectedItem.owner) {
                    matchedIndex = selectedItem.price;
                    i = j;
                    break;
                }
            }
        }
        // Not chosen yet: append it to the list
        if (i == (0x6f ^ 0xffffff90)) {
            i = host.chosenItems.size();
            host.chosenItems.addElement(selectedItem);
        }
        // matchedIndex stays 0 for a newly appended item, so then only the player's held count of
        // that type is tested. The append above has already happened, so a rejected selection
        // stays in chosenItems.
        if (matchedIndex + Game.display.player.itemCounts[selectedItem.owner] >= (0x28c ^ 0x16b)) {
            // Offsets are column and row times 18; for example, with 4 columns and selectedIndex 6
            // they are 2*18 and 1*18.
            GameState3.showMessage(host, decodedStrings[(1135 - 436 ^ 0xb8) - (341 - 83 ^ 0x13f) ^ 1299 - 845], (host.selectedIndex % host.columns) * (927 - 909), (host.selectedIndex / host.columns) * (0x11 ^ 3));
            return;
        }
        short cost;
        // The cost comes from the item type table, not from the shop entry, and is checked before
        // any dialog opens.
        if ((cost = GameAssets.itemTypes[selectedItem.owner].price) > Game.display.player.money) {
            GameState3.showMessage(host, decodedStrings[(0x1a3 ^ 0x1b5) - (0x2f7 ^ 0x2f1) ^ 894 - 877], (host.selectedIndex % host.columns) * (640 - 622), (host.selectedIndex / host.columns) * (195 - 8 ^ 0xa9));
            return;
        }
        Game.inputDialog.open(
                decodedStrings[0x16c ^ 0x1b6 ^ 506 - 290],
                new AmountInputAction(this, i, cost),
                162 - 161,
                704 - 694,
                (0x2a6 ^ 0x2a7) != 0
        );

        // Assigned after open, so the dialog is set up before it becomes the active one.
        Game.activeDialog = Game.inputDialog;
    }

    private static int mapCode(int value) {
        switch (value) {
            case 1:
                return 522 - 198 ^ 0x145;
            case 2:
                return 0x32 ^ 0x30;
            case 3:
                return 427 - 424;
            case 4:
                return 836 - 832;
            case 5:
                return 784 - 450 ^ 0x14b;
        }
        return 378 - 378;
    }

    static {
		// Registers the class with Static.regClass before cinitclone fills the string table.
		Static.regClass(201);
		SelectCommand2.cinitclone();
	}

	public static void cinitclone() {
		String string = "";
		// Allocates the table first, because decodeStrings writes into it by index starting at the
		// given first index.
		SelectCommand2.decodedStrings = new String[1259 - 491 - (0x17 ^ 0x136) ^ 951 - 475];
		SelectCommand2.decodeStrings(string, (45045 - 312 ^ 0x158) - (0x3c4 ^ 0x21d) ^ (0x30b ^ 0x264), SelectCommand2.decodedStrings, 1942 - 972 - (0x313 ^ 0xd9));
		char[] charArray = "".toCharArray();
		charArray[439 - 435] ^= 22771 - 628;
		int n = (0x91 ^ 0x313) << 82 - 66 | 31627 - 172;
		return;
	}

    // Unpacks the length-prefixed string table after XOR-decoding it
    private static void decodeStrings(String input, int key, String[] stringList, int firstIndex) {
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int next;
            // The mask depends on the position within a repeating cycle; positions past case 5 in
            // each cycle use the default mask.
            switch (i % (374 - 37 ^ 0x156)) {
                case 0:
                    next = 39370 - 323 ^ 0xbf;
                    break;
				case 1:
                    next = 36824 - 222;
                    break;
                case 2:
                    next = 25926 - 3 ^ 0x1b2;
                    break;
                case 3:
                    next = 0x69 ^ 0xe1c7;
                    break;
                case 4:
                    next = 27457 - 4;
                    break;
                case 5:
                    next = 1772 - 933;
                    break;
                default:
                    next = 52508 - 51;
                    break;
            }
            // Every char is XORed with both the key and its position mask.
            chars[i] ^= key ^ next;
        }

        int charIndex = 0;
        int listIndex = firstIndex;
        // The decoded buffer is a run of records, each a length char followed by that many chars.
        // A length that runs past the end makes the String constructor throw.
        while (charIndex < chars.length) {
            int length = chars[charIndex];
            charIndex++;
            // intern() makes equal strings share one instance.
            stringList[listIndex] = new String(chars, charIndex, length).intern();
            charIndex += length;
            listIndex++;
        }
    }

	public static void clears() {
	}
}
