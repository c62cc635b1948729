/*
 * Reads a count typed into the game's input field, checks it and the selected inventory item, and
 * then asks for confirmation. A negative count or any exception, including a failed parse, ends
 * with an error message. An item whose template passes ItemEntry.isValidCategory on its tenth
 * count entry, or that still has remaining minutes, is refused. Otherwise Game2.showConfirm gets a
 * text that embeds the count and an ItemActivateAction holding this command, the item and the
 * count. Message texts come from the static strings table, which is filled when the class is
 * initialised.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class BuyUnitCommand implements Action {
	private ScreenInitializer host;
	private static String[] strings;

	static {
		Static.regClass(259);
		// Fills strings here so that indices 0 to 4 exist before execute can run.
		cinitclone();
	}

	public BuyUnitCommand(ScreenInitializer host) {
		this.host = host;
	}

	public final void execute() {
	    try {
	      final String _input = Game2.input.field.getText();
	      // Empty or non-numeric text throws NumberFormatException, which the catch below reports
	      // with strings[4].
	      final int _count = Integer.parseInt(_input);
	      Game2.repaint();
	      // Zero passes this check; only values below 0 are refused.
	      if (_count < 0) {
	        Game2.showMessage(strings[0]);
	        return;
	      }
	      final InventoryScreen _invScreen = this.host.owner;
	      // Takes the element at selectedIndex2 from the Vector for the owner screen's current
	      // tab; an index out of range or an element of the wrong type also goes to the catch.
	      final ItemEntry _selectedItem = (ItemEntry) ((Vector) InventoryScreen.tabs.elementAt(InventoryScreen.getTab(_invScreen))).elementAt(this.host.owner.selectedIndex2);
	      final AssetRecord _itemRecord = _selectedItem.getTemplate();
	      final int _stackLimit = _itemRecord.count[9];
	      if (ItemEntry.isValidCategory(_stackLimit) || _selectedItem.remainingMinutes > 0) {
	        Game2.showMessage(strings[1]);
	        return;
	      }
	      // For a count of 3 the text is strings[2], then "3", then strings[3].
	      final String _confirmText = new StringBuffer(strings[2]).append(_count).append(strings[3]).toString();
	      Game2.showConfirm(_confirmText, new ItemActivateAction(this, _selectedItem, _count));
	    } catch (Exception _parseErr) {
	      Game2.repaint();
	      Game2.showMessage(strings[4]);
	    }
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
	            case 0: _mask = 0xA44C; break;
	            case 1: _mask = 38938; break;
	            case 2: _mask = 0x47B9; break;
	            case 3: _mask = 0x876A; break;
	            case 4: _mask = 37824; break;
	            case 5: _mask = 0xC15D; break;
	            default: _mask = 10728; break;
	        }
	         _chars[_idx] ^= (_xorKey ^ _mask);
	    }
	    int _charPos = 0;
	    int _decodedSize = _startIndex;
	    // The result is read as runs: one char gives a length, the next that many chars form a
	    // string, which is interned into the next target slot.
	    while (_charPos < _chars.length) {
	        final int _len = _chars[_charPos++];
	        final String _decoded = new String(_chars, _charPos, _len);
	        _charPos += _len;
	         _dest[_decodedSize++] = _decoded.intern();
	    }
	}

	public static void cinitclone() {
	    // Size 5 matches the indices 0 to 4 that execute uses.
	    strings = new String[5];
	    decodeStrings("", 40387, strings, 0);
	    "".toCharArray()[2] ^= 0x70F5;
	    int _packed = 0x6D083460;
	}

	public static void clears() {}
}
