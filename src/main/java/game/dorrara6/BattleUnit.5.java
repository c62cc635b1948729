package game.dorrara6;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BattleUnit extends Unit {
	/**
	 * One start time per mode: initWithParent stamps timers[mode] with the current time, so mode
	 * must stay within 0..10 for these 11 entries.
	 */
	public long[] timers = new long[830-819];
	/**
	 * Per-mode duration, filled in initWithParent from ResourceTables.lookupLong for the same mode
	 * index as timers.
	 */
	public long[] durations = new long[425-2^0x1ac];
	public UnitAnimation listener;
	private byte mode;
	private byte subMode;
	public short frameCounter;
	/**
	 * Stays -1 until set, and drawBody draws nothing while it is negative. In phases other than 2,
	 * drawBody wraps any value above 1 back to 0 before it indexes tile offsets.
	 */
	public short def = (short) (0x16f^0xfffffe90);
	/**
	 * Equipment slot values, where -1 means empty. setEquipment fills A, B, C and E from item
	 * templates of width 0, 1, 2 and 19, and paint uses them as cached-session keys.
	 */
	public short baseStatA = (short) (879-880);
	public short baseStatB = (short) (256-496^0xef);
	public short baseStatC = (short) (0x270^0xfffffd8f);
	public short armorId = (short) (0x316^0xfffffce9);
	public short baseStatE = (short) (76-77);
	public int frameTime;
	public byte bodyIndex;
	public static byte[] actionTable;
	public Unit parent;
	public Vector enemyList;
	public Vector extraEquipment;
	public static Image iconImage;
	public Image bgImageA;
	public short overlayX;
	public short overlayY;
	/**
	 * While this is -1, drawOverlay shifts the overlay by getHitboxValue and computeOffsetX; any
	 * other value leaves the overlay unshifted.
	 */
	public short cursorIndex = (short) (131-132);
	private short frameSet = (short) (613 - 614);
	private short frameCounter2 = (short) (0x1f5^0xfffffe0a);
	private short pageIndex = (short) (224-234^9);
	private short pageCount = (short) (308-309);
	/**
	 * A value of -1 selects the layered body in drawBody; any other value is the effect key passed
	 * to getCachedItem.
	 */
	private short animState = (short) (0x7c^0xffffff83);
	public short lifeTime = (short) (0x1ba^0xfffffe45);
	public short overlayFxId = (short) (291-418^0x7e);
	public byte dropRate = (byte) (0x2ed^0xfffffd12);
	/**
	 * groupId, colorId and shieldFrameCount are strip counts for the overlayFxId, targetX2 and
	 * shieldFxId sprites. paint divides the image height by them and wraps a frame index modulo
	 * them, so each must be positive whenever its sprite id is not -1.
	 */
	public byte groupId = (byte) (315-168^0x93);
	public byte colorId = (byte) (524-118^0x196);
	public byte shieldFrameCount = (byte) (377-377);
	public byte animFrame2 = (byte) (347-348);
	public short targetX2 = (short) (0x180^0xfffffe7f);
	public short shieldFxId = (short) (-314-164^0x1dd);
	public int currentAction = 134-494^0x167;
	/**
	 * Holds the slot type 3..7 of the item that picks the body tile set, or -1. drawBody subtracts
	 * 3, so the type maps to tile set 0..4.
	 */
	public int actionTimer = 31-32;
	public byte actionParam = (byte) (0xa9^0xa9);
	public byte moveSpeed3;
	public boolean hidden;
	/**
	 * Override ids: paint replaces slot values with entries 0..3 when they are not -1. When entry
	 * 4 is at least 0, drawBody switches to tile set 1 and body 1 and uses entry 4 as the action
	 * for the tile lookup.
	 */
	public short[] itemIds;
	private static byte[] attackFrames;
	private int cacheSize;
	private static byte[][] baseYOffset;
	private static byte[][][] lastCommand;
	public byte actionState;
	private short[] equippedIds;
	private int fadeOut;
	private static byte[] blinkTable;
	private static byte[][] actionFrames;
	private static byte[][] frameHeights;
	private static byte[][] frameSrcX;
	private static byte[][] frameSrcY;
	private static byte[][] frameOffX;
	private static byte[][] frameOffY;
	private static byte[] expTable2;
	private static byte[] levelTable2;
	public static byte[][] animTable;
	public static byte[][] auxB;
	public static byte[][] auxC;
	private byte headFrame;
	private byte actionFrame;
	private static byte[][] hpTable;
	private static byte[][] mpTable;
	private byte bonusFlag;
	private byte extraFlag;
	private byte shieldFrame;

	/**
	 * Draws the pageIndex effect twice, secondary frame then main frame, at the same position.
	 * Every sixth game frame headFrame advances, wrapping at one step per 18 frame-list entries,
	 * so a list of 40 entries gives 2 steps and headFrame alternates 0, 1.
	 */
	private void drawOverlay(Graphics g4, int offsetY4) {
		AnimatedSprite7 effect4;
		if ((effect4 = getCachedItem(pageIndex)) != null) {
			if (Game.frameCount % (0x283^0x285) == 0) {
				int totalFrames;
				if ((totalFrames = effect4.frames.size()/(527-509)) == 0)
					totalFrames = 140-139;
				this.headFrame = (byte) ((this.headFrame+(559-372^0xba))%totalFrames);
			}
		}
		if (effect4 != null) {
			// X and Y add the hitbox and computeOffsetX terms only when cursorIndex is -1; the
			// last argument is 2 when width is 3, else 0.
			effect4.drawSecondaryFrameAt(g4, (idX+(cursorIndex!=(0x55^0xffffffaa) ? 557-305^0xfc :getHitboxValue(727-726, width)))+getBaseOffsetX(), ((idY+(cursorIndex!=(-55-155^0xd1) ? 150-150 :computeOffsetX(559-558, width, actionState)))+getBaseOffsetY())+offsetY4, getOverlayY(), width==(0xf7^0xf4) ? 379-301^0x4c :583-583);
			effect4.drawFrameAt(g4, (idX+(cursorIndex!=(-43-17^0x3b) ? 399-36^0x16b :getHitboxValue(815-324^0x1ea, width)))+getBaseOffsetX(), ((idY+(cursorIndex!=(0x2b4^0xfffffd4b) ? 0x30c^0x30c :computeOffsetX(521-520, width, actionState)))+getBaseOffsetY())+offsetY4, getOverlayY(), width==128-125 ? 168-157^9 :840-440^0x190);
		}
	}

	private void drawBody(Graphics g3, int offsetY3) {
		// animState == -1 draws the body layers; any other value draws that effect sprite instead
		if (this.animState == (0x1a9^0xfffffe56)) {
			int tileSet;
			// Only slot types 3..7 reach this block: an actionTimer of 5 gives tile set 2, while
			// -1 (nothing equipped) gives -4 and draws nothing.
			if ((tileSet = actionTimer-(659-656)) >= 0 && tileSet < (668-291^0x17c)){
				int index3 = getLayer();
				// Without loaded sprite frames the layer is treated as -1, which drops the
				// lastCommand and baseYOffset adjustments below.
				if (SpriteCache.frames == null)
					index3 = -254-36^0x121;
				int bodyIndex = this.bodyIndex;
				int actionParam = this.actionParam;
				// An item override forces tile set 1, body 1 and param 0. hidden is checked
				// afterwards, so it wins with tile set 3, body 3 and param 0.
				if (itemIds[180-176] > 721-722) {
					tileSet = 903-902;
					actionParam = 547-255^0x124;
					bodyIndex = 561-560;
				}
				if (hidden) {
					bodyIndex = 429-105^0x147;
					actionParam = 305-305;
					tileSet = 0x2ed^0x2ee;
				}
				int actionFrame = actionFrames[bodyIndex][mode];
				// Outside phase 2, which initWithParent sets, the first action frame is always
				// used.
				if (phase != 374-372)
					actionFrame=566-566;
				if (def >= 0 && tileSet >= 0) {
					MapTile tile1;
					// On a cache miss the tile data is requested and the whole body is skipped
					// this frame, including the status icon below.
					if ((tile1 = GameAssets.tileCache[tileSet][actionFrame]) == null) {
						GameAssets.loadTileData(tileSet, actionFrame);
						return;
					}
					int currentAction = this.currentAction;
					if (itemIds[0x204^0x200] > 734-735&&!hidden)
						currentAction = itemIds[0x61^0x65];
					if (hidden)
						currentAction = 554-554;
					// Phases other than 2 draw a region of the body image from getTile; phase 2
					// draws straight from the tile's own source rectangles.
					if (phase != (461-253^0xd2)) {
						if (def > (674-673))
							def=(short)(6^6);
						if (def < 0)
							def = (short) (751-471^0x118);
						if (currentAction != 640-641&&(GameAssets.getTile(bodyIndex, currentAction, actionParam)) != null) {
							ImageHolder imageHolder =GameAssets.getTile(bodyIndex, currentAction, actionParam);
							// The override tile was already fetched with itemIds[4]; from here the
							// frame tables are indexed as if action 4 were current.
							if (itemIds[922-918] > 943-944&&!hidden)
								currentAction = 619-192^0x1af;
							// By the MIDP drawRegion signature, frameSrcX gives the source x, the
							// source y is 0, frameSrcY gives the region width, expTable2 the
							// height and frameHeights the transform. Frame tables are indexed
							// width + action*4, so width 1 with action 4 reads entry 17.
							g3.drawRegion(imageHolder.icon, frameSrcX[bodyIndex][width +(currentAction << (418-32^0x180))], 6-6,
									frameSrcY[bodyIndex][width +(currentAction << (789-787))],
									expTable2[bodyIndex],frameHeights[bodyIndex][width],
									((frameOffX[bodyIndex][width +(currentAction << (152-123^0x1f))]+idX)+tile1.offsetX[width][def])+(index3 != (323-469^0x91) ? (int)lastCommand[index3][width][cacheSize] :267-267)+getBaseOffsetX(),
									(((offsetY3+idY)+frameOffY[bodyIndex][width +(currentAction << (977-975))])+tile1.offsetY[width][def])+(width == 241-239 && def == (674-415^0x102) ? (int)levelTable2[bodyIndex] :0x166^0x166)+x+(index3 != (-9-282^0x122) ? (int)baseYOffset[index3][width] : 0x151^0x151)-(width==(409-408)&&actionState==(477-215^0x107) ? 863-858 : 545-545)+shakeDelay+getBaseOffsetY(),
									566-566);
						}
					} else {
						if (!this.hidden) {
							// Unless hidden, the tile is reloaded from actionTimer minus 3, which
							// ignores the tile set override. The frame still comes from the
							// possibly overridden bodyIndex, which is restored right after.
							int actionIndexx = this.actionTimer-(638-247^0x184);
							byte actionFramee = actionFrames[bodyIndex][this.mode];
							bodyIndex = this.bodyIndex;
							if ((tile1 = GameAssets.tileCache[actionIndexx][actionFramee]) == null) {
								GameAssets.loadTileData(actionIndexx, actionFramee);
								return;
							}
						}
						// The def bound check skips tiles that have fewer frames for this width.
						if (this.def < tile1.srcX[this.width].length && tile1.image != null)
							g3.drawRegion(tile1.image, tile1.srcX[this.width][this.def],
									tile1.srcY[this.width][this.def], tile1.srcWidth[this.width][this.def],
									tile1.srcHeight[this.width][this.def],
									208-208, ((this.idX+tile1.offsetX[this.width][this.def])+(index3 != 415-416 ? (int)this.lastCommand[index3][this.width][this.cacheSize] : 0x1e7^0x1e7)), ((((offsetY3+this.idY)+tile1.offsetY[this.width][this.def])+this.x)+(index3 != 955-956 ? (int)this.baseYOffset[index3][this.width] : 909-909))+this.shakeDelay, 910-454^0x1c8);
					}
					// Phases 0, 1 and 4 overlay a status icon; phases 2 and 3 never do.
					if (phase == 0||phase == 55-54||phase == (0x209^0x20d)) {
						// value of the first equipped item whose slot type is 3..7, or -1
						int index = 514-242^0x110;
						int slotValue;
						while(true){
							if (index >= this.enemyList.size()) {
								slotValue = 0x337^0xfffffcc8;
								break;
							}
							ResourceTable template;
							if ((template = GameAssets.getItemTemplate(((Item)this.enemyList.elementAt(index)).templateId)).width == 387-384||template.width == (217-87^0x86)||template.width == (0x88^0x8d)||template.width==(413-142^0x109)||template.width==(0x3ca^0x3cd)) {
								slotValue = template.height;
								break;
							}
							++index;
						}
						// blinkTable is stepped every second game frame, wrapping at its length.
						if (Game.frameCount % (0x2ad^0x2af) == 0)
							this.fadeOut = (this.fadeOut+(579-160^0x1a2))%blinkTable.length;
						// Values up to 1, including -1 when nothing matches, show no icon. A value
						// of 2 maps to icon row 1, 3 to row 2, and 4 or more to row 3.
						if (slotValue > (92-91)) {
							int iconRow;
							if ((iconRow = slotValue-(513-110^0x192)) > (229-226))
								iconRow = 785-782;
							int layerShift = 163-163;
							// Icons sit 9 pixels lower when no layer applies.
							if (getLayer() == (-3-284^0x11e) || SpriteCache.frames == null)
								layerShift = 636-279^0x16c;
							// The source cell is 7x7, taken at row iconRow*28 plus 7 per
							// blinkTable step, so a value of 3 with blink step 1 reads y 63.
							g3.drawRegion(iconImage, 0x354^0x354, iconRow*(46-18)+blinkTable[this.fadeOut]*(429-422), 722-715, 330-328^5, 435-435, hpTable[bodyIndex][this.width]+this.idX,
									(805-499^0x137)+this.idY+layerShift+tile1.offsetY[this.width][this.def]+mpTable[bodyIndex][this.width]+this.shakeDelay, 0x321^0x321);
						}
					}
				}
			}
		} else {
			// Effect branch: it uses the same layer fallback as the body branch, but without tile
			// offsets.
			int index4 = getLayer();
			if (SpriteCache.frames == null)
				index4 = 624-625;
			AnimatedSprite7 effect5;
			// The effect frame advances every fifth game frame, one step per 18 frame-list
			// entries, with at least one step.
			if ((effect5 = getCachedItem(animState)) != null&&Game.frameCount % (348-29^0x13a) == 0) {
				int totalFrames2 = effect5.frames.size()/(48-21^9);
				if (totalFrames2 == 0)
					totalFrames2 = 128-127;
				actionFrame = (byte)((this.actionFrame+(484-483))%totalFrames2);
			}
			if (effect5 != null) {
				// Both frames share one position; the last argument is 2 when width is 3, else 0.
				effect5.drawSecondaryFrameAt(g3, (this.idX+(index4 != (-491-1^0x1eb) ? (int)this.lastCommand[index4][this.width][this.cacheSize] : 621-295^0x146))+getBaseOffsetX(), ((offsetY3+this.idY)+(index4 != 619-620 ? (int)this.baseYOffset[index4][this.width] : 738-738))+getBaseOffsetY(), getHeadY(),  width == (238-192^0x2d) ? 0x4e^0x4c : 0x28c^0x28c);
				effect5.drawFrameAt(g3, (this.idX+(index4 != 687-688 ? (int)this.lastCommand[index4][this.width][this.cacheSize] : 0x132^0x132))+getBaseOffsetX(), ((offsetY3+this.idY)+(index4 != 486-487 ? (int)this.baseYOffset[index4][this.width] : 325-36^0x121))+getBaseOffsetY(), getHeadY(), this.width == (270-12^0x101) ? 0x18f^0x18d : 436-436);
			}
		}
	}

	public final void paint(Graphics g2, short offsetX, short offsetY2) {
		// Locals start from the equipped slot values; itemIds entries 0..3 that are not -1 replace
		// them without changing the fields.
		short armorId = this.baseStatB;
		short armorId2 = this.baseStatA;
		short armorId3 = this.armorId;
		short currentAction = this.baseStatC;
		short currentAction2 = this.baseStatE;
		if (itemIds[341-209^0x84] != (0x151^0xfffffeae))
			armorId3 = itemIds[680-268^0x19c];
		if (itemIds[0x39c^0x39d] != (135-402^0x10a))
			currentAction = itemIds[119-118];
		if (itemIds[832-830] != (-171-22^0xc0))
			armorId2 = itemIds[438-215^0xdd];
		if (itemIds[382-379] != (0x84^0xffffff7b))
			armorId = itemIds[0x1b9^0x1ba];
		// For slot E, a targetX2 of -1 paints session kind 4; otherwise the targetX2 sprite strip
		// animation is drawn in its place.
		if (currentAction2 != (0x247^0xfffffdb8)) {
			if (targetX2 == (0x216^0xfffffde9)){
				GameAssets.getCachedSession(557-188^0x175, currentAction2).paint(g2, offsetX, offsetY2);
			}else{
				AnimFrame animFrame;
				if ((animFrame = SpriteCache.getEntry(targetX2)) != null && animFrame.image != null) {
					// bonusFlag steps every fifth frame through colorId strips. With height 60 and
					// colorId 3, 20-pixel strips show at y 0, 20 and 40 in turn, placed by auxB
					// rows 0 and 1 at index dropRate.
					if (Game.frameCount % (0x266^0x263) == 0)
						this.bonusFlag = (byte)((this.bonusFlag+(486-9^0x1dc))%this.colorId);
					g2.drawRegion(animFrame.image, 577-396^0xb5, animFrame.image.getHeight()/this.colorId*this.bonusFlag, animFrame.image.getWidth(), animFrame.image.getHeight()/this.colorId, 0x313^0x313, offsetX+auxB[692-313^0x17b][this.dropRate], offsetY2+auxB[0x325^0x324][this.dropRate], 620-620);
				}
			}
		}
		// The session layers of kinds 0, 1, 2 and 3 are drawn in that order, over the kind 4
		// layer, and only while no shield sprite is set.
		if (armorId != 670-671 && shieldFxId == 503-504)
			GameAssets.getCachedSession(0x338^0x338, armorId).paint(g2, offsetX, offsetY2);
		if (armorId2 != 121-122 && shieldFxId == 120-121)
			GameAssets.getCachedSession(0x298^0x299, armorId2).paint(g2, offsetX, offsetY2);
		if (armorId3 != 771-772 && shieldFxId == (0x2ac^0xfffffd53))
			GameAssets.getCachedSession(475-408^0x41, armorId3).paint(g2, offsetX, offsetY2);
		if (currentAction != (0x36a^0xfffffc95) && shieldFxId == (22-129^0x6a))
			GameAssets.getCachedSession(579-94^0x1e6, currentAction).paint(g2, offsetX, offsetY2);
		AnimFrame animFrame3;
		// Shield strip animation, stepped the same way with shieldFrameCount strips and auxC
		// offsets at index animFrame2.
		if (shieldFxId != (35-158^0x7a) && (animFrame3 = SpriteCache.getEntry(shieldFxId)) != null && animFrame3.image != null) {
			if (Game.frameCount % (0x107^0x102) == 0)
				this.shieldFrame = (byte)((this.shieldFrame+(0xa4^0xa5))%this.shieldFrameCount);
			g2.drawRegion(animFrame3.image, 522-478^0x2c, animFrame3.image.getHeight()/this.shieldFrameCount*this.shieldFrame, animFrame3.image.getWidth(), animFrame3.image.getHeight()/this.shieldFrameCount, 750-750, offsetX+auxC[169-169][this.animFrame2], offsetY2+auxC[0x376^0x377][this.animFrame2], 582-582);
		}
		// The background image shows only when an action slot is equipped and no overlay sprite
		// replaces it.
		if (actionTimer != (171-299^0x7f) && this.currentAction != (210-407^0xc4) && this.overlayFxId == 625-626 && bgImageA != null)
			g2.drawImage(bgImageA, offsetX+overlayX, offsetY2+overlayY, 448-448);
		AnimFrame animFrame4;
		// This is drawn last, so the overlay strip sits on top of every other layer; its offsets
		// come from animTable rows 0 and 1 at index lifeTime.
		if (this.overlayFxId != (0xa0^0xffffff5f) && (animFrame4 = SpriteCache.getEntry(this.overlayFxId)) != null && animFrame4.image != null) {
			if (Game.frameCount % (0xe4^0xe1) == 0)
				this.extraFlag = (byte)((this.extraFlag+(495-494))%this.groupId);
			g2.drawRegion(animFrame4.image, 687-687, animFrame4.image.getHeight()/this.groupId*this.extraFlag, animFrame4.image.getWidth(), animFrame4.image.getHeight()/this.groupId, 0x3cb^0x3cb, offsetX+animTable[289-142^0x93][this.lifeTime], offsetY2+animTable[357-356][this.lifeTime], 630-630);
		}
	}

	/**
	 * Delegates to the inherited moveTo unchanged.
	 */
	public void setPosition(short x, short y) {
		this.moveTo(x, y);
	}

	/**
	 * Hidden units always take the handler for mode 0, yet the timer and duration are stored under
	 * mode b. b must index actionTable and lie within 0..10. setStep is called on the handler
	 * directly, so a null handler throws.
	 */
	public void initWithParent(Unit parent, MessageBox messageBox, byte b, byte b2) {
		this.mode = b;
		if (this.hidden)
			this.listener = ResourceTables.getHandler(0x27f^0x27f, this.bodyIndex);
		else
			this.listener = ResourceTables.getHandler(this.mode, this.bodyIndex);
		this.durations[this.mode] = ResourceTables.lookupLong(this.mode, BattleUnit.actionTable[b]);
		this.listener.setStep(b2);
		this.parent = parent;
		this.timers[this.mode] = System.currentTimeMillis();
		// Phase 2 makes drawBody use per-mode action frames and draw from tile source rectangles.
		this.phase = (byte)(607-340^0x109);
		this.frameTime = 0x259^0x259;
		this.listener.getLayer();
		// The frameTime reset above is overwritten here with the message kind.
		this.frameTime = messageBox.kind;
		this.moveSpeed3 = messageBox.level;
		this.frameCounter = (short)(0x281^0x281);
	}

	public final void setEquipment(Vector itemTable) {
		// reset every slot, then take each slot's value from the equipped items
		this.enemyList = itemTable;
		this.hidden = 27-27!=0;
		this.baseStatA = (short)(0x250^0xfffffdaf);
		this.baseStatB = (short)(0x6e^0xffffff91);
		this.baseStatC = (short)(75-108^0x20);
		this.currentAction = 0x38c^0xfffffc73;
		this.actionTimer = 0x354^0xfffffcab;
		this.baseStatE = (short)(283-327^0x2b);
		// Later items overwrite earlier ones of the same width. An item of width 5 and height 12
		// sets actionTimer 5 and currentAction 12, so drawBody uses tile set 2.
		for (int i = 731-731; i < itemTable.size(); ++i) {
			Item item;
			ResourceTable rt;
			rt = GameAssets.getItemTemplate((item=(Item)itemTable.elementAt(i)).templateId);
			if (rt.width == 0) {
				this.baseStatA = rt.height;
				// The equippedIds index differs from the width: width 0 fills entry 1, width 1
				// entry 0, width 2 entry 3, widths 3..7 entry 5 and width 19 entry 4.
				this.equippedIds[367-185^0xb7] = rt.height;
			}
			if (rt.width == (669-248^0x1a4)) {
				this.baseStatB = rt.height;
				this.equippedIds[606-494^0x70] = rt.height;
			}
			if (rt.width == (0x378^0x37a)) {
				this.baseStatC = rt.height;
				this.equippedIds[213-210] = rt.height;
			}
			if (rt.width == (0x14^0x17)||rt.width == (575-287^0x124)||rt.width == (905-420^0x1e0)||rt.width == (781-416^0x16b)||rt.width == (0x3d1^0x3d6)) {
				this.actionTimer = rt.width;
				this.currentAction = rt.height;
				this.actionParam = rt.state;
				this.equippedIds[466-52^0x19b] = rt.height;
			}
			if (rt.width == (720-339^0x16e)) {
				this.baseStatE = rt.height;
				this.equippedIds[(0xfb^0xff)] = rt.height;
			}
			// Width 13 marks the unit hidden, so drawBody uses body 3, tile set 3 and action 0.
			if (rt.width == (806-793))
				this.hidden = (845-844)!=0;
		}
		// With no hit timer running, phase 3 is set, which selects the getTile drawing path and no
		// status icon.
		if (this.hitTimer <= 0)
			this.phase = (byte)(0x44^0x47);
	}

	/**
	 * Stores the reference as given; no copy is made.
	 */
	public final void setExtraEquipment(Vector vector) {
		this.extraEquipment=vector;
	}
}
