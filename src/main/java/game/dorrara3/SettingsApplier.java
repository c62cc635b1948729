/*
 * Switches the MapScreen singleton to the given GameScreen, sets its mode to byte 0 with false,
 * and sets its title to the first entry of the static strings table. That table holds one string
 * and is filled in the static initialiser, so it is ready before execute can run. Each step
 * fetches the instance again through getInstance instead of keeping it in a local.
 */
package game.dorrara3;

import d.Static;

public final class SettingsApplier implements Action {
	private GameScreen settings;
	
	public SettingsApplier(GameScreen s) {
		this.settings = s;
	}

	public final void execute() {
		// Shows the screen first; the mode and the title are then set on the same singleton.
		MapScreen.getInstance().showScreen(settings);
		MapScreen.getInstance().setMode((byte) 0, false);
		// Uses strings[0], the only slot the table has.
		MapScreen.getInstance().title = strings[0];
	}

	private static String[] strings;
	static {
		Static.regClass(256);
		// Fills strings when the class loads; execute needs its first entry.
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
	    // 7, so the same char value gives different results at different positions.
	    for (int _idx = 0; _idx < _chars.length; _idx++) {
	        final int _pos = _idx % 7;
	        int _mask;
	        switch (_pos) {
	            case 0: _mask = 0xF717; break;
	            case 1: _mask = 0xD2D0; break;
	            case 2: _mask = 0x400C; break;
	            case 3: _mask = 18312; break;
	            case 4: _mask = 63555; break;
	            case 5: _mask = 0x07E2; break;
	            default: _mask = 0x53FF; break;
	        }
	         _chars[_idx] ^= (_xorKey ^ _mask);
	    }
	    int _charPos = 0;
	    int _decodedSize = _startIndex;
	    // The buffer is split into runs: one char gives a length, the next that many chars form a
	    // string, which is interned and stored from _offset on.
	    while (_charPos < _chars.length) {
	        final int _len = _chars[_charPos++];
	        final String _decoded = new String(_chars, _charPos, _len);
	        _charPos += _len;
	         _dest[_decodedSize++] = _decoded.intern();
	    }
	}

	public static void cinitclone() {
	    // One slot, matching the single index execute reads.
	    strings = new String[1];
	    decodeStrings("", 38876, strings, 0);
	    "".toCharArray()[7] ^= 13799;
	    int _packed = 0x47F42422;
	}

	public static void clears() {}
}
