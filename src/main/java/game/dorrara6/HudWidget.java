package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class HudWidget {
	public byte kind;
	public String label;
	public String tooltip;
	public byte flags;
	public short width;
	public byte level;
	public int count;
	public long timestamp;

	static {
		Static.regClass(157);
		cinitclone();
	}

	public HudWidget() {
		label = "";
		tooltip = "";
		flags = 0;
	}

	public static void cinitclone() {
	}

	public final void draw(Graphics a, int b, int c) {
		// The sprite id is 0x1d4c (7500) plus flags, cast to short; flags 0 draws 7500 and flags 3
		// draws 7503.
		SpriteCache.drawSprite(a, (short) (0x1d4c + flags), b, c);
	}

	public static void clears() {
	}
}
