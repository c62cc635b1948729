/*
 * Charges the player for a skill-linked element and then files the element into the owner's board,
 * confirming with a message from a one-slot string table built at class load; perform is the only
 * working path, and it depends on the static initializer having filled that table first.
 */
package dorrara.game;

import i.Static;

public final class ElementAddTask implements MenuAction {
    private ActionTask2 owner;
    /**
     * Only its index is read, as the amount taken from the player's balance.
     */
    private final SkillDef template;
    private final InventoryItem element;

    public ElementAddTask(ActionTask2 elementUseMenuDraw, SkillDef skillDef, InventoryItem inventoryItem) {
        this.owner = elementUseMenuDraw;
        this.template = skillDef;
        this.element = inventoryItem;
    }

    @Override // dorrara.game.MenuAction
    public final void perform() {
        // The deduction comes first and nothing here checks it against the balance: a cost of 30
        // on a balance of 20 leaves -10.
        Game.display.player.balance -= this.template.index;
        ActionTask2 task2 = this.owner;
        task2.board.elements.addElement(this.element);
        Game.showMessage(stringTable[0], false);
    }

    public static void clears() {
    }


	    static {
	        // The static initializer runs before any instance exists, so stringTable is built
	        // before perform can read slot 0.
	        Static.regClass(223);
	        cinitclone();
	    }
	
	    private static int lookupTableValue(int index) {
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
	
	    // XOR-decodes a block of length-prefixed strings into the table
	    private static void decodeStringTable(String encrypted, int key, String[] table, int offset) {
	        int lastByte;
	        char[] chars = encrypted.toCharArray();
	        // Each char is XORed with the key combined with one of seven fixed constants picked by
	        // position modulo 7; position 9 gives 9 % 7 = 2, the third constant.
	        for (int index = 0; index < chars.length; index++) {
	            switch (index % 7) {
	                case 0:
	                    lastByte = 41185;
	                    break;
	                case 1:
	                    lastByte = 22986;
	                    break;
	                case 2:
	                    lastByte = 57862;
	                    break;
	                case 3:
	                    lastByte = 25142;
	                    break;
	                case 4:
	                    lastByte = 45032;
	                    break;
	                case 5:
	                    lastByte = 49136;
	                    break;
	                default:
	                    lastByte = 3144;
	                    break;
	            }
	            chars[index] = (char) (chars[index] ^ (key ^ lastByte));
	        }
	        int start = 0;
	        int poolIndex = offset;
	        // The decoded chars form records: one char giving a length n, then n chars that become
	        // an interned string at the next table slot counting from offset; a length that runs
	        // past the end makes new String throw IndexOutOfBoundsException.
	        while (start < chars.length) {
	            int byteLength = chars[start];
	            start++;
	            table[poolIndex] = new String(chars, start, byteLength).intern();
	            start += byteLength;
	            poolIndex++;
	        }
	    }
	
	    public static void cinitclone() {
	        stringTable = new String[1];
	        decodeStringTable("", 41770, stringTable, 0);
	        "".toCharArray()[6] ^= 30864;
	        int filler = 1930965588;
	    }
	
	    private static String[] stringTable;
	
}
