/*
 * Tracks the time left until a millisecond deadline and draws it as a filling bar, with a label
 * above and a percentage below. The constructor fixes total as the span from creation to the
 * deadline. update refreshes percent and sets finished once the deadline passes, while draw
 * recomputes the bar fill from the clock on each call. Because total is the divisor in both, the
 * deadline must lie after construction time.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class Countdown {
	public boolean finished;
	private long deadline;
	private String label = "";
	private int percent;
	/**
	 * Bar width in pixels; half of it centres the label texts.
	 */
	private int scale;
	private int total;
	public Countdown(long deadline, String label) {
		this.label = label;
		this.deadline = deadline;
		this.scale = 60;
		this.total = (int) (this.deadline - System.currentTimeMillis());
	}

	public final void draw(Graphics g, int x, int y) {
		int scaleW = 0;
		// The filled width grows from 0 to 60 as time runs out. Example: with total 10000 ms and
		// 2500 ms left, it is 60 - 15 = 45.
		scaleW = (int) (60L - (this.deadline - System.currentTimeMillis()) * this.scale / this.total);
		g.drawRegion(GameScene.animationImages[1], 0, 9, 62, 9, 0, x, y, 0);
		g.drawRegion(GameScene.animationImages[0], 0, 7, scaleW, 7, 0, x, y + 1, 0);
		// The label is drawn one pixel right and down in menuFont, then again in boldFont on top.
		BitmapFont.menuFont.drawString(g, this.label, x + this.scale / 2 + 1, y - 10 + 1 - 3, 2);
		BitmapFont.boldFont.drawString(g, this.label, x + this.scale / 2, y - 10 - 3, 2);
		BitmapFont.boldFont.drawString(g, new StringBuffer().append(this.percent).append(stringTable[0]).toString(), x + this.scale / 2, y, 2);
	}

	public final void update() {
		// Elapsed share: with total 10000 ms and 2500 ms left, percent is 100 - 25 = 75.
		this.percent = (int) (100L - (this.deadline - System.currentTimeMillis()) * 100L / this.total);
		if (this.deadline - System.currentTimeMillis() <= 0L) {
			this.finished = true;
		}
	}
    private static String[] stringTable;
    private static int codeFor(int i) {
        switch (i) {
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case 4 : return 4;
            case 5 : return 5;
        }
        return 0;
    }

    // XOR-decodes a packed table: each entry is a length char followed by that many chars
    private static void decodeStringTable(String src, int seed, String[] dest, int offset) {
        char[] sre = src.toCharArray();
        for (int i = 0; i < sre.length; i++) {
            int temp;
            switch (i % 7) {
                case 0: temp = 51708; break;
                case 1: temp = 35038; break;
                case 2: temp = 24925; break;
                case 3: temp = 53600; break;
                case 4: temp = 8799; break;
                case 5: temp = 25281; break;
                default: temp = 1624; break;
            }
            sre[i] = (char) (sre[i] ^ (seed ^ temp));
        }
        int i = 0;
        int strPos = offset;
        while (i < sre.length) {
            int len = sre[i];
            dest[strPos] = new String(sre, i + 1, len).intern();
            i += len + 1;
            strPos = strPos + 1;
        }
    }

    static {
        // Runs cinitclone at class load, so stringTable is filled before draw reads entry 0.
        Static.regClass(264);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStringTable("", 63598, stringTable, 0);
        "".toCharArray()[8] ^= 15427;
        int mask = 24428 << 16 | 14993;
    }

    public static void clears() {}

}
