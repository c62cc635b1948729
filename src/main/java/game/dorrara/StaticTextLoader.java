/*
 * An Action that sends one entry of a code table through PacketSender, notifies the EffectPlayer,
 * resets Resources and sets the scene caption to the matching text.
 */
package game.dorrara;

public final class StaticTextLoader implements Action {
	/**
	 * A flat table of triples: entry n occupies codes[3n], codes[3n+1] and codes[3n+2], so the
	 * table must hold at least 3 × index + 3 values.
	 */
	private final short[] codes;
	private final int index;
	private final String[] texts;

	public StaticTextLoader(GameScene scene, short[] codes, int index, String[] texts) {
		this.codes = codes;
		this.index = index;
		this.texts = texts;
	}

	public final void execute() {
		// For index 2, the three shorts come from codes[6], codes[7] and codes[8] and are sent in
		// that order.
		short second = this.codes[this.index * (303 - 185 ^ 0x75) + (517 - 442 ^ 0x4a)];
		short third = this.codes[this.index * (670 - 308 ^ 0x169) + (466 - 464)];
		PacketSender.getInstance().sendThreeShorts(this.codes[this.index * (0x3e5 ^ 0x3e6)], second, third);
		EffectPlayer.getInstance().onShow();
		Resources.resetAll();
		// texts[index] is the caption for the same entry, so texts needs more than index elements.
		GameScene.caption = this.texts[this.index];
	}

	/**
	 * Returns position unchanged for 1 through 5 and 0 for any other value.
	 */
	private static int mapIndexToCode(int position) {
		switch(position) {
			case 1:
				return 353 - 275 ^ 0x4f;
			case 2:
				return 822 - 820;
			case 3:
				return 227 - 112 ^ 0x70;
			case 4:
				return 416 - 97 ^ 0x13b;
			case 5:
				return 654 - 207 ^ 0x1ba;
			default:
				return 217 - 159 ^ 0x3a;
		}
	}
}
