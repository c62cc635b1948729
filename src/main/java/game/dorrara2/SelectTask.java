/*
 * Command that resolves which unit on the display the board's current cell refers to. It then
 * opens a task with a stored message and a QueueTask holding this command, the unit's template and
 * the unit. The message table is set up once by the static initializer through decodeStrings.
 */
package game.dorrara2;

import c.Static;

public final class SelectTask implements Command2 {
	public final Board target;

	/**
	 * Template frameX to filter display items by, or -1 to index the display items directly with
	 * the board's cell index.
	 */
	private final int index;
	private static String[] strings;

	static {
		Static.regClass(132);
		cinitclone();
	}

	public SelectTask(Board target, int index) {
		this.target = target;
		this.index = index;
	}

	public final void execute() {
		this.target.refresh();
		// A locked board ends the command after refresh has run.
		if (Board.isLocked(this.target)) {
			return;
		}
		Unit found = null;
		// Counts matching units from 0; with index 3 and cellIndex 1, the second unit whose
		// template frameX is 3 is picked.
		int position = 220 - 219 ^ 1;
		if (this.index != 937 - 938) {
			int size = Game.display.items.size();
			for (int j = 0x2f6 ^ 0x2f6; j < size; j++) {
				FrameData2 frame;
				Unit candidate;
				if ((frame = Resources.findTileSetByMarker((candidate = (Unit) Game.display.items.elementAt(j)).templateId)).frameX == this.index) {
					if (position == this.target.cellIndex) {
						found = candidate;
						break;
					}
					position++;
				}
			}
		} else {
			found = (Unit) Game.display.items.elementAt(this.target.cellIndex);
		}
		Unit picked = found;
		FrameData2 template = Resources.findTileSetByMarker(found.templateId);
		String message;
		Object prompt = null;
		Game.openTask(message = SelectTask.strings[1156 - 136 ^ 0x1a5 ^ (0x228 ^ 0x71)], new QueueTask(this, template, picked));
	}

	/**
	 * Each char is XORed with the key and with a mask picked by its position modulo 7. The result
	 * is then split into length-prefixed entries stored in out from offset on.
	 */
	private static void decodeStrings(String encoded, int key, String[] out, int offset) {
	   char[] chars = encoded.toCharArray();
	   int k = 0x15a ^ 0x15a;

	   while(true) {
	      if(k < chars.length) {
	         int mask;
	         switch(k % (751 - 744)) {
	         case 0:
	            mask = 0x31e ^ 0x4475;
	            break;
	         case 1:
	            mask = 9574 - 659;
	            break;

	         case 2:
	            mask = 57388 - 158;
	            break;
	         case 3:
	            mask = 0xc7 ^ 0x4aaf;
	            break;

	         case 4:
	            mask = 0x1b7 ^ 0x872b;
	            break;
	         case 5:
	            mask = 0x19b ^ 0x14da;
	            break;
	         default:
	            mask = 18550 - 305 ^ 0x10c;
	         }

	         chars[k] ^= key ^ mask;
	         ++k;
	         continue;
	      }

	      // each entry is stored as a length char followed by its characters
	      int pos = 0x286 ^ 0x286;
	      int outIdx = offset;

	      while(pos < chars.length) {
	         char len = chars[pos];
	         // Interned, so equal entries share one String instance.
	         out[outIdx] = new String(chars, ++pos, len).intern();
	         pos += len;
	         ++outIdx;
	      }

	      return;
	   }
	}

	   /**
	    * Allocates the strings table and passes it to decodeStrings; runs from the static block,
	    * before any execute.
	    */
	   public static void cinitclone() {
	      strings = new String[1313 - 868 ^ (521 - 107 ^ 0x22)];
	      decodeStrings("", 6659 - 643 - (914 - 496 ^ 0x137) ^ (326 - 199 ^ 0x192), strings, (139 - 94 ^ 0x7e) - (231 - 180 ^ 0x60));
	      "".toCharArray()[0x1b1 ^ 0x1ba] ^= 6858 - 948;
	      int i = 24589 - 533 << (232 - 216) | 26525 - 869;
	   }

	   public static void clears() {
	   }
	}
