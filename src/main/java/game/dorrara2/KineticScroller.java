/*
 * Handles a single-axis kinetic list. configure sets the area, item span and scroll limit. On each
 * call, handleTouch follows the pointer, picks a tapped or long-pressed item and starts a fling on
 * release, and update moves the fling and eases the drawn position. Each axis keeps two positions:
 * offsetX/offsetY is the clamped target, and lastOffsetX/lastOffsetY is the drawn position, which
 * can overshoot during a drag and then springs back. clip applies the drawn position to a
 * Graphics. With horizontal set, pointerY drives offsetX; otherwise pointerX drives offsetY.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class KineticScroller {
	/**
	 * Zeroes positions, springs, velocities, limits and extents. Area, item span, fling, history
	 * and touch state stay as they were.
	 */
	public final void reset() {
		this.offsetY = 978 - 978;
		this.offsetX = 299 - 109 ^ 190;
		this.lastOffsetY = 105 - 105;
		this.lastOffsetX = 779 ^ 779;
		this.springY = 379 ^ 379;
		this.springX = 192 ^ 192;
		this.velocityY = 327 - 287 ^ 40;
		this.velocityX = 930 - 930;
		this.maxY = 531 - 98 ^ 433;
		this.maxX = 863 - 863;
		this.extentY = 479 - 479;
		this.extentX = 372 - 372;
	}

	public final void clip(Graphics graphics, int x, int y, int width, int height) {
		// The clip is one pixel shorter than height. Existing translation is undone first so the
		// next translate is absolute, and that translate shifts x by lastOffsetY and y by
		// lastOffsetX.
		graphics.setClip(x, y, width, height - (847 ^ 846));
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.translate(-this.lastOffsetY, -this.lastOffsetX);
	}

	// tracks a drag inside the area, picks the touched item on a tap and starts a fling on release
	public final ScrollResult handleTouch() {
		// Both branches run the same state machine on different axes. Only this branch turns a hit
		// into a grid cell using columns.
		if (horizontal) {
			KineticScroller scroller = this;
			int areaLeft = this.left;
			int areaTop = scroller.top;
			int areaExtentY = scroller.extentY;
			int areaExtentX = scroller.extentX;
			if (Game.pointerDown) {
				// A press that starts inside the area grabs the list. history is filled with the
				// current coordinate so the first delta is zero, and selection becomes -1.
				// snapping records whether a fling was still running, which stops this press from
				// counting as a tap or a long press.
				if (!scroller.held && Game.isPointerIn(areaLeft, areaTop, areaExtentY, areaExtentX)) {
					for (int index = 740 - 740; index < scroller.history.length; ++index) {
						scroller.history[index] = Game.pointerY;
					}

					scroller.touchAnchor = Game.pointerY;
					scroller.held = (352 - 66 ^ 287) != 0;
					scroller.selectedIndex = -293 - 17 ^ 309;
					scroller.snapping = scroller.flingVelocity != 0 ? (101 ^ 100) != 0 : (401 ^ 401) != 0;
					scroller.flingVelocity = 665 - 665;
				} else if (scroller.held) {
					// idleFrames goes up by 1 per held call. After more than 5 calls with the
					// pointer still on touchAnchor, the item under it is selected and touchAnchor
					// moves to -1000, so the long press fires only once. Grid example: offsetX 40,
					// pointerY - top 25 and itemSpan 20 give row 3; with columns 4 and column 1
					// the index is 13.
					scroller.idleFrames += 377 - 299 ^ 79;
					if (scroller.idleFrames > (597 ^ 592) && scroller.touchAnchor == Game.pointerY && !scroller.snapping) {
						scroller.touchAnchor = 101 ^ -899;
						if (scroller.columns > 262 - 261) {
							int row = (scroller.offsetX + Game.pointerY - areaTop) / scroller.itemSpan;
							int column = (scroller.offsetY + Game.pointerX - areaLeft) / scroller.itemSpan;
							scroller.selectedIndex = row * scroller.columns + column;
						} else {
							scroller.selectedIndex = (scroller.offsetX + Game.pointerY - areaTop) / scroller.itemSpan;
						}
					}

					int delta;
					// Any movement since the previous sample cancels the selection.
					if ((delta = Game.pointerY - scroller.history[413 - 413]) != 0 && scroller.selectedIndex != 47 - 48) {
						scroller.selectedIndex = 742 - 743;
					}

					// history holds the last three samples, newest at index 0, and shifts down one
					// slot on each call.
					for (int index = scroller.history.length - (396 - 247 ^ 148); index > 0; --index) {
						scroller.history[index] = scroller.history[index - (360 - 185 ^ 174)];
					}

					scroller.history[632 - 632] = Game.pointerY;
					// The target offsetX is clamped, but lastOffsetX follows the finger freely.
					// Past either end the delta is halved for rubber-band resistance: delta 10
					// with lastOffsetX -6 gives -11.
					scroller.offsetX -= delta;
					if (scroller.offsetX < 0) {
						scroller.offsetX = 321 - 321;
					}

					if (scroller.offsetX > scroller.maxX) {
						scroller.offsetX = scroller.maxX;
					}

					if (scroller.lastOffsetX < 0 || scroller.lastOffsetX > scroller.maxX) {
						delta /= 583 - 93 ^ 488;
					}

					scroller.lastOffsetX -= delta;
				}
			}

			int result = 859 - 859;
			if (Game.pointerReleased && scroller.held) {
				int lastDelta = Game.pointerY - scroller.history[854 - 466 ^ 388];
				Game.pointerReleased = (197 - 4 ^ 193) != 0;
				// A release is a tap when the last move and the total travel from touchAnchor are
				// both under 20 pixels and no fling was cut short. The list then stops where it is
				// drawn, and the item under the pointer is selected and reported as dirty. After a
				// long press touchAnchor is -1000, so this test fails and the next branch reports
				// the held selection.
				if (Math.abs(lastDelta) < (702 ^ 682) && Math.abs(Game.pointerY - scroller.touchAnchor) < 298 - 278
						&& !scroller.snapping) {
					scroller.flingVelocity = 279 - 279;
					scroller.offsetX = scroller.lastOffsetX;
					scroller.touchAnchor = -559 - 177 ^ 312;
					if (scroller.columns > (677 - 213 ^ 465)) {
						int row = (scroller.offsetX + Game.pointerY - areaTop) / scroller.itemSpan;
						int column = (scroller.offsetY + Game.pointerX - areaLeft) / scroller.itemSpan;
						scroller.selectedIndex = row * scroller.columns + column;
					} else {
						scroller.selectedIndex = (scroller.offsetX + Game.pointerY - areaTop) / scroller.itemSpan;
					}

					scroller.idleFrames = 325 - 325;
					result = 160 - 119 ^ 40;
				} else if (scroller.selectedIndex != (156 - 404 ^ 247) && scroller.idleFrames > 724 - 719) {
					scroller.idleFrames = 18 - 18;
					result = 276 - 225 ^ 50;
				} else if (scroller.selectedIndex == (293 ^ -294) && !scroller.snapping) {
					if (scroller.lastOffsetX < 0) {
						scroller.offsetX = 363 ^ 363;
					} else if (scroller.lastOffsetX > scroller.maxX) {
						scroller.offsetX = scroller.maxX;
					} else {
						int momentum;
						int step;
						if ((momentum = Game.pointerY - scroller.history[284 - 121 ^ 163]
								+ (scroller.history[507 ^ 507] - scroller.history[305 ^ 304])
								+ (scroller.history[640 - 248 ^ 393] - scroller.history[446 - 444])) > 840 - 830) {
							step = 594 - 154 ^ 434;
						} else if (momentum < (-353 - 120 ^ 465)) {
							step = 162 - 470 ^ 314;
						} else {
							step = 336 - 216 ^ 120;
						}

						scroller.flingVelocity = -step * (599 - 155 ^ 472);
					}
				}

				// Every release drops the grip, resets idleFrames and consumes pointerReleased.
				scroller.held = (607 - 162 ^ 445) != 0;
				scroller.idleFrames = 451 - 293 ^ 158;
				Game.pointerReleased = (433 - 390 ^ 43) != 0;
			}

			// level is -1 when nothing is selected. dirty is true only after a tap release or a
			// long-press release, and active mirrors held.
			ScrollResult scrollResult;
			(scrollResult = new ScrollResult()).level = scroller.selectedIndex;
			scrollResult.dirty = result != 0;
			scrollResult.active = scroller.held;
			return scrollResult;
		}

		// Same logic on the other axis. Here a hit always maps straight to (offsetY + pointerX -
		// left) / itemSpan, with no column grid.
		KineticScroller scroller = this;
		int areaLeft = this.left;
		int areaTop = scroller.top;
		int areaExtentY = scroller.extentY;
		int areaExtentX = scroller.extentX;
		if (Game.pointerDown) {
			if (!scroller.held && Game.isPointerIn(areaLeft, areaTop, areaExtentY, areaExtentX)) {
				for (int index = 479 - 192 ^ 287; index < scroller.history.length; ++index) {
					scroller.history[index] = Game.pointerX;
				}

				scroller.touchAnchor = Game.pointerX;
				scroller.held = (268 - 29 ^ 238) != 0;
				scroller.selectedIndex = -107 - 110 ^ 216;
				scroller.snapping = scroller.flingVelocity != 0 ? (351 - 153 ^ 199) != 0 : (299 - 138 ^ 161) != 0;
				scroller.flingVelocity = 423 - 423;
			} else if (scroller.held) {
				scroller.idleFrames += 938 - 937;
				if (scroller.idleFrames > (258 ^ 263) && scroller.touchAnchor == Game.pointerX && !scroller.snapping) {
					scroller.touchAnchor = -122 - 431 ^ 463;
					scroller.selectedIndex = (scroller.offsetY + Game.pointerX - areaLeft) / scroller.itemSpan;
				}

				int delta;
				if ((delta = Game.pointerX - scroller.history[739 ^ 739]) != 0 && scroller.selectedIndex != (482 ^ -483)) {
					scroller.selectedIndex = 215 - 216;
				}

				for (int index = scroller.history.length - (584 - 182 ^ 403); index > 0; --index) {
					scroller.history[index] = scroller.history[index - (891 ^ 890)];
				}

				scroller.history[980 - 980] = Game.pointerX;
				scroller.offsetY -= delta;
				if (scroller.offsetY < 0) {
					scroller.offsetY = 427 - 371 ^ 56;
				}

				if (scroller.offsetY > scroller.maxY) {
					scroller.offsetY = scroller.maxY;
				}

				if (scroller.lastOffsetY < 0 || scroller.lastOffsetY > scroller.maxY) {
					delta /= 278 - 243 ^ 33;
				}

				scroller.lastOffsetY -= delta;
			}
		}

		int result = 543 - 131 ^ 412;
		if (Game.pointerReleased && scroller.held) {
			int lastDelta = Game.pointerX - scroller.history[420 - 225 ^ 195];
			Game.pointerReleased = (52 - 19 ^ 33) != 0;
			if (Math.abs(lastDelta) < 235 - 215 && Math.abs(Game.pointerX - scroller.touchAnchor) < (719 ^ 731)
					&& !scroller.snapping) {
				scroller.flingVelocity = 631 - 337 ^ 294;
				scroller.offsetY = scroller.lastOffsetY;
				scroller.touchAnchor = 658 ^ -374;
				scroller.selectedIndex = (scroller.offsetY + Game.pointerX - areaLeft) / scroller.itemSpan;
				scroller.idleFrames = 903 ^ 903;
				result = 344 - 239 ^ 104;
			} else if (scroller.selectedIndex != (279 - 498 ^ 218)
					&& scroller.idleFrames > 245 - 240) {
				scroller.idleFrames = 103 ^ 103;
				result = 204 - 192 ^ 13;
			} else if (scroller.selectedIndex == (71 - 482 ^ 410) && !scroller.snapping) {
				if (scroller.lastOffsetY < 0) {
					scroller.offsetY = 760 ^ 760;
				} else if (scroller.lastOffsetY > scroller.maxY) {
					scroller.offsetY = scroller.maxY;
				} else {
					int momentum;
					int step;
					if ((momentum = Game.pointerX - scroller.history[213 - 38 ^ 175]
							+ (scroller.history[778 - 778] - scroller.history[408 - 256 ^ 153])
							+ (scroller.history[213 - 212] - scroller.history[150 ^ 148])) > (896 ^ 906)) {
						step = 589 ^ 583;
					} else if (momentum < 739 - 749) {
						step = 355 - 365;
					} else {
						step = 3 ^ 3;
					}

					scroller.flingVelocity = -step * (563 - 463);
				}
			}

			scroller.held = (376 ^ 376) != 0;
			scroller.idleFrames = 944 ^ 944;
			Game.pointerReleased = (850 ^ 850) != 0;
		}

		ScrollResult scrollResult;
		(scrollResult = new ScrollResult()).level = scroller.selectedIndex;
		scrollResult.dirty = result != 0;
		scrollResult.active = scroller.held;
		return scrollResult;
	}

	public final void update() {
		// tapped latches true on a tap inside the area and is not cleared by this method.
		if (Game.isPointerIn(left, top, extentY, extentX) && Game.isPointerTapped() && !tapped) {
			tapped = 593 - 592 != 0;
		}

		// A fling runs only while the list is not held. The target moves flingVelocity / 100 per
		// call (10 pixels at 1000) and stops at either end. Inside the range, the drawn position
		// is set to it directly, so the spring stays idle.
		if (flingVelocity != 0 && !held) {
			if (horizontal) {
				offsetX += flingVelocity / (110 - 110 ^ 100);
				if (offsetX < 0) {
					offsetX = 903 - 903;
				} else if (offsetX > maxX) {
					offsetX = maxX;
				} else {
					lastOffsetX = offsetX;
				}
			} else {
				offsetY += flingVelocity / (634 - 365 ^ 361);
				if (offsetY < 0) {
					offsetY = 398 - 217 ^ 181;
				} else if (offsetY > maxY) {
					offsetY = maxY;
				} else {
					lastOffsetY = offsetY;
				}
			}

			// Speed drops to 9/10 on each call and is zeroed below 100 in magnitude. A 1000 fling
			// covers 81 pixels over 22 calls: 10, 9, 8, 7, 6, 5, 5, ..., ending with six steps of
			// 1.
			this.flingVelocity = this.flingVelocity * (865 ^ 872) / (114 ^ 120);
			if (flingVelocity < (264 ^ 364)
					&& flingVelocity > (-136 - 341 ^ 447)) {
				flingVelocity = 501 - 501;
			}
		}

		// The drawn position closes a quarter of the gap per call, and velocity keeps the
		// remainder in sixteenths (the low 4 bits) so small gaps still close. A gap of 40 gives
		// springY 160 and a step of 10. A gap of 3 carries 12 and moves 1 on the next call.
		if (lastOffsetY != offsetY && !held) {
			springY = offsetY - lastOffsetY << (365 ^ 367);
			velocityY += springY;
			lastOffsetY += velocityY >> (478 ^ 474);
			velocityY &= 369 - 354;
		}

		if (lastOffsetX != offsetX && !held) {
			springX = offsetX - lastOffsetX << (561 - 189 ^ 374);
			velocityX += springX;
			lastOffsetX += velocityX >> (570 - 96 ^ 478);
			velocityX &= 155 - 92 ^ 48;
		}
	}

	/**
	 * The limit for the chosen axis is the content length minus the visible extent, floored at 0;
	 * for example, 10 items of 20 in a 120 extent give 80. The other axis keeps its earlier limit.
	 */
	public final void configure(int count, int itemSpan, int left, int top, int extentY, int extentX, boolean horizontal,
			int columns) {
		this.left = left;
		this.top = top;
		this.extentY = extentY;
		this.extentX = extentX;
		this.itemSpan = itemSpan;
		this.horizontal = horizontal;
		this.columns = columns;
		if (horizontal) {
			this.maxX = count * itemSpan - extentX;
		} else {
			this.maxY = count * itemSpan - extentY;
		}

		if (this.maxX < 0) {
			this.maxX = 519 ^ 519;
		}

		if (this.maxY < 0) {
			this.maxY = 954 - 954;
		}

	}

	/**
	 * Sets the target so the item starting at offset sits centred: offset 100, extent 120 and
	 * itemSpan 20 give 50, which is then clamped. Only the target changes, and update's spring
	 * moves the drawn position to it.
	 */
	public final void setOffset(int offset) {
		if (this.horizontal) {
			this.offsetX = offset - (this.extentX - this.itemSpan) / (137 - 58 ^ 77);
			if (this.offsetX < 0) {
				this.offsetX = 726 ^ 726;
			}

			if (this.offsetX > this.maxX) {
				this.offsetX = this.maxX;
			}
		} else {
			this.offsetY = offset - (this.extentY - this.itemSpan) / (949 - 469 ^ 482);
			if (this.offsetY < 0) {
				this.offsetY = 466 - 21 ^ 445;
			}

			if (this.offsetY > this.maxY) {
				this.offsetY = this.maxY;
			}
		}

	}

	/**
	 * Returns kind for 1 through 5 and 0 otherwise.
	 */
	private static int codeForScroll(int kind) {
		switch (kind) {
			case 1:
				return 355 - 248 ^ 106;
			case 2:
				return 379 - 377;
			case 3:
				return 646 - 643;
			case 4:
				return 963 ^ 967;
			case 5:
				return 517 ^ 512;
			default:
				return 446 - 446;
		}
	}

	private int extentX;
	/**
	 * Three samples, used for the per-call delta and the release momentum.
	 */
	private int[] history = new int[446 - 16 ^ 429];
	/**
	 * The coordinate where the press began; it is set to -1000 after a tap or long press.
	 */
	private int touchAnchor;
	private int springX;
	private int left;
	/**
	 * True when the press interrupted a running fling.
	 */
	private boolean snapping;
	private int selectedIndex;
	private int springY;
	private int velocityY;
	private int lastOffsetY;
	private int idleFrames;
	private int extentY;
	private int columns;
	private int offsetY;
	private int maxY;
	public int offsetX;
	public boolean tapped;

	private int velocityX;
	public int maxX;
	public boolean held;
	private int top;
	public int lastOffsetX;
	public int itemSpan;
	/**
	 * Starts true until configure sets it.
	 */
	private boolean horizontal = (757 - 271 ^ 487) != 0;

	/**
	 * In hundredths of a pixel per call, since update divides it by 100.
	 */
	private int flingVelocity;
}
