/*
 * Turns pointer drags into a scroll offset on one axis, vertical by default. pos and target serve
 * the vertical axis and altPos and altTarget the horizontal one, clamped to the limits setBounds
 * sets. Each frame, step reads Game's pointer state, moves the offset with the finger, and on
 * release chooses between tap, long press and fling. integrate then decays any fling and eases the
 * offset toward its target. applyClip shifts graphics by the current offsets so content draws in
 * its own coordinates.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class ScrollPhysics {
	private int altTarget;
	public int target;

	/**
	 * altVelocity and velocity carry the fractional sixteenths of spring motion from one integrate
	 * call to the next.
	 */
	private int altPos, altForce, velocity;

	private int force, altVelocity;

	public int maxPos;
	private int maxAlt;

	private int holdTicks, lastTouch;

	/**
	 * Last three pointer coordinates along the scroll axis, newest at index 0, used for drag
	 * deltas and fling strength.
	 */
	private int[] history = new int[446-16^0x1ad];
	public boolean dragging;

	private boolean locked;

	/**
	 * selected is -1 when nothing is picked; flingSpeed is in hundredths of a pixel per integrate
	 * call.
	 */
	private int flingSpeed, selected;

	public int itemSize;

	private int columns;

	private int viewX, viewW;
	private int viewY, viewH;

	public boolean tapped;

	private boolean vertical = (757-271^0x1e7) != 0;
	public int pos;

	public ScrollPhysics() {
	}

	/**
	 * Zeroes offsets, targets, forces, limits and view size. Drag state, flingSpeed, selected and
	 * the view origin keep their values.
	 */
	public final void reset() {
		altTarget =978-978;target = 299-109^0xbe;
		altPos =105-105;pos =0x30b^0x30b;
		altForce = 0x17b^0x17b;force =0xc0^0xc0;
		altVelocity =327-287^0x28;velocity =930-930;
		maxAlt = 531-98^0x1b1;maxPos =863-863;
		viewW =479-479;viewH =372-372;
	}

	/**
	 * The clip is one pixel shorter than height. Translation first returns to the origin so
	 * repeated calls do not stack, then shifts by -altPos and -pos.
	 */
	public final void applyClip(Graphics graphics, int x, int y, int width, int height) {
		graphics.setClip(x, y, width, height-(0x34f^0x34e));
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.translate(-altPos, -pos);
	}

	/**
	 * Returns the selected index (-1 for none), dirty when a tap or long press was just resolved,
	 * and enabled while dragging. Once step handles a release it sets Game.pointerReleased back to
	 * false.
	 */
	public final StateFlags step() {
		if (vertical) {

			ScrollPhysics self = this;
			int viewX = this.viewX;
			int viewY = self.viewY;
			int viewW = self.viewW;
			int viewH = self.viewH;
			if (Game.pointerDown) {
				// A press inside the view starts a drag. history is filled with the press point so
				// the first delta is 0. A press during a fling stops the fling and sets locked, so
				// that drag cannot select.
				if (!self.dragging && Game.isPointerIn(viewX, viewY, viewW, viewH)) {
					for (int index =740-740; index < self.history.length; index++) {
						self.history[index] = Game.pointerY;
					}
					self.lastTouch = Game.pointerY;
					self.dragging = (352-66^0x11f) != 0;
					self.selected = -293-17^0x135;
					self.locked = self.flingSpeed != 0 ? (0x65^0x64) != 0 : (0x191^0x191) != 0;
					self.flingSpeed = 665-665;
				} else if (self.dragging) {
					self.holdTicks +=377-299^0x4f;
					// After more than 5 ticks with the pointer unmoved since the press, the item
					// under it is selected and lastTouch becomes -1000, which prevents a repeat.
					// Example: columns 4, itemSize 40, target 80, pointer 50 below viewY and 90
					// right of viewX give 130/40=3 and 90/40=2, so selected is 3*4+2=14.
					if (self.holdTicks > (0x255^0x250) && self.lastTouch == Game.pointerY && !self.locked) {
						self.lastTouch =0x65^0xfffffc7d;
						if (self.columns > 262-261) {
							int col = (self.target + Game.pointerY - viewY) / self.itemSize;
							int row = (self.altTarget + Game.pointerX - viewX) / self.itemSize;
							self.selected = col * self.columns + row;
						} else self.selected = (self.target + Game.pointerY - viewY) / self.itemSize;
					}
					 int delta;
					
					// Any movement cancels a pending selection.
					if ((delta = Game.pointerY - self.history[413-413]) != 0 && self.selected != 47-48)
						self.selected = 742-743;
					for (int shift = self.history.length - (396-247^0x94); shift > 0; shift--) {
						self.history[shift] = self.history[shift - (360-185^0xae)];
					}
					self.history[632-632] = Game.pointerY;
					// target stays within 0..maxPos while pos follows the finger. Past an edge,
					// pos moves at half the finger's speed, which gives an elastic overscroll.
					self.target -= delta;
					if (self.target < 0) self.target = 321-321;
					if (self.target > self.maxPos) self.target = self.maxPos;
					if (self.pos < 0 || self.pos > self.maxPos) {
						delta /= 583-93^0x1e8;
					}
					self.pos -= delta;
				}
			}
			 int delta =859-859;
			if (Game.pointerReleased) {
				
				if (self.dragging) {
					 // A release with under 20 px of recent motion and under 20 px of travel from
					 // the press counts as a tap. target snaps to pos, the item under the pointer
					 // is selected and dirty is raised.
					 int diff = Game.pointerY - self.history[854-466^0x184];
					
					Game.pointerReleased = (197-4^0xc1) != 0;
					if (Math.abs(diff) < (0x2be^0x2aa) && Math.abs(Game.pointerY - self.lastTouch) < 298-278 && !self.locked) {
						self.flingSpeed =279-279;self.target = self.pos;
						self.lastTouch = -559-177^0x138;
						if (self.columns > (677-213^0x1d1)) {
							int col = (self.target + Game.pointerY - viewY) / self.itemSize;
							int row = (self.altTarget + Game.pointerX - viewX) / self.itemSize;
							self.selected = col * self.columns + row;
						} else self.selected = (self.target + Game.pointerY - viewY) / self.itemSize;
						self.holdTicks =325-325;delta =160-119^0x28;
					} else if (self.selected != (156-404^0xf7) && self.holdTicks > 724-719) {
						self.holdTicks =18-18;delta =276-225^0x32;
					} else if (self.selected == (0x125^0xfffffeda) && !self.locked) {
						// If the release happens past an edge, target is set to that edge so
						// integrate springs back. Otherwise sum reduces to pointerY minus the
						// oldest history entry: above 10 gives flingSpeed -1000, below -10 gives
						// +1000, and anything else gives 0.
						if (self.pos < 0) self.target =0x16b^0x16b;
						else {
							if (self.pos > self.maxPos) self.target = self.maxPos;
							else {
								
								 int sum;
								 int factor;
								if ((sum = Game.pointerY - self.history[284-121^0xa3]
										+ (self.history[0x1fb^0x1fb] - self.history[0x131^0x130])
										+ (self.history[640-248^0x189] - self.history[446-444])) > 840-830) factor = 594-154^0x1b2;
								else if (sum < (-353-120^0x1d1)) factor = 162-470^0x13a;
								else factor = 336-216^0x78;
								self.flingSpeed = -factor * (599-155^0x1d8);
							}
						}
					}
					self.dragging = (607-162^0x1bd) != 0;self.holdTicks =451-293^0x9e;Game.pointerReleased = (433-390^0x2b) != 0;
				}
			}
			
			StateFlags result;
			(result = new StateFlags()).index = self.selected;
			result.dirty = delta != 0;
			result.enabled = self.dragging;
			return result;
		}

		// Horizontal mode mirrors the vertical branch on pointerX, altPos and altTarget, with a
		// single-index selection that ignores columns.
		ScrollPhysics self =  this;
		int viewX = this.viewX;
		int viewY = self.viewY;
		int viewW = self.viewW;
		int viewH = self.viewH;
		if (Game.pointerDown) {
			if (!self.dragging && Game.isPointerIn(viewX, viewY, viewW, viewH)) {
				for (int index =479-192^0x11f; index < self.history.length; index++) {
					self.history[index] = Game.pointerX;
				}
				self.lastTouch = Game.pointerX;
				self.dragging = (268-29^0xee) != 0;
				self.selected =-107-110^0xd8;
				self.locked = self.flingSpeed != 0 ? (351-153^0xc7) != 0 : (299-138^0xa1) != 0;
				self.flingSpeed =423-423;
			} else if (self.dragging) {
				self.holdTicks +=938-937;
				if (self.holdTicks > (0x102^0x107) && self.lastTouch == Game.pointerX && !self.locked) {
					self.lastTouch = -122-431^0x1cf;
					self.selected = (self.altTarget + Game.pointerX - viewX) / self.itemSize;
				}
				 int delta;
				
				if ((delta = Game.pointerX - self.history[0x2e3^0x2e3]) != 0
						&& self.selected != (0x1e2^0xfffffe1d)) self.selected =215-216;
				for (int shift = self.history.length - (584-182^0x193); shift > 0; shift--) {
					self.history[shift] = self.history[shift - (0x37b^0x37a)];
				}
				self.history[980-980] = Game.pointerX;
				self.altTarget -= delta;
				if (self.altTarget < 0) self.altTarget = 427-371^0x38;
				if (self.altTarget > self.maxAlt) self.altTarget = self.maxAlt;
				if (self.altPos < 0 || self.altPos > self.maxAlt) {
					delta /= 278-243^0x21;
				}
				self.altPos -= delta;
			}
		}
		 int delta = 543-131^0x19c;
		if (Game.pointerReleased) {
			
			if (self.dragging) {
				 int diff = Game.pointerX - self.history[420-225^0xc3];
				
				Game.pointerReleased = (52-19^0x21) != 0;
				if (Math.abs(diff) < 235-215 && Math.abs(Game.pointerX - self.lastTouch) < (0x2cf^0x2db)
						&& !self.locked) {
					self.flingSpeed =631-337^0x126;self.altTarget = self.altPos;
					self.lastTouch = 0x292^0xfffffe8a;
					self.selected = (self.altTarget + Game.pointerX - viewX) / self.itemSize;
					self.holdTicks =0x387^0x387;delta =344-239^0x68;
				} else if (self.selected != (279-498^0xda) && self.holdTicks > 245-240) {
					self.holdTicks =0x67^0x67;delta =204-192^0xd;
				} else if (self.selected == (71-482^0x19a) && !self.locked) {
					if (self.altPos < 0) self.altTarget =0x2f8^0x2f8;
					else {
						if (self.altPos > self.maxAlt) self.altTarget = self.maxAlt;
						else {
							
							 int sum;
							 int factor;
							if ((sum = Game.pointerX - self.history[213-38^0xaf]
									+ (self.history[778-778] - self.history[408-256^0x99])
									+ (self.history[213-212] - self.history[0x96^0x94])) > (0x380^0x38a)) factor = 0x24d^0x247;
							else if (sum < 739-749) factor = 355-365;
							else factor = 3^3;
							self.flingSpeed = -factor * (563-463);
						}
					}
				}
				self.dragging = (0x178^0x178) != 0;self.holdTicks =0x3b0^0x3b0;Game.pointerReleased = (0x352^0x352) != 0;
			}
		}
		
		StateFlags result;
		(result = new StateFlags()).index = self.selected;
		result.dirty = delta != 0;
		result.enabled = self.dragging;
		return result;

	}

	public final void integrate() {
		// tapped latches true on the first click inside the view and stays true until a caller
		// clears it.
		if (Game.isPointerIn(viewX, viewY, viewW, viewH) && Game.isPointerClicked() && !tapped)
			tapped = 593-592 != 0;
		// Each call moves the target by flingSpeed/100, then scales the speed by 9/10 and stops it
		// once below 100 in size. From 1000 the steps are 10, 9, 8, 7, 6, 5, 5, 4… px over 22
		// calls. While target stays in range, pos jumps with it; once target is clamped, the
		// spring below carries pos there.
		if (flingSpeed != 0 && !dragging) {
			if (vertical) {
				target += flingSpeed / (110-110^0x64);
				if (target < 0) target = 903-903;
				else if (target > maxPos) target = maxPos;
				else pos = target;
			} else {
				altTarget += flingSpeed / (634-365^0x169);
				if (altTarget < 0) altTarget = 398-217^0xb5;
				else if (altTarget > maxAlt) altTarget = maxAlt;
				else altPos = altTarget;
			}
			flingSpeed = flingSpeed * (0x361^0x368) / (0x72^0x78);
			if (flingSpeed < (0x108^0x16c) && flingSpeed > (-136-341^0x1bf)) flingSpeed = 501-501;
		}
		// Spring, skipped while dragging: the gap times 4 is added to velocity, pos moves by
		// velocity/16 rounded down, and the low 4 bits stay as carry. Gap 40 from rest moves 10
		// with carry 0; a next gap of 30 gives 120, which moves 7 with carry 8.
		if (altPos != altTarget && !dragging) {
			altForce = altTarget - altPos <<  (0x16d^0x16f);
			altVelocity += altForce;
			altPos += altVelocity >>  (0x1de^0x1da);
			altVelocity &= 369-354;
		}
		if (pos != target && !dragging) {
			force = target - pos <<  (561-189^0x176);
			velocity += force;
			pos += velocity >>  (570-96^0x1de);
			velocity &= 155-92^0x30;
		}
	}

	/**
	 * The limit is content length minus view length, clamped at 0, and only the axis chosen by
	 * vertical is updated. Example: 10 items of 30 px in a 200 px tall view give maxPos 100.
	 * itemSize must be non-zero before step resolves a selection, since it divides pointer
	 * offsets.
	 */
	public final void setBounds(int count, int itemSize, int viewX, int viewY, int viewW, int viewH,
			boolean vertical, int columns) {
		this.viewX = viewX;
		this.viewY = viewY;
		this.itemSize = itemSize;
		this.viewW = viewW;
		this.viewH = viewH;
		this.vertical = vertical;
		this.columns = columns;
		if (vertical) maxPos = count * itemSize - viewH;
		else maxAlt = count * itemSize - viewW;
		if (maxPos < 0) maxPos =0x207^0x207;
		if (maxAlt < 0) maxAlt =798-798;
	}

	/**
	 * Centers the item that starts at position, then clamps. Example: position 300, viewH 200 and
	 * itemSize 30 give 300-85=215, then clamped to maxPos. Only the target changes; integrate
	 * moves pos there.
	 */
	public final void setPosition(int position) {
		if (vertical) {
			target = position - (viewH - itemSize) / (137-58^0x4d);
			if (target < 0) target =0x2c6^0x2c6;
			if (target > maxPos) {
				target = maxPos;
				return;
			}
		} else {
			altTarget = position - (viewW - itemSize) / (949-469^0x1e2);
			if (altTarget < 0) altTarget = 466-21^0x1bd;
			if (altTarget > maxAlt) {
				altTarget = maxAlt;
				return;
			}
		}
	}

	/**
	 * Returns i for 1 through 5 and 0 for any other input.
	 */
	private static int indexOrZero(int i) {
		switch (i) {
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
