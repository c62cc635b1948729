/*
 * Reads a number from the input field, adds it to the price of one effect entry on the target's
 * unit, charges the player and refreshes the board. Values below 0 or above 120 are refused with
 * strings[0] or strings[1]. Any exception, such as a failed parse or a slot out of range, shows
 * strings[2]. On success the player profile's baseX drops by the fixed amount, the unit's
 * coinCount is reset and its logout prompt shown, and Board2.purchase gets the entry's detail text
 * at the selected cell's pixel position.
 */
package game.dorrara3;

import d.Static;

public final class PurchaseCommand implements Action {
	private MonsterTurnCommand target;
	private final int slot;
	private final int amount;
	
	public PurchaseCommand(MonsterTurnCommand target, int slot, int amount) {
		this.target = target;
		this.slot = slot;
		this.amount = amount;
	}

	public final void execute() {
	    try {
	      final int priceDelta = Integer.parseInt(Game2.input.field.getText());
	      if (priceDelta < 0) {
	        Game2.showMessage(strings[0]);
	        return;
	      }
	      // The accepted range is 0 to 120, both ends included.
	      if (priceDelta > 120) {
	        Game2.showMessage(strings[1]);
	        return;
	      }
	      final ItemEntry _selectedEntry = (ItemEntry) this.target.unit.effects2.elementAt(this.slot);
	      // The entry is changed in place before anything else; if a later step throws, the catch
	      // shows a message but the new price stays.
	      _selectedEntry.price += priceDelta;
	      final PlayerProfile _profile = Game2.display.player;
	      // Charges the amount fixed when the command was built, not the typed number, widened to
	      // long.
	      _profile.baseX -= (long) this.amount;
	      Game2.repaint();
	      this.target.unit.coinCount = 0;
	      this.target.unit.showLogoutPrompt();
	      // selectedIndex3 serves as the column count: index 7 with 3 columns gives x = 1 * 18 =
	      // 18 and y = 2 * 18 = 36.
	      final int _gridX = (this.target.unit.selectedIndex2 % this.target.unit.selectedIndex3) * 18;
	      final int _gridY = (this.target.unit.selectedIndex2 / this.target.unit.selectedIndex3) * 18;
	      Board2.purchase(this.target.unit, _selectedEntry.getDetailText(), _gridX, _gridY);
	    } catch (Exception _err) {
	      Game2.showMessage(strings[2]);
	    }
	}

	private static String[] strings;
	static {
		Static.regClass(257);
		// Fills strings when the class loads, so execute can use indices 0 to 2.
		cinitclone();
	}
	private static int selectConstant(int constantIndex) {
	    switch (constantIndex) {
	        case 1: return 1;
	        case 2: return 2;
	        case 3: return 3;
	        case 4: return 4;
	        case 5: return 5;
	        default: return 0;
	    }
	}

	// XOR-decodes length-prefixed strings into _target, starting at _offset.
	private static void decodeStrings(final String _encoded, int _initVal, final String[] _target, final int _offset) {
	    final int _xorKey = _initVal;
	    final String[] _dest = _target;
	    final int _startIndex = _offset;
	    final char[] _chars = _encoded.toCharArray();

	    // Each char is XORed with the key and with one of seven masks, picked by its position mod
	    // 7.
	    for (int _idx = 0; _idx < _chars.length; _idx++) {
	        final int _pos = _idx % 7;
	        int _mask;
	        switch (_pos) {
	            case 0: _mask = 11183; break;
	            case 1: _mask = 0x72B7; break;
	            case 2: _mask = 0x965B; break;
	            case 3: _mask = 49677; break;
	            case 4: _mask = 12992; break;
	            case 5: _mask = 17915; break;
	            default: _mask = 0x4E93; break;
	        }
	         _chars[_idx] ^= (_xorKey ^ _mask);
	    }
	    int _charPos = 0;
	    int _decodedSize = _startIndex;
	    // Each length char is followed by that many chars; each run is interned into the next slot
	    // from _offset on.
	    while (_charPos < _chars.length) {
	        final int _len = _chars[_charPos++];
	        final String _decoded = new String(_chars, _charPos, _len);
	        _charPos += _len;
	         _dest[_decodedSize++] = _decoded.intern();
	    }
	}

	public static void cinitclone() {
	    strings = new String[3];
	    decodeStrings("", 39011, strings, 0);
	    "".toCharArray()[7] ^= 0x7D54;
	    int _packed = 0x2FFC1A11;
	}

	public static void clears() {}
}
