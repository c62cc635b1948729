/*
 * Plays a sprite animation whose frames 11 to 13 repeat a set number of times. The number comes
 * from the shared frameIndices table at the index chosen by setFrame. getFrameCount reads that
 * entry and caches it, and resetSprite uses the cached value as its repeat limit while it advances
 * the sprite one frame per call.
 */
package game.dorrara;

public final class AnimationFrames extends SpriteAnimation2 {

	private int frameIndex = 0;
	private int spareTime;
	private byte accumulatedFrames = (byte) 1;
	private int tickCounter;

	public AnimationFrames(int value) {
		spareTime = 0;
	}

	public final void setFrame(int index) {
		frameIndex = index;
	}

	@Override
	public final int getFrameCount() {
		// Caching the table entry here means resetSprite only sees the repeat count after this
		// method has run; the byte cast wraps any entry above 127.
		accumulatedFrames = (byte) SpriteAnimation2.frameIndices[frameIndex];
		return SpriteAnimation2.frameIndices[frameIndex];
	}

	@Override
	public final void resetSprite(CharacterSprite sprite) {
		super.resetSprite(sprite);
		if (sprite.hp == 0) {
			return;
		}

		if (sprite.frameIndex2 == 20) {
			tickCounter = 0;
		}
		drawEffect(sprite, true, accumulatedFrames, spareTime);

		// At frame 13 each pass bumps tickCounter and jumps back to 10 (then 11 after the
		// increment below) until the count is reached; with a count of 3 the loop runs three
		// passes, then moves on to 14.
		if (sprite.frameIndex2 == 13) {
			if (sprite.owner != null && spareTime == 0) {
				tickCounter++;
				if (tickCounter < accumulatedFrames) {
					sprite.frameIndex2 = (short) 10;
				}
			}
			if (spareTime == 1) {
				FlyingEffect proj = new FlyingEffect(sprite.owner.idX, sprite.owner.idY - 200, sprite.owner);
				EffectList.flyingEffects.addElement(proj);
			}
		}

		// Advancing after the rewind is why a jump to 10 actually resumes at 11.
		sprite.frameIndex2 += 1;
	}

	private static int lookupConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
