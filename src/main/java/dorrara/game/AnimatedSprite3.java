/*
 * Draws one frame of a vertically stacked sprite sheet, with a frame counter that steps every
 * third game tick and wraps at frameCount.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite3 extends Sprite2 {
	public Image image;
	public byte columns;
	public byte rows;
	public byte frameCount;
	private byte frameIndex;

	public AnimatedSprite3() {
		frameIndex2 = (byte) 100;
	}

	public final void paint(Graphics graphics) {
		if (image != null) {
			// Each frame is eventQueue pixels tall, so frameIndex 2 with height 16 reads from y
			// 32; anchor 33 is HCENTER|BOTTOM, placing the frame's bottom centre at the position
			// plus 8.
			graphics.drawRegion(image, 0, frameIndex * eventQueue, image.getWidth(), eventQueue, 0, idX + 8,
					idY + 8, 33);
		}
	}

	public final void setPosition(short idX, short idY) {
		this.idX = idX;
		this.idY = idY;
	}

	public final void paintOverlay(Graphics graphics) {
	}

	public final void advanceFrame() {
		if (Game.tick % 3 == 0) {
			// With frameCount 4 the index runs 0,1,2,3,0; a frameCount of 0 makes the modulo throw
			// ArithmeticException.
			frameIndex = (byte) ((frameIndex + 1) % frameCount);
		}
	}

	private static int selectFrameCode(int code) {
		switch (code) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 0;
		}
	}
}
