/*
 * Command that shows a notice with the title and remaining whole minutes of the current board's
 * frameSeqY record, if one is set. Remaining minutes are the record's minutes minus elapsed
 * milliseconds divided by 60000. For example, 30 minutes started 125000 ms ago gives 125000 /
 * 60000 = 2, so 28 is shown. No clamping is done, so the value goes negative once the time is
 * past.
 */
package game.dorrara7;

import h.Static;

public final class TimerNotifier implements Command2 {
		private static String[] texts;
        private Board board;

        static {
        	Static.regClass(226);
        	cinitclone();
        }

        public TimerNotifier(Board m) {
            this.board = m;
        }
        public final void run3() {
            // Data comes from the static Board.current, while the stored board is only the target
            // passed to showNotice; the notice is placed at 80, 120.
            if (Board.current.frameSeqY != null)
                Board.showNotice(board, new StringBuffer(String.valueOf(ItemInfo5.colorize(Board.current.frameSeqY.title,
                		texts[0]))).append(ItemInfo5.colorize(new StringBuffer(texts[1])
                				.append(Board.current.frameSeqY.minutes - (System.currentTimeMillis() - Board.current.frameSeqY.startTime) / 60000L)
                				.append(texts[2]).toString(),
                				texts[0])).toString(), 80, 120);
        }

        private static final int mapOpt(int v) {
        	switch (v) {
        	case 1: return 1;
        	case 2: return 2;
        	case 3: return 3;
        	case 4: return 4;
        	case 5: return 5;
        	default: return 0;
        	}
        }

        // Removes the XOR mask, then splits the length-prefixed strings into arr.
        private static final void decodeStrings(String s, int seed, String[] arr, int arrIdx) {
        	// Unmasks with seed XOR a position-modulo-7 key, then splits length-prefixed records
        	// into arr from arrIdx.
        	char[] chars = s.toCharArray();
        	for (int i = 0; i < chars.length; i ++) {
        		int mod = 0;
        		switch (i % 7) {
        		case 0: mod = 40640; break;
        		case 1: mod = 58341; break;
        		case 2: mod = 13046; break;
        		case 3: mod = 62; break;
        		case 4: mod = 54512; break;
        		case 5: mod = 23668; break;
        		default: mod = 54529; break;
        		}
        		chars[i] ^= (seed ^ mod);
        	}
        	for (int i = 0; i < chars.length;) {
        		int len = chars[i++];
        		arr[arrIdx++] = new String(chars, i, len).intern();
        		i += len;
        	}
        }

        public static void cinitclone() {
        	// Three entries: texts[0] is the colour argument for both parts, while texts[1] and
        	// texts[2] surround the minute count.
        	texts = new String[3];
        	decodeStrings("", 10493, texts, 0);
        	"".toCharArray()[8] ^= 2723;
        	int i = 18892 << 16 | 19275;
        }

        public static void clears() {}
}
