/*
 * An Action that advances a slot session on MapScreen from its static selection state. run4 runs a
 * chain of checks in order: no items, then no focused slot, then the screen's mode. Modes 0, 2, 3
 * and 4 send the selected entry through PacketSender for the focused slot, and mode 4 also sends a
 * second entry. Any other mode builds a fifteen-item menu of TextPanelAction choices from up to
 * three entries. Missing selections post a task with a message from strings instead.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class SessionStepHandler implements Action {
	/**
	 * Screen whose mode, cursorArea and soft keys run4 reads and updates.
	 */
	public final MapScreen session;
	private static String[] strings;

	static {
		Static.regClass(87);
		cinitclone();
	}

	public SessionStepHandler(MapScreen session) {
		this.session = session;
	}

	public final void run4() {
		// Cleared before any branch, so every outcome, early returns included, leaves no cursor
		// area selected.
		this.session.cursorArea = -1;
		// An empty item list takes priority over a missing focused slot, which takes priority over
		// anything mode-dependent.
		if (MapScreen.items.size() <= 0) {
			Game3.postTask(strings[0], new ResetTask3(this));
		} else if (MapScreen.focusedSlot != null) {
			// Only modes other than 0, 2, 3 and 4 reach the menu path; e.g. mode 1 builds the
			// menu, while mode 3 sends directly.
			if (this.session.mode != 0 && this.session.mode != 2 && this.session.mode != 3 && this.session.mode != 4) {
				if (MapScreen.selectedEntry == null) {
					Game3.postTask(strings[5], new ChainedRefresh(this));
					return;
				}
				// ids and flags are parallel lists of three: index 0 for the selected entry, 1 for
				// the second and 2 for the third. Absent entries get strings[6] and strings[7] as
				// fillers, a stored id of -1 and a false lock.
				Vector ids = new Vector();
				Vector flags = new Vector();
				ids.addElement(Integer.toString(MapScreen.selectedEntry.id));
				flags.addElement(Integer.toString(MapScreen.selectedEntry.enabled ? 1 : 0));
				MapScreen.lockedA = MapScreen.selectedEntry.enabled;
				MapScreen.primaryId = MapScreen.selectedEntry.id;
				if (MapScreen.secondEntry != null) {
					ids.addElement(Integer.toString(MapScreen.secondEntry.id));
					flags.addElement(Integer.toString(MapScreen.secondEntry.enabled ? 1 : 0));
					MapScreen.lockedD = MapScreen.secondEntry.enabled;
					MapScreen.secondaryId = MapScreen.secondEntry.id;
				} else {
					ids.addElement(strings[6]);
					flags.addElement(strings[7]);
					MapScreen.lockedD = false;
					MapScreen.secondaryId = -1;
				}
				if (MapScreen.thirdEntry != null) {
					ids.addElement(Integer.toString(MapScreen.thirdEntry.id));
					flags.addElement(Integer.toString(MapScreen.thirdEntry.enabled ? 1 : 0));
					MapScreen.lockedC = MapScreen.thirdEntry.enabled;
					MapScreen.tertiaryId = MapScreen.thirdEntry.id;
				} else {
					ids.addElement(strings[6]);
					flags.addElement(strings[7]);
					MapScreen.lockedC = false;
					MapScreen.tertiaryId = -1;
				}
				MapScreen.focusId = MapScreen.focusedSlot.slotId;
				Vector menu = new Vector();

				for (int i = 1; i <= 15; ++i) {
					// All 15 actions share the same ids and flags vectors and differ only in the
					// number i, from 1 to 15.
					menu.addElement(new LabeledItem(strings[8] + i, new TextPanelAction(this, ids, i, flags)));
				}

				Game3.hud.setItems(menu, 3);
				Game3.loaded = null;
			} else if (MapScreen.selectedEntry != null) {
				// The second argument tells the modes apart: 1 for mode 0, 2 for mode 2, and 3 for
				// the last branch, which only mode 3 reaches.
				if (this.session.mode == 0) {
					PacketSender.getInstance().sendShortIntsByte(MapScreen.focusedSlot.slotId,
							1, MapScreen.selectedEntry.id,
							MapScreen.selectedEntry.enabled ? 1 : 0);
					this.session.activeSoftKey = this.session.softKeyRight;
					// Mode 0 restarts the screen's animation instead of showing a status message.
					this.session.resetAnimation();
				} else if (this.session.mode == 2) {
					PacketSender.getInstance().sendShortIntsByte(MapScreen.focusedSlot.slotId,
							2, MapScreen.selectedEntry.id,
							MapScreen.selectedEntry.enabled ? 1 : 0);
					this.session.activeSoftKey = this.session.softKeyRight;
					Game3.showStatus(strings[1]);
				} else if (this.session.mode == 4) {
					// Mode 4 needs both a first and a second entry; without the second it posts a
					// message with a BackCommand and sends nothing.
					if (MapScreen.secondEntry == null) {
						Game3.postTask(strings[2], new BackCommand(this));
						return;
					}
					PacketSender sender = PacketSender.getInstance();
					short slotId = MapScreen.focusedSlot.slotId;
					short firstId = MapScreen.selectedEntry.id;
					int firstEnabled = MapScreen.selectedEntry.enabled ? 1 : 0;
					short secondId = MapScreen.secondEntry.id;
					int secondEnabled = MapScreen.secondEntry.enabled ? 1 : 0;
					// opcode 5: slot, first entry with its flag, second entry with its flag
					Packet packet = new Packet((byte) -68);
					try {
						packet.writer().writeByte(5);
						packet.writer().writeShort(slotId);
						packet.writer().writeShort(firstId);
						packet.writer().writeByte(firstEnabled);
						packet.writer().writeShort(secondId);
						packet.writer().writeByte(secondEnabled);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Sent after the try block, so a write failure is only printed and the packet
					// still goes out with whatever was written.
					sender.connection.send(packet);
					this.session.activeSoftKey = this.session.softKeyRight;
					Game3.showStatus(strings[1]);
				} else {
					PacketSender.getInstance().sendShortIntsByte(MapScreen.focusedSlot.slotId,
							3, MapScreen.selectedEntry.id,
							MapScreen.selectedEntry.enabled ? 1 : 0);
					this.session.activeSoftKey = this.session.softKeyRight;
					Game3.showStatus(strings[1]);
				}
			} else {
				// No selected entry in modes 0, 2, 3 or 4: mode 4 posts strings[3], the others
				// strings[4].
				Game3.postTask(this.session.mode == 4 ? strings[3] : strings[4], new SaveAction(this));
			}
		} else {
			// Reached when items exist but no slot is focused.
			Game3.postTask(strings[9], new EndSessionAction(this));
		}
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value.
	 */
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

	// Unmasks the data, then splits it into length-prefixed strings stored in out from offset on.
	private static void decode(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		// Each char is XORed with the key and one of seven masks picked by position modulo 7.
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 63016;
					break;
				case 1:
					mask = 4380;
					break;
				case 2:
					mask = 23231;
					break;
				case 3:
					mask = 38303;
					break;
				case 4:
					mask = 50197;
					break;
				case 5:
					mask = 2682;
					break;
				default:
					mask = 10877;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			// After unmasking, each record is one char holding a length followed by that many
			// chars; out needs a slot for every record from offset on.
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		// Ten slots, matching indices 0 to 9 read by run4.
		strings = new String[10];
		decode("", 56243, strings, 0);
		"".toCharArray()[6] ^= 8491;
		int marker = (244 << 16) | 544;
	}

	public static void clears() {
	}
}
