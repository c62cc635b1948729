/*
 * Handles a confirmed choice in the item menu, using the static selection and equipped-slot state
 * of ItemMenuScreen. It checks that there are entries and a focused item. Then, by menu mode, it
 * either sends a request through PacketSender right away or builds fifteen HUD widgets that each
 * carry the current slot ids and lock flags. A missing entry, focused item, left slot or middle
 * slot leads to a dialog with a follow-up command.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class ServerRequestAction implements Action 
{
	public final ItemMenuScreen menuScreen;

	public ServerRequestAction(ItemMenuScreen itemmenuscreen) {
		menuScreen = itemmenuscreen;
	}

	public final void run5() {
		// The focus area is cleared first, so every path below, including the early returns,
		// leaves no area focused.
		menuScreen.focusArea = (byte) -1;
		if (ItemMenuScreen.entries.size() <= 0) {
			Game.showDialog(strings[0], new ResumeGameCommand(this));
			return;
		}
		if (ItemMenuScreen.focusedItem != null) {
			// Any mode other than 0, 2, 3 and 4 takes this branch. The rest of the method
			// therefore only sees those four modes.
			if (menuScreen.mode != 0 && menuScreen.mode != 2 && menuScreen.mode != 3 && menuScreen.mode != 4) {
				if (ItemMenuScreen.equippedLeft == null) {
					Game.showDialog(strings[5], new UpdateCommand(this));
					return;
				}
				// These two lists run in parallel, holding slot ids and lock flags as "1" or "0"
				// in left, middle, right order. The same values are also copied into
				// ItemMenuScreen's static slot fields.
				Vector vector = new Vector();
				Vector vector1 = new Vector();
				vector.addElement((new StringBuffer()).append(ItemMenuScreen.equippedLeft.id).toString());
				vector1.addElement((new StringBuffer()).append(ItemMenuScreen.equippedLeft.locked ? 1 : 0).toString());
				ItemMenuScreen.leftSlotLocked = ItemMenuScreen.equippedLeft.locked;
				ItemMenuScreen.leftSlotId = ItemMenuScreen.equippedLeft.id;
				if (ItemMenuScreen.equippedMiddle != null) {
					vector.addElement((new StringBuffer()).append(ItemMenuScreen.equippedMiddle.id).toString());
					vector1.addElement((new StringBuffer()).append(ItemMenuScreen.equippedMiddle.locked ? 1 : 0).toString());
					ItemMenuScreen.middleSlotLocked = ItemMenuScreen.equippedMiddle.locked;
					ItemMenuScreen.middleSlotId = ItemMenuScreen.equippedMiddle.id;
				} else {
					// An empty slot still fills its place in both lists, with placeholder texts,
					// and its cached id becomes -1. This keeps both lists at three entries.
					vector.addElement(strings[6]);
					vector1.addElement(strings[7]);
					ItemMenuScreen.middleSlotLocked = false;
					ItemMenuScreen.middleSlotId = -1;
				}
				if (ItemMenuScreen.equippedRight != null) {
					vector.addElement((new StringBuffer()).append(ItemMenuScreen.equippedRight.id).toString());
					vector1.addElement((new StringBuffer()).append(ItemMenuScreen.equippedRight.locked ? 1 : 0).toString());
					ItemMenuScreen.rightSlotLocked = ItemMenuScreen.equippedRight.locked;
					ItemMenuScreen.rightSlotId = ItemMenuScreen.equippedRight.id;
				} else {
					vector.addElement(strings[6]);
					vector1.addElement(strings[7]);
					ItemMenuScreen.rightSlotLocked = false;
					ItemMenuScreen.rightSlotId = -1;
				}
				ItemMenuScreen.focusItemId = ItemMenuScreen.focusedItem.itemId;
				Vector vector2 = new Vector();
				// Builds fifteen widgets labelled with a prefix plus 1 to 15. Each gets a
				// SceneCommand sharing the same two lists and its own number.
				for (int i = 1; i <= 15; i++) {
					vector2.addElement(new Widget((new StringBuffer(strings[8])).append(i).toString(), new SceneCommand(this, vector, i, vector1)));
				}

				Game.hud.setItems(vector2, 3);
				Game.loaded = null;
				return;
			}
			if (ItemMenuScreen.equippedLeft != null) {
				if (menuScreen.mode == 0) {
					// Mode 0 sends action code 1 with the item id and the left slot's id and lock
					// flag, then restarts the menu animation instead of showing a message.
					PacketSender.getInstance().sendShortIntsByte(ItemMenuScreen.focusedItem.itemId, 1, ItemMenuScreen.equippedLeft.id, ItemMenuScreen.equippedLeft.locked ? 1 : 0);
					menuScreen.selectedButton = menuScreen.optionButton;
					menuScreen.resetAnimation();
				} else if (menuScreen.mode == 2) {
					PacketSender.getInstance().sendShortIntsByte(ItemMenuScreen.focusedItem.itemId, 2, ItemMenuScreen.equippedLeft.id, ItemMenuScreen.equippedLeft.locked ? 1 : 0);
					menuScreen.selectedButton = menuScreen.optionButton;
					Game.showMessage(strings[1]);
				} else if (menuScreen.mode == 4) {
					// Mode 4 needs both the left and the middle slot. It builds its own message
					// because it carries two slot id and lock pairs.
					if (ItemMenuScreen.equippedMiddle != null) {
						PacketSender sender = PacketSender.getInstance();
						short itemId = ItemMenuScreen.focusedItem.itemId;
						short leftId = ItemMenuScreen.equippedLeft.id;
						int leftLocked = ItemMenuScreen.equippedLeft.locked ? 1 : 0;
						short middleId = ItemMenuScreen.equippedMiddle.id;
						int middleLocked = ItemMenuScreen.equippedMiddle.locked ? 1 : 0;
						// The message body is sub-code 5, the item id, the left id and lock byte,
						// then the middle id and lock byte.
						Message message = new Message((byte) -68);
						try {
							message.writer().writeByte(5);
							message.writer().writeShort(itemId);
							message.writer().writeShort(leftId);
							message.writer().writeByte(leftLocked);
							message.writer().writeShort(middleId);
							message.writer().writeByte(middleLocked);
						} catch (Exception e) {
							e.printStackTrace();
						}
						sender.session.sendMessage(message);
						menuScreen.selectedButton = menuScreen.optionButton;
						Game.showMessage(strings[1]);
					} else {
						Game.showDialog(strings[2], new ResumeGameAction(this));
					}
				} else {
					// Only mode 3 reaches this branch. It sends action code 3.
					PacketSender.getInstance().sendShortIntsByte(ItemMenuScreen.focusedItem.itemId, 3, ItemMenuScreen.equippedLeft.id, ItemMenuScreen.equippedLeft.locked ? 1 : 0);
					menuScreen.selectedButton = menuScreen.optionButton;
					Game.showMessage(strings[1]);
				}
			} else {
				// With no left slot, mode 4 shows its own dialog text. Modes 0, 2 and 3 share
				// another.
				Game.showDialog(menuScreen.mode == 4 ? strings[3] : strings[4], new SaveAction(this));
			}
		} else {
			Game.showDialog(strings[9], new ReturnToMenuTask(this));
		}
	}

	/**
	 * Ten texts, indices 0 to 9, used for the dialogs, messages, slot placeholders and widget
	 * labels above.
	 */
	private static String strings[];

	/**
	 * Returns 1 to 5 unchanged and 0 for any other input.
	 */
	private static int mapIndex(int i) 
	{
		int j = 0;
		switch (i) 
		{
		    case 0: // '\0'
		    default:
			    return j;
	
		    case 1: // '\001'
			    return 1;
	
		    case 2: // '\002'
			    return 2;
	
		    case 3: // '\003'
			    return 3;
	
		    case 4: // '\004'
			    return 4;
	
		    case 5: // '\005'
			    return 5;
		}
	}

	// XOR-decodes length-prefixed strings into the array, starting at index j
	private static void decodeStrings(String s, int i, String strings[], int j) {
		char ac[] = s.toCharArray();
		// The key cycles every seven characters, and each of its values is also XORed with i.
		for (int k = 0; k < ac.length; k++) {
			char c = ac[k];
			switch (k % 7) {
			    case 0: // '\0'
				    c ^= 0xf628 ^ i;
				    break;
	
			    case 1: // '\001'
				    c ^= 0x111c ^ i;
				    break;
	
			    case 2: // '\002'
				    c ^= 0x5abf ^ i;
				    break;
	
			    case 3: // '\003'
				    c ^= 0x959f ^ i;
				    break;
	
			    case 4: // '\004'
				    c ^= 0xc415 ^ i;
				    break;
	
			    case 5: // '\005'
				    c ^= 0x0a7a ^ i;
				    break;
	
			    case 6: // '\006'
				    c ^= 0x2a7d ^ i;
				    break;
			}
			ac[k] = c;
		}

		// Each record is a length character followed by that many characters. The records fill
		// slots from j onward.
		for (int l = 0; l < ac.length;) 
		{
			int i1 = ac[l++];
			strings[j++] = (new String(ac, l, i1)).intern();
			l += i1;
		}

	}

	public static void cinitclone() 
	{
		// Allocates the ten slots that run5 reads.
		strings = new String[10];
		decodeStrings("", 0xdbb3, strings, 0);
		"".toCharArray()[6] ^= 0x212b;
		int i = 0xf40220;
	}

	public static void clears() 
	{}

	static {
		// Class loading registers id 87 with Static before the strings are filled.
		Static.regClass(87);
		cinitclone();
	}
}
