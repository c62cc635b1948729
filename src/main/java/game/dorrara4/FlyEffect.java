/*
 * A battle effect that first waits out a delay. It then raises an icon from 30 px below the start
 * point to 60 px above it, and moves an animated sprite along precomputed points toward a
 * destination, adding background and foreground effects on the way. The constructor builds the
 * path, update advances the delay, rise, timer and step in that order each tick, and paint draws
 * whichever stage has been reached. On arrival it sets mapRows and may show a label carrying the
 * owner's hitBoxY.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 沿直線軌跡飛行的特效
 */
public final class FlyEffect extends BaseEffect {

	private int[] xs, ys; // 軌跡點座標
	private int dx, dy;
	private int step;
	private int timer;
	private int targetY;
	private int startX, startY;
	private int frame;
	private byte phase, frameOffset;
	private int delay23;
	private boolean visible;
	private short imageId;
	private Actor owner = null;

	/**
	 * 建立飛行效果
	 */
	public FlyEffect(int x, int y, int toX, int toY, Actor parent, int duration) {
		this.owner = parent;
		this.posX = x;
		this.posY = y + 30;
		this.startX = toX;
		this.startY = toY;
		this.frame = 15;
		// The rise ends 60 px above y, and the flight path starts there rather than at the icon's
		// starting height.
		this.targetY = y - 60;
		this.delay23 = duration;

		this.dx = this.startX - this.posX;
		this.dy = this.startY - this.targetY;

		// There is one path point per 20 px of Manhattan distance, with at least 2; for example,
		// dx 100 and dy -60 give 160 / 20 = 8 points.
		int v = (Math.abs(dx) + Math.abs(dy)) / 20;
		if (v < 2) {
			v = 2;
		}

		this.xs = new int[v];
		this.ys = new int[v];

		// Points are evenly spaced but exclude the destination itself, since j stops at length -
		// 1; the last point is snapped to the destination on arrival.
		for (int j1 = 0; j1 < xs.length; j1++) {
			xs[j1] = posX + ((j1 * dx) / xs.length);
			ys[j1] = targetY + ((j1 * dy) / xs.length);
		}

		this.imageId = 55;
	}

	/**
	 * 繪製
	 */
	public final void paint(Graphics g) {
		// 尚在延遲中 - 不繪製
		if (delay23 >= 0) {
			return;
		}

		Image img = null;
		// 上升過程中繪製圖示
		if (posY > targetY && (img = GameResources.getEffectImage(imageId)) != null) {
			// Draws one half of the icon image; frameOffset alternates 0 and 1 each update,
			// choosing the top or the bottom half.
			g.drawRegion(img, 0, (frameOffset * img.getHeight()) / 2, img.getWidth(), img.getHeight() / 2, 0, posX,
					posY, 3);
		}

		// 繪製飛行中的動畫幀
		if (visible && (img = GameResources.getAnimImage(frame)) != null) {
			// frameSizes row 0 holds widths and row 1 heights per frame; phase cycles 0 to 2,
			// choosing one of three vertically stacked cells.
			g.drawRegion(img, 0, phase * BattleEffect.frameSizes[1][frame], BattleEffect.frameSizes[0][frame],
					BattleEffect.frameSizes[1][frame], 0, xs[step], ys[step], 3);
		}
	}

	public final void update() {
		phase = (byte) ((phase + 1) % 3);
		frameOffset = (byte) ((frameOffset + 1) % 2);

		if (delay23 >= 0) {
			delay23--;
		}
		// 延遲結束後才開始移動
		if (delay23 < 0) {
			// Rises 10 px per update, so the 90 px from y + 30 to y - 60 take 9 updates.
			if (posY > targetY)
				posY -= 10;
			// The timer starts only once the rise is done and stops climbing at 7; the background
			// effect appears at 2, and the sprite shows from 6 and moves from 7.
			if (posY <= targetY && timer <= 6) {
				timer += 1;
			}

			// 放置底部特效
			if (timer == 2) {
				EffectList.addBackground(posX, posY, 54);
			}

			if (timer >= 6 && !visible)
				visible = true;

			if (timer > 6 && step < xs.length)
				step++;

			// Reached once step has passed the last point; step is clamped back and that point is
			// set to the exact destination.
			if (step >= xs.length) {
				step = xs.length - 1;
				xs[step] = startX;
				ys[step] = startY;

				EffectList.addForeground(startX, startY, 53);
				mapRows = true;
				// 在目標上方顯示數值
				if (owner != null && owner.hitBoxY != 0 && owner.hitBoxY != 2000000) {
					String text = new StringBuffer(stringTable[0]).append(owner.hitBoxY).toString();
					Game.display.addLabel(text, 0, owner.idX, (owner.idY + owner.hitBoxX) - 15, 1, -2);

				}
			}
		}
	}

	// ── 反混淆字串資料 ──
	private static String[] stringTable;

	static {
		// Registers class id 124 with Static, then builds the string table.
		Static.regClass(124);
		cinitclone();
	}

	// ── 反混淆輔助方法 ──
	private static int mapCode(int index) {
		switch (index) {
			default:  return 0;
			case 1:  return 1;
			case 2:  return 2;
			case 3:  return 3;
			case 4:  return 4;
			case 5:  return 5;
		}
	}

	/**
	 * XORs each char with the seed combined with one of seven constants chosen by position mod 7.
	 * It then reads the result as a sequence of segments, each a length char followed by that many
	 * chars, and stores them interned into out from index start.
	 */
	private static void decodeStrings(String encoded, int seed, String[] out, int start) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask = 0;
			switch (i % 7) {
				case 0: mask = seed ^ 4195; break;
				case 1: mask = seed ^ 60881; break;
				case 2: mask = seed ^ 1257; break;
				case 3: mask = seed ^ 9192; break;
				case 4: mask = seed ^ 6004;  break;
				case 5: mask = seed ^ 6710;  break;
				default: mask = seed ^ 13214; break;
			}
			chars[i] ^= mask;
		}
		int pos = 0;
		int idx = start;
		while (pos < chars.length) {
			int len = chars[pos++];
			out[idx++] = new String(chars, pos, len).intern();
			pos += len;
		}
	}

	public static void cinitclone() {
		stringTable = new String[1];
		decodeStrings("", 11399, stringTable, 0);
		"".toCharArray()[18] ^= 10004;
		int seed = (0x2635 << 16) | 0x1E48;
	}

	public static void clears() {

	}
}
