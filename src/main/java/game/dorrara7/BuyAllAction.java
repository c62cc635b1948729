/*
 * Checks two unit-count thresholds on the shared GameState3 and, if both pass, sends the filled
 * slots and per-position amounts to the server. It then clears the slots and the selection and
 * resets the slot list view. Every message comes from the strings table that the static
 * initializer fills when the class loads.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class BuyAllAction implements Action{

	private GameState3 state;

	static{
		Static.regClass(291);
		cinitclone();
	}

	public BuyAllAction(GameState3 state){
		this.state = state;
	}

	public final void run3(){
		// If either check fails, its message is shown and nothing is sent or cleared. The second
		// message puts GameState3.minimumCount between two strings from the table.
		if(this.state.countUnits(true) < 5){
			Game3.showMessage(strings[0]);
		} else if(this.state.countUnits(false) < GameState3.minimumCount){
			Game3.showMessage(new StringBuffer(strings[1]).append(GameState3.minimumCount).append(strings[2]).toString());
		} else{
			Vector vector = new Vector();
			// Slot 2 always goes first in the vector. The loop below skips index 2 so that slot is
			// not added twice, and it leaves out empty slots.
			if(GameState3.getSlots(this.state)[2] != null){
				vector.addElement(GameState3.getSlots(this.state)[2]);
			}

			for(int i = 0; i < GameState3.getSlots(this.state).length; ++i){
				if(i != 2 && GameState3.getSlots(this.state)[i] != null){
					vector.addElement(GameState3.getSlots(this.state)[i]);
				}
			}

			byte[] levels = new byte[6];
			int size = this.state.selectedEntries.size();

			for(int i = 0; i < size; ++i){
				ItemEntry entry = (ItemEntry)this.state.selectedEntries.elementAt(i);
				ItemSlot slot = ItemRegistry.find(entry.itemId);
				// The last character of the item's code is read as a 1-based position. For
				// example, a code ending in 3 stores the amount at levels[2]. A non-digit makes
				// parseInt throw. A position outside 1 to 6 throws ArrayIndexOutOfBoundsException.
				String suffix = slot.code.substring(slot.code.length() - 1);
				int position = Integer.parseInt(suffix);
				levels[position - 1] = (byte)entry.amount;
			}

			ServerSender.getInstance().sendSelection(vector, levels);
			Game3.showNotice(strings[3], false);

			// Clearing happens only after sendSelection returns, so an exception there leaves the
			// slots and the selection as they were.
			for(int i = 0; i < GameState3.getSlots(this.state).length; ++i){
				GameState3.getSlots(this.state)[i] = null;
			}

			if(this.state.selectedEntries != null){
				this.state.selectedEntries.removeAllElements();
			}

			this.state.view.slotList.reset();
		}
	}

	private static int selectOffset(int i){
		switch(i){
		case 1:
			return 813 ^ 812;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 195 ^ 199;
		case 5:
			return 403 ^ 406;
		default:
			return 399 ^ 399;
		}
	}

	private static String[] strings;

	// Each decoded entry is a length character followed by that many characters.
	private static void decodeStrings(String s, int initialKey, String[] strArray, int offset){
		char[] charArray = s.toCharArray();
		for(int i = 0; i < charArray.length; ++i){
			int mask;
			switch(i % 7){
			case 0:
				mask = 53121;
				break;
			case 1:
				mask = 56947;
				break;
			case 2:
				mask = 14605;
				break;
			case 3:
				mask = 60532;
				break;
			case 4:
				mask = 36496;
				break;
			case 5:
				mask = 5487;
				break;
			default:
				mask = 38849;
			}
			charArray[i] ^= initialKey ^ mask;
		}
		int index = offset;
		for(int i = 0; i < charArray.length; ){
			int length = (int)charArray[i];
			++i;
			strArray[index] = new String(charArray, i, length).intern();
			i += length;
			++index;
		}
	}

	public static void cinitclone(){
		strings = new String[4];
		String hex = "";
		decodeStrings(hex, 38252, strings, 0);
		"".toCharArray()[11] ^= 17465;
		int i = 0x03525674;
	}

	public static void clears(){
	}
}
