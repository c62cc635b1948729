/*
 * Decodes the game server's binary packets on the client and applies each one to live state.
 * handlePacket switches on packet.kind and reads fields from packet.input() in a fixed order that
 * is the wire format, so one read too many or too few shifts every later field in that packet. The
 * decoded values go to Game2.display, the screen singletons and static tables in GameAssets,
 * Actor, Accessory and others. Many cases wrap trailing reads in their own try so that shorter
 * packets still apply, using defaults. The string table is built once in the static initializer,
 * through cinitclone and decodeStrings, and supplies fixed message text by computed index.
 */
package game.dorrara3;

import d.Static;
import d.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The only per-instance state is the singleton; everything a packet decodes is written to
 * Game2.display or to static fields of other classes, so the order in which packets arrive decides
 * what those fields hold.
 */
public final class PacketHandler extends ValueTable {
	/**
	 * Created on the first getInstance call and reused after that; the constructor takes no
	 * arguments and no other state is kept.
	 */
	private static PacketHandler instance;
	/**
	 * Decoded text table; each lookup in handlePacket uses a constant integer expression as its
	 * index, so the table must exist and be large enough before the first packet is handled.
	 */
	private static String[] strings;

	static {
		// Registration with d.Static runs before the string table is built, because both happen in
		// this static block in this order.
		Static.regClass(146);
		// Fills strings before any instance exists, since getInstance can only run after class
		// initialization.
		cinitclone();
	}

	/**
	 * Lazy singleton accessor; the first call constructs the handler and later calls return the
	 * same object.
	 */
	public static PacketHandler getInstance() {
		if (instance == null) {
			instance = new PacketHandler();
		}
		return instance;
	}

	/**
	 * Every case reads exactly the fields its packet carries and most then return; cases -26 and
	 * -24 instead break out of the switch to read one more string as an announcement. Any
	 * Exception thrown while reading or applying, including an EOF on a short packet or a negative
	 * array size from a negative count byte, ends up in the outer catch, which prints the stack
	 * trace and drops the rest of the packet without retrying.
	 */
	public final void handlePacket(PacketStream packet) {
		try {
			switch (packet.kind) {
				case -76:
					// The whole packet is passed on, so this handler reads none of its fields
					// itself.
					GameScreen.handleReset(packet);
					return;

				case -75:
					Game2.display.handleDialog(packet);
					return;

				case -74:
					Game2.display.readSkillUse(packet);
					return;

				case -73:
					GameScreen.readUnitUpdate(packet);
					return;

				case -71:
					Game2.display.readObjectSpawn(packet);
					return;

				case -70:
					Game2.display.readGroupSpawn(packet);
					return;

				case -69:
					Game2.display.readLoginResult(packet);
					return;

				case -68:
					Game2.display.readTimerUpdate(packet);
					return;

				case -67:
					GameScreen.forwardPacket(packet);
					return;

				case -66:
					GameScreen.readCatalog(packet);
					return;

				// Reads two shorts and a byte; any failure here is swallowed locally, so the outer
				// catch never prints a trace for this kind.
				case -65:
					try {
						short shortVal = packet.input().readShort();
						short id = packet.input().readShort();
						byte amount = packet.input().readByte();
						Game2.display.updateSkillTarget(shortVal, id, amount);
						return;
					} catch (Exception ecx) {
						return;
					}

				case -64:
					Game2.display.readLogout(packet);
					return;

				case -63:
					TextListScreen.getInstance().load(packet);
					TextListScreen.getInstance().show();
					return;

				// The first byte selects the menu action: 0 loads a menu, 1 sets options, 2 closes
				// the menu; any other value reads nothing more.
				case -62: {
					byte action = packet.input().readByte();
					if (action == 0) {
						// The menu is shown before load reads the rest of the packet, so load sees
						// the screen already active.
						MenuScreen.getInstance().show();
						MenuScreen.getInstance().load(packet);
						return;
					}
					if (action == 1) {
						byte byte14 = packet.input().readByte();
						String s27 = packet.input().readUTF();
						byte byte3;
						// Option count byte, followed by that many UTF strings; a count of 0
						// produces an empty array, and a negative count throws and is caught by
						// the outer handler.
						String[] options = new String[byte3 = packet.input().readByte()];
						for (byte byte4 = 0; byte4 < byte3; byte4++) {
							options[byte4] = packet.input().readUTF();
						}
						MenuScreen.getInstance().setOptions(byte14, s27, options);
						return;
					}
					if (action == 2) {
						// The message text is taken from the string table at a fixed computed
						// index; close and resetState then run in that order.
						Game2.showMessage(strings[960 - 44 - (1410 - 494 ^ 0xfb)]);
						MenuScreen.getInstance().close();
						Game2.display.resetState();
						return;
					}
					return;
				}

				// Five fixed fields and then an optional trailing byte; a packet without it still
				// shows the effect, with extra left at 0.
				case -61: {
					byte byte1 = packet.input().readByte();
					byte byte2 = packet.input().readByte();
					byte byte3 = packet.input().readByte();
					short effectId = packet.input().readShort();
					byte byte4 = packet.input().readByte();
					int extra = 0;
					try {
						extra = packet.input().readByte();
					} catch (Exception e) {
					}
					// The first argument is the constant 1000 and byte3 is passed after effectId,
					// not in read order, so keep this argument order if the wire order changes.
					Game2.display.showEffect((short) 1000, byte1, byte2, effectId, byte3, byte4, (byte) extra);
					return;
				}

				case -60:
					GameScreen.showInfo(packet.input().readUTF());
					return;

				// NPC list with a count byte and a fixed ten-field record for each NPC; the loop
				// counter is cast back to byte, which matches the byte-sized count.
				case -59: {
					byte npcCount = packet.input().readByte();
					for (int n = 0; n < npcCount; n = (byte) (n + 1)) {
						byte npcId = packet.input().readByte();
						byte npcType = packet.input().readByte();
						String npcName = packet.input().readUTF();
						byte npcDir = packet.input().readByte();
						int npcValue = packet.input().readInt();
						byte tileX = packet.input().readByte();
						byte tileY = packet.input().readByte();
						boolean visible = packet.input().readBoolean();
						byte npcFlag = packet.input().readByte();
						byte npcState = packet.input().readByte();
						// Tile coordinates become pixels by a shift of 4, that is times 16: tile
						// (3, 5) becomes (48, 80). The name is passed twice, in two argument
						// slots.
						Game2.display.addNpc(npcId, npcType, tileX << 4, tileY << 4, npcName, npcName, npcDir,
								npcValue, visible, npcFlag, npcState);
					}
					// bounding box of the markers on the map
					Game2.display.minX = (short) clampToBounds(Game2.display.units, (byte) 0, 5000);
					Game2.display.minY = (short) clampToBounds(Game2.display.units, (byte) 1, 5000);
					// Maximum searches start from -1 and minimum searches from 5000, so with no
					// type-10 objects in units the box ends as minX 5000, minY 5000, maxX -1, maxY
					// -1, a box with nothing inside it.
					Game2.display.maxX = (short) clampToBounds(Game2.display.units, (byte) 2, -1);
					Game2.display.maxY = (short) clampToBounds(Game2.display.units, (byte) 3, -1);
					return;
				}

				// Mode 0 tells which unit put an accessory on or took it off; any other mode
				// carries the accessory's image and frame tables for the type that follows.
				case -57: {
					byte mode = packet.input().readByte();
					if (mode == 0) {
						boolean equipped = packet.input().readBoolean();
						short ownerId = packet.input().readShort();
						byte accessoryType = packet.input().readByte();
						// The local player is matched by serverId first; any other id is looked up
						// among the display's units.
						if (Game2.display.player.serverId == ownerId) {
							Game2.display.player.hasAccessory = equipped;
							if (equipped) {
								Game2.display.player.accessory = new Accessory();
								Game2.display.player.accessory.typeId = accessoryType;
								Game2.display.player.accessoryEffect = new ParticleEffect(
										Game2.display.player.idX, Game2.display.player.idY - 5,
										(short) 1, (byte) 1, false);
								// Expiry in whole seconds: at 12345678 ms the accessory effect
								// lasts until second 12345 + 5 = 12350.
								Game2.display.player.accessoryUntil = System.currentTimeMillis() / 1000L + 5L;
							} else if (Game2.display.player.accessory != null) {
								Game2.display.player.accessory = null;
							}
						} else {
							// An id that findUnit does not know gives null, and the change is
							// skipped for it, but the image check below still runs.
							Actor actor = (Actor) Game2.display.findUnit(ownerId);
							if (actor != null) {
								actor.hasAccessory = equipped;
								if (equipped) {
									actor.accessory = new Accessory();
									actor.accessory.typeId = accessoryType;
									actor.accessoryEffect = new ParticleEffect(actor.idX, actor.idY - 5,
											(short) 1, (byte) 1, false);
									actor.accessoryUntil = System.currentTimeMillis() / 1000L + 5L;
								} else if (actor.accessory != null) {
									actor.accessory = null;
								}
							}
						}
						// Runs for both equip and unequip, so the first mention of an accessory
						// type requests its image once; a later mode-1 packet fills
						// Accessory.images and stops further requests.
						if (Accessory.images[accessoryType] == null) {
							Game2.display.service.requestAccessory(accessoryType, ownerId);
							return;
						}
						return;
					}
					byte accessoryType = packet.input().readByte();
					short imageLen;
					// Length is a signed short and the read call is given that exact count.
					byte[] imageData = new byte[imageLen = packet.input().readShort()];
					packet.input().read(imageData, 0, imageLen);
					// The frame count is read between the image bytes and the frame tables, so it
					// must stay here in the read order.
					Accessory.frameCounts[accessoryType] = packet.input().readByte();
					// Width is taken from the decoded image right away, so a failed decode throws
					// here and stops the rest of this packet.
					Accessory.images[accessoryType] = GameAssets.decodeImage(imageData);
					Accessory.widths[accessoryType] = Accessory.images[accessoryType].getWidth();
					byte walkLen = packet.input().readByte();
					// Four rows per accessory; the loop reads rows 0 to 3 for each column in turn,
					// so on the wire the values come column by column: a length of 2 reads
					// [0][0],[1][0],[2][0],[3][0],[0][1] and so on.
					Accessory.walkFrames[accessoryType] = new byte[4][walkLen];
					for (int n = 0; n < Accessory.walkFrames[accessoryType][0].length; n++) {
						Accessory.walkFrames[accessoryType][0][n] = packet.input().readByte();
						Accessory.walkFrames[accessoryType][1][n] = packet.input().readByte();
						Accessory.walkFrames[accessoryType][2][n] = packet.input().readByte();
						Accessory.walkFrames[accessoryType][3][n] = packet.input().readByte();
					}
					byte standLen = packet.input().readByte();
					// Same layout as the walk frames: four rows and a column count taken from the
					// byte before them.
					Accessory.standFrames[accessoryType] = new byte[4][standLen];
					for (int n = 0; n < Accessory.standFrames[accessoryType][0].length; n++) {
						Accessory.standFrames[accessoryType][0][n] = packet.input().readByte();
						Accessory.standFrames[accessoryType][1][n] = packet.input().readByte();
						Accessory.standFrames[accessoryType][2][n] = packet.input().readByte();
						Accessory.standFrames[accessoryType][3][n] = packet.input().readByte();
					}
					byte flyLen = packet.input().readByte();
					// Same layout again for the third table; the two offset bytes that follow end
					// the record.
					Accessory.flyFrames[accessoryType] = new byte[4][flyLen];
					for (int n = 0; n < Accessory.flyFrames[accessoryType][0].length; n++) {
						Accessory.flyFrames[accessoryType][0][n] = packet.input().readByte();
						Accessory.flyFrames[accessoryType][1][n] = packet.input().readByte();
						Accessory.flyFrames[accessoryType][2][n] = packet.input().readByte();
						Accessory.flyFrames[accessoryType][3][n] = packet.input().readByte();
					}
					Accessory.offsetX[accessoryType] = packet.input().readByte();
					Accessory.offsetY[accessoryType] = packet.input().readByte();
					return;
				}

				// Two lists with the same record layout (short id, byte status, UTF name, byte
				// flag), each preceded by its own count byte and read in order.
				case -56: {
					LoginScreenSlot gameSlots[] = new LoginScreenSlot[packet.input().readByte()];
					for (byte i1 = 0; i1 < gameSlots.length; i1++) {
						gameSlots[i1] = new LoginScreenSlot();
						gameSlots[i1].id = packet.input().readShort();
						gameSlots[i1].status = packet.input().readByte();
						gameSlots[i1].name = packet.input().readUTF();
						gameSlots[i1].flag = packet.input().readByte();
					}

					LoginScreenSlot portalSlots[] = new LoginScreenSlot[packet.input().readByte()];
					for (byte j1 = 0; j1 < portalSlots.length; j1++) {
						portalSlots[j1] = new LoginScreenSlot();
						portalSlots[j1].id = packet.input().readShort();
						portalSlots[j1].status = packet.input().readByte();
						portalSlots[j1].name = packet.input().readUTF();
						portalSlots[j1].flag = packet.input().readByte();
					}

					// Both arrays are replaced together; an empty list arrives as a zero-length
					// array, never as null.
					Game2.display.setSlotLists(gameSlots, portalSlots);
					return;
				}

				case -55:
					Game2.display.readPacketList(packet);
					return;

				case -53:
					// Text packet with mode 6; the heading string is read here and upper-cased
					// before handleTextPacket reads the rest.
					GameScreen.handleTextPacket(packet, 6, packet.input().readUTF().toUpperCase());
					return;

				// A title and a short value, then a count byte and that many name, price and type
				// records, a byte, and an optional last byte that defaults to 0.
				case -52: {
					String s4 = packet.input().readUTF();
					short shortVal2 = packet.input().readShort();
					byte count2 = packet.input().readByte();
					Vector items2 = new Vector();
					for (int i11 = 0; i11 < count2; i11++) {
						ItemData shopEntry = new ItemData();
						shopEntry.name = packet.input().readUTF();
						shopEntry.price = packet.input().readShort();
						shopEntry.type = packet.input().readByte();
						items2.addElement(shopEntry);
					}
					byte byte30 = packet.input().readByte();
					int j11 = 0;
					try {
						j11 = packet.input().readByte();
					} catch (Exception exception5) {
					}
					Game2.display.showItemsWithCost(s4, shortVal2, items2, byte30, j11);
					return;
				}

				case -51: {
					short s5 = packet.input().readShort();
					// Icon bytes are all of whatever remains in the packet after the id, so
					// nothing may follow them on the wire.
					byte iconData[] = new byte[packet.input().available()];
					packet.input().read(iconData);
					// Frames are keyed by the id's decimal text, so id 42 looks up "42"; loading
					// is cleared before the image is set.
					AnimFrame gameIcon = (AnimFrame) SpriteCache.frames.get(new StringBuffer().append(s5).toString());
					gameIcon.loading = false;
					gameIcon.image = Image.createImage(iconData, 0, iconData.length);
					return;
				}

				// Nine fields passed to updateEntry in read order.
				case -50: {
					String s6 = packet.input().readUTF();
					short shortVal3 = packet.input().readShort();
					short f = packet.input().readShort();
					short g = packet.input().readShort();
					short h = packet.input().readShort();
					short i2 = packet.input().readShort();
					short j2 = packet.input().readShort();
					byte byte31 = packet.input().readByte();
					byte byte33 = packet.input().readByte();
					Game2.display.updateEntry(s6, shortVal3, f, g, h, i2, j2, byte31, byte33);
					return;
				}

				// The first byte chooses between a shooter instance (0) and a template for the
				// shooter id that follows (any other value).
				case -49: {
					byte byte15 = packet.input().readByte();
					byte byte34 = packet.input().readByte();
					if (byte15 == 0) {
						SpriteData3 template = Shooter.findTemplate(byte34);
						// When no template is known yet, one is requested, but the shooter is
						// still built and added now without waiting for it.
						if (template == null) {
							PacketSender2.getInstance().requestShooter(byte34);
						}
						Shooter shooter = new Shooter();
						shooter.id = byte34;
						shooter.targetMode = packet.input().readByte();
						// level and baseLevel both start from the same byte.
						shooter.level = shooter.baseLevel = packet.input().readByte();
						shooter.range = packet.input().readShort();
						shooter.pathType = packet.input().readByte();
						// pathType 1 carries one target id, 2 a count byte and that many x,y short
						// pairs; any other value carries no path fields.
						if (shooter.pathType == 1) {
							shooter.targetId = packet.input().readShort();
						} else if (shooter.pathType == 2) {
							byte byte39 = packet.input().readByte();
							shooter.pathX = new short[byte39];
							shooter.pathY = new short[byte39];
							for (int i21 = 0; i21 < byte39; i21++) {
								shooter.pathX[i21] = packet.input().readShort();
								shooter.pathY[i21] = packet.input().readShort();
							}
						}
						// targetMode 0 aims at a unit id; any other mode aims at an x,y point, so
						// the number of bytes read here depends on the mode read earlier.
						if (shooter.targetMode == 0) {
							shooter.targetUnit = packet.input().readShort();
						} else {
							shooter.targetX = packet.input().readShort();
							shooter.targetY = packet.input().readShort();
						}
						GameScreen.addShooter(shooter);
						return;
					}
					// Template data is parsed by SpriteData3.read from the same stream and
					// appended, so a second template with the same id is added again, not
					// replaced.
					SpriteData3 newTemplate = new SpriteData3();
					newTemplate.id = byte34;
					newTemplate.read(packet);
					Shooter.templates.addElement(newTemplate);
					return;
				}

				// A first byte other than -1 is a sprite id with a short-length data block; -1
				// means a raw sub-packet follows.
				case -48: {
					byte byte16 = packet.input().readByte();
					if (byte16 != -1) {
						short s7 = packet.input().readShort();
						byte data[] = new byte[s7];
						packet.input().read(data);
						SpriteData sd = GameAssets.getSpriteData(byte16);
						// With no SpriteData for this id the bytes are still consumed, so the
						// stream stays aligned, and then dropped.
						if (sd != null) {
							sd.load(data, byte16);
							return;
						}
						return;
					}
					// The rest of the packet after action and position is copied byte by byte and
					// handed to dispatchPacket.
					byte action = packet.input().readByte();
					byte position = packet.input().readByte();
					byte data[] = new byte[packet.input().available()];
					for (int n = 0; n < data.length; n++) {
						data[n] = packet.input().readByte();
					}
					GameScreen.dispatchPacket(data, action, position);
					return;
				}

				case -47: {
					short shortVal = packet.input().readShort();
					// The boolean is read only to step past it.
					packet.input().readBoolean();
					short tileLen = packet.input().readShort();
					byte tileBuf[] = new byte[tileLen];
					packet.input().read(tileBuf);
					// Tile data is applied only when a TileSet already sits at this index; an
					// index beyond tileSets throws and is caught by the outer handler.
					if (GameAssets.tileSets[shortVal] != null) {
						GameAssets.tileSets[shortVal].load(tileBuf);
						return;
					}
					return;
				}

				case -46: {
					// Both branches only consume their fields: code 0 has a string and a byte,
					// other codes have two bytes and the remaining bytes.
					byte actCode = packet.input().readByte();
					if (actCode == 0) {
						packet.input().readUTF();
						packet.input().readByte();
						return;
					}
					packet.input().readByte();
					packet.input().readByte();
					byte page[] = new byte[packet.input().available()];
					packet.input().read(page);
					return;
				}

				case -43: {
					// Images come first, each with an int length; a count of zero or below ends
					// the packet with nothing read after it.
					byte imgCount = packet.input().readByte();
					if (imgCount > 0) {
						Image imgSrcs[] = new Image[imgCount];
						for (int idx = 0; idx < imgCount; idx++) {
							// One bad image leaves a null entry and does not stop the others from
							// loading.
							try {
								byte imgBuf[] = new byte[packet.input().readInt()];
								packet.input().read(imgBuf, 0, imgBuf.length);
								imgSrcs[idx] = Image.createImage(imgBuf, 0, imgBuf.length);
							} catch (Exception e) {
							}
						}

						// Then a count byte of sprite placements, each naming an image by index
						// into imgSrcs.
						byte frameCount2 = packet.input().readByte();
						for (int idx = 0; idx < frameCount2; idx++) {
							AnimatedSprite2 animSpr = new AnimatedSprite2();
							byte srcIdx = packet.input().readByte();
							byte tileX = packet.input().readByte();
							byte tileY = packet.input().readByte();
							animSpr.frameDelay = packet.input().readByte();
							animSpr.layer = packet.input().readByte();
							animSpr.frameCount = packet.input().readByte();
							// Tile coordinates are shifted by 4 into pixels, so tile (2, 7) is
							// placed at (32, 112).
							animSpr.setPosition((short) (tileX << 4), (short) (tileY << 4));
							animSpr.image = imgSrcs[srcIdx];
							// Frames are stacked vertically, so a 64-pixel-high image with
							// frameCount 4 gives cells 16 pixels high.
							animSpr.cellHeight = (short) (animSpr.image.getHeight() / animSpr.frameCount);
							Game2.display.addUnit(animSpr);
						}
						return;
					}
					return;
				}

				case -42: {
					short unitId = packet.input().readShort();
					byte pairCount;
					// Pair count is the remaining byte count halved: 6 remaining bytes give 3
					// pairs of type and location.
					byte typeArr[] = new byte[pairCount = (byte) (packet.input().available() / 2)];
					byte locArr[] = new byte[pairCount];
					int n = 0;
					while (packet.input().available() > 0) {
						typeArr[n] = packet.input().readByte();
						locArr[n] = packet.input().readByte();
						n++;
					}
					Game2.display.setStats(unitId, typeArr, locArr);
					return;
				}

				case -41: {
					short moveUnitId = packet.input().readShort();
					byte dirCode = packet.input().readByte();
					short moveSpeed = packet.input().readShort();
					// Read order is id, direction, speed, but speed is passed before direction.
					Game2.display.moveSpriteTo(moveUnitId, moveSpeed, dirCode);
					return;
				}

				case -39:
					// The byte, the short widened to int and the int are passed in read order.
					GameScreen.addEntry(packet.input().readByte(), (int) packet.input().readShort(),
							packet.input().readInt());
					return;

				// Each record fills one index of five parallel static arrays, all sized by the
				// same count byte and all replaced together.
				case -38: {
					GameScreen.isRunning = packet.input().readBoolean();
					byte hintCount;
					GameScreen.debugInfo = new int[hintCount = packet.input().readByte()];
					GameScreen.textLines = new String[hintCount];
					GameScreen.expTable = new int[hintCount];
					GameScreen.itemIds = new short[hintCount];
					GameScreen.hintLines = new String[hintCount];
					for (int idx = 0; idx < hintCount; idx++) {
						GameScreen.debugInfo[idx] = packet.input().readShort();
						short eid = packet.input().readShort();
						GameScreen.textLines[idx] = packet.input().readUTF();
						// Stores the arrival time in whole seconds, using the same
						// clock-to-seconds step as the accessory timer.
						GameScreen.expTable[idx] = (int) (System.currentTimeMillis() / 1000L);
						Actor actor = (Actor) Game2.display.findUnit(eid);
						GameScreen.itemIds[idx] = eid;
						// Any existing aura on the actor is cleared first and recreated only when
						// the record's first short is positive, so a zero or negative value
						// removes the aura.
						if (actor != null) {
							actor.auraSprite = null;
						}
						if (actor != null && GameScreen.debugInfo[idx] > 0) {
							actor.auraSprite = new ParticleEffect(actor.idX, actor.idY - 5, (short) 1, (byte) 1,
									false);
						}
						GameScreen.hintLines[idx] = packet.input().readUTF().toLowerCase();
					}
					return;
				}

				// The first byte chooses the message form: 0 is a guided hint with a destination,
				// 1 a notice, 2 a text screen; other values read nothing more.
				case -37: {
					byte uVar = packet.input().readByte();
					if (uVar == 0) {
						// The text starts with a fixed prefix from the string table followed by
						// the packet's string; typ then decides which location fields follow.
						String txt = new StringBuffer(strings[(1135 - 336 ^ 0x5d) - (1802 - 999)])
								.append(packet.input().readUTF()).toString();
						byte typ = packet.input().readByte();
						if (typ == 0) {
							// Map index first, then Y before X on the wire; X is appended to the
							// text before Y.
							Board2.targetMap = packet.input().readByte();
							Board2.targetY = packet.input().readShort();
							Board2.targetX = packet.input().readShort();
							txt = new StringBuffer(String.valueOf(txt))
									.append(strings[(0x75 ^ 0x32e) - (1799 - 972)])
									.append(Board2.targetX)
									.append(strings[876 - 595 - (1055 - 817) ^ 872 - 862])
									.append(Board2.targetY)
									.append(strings[(1387 - 494 ^ 0x2d) - (623 - 362 ^ 0x81)
											^ (603 - 493 ^ 0x180)]).toString();
						} else if (typ == 1) {
							// typ 1 stores a marker type in GameScreen instead of a map index; Y
							// still comes before X.
							GameScreen.markerType = packet.input().readByte();
							Board2.targetY = packet.input().readShort();
							Board2.targetX = packet.input().readShort();
							txt = new StringBuffer(String.valueOf(txt))
									.append(strings[(809 - 47 ^ 0x182) - (0x32 ^ 0x367)])
									.append(Board2.targetX)
									.append(strings[(0x367 ^ 0x1e9) - (1148 - 267 ^ 0x11c)])
									.append(Board2.targetY).toString();
						} else if (typ == 2) {
							(GameScreen.focus = new ItemData2()).id = packet.input().readByte();
							for (int n = 0; n < Game2.display.units.size(); n++) {
								GameObject obj = (GameObject) Game2.display.units.elementAt(n);
								// Finds the first Waypoint whose id matches and copies its
								// position; with no match, focus keeps its id and default
								// coordinates.
								if (obj instanceof Waypoint && ((Waypoint) obj).id == GameScreen.focus.id) {
									GameScreen.focus.x = obj.idX;
									GameScreen.focus.y = obj.idY;
									break;
								}
							}
						}
						// Help text is read for every typ, after the location fields, so its
						// position in the packet depends on typ.
						GameAssets.helpText = packet.input().readUTF();
						Board2.getInstance().showText(txt);
						return;
					}
					if (uVar == 1) {
						String v = packet.input().readUTF();
						Game2.display.showNotice(v);
						return;
					}
					if (uVar == 2) {
						String v = packet.input().readUTF();
						// uVar 2 carries two strings: the shown text and the help text; the
						// screen's title comes from the string table.
						GameAssets.helpText = packet.input().readUTF();
						TextScreen.getInstance().setText(strings[(255 - 217 ^ 0x6a) - (378 - 338)], v);
						TextScreen.getInstance().show();
						Game2.refreshScreen();
						return;
					}
					return;
				}

				case -36: {
					byte actType = packet.input().readByte();
					// Type 0 clears the unit with the short id that follows; any other type reads
					// a warning string instead.
					if (actType == 0) {
						Game2.display.clearUnit(packet.input().readShort());
						return;
					}
					GameScreen.showWarning(packet.input().readUTF());
					return;
				}

				case -35:
					GameScreen.showWarning(packet.input().readUTF());
					return;

				case -34: {
					short s10 = packet.input().readShort();
					int optIdx = 0;
					// The option index is optional and defaults to 0 when the packet ends after
					// the id.
					try {
						optIdx = packet.input().readByte();
					} catch (Exception exception_4) {
					}
					Game2.display.startDialog(s10, (byte) optIdx);
					return;
				}

				case -33: {
					// Tile bytes are shifted into pixel coordinates before the command menu is
					// placed there.
					int i8 = packet.input().readByte() << 4;
					int k8 = packet.input().readByte() << 4;
					short shortVal5 = packet.input().readShort();
					Game2.display.commandMenu = new ItemData2(i8, k8);
					Game2.display.commandMenu.id = shortVal5;
					// Only when the id matches the display's characterId are two effects added,
					// one behind and one in front, using the same position and id.
					if (Game2.display.commandMenu.id == Game2.display.characterId) {
						EffectList.back.addElement(new ParticleEffect(i8, k8, shortVal5, (byte) 0, true));
						EffectList.front.addElement(new ParticleEffect(i8, k8, shortVal5, (byte) 1, true));
						return;
					}
					return;
				}

				case -32: {
					short shortVal6 = packet.input().readShort();
					byte byte18 = packet.input().readByte();
					String s11;
					// Both actions capture the same id, byte and text, so whichever choice is
					// taken can report them back.
					Game2.showChoice(s11 = packet.input().readUTF(), new DeferredAction2(this, shortVal6, byte18, s11),
							new SendTextAction(this, shortVal6, byte18, s11));
					return;
				}

				case -31: {
					short shortVal7 = packet.input().readShort();
					byte byte19 = packet.input().readByte();
					String s16 = packet.input().readUTF();
					// Id, byte, text and byte are passed to showNpcText in read order.
					byte byte25 = packet.input().readByte();
					Game2.display.showNpcText(shortVal7, byte19, s16, byte25);
					return;
				}

				case -30: {
					short shortVal8 = packet.input().readShort();
					byte byte20 = packet.input().readByte();
					byte byte26;
					// Menu lines come as a count byte followed by that many UTF strings.
					String lines[] = new String[byte26 = packet.input().readByte()];
					for (int byte28 = 0; byte28 < byte26; byte28++) {
						lines[byte28] = packet.input().readUTF();
					}
					Game2.display.showNpcMenu(shortVal8, byte20, lines);
					return;
				}

				case -29:
					// Kind -29 carries nothing this client reads and is accepted silently.
					return;

				case -28: {
					short k5 = packet.input().readShort();
					// The char-set data is as long as the short before it and is handed over
					// whole.
					byte charSet[] = new byte[k5];
					packet.input().read(charSet);
					Game2.display.loadCharSet(charSet);
					return;
				}

				// t8 chooses which avatar is updated: 0 the preview, 1 the local player, 2 the
				// board; cmd -1 means no image data follows.
				case -27: {
					byte t8 = packet.input().readByte();
					byte cmd = packet.input().readByte();
					if (cmd != -1) {
						// Two short-length byte blocks follow, read one byte at a time, and are
						// combined by buildImage into one image.
						short n_frm = packet.input().readShort();
						byte ivc[] = new byte[n_frm];
						for (int n = 0; n < n_frm; n++) {
							ivc[n] = packet.input().readByte();
						}
						short n_img = packet.input().readShort();
						byte imgb[] = new byte[n_img];
						for (int n = 0; n < n_img; n++) {
							imgb[n] = packet.input().readByte();
						}
						Image img = GameAssets.buildImage(ivc, imgb);
						byte n_clip = packet.input().readByte();
						byte limit0 = packet.input().readByte();
						if (t8 == 0) {
							GameScreen2.getInstance().preview.avatar = img;
							GameScreen2.getInstance().preview.avatarFrames = n_clip;
							GameScreen2.getInstance().preview.avatarDelay = limit0;
						} else if (t8 == 1) {
							Game2.display.player.avatarType = cmd;
							Game2.display.player.avatar = img;
							Game2.display.player.avatarFrames = n_clip;
							Game2.display.player.avatarDelay = limit0;
						} else if (t8 == 2) {
							// For t8 2 the board's mode decides whether the preview actor receives
							// the full image, frames and delay, or the board keeps just the image.
							if (Board2.getMode() == 1) {
								Board2.previewActor.avatar = img;
								Board2.previewActor.avatarFrames = n_clip;
								Board2.previewActor.avatarDelay = limit0;
							} else {
								Board2.getInstance().avatar = img;
							}
						}
					}
					// The screen is refreshed in every branch, including cmd -1 and unknown t8
					// values.
					Game2.refreshScreen();
					return;
				}

				case -26:
					// Falls out of the switch, so the announcement string after it is read and
					// shown.
					break;

				case -24: {
					byte byte11 = packet.input().readByte();
					String s17 = packet.input().readUTF();
					// Type 0 also adds the line to world chat; every type except 1 then leaves the
					// switch to show the same text again as an announcement from a second string.
					if (byte11 == 0) {
						WorldChat.getInstance().addLine(s17);
						break;
					}
					if (byte11 != 1) {
						break;
					}
					return;
				}

				case -22: {
					// A temporary Actor is built only to show another player's details; it is not
					// added to the display's units.
					Actor player = new Actor();
					byte byte2 = packet.input().readByte();
					// Sub-type 0 is a player inspection; any other value is a shop listing with
					// its own item layout.
					if (byte2 == 0) {
						player.name = packet.input().readUTF();
						player.classId = packet.input().readByte();
						player.action = (short) 0;
						player.pkLevel = packet.input().readByte();
						player.frame = (short) 0;
						byte bp = packet.input().readByte();
						Vector inv = new Vector();
						for (int ib = 0; ib < bp; ib++) {
							ItemEntry itm = new ItemEntry();
							byte ity = packet.input().readByte();
							itm.kindCode = ity;
							itm.kind = ity;
							// armorType is overwritten for each item, so it ends as the last
							// item's kind, or keeps its default when the count is 0.
							player.armorType = ity;
							itm.templateId = packet.input().readShort();
							itm.quality = packet.input().readByte();
							itm.quantity = packet.input().readByte();
							itm.id = packet.input().readShort();
							itm.upgrade = packet.input().readByte();
							itm.options = new short[5];
							for (int a = 0; a < 5; a++) {
								itm.options[a] = packet.input().readShort();
							}
							itm.strBonus = packet.input().readByte();
							itm.agiBonus = packet.input().readByte();
							itm.intBonus = packet.input().readByte();
							itm.vitBonus = packet.input().readByte();
							itm.color = packet.input().readByte();
							itm.description = packet.input().readUTF();
							// The sockets, colors and stats loops take their lengths from
							// ItemEntry's own arrays, so the server must send exactly that many
							// bytes for each.
							for (int a = 0; a < itm.sockets.length; a++) {
								itm.sockets[a] = packet.input().readByte();
							}
							for (int a = 0; a < itm.colors.length; a++) {
								itm.colors[a] = packet.input().readByte();
							}
							for (int a = 0; a < itm.stats.length; a++) {
								itm.stats[a] = packet.input().readByte();
							}
							inv.addElement(itm);
							// Templates in categories 3 through 7 request an item image and
							// refresh status; the result is looked up twice, once for the check
							// and once for imageId.
							ItemTemplate tmp = GameAssets.findTileSet(itm.templateId);
							if (tmp.category >= 3 && tmp.category < 8) {
								ItemTemplate t = GameAssets.findTileSet(itm.templateId);
								PacketSender2.getInstance().requestItemImage(2, tmp.category, tmp.subType, t.imageId);
								Game2.refreshStatus();
							}
						}

						player.targetId = packet.input().readShort();
						player.rank = packet.input().readByte();
						for (int a = 0; a < player.equipIds.length; a++) {
							player.equipIds[a] = packet.input().readShort();
						}
						player.guildRole = packet.input().readByte();
						// The guild name is present only when the role byte is not -1.
						if (player.guildRole != -1) {
							player.guildName = packet.input().readUTF();
						}
						player.setItems(inv);
						// This packet carries no id of its own, so the shown player takes the
						// serverId of the unit selected on the display, when there is one.
						if (Game2.display.selectedUnit != null) {
							player.serverId = Game2.display.selectedUnit.serverId;
						}
						GameScreen.showPlayerInfo(player);
						return;
					}
					Vector items = new Vector();
					byte count = packet.input().readByte();
					// A count of -1 means no shop: nothing else is read and a fixed message is
					// shown instead.
					if (count > -1) {
						for (int j10 = 0; j10 < count; j10++) {
							ItemEntry item = new ItemEntry();
							item.kindCode = item.kind = packet.input().readByte();
							item.id = packet.input().readShort();
							item.templateId = packet.input().readShort();
							item.quantity = packet.input().readByte();
							item.quality = packet.input().readByte();
							item.price = packet.input().readShort();
							item.iconId = packet.input().readShort();
							item.upgrade = packet.input().readByte();
							item.options = new short[5];
							for (int k25 = 0; k25 < 5; k25++) {
								item.options[k25] = packet.input().readShort();
							}
							item.strBonus = packet.input().readByte();
							item.agiBonus = packet.input().readByte();
							item.intBonus = packet.input().readByte();
							item.vitBonus = packet.input().readByte();
							item.color = packet.input().readByte();
							item.description = packet.input().readUTF();
							for (int k25 = 0; k25 < item.sockets.length; k25++) {
								item.sockets[k25] = packet.input().readByte();
							}
							for (int k25 = 0; k25 < item.colors.length; k25++) {
								item.colors[k25] = packet.input().readByte();
							}
							for (int k25 = 0; k25 < item.stats.length; k25++) {
								item.stats[k25] = packet.input().readByte();
							}
							items.addElement(item);
						}

						Image image = null;
						byte iCount = packet.input().readByte();
						int eu = 0;
						int eme = 0;
						int th = 0;
						// All bytes left after iCount form the shop image; the loop keeps reading
						// into offset 0 until the stream reports none available.
						byte playerAvailable[] = new byte[packet.input().available()];
						while (packet.input().available() > 0) {
							packet.input().read(playerAvailable, 0, playerAvailable.length);
						}
						if (playerAvailable.length > 0) {
							image = GameAssets.decodeImage(playerAvailable);
							// With image data, th is 3 when iCount is 3 and 6 otherwise; a
							// 96-pixel-high image with iCount 3 gives frames 32 high. With no data
							// th stays 0 and the sizes stay 0.
							th = (byte) (iCount == 3 ? 3 : 6);
							if (image != null) {
								eu = image.getWidth();
								eme = image.getHeight() / iCount;
							}
						}
						// The shop id comes from the display, not from this packet.
						Game2.display.openShop(Game2.display.shopId, items, image, iCount, eu, eme, (byte) th);
						return;
					}
					Game2.showMessage(strings[671 - 290 - (734 - 436 ^ 0x101) ^ (0x19b ^ 0xd7)]);
					return;
				}

				case -20: {
					int i7 = packet.input().readInt();
					// The prompt shows the amount between two fixed strings, and GoldReward
					// carries the same amount for the accept path.
					Game2.showPrompt(new StringBuffer(strings[642 - 108 - (624 - 118)]).append(i7)
							.append(strings[0x316 ^ 0x33f ^ (0x65 ^ 0x51)]).toString(), new GoldReward(this, i7));
					return;
				}

				case -19: {
					// s18 is read for every list type, but only types 7 and 8 use it as the title.
					byte byte12 = packet.input().readByte();
					String s18 = packet.input().readUTF();
					Vector vector3 = new Vector();
					// Type 5 is a short-counted list of seven-field ItemInfo records shown in the
					// list screen with a fixed title.
					if (byte12 == 5) {
						short shortVal13 = packet.input().readShort();
						for (int index7 = 0; index7 < shortVal13; index7++) {
							ItemInfo info = new ItemInfo();
							info.id = packet.input().readShort();
							info.name = packet.input().readUTF();
							info.owner = packet.input().readUTF();
							info.type = packet.input().readByte();
							info.quantity = packet.input().readShort();
							info.price = packet.input().readLong();
							info.status = packet.input().readByte();
							vector3.addElement(info);
						}
						ListOwner.getInstance().setItems(vector3, byte12,
								strings[(0x63 ^ 0x126) - (162 - 91 ^ 0x16b)]);
						ListOwner.getInstance().show();
						Game2.refreshScreen();
						return;
					}
					// Types 7 and 8 title the text packet with s18; type 4 and every other type
					// use two different fixed titles.
					if (byte12 != 7 && byte12 != 8) {
						if (byte12 == 4) {
							GameScreen.handleTextPacket(packet, byte12, strings[0x1c8 ^ 0x22 ^ 1362 - 866]);
							return;
						}
						GameScreen.handleTextPacket(packet, byte12, strings[(781 - 15 ^ 0x9b) - (1352 - 766)]);
						return;
					}
					GameScreen.handleTextPacket(packet, byte12, s18);
					return;
				}

				case -18: {
					String s = packet.input().readUTF();
					// The second argument is a fixed label from the string table.
					ChatWindow.getInstance().addMessage(s,
							strings[(968 - 251 ^ 0xc8) - (0x113 ^ 0xbf) ^ (640 - 405 ^ 0xaa)]);
					return;
				}

				// Messages arrive as a short count of id, sender and text records and are shown as
				// list type 2.
				case -17: {
					Vector vector = new Vector();
					short shortVal9 = packet.input().readShort();
					for (int index8 = 0; index8 < shortVal9; index8++) {
						TextMessage2 msg = new TextMessage2();
						msg.id = packet.input().readInt();
						msg.sender = packet.input().readUTF();
						msg.text = packet.input().readUTF();
						vector.addElement(msg);
					}
					ListOwner.getInstance().setItems(vector, 2, strings[0x2c2 ^ 0x3a8 ^ (0x1b5 ^ 0xc8)]);
					ListOwner.getInstance().show();
					Game2.refreshScreen();
					return;
				}

				case -13:
					// The local player's target is cleared to -1 before the fixed message appears.
					Game2.display.player.targetId = (short) -1;
					Game2.showMessage(strings[(0x16b ^ 0x33f) - (0x3c7 ^ 0x299) ^ (305 - 114 ^ 0x5f)]);
					return;

				case -12: {
					// Fields fill ItemInfo in wire order; the note string is present only when
					// hasNote is true.
					ItemInfo info = new ItemInfo();
					info.id = packet.input().readShort();
					info.name = packet.input().readUTF();
					info.owner = packet.input().readUTF();
					info.type = packet.input().readByte();
					info.quantity = packet.input().readShort();
					info.price = packet.input().readLong();
					info.startTime = packet.input().readLong();
					info.endTime = packet.input().readLong();
					info.description = packet.input().readUTF();
					info.seller = packet.input().readUTF();
					info.hasNote = packet.input().readBoolean();
					info.status = packet.input().readByte();
					if (info.hasNote) {
						info.note = packet.input().readUTF();
					}
					GameScreen.showItemInfo(info);
					return;
				}

				case -11: {
					byte byte13 = packet.input().readByte();
					// Sub-type 0 asks a yes/no question whose two actions share the short id;
					// other sub-types carry a message plus optional target data.
					if (byte13 == 0) {
						short shortVal10 = packet.input().readShort();
						String question;
						Game2.showChoice(question = packet.input().readUTF(), new ConfirmAction(this, shortVal10),
								new CancelAction(this, shortVal10));
						return;
					}
					String message = packet.input().readUTF();
					// When the boolean is true, two ids follow and a unit's target is updated; the
					// target panel is refreshed only for the local player.
					if (packet.input().readBoolean()) {
						short unitId = packet.input().readShort();
						short newTarget = packet.input().readShort();
						if (unitId == Game2.display.player.serverId) {
							Game2.display.player.targetId = unitId;
							TargetPanel.getInstance().refresh();
						} else {
							((Actor) Game2.display.findUnit(unitId)).targetId = newTarget;
						}
					}
					Game2.showMessage(message);
					return;
				}

				case -10: {
					short shortVal11 = packet.input().readShort();
					String message = packet.input().readUTF();
					// Sets the local player's target and resets its targetMode to 0 before
					// refreshing the panel and showing the message.
					Game2.display.player.targetId = shortVal11;
					Game2.display.player.targetMode = (byte) 0;
					TargetPanel.getInstance().refresh();
					Game2.showMessage(message);
					return;
				}

				case -9: {
					short shortVal12 = packet.input().readShort();
					short shortArr[] = new short[shortVal12];
					for (int i14 = 0; i14 < shortVal12; i14++) {
						shortArr[i14] = packet.input().readShort();
					}
					String question;
					// An empty question applies the id list at once; otherwise ArrayAction holds
					// the list until the player answers.
					if ((question = packet.input().readUTF()).equals("")) {
						Game2.display.applyIdList(shortArr);
						return;
					}
					Game2.showQuestion(question, new ArrayAction(this, shortArr));
					return;
				}

				// n_fr selects how the length-prefixed block in input is loaded, and frm is passed
				// to the loaders that take an id.
				case -8: {
					byte n_fr = packet.input().readByte();
					byte frm = packet.input().readByte();
					byte input[] = new byte[packet.input().readShort()];
					packet.input().read(input);
					switch (n_fr) {
						case 1:
							SpriteCache.loadPack(input);
							return;

						// Sub-type 2 also carries a count of image blocks, each with its own count
						// of short-length mask blocks, before loadAnimation is called.
						case 2: {
							byte imgdata[] = new byte[packet.input().readShort()];
							packet.input().read(imgdata);
							byte n_dta = packet.input().readByte();
							byte idta[][] = new byte[n_dta][];
							byte mdata[][][] = new byte[n_dta][][];
							for (int n_mask = 0; n_mask < n_dta; n_mask++) {
								idta[n_mask] = new byte[packet.input().readShort()];
								packet.input().read(idta[n_mask]);
								byte n_aux1 = packet.input().readByte();
								mdata[n_mask] = new byte[n_aux1][];
								for (int aux = 0; aux < n_aux1; aux++) {
									short n_aux = packet.input().readShort();
									mdata[n_mask][aux] = new byte[n_aux];
									packet.input().read(mdata[n_mask][aux]);
								}
							}
							SpriteCache.loadAnimation(frm, input, idta, mdata);
							return;
						}

						case 3:
							SpriteCache.loadSprite(frm, input);
							return;

						case 4:
							Image.createImage(input, 0, input.length);
							return;

						default:
							return;
					}
				}

				case -7:
					// Text packet with mode 1; the heading is read and upper-cased before
					// handleTextPacket reads the rest.
					GameScreen.handleTextPacket(packet, 1, packet.input().readUTF().toUpperCase());
					return;

				case -5: {
					byte byte7 = packet.input().readByte();
					for (int i17 = 0; i17 < byte7; i17++) {
						String s20 = packet.input().readUTF();
						String s22 = packet.input().readUTF();
						// Each line is the sender, a fixed separator and the text; the sender is
						// passed again as the second argument.
						ChatWindow.getInstance().addMessage(new StringBuffer(String.valueOf(s20))
								.append(strings[(0x2fb ^ 0x91) - (1176 - 579)]).append(s22).toString(), s20);
					}
					return;
				}

				// Account setup packet that fills many static tables in one fixed sequence; the
				// record count set here sizes later per-record arrays such as the one in kind 16,
				// so this packet must arrive before them.
				case 1: {
					// The bag size has a floor of 3: a byte of 1 becomes 3, while 8 stays 8.
					if ((Actor.maxBag = packet.input().readByte()) < 3) {
						Actor.maxBag = (byte) 3;
					}
					GameScreen.gold = packet.input().readShort();
					// The record count is read as an unsigned byte (0 to 255), and the player's
					// recordTimes array is sized to match.
					Sprite.records = new RecordInfo[Actor.recordCount = (short) packet.input().readUnsignedByte()];
					Game2.display.player.recordTimes = new long[Actor.recordCount];
					for (int index = 0; index < Actor.recordCount; index++) {
						Sprite.records[index] = new RecordInfo();
						Sprite.records[index].type = (short) packet.input().readUnsignedByte();
						Sprite.records[index].name = packet.input().readUTF();
						Sprite.records[index].description = packet.input().readUTF();
						Sprite.records[index].value = packet.input().readShort();
						Sprite.records[index].index = (short) index;
						Sprite.records[index].enabled = packet.input().readBoolean();
					}

					// One hotkey byte is read for each slot Actor.hotkeys already has, so that
					// array's length fixes this part of the wire format.
					for (int idx = 0; idx < Actor.hotkeys.length; idx++) {
						Actor.hotkeys[idx] = packet.input().readByte();
					}

					// Exactly five tabs follow, each with a count byte of type, name, info and
					// price records; the old tabs are removed first.
					GameScreen.tabLists.removeAllElements();
					for (int tn = 0; tn < 5; tn++) {
						byte sl = packet.input().readByte();
						Vector tb = new Vector();
						for (int j2 = 0; j2 < sl; j2++) {
							ItemDetails x = new ItemDetails();
							x.type = packet.input().readByte();
							x.name = packet.input().readUTF();
							x.info = packet.input().readUTF();
							x.price = packet.input().readInt();
							tb.addElement(x);
						}
						GameScreen.tabLists.addElement(tb);
					}

					// The map count, server ids and the 5 by 5 tables are read only when bytes
					// remain, but the rate bytes after this block are read either way.
					if (packet.input().available() > 0) {
						GameScreen.mapCount = packet.input().readShort();
						int idCount = packet.input().readUnsignedByte();
						for (int index = 0; index < idCount; index++) {
							String s41 = new StringBuffer(String.valueOf(packet.input().readUnsignedByte())).toString();
							Board2.getInstance().serverIds.addElement(s41);
						}
						for (int index = 0; index < 5; index++) {
							for (int in = 0; in < 5; in++) {
								// Four tables are filled from interleaved bytes: for each cell one
								// byte goes to each table, in the order shown.
								Actor.expTable[index][in] = packet.input().readByte();
								Actor.damageTable[index][in] = packet.input().readByte();
								Actor.expTable2[index][in] = packet.input().readByte();
								Actor.goldTable[index][in] = packet.input().readByte();
							}
						}
					}
					GameScreen.expRate = packet.input().readByte();
					GameScreen.dropRate = packet.input().readByte();
					GameScreen.goldRate = packet.input().readByte();
					GameScreen.skillRate = packet.input().readByte();
					byte byte37;
					GameAssets.serverNames = new String[byte37 = packet.input().readByte()];
					GameAssets.serverStatus = new byte[byte37];
					for (int j18 = 0; j18 < byte37; j18++) {
						GameAssets.serverNames[j18] = packet.input().readUTF();
						GameAssets.serverStatus[j18] = packet.input().readByte();
					}

					String s39 = packet.input().readUTF();
					// The version is written to storage only when it differs from the one held in
					// Settings.
					if (!Settings.version.equals(s39)) {
						Settings.version = s39;
						SaveStore.saveString(strings[1068 - 346 - (1067 - 78 ^ 0x115)], s39);
					}
					byte rewardCount = packet.input().readByte();
					// Two parallel reward lists share one count; each record carries a type and
					// value for list 0 and then for list 1.
					GameScreen.rewardTypes[0] = new byte[rewardCount];
					GameScreen.rewardTypes[1] = new byte[rewardCount];
					GameScreen.rewardValues[1] = new int[rewardCount];
					GameScreen.rewardValues[0] = new int[rewardCount];
					for (int i19 = 0; i19 < rewardCount; i19++) {
						GameScreen.rewardTypes[0][i19] = packet.input().readByte();
						GameScreen.rewardValues[0][i19] = packet.input().readInt();
						GameScreen.rewardTypes[1][i19] = packet.input().readByte();
						GameScreen.rewardValues[1][i19] = packet.input().readInt();
					}

					byte byte46;
					MenuItem.labels = new String[byte46 = packet.input().readByte()];
					MenuItem.ids = new byte[byte46];
					for (int j19 = 0; j19 < byte46; j19++) {
						MenuItem.ids[j19] = packet.input().readByte();
						MenuItem.labels[j19] = packet.input().readUTF();
					}

					GameMidlet.serverMessage = packet.input().readUTF();
					byte recordCount = packet.input().readByte();
					new StringBuffer(String.valueOf(recordCount))
							.append(strings[(0x4a ^ 0x318) - (85 - 83 ^ 0x1ba) ^ (677 - 402 ^ 0x82)]).toString();
					for (int j20 = 0; j20 < recordCount; j20++) {
						short bufLen;
						// Each record blob is short-length-prefixed and saved under
						// Game2.recordNames at the same position, so that array needs at least
						// recordCount names.
						byte buf[] = new byte[bufLen = packet.input().readShort()];
						for (int n = 0; n < bufLen; n++) {
							buf[n] = packet.input().readByte();
						}
						SaveStore.saveBytes(Game2.recordNames[j20], buf);
					}

					// One byte is skipped before the icon section.
					packet.input().readByte();
					// Icons are cleared and reloaded in a local try, so a short icon section ends
					// the packet quietly with the icons loaded so far kept.
					try {
						IconCache.icons.clear();
						byte byte48 = packet.input().readByte();
						for (int byte49 = 0; byte49 < byte48; byte49++) {
							byte image[] = new byte[packet.input().readShort()];
							packet.input().read(image);
							IconCache.addIcon(byte49, image);
						}
						return;
					} catch (Exception ex) {
						return;
					}
				}

				case 2: {
					String s2;
					// The first string's prefix decides the form: a server list, saved account
					// details, or plain text for handleServerText.
					if ((s2 = packet.input().readUTF())
							.startsWith(strings[1118 - 640 - (692 - 454 ^ 0x26) ^ 429 - 157])) {
						String[] names = new String[packet.input().readByte()];
						short[] ids = new short[names.length];
						String[] infos = new String[names.length];
						for (int n = 0; n < names.length; n++) {
							names[n] = packet.input().readUTF();
							ids[n] = packet.input().readShort();
							infos[n] = packet.input().readUTF();
						}
						// The server-list heading drops the string's first character before it is
						// shown.
						Game2.display.showServerList(s2.substring(1), names, ids, infos);
						return;
					}
					if (s2.startsWith(strings[992 - 761 ^ 319 - 95])) {
						String account = packet.input().readUTF();
						String password = packet.input().readUTF();
						GameMidlet.accountName = account;
						GameMidlet.accountPassword = password;
						// Account name and password are stored in GameMidlet and saved under two
						// fixed keys from the string table.
						SaveStore.saveString(strings[202 - 75 - (352 - 295) ^ (0x91 ^ 0xdf)], account);
						SaveStore.saveString(strings[1179 - 205 ^ (952 - 285 ^ 0x15c)], password);
						return;
					}
					Game2.display.handleServerText(s2);
					return;
				}

				case 3: {
					Sprite player = Game2.display.player;
					// Core player fields are read inside one try, so a failure after any field
					// keeps what was already applied and moves on to the costume block below.
					try {
						player.serverId = packet.input().readShort();
						player.name = packet.input().readUTF();
						player.nameWidth = (short) TextFont.normal.stringWidth(player.name);
						// statV and statT both take the first int.
						player.statV = player.statT = packet.input().readInt();
						player.statW = packet.input().readInt();
						player.statA = packet.input().readInt();
						player.statZ = packet.input().readInt();
						player.classId = packet.input().readByte();
						player.armorType = packet.input().readByte();
						player.exp = packet.input().readInt();
						player.hp = packet.input().readInt();
						player.maxHp = packet.input().readInt();
						player.strength = packet.input().readShort();
						player.agility = packet.input().readShort();
						player.intellect = packet.input().readShort();
						player.pkPoints = packet.input().readByte();
						player.pkLevel = packet.input().readByte();
						player.potential = packet.input().readShort();
						player.attackMin = packet.input().readShort();
						player.defense = packet.input().readShort();
						player.attackMax = packet.input().readShort();
						player.magicDefense = packet.input().readShort();
						player.accuracy = packet.input().readShort();
						player.evasion = packet.input().readShort();
						player.critical = packet.input().readShort();
						player.honor = packet.input().readInt();
						player.vitality = packet.input().readShort();
						Actor.skillLevels = new byte[packet.input().readByte()];
						for (int index = 0; index < Actor.skillLevels.length; index++) {
							Actor.skillLevels[index] = packet.input().readByte();
						}

						player.bonusA = packet.input().readShort();
						if (player.bonusA > 0) {
							player.hasBonus = true;
						}
						player.nation = packet.input().readByte();
						byte byte21;
						// A byte of 0 or more sets petIndex to one less (3 gives 2); a negative
						// byte leaves petIndex unchanged.
						if ((byte21 = packet.input().readByte()) >= 0) {
							player.petIndex = (byte) (byte21 - 1);
						}
						player.petType = packet.input().readByte();
						player.petLevel = packet.input().readByte();
						player.mountType = packet.input().readByte();
						player.targetId = packet.input().readShort();
						// targetMode is read only when a target is set, and autoFight only when
						// targetMode is 0, where targetMode keeps its old value if targetId is -1.
						if (player.targetId != -1) {
							Game2.display.player.targetMode = packet.input().readByte();
						}
						if (Game2.display.player.targetMode == 0) {
							Actor.autoFight = packet.input().readBoolean();
						}
						player.pkMode = packet.input().readBoolean();
						player.vipLevel = packet.input().readByte();
						player.bonusC = packet.input().readByte();
						player.bonusD = packet.input().readByte();
						player.marriageId = packet.input().readShort();
						player.marriageExp = packet.input().readInt();
						player.marriageLevel = packet.input().readShort();
						player.spouseId = packet.input().readInt();
						player.spouseName = packet.input().readUTF();
						player.online = packet.input().readBoolean();

						int n8;
						int n9;
						// Each optional tail group defaults to -1 when the packet ends early; the
						// setter then runs with those defaults.
						try {
							n8 = packet.input().readShort();
							n9 = packet.input().readByte();
						} catch (Exception ecx) {
							n8 = -1;
							n9 = -1;
						}
						Game2.display.player.setTitle(n8, n9);

						int n10;
						int n11;
						int n12;
						try {
							n10 = packet.input().readShort();
							n11 = packet.input().readByte();
							n12 = packet.input().readShort();
						} catch (Exception ecx) {
							n10 = -1;
							n11 = -1;
							n12 = -1;
						}
						Game2.display.player.setWing(n10, n11, n12);

						int n13;
						int n14;
						int n15;
						try {
							n13 = packet.input().readShort();
							n14 = packet.input().readShort();
							n15 = packet.input().readShort();
						} catch (Exception ecx) {
							n13 = -1;
							n14 = -1;
							n15 = -1;
						}
						Game2.display.player.setColors((short) n13, (short) n14, (short) n15);

						try {
							byte n16;
							short[] arr5 = new short[n16 = packet.input().readByte()];
							byte[] arr6 = new byte[n16];
							for (int n17 = 0; n17 < n16; n17++) {
								arr5[n17] = packet.input().readShort();
								arr6[n17] = packet.input().readByte();
							}
							Game2.display.player.setBuffs(arr5, arr6);
							String chName;
							// A non-empty string is split on a fixed separator into the board's
							// tags; an empty string clears them to null.
							if (!(chName = packet.input().readUTF()).equals("")) {
								Board2.tags = StringUtil.split(chName,
										strings[(0x377 ^ 0x147) - (0x166 ^ 0x342)]);
							} else {
								Board2.tags = null;
							}
						} catch (Exception ecx) {
						}
						int playerEffect;
						try {
							playerEffect = packet.input().readShort();
						} catch (Exception ecx) {
							playerEffect = -1;
						}
						Game2.display.player.chairId = (short) playerEffect;
					} catch (Exception ex7) {
					}

					int attackSpeed;
					int attackSkill;
					int attackDelay;
					int attackResistance;
					// Costume fields sit outside the first try, so they are read even when the
					// stats block failed; missing values give type and id -1 and color and frame
					// 0.
					try {
						attackSpeed = packet.input().readByte();
						attackSkill = packet.input().readShort();
						attackDelay = packet.input().readByte();
						attackResistance = packet.input().readByte();
					} catch (Exception ecx) {
						attackSpeed = -1;
						attackSkill = -1;
						attackDelay = 0;
						attackResistance = 0;
					}
					Game2.display.player.costumeType = (byte) attackSpeed;
					Game2.display.player.costumeId = (short) attackSkill;
					Game2.display.player.costumeColor = (byte) attackDelay;
					Game2.display.player.costumeFrame = (byte) attackResistance;
					int attackEnergy;
					int attackMagic;
					int attackRange;
					try {
						attackEnergy = packet.input().readByte();
						attackMagic = packet.input().readShort();
						attackRange = packet.input().readByte();
					} catch (Exception ecx) {
						attackEnergy = -1;
						attackMagic = -1;
						attackRange = 0;
					}
					Game2.display.player.weaponSkinType = (byte) attackEnergy;
					Game2.display.player.weaponSkinId = (short) attackMagic;
					Game2.display.player.weaponSkinColor = (byte) attackRange;
					// Called once, after all player fields including the weapon skin have been
					// set.
					Game2.display.onPlayerLoaded();
					return;
				}

				case 4:
					// Repeated object records until the packet is empty; each has six fixed fields
					// and then optional ones.
					while (packet.input().available() > 0) {
						byte type = packet.input().readByte();
						short index = (short) packet.input().readUnsignedByte();
						short effect = packet.input().readShort();
						short x = packet.input().readShort();
						short y = packet.input().readShort();
						byte dir = packet.input().readByte();
						int value2 = 0;
						// Optional fields default as follows: value -1, value2 0 (read only for
						// type 1), estE -1, destu true.
						int value = -1;
						try {
							value = packet.input().readInt();
						} catch (Exception ex) {
						}
						try {
							if (type == 1) {
								value2 = packet.input().readByte();
							}
						} catch (Exception ex) {
						}
						int estE = -1;
						try {
							estE = packet.input().readByte();
						} catch (Exception ex) {
						}
						int destu = 1;
						try {
							destu = packet.input().readBoolean() ? 1 : 0;
						} catch (Exception ex) {
						}
						Game2.display.addObject(type, index, effect, x, y, dir, value, (byte) value2, (byte) estE,
								destu != 0);
					}
					return;

				case 5: {
					// The packet is ignored while the display is not ready, so its bytes are never
					// read.
					if (!Game2.display.ready) {
						return;
					}
					short s = packet.input().readShort();
					Actor obj = (Actor) Game2.display.findUnit(s);
					// An unknown unit id stops reading here, and the rest of the record is
					// dropped.
					if (obj != null) {
						obj.serverId = s;
						// action is reset to 0 only when stance is not -1; stance is then replaced
						// from the packet further down.
						if (obj.stance != -1) {
							obj.action = (short) 0;
						}
						obj.name = packet.input().readUTF();
						obj.idX = packet.input().readShort();
						obj.idY = packet.input().readShort();
						obj.statV = packet.input().readInt();
						obj.statW = packet.input().readInt();
						obj.statA = packet.input().readInt();
						obj.statZ = packet.input().readInt();
						obj.classId = packet.input().readByte();
						obj.armorType = packet.input().readByte();
						// One raw byte per effect type, then one short time for each, both sized
						// by the actor's existing arrays.
						packet.input().read(obj.effectTypes, 0, obj.effectTypes.length);
						for (int n = 0; n < obj.effectTypes.length; n++) {
							obj.effectTimes[n] = packet.input().readShort();
						}
						obj.bonusA = packet.input().readShort();
						obj.bonusB = packet.input().readByte();
						// hp and maxHp are shorts in this packet, while the local player's own
						// packet carries ints.
						obj.hp = packet.input().readShort();
						obj.maxHp = packet.input().readShort();
						obj.pkLevel = packet.input().readByte();
						obj.pkPoints = packet.input().readByte();
						byte tileSel;
						if ((tileSel = packet.input().readByte()) >= 0) {
							obj.petIndex = (byte) (tileSel - 1);
						}
						obj.petType = packet.input().readByte();
						obj.petLevel = packet.input().readByte();
						obj.mountType = packet.input().readByte();
						obj.targetId = packet.input().readShort();
						obj.stance = packet.input().readByte();
						// targetMode is present only when targetId is not -1.
						if (obj.targetId != -1) {
							obj.targetMode = packet.input().readByte();
						}
						obj.rank = packet.input().readByte();
						for (int n = 0; n < obj.equipIds.length; n++) {
							obj.equipIds[n] = packet.input().readShort();
						}
						obj.pkMode = packet.input().readBoolean();
						// refreshLook and updateActor run before the trailing fields, so values
						// read after them are not yet set during those calls.
						obj.refreshLook();
						GameScreen.updateActor(obj);
						if (packet.input().readBoolean()) {
							Game2.display.service.notifyUnit(obj.serverId);
						}
						obj.bonusC = packet.input().readByte();
						obj.bonusD = packet.input().readByte();
						obj.online = packet.input().readBoolean();

						// Same optional tail groups as the local player's packet, each defaulting
						// to -1 (color and frame to 0) when missing.
						int n3;
						int n4;
						try {
							n3 = packet.input().readShort();
							n4 = packet.input().readByte();
						} catch (Exception ecx) {
							n3 = -1;
							n4 = -1;
						}
						obj.setTitle(n3, n4);

						int spellId;
						int byteVal;
						int rem;
						try {
							spellId = packet.input().readShort();
							byteVal = packet.input().readByte();
							rem = packet.input().readShort();
						} catch (Exception ecx) {
							spellId = -1;
							byteVal = -1;
							rem = -1;
						}
						obj.setWing(spellId, byteVal, rem);

						int r;
						int g;
						int b;
						try {
							r = packet.input().readShort();
							g = packet.input().readShort();
							b = packet.input().readShort();
						} catch (Exception ecx) {
							r = -1;
							g = -1;
							b = -1;
						}
						obj.setColors((short) r, (short) g, (short) b);
						try {
							byte n6;
							short[] arrA = new short[n6 = packet.input().readByte()];
							byte[] arrB = new byte[n6];
							for (int n7 = 0; n7 < n6; n7++) {
								arrA[n7] = packet.input().readShort();
								arrB[n7] = packet.input().readByte();
							}
							obj.setBuffs(arrA, arrB);
						} catch (Exception exception_26_) {
						}
						int chairId;
						try {
							chairId = packet.input().readShort();
						} catch (Exception ecx) {
							chairId = -1;
						}
						obj.chairId = (short) chairId;

						int protectroble;
						int protector;
						int ringVal2;
						int hairVal;
						try {
							protectroble = packet.input().readByte();
							protector = packet.input().readShort();
							ringVal2 = packet.input().readByte();
							hairVal = packet.input().readByte();
						} catch (Exception ecx) {
							protectroble = -1;
							protector = -1;
							ringVal2 = 0;
							hairVal = 0;
						}
						obj.costumeType = (byte) protectroble;
						obj.costumeId = (short) protector;
						obj.costumeColor = (byte) ringVal2;
						obj.costumeFrame = (byte) hairVal;
						int trinketBody;
						int weaponSet;
						int shieldRing;
						try {
							trinketBody = packet.input().readByte();
							weaponSet = packet.input().readShort();
							shieldRing = packet.input().readByte();
						} catch (Exception ecx) {
							trinketBody = -1;
							weaponSet = -1;
							shieldRing = 0;
						}
						obj.weaponSkinType = (byte) trinketBody;
						obj.weaponSkinId = (short) weaponSet;
						obj.weaponSkinColor = (byte) shieldRing;
						return;
					}
					return;
				}

				case 6: {
					short shortVal17 = packet.input().readShort();
					short shortVal18 = packet.input().readShort();
					byte byte9 = packet.input().readByte();
					int i4 = packet.input().readInt();
					int j4 = packet.input().readInt();
					byte byte23 = packet.input().readByte();
					byte byte27 = packet.input().readByte();
					byte byte40 = packet.input().readByte();
					byte byte43 = packet.input().readByte();
					// Nine fields passed to attackPlayer in read order.
					Game2.display.attackPlayer(shortVal17, shortVal18, byte9, i4, j4, byte23, byte27, byte40, byte43);
					return;
				}

				case 7: {
					MonsterInfo monster = new MonsterInfo();
					monster.id = packet.input().readShort();
					// The template id is unsigned, so a byte 0xC8 gives 200, not -56.
					monster.templateId = (short) packet.input().readUnsignedByte();
					monster.x = packet.input().readShort();
					monster.y = packet.input().readShort();
					monster.hp = packet.input().readInt();
					monster.level = packet.input().readByte();
					monster.state = packet.input().readByte();
					monster.maxHp = packet.input().readInt();
					monster.exp = packet.input().readInt();
					Game2.display.addMonster(monster);
					return;
				}

				case 8:
					// The packet is nothing but ids, so it is read two bytes at a time until
					// empty.
					while (packet.input().available() > 0) {
						short portalId = packet.input().readShort();
						Game2.display.removeMonster(portalId);
					}
					return;

				case 9: {
					short s17 = packet.input().readShort();
					short s24_ = packet.input().readShort();
					byte byte6_ = packet.input().readByte();
					int i25_ = packet.input().readInt();
					int j25_ = packet.input().readInt();
					byte byte24_ = packet.input().readByte();
					byte byte28_ = packet.input().readByte();
					byte byte42_ = packet.input().readByte();
					byte byte44_ = packet.input().readByte();
					// Same nine-field layout as the player attack in kind 6, passed to
					// attackMonster in read order.
					Game2.display.attackMonster(s17, s24_, byte6_, i25_, j25_, byte24_, byte28_, byte42_, byte44_);
					return;
				}

				case 10: {
					short shortVal24 = packet.input().readShort();
					short shortVal25 = packet.input().readShort();
					int k25_ = packet.input().readInt();
					int k7 = packet.input().readInt();
					// Both shorts and both ints are passed in read order.
					Game2.display.updateMonsterHp(shortVal24, shortVal25, k25_, k7);
					return;
				}

				case 11:
					Game2.display.clearMonsters();
					return;

				case 12: {
					short shortVal26 = packet.input().readShort();
					short shortVal27 = packet.input().readShort();
					short shortVal28 = packet.input().readShort();
					int byte25_ = -1;
					// The weather byte is optional; when it is missing weather becomes -1 and the
					// stack trace is printed.
					try {
						byte25_ = packet.input().readByte();
					} catch (Exception exception_191_) {
						exception_191_.printStackTrace();
					}
					short shortVal29 = packet.input().readShort();
					String s41 = packet.input().readUTF();
					byte[] buf = null;
					try {
						// Map data is present only after a true boolean; otherwise buf stays null
						// and changeMap gets null.
						if (packet.input().readBoolean()) {
							int k26_ = 0;
							buf = new byte[packet.input().available()];
							for (int l9 = 0; l9 != -1 && k26_ < buf.length; l9 = packet.input().read(buf, 0,
									buf.length - k26_), k26_ += l9) {
							}
						}
					} catch (Exception ex11) {
					}
					Game2.display.changeMap(shortVal26, shortVal27, shortVal28, shortVal29, s41, buf);
					// Weather is set after changeMap, so changeMap runs with the previous weather
					// still in MapView.
					MapView.weather = (byte) byte25_;
					return;
				}

				case 13: {
					byte byte_x = packet.input().readByte();
					// A count of -1 means an error message instead of a character list.
					if (byte_x == -1) {
						Game2.showMessage(packet.input().readUTF());
						return;
					}
					Sprite players_[] = new Sprite[byte_x];
					for (int k26_ = 0; k26_ < byte_x; k26_++) {
						players_[k26_] = new Sprite();
						players_[k26_].charId = packet.input().readInt();
						players_[k26_].name = packet.input().readUTF();
						players_[k26_].classId = packet.input().readByte();
						byte byte45_ = packet.input().readByte();
						for (int idx = 0; idx < byte45_; idx++) {
							byte eqIdx = packet.input().readByte();
							byte equipInfo = packet.input().readByte();
							// Slot 0 sets head, 1 body, 2 legs, 3 to 7 the weapon (the slot is
							// kept too), 19 the wing; any other slot is read and ignored.
							if (eqIdx == 0) {
								players_[k26_].headPart = equipInfo;
							} else if (eqIdx == 1) {
								players_[k26_].bodyPart = equipInfo;
							} else if (eqIdx == 2) {
								players_[k26_].legPart = equipInfo;
							} else if (eqIdx != 3 && eqIdx != 4 && eqIdx != 5 && eqIdx != 6 && eqIdx != 7) {
								if (eqIdx == 19) {
									players_[k26_].wingPart = equipInfo;
								}
							} else {
								players_[k26_].weaponSlot = eqIdx;
								players_[k26_].weaponPart = equipInfo;
							}
						}

						players_[k26_].level = packet.input().readShort();
						players_[k26_].gender = packet.input().readByte();
						players_[k26_].bonusC = packet.input().readByte();
						players_[k26_].avatarId = packet.input().readShort();
						byte byte50_ = packet.input().readByte();
						// The avatar block is present only when this byte is not -1; it holds two
						// short-length byte arrays and then frame count and delay.
						if (byte50_ != -1) {
							short asLen;
							byte as_[] = new byte[asLen = packet.input().readShort()];
							for (int xi = 0; xi < asLen; xi++) {
								as_[xi] = packet.input().readByte();
							}
							short bufLen;
							byte arrBuf[] = new byte[bufLen = packet.input().readShort()];
							for (int xi = 0; xi < bufLen; xi++) {
								arrBuf[xi] = packet.input().readByte();
							}
							players_[k26_].avatar = GameAssets.buildImage(as_, arrBuf);
							players_[k26_].avatarFrames = packet.input().readByte();
							players_[k26_].avatarDelay = packet.input().readByte();
						}
					}

					// A second pass reads an optional int for each character; only when it equals
					// that character's charId do nine appearance fields follow.
					for (int k26_ = 0; k26_ < byte_x; k26_++) {
						int s29;
						try {
							s29 = packet.input().readInt();
						} catch (Exception ecb) {
							s29 = -1;
						}
						if (s29 != -1 && players_[k26_].charId == s29) {
							int i27_;
							int j27_;
							int k27_;
							int l27_;
							int i28_;
							int j28_;
							int k28_;
							int l28_;
							int i29_;
							try {
								i27_ = packet.input().readShort();
								j27_ = packet.input().readByte();
								k27_ = packet.input().readByte();
								l27_ = packet.input().readShort();
								i28_ = packet.input().readByte();
								j28_ = packet.input().readByte();
								k28_ = packet.input().readShort();
								l28_ = packet.input().readByte();
								i29_ = packet.input().readByte();
							} catch (Exception ecx) {
								i27_ = -1;
								j27_ = -1;
								k27_ = -1;
								l27_ = -1;
								i28_ = -1;
								j28_ = -1;
								k28_ = -1;
								l28_ = -1;
								i29_ = -1;
							}
							players_[k26_].weaponSkinId = (short) i27_;
							players_[k26_].weaponSkinType = (byte) j27_;
							players_[k26_].weaponSkinColor = (byte) k27_;
							players_[k26_].costumeId = (short) l27_;
							players_[k26_].costumeType = (byte) i28_;
							players_[k26_].costumeFrame = (byte) j28_;
							players_[k26_].hairId = (short) k28_;
							players_[k26_].hairColor = (short) l28_;
							players_[k26_].costumeColor = (byte) i29_;
						}
					}
					CharacterSelect.getInstance().setCharacters(players_);
					CharacterSelect.getInstance().show();
					return;
				}

				case 14:
					// Fixed message text from the string table; the packet carries no fields.
					Game2.showMessage(strings[(192 - 20 ^ 0x150) - (332 - 72 ^ 0xe8)]);
					return;

				case 15: {
					// Sub-type 0 is the player's own inventory; any other value is a shop list
					// with an icon image, read like the shop branch of kind -22.
					byte byte5_ = packet.input().readByte();
					if (byte5_ == 0) {
						Vector items = new Vector();
						short shortVal43 = packet.input().readShort();
						byte byte51_ = packet.input().readByte();
						for (int i30 = 0; i30 < byte51_; i30++) {
							ItemEntry item = new ItemEntry();
							item.kindCode = item.kind = packet.input().readByte();
							item.id = packet.input().readShort();
							item.templateId = packet.input().readShort();
							item.quantity = packet.input().readByte();
							item.quality = packet.input().readByte();
							item.price = packet.input().readShort();
							item.iconId = packet.input().readShort();
							item.upgrade = packet.input().readByte();
							item.lockFlag = packet.input().readByte();
							item.strBonus = packet.input().readByte();
							item.agiBonus = packet.input().readByte();
							item.intBonus = packet.input().readByte();
							item.vitBonus = packet.input().readByte();
							item.color = packet.input().readByte();
							item.description = packet.input().readUTF();
							item.effects.removeAllElements();
							// receivedAt is stamped with the client clock so duration can be
							// counted from arrival.
							item.receivedAt = System.currentTimeMillis();
							item.duration = packet.input().readUnsignedShort();
							byte byte54_ = packet.input().readByte();
							// Effects come as a count byte of unsigned-byte type and short value
							// pairs; the old effects are removed first.
							for (int k30 = 0; k30 < byte54_; k30 = (byte) (k30 + 1)) {
								ItemEffect2 effect = new ItemEffect2((short) packet.input().readUnsignedByte(),
										packet.input().readShort());
								item.effects.addElement(effect);
							}
							item.owned = true;
							items.addElement(item);
						}

						byte byte56_ = packet.input().readByte();
						// Exactly five equipment shorts are read; the -1 starting values are all
						// overwritten.
						short ss_1_[] = { -1, -1, -1, -1, -1 };
						for (int i31 = 0; i31 < ss_1_.length; i31++) {
							ss_1_[i31] = packet.input().readShort();
						}

						byte byte57_ = packet.input().readByte();
						int byte58_ = 0;
						String s46 = "";
						// A string and a byte follow only when this byte is not -1; otherwise an
						// empty string and 0 are passed.
						if (byte57_ != -1) {
							s46 = packet.input().readUTF();
							byte58_ = packet.input().readByte();
						}
						byte byte59_ = packet.input().readByte();
						Pet pet = null;
						// Pet data follows only when the byte is not -1; the pet gets zero
						// offsets, object type 12 and the current time.
						if (byte59_ != -1) {
							pet = new Pet();
							pet.type = packet.input().readByte();
							pet.id = packet.input().readShort();
							pet.level = packet.input().readByte();
							pet.name = packet.input().readUTF();
							pet.exp = packet.input().readInt();
							pet.createdAt = System.currentTimeMillis();
							pet.offsetY = (short) 0;
							pet.offsetX = (short) 0;
							pet.objType = (byte) 12;
						}
						Game2.display.openInventory(shortVal43, items, byte56_, byte57_, s46, pet, ss_1_, (byte) byte58_);
						return;
					}
					Vector items = new Vector();
					short shortVal44 = packet.input().readShort();
					byte byte52_ = packet.input().readByte();
					if (byte52_ > -1) {
						for (int index = 0; index < byte52_; index++) {
							ItemEntry item = new ItemEntry();
							item.kindCode = item.kind = packet.input().readByte();
							item.id = packet.input().readShort();
							item.templateId = packet.input().readShort();
							item.quantity = packet.input().readByte();
							item.quality = packet.input().readByte();
							item.price = packet.input().readShort();
							item.iconId = packet.input().readShort();
							item.upgrade = packet.input().readByte();
							item.lockFlag = packet.input().readByte();
							item.strBonus = packet.input().readByte();
							item.agiBonus = packet.input().readByte();
							item.intBonus = packet.input().readByte();
							item.vitBonus = packet.input().readByte();
							item.color = packet.input().readByte();
							item.description = packet.input().readUTF();
							item.effects.removeAllElements();
							byte byte55_ = packet.input().readByte();
							for (int l30 = 0; l30 < byte55_; l30 = (byte) (l30 + 1)) {
								ItemEffect2 effect = new ItemEffect2((short) packet.input().readUnsignedByte(),
										packet.input().readShort());
								item.effects.addElement(effect);
							}
							item.owned = true;
							items.addElement(item);
						}

						byte byte58_ = packet.input().readByte();
						Image image = null;
						int byte60_ = 0;
						int byte61_ = 0;
						int byte62_ = 1;
						byte aimg[] = new byte[packet.input().available()];
						while (packet.input().available() > 0) {
							packet.input().read(aimg, 0, aimg.length);
						}
						if (aimg.length > 0) {
							image = GameAssets.decodeImage(aimg);
							// With image data the frame-size code is 3 when the count is 3 and 6
							// otherwise; without data it stays 1 and the sizes stay 0.
							byte62_ = (byte) (byte58_ == 3 ? 3 : 6);
							if (image != null) {
								byte60_ = image.getWidth();
								byte61_ = image.getHeight() / byte58_;
							}
						}
						// The board's scroll is reset to the top before the shop opens.
						Board2.getInstance().scroll = 0;
						Game2.display.openShop(shortVal44, items, image, byte58_, byte60_, byte61_, (byte) byte62_);
						return;
					}
					return;
				}

				case 16: {
					// Sub-type 0 updates record amounts, 1 items, 2 tasks, 3 friend ids; gold and
					// gems are read for every sub-type at fixed points between them.
					byte byte17_ = packet.input().readByte();
					// Sized by the record count from kind 1, and each record index read below must
					// be below that count.
					int ai[] = new int[Actor.recordCount];
					long l22 = 0L;
					try {
						if (byte17_ == 0) {
							l22 = packet.input().readLong();
							ai[0] = 0;
							int byt = packet.input().readUnsignedByte();
							for (int i32 = 0; i32 < byt; i32++) {
								int j32 = packet.input().readUnsignedByte();
								int k32 = packet.input().readInt();
								Sprite.records[j32].amount = k32;
								ai[j32] = k32;
							}
						}
						Vector vector = new Vector();
						if (byte17_ == 1) {
							short shortVal45 = packet.input().readShort();
							for (int index = 0; index < shortVal45; index++) {
								ItemEntry item = new ItemEntry();
								item.kindCode = packet.input().readByte();
								item.id = packet.input().readShort();
								item.templateId = packet.input().readShort();
								item.quantity = packet.input().readByte();
								item.quality = packet.input().readByte();
								item.price = packet.input().readShort();
								item.iconId = packet.input().readShort();
								item.kind = packet.input().readByte();
								item.sellable = packet.input().readByte();
								item.tradable = packet.input().readByte();
								item.upgrade = packet.input().readByte();
								item.strBonus = packet.input().readByte();
								item.agiBonus = packet.input().readByte();
								item.intBonus = packet.input().readByte();
								item.vitBonus = packet.input().readByte();
								item.color = packet.input().readByte();
								item.description = packet.input().readUTF();
								item.effects.removeAllElements();
								item.receivedAt = System.currentTimeMillis();
								item.duration = packet.input().readUnsignedShort();
								byte byte63_ = packet.input().readByte();
								for (int i33 = 0; i33 < byte63_; i33 = (byte) (i33 + 1)) {
									ItemEffect2 effect = new ItemEffect2((short) packet.input().readUnsignedByte(),
											packet.input().readShort());
									item.effects.addElement(effect);
								}
								item.slot = packet.input().readByte();
								item.owned = true;
								vector.addElement(item);
							}
						}
						Game2.display.player.gold = packet.input().readInt();
						Vector tasks = new Vector();
						if (byte17_ == 2) {
							byte byte64_ = packet.input().readByte();
							for (int i34 = 0; i34 < byte64_; i34++) {
								TaskEntry task = new TaskEntry();
								task.id = packet.input().readShort();
								// One byte per task is skipped; the second list also skips a byte
								// after the title and adds a time limit counted from now.
								packet.input().readByte();
								task.state = packet.input().readByte();
								task.type = packet.input().readByte();
								task.title = packet.input().readUTF();
								task.content = packet.input().readUTF();
								task.icon = packet.input().readByte();
								tasks.addElement(task);
							}

							byte byte65_ = packet.input().readByte();
							for (int i35 = 0; i35 < byte65_; i35++) {
								TaskEntry task = new TaskEntry();
								task.id = packet.input().readShort();
								packet.input().readByte();
								task.state = packet.input().readByte();
								task.title = packet.input().readUTF();
								packet.input().readByte();
								task.content = packet.input().readUTF();
								task.timeLimit = packet.input().readInt();
								task.startTime = System.currentTimeMillis();
								task.icon = packet.input().readByte();
								tasks.addElement(task);
							}
						}
						if (byte17_ == 3) {
							Sprite.friendIds = new short[packet.input().readByte()];
							for (int s7 = 0; s7 < Sprite.friendIds.length; s7++) {
								Sprite.friendIds[s7] = packet.input().readShort();
							}
						}
						Game2.display.player.gems = packet.input().readInt();
						// One call passes every part, including the empty ones, together with the
						// sub-type so updateBag can tell which part was sent.
						Game2.display.updateBag(l22, ai, vector, tasks, byte17_);
						return;
					} catch (Exception exception) {
						new StringBuffer(strings[573 - 23 - (329 - 78) ^ (0xf8 ^ 0x1dc)]).append(byte17_)
								.append(exception.toString()).toString();
						return;
					}
				}

				case 17:
					try {
						MovingSprite2 sp = new MovingSprite2();
						sp.sourceId = packet.input().readShort();
						sp.targetId = packet.input().readShort();
						sp.effectType = packet.input().readByte();
						sp.damage = packet.input().readInt();
						sp.hitType = packet.input().readByte();
						// Frames come as a count byte, each with type, index, x, y and delay.
						sp.frames = new SpriteFrame2[packet.input().readByte()];
						for (int byte33 = 0; byte33 < sp.frames.length; byte33++) {
							sp.frames[byte33] = new SpriteFrame2();
							sp.frames[byte33].type = packet.input().readByte();
							String s32 = new StringBuffer(String.valueOf(sp.frames[byte33].type))
									.append(strings[0x1f1 ^ 0x128 ^ (0xdc ^ 8)]).toString();
							sp.frames[byte33].index = packet.input().readShort();
							String s33 = new StringBuffer(String.valueOf(s32)).append(sp.frames[byte33].index)
									.append(strings[(319 - 318 ^ 0x158) - (0x5e ^ 0x112)]).toString();
							sp.frames[byte33].x = packet.input().readShort();
							String s34 = new StringBuffer(String.valueOf(s33)).append(sp.frames[byte33].x)
									.append(strings[1679 - 845 - (1002 - 247 ^ 0x1c6)]).toString();
							sp.frames[byte33].y = packet.input().readShort();
							String s35 = new StringBuffer(String.valueOf(s34)).append(sp.frames[byte33].y)
									.append(strings[655 - 131 ^ (0x1e ^ 0x21f)]).toString();
							sp.frames[byte33].delay = packet.input().readShort();
							new StringBuffer(String.valueOf(s35)).append(sp.frames[byte33].delay)
									.append(strings[1407 - 915 - (0x208 ^ 0x22e) ^ 792 - 333]).toString();
						}

						// Three optional trailing bytes, each read only while data remains:
						// extraType, a skipped byte, then extraLevel.
						if (packet.input().available() > 0) {
							sp.extraType = packet.input().readByte();
						}
						if (packet.input().available() > 0) {
							packet.input().readByte();
						}
						if (packet.input().available() > 0) {
							sp.extraLevel = packet.input().readByte();
						}
						Game2.display.addSkillEffect(sp);
						return;
					} catch (Exception ex) {
						new StringBuffer(strings[338 - 37 - (0x30 ^ 0x12f)]).append(ex.toString()).toString();
						return;
					}

				case 18: {
					short shortVal48 = packet.input().readShort();
					ItemEntry itm = new ItemEntry();
					// kind and kindCode share the first byte; the owner id is read before the item
					// id.
					itm.kind = itm.kindCode = packet.input().readByte();
					itm.ownerId = packet.input().readShort();
					itm.id = packet.input().readShort();
					itm.templateId = packet.input().readShort();
					itm.quantity = packet.input().readByte();
					itm.quality = packet.input().readByte();
					itm.iconId = packet.input().readShort();
					itm.price = packet.input().readShort();
					Game2.display.dropItem(shortVal48, itm);
					return;
				}

				case 19: {
					short shortVal49 = packet.input().readShort();
					short shortVal50 = packet.input().readShort();
					// Quantity is an unsigned byte, so 0xFF reads as 255.
					short qty = (short) packet.input().readUnsignedByte();
					short r = packet.input().readShort();
					Game2.display.pickItem(shortVal49, shortVal50, qty, r);
					return;
				}

				case 20: {
					byte byte18_ = packet.input().readByte();
					short shortVal52 = packet.input().readShort();
					// The byte is read before the short but passed after it.
					Game2.display.setItemState(shortVal52, byte18_);
					return;
				}

				case 21: {
					ItemEntry itm2 = new ItemEntry();
					itm2.id = packet.input().readShort();
					itm2.iconId = packet.input().readShort();
					itm2.kind = packet.input().readByte();
					itm2.duration = packet.input().readUnsignedShort();
					itm2.effects.removeAllElements();
					byte byte43 = packet.input().readByte();
					// Effects come as a count byte of type and value pairs, replacing any effects
					// already held.
					for (int index = 0; index < byte43; index = (byte) (index + 1)) {
						ItemEffect2 f2 = new ItemEffect2((short) packet.input().readUnsignedByte(),
								packet.input().readShort());
						itm2.effects.addElement(f2);
					}
					itm2.quantity = packet.input().readByte();
					// Color is optional and keeps its default when absent.
					try {
						itm2.color = packet.input().readByte();
					} catch (Exception exception) {
					}
					Game2.display.updateItem(itm2);
					return;
				}

				case 22: {
					short id17 = packet.input().readShort();
					byte typ17 = packet.input().readByte();
					short qty17 = packet.input().readShort();
					int r17 = packet.input().readInt();
					// extra defaults to 0 when the last byte is missing.
					int extra17 = 0;
					try {
						extra17 = packet.input().readByte();
					} catch (Exception ecx) {
					}
					Game2.display.useItem(id17, typ17, qty17, r17, extra17);
					return;
				}

				case 23: {
					// The sub-type picks one of five branches; each checks its own value, so only
					// the matching one reads anything.
					byte byte19_ = packet.input().readByte();
					if (byte19_ == 0) {
						byte byte_1_;
						byte as2[] = new byte[byte_1_ = packet.input().readByte()];
						for (int index = 0; index < byte_1_; index++) {
							as2[index] = packet.input().readByte();
						}
						Game2.display.setQuickSlots(as2);
					}
					if (byte19_ == 1) {
						byte byte53_ = packet.input().readByte();
						Board2.getInstance().storeType = byte53_;
						Vector items3 = new Vector();
						short shortVal66 = packet.input().readShort();
						for (int j36 = 0; j36 < shortVal66; j36++) {
							ItemEntry item = new ItemEntry();
							item.owned = true;
							item.forSale = true;
							short s8 = packet.input().readShort();
							// A store type of -1 derives each item's kind from its template id
							// through scaleValue; any other store type is used as the kind for
							// every item.
							if (byte53_ == -1) {
								item.kindCode = (byte) scaleValue(s8);
							} else {
								item.kindCode = (byte) byte53_;
							}
							item.templateId = (short) s8;
							item.kind = (byte) (byte53_ == -1 ? scaleValue(s8) : (int) byte53_);
							// Quality and icon come from the local item template, so templates
							// from kind 25 must already be loaded.
							ItemTemplate template = GameAssets.findTileSet(s8);
							item.quality = template.quality;
							item.iconId = template.iconId;
							items3.addElement(item);
						}
						try {
							// Columns default to 2 and are replaced only when the optional byte is
							// present.
							ItemEntry.columns = (byte) 2;
							ItemEntry.columns = packet.input().readByte();
						} catch (Exception exception) {
						}
						Game2.display.setStoreItems(items3);
					}
					try {
						if (byte19_ == 2) {
							Vector items3 = new Vector();
							byte byte66_ = packet.input().readByte();
							for (int k36 = 0; k36 < byte66_; k36++) {
								ItemEntry item = new ItemEntry();
								byte byte67_ = packet.input().readByte();
								item.id = packet.input().readShort();
								short shortVal78;
								// A negative template id has 256 added: -56 becomes 200.
								if ((shortVal78 = packet.input().readShort()) < 0) {
									shortVal78 += 256;
								}
								item.kindCode = byte67_;
								item.templateId = shortVal78;
								item.quantity = packet.input().readByte();
								item.quality = packet.input().readByte();
								item.price = packet.input().readShort();
								item.iconId = packet.input().readShort();
								item.kind = byte67_;
								items3.addElement(item);
							}
							Game2.display.setTradeItems(items3);
						}
					} catch (Exception exception1) {
						exception1.printStackTrace();
					}
					if (byte19_ == 3) {
						Game2.display.closeTrade();
					}
					if (byte19_ == 4) {
						byte byte55_;
						// n slot bytes plus two more: n = 4 gives a 6-byte array, the last two
						// filled after the loop.
						byte imgData[] = new byte[(byte55_ = packet.input().readByte()) + 2];
						for (int i42 = 0; i42 < byte55_; i42++) {
							imgData[i42] = packet.input().readByte();
						}
						imgData[byte55_] = packet.input().readByte();
						imgData[byte55_ + 1] = packet.input().readByte();
						Game2.display.setSkillSlots(imgData);
						return;
					}
					return;
				}

				case 24:
					// Kind 24 only redraws; it carries no fields.
					Game2.refreshScreen();
					return;

				case 25: {
					int i10 = packet.input().readUnsignedByte();
					// Job classes are keyed by their decimal position ("0", "1", ...), after the
					// old map is cleared.
					ItemTemplate.classes.clear();
					for (int n_mon = 0; n_mon < i10; n_mon++) {
						ItemTemplate.classes.put(new StringBuffer(String.valueOf(n_mon)).toString(),
								new JobInfo((short) packet.input().readUnsignedByte(), packet.input().readUTF(),
										packet.input().readByte(), packet.input().readByte()));
					}

					byte byte68_ = packet.input().readByte();
					for (int k42 = 0; k42 < byte68_; k42++) {
						// The point count comes from the packet, and each index must fit the
						// existing GameAssets.points array.
						GameAssets.points[k42] = new ShortPoint(packet.input().readShort(), packet.input().readShort());
					}

					for (int n_lvl = 0; n_lvl < 5; n_lvl++) {
						GameAssets.levelTable[n_lvl] = packet.input().readByte();
					}

					short s14;
					// The array has one slot more than the template count, and each template is
					// stored at the id it carries, not at its position in the packet.
					ItemTemplate templates[] = new ItemTemplate[(s14 = packet.input().readShort()) + 1];
					for (int id = 0; id < s14; id++) {
						short id_init = packet.input().readShort();
						// A failure inside one template prints a trace and continues with the next
						// id.
						try {
							templates[id_init] = new ItemTemplate();
							templates[id_init].id = (short) id_init;
							templates[id_init].name = packet.input().readUTF();
							templates[id_init].category = packet.input().readByte();
							templates[id_init].subType = packet.input().readByte();
							packet.input().readByte();
							templates[id_init].gender = packet.input().readByte();
							templates[id_init].quality = packet.input().readByte();
							templates[id_init].iconId = packet.input().readShort();
							for (int t3 = 0; t3 < 10; t3++) {
								templates[id_init].stats[t3] = packet.input().readShort();
							}
							templates[id_init].price = packet.input().readInt();
							templates[id_init].requiredLevel = packet.input().readByte();
							templates[id_init].imageId = packet.input().readByte();
							templates[id_init].weight = packet.input().readShort();
							templates[id_init].durability = packet.input().readShort();
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}

					// Each packet appends another template array; older arrays stay in the vector.
					GameAssets.itemTemplates.addElement(templates);
					short s10_ = packet.input().readShort();
					GameAssets.skillList.removeAllElements();
					for (int i45 = 0; i45 < s10_; i45++) {
						SkillInfo skill = new SkillInfo();
						skill.id = packet.input().readShort();
						skill.level = packet.input().readByte();
						skill.cost = packet.input().readInt();
						skill.name = packet.input().readUTF();
						// The last character of a skill's name is parsed as a digit: when it is 4
						// or more and the type is not 4, tier is that digit minus 4, so a name
						// ending in 6 gives tier 2; a non-digit leaves tier unchanged.
						String s2_ = skill.name.substring(skill.name.length() - 1);
						skill.description = packet.input().readUTF();
						skill.type = packet.input().readByte();
						try {
							int e;
							if ((e = Integer.parseInt(s2_)) >= 4 && skill.type != 4) {
								skill.tier = (byte) (e - 4);
							}
						} catch (Exception ecx) {
						}
						skill.passive = packet.input().readBoolean();
						skill.target = packet.input().readByte();
						skill.icon = packet.input().readByte();
						GameAssets.skillList.addElement(skill);
					}

					int i10_ = packet.input().readUnsignedByte();
					// The pet skill list is cleared, then filled from a count given as an unsigned
					// byte.
					GameAssets.petSkillList.removeAllElements();
					for (int o_1_ = 0; o_1_ < i10_; o_1_++) {
						SkillInfo skill = new SkillInfo();
						skill.id = (short) packet.input().readUnsignedByte();
						skill.level = (short) packet.input().readUnsignedByte();
						skill.cost = packet.input().readInt();
						skill.name = packet.input().readUTF();
						skill.description = packet.input().readUTF();
						skill.icon = packet.input().readByte();
						skill.category = packet.input().readByte();
						skill.passive = packet.input().readBoolean();
						skill.cooldown = packet.input().readShort();
						GameAssets.petSkillList.addElement(skill);
					}
					return;
				}

				case 26: {
					// The tile-set array is replaced at the size given, so tile data from kind -47
					// applies only to slots filled after this.
					GameAssets.tileSets = new TileSet[packet.input().readUnsignedByte()];
					short mapLen;
					byte mapData[] = new byte[mapLen = packet.input().readShort()];
					packet.input().read(mapData);
					GameAssets.loadMapData(mapData);
					// Each later section has its own try, so a short packet keeps all earlier
					// sections and falls back on defaults for the ones that are missing.
					try {
						short soundCount;
						byte[][] sounds = new byte[soundCount = (short) packet.input().readUnsignedByte()][];
						for (int n = 0; n < soundCount; n++) {
							sounds[n] = new byte[packet.input().readShort()];
							packet.input().read(sounds[n]);
						}
						SoundBank.load(sounds);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						short tileCount = (short) packet.input().readUnsignedByte();
						for (int n = 0; n < tileCount; n++) {
							short tileId = packet.input().readShort();
							byte[] tileData = new byte[packet.input().readShort()];
							packet.input().read(tileData);
							MapTile tile = new MapTile(tileData, tileId);
							MapRegistry.maps.put(new StringBuffer().append(tileId).toString(), tile);
						}
					} catch (Exception e) {
					}
					try {
						short effectCount = packet.input().readShort();
						for (int n = 0; n < effectCount; n++) {
							short effectId = packet.input().readShort();
							byte[] effectData = new byte[packet.input().readShort()];
							packet.input().read(effectData);
							EffectData effect = new EffectData(effectId, effectData);
							EffectRegistry.effects.put(new StringBuffer(String.valueOf(effectId)).toString(), effect);
						}
					} catch (Exception e) {
					}
					try {
						byte offsetCount;
						Actor.offsetsX = new byte[offsetCount = packet.input().readByte()][];
						Actor.offsetsY = new byte[offsetCount][];
						for (int n = 0; n < offsetCount; n++) {
							// Each offset entry has four X bytes followed by four Y bytes.
							Actor.offsetsX[n] = new byte[4];
							Actor.offsetsY[n] = new byte[4];
							for (int m = 0; m < 4; m++) {
								Actor.offsetsX[n][m] = packet.input().readByte();
							}
							for (int m = 0; m < 4; m++) {
								Actor.offsetsY[n][m] = packet.input().readByte();
							}
						}
					} catch (Exception e) {
						// defaults when the server sends no offsets
						Actor.offsetsX = new byte[][] { { 0, 0, 7, -7 } };
						Actor.offsetsY = new byte[][] { { -20, -15, -15, -15 } };
					}
					try {
						for (int n = 0; n < 2; n++) {
							byte frameCount = packet.input().readByte();
							Actor.headFrames[n] = new byte[frameCount];
							for (int m = 0; m < frameCount; m++) {
								Actor.headFrames[n][m] = packet.input().readByte();
							}
						}
					} catch (Exception e) {
						// When no frame data arrives, head, body and leg each fall back to two
						// one-frame arrays of zero.
						Actor.headFrames = new byte[][] { new byte[1], new byte[1] };
					}
					try {
						for (int n = 0; n < 2; n++) {
							byte frameCount = packet.input().readByte();
							Actor.bodyFrames[n] = new byte[frameCount];
							for (int m = 0; m < frameCount; m++) {
								Actor.bodyFrames[n][m] = packet.input().readByte();
							}
						}
					} catch (Exception e) {
						Actor.bodyFrames = new byte[][] { new byte[1], new byte[1] };
					}
					try {
						for (int n = 0; n < 2; n++) {
							byte frameCount = packet.input().readByte();
							Actor.legFrames[n] = new byte[frameCount];
							for (int m = 0; m < frameCount; m++) {
								Actor.legFrames[n][m] = packet.input().readByte();
							}
						}
						return;
					} catch (Exception e) {
						Actor.legFrames = new byte[][] { new byte[1], new byte[1] };
						return;
					}
				}

				case 27: {
					short chatId = packet.input().readShort();
					String chatText = packet.input().readUTF();
					// Chat text is tied to the unit id that comes before it.
					Game2.display.showChat(chatId, chatText);
					return;
				}

				case 28: {
					short playerId = packet.input().readShort();
					Game2.display.removePlayer(playerId);
					return;
				}

				case 30: {
					short expId = packet.input().readShort();
					short expType = packet.input().readShort();
					// The id, type and value are passed to setExp in read order.
					int expValue = packet.input().readInt();
					Game2.display.setExp(expId, expType, expValue);
					return;
				}

				case 32: {
					short s = packet.input().readShort();
					byte entryCount;
					TextEntry textEntries[] = new TextEntry[entryCount = packet.input().readByte()];
					for (int index = 0; index < entryCount; index++) {
						textEntries[index] = new TextEntry();
						textEntries[index].text = packet.input().readUTF();
						textEntries[index].value = packet.input().readInt();
					}
					// The local player's pk level and potential follow the entries only when the
					// id is the player's own.
					if (s == Game2.display.player.serverId) {
						Game2.display.player.pkLevel = packet.input().readByte();
						Game2.display.player.potential = packet.input().readShort();
					}
					Game2.display.setBuffs(s, textEntries);
					return;
				}

				case 33: {
					short s13 = packet.input().readShort();
					byte byte8 = packet.input().readByte();
					// The two ints are read inside the argument list, left to right, after the id
					// and byte.
					Game2.display.setPkState(s13, byte8, packet.input().readInt(), packet.input().readInt());
					return;
				}

				case 34:
					Game2.refreshScreen();
					return;

				case 35:
					// Fixed 15 by 11 tables; the packet carries no sizes, so the byte count is
					// fixed by these loops.
					GameAssets2.levelExp = new short[1][15][11];
					for (int n0_0 = 0; n0_0 < 15; n0_0++) {
						for (int n0_1 = 0; n0_1 < 11; n0_1++) {
							GameAssets2.levelExp[0][n0_0][n0_1] = packet.input().readShort();
						}
					}
					GameAssets2.levelGold = new int[1][15][11];
					for (int n1_0 = 0; n1_0 < 15; n1_0++) {
						for (int n1_1 = 0; n1_1 < 11; n1_1++) {
							// Gold values arrive divided by 100: a short of 25 is stored as 2500.
							GameAssets2.levelGold[0][n1_0][n1_1] = packet.input().readShort() * 100;
						}
					}
					GameAssets2.rankPoints = new short[1][15];
					for (int k = 0; k < 15; k++) {
						GameAssets2.rankPoints[0][k] = packet.input().readShort();
					}
					GameAssets2.rankLevels = new short[1][15][11];
					for (int l = 0; l < 15; l++) {
						for (int l10 = 0; l10 < 11; l10++) {
							// Rank levels are unsigned bytes widened to short, so 0xFF is stored
							// as 255.
							GameAssets2.rankLevels[0][l][l10] = (short) packet.input().readUnsignedByte();
						}
					}
					GameAssets2.upgradeCost = new short[15][11];
					for (int n2_0 = 0; n2_0 < 15; n2_0++) {
						for (int n2_1 = 0; n2_1 < 11; n2_1++) {
							GameAssets2.upgradeCost[n2_0][n2_1] = packet.input().readShort();
						}
					}
					GameAssets2.upgradeRates = new byte[15][11];
					for (int j_1 = 0; j_1 < 15; j_1++) {
						for (int j1_1 = 0; j1_1 < 11; j1_1++) {
							GameAssets2.upgradeRates[j_1][j1_1] = packet.input().readByte();
						}
					}
					GameAssets2.upgradeItems = new byte[5][];
					// Five upgrade-item lists, each with its own count byte.
					for (int k1 = 0; k1 < 5; k1++) {
						GameAssets2.upgradeItems[k1] = new byte[packet.input().readByte()];
						for (int k1_1 = 0; k1_1 < GameAssets2.upgradeItems[k1].length; k1_1++) {
							GameAssets2.upgradeItems[k1][k1_1] = packet.input().readByte();
						}
					}
					return;

				case 36:
					Game2.refreshScreen();
					return;

				case 37: {
					String s3 = packet.input().readUTF();
					String s_72_1;
					// An empty second string shows the first as a plain message; otherwise a menu
					// that cannot be closed opens with two entries sharing one TextAction and one
					// refresh entry.
					if ((s_72_1 = packet.input().readUTF()).equals("")) {
						Game2.showMessage(s3);
						return;
					}
					Game2.display.waitingReply = true;
					TextAction a2 = new TextAction(this, s_72_1);
					Game2.menu.closable = false;
					Game2.menu.open(s3,
							new UiElement(strings[(1288 - 447 ^ 0x190) - (0x10f ^ 1) ^ 1146 - 672], a2),
							new UiElement("", a2),
							new UiElement(strings[1621 - 605 - (1130 - 271 ^ 0xbd)], new RefreshAction3(this)));
					// The menu becomes the current screen only after it has been opened with its
					// entries.
					Game2.currentScreen = Game2.menu;
					return;
				}

				case 38: {
					String s42 = packet.input().readUTF();
					GameScreen.notices.addElement(s42);
					return;
				}

				case 39: {
					String url = packet.input().readUTF();
					boolean autoupdate = packet.input().readBoolean();
					String gamname = packet.input().readUTF();
					String version = packet.input().readUTF();
					// Without the update flag only a fixed message is shown; otherwise a confirm
					// dialog shows the name joined with the location, and the version after a
					// fixed prefix.
					if (!autoupdate) {
						Game2.showMessage(strings[594 - 214 ^ (711 - 409 ^ 0x41)]);
						return;
					}
					GameMidlet.confirmDialog(new StringBuffer(String.valueOf(gamname)).append(url).toString(),
							new StringBuffer(strings[(114 - 71 ^ 0x1cc) - (1133 - 666)]).append(version).toString(),
							new LogAction(this, url), new AlertShower(this));
					return;
				}

				case 48:
					Game2.display.openGuild(packet.input().readShort());
					return;

				case 49:
					Game2.display.readFriends(packet);
					return;

				case 50:
					Game2.display.readEnemies(packet);
					return;

				case 51:
					Game2.display.readClan(packet);
					return;

				case 52:
					GameScreen.showFriendRequest();
					return;

				case 54:
					// Kinds 54, 56 and 57 carry nothing this client reads.
					return;

				case 56:
					return;

				case 57:
					return;

				case 58: {
					byte byte34;
					int ai1[] = new int[byte34 = packet.input().readByte()];
					for (int n = 0; n < byte34; n++) {
						ai1[n] = packet.input().readShort();
					}
					return;
				}

				case 59:
					Game2.display.setTitle(packet.input().readUTF());
					return;

				case 60:
					Game2.display.readParty(packet);
					return;

				case 61: {
					short s25 = packet.input().readShort();
					short s30 = packet.input().readShort();
					SpriteFrame2 frm = new SpriteFrame2();
					frm.type = packet.input().readByte();
					frm.index = packet.input().readByte();
					frm.x = packet.input().readShort();
					frm.y = packet.input().readShort();
					frm.delay = packet.input().readShort();
					Game2.display.addFrame(s25, s30, frm);
					return;
				}

				case 62:
					GameScreen.readCharm(packet);
					return;

				case 64: {
					SpriteFrame2 sfs[] = new SpriteFrame2[packet.input().readByte()];
					for (int index = 0; index < sfs.length; index++) {
						sfs[index] = new SpriteFrame2();
						sfs[index].type = packet.input().readByte();
						sfs[index].index = packet.input().readByte();
						sfs[index].x = packet.input().readShort();
						sfs[index].y = packet.input().readShort();
						sfs[index].delay = packet.input().readShort();
					}
					return;
				}

				case 65:
					Game2.display.setHorse(packet.input().readShort(), (int) packet.input().readByte(),
							(int) packet.input().readByte());
					// Short id and two bytes widened to int, passed to setHorse in read order.
					return;

				case 66: {
					// The sub-type byte chooses the stall action; 0, 1 and -1 carry one short id,
					// 2 a byte and an id before readStall reads the rest, and -2 shows a fixed
					// message.
					byte typ = packet.input().readByte();
					if (typ == 0) {
						Game2.display.openStall(packet.input().readShort());
						return;
					}
					if (typ == -2) {
						Game2.showMessage(strings[1358 - 865 - (1132 - 912) ^ 703 - 427]);
						return;
					}
					if (typ == 1) {
						Game2.display.joinStall(packet.input().readShort());
						return;
					}
					if (typ == -1) {
						Game2.display.leaveStall(packet.input().readShort());
						return;
					}
					if (typ == 2) {
						byte mapTpye = packet.input().readByte();
						Game2.display.readStall(packet.input().readShort(), packet, mapTpye);
						return;
					}
					if (typ == 3) {
						Game2.display.closeStall();
						return;
					}
					if (typ == 4) {
						Game2.display.clearStall();
						return;
					}
					if (typ == 5) {
						Game2.display.refreshStall();
						return;
					}
					return;
				}

				case 67:
					Game2.display.setMount((int) packet.input().readShort(), (int) packet.input().readByte(),
							packet.input().readShort());
					return;

				case 68:
					Game2.display.acceptInvite(packet.input().readShort());
					// The screen is redrawn right after the invite is accepted; kind 69 does the
					// same after a decline.
					Game2.refreshScreen();
					return;

				case 69:
					Game2.display.declineInvite(packet.input().readShort());
					Game2.refreshScreen();
					return;

				case 71: {
					// The first byte is skipped; the menu option byte at the end is optional and
					// defaults to 0.
					packet.input().readByte();
					short s_81_1_ = packet.input().readShort();
					int byte_82_1_ = 0;
					try {
						byte_82_1_ = packet.input().readByte();
					} catch (Exception exception_190_) {
					}
					Game2.display.showPlayerMenu(s_81_1_, (byte) byte_82_1_);
					return;
				}

				case 72:
					Game2.showMessage(strings[0x42 ^ 0x20e ^ (791 - 112 ^ 0xe9)]);
					return;

				case 73:
					GameScreen.readTask(packet);
					return;

				case 76:
					GameScreen.readTeam(packet);
					return;

				case 77:
					GameScreen.showWarning(packet.input().readUTF());
					return;

				case 78: {
					short s_80_2_ = packet.input().readShort();
					Game2.display.removeNpc(s_80_2_);
					return;
				}

				case 80:
					// Each table has one count byte and four arrays of that length: types as
					// bytes, then values, minimums and maximums as shorts.
					GameAssets.intTables = new IntTables[packet.input().readByte()];
					for (int intTables_count = 0; intTables_count < GameAssets.intTables.length; intTables_count++) {
						GameAssets.intTables[intTables_count] = new IntTables();
						byte byteArray_length = packet.input().readByte();
						GameAssets.intTables[intTables_count].types = new int[byteArray_length];
						for (int intArray_idx = 0; intArray_idx < GameAssets.intTables[intTables_count].types.length; intArray_idx++) {
							GameAssets.intTables[intTables_count].types[intArray_idx] = packet.input().readByte();
						}
						GameAssets.intTables[intTables_count].values = new int[byteArray_length];
						for (int intArray_idx = 0; intArray_idx < GameAssets.intTables[intTables_count].values.length; intArray_idx++) {
							GameAssets.intTables[intTables_count].values[intArray_idx] = packet.input().readShort();
						}
						GameAssets.intTables[intTables_count].minValues = new int[byteArray_length];
						for (int intArray_idx = 0; intArray_idx < GameAssets.intTables[intTables_count].minValues.length; intArray_idx++) {
							GameAssets.intTables[intTables_count].minValues[intArray_idx] = packet.input().readShort();
						}
						GameAssets.intTables[intTables_count].maxValues = new int[byteArray_length];
						for (int intArray_idx = 0; intArray_idx < GameAssets.intTables[intTables_count].maxValues.length; intArray_idx++) {
							GameAssets.intTables[intTables_count].maxValues[intArray_idx] = packet.input().readShort();
						}
					}
					return;

				case 81:
					Game2.showMessage(strings[1548 - 905 - (186 - 93 ^ 0x1dd) ^ (139 - 79 ^ 0x13c)]);
					return;

				case 82:
					// The current screen is cleared, but the revive timer starts only when none is
					// running, so a repeat packet leaves its countdown byte unread.
					Game2.currentScreen = null;
					if (Game2.display.player.reviveSeconds <= 0) {
						Game2.display.player.reviveSeconds = packet.input().readByte();
						Game2.display.player.reviveTotal = Game2.display.player.reviveSeconds;
						Game2.display.player.reviveStart = System.currentTimeMillis();
						return;
					}
					return;

				case 83:
					Game2.display.readEvents(packet);
					return;

				case 85:
					Game2.showMessage(strings[(0x307 ^ 0x249) - (0x195 ^ 0xdf)]);
					return;

				case 86: {
					// Mode 1 starts a countdown with the fixed value 1440 after one skipped byte,
					// 0 stops it, and 2 takes the value from the packet; other modes read nothing
					// more.
					byte byte_86_1_ = packet.input().readByte();
					if (byte_86_1_ == 1) {
						Game2.display.player.countdownStart = System.currentTimeMillis();
						packet.input().readByte();
						Actor.countdownValue = 1440;
						Actor.countdownText = packet.input().readUTF();
						return;
					}
					if (byte_86_1_ == 0) {
						Game2.display.player.countdownStart = 0L;
						Actor.countdownValue = 0;
						Actor.countdownText = "";
						return;
					}
					if (byte_86_1_ == 2) {
						packet.input().readByte();
						Game2.display.player.countdownStart = System.currentTimeMillis();
						Actor.countdownValue = packet.input().readInt();
						Actor.countdownText = packet.input().readUTF();
						return;
					}
					return;
				}

				case 87:
					Game2.display.readRanking(packet);
					return;

				case 89:
					Game2.display.readMail(packet);
					return;

				case 90:
					Game2.display.readArena(packet);
					return;

				case 91:
					return;

				case 92:
					Game2.display.readAuction(packet);
					return;

				case 94:
					Game2.display.readTournament(packet);
					return;

				case 95: {
					short shortVal_1_1_ = packet.input().readShort();
					short s_96_3_ = packet.input().readShort();
					byte byte32_ = packet.input().readByte();
					Game2.display.setUnitFlag(shortVal_1_1_, s_96_3_, byte32_);
					return;
				}

				case 100:
					GameScreen.readLottery(packet);
					return;

				case 101:
					Game2.display.readGift(packet);
					return;

				case 102:
					GameScreen.handleTextPacket(packet, 0, strings[1321 - 573 - (1432 - 685)]);
					return;

				case 103:
					Game2.display.readQuests(packet);
					return;

				case 104:
					try {
						// The rule byte is applied, one more byte is skipped, and an error is
						// swallowed locally.
						GameScreen.setRule((int) packet.input().readByte());
						packet.input().readByte();
						return;
					} catch (Exception e) {
						new StringBuffer(strings[353 - 78 - (679 - 404)]).append(e.toString()).toString();
						return;
					}

				case 105: {
					// ms3 sets the entries per combo; each entry has three shorts with a name read
					// after the first, so ms3 2 reads short, name, short, short, short, name,
					// short, short.
					byte ms3 = packet.input().readByte();
					byte alp;
					GameAssets.comboStats = new short[alp = packet.input().readByte()][][];
					GameAssets.comboNames = new String[alp][][];
					for (int ma = 0; ma < alp; ma++) {
						byte alo = packet.input().readByte();
						GameAssets.comboStats[ma] = new short[alo][];
						GameAssets.comboNames[ma] = new String[alo][];
						for (int tl = 0; tl < alo; tl++) {
							GameAssets.comboStats[ma][tl] = new short[ms3 * 3];
							GameAssets.comboNames[ma][tl] = new String[ms3];
							for (int ln = 0; ln < ms3 * 3; ln++) {
								GameAssets.comboStats[ma][tl][ln] = packet.input().readShort();
								if (ln % 3 == 0) {
									GameAssets.comboNames[ma][tl][ln / 3] = packet.input().readUTF();
								}
							}
						}
					}

					byte comboCount;
					// Each combo item row holds ms3 shorts and is followed by its price.
					GameScreen.comboItems = new short[comboCount = packet.input().readByte()][];
					GameScreen.comboPrices = new short[comboCount];
					for (int pm = 0; pm < comboCount; pm++) {
						GameScreen.comboItems[pm] = new short[ms3];
						for (int pl = 0; pl < ms3; pl++) {
							GameScreen.comboItems[pm][pl] = packet.input().readShort();
						}
						GameScreen.comboPrices[pm] = packet.input().readShort();
					}

					byte boardCount;
					// Board rows use the same three-shorts-per-entry layout, with a name after the
					// first short of each group.
					GameAssets.boardStats = new short[boardCount = packet.input().readByte()][ms3 * 3];
					GameAssets.boardNames = new String[boardCount][ms3];
					for (int pm = 0; pm < boardCount; pm++) {
						for (int pl = 0; pl < ms3 * 3; pl++) {
							GameAssets.boardStats[pm][pl] = packet.input().readShort();
							if (pl % 3 == 0) {
								GameAssets.boardNames[pm][pl / 3] = packet.input().readUTF();
							}
						}
					}
					return;
				}

				case 106:
					Game2.display.readEventData(packet);
					return;

				default:
					return;
			}
			// Reached only through break, from kind -26 and from kind -24 with a type other than
			// 1.
			Game2.display.showAnnouncement(packet.input().readUTF());
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			new StringBuffer(String.valueOf(packet.kind))
					.append(strings[(0x1f8 ^ 0x15c) - (203 - 148) ^ (0x211 ^ 0x25a)]).toString();
			new StringBuffer(String.valueOf(packet.kind)).append(strings[(67 - 4 ^ 0x1e7) - (575 - 141)]).toString();
			return;
		}
	}

	/**
	 * Folds the coordinates of every type-10 object in the vector into value: mode 0 keeps the
	 * smallest X, 1 the smallest Y, 2 the largest X, 3 the largest Y. Markers at X 32 and 80 with
	 * mode 0 and value 5000 give 32; an empty vector or another mode returns value unchanged.
	 */
	private static int clampToBounds(Vector altVec, byte mode, int value) {
		for (int action = 0; action < altVec.size(); action++) {
			GameObject entry = (GameObject) altVec.elementAt(action);
			if (entry.objType == 10) {
				CountdownMarker timer = (CountdownMarker) entry;
				switch (mode) {
					case 0:
						if (value > timer.idX) {
							value = timer.idX;
						}
						break;

					case 1:
						if (value > timer.idY) {
							value = timer.idY;
						}
						break;

					case 2:
						if (value < timer.idX) {
							value = timer.idX;
						}
						break;

					case 3:
						if (value < timer.idY) {
							value = timer.idY;
						}
						break;

					default:
						break;
				}
			}
		}
		return value;
	}

	/**
	 * Maps a template id to a band number: 79 to 113 in steps of 7, 174 to 213 in steps of 8, 214
	 * to 263 in steps of 10; so 93 gives 2, 200 gives 3, 263 gives 4. Ids outside the bands give
	 * 0.
	 */
	private static int scaleValue(int v) {
		if (v >= 79 && v <= 113) {
			return (v - 79) / 7;
		}
		if (v >= 174 && v <= 213) {
			return (v - 174) / 8;
		}
		if (v >= 214 && v <= 263) {
			return (v - 214) / 10;
		}
		return 0;
	}

	/**
	 * Codes 1 to 5 return themselves; every other code, including 0 and negatives, returns 0.
	 */
	private static int mapCodeToValue(int code) {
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

	/**
	 * XORs each character with key and a mask picked by position mod 7, then splits the result
	 * into entries, each a length character followed by that many characters. Entries are interned
	 * and stored from out[index] onward, so decoded [2,'a','b',1,'c'] fills two slots with "ab"
	 * and "c"; out must have room for every entry.
	 */
	private static void decodeStrings(String encoded, int key, String[] out, int index) {
		char data[] = encoded.toCharArray();
		for (int k = 0; k < data.length; k++) {
			int mask;
			switch (k % 7) {
				case 0:
					mask = 15996;
					break;

				case 1:
					mask = 61818;
					break;

				case 2:
					mask = 23527;
					break;

				case 3:
					mask = 22722;
					break;

				case 4:
					mask = 36010;
					break;

				case 5:
					mask = 23231;
					break;

				default:
					mask = 54804;
					break;
			}
			data[k] ^= key ^ mask;
		}
		// each entry is a length character followed by that many characters
		int k = 0;
		int slot = index;
		while (k < data.length) {
			char len = data[k];
			k++;
			out[slot] = new String(data, k, len).intern();
			k += len;
			slot++;
		}
	}

	/**
	 * Sizes the string table from a constant expression and fills it through decodeStrings,
	 * starting at a computed slot; it runs from the static initializer before any packet is
	 * handled.
	 */
	public static void cinitclone() {
		strings = new String[1009 - 357 - (396 - 340 ^ 0x185) ^ (411 - 146 ^ 0x1e1)];
		decodeStrings("", 160 - 49 ^ 0x1c1 ^ (41855 - 14 ^ 0x151), strings,
				1781 - 996 - (0x29b ^ 0x31d) ^ (0x1b8 ^ 0x33));
		"".toCharArray()[338 - 273 ^ 0x41] ^= 32745 - 139 ^ 0x2b;
	}

	/**
	 * Does nothing; the string table keeps its contents.
	 */
	public static void clears() {
	}
}
