/*
 * Turns each server message into client state changes: dispatch switches on the message opcode,
 * reads the body field by field from the message's input stream, and then stores the values in
 * shared static tables or hands them to the display, the screens and the resource holders. Many
 * cases read every field before calling one handler, so the order of reads must match the order in
 * which the fields arrive. Trailing fields that may be absent are read inside their own try blocks
 * with default values. Any other read failure ends the message in the catch around the whole
 * switch, and whatever state was already changed stays changed. Some cases depend on tables filled
 * by earlier messages, such as the skill table from opcode 1 that opcode 16 indexes. The static
 * setup registers the class and fills the text table used for notices, titles and chat prefixes,
 * and boundOf and templateGroup serve two of the cases.
 */
package game.dorrara2;

import c.Static;
import c.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Single dispatcher object; the instance is passed as the outer object to the action objects that
 * several cases build for confirm, prompt and dialog commands.
 */
public final class MessageDispatcher extends IntMapper {
	
	/** The instance. */
	private static MessageDispatcher instance;
	
	/**
	 * Text table of 39 entries, indices 0 to 38. Dispatch reads it for info messages, list titles,
	 * chat prefixes and record-store keys, so it has to be filled before the first message
	 * arrives.
	 */
	private static String[] strings;
	
	static {
		Static.regClass(146);
		// Runs once during class initialization, before any static or instance use, so the text
		// table is ready before dispatch can read from it.
		cinitclone();
	}
	
	/**
	 * Gets the single instance of MessageDispatcher.
	 *
	 * @return single instance of MessageDispatcher
	 */
	public static MessageDispatcher getInstance() {
		// The first call builds the dispatcher and every later call returns that same object; no
		// lock is taken around the check.
		if (MessageDispatcher.instance == null) {
			MessageDispatcher.instance = new MessageDispatcher();
		}
		return MessageDispatcher.instance;
	}
	
	/**
	 * Handles one message from the server according to its opcode.
	 *
	 * @param packet the packet
	 */
	public final void dispatch(Message packet) {
		// A read failure that no inner try catches goes to the catch at the end, which prints the
		// stack trace and drops the rest of the message. Fields already stored by the case keep
		// their new values, so a half-read message can leave state partly updated.
		try {
			// Each case consumes fields in the exact order they arrive. Most cases return
			// directly; only opcodes -26 and -24 break out of the switch and reach the shared
			// tail, which reads one more string and shows it as a server message.
			switch (packet.opcode) {
				// This opcode and the next several ones up to -73 hand the whole message to a
				// reader on the display or on GameScreen2, and that reader consumes the fields
				// itself.
				case -69:
					Game.display.readLoginState(packet);
					return;
					
				case -71:
					Game.display.readObjectSpawn(packet);
					return;
					
				case -70:
					Game.display.readNpcGroup(packet);
					return;
					
				case -68:
					Game.display.readWorldReset(packet);
					return;
					
				case -67:
					GameScreen2.readMessage(packet);
					return;
					
				case -66:
					GameScreen2.readQuestList(packet);
					return;
					
				case -65:
					// Reads a unit id, a glow type and a color type and refreshes the target. A
					// short message is swallowed here instead of reaching the outer catch, so no
					// stack trace is printed for it.
					try {
						final short killerId = packet.getInput().readShort();
						final short glowType = packet.getInput().readShort();
						final byte colorType = packet.getInput().readByte();
						Game.display.refreshTarget(killerId, glowType, colorType);
						return;
					} catch (final Exception ex) {
						return;
					}
					
				case -64:
					Game.display.readEntries(packet);
					return;
					
				case -74:
					Game.display.readAbilityUse(packet);
					return;
					
				case -75:
					Game.display.readTimer(packet);
					return;
					
				case -76:
					GameScreen2.readWorldState(packet);
					return;
					
				case -73:
					GameScreen2.readMonsterAction(packet);
					return;
					
				case -62: {
					// Sub-kind 0 enters the page list and then loads it from the message, 1 shows
					// the text of one item, and 2 shows info text 37, resets the list and
					// refreshes the view. Any other kind is read and ignored.
					final byte kind = packet.getInput().readByte();
					if (kind == 0) {
						PageListScreen.getInstance().onEnter();
						PageListScreen.getInstance().loadFrom(packet);
						return;
					} else if (kind == 1) {
						// Kind 1 layout: an offset byte, a header string, a line count, then that
						// many strings. A negative count cannot size the array, so the outer catch
						// ends the message.
						final byte absOffset2 = packet.getInput().readByte();
						final String header = packet.getInput().readUTF();
						final byte opCount = packet.getInput().readByte();
						final String[] body = new String[opCount];
						for (int k = 0; k < opCount; ++k) {
							body[k] = packet.getInput().readUTF();
						}
						PageListScreen.getInstance().showItemText(absOffset2, header, body);
						return;
					} else if (kind == 2) {
						Game.showInfo(MessageDispatcher.strings[37]);
						PageListScreen.getInstance().reset();
						Game.display.refreshView();
						return;
					}
					return;
				}
					
				case -63:
					ListScreen.getInstance().loadItems(packet);
					ListScreen.getInstance().onEnter();
					return;
					
				case -61: {
					// Five fixed fields are followed by an optional points byte that defaults to 0
					// when the message ends early. The first argument is always the fixed value
					// 1000, and the id is passed before the level although the level is read
					// first.
					final byte type = packet.getInput().readByte();
					final byte ens = packet.getInput().readByte();
					final byte lvl = packet.getInput().readByte();
					final short ID = packet.getInput().readShort();
					final byte slot = packet.getInput().readByte();
					// optional
					int pts = 0;
					try {
						pts = packet.getInput().readByte();
					} catch (Exception e) {
					}
					Game.display.updateEquipSlot((short) 1000, type, ens, ID, lvl, slot, (byte) pts);
					return;
				}

				case -60: {
					final String text = packet.getInput().readUTF();
					GameScreen2.showText(text);
					return;
				}
					
				case -59: {
					final byte slots = packet.getInput().readByte(); // determines the number of items sent
					// Each item record is: id, equipped status, name, obtained status, int
					// duration, tile x, tile y, withdrawable flag, attack and speed. The name is
					// passed twice to addInventoryItem.
					byte b = 0;
					while (b < slots) {
						final byte id = packet.getInput().readByte(); // item id
						final byte equippedStatus = packet.getInput().readByte();
						final String item_name = packet.getInput().readUTF();
						final byte obtainedStatus = packet.getInput().readByte();
						final int duration = packet.getInput().readInt();
						final byte tileX = packet.getInput().readByte();
						final byte tileY = packet.getInput().readByte();
						final boolean withdrawable = packet.getInput().readBoolean();
						final byte attk = packet.getInput().readByte();
						final byte spd = packet.getInput().readByte();
						// Tile coordinates become positions by shifting left by 4, which
						// multiplies by 16: tile (3, 5) becomes (48, 80).
						Game.display.addInventoryItem(id,
								equippedStatus, tileX << 4,
								tileY << 4, item_name, item_name,
								obtainedStatus, duration, withdrawable, attk, spd);
						++b;
					}
					// After all the items are added, the four display bounds are recomputed over
					// every object of sprite type 10. Indices 0 and 1 lower the starting value
					// toward the smallest x and y, and 2 and 3 raise it toward the largest x and
					// y.
					Game.display.minX = (short) boundOf(Game.display.objects, (byte) 0, 5329 - 361 ^ 0xe0);
					Game.display.minY = (short) boundOf(Game.display.objects, (byte) 1, 5815 - 815);
					Game.display.maxX = (short) boundOf(Game.display.objects, (byte) 2, -119 - 257 ^ 0x177);
					Game.display.maxY = (short) boundOf(Game.display.objects, (byte) 3, -290 - 104 ^ 0x189);
					return;
				}
					
				case -57:
				{
					// Mode 0 turns a badge on a unit on or off. Any other mode carries a badge
					// image together with its frame delay, three layer tables and offsets.
					final byte mode2 = packet.getInput().readByte();
					if (mode2 == 0) {
						// Field order: the shown flag, the unit id, then the badge image id.
						boolean cn = packet.getInput().readBoolean();	
						final short from = packet.getInput().readShort();
						final byte Id = packet.getInput().readByte();
						
						// The player is matched by id first. Other units are looked up on the
						// display, and an id with no unit changes nothing.
						if (Game.display.player.id == from) {
							Game.display.player.showBadge = cn;
							if (cn) {
								Game.display.player.badge = new Display2();
								Game.display.player.badge.id = Id;
								// The badge effect is placed 5 units above the unit's position.
								Game.display.player.badgeEffect = new EffectList2(Game.display.player.idX, Game.display.player.idY - 5, (short) 1, (byte) 1, false);
								// Expiry is kept in whole seconds, 5 seconds after now. For
								// example, a clock of 1000500 ms gives 1000 + 5 = 1005.
								Game.display.player.badgeExpire = System.currentTimeMillis() / 1000L + 5L;
							}
							else if (Game.display.player.badge != null) {
								Game.display.player.badge = null;
							}
						}
						else {
							// The found object is cast to BattleUnit, so an object of another type
							// throws and the outer catch ends the message.
							final BattleUnit unit = (BattleUnit) Game.display.findUnit(from);
							if (unit != null) {
								unit.showBadge = cn;
								if (cn) {
									unit.badge = new Display2();
									unit.badge.id = Id;
									// These expressions evaluate to 1, 1 and false, the same
									// arguments the player branch above passes.
									unit.badgeEffect = new EffectList2(unit.idX, unit.idY - 5, (short) (107 - 106), (byte) (58 - 57), (563 - 251 ^ 0x138) != 0);
									unit.badgeExpire = System.currentTimeMillis() / 1000L + 5L;
								}
								else if (unit.badge != null) {
									unit.badge = null;
								}
							}
						}
					
						// The image is requested only when none is cached for this id. The request
						// is also made when the unit was not found or the badge was turned off.
						if (Display2.images[Id] == null) {
							Game.display.sender.requestEmblem(Id, from);
						}
							
						return;
					}
					else {
						
					// load img
					final byte imgID = packet.getInput().readByte();
					// Image layout: a byte id, a short length, that many bytes of image data and a
					// frame delay byte. The image width is cached beside it under the same id.
					final short size = packet.getInput().readShort();
					final byte[] data = new byte[size];
					packet.getInput().read(data, 0, size);
					Display2.frameDelays[imgID] = packet.getInput().readByte();
					Display2.images[imgID] = Resources.createImage(data);
					Display2.widths[imgID] = Display2.images[imgID].getWidth();
					int i = 0;
					
					final byte size2 = packet.getInput().readByte();
					// Each layer table has 4 rows and n columns and is filled one column at a
					// time. For n = 2 the bytes arrive as [0][0], [1][0], [2][0], [3][0], [0][1],
					// [1][1], [2][1], [3][1].
					Display2.layerTop[imgID] = new byte[4][size2];
					i = 0;
					while (i < Display2.layerTop[imgID][0].length) {
						Display2.layerTop[imgID][0][i] = packet.getInput().readByte();
						Display2.layerTop[imgID][1][i] = packet.getInput().readByte();
						Display2.layerTop[imgID][2][i] = packet.getInput().readByte();
						Display2.layerTop[imgID][3][i] = packet.getInput().readByte();
						++i;
					}
					
					// The middle and bottom tables follow the same four-row pattern, each with its
					// own count, and two offset bytes close the message.
					final byte frameCount = packet.getInput().readByte();
					Display2.layerMiddle[imgID] = new byte[4][frameCount];
					i = 0;
					while (i < Display2.layerMiddle[imgID][0].length) {
						Display2.layerMiddle[imgID][0][i] = packet.getInput().readByte();
						Display2.layerMiddle[imgID][1][i] = packet.getInput().readByte();
						Display2.layerMiddle[imgID][2][i] = packet.getInput().readByte();
						Display2.layerMiddle[imgID][3][i] = packet.getInput().readByte();
						++i;
					}
					
					final byte f_len = packet.getInput().readByte();
					Display2.layerBottom[imgID] = new byte[4][f_len];
					i = 0;
					while (i < Display2.layerBottom[imgID][0].length) {
						Display2.layerBottom[imgID][0][i] = packet.getInput().readByte();
						Display2.layerBottom[imgID][1][i] = packet.getInput().readByte();
						Display2.layerBottom[imgID][2][i] = packet.getInput().readByte();
						Display2.layerBottom[imgID][3][i] = packet.getInput().readByte();
						++i;
					}
					
					Display2.offsetX[imgID] = packet.getInput().readByte();
					Display2.offsetY[imgID] = packet.getInput().readByte();
					return;
					}
				}
					
				case -56: {
						// Two lists arrive, foreground then background, each as a byte count
						// followed by records of short id, byte type, string name and byte layer.
						// Both lists are built in full before setFrameBuffers receives them
						// together.
						final int fgLen = packet.getInput().readByte();
						final FrameBuffers2[] fgList = new FrameBuffers2[fgLen];
						for (int i = 0; i < fgLen; ++i) {
							fgList[i] = new FrameBuffers2();
							fgList[i].id = packet.getInput().readShort();
							fgList[i].type = packet.getInput().readByte();
							fgList[i].name = packet.getInput().readUTF();
							fgList[i].layer = packet.getInput().readByte();
						}
						final int bgLen = packet.getInput().readByte();
						final FrameBuffers2[] bgList = new FrameBuffers2[bgLen];
						for (int j = 0; j < bgLen; ++j) {
							bgList[j] = new FrameBuffers2();
							bgList[j].id = packet.getInput().readShort();
							bgList[j].type = packet.getInput().readByte();
							bgList[j].name = packet.getInput().readUTF();
							bgList[j].layer = packet.getInput().readByte();
						}
					Game.display.setFrameBuffers(fgList, bgList);
					return;
				}

				case -55:
				Game.display.readMapObjects(packet);
				return;
					
				case -53:
					// The list title is upper-cased before display. The value 6 is the list kind,
					// and the message itself is also passed to showItemList.
					GameScreen2.showItemList(packet, 6,
								packet.getInput().readUTF().toUpperCase());
					return;
					
				case -52: {
						// Slider layout: a type string, an initial value, a slot count with each
						// slot holding a label, a short value and a byte type, then the current
						// slot and an optional position that falls back to 0.
						final String type_3 = packet.getInput().readUTF();
						final short sliderInit = packet.getInput().readShort();
						final byte total2 = packet.getInput().readByte();
						final Vector slots2 = new Vector();
						for (int k = 0; k < total2; ++k) {
							final ItemSlot3 slotInfo = new ItemSlot3();
							slotInfo.label = packet.getInput().readUTF();
							slotInfo.value = packet.getInput().readShort();
							slotInfo.type = packet.getInput().readByte();
							slots2.addElement(slotInfo);
						}
						final byte currentSlot = packet.getInput().readByte();
					int sliderPos = 0;
						try {
							sliderPos = packet.getInput().readByte();
						}
						catch (Exception e2) {
							sliderPos = 0;
						}
					Game.display.showSlider(type_3, sliderInit, slots2, currentSlot, sliderPos);
					return;
					}
					
				case -51: {
						// All bytes left in the message form the image. The sprite entry is looked
						// up by the decimal text of the template id, so 42 becomes the key "42". A
						// missing entry throws on the next line and the outer catch ends the
						// message.
						final short templateID = packet.getInput().readShort();
						final byte[] data2 = new byte[packet.getInput().available()];
						packet.getInput().read(data2);
						final SpriteEntry se2 = (SpriteEntry) SpriteManager.entries.get(new StringBuffer().append(templateID).toString());
						// This expression is always false, so the entry is marked as no longer
						// loading just before its image is set.
						se2.loading = ((0x18A ^ 0x18A) != 0);
						se2.image = Image.createImage(data2, 0, data2.length);
						return;
					}
					
				case -50:
				// Java evaluates arguments left to right, so the string, the six shorts and the
				// two bytes are read in the same order as showPanel's parameters.
				Game.display.showPanel(packet.getInput().readUTF(),
							packet.getInput().readShort(),
							packet.getInput().readShort(),
							packet.getInput().readShort(),
							packet.getInput().readShort(),
							packet.getInput().readShort(),
							packet.getInput().readShort(),
							packet.getInput().readByte(),
							packet.getInput().readByte());
					return;
					
				case -49: {
						// Action 0 starts an effect emitter for the effect id held in frame. Any
						// other action carries the sprite data for that id, which is read and
						// appended to EffectEmitter.sprites.
						final byte action = packet.getInput().readByte();
						final byte frame = packet.getInput().readByte();
						if (action == 0) {
							final Sprite4 cached = EffectEmitter.find(frame);
							// When the sprite is not cached it is requested over the network, but
							// the emitter is still built and added right away.
							if (cached == null) {
								Network.getInstance().requestEffect(frame);
							}
							final EffectEmitter strikerCache = new EffectEmitter();
							strikerCache.id = frame;
							strikerCache.kind = packet.getInput().readByte();
							// frame and startFrame receive the same byte.
							strikerCache.frame = (strikerCache.startFrame = packet.getInput().readByte());
							strikerCache.duration = packet.getInput().readShort();
							strikerCache.pathType = packet.getInput().readByte();
							// Path type 1 follows a target unit id, and type 2 reads a count l
							// followed by l points of x and y shorts. Other path types read no
							// path data.
							if (strikerCache.pathType == 1) {
								strikerCache.target = packet.getInput().readShort();
							}
							else if (strikerCache.pathType == 2) {
								final byte l = packet.getInput().readByte();
								strikerCache.pathX = new short[l];
								strikerCache.pathY = new short[l];
								for (int j = 0; j < l; ++j) {
									strikerCache.pathX[j] = packet.getInput().readShort();
									strikerCache.pathY[j] = packet.getInput().readShort();
								}
							}
							// Kind 0 reads only a radius. Any other kind reads an x and a y
							// position instead.
							if (strikerCache.kind == 0) {
								strikerCache.radius = packet.getInput().readShort();
							}
							else {
								strikerCache.x = packet.getInput().readShort();
								strikerCache.y = packet.getInput().readShort();
							}
							GameScreen2.addEmitter(strikerCache);
							return;
						}
						final Sprite4 s = new Sprite4();
						s.id = frame;
						s.read(packet);
						EffectEmitter.sprites.addElement(s);
						return;
					}
					
				case -48: {
						// Image id -1 marks an effect image: a count and an id byte come next, and
						// then all remaining bytes form the image. Any other id carries a short
						// length and data for the loader registered under that id.
						final byte imageID = packet.getInput().readByte();
						if (imageID == -1) {
							final byte count = packet.getInput().readByte();
							final byte imageID2 = packet.getInput().readByte();
							final byte[] array = new byte[packet.getInput().available()];
							for (int m = 0; m < array.length; ++m) {
								array[m] = packet.getInput().readByte();
							}
							GameScreen2.loadEffectImage(array, count, imageID2);
						}
						else {
							final short size = packet.getInput().readShort();
							final byte[] data = new byte[size];
							packet.getInput().read(data);
							final ImageLoader item = Resources.getImageLoader(imageID);
							// With no loader registered, the data has still been read off the
							// stream and is simply dropped.
							if (item != null) {
								item.onData(data, imageID);
							}
						}
						return;
					}
					
				case -47: {
						// Layout: a map id, a boolean that is read and skipped, a short length and
						// the data. Resources.tileSets is sized by opcode 26 further down; an id
						// outside that size throws, and the outer catch drops the message.
						final short mapID2 = packet.getInput().readShort();
						packet.getInput().readBoolean();
						final short size = packet.getInput().readShort();
						final byte[] tmp = new byte[size];
						packet.getInput().read(tmp);
						if (Resources.tileSets[mapID2] != null) {
							Resources.tileSets[mapID2].load(tmp);
						}
						return;
					}
					
				case -46: {
						// Both forms read their fields without using them: id 0 reads a string and
						// a byte, and any other id reads two bytes and then the rest of the
						// message.
						final byte tempID = packet.getInput().readByte();
						if (tempID == 0) {
							packet.getInput().readUTF();
							packet.getInput().readByte();
							return;
						}
						packet.getInput().readByte();
						packet.getInput().readByte();
						final byte[] data2 = new byte[packet.getInput().available()];
						packet.getInput().read(data2);
						return;
					}
					
				case -43: {
						// Layout: an image count, each image as an int length and its bytes, then
						// a decoration count with records of image index, tile x, tile y, type,
						// speed and frame count. A count of 0 or less reads nothing further.
						final byte size = packet.getInput().readByte();
						if (size > 0) {
							final Image[] imgs = new Image[size];
							for (int j = 0; j < size; ++j) {
								// A failed image leaves a null slot, and the loop moves on to the
								// next image.
								try {
									final byte[] data3 = new byte[packet.getInput().readInt()];
									packet.getInput().read(data3, 0, data3.length);
									imgs[j] = Image.createImage(data3, 0, data3.length);
								}
								catch (Exception ex2) {}
							}
							final byte durCount = packet.getInput().readByte();
							for (int j = 0; j < durCount; ++j) {
								final Decoration skill2 = new Decoration();
								final byte buffID = packet.getInput().readByte();
								final byte xpos2 = packet.getInput().readByte();
								final byte ypos2 = packet.getInput().readByte();
								skill2.type = packet.getInput().readByte();
								skill2.speed = packet.getInput().readByte();
								skill2.frames = packet.getInput().readByte();
								// Tile positions are scaled by 16 in the same way as in opcode
								// -59.
								skill2.setPosition((short)(xpos2 << 4),(short)(ypos2 << 4) );
								skill2.image = imgs[buffID];
								// The image is a vertical strip of frames, so each frame's height
								// is the image height divided by the frame count: 96 / 3 gives 32.
								// A frame count of 0 divides by zero, and the outer catch ends the
								// message.
								skill2.frameHeight = (short)(skill2.image.getHeight() / skill2.frames);
								Game.display.addDecoration(skill2);
							}

						}
						return;
					}
					
				case -42: {
						// After the short target id, each remaining pair of bytes is one path
						// point. For example, 6 bytes left give 3 points.
						final short targetID = packet.getInput().readShort();
						final byte length = (byte)(packet.getInput().available() / 2);
						final byte[] x = new byte[length];
						final byte[] y = new byte[length];
						int i = 0;
						while (packet.getInput().available() > 0) {
							x[i] = packet.getInput().readByte();
							y[i] = packet.getInput().readByte();
							++i;
						}
						Game.display.setPath(targetID, x, y);
						return;
					}
					
				case -41: {
						// The skill byte is read before the immunity short but is passed after it.
						final short targetID = packet.getInput().readShort();
					final byte useSkill = packet.getInput().readByte();
						final short immunityType = packet.getInput().readShort();
						Game.display.setImmunity(targetID, immunityType, useSkill);
						return;
					}
					
				case -39:
				// Arguments are read left to right: a byte, a short widened to int, then an int.
				GameScreen2.setCurrency(packet.getInput().readByte(), 
							(int) packet.getInput().readShort(),
							packet.getInput().readInt());
					return;
					
				case -38: {
						// All five marker arrays are replaced with new ones of the sent size, so
						// earlier markers are discarded. Each record is a value short, a unit id
						// short, a name string and a tag string, and it is stamped with the
						// current second.
						GameScreen2.markersEnabled = packet.getInput().readBoolean();
						final byte size = packet.getInput().readByte();
						GameScreen2.markerValues = new int[size];
						GameScreen2.markerNames = new String[size];
						GameScreen2.markerTimes = new int[size];
						GameScreen2.markerUnits = new short[size];
						GameScreen2.markerTags = new String[size];
						for (int j = 0; j < size; ++j) {

							GameScreen2.markerValues[j] = packet.getInput().readShort();
							final short id6 = packet.getInput().readShort();
							GameScreen2.markerNames[j] = packet.getInput().readUTF();
							GameScreen2.markerTimes[j] = (int)(System.currentTimeMillis() / 1000L);
							final BattleUnit unit = (BattleUnit) Game.display.findUnit(id6);
							GameScreen2.markerUnits[j] = id6;
							// Any old mark effect on the unit is cleared first, and a new one is
							// attached only for a positive value, so a value of 0 or less leaves
							// the unit without a mark.
							if (unit != null) {
								unit.markEffect = null;
							}
							if (unit != null && GameScreen2.markerValues[j] > 0) {
								// The byte expression is 295 XOR 294, which is 1, so the arguments
								// match the 1, 1, false used for badges.
								unit.markEffect = new EffectList2(unit.idX, unit.idY - 5, (short) (945 - 944),(byte) (380 - 85 ^ 0x126), false);
							}
							// Tags are stored lower-cased.
							GameScreen2.markerTags[j] = packet.getInput().readUTF().toLowerCase();
						}
						return;
					}
					
				case -37: {
						// Kind 0 shows a travel message, kind 1 shows news, and kind 2 opens the
						// info screen with text 36 as its title. Any other kind is ignored.
						final byte travelKind = packet.getInput().readByte();
						if (travelKind == 0) {
							String text2 = new StringBuffer(MessageDispatcher.strings[31])
									.append(packet.getInput().readUTF()).toString();
							// Mode 0 stores a travel type and coordinates, mode 1 a teleport mode
							// and coordinates, and mode 2 a target npc. In modes 0 and 1, y is
							// read before x, while the message text shows x first.
							final byte travelMode = packet.getInput().readByte();
							if (travelMode == 0) {
								GameState3.travelType = packet.getInput().readByte();
								GameState3.travelY = packet.getInput().readShort();
								GameState3.travelX = packet.getInput().readShort();
								text2 = new StringBuffer(String.valueOf(text2))
										.append(MessageDispatcher.strings[32])
										.append(GameState3.travelX)
										.append(MessageDispatcher.strings[33])
										.append(GameState3.travelY)
										.append(MessageDispatcher.strings[34]).toString();
							} else if (travelMode == 1) {
								GameScreen2.teleportMode = packet.getInput().readByte();
								GameState3.travelY = packet.getInput().readShort();
								GameState3.travelX = packet.getInput().readShort();
								text2 = new StringBuffer(String.valueOf(text2))
										.append(MessageDispatcher.strings[35])
										.append(GameState3.travelX)
										.append(MessageDispatcher.strings[33])
										.append(GameState3.travelY).toString();
							} else if (travelMode == 2) {
								(GameScreen2.teleportTarget = new Point()).id = packet.getInput().readByte();
								// look up the target npc among the objects on the map
								for (int i = 0; i < Game.display.objects.size(); i++) {
									final Sprite2 obj = (Sprite2) Game.display.objects.elementAt(i);
									// The first npc whose id matches supplies the target position.
									// When none matches, the target keeps only its id.
									if (obj instanceof Npc && ((Npc) obj).npcId == GameScreen2.teleportTarget.id) {
										GameScreen2.teleportTarget.x = obj.idX;
										GameScreen2.teleportTarget.y = obj.idY;
										break;
									}
								}
							}
							// Every travel message ends with a notice string, read after the
							// fields of its mode.
							Resources.serverNotice = packet.getInput().readUTF();
							GameState3.getInstance().showMessage(text2);
							return;
						}
						if (travelKind == 1) {
							final String news = packet.getInput().readUTF();
							Game.display.showNews(news);
							return;
						}
						if (travelKind == 2) {
							final String content = packet.getInput().readUTF();
							Resources.serverNotice = packet.getInput().readUTF();
							InfoScreen.getInstance().setContent(MessageDispatcher.strings[36], content);
							InfoScreen.getInstance().onEnter();
							Game.hideWaiting();
							return;
						}
						return;
					}
					
				case -36: {
						// Selector 0 carries a unit id to select. Any other value carries a notice
						// string.
						final byte selectKind = packet.getInput().readByte();
						if (selectKind == 0) {
							Game.display.selectUnit(packet.getInput().readShort());
							return;
						}
						GameScreen2.showNotice(packet.getInput().readUTF());
						return;
					}
					
				case -35:
				GameScreen2.showNotice(packet.getInput().readUTF());
					return;
					
				case -34: {
						// The level byte is optional and defaults to 0.
						final short targetID2 = packet.getInput().readShort();
						int lvl2 = 0;
						try {
							lvl2 = packet.getInput().readByte();
						}
						catch (Exception e4) {
							lvl2 = 0;
						}
					Game.display.setTargetLevel(targetID2,(byte) lvl2);
					return;
				}
					
				case -33: {

								// Tile coordinates are scaled by 16. The marker is replaced on
								// every message, but its effects are added only when the sent id
								// equals the current map id.
								final int top_right_xpos = packet.getInput().readByte() << 4;
								final int top_right_ypos = packet.getInput().readByte() << 4;
								final short id7 = packet.getInput().readShort();
								Game.display.marker = new Point(top_right_xpos, top_right_ypos);
								Game.display.marker.id = id7;
								if (Game.display.marker.id == Game.display.mapId) {
									// The front and back entries share position and id and differ
									// only in the byte argument, 0 for front and 1 for back. Both
									// boolean expressions evaluate to true.
									EffectPool.front.addElement(new EffectList2(top_right_xpos, top_right_ypos, id7, (byte) (121 - 121),(603 - 309 ^ 0x127) != 0));
									EffectPool.back.addElement(new EffectList2(top_right_xpos, top_right_ypos, id7, (byte) (0x171 ^ 0x170),155 - 154 != 0));
							}
						
							return;
					}
					
				case -32: {
					// The accept action and the decline action both receive the same id, level and
					// group name.
					final short id8 = packet.getInput().readShort();
					final byte level = packet.getInput().readByte();
					final String group = packet.getInput().readUTF();
					Game.showConfirm(group, new JoinAcceptAction(this, id8, level, group),
							new JoinDeclineAction(this, id8, level, group));
					return;
				}
					
				case -31: {
						final short dragon = packet.getInput().readShort();
						final byte item_id = packet.getInput().readByte();
						final String nam = packet.getInput().readUTF();
						final byte rar = packet.getInput().readByte();
					Game.display.showItemName(dragon, item_id, nam, rar);
					return;
				}
					
				case -30: {
						// The first byte is passed on as its own value, and the string count is
						// the next byte, so the two numbers can differ.
						final short dragon2 = packet.getInput().readShort();
						final byte size2 = packet.getInput().readByte();
						final String[] s2 = new String[packet.getInput().readByte()];
						for (int j = 0; j < s2.length; ++j) {
							s2[j] = packet.getInput().readUTF();
						}
					Game.display.showItemOptions(dragon2, size2, s2);
					return;
				}
					
				case -29:
					return;
					
				case -28: {
					final short l2 = packet.getInput().readShort();
					final byte[] data5 = new byte[l2];
					packet.getInput().read(data5);
					Game.display.loadData(data5);
					return;
				}
					
				case -27: {
						// A second byte of -1 means no image follows. Otherwise two
						// length-prefixed byte blocks are combined into one image, followed by two
						// offset bytes. Target 0 is the canvas preview, and 1 is the player, which
						// also keeps the second byte as its avatar type. Target 2 is the preview
						// unit in state 1 and the state object otherwise. Waiting is hidden in
						// every case.
						final byte resID2 = packet.getInput().readByte();
						final byte gif = packet.getInput().readByte();
						if (gif != -1) {
							final short l3 = packet.getInput().readShort();
							final byte[] data6 = new byte[l3];
							for (int x2 = 0; x2 < data6.length; ++x2) {
								data6[x2] = packet.getInput().readByte();
							}
							final short l4 = packet.getInput().readShort();
							final byte[] data7 = new byte[l4];
							for (int x2 = 0; x2 < data7.length; ++x2) {
								data7[x2] = packet.getInput().readByte();
							}
							final Image img3 = Resources.combineImage(data6, data7);
							final byte xOff = packet.getInput().readByte();
							final byte yOff = packet.getInput().readByte();
							if (resID2 == 0) {
								GameCanvas2.getInstance().preview.avatar = img3;
								GameCanvas2.getInstance().preview.avatarX = xOff;
								GameCanvas2.getInstance().preview.avatarY = yOff;
							}
							else if (resID2 == 1) {
								Game.display.player.avatarType = gif;
								Game.display.player.avatar = img3;
								Game.display.player.avatarX = xOff;
								Game.display.player.avatarY = yOff;
							}
							else if (resID2 == 2) {
								if (GameState3.currentState() == 1) {
									GameState3.previewUnit.avatar = img3;
									GameState3.previewUnit.avatarX = xOff;
									GameState3.previewUnit.avatarY = yOff;
								}
								else {
									GameState3.getInstance().avatar = img3;
								}
							}
						}
					Game.hideWaiting();
					return;
					}
					
				case -26:
					// Breaks out of the switch so the shared tail reads the message's string.
					break;
					
				case -24: {
						// Kind 0 shows the message and then breaks out, so the shared tail reads a
						// further string and shows it as a server message. Kind 1 returns. Any
						// other kind also breaks out and reaches the tail.
						final byte e = packet.getInput().readByte();
						final String msg = packet.getInput().readUTF();
						if (e == 0) {
							MessageShower2.getInstance().show(msg);
							break;
						}
						if (e != 1) {
							break;
						}
						return;
					}
					
				case -22: {
						// Type 0 is a detail view of one unit with its items. Any other type is a
						// shop item list.
						final BattleUnit bu = new BattleUnit();
						final byte type3 = packet.getInput().readByte();
						if (type3 == 0) {
							bu.name = packet.getInput().readUTF();
							bu.level = packet.getInput().readByte();
							bu.frame = (short) 0;
							bu.honorRank = packet.getInput().readByte();
							bu.animTick = (short) 0;
							// Each item record holds type, template id, color, slot, uid, quality,
							// five stat shorts, four gem bytes, upgrade and owner name, then one
							// byte for each entry of the option id, value and level arrays at
							// their existing lengths.
							final byte amt = packet.getInput().readByte();
							final Vector unitList = new Vector();
							for (int t = 0; t < amt; ++t) {
								final Unit u = new Unit();
								final byte equippedStatus = packet.getInput().readByte();
								u.type = equippedStatus;
								u.iconType = equippedStatus;
								// classId is overwritten with each item's type, so after the loop
								// it holds the last item's type.
								bu.classId = equippedStatus;
								u.templateId = packet.getInput().readShort();
								u.color = packet.getInput().readByte();
								u.slot = packet.getInput().readByte();
								u.uid = packet.getInput().readShort();
								u.quality = packet.getInput().readByte();
								u.stats = new short[5];
								for (int k2 = 0; k2 < 5; ++k2) {
									u.stats[k2] = packet.getInput().readShort();
								}
								
								u.gem1 = packet.getInput().readByte();
								u.gem2 = packet.getInput().readByte();
								u.gem3 = packet.getInput().readByte();
								u.gem4 = packet.getInput().readByte();
								u.upgrade = packet.getInput().readByte();
								u.ownerName = packet.getInput().readUTF();
								for (int k2 = 0; k2 < u.optionIds.length; ++k2) {
									u.optionIds[k2] = packet.getInput().readByte();
								}
								for (int k2 = 0; k2 < u.optionValues.length; ++k2) {
									u.optionValues[k2] = packet.getInput().readByte();
								}
								for (int k2 = 0; k2 < u.optionLevels.length; ++k2) {
									u.optionLevels[k2] = packet.getInput().readByte();
								}
								unitList.addElement(u);
								final ItemTemplate it = Resources.getItemTemplate(u.templateId);
								// Template types 3 through 7 send an item notice and refresh the
								// inventory, once for each such item.
								if (it.type >= 3 && it.type < 8) {
									final ItemTemplate itemTemplate = Resources.getItemTemplate(u.templateId);
									Network.getInstance().sendItemNotice(2, it.type, it.gender, itemTemplate.part);
									Game.refreshInventory();
								}
							}
							bu.partyId = packet.getInput().readShort();
							bu.bodyType = packet.getInput().readByte();
							for (int k2 = 0; k2 < bu.equipIds.length; ++k2) {
								bu.equipIds[k2] = packet.getInput().readShort();
							}
							bu.titleType = packet.getInput().readByte();
							// A title type of -1 means no title text follows.
							if (bu.titleType != -1) {
								bu.titleText = packet.getInput().readUTF();
							}
							bu.setItems(unitList);
							// The unit id comes from the focused unit, when there is one, and not
							// from the message.
							if (Game.display.focusUnit != null) {
								bu.id = Game.display.focusUnit.id;
							}
							GameScreen2.showUnitInfo(bu);
							return;
						}
						final Vector units = new Vector();
						final byte amount = packet.getInput().readByte();
						// In the shop form, a count of -1 or less shows info text 30 instead. Each
						// item record adds durability and maximum durability after the color.
						if (amount > -1) {
							for (int i5 = 0; i5 < amount; ++i5) {
								final Unit u2 = new Unit();
								u2.type = (u2.iconType = packet.getInput().readByte());
								u2.uid = packet.getInput().readShort();
								u2.templateId = packet.getInput().readShort();
								u2.slot = packet.getInput().readByte();
								u2.color = packet.getInput().readByte();
								u2.durability = packet.getInput().readShort();
								u2.maxDurability = packet.getInput().readShort();
								u2.quality = packet.getInput().readByte();
								u2.stats = new short[5];
								for (int k2 = 0; k2 < 5; ++k2) {
									u2.stats[k2] = packet.getInput().readShort();
								}
								u2.gem1 = packet.getInput().readByte();
								u2.gem2 = packet.getInput().readByte();
								u2.gem3 = packet.getInput().readByte();
								u2.gem4 = packet.getInput().readByte();
								u2.upgrade = packet.getInput().readByte();
								u2.ownerName = packet.getInput().readUTF();
								for (int c2 = 0; c2 < u2.optionIds.length; ++c2) {
									u2.optionIds[c2] = packet.getInput().readByte();
								}
								for (int c3 = 0; c3 < u2.optionValues.length; ++c3) {
									u2.optionValues[c3] = packet.getInput().readByte();
								}
								for (int c4 = 0; c4 < u2.optionLevels.length; ++c4) {
									u2.optionLevels[c4] = packet.getInput().readByte();
								}
								units.addElement(u2);
							}
							Image shopImage = null;
							final byte frames = packet.getInput().readByte();
							int frameWidth = 0;
							int frameHeight = 0;
							int frameMode = 0;
							// Everything left after the frame count is read as the shop image.
							final byte[] data8 = new byte[packet.getInput().available()];
							while (packet.getInput().available() > 0) {
								packet.getInput().read(data8, 0, data8.length);
							}
							if (data8.length > 0) {
								shopImage = Resources.createImage(data8);
								// Frame mode is 3 when frames is 3 and 6 otherwise. The frame
								// height splits the image height by frames, so 90 / 3 gives 30.
								frameMode = (byte)(frames == 3 ? 3 : 6);
								if (shopImage != null) {
									frameWidth = shopImage.getWidth();
									frameHeight = shopImage.getHeight() / frames;
								}
							}
							Game.display.showShop(Game.display.shopId, units, shopImage,
									frames, frameWidth, frameHeight, (byte) frameMode);
							return;
						}
						Game.showInfo(MessageDispatcher.strings[30]);
					return;
					}
					
				case -20: {
						// The question is info text 28, then the amount, then info text 29, and
						// the action keeps the amount.
						final int ex2 = packet.getInput().readInt();
						Game.showQuestion(new StringBuffer(
								MessageDispatcher.strings[28]).append(ex2).
								append(MessageDispatcher.strings[29]).
								toString(),new PaymentAction(this, ex2));
					return;
					}
					
				case -19: {
						// The title string c7 is read for every coin type. Type 5 reads records of
						// id, title, seller, type, count, long price and status into ListOwner.
						// Types 7 and 8 pass c7 as the list title, type 4 uses text 26, and every
						// other type uses text 27.
						final byte coinType = packet.getInput().readByte();
					final String c7 = packet.getInput().readUTF();
						final Vector it2 = new Vector();
						if (coinType == 5) {
							final short size = packet.getInput().readShort();
							for (int i6 = 0; i6 < size; ++i6) {
								final ItemRecord skitem = new ItemRecord();
								skitem.id = packet.getInput().readShort();
								skitem.title = packet.getInput().readUTF();
								skitem.seller = packet.getInput().readUTF();
								skitem.type = packet.getInput().readByte();
								skitem.count = packet.getInput().readShort();
								skitem.price = packet.getInput().readLong();
								skitem.status = packet.getInput().readByte();
								it2.addElement(skitem);
							}
							ListOwner.getInstance().setItems(it2, coinType, MessageDispatcher.strings[25]);
							ListOwner.getInstance().onEnter();
						Game.hideWaiting();
						return;
						}
						else {
							if (coinType != 7 && coinType != 8) {
								if (coinType == 4) {
									GameScreen2.showItemList(packet, coinType, MessageDispatcher.strings[26]);
									return;
								}
								GameScreen2.showItemList(packet, coinType, MessageDispatcher.strings[27]);
								return;
							}
							GameScreen2.showItemList(packet, coinType, c7);
							return;
						}
					}
					
				case -18: {
					final String msg = packet.getInput().readUTF();
					MessageListScreen.getInstance().addMessage(msg, MessageDispatcher.strings[24]);
					return;
				}
					
				case -17: {
						final Vector qlist = new Vector();
						// Each entry is an int key and two strings, and the list goes to ListOwner
						// as kind 2.
						final short totalQuests = packet.getInput().readShort();
						for (int i5 = 0; i5 < totalQuests; ++i5) {
							final KeyedName qint = new KeyedName();
							qint.key = packet.getInput().readInt();
							qint.name = packet.getInput().readUTF();
							qint.value = packet.getInput().readUTF();
							qlist.addElement(qint);
						}
						ListOwner.getInstance().setItems(qlist, 2, MessageDispatcher.strings[23]);
						ListOwner.getInstance().onEnter();
					Game.hideWaiting();
					return;
					}
					
				case -13:
					// -1 is the party id for which opcodes 3 and 5 skip reading a party role.
					Game.display.player.partyId = (short) -1;
					Game.showInfo(MessageDispatcher.strings[22]);
					return;
					
				case -12: {
						// Records use the same leading fields as the coin type 5 list, plus start
						// and end times, two strings, a note flag and the status.
						final ItemRecord info = new ItemRecord();
						info.id = packet.getInput().readShort();
						info.title = packet.getInput().readUTF();
						info.seller = packet.getInput().readUTF();
						info.type = packet.getInput().readByte();
						info.count = packet.getInput().readShort();
						info.price = packet.getInput().readLong();
						info.startTime = packet.getInput().readLong();
						info.endTime = packet.getInput().readLong();
						info.description = packet.getInput().readUTF();
						info.extra = packet.getInput().readUTF();
						info.hasNote = packet.getInput().readBoolean();
						info.status = packet.getInput().readByte();
						// The note string is read after the status and only when the flag is true.
						if (info.hasNote) {
							info.note = packet.getInput().readUTF();
						}
						GameScreen2.showRecord(info);
					return;
					}
					
				case -11: {
						// Type 0 asks for confirmation with two actions built on the same id. Any
						// other type shows a message and, when the flag is set, updates one unit's
						// party id first.
						final byte questType = packet.getInput().readByte();
						if (questType == 0) {
							final short qID = packet.getInput().readShort();
							final String message = packet.getInput().readUTF();
							Game.showConfirm(message, new ConfirmAction(this, qID), new ConfirmAction2(this, qID));
							return;
						}
						final String message = packet.getInput().readUTF();
						final boolean self = packet.getInput().readBoolean();
						if (self) {
							final short memberId = packet.getInput().readShort();
							final short memberPartyId = packet.getInput().readShort();
							// For the player, the party id becomes the member id read first, and
							// the party screen is refreshed. Other units take the second short.
							if (memberId == Game.display.player.id) {
								Game.display.player.partyId = memberId;
								PartyScreen.getInstance().refresh();
							}
							else {
								final BattleUnit member = (BattleUnit) Game.display.findUnit(memberId);
								if (member != null) {
									member.partyId = memberPartyId;
								}
							}
						}
						Game.showInfo(message);
						return;
					}
					
				case -10: {
					// The player takes the sent party id and role 0, the role for which opcode 3
					// reads the auto-accept flag.
					final short completeID = packet.getInput().readShort();
					final String qC = packet.getInput().readUTF();
					Game.display.player.partyId = completeID;
					Game.display.player.partyRole = (byte)(5-5);
					PartyScreen.getInstance().refresh();
					Game.showInfo(qC);
					return;
					}
					
				case -9: {
						// An empty prompt accepts the listed quests at once. Otherwise the player
						// is prompted, and the action holds the id array.
						final short nb = packet.getInput().readShort();
						final short[] array2 = new short[nb];
						for (int k = 0; k < array2.length; ++k) {
							array2[k] = packet.getInput().readShort();
						}
						final String q6 = packet.getInput().readUTF();
						if (q6.equals("")) {
							Game.display.acceptQuests(array2);
						}
						else {
							Game.showPrompt(q6, new ConfirmAction3(this, array2));
						}
					return;
					}
					
				case -8: {
						// Layout: file type, template id, a short length and data. Type 1 loads
						// default sprites, 3 loads a template, 4 builds an image without keeping
						// it, and 2 reads further animation blocks. Any other type is read and
						// ignored.
						final byte fileType = packet.getInput().readByte();
						final byte tmId = packet.getInput().readByte();
						final short l3 = packet.getInput().readShort();
						final byte[] data8 = new byte[l3];
						packet.getInput().read(data8);
						switch (fileType) {
						case 1: {
							SpriteManager.loadDefault(data8);
								return;
						}
						case 3: {
							SpriteManager.loadTemplate(tmId, data8);
								return;
						}
						case 4: {
							Image.createImage(data8, 0, data8.length);
							return;
						}
						case 2: {
								// Animated form: frame data with a short length, a byte animation
								// count, and for each animation a short-length block followed by a
								// byte count of short-length frame blocks.
								final short fLen2 = packet.getInput().readShort();
								final byte[] f2 = new byte[fLen2];
								packet.getInput().read(f2);
								final byte aLen2 = packet.getInput().readByte();
								final byte[][] animations = new byte[aLen2][];
								final byte[][][] frames2 = new byte[aLen2][][];
								for (int k2 = 0; k2 < aLen2; ++k2) {
									animations[k2] = new byte[packet.getInput().readShort()];
									packet.getInput().read(animations[k2]);
									final byte loopLen2 = packet.getInput().readByte();
									frames2[k2] = new byte[loopLen2][];
									for (int l2 = 0; l2 < loopLen2; ++l2) {
										final short loops2 = packet.getInput().readShort();
										frames2[k2][l2] = new byte[loops2];
										packet.getInput().read(frames2[k2][l2]);
									}
								}
								SpriteManager.loadAnimated(tmId, f2, animations, frames2);
								return;
							}
						}
						return;
					}
					
				case -7:
					GameScreen2.showItemList(packet, 1,
								packet.getInput().readUTF().toUpperCase());
					return;
					
				case -5: {
						// Each entry shows the first string, text 21 and the second string, and is
						// filed under the first string.
						final byte size = packet.getInput().readByte();
						for (int i = 0; i < size; ++i) {
							final String id9 = packet.getInput().readUTF();
							final String date = packet.getInput().readUTF();
							MessageListScreen.getInstance().addMessage(new StringBuffer(String.valueOf(id9)).append(MessageDispatcher.strings[21]).append(date).toString(), id9);
						}
						return;
					}
					
				case 1: {
					// Server configuration, read in one long fixed sequence. A party size below 3
					// is raised to 3, so 2 becomes 3 while 5 stays 5.
					if ((BattleUnit.maxPartySize = packet.getInput().readByte()) < 3) {
						BattleUnit.maxPartySize = (byte) 3;
					}
					GameScreen2.maxLevel = packet.getInput().readShort();
					// The skill count is an unsigned byte from 0 to 255. It sizes both the skill
					// table and the player's cooldown array, and opcode 16 later sizes its own
					// array with it.
					GameCanvas.skills = new Cell[BattleUnit.skillCount = (short) packet.getInput().readUnsignedByte()];
					Game.display.player.cooldowns = new long[BattleUnit.skillCount];
					for (int i = 0; i < BattleUnit.skillCount; ++i) {
						GameCanvas.skills[i] = new Cell();
						GameCanvas.skills[i].iconId = (short)packet.getInput().readUnsignedByte();
						GameCanvas.skills[i].name = packet.getInput().readUTF();
						GameCanvas.skills[i].description = packet.getInput().readUTF();
						GameCanvas.skills[i].level = packet.getInput().readShort();
						// Each skill's index equals its position in the table.
						GameCanvas.skills[i].index = (short)i;
						GameCanvas.skills[i].passive = packet.getInput().readBoolean();
					}
					// keyBindings keeps its existing length, and one byte is read per slot.
					for (int j = 0; j < BattleUnit.keyBindings.length; ++j) {
						BattleUnit.keyBindings[j] = packet.getInput().readByte();
					}
					// Exactly five shop tabs are rebuilt, each from a byte count of items with
					// type, name, description and int price.
					GameScreen2.shopTabs.removeAllElements();
					for (int k = 0; k < 5; ++k) {
						final byte totalItems = packet.getInput().readByte();
						final Vector list = new Vector();
						for (int y = 0; y < totalItems; ++y) {
							final ItemInfo info2 = new ItemInfo();
							info2.type = packet.getInput().readByte();
							info2.name = packet.getInput().readUTF();
							info2.description = packet.getInput().readUTF();
						info2.price = packet.getInput().readInt();
							list.addElement(info2);
						}
						GameScreen2.shopTabs.addElement(list);
					}
					// The version, server ids and growth tables are read only when bytes remain at
					// this point. The fields after this block are read either way.
					if (packet.getInput().available() > 0) {

						GameScreen2.serverVersion = packet.getInput().readShort();
						final int totalMaps = packet.getInput().readUnsignedByte();
						for (int n = 0; n < totalMaps; ++n) {
							// Server ids are stored as the decimal text of an unsigned byte, so
							// 200 becomes "200".
							final String mapID3 = new StringBuffer(
									String.valueOf(packet.getInput().readUnsignedByte())).toString();
							GameState3.getInstance().serverIds.addElement(mapID3);
						}
						// The growth tables are 5 by 5, with four stat bytes interleaved per cell.
						for (int n = 0; n < 5; ++n) {
							for (int b4 = 0; b4 < 5; ++b4) {
								BattleUnit.growthStr[n][b4] = packet.getInput().readByte();
								BattleUnit.growthAgi[n][b4] = packet.getInput().readByte();
								BattleUnit.growthVit[n][b4] = packet.getInput().readByte();
								BattleUnit.growthInt[n][b4] = packet.getInput().readByte();
							}
						}
					}
					GameScreen2.rateExp = packet.getInput().readByte();
					GameScreen2.rateGold = packet.getInput().readByte();
					GameScreen2.rateDrop = packet.getInput().readByte();
					GameScreen2.rateSkill = packet.getInput().readByte();
					final byte refIDs = packet.getInput().readByte();
					// Server names and types are parallel arrays sized by the same count byte.
					Resources.serverNames = new String[refIDs];
					Resources.serverTypes = new byte[refIDs];
					for (int j = 0; j < refIDs; ++j) {
						Resources.serverNames[j] = packet.getInput().readUTF();
						Resources.serverTypes[j] = packet.getInput().readByte();
					}
					// The key is saved to the record store under text 10 only when it differs from
					// the one held, so an unchanged key causes no write.
					final String rid = packet.getInput().readUTF();
					if (!MenuItem.serverKey.equals(rid)) {
						MenuItem.serverKey = rid;
						RecordStorage.saveString(MessageDispatcher.strings[10], rid);
					}
					// Two rows of avatar ids and two of prices, read as one id and price pair per
					// row for each entry.
					final byte profPicsLength = packet.getInput().readByte();
					GameScreen2.avatarIds[0] = new byte[profPicsLength];
					GameScreen2.avatarIds[1] = new byte[profPicsLength];
					GameScreen2.avatarPrices[1] = new int[profPicsLength];
					GameScreen2.avatarPrices[0] = new int[profPicsLength];
					for (int i7 = 0; i7 < profPicsLength; ++i7) {
						GameScreen2.avatarIds[0][i7] = packet.getInput().readByte();
						GameScreen2.avatarPrices[0][i7] = packet.getInput().readInt();
						GameScreen2.avatarIds[1][i7] = packet.getInput().readByte();
						GameScreen2.avatarPrices[1][i7] = packet.getInput().readInt();
					}
					final byte platforms = packet.getInput().readByte();
					PaymentInfo.labels = new String[platforms];
					PaymentInfo.types = new byte[platforms];
					for (int i7 = 0; i7 < platforms; ++i7) {
						PaymentInfo.types[i7] = packet.getInput().readByte();
						PaymentInfo.labels[i7] = packet.getInput().readUTF();
					}
					GameMidlet.linkUrl = packet.getInput().readUTF();
					// Each picture is a short length and its bytes, saved under Game.imageKeys at
					// the same index, so a count larger than that key list throws at the first
					// missing key.
					final byte pictureLength = packet.getInput().readByte();
					new StringBuffer(String.valueOf(pictureLength)).append(MessageDispatcher.strings[11]).toString();
					for (int i7 = 0; i7 < pictureLength; ++i7) {
						final short l5 = packet.getInput().readShort();
						final byte[] data9 = new byte[l5];
						for (int b5 = 0; b5 < l5; ++b5) {
							data9[b5] = packet.getInput().readByte();
						}
						RecordStorage.saveBytes(Game.imageKeys[i7], data9);
					}
					// One byte is skipped before the skill books.
					packet.getInput().readByte();
					// The skill book cache is cleared before loading. A failure in this last
					// section returns quietly without a stack trace and keeps the books loaded so
					// far.
					try {
						SkillBook.cache.clear();
						final byte bid = packet.getInput().readByte();
						for (int j2 = 0; j2 < bid; ++j2) {
							final byte[] bInfo = new byte[packet.getInput().readShort()];
							packet.getInput().read(bInfo);
							SkillBook.load(j2, bInfo);
						}
						return;
					}
					catch (Exception ex4) {
						return;
					}
					}
					
				case 2: {
					// A line starting with text 6 opens a store named by the line without its
					// first character. A line starting with text 7 carries a user name and
					// password. Anything else is shown as a chat line.
					final String said = packet.getInput().readUTF();
					if (said.startsWith(MessageDispatcher.strings[6])) {
						final String[] sNames = new String[packet.getInput().readByte()];
						final short[] sPrices = new short[sNames.length];
						final String[] sDescs = new String[sNames.length];
						for (int x = 0; x < sNames.length; ++x) {
							sNames[x] = packet.getInput().readUTF();
							sPrices[x] = packet.getInput().readShort();
							sDescs[x] = packet.getInput().readUTF();
						}
						Game.display.showStore(said.substring(1), sNames, 
								sPrices, sDescs);
						return;
					}
					if (said.startsWith(MessageDispatcher.strings[7])) {
						final String N2 = packet.getInput().readUTF();
						final String Ps = packet.getInput().readUTF();
						// The credentials are kept in GameMidlet and also written to the record
						// store under texts 8 and 9.
						GameMidlet.savedUser = N2;
						GameMidlet.savedPassword = Ps;
						RecordStorage.saveString(MessageDispatcher.strings[8], N2);
						RecordStorage.saveString(MessageDispatcher.strings[9], Ps);
						return;
					}
					Game.display.showChatLine(said);
					return;
				}
					
				case 3: {
						// Full player state. The first try covers the core fields; if it fails,
						// the mount and wing fields below are still read and onPlayerLoaded still
						// runs.
						final GameCanvas t = Game.display.player;
						try {
							t.id = packet.getInput().readShort();
							t.name = packet.getInput().readUTF();
							t.nameWidth = (short)Fonts.normal.stringWidth(t.name);
							// hp and displayHp receive the same value.
							t.hp = (t.displayHp = packet.getInput().readInt());
							t.maxHp = packet.getInput().readInt();
							t.mp = packet.getInput().readInt();
							t.maxMp = packet.getInput().readInt();
							t.level = packet.getInput().readByte();
							t.classId = packet.getInput().readByte();
							t.exp = packet.getInput().readInt();
							t.attack = packet.getInput().readInt(); 
							t.defense = packet.getInput().readInt();
							t.strength = packet.getInput().readShort();
							t.dexterity = packet.getInput().readShort();
							t.vitality = packet.getInput().readShort();
							t.faction = packet.getInput().readByte();
							t.honorRank = packet.getInput().readByte();
							t.honorPoints = packet.getInput().readShort();
							t.bonusAttack = packet.getInput().readShort();
							t.bonusDefense = packet.getInput().readShort();
							t.bonusMagic = packet.getInput().readShort();
							t.bonusHit = packet.getInput().readShort();
							t.bonusDodge = packet.getInput().readShort();
							t.bonusHp = packet.getInput().readShort();
							t.bonusMp = packet.getInput().readShort();
							t.gold = packet.getInput().readInt();
							t.statPoints = packet.getInput().readShort();
							BattleUnit.unlockedMaps = new byte[packet.getInput().readByte()];
							for (int t2 = 0; t2 < BattleUnit.unlockedMaps.length; ++t2) {
								BattleUnit.unlockedMaps[t2] = packet.getInput().readByte();
							}
							t.freePoints = packet.getInput().readShort();
							// 526 - 370 gives 156, and 156 XOR 0x9D is 1, so the flag is set to
							// true when free points are positive. Nothing here clears it
							// otherwise.
							if (t.freePoints > 0) {
								t.hasFreePoints = ((526 - 370 ^ 0x9D) != 0);
							}
							t.pkMode = packet.getInput().readByte();
							final byte lv = packet.getInput().readByte();
							// For a non-negative byte the guild rank is the byte minus one, so 0
							// gives -1 and 3 gives 2. A negative byte leaves the old rank in
							// place.
							if (lv >= 0) {
								t.guildRank = (byte)(lv - 1);
							}
							t.guildIcon = packet.getInput().readByte();
							t.guildColor = packet.getInput().readByte();
							t.faceId = packet.getInput().readByte();
							t.partyId = packet.getInput().readShort();
							// The role byte exists only for a party id other than -1. The
							// auto-accept flag follows only when the role, new or kept from
							// before, is 0.
							if (t.partyId != -1) {
								Game.display.player.partyRole = packet.getInput().readByte();
							}
							if (Game.display.player.partyRole == 0) {
								BattleUnit.autoAccept = packet.getInput().readBoolean();
							}
							t.vip = packet.getInput().readBoolean();
							t.vipLevel = packet.getInput().readByte();
							t.rebirth = packet.getInput().readByte();
							t.rebirthStar = packet.getInput().readByte();
							t.petId = packet.getInput().readShort();
							t.petExp = packet.getInput().readInt();
							t.petLevel = packet.getInput().readShort();
							t.spouseId = packet.getInput().readInt();
							t.spouseName = packet.getInput().readUTF();
							t.married = packet.getInput().readBoolean();
							// Each optional group below falls back to -1 values when the message
							// ends before it, so missing fields reach the setters as -1 instead of
							// failing the message.
							int level2 = 0;
							int e5 = 0;
							try {
								level2 = packet.getInput().readShort();
								e5 = packet.getInput().readByte();
							}
							catch (Exception ex5) {
								level2 = -1;
								e5 = 22 - 23;
							}
							Game.display.player.setWeaponEffect(level2, e5);
							int sRange = 0;
							int sNum = 0;
							int sDelay = 0;
							try {
								sRange = packet.getInput().readShort();
								sNum = packet.getInput().readByte();
								sDelay= packet.getInput().readShort();
							}
							catch (Exception ex6) {
								sRange = -1;
								sNum = -1;
								sDelay= -1;
							}
							Game.display.player.setArmorEffect(sRange, sNum, sDelay);
							int b_R = 0;
							int b_L = 0;
							int b_RD = 0;
							try {
								b_R = packet.getInput().readShort();
								b_L = packet.getInput().readShort();
								b_RD= packet.getInput().readShort();
							}
							catch (Exception ex7) {
								b_R = -1;
								b_L = -1;
								b_RD= -1;
							}
							Game.display.player.setBodyParts((short)b_R, (short)b_L, (short)b_RD);
							// The effect list and the quick-link string share one try. An empty
							// link string clears the links; otherwise it is split on text 12.
							try {
								final byte effectCount = packet.getInput().readByte();
								final short[] files2 = new short[effectCount];
								final byte[] nums2 = new byte[effectCount];
								for (int m = 0; m < effectCount; ++m) {
									files2[m] = packet.getInput().readShort();
									nums2[m] = packet.getInput().readByte();
								}
								Game.display.player.setEffects(files2, nums2);
								final String aM = packet.getInput().readUTF();
								if (!aM.equals("")) {
									GameState3.quickLinks = MathUtil.split(aM, MessageDispatcher.strings[12]);
								}
								else {
									GameState3.quickLinks = null;
								}
							}
							catch (Exception ex8) {

							}
							int aura = 0;
							try {
								aura = packet.getInput().readShort();
							}
							catch (Exception ex9) {
								aura = -1;
							}
							Game.display.player.auraId = (short)aura;
						}
						catch (Exception ex10) {
						}
						// Mount fields are type, id, x and y; missing ones become -1, -1, 0 and 0.
						int f = 0;
						int color = 0;
						int xpos = 0;
						int ypos = 0;
						try {
							f = packet.getInput().readByte();
							color = packet.getInput().readShort();
							xpos = packet.getInput().readByte();
							ypos = packet.getInput().readByte();
						}
						catch (Exception ex11) {
							f = -1;
							color = -1;
							xpos = 0;
							ypos = 0;
						}
						Game.display.player.mountType = (byte)f;
						Game.display.player.mountId = (short)color;
						Game.display.player.mountX = (byte)xpos;
						Game.display.player.mountY = (byte)ypos;
						// Wing fields are type, id and layer, defaulting to -1, -1 and 0.
						int max = 0;
						int transcolor = 0;
						int pool = 0;
						try {
							max = packet.getInput().readByte();
							transcolor = packet.getInput().readShort();
							pool = packet.getInput().readByte();
						}
						catch (Exception ex12) {
							max = -1;
							transcolor = -1;
							pool = 0;
						}
						Game.display.player.wingType = (byte)max;
						Game.display.player.wingId = (short)transcolor;
						Game.display.player.wingLayer = (byte)pool;
						Game.display.onPlayerLoaded();
						return;
					}
					
				case 4: {	
						// Map objects are read until the message is empty. Each record has map id,
						// unsigned type, id, x, y and layer, then optional values: an int
						// defaulting to -1, a mode read only for map id 1 and defaulting to 0, a
						// color defaulting to -1, and a flip flag defaulting to true.
						while (packet.getInput().available() > 0) {
							final byte mapID4 = packet.getInput().readByte();
							final short type4 = (short) packet.getInput().readUnsignedByte();
							final short ID2 = packet.getInput().readShort();
							final short posX = packet.getInput().readShort();
							final short posY = packet.getInput().readShort();
							final byte layer = packet.getInput().readByte();
							int mode = 0;
							int wt = -1;
							try {
								wt = packet.getInput().readInt();
							}
							catch (Exception e9){}
							try {
								if (mapID4 == 1) {
									mode = packet.getInput().readByte();
								}
							}
							catch (Exception e10){}
							int color = -1;
							try {
								color = packet.getInput().readByte();
							}
							catch(Exception e11){}
							int flip = 1;
							try {
								flip = packet.getInput().readBoolean()?1:0;
							}
							catch (Exception e12) {
							}
							Game.display.addMapObject(mapID4, type4, ID2, posX, posY, layer, wt,(byte) mode,(byte) color, flip!=0);
						}
					return;
					}
					
				case 5: {
						// Unit updates are ignored until the display is ready. When the unit is
						// not found, the rest of the message is left unread.
						if (!Game.display.ready) {
							return;
						}
						final short targetID3 = packet.getInput().readShort();
						final BattleUnit unit = (BattleUnit) Game.display.findUnit(targetID3);
						if (unit != null) {
							unit.id = targetID3;
							// The frame reset uses the action the unit held before this message;
							// the new action is read further down.
							if (unit.action != -1) {
								unit.frame = (short) 0;
							}				
							unit.name = packet.getInput().readUTF();
							unit.idX = packet.getInput().readShort();
							unit.idY = packet.getInput().readShort();
							unit.hp = packet.getInput().readInt();
							unit.maxHp = packet.getInput().readInt();
							unit.mp = packet.getInput().readInt();
							unit.maxMp = packet.getInput().readInt();
							unit.level = packet.getInput().readByte();
							unit.classId = packet.getInput().readByte();
							// equipTypes is filled with raw bytes up to its existing length,
							// followed by one skin short per slot.
							packet.getInput().read(unit.equipTypes, 0, unit.equipTypes.length);
							for (int n2 = 0; n2 < unit.equipTypes.length; ++n2) {
								unit.equipSkins[n2] = packet.getInput().readShort();
							}
							unit.freePoints = packet.getInput().readShort();
							unit.freePointType = packet.getInput().readByte();
							unit.attack = packet.getInput().readShort();
							unit.defense = packet.getInput().readShort();
							unit.honorRank = packet.getInput().readByte();
							unit.faction = packet.getInput().readByte();
							final byte lv2 = packet.getInput().readByte();
							if (lv2 >= 0) {
								unit.guildRank = (byte)(lv2 - 1);
							}
							unit.guildIcon = packet.getInput().readByte();
							unit.guildColor = packet.getInput().readByte();
							unit.faceId = packet.getInput().readByte();					
							unit.partyId = packet.getInput().readShort();
							unit.action = packet.getInput().readByte();
							if (unit.partyId != -1) {
								unit.partyRole = packet.getInput().readByte();
							}
							unit.bodyType = packet.getInput().readByte();
							for (int n4 = 0; n4 < unit.equipIds.length; ++n4) {
								unit.equipIds[n4] = packet.getInput().readShort();
							}
							unit.vip = packet.getInput().readBoolean();
							unit.updateLook();
							GameScreen2.updateUnit(unit);
							// A true flag asks the server for the unit's details.
							final boolean clipped = packet.getInput().readBoolean();
							if (clipped) {
								Game.display.sender.requestDetails(unit.id);
							}
							unit.rebirth = packet.getInput().readByte();
							unit.rebirthStar = packet.getInput().readByte();
							unit.married = packet.getInput().readBoolean();
							// The optional groups follow opcode 3's pattern. Missing weapon,
							// armor, body, aura, mount and wing values fall back to -1, with mount
							// position and wing layer falling back to 0, while a missing effect
							// list leaves the unit's effects untouched.
							int level4 = 0;
							int e7 = 0;
							try {
								level4 = packet.getInput().readShort();
								e7 = packet.getInput().readByte();
							}
							catch (Exception ex17) {
								level4 = -1;
								e7 = -1;
							}
							unit.setWeaponEffect(level4, e7);
							int sRange2 = 0;
							int sNum2 = 0;
							int sDelay2= 0;
							try {
								sRange2 = packet.getInput().readShort();
								sNum2 = packet.getInput().readByte();
								sDelay2= packet.getInput().readShort();
							}
							catch (Exception ex18) {
								sRange2 = -1;
								sNum2 = -1;
								sDelay2= -1;
							}
							unit.setArmorEffect(sRange2, sNum2, sDelay2);
							int b_R2 = 0;
							int b_L2 = 0;
							int b_RD2= 0;
							try {
								b_R2 = packet.getInput().readShort();
								b_L2 = packet.getInput().readShort();
								b_RD2= packet.getInput().readShort();
							}
							catch (Exception ex19) {
								b_R2 = -1;
								b_L2 = -1;
								b_RD2= -1;
							}
							unit.setBodyParts((short)b_R2, (short)b_L2, (short)b_RD2);
							try {
								final byte effectCount = packet.getInput().readByte();
								final short[] files3 = new short[effectCount];
								final byte[] nums3 = new byte[effectCount];
								for (int n5 = 0; n5 < effectCount; ++n5) {
									files3[n5] = packet.getInput().readShort();
									nums3[n5] = packet.getInput().readByte();
								}
								unit.setEffects(files3, nums3);
							}
							catch (Exception ex20) {
								
							}
							int ss2 = 0;
							try {
								ss2 = packet.getInput().readShort();
							}
							catch (Exception ex21) {
								ss2 = -1;
							}
							unit.auraId = (short)ss2;
							int f = 0;
							int color = 0;
							int xpos = 0;
							int ypos = 0;
							try {
								f = packet.getInput().readByte();
								color = packet.getInput().readShort();
								xpos = packet.getInput().readByte();
								ypos = packet.getInput().readByte();
							}
							catch (Exception ex22) {
								f = -1;
								color = -1;
								xpos = 0;
								ypos = 0;
							}
							unit.mountType = (byte)f;
							unit.mountId = (short)color;
							unit.mountX = (byte)xpos;
							unit.mountY = (byte)ypos;
							int max = 0;
							int transcolor = 0;
							int totalSec = 0;
							try {
								max = packet.getInput().readByte();
								transcolor = packet.getInput().readShort();
								totalSec = packet.getInput().readByte();
							}
							catch (Exception ex23) {
								max = -1;
								transcolor = -1;
								totalSec = 0;
							}
							unit.wingType = (byte)max;
							unit.wingId = (short)transcolor;
							unit.wingLayer = (byte)totalSec;
						}
					return;
					}
					
				case 6: {
						final short unitID = packet.getInput().readShort();
						final short speed = packet.getInput().readShort();
						final byte percent = packet.getInput().readByte();
					final int x = packet.getInput().readInt();
						final int y = packet.getInput().readInt();
						final byte k3 = packet.getInput().readByte();
						final byte size2 = packet.getInput().readByte();
						final byte effID = packet.getInput().readByte();
						final byte floor_title = packet.getInput().readByte();
						Game.display.moveUnit(unitID, speed, percent, x, y, k3, size2, effID, floor_title);
						return;
					}
					
				case 7: {
						final StatusEffect e8 = new StatusEffect();
						// The effect id is an unsigned byte widened to short, so it ranges from 0
						// to 255.
						e8.unitId = packet.getInput().readShort();
						e8.effectId = (short)packet.getInput().readUnsignedByte();
						e8.x = packet.getInput().readShort();
						e8.y = packet.getInput().readShort();
						e8.duration = packet.getInput().readInt();
						e8.type = packet.getInput().readByte();
						e8.layer = packet.getInput().readByte();
						e8.value = packet.getInput().readInt();
						e8.maxValue = packet.getInput().readInt();
						Game.display.addStatus(e8);
						return;
					}
					
				case 8:
					// Each remaining short is one object to remove, so 6 bytes remove 3 objects.
					while (packet.getInput().available() > 0) {
						final short unitID2 = packet.getInput().readShort();
						Game.display.removeObject(unitID2);
					}
					return;
					
				case 9: {
						// Nine fields are read and passed to attackUnit in read order.
						final short unitID3 = packet.getInput().readShort();
						final short hp = packet.getInput().readShort();
						final byte damage = packet.getInput().readByte();
						final int MP = packet.getInput().readInt();
						final int SP = packet.getInput().readInt();
						final byte mode2 = packet.getInput().readByte();
						final byte i8 = packet.getInput().readByte();
						final byte n6 = packet.getInput().readByte();
						final byte GP = packet.getInput().readByte();
						Game.display.attackUnit(unitID3, hp, damage, MP, SP, mode2, i8, n6, GP);
						return;
					}
					
				case 10: {
					final short unitID4 = packet.getInput().readShort();
						final short hp2 = packet.getInput().readShort();
						final int mana = packet.getInput().readInt();
						final int stamina = packet.getInput().readInt();
						Game.display.updateHp(unitID4, hp2, mana, stamina);
						return;
					}
					
				case 11:
					Game.display.clearObjects();
					return;
					
				case 12: {
						final short unitID5 = packet.getInput().readShort();
						final short state = packet.getInput().readShort();
						final short number = packet.getInput().readShort();
						// The channel defaults to -1 and is stored only after showChat has run.
						int id10 = -1;
						try {
							id10 = packet.getInput().readByte();
						}
						catch (Exception ex26) {
							ex26.printStackTrace();
						}
						final short size3 = packet.getInput().readShort();
						final String message2 = packet.getInput().readUTF();
						byte[] came = null;
						try {
							// A true flag means all remaining bytes form an attachment. The loop
							// stops when read reports the end of the stream with -1 or when the
							// counted total reaches the buffer size.
							if (packet.getInput().readBoolean()) {
								int read = 0;
								int total = 0;
								came = new byte[packet.getInput().available()];
								while (read != -1 && total < came.length) {
									read = packet.getInput().read(came, 0, came.length - total);
									total += read;
								}
							}
						}
						catch (Exception ex27) {
						}
						// came stays null when the flag is false or when reading it failed.
						Game.display.showChat(unitID5, state, number, size3, message2,came);
						Sprite.lastChannel = (byte)id10;
						return;
					}
					
				case 13: {
						
						// A count of -1 shows the following string as info. Otherwise it is the
						// number of characters in the list.
						final byte mapID5 = packet.getInput().readByte();
						if (mapID5 == -1) {
							final String a2 = packet.getInput().readUTF();
							Game.showInfo(a2);
							return;
						}
						final GameCanvas[] maps4 = new GameCanvas[mapID5];
						for (int v = 0; v < mapID5; ++v) {
							maps4[v] = new GameCanvas();
							maps4[v].accountId = packet.getInput().readInt();
							maps4[v].name = packet.getInput().readUTF();
							maps4[v].level = packet.getInput().readByte();
						final byte totalAttr = packet.getInput().readByte();
							// Attribute ids: 0 is hair, 1 head, 2 body, 3 to 7 weapon with the id
							// kept as the weapon type, and 19 leg. Other ids are read and ignored.
							for (int k3 = 0; k3 < totalAttr; ++k3) {
							final byte aID = packet.getInput().readByte();
								final byte aVal = packet.getInput().readByte();
							if (aID == 0) {
								maps4[v].hairId = aVal;
							}
								else if (aID == 1) {
									maps4[v].headId = aVal;
							}
								else if (aID == 2) {
									maps4[v].bodyId = aVal;
							}
							else if (aID == 3 || aID == 4 || aID == 5 || aID == 6 || aID == 7) {
								maps4[v].weaponType = aID;
								maps4[v].weaponId = aVal;
							}
								else if (aID == 19) {
									maps4[v].legId = aVal;
								}
							}
							maps4[v].mapId = packet.getInput().readShort();
							maps4[v].serverId = packet.getInput().readByte();
							maps4[v].rebirth = packet.getInput().readByte();
							maps4[v].zoneId = packet.getInput().readShort();
							final byte defCount = packet.getInput().readByte();
							// An avatar follows unless this byte is -1: two length-prefixed blocks
							// are combined into one image, followed by x and y offsets.
							if (defCount != -1) {
								final short size4 = packet.getInput().readShort();
								final byte[] data10 = new byte[size4];
								for (int n7 = 0; n7 < size4; ++n7) {
									data10[n7] = packet.getInput().readByte();
								}
								final short size5 = packet.getInput().readShort();
								final byte[] data11 = new byte[size5];
								for (int n8 = 0; n8 < size5; ++n8) {
									data11[n8] = packet.getInput().readByte();
								}
								maps4[v].avatar = Resources.combineImage(data10, data11);
									maps4[v].avatarX = packet.getInput().readByte();
									maps4[v].avatarY = packet.getInput().readByte();
							}
						}
					// A second pass reads, for each character in order, an account id that must
					// equal that character's id. Only then are nine extra values read, in this
					// order: wing id, wing type, wing layer, mount id, mount type, mount y, effect
					// id, effect frame and mount x. A missing account id becomes -1 and skips the
					// extras.
					for (int n9 = 0; n9 < mapID5; ++n9) {
						int instance = 0;
						try {
						instance = packet.getInput().readInt();
						}
						catch (Exception ex29) {
						instance = -1;
						}
						if (instance != -1 && maps4[n9].accountId == instance) {
							int fruitRank = 0;
							int energy = 0;
							int hunger = 0;
							int stamina2 = 0;
							int w2 = 0;
							int h2 = 0;
							int delay2= 0;
							int tStamina = 0;
							int palace = 0;
							try {
								fruitRank = packet.getInput().readShort();
								energy = packet.getInput().readByte();
								hunger = packet.getInput().readByte();
								stamina2 = packet.getInput().readShort();
								w2 = packet.getInput().readByte();
								h2 = packet.getInput().readByte();
								delay2= packet.getInput().readShort();
								tStamina = packet.getInput().readByte();
								palace = packet.getInput().readByte();
							}
							catch (Exception ex30) {
							fruitRank = -1;
							energy = -1;
							hunger = -1;
							stamina2 = -1;
							w2 = -1;
							h2 = -1;
							delay2= -1;
							tStamina = -1;
							palace = -1;
							}
							maps4[n9].wingId = (short)fruitRank;
							maps4[n9].wingType = (byte)energy;
							maps4[n9].wingLayer = (byte)hunger;
							maps4[n9].mountId = (short)stamina2;
							maps4[n9].mountType = (byte)w2;
							maps4[n9].mountY = (byte)h2;
							maps4[n9].effectId = (short)delay2;
							maps4[n9].effectFrame = (short)tStamina;
							maps4[n9].mountX = (byte)palace;
						}
					}
						CharacterSelectScreen.getInstance().setCharacters(maps4);
						CharacterSelectScreen.getInstance().onEnter();
					return;
					}
					
				case 14:
					Game.showInfo(MessageDispatcher.strings[16]);
					return;
					
				case 15: {
					// Action 0 opens a battle view with an item list. Any other action opens a
					// shop list, unless its count is negative.
					final byte action2 = packet.getInput().readByte();
						if (action2 == 0) {
							final Vector monsters = new Vector();
							final short id11 = packet.getInput().readShort();
						final byte m2 = packet.getInput().readByte();
							for (int x3 = 0; x3 < m2; ++x3) {
								final Unit ment = new Unit();
							ment.type = (ment.iconType = packet.getInput().readByte());
								ment.uid = packet.getInput().readShort();
							ment.templateId = packet.getInput().readShort();
							ment.slot = packet.getInput().readByte();
							ment.color = packet.getInput().readByte();
							ment.durability = packet.getInput().readShort();
							ment.maxDurability = packet.getInput().readShort();
							ment.quality = packet.getInput().readByte();
								ment.lockState = packet.getInput().readByte();
							ment.gem1 = packet.getInput().readByte();
							ment.gem2 = packet.getInput().readByte();
							ment.gem3 = packet.getInput().readByte();
								ment.gem4 = packet.getInput().readByte();
								ment.upgrade = packet.getInput().readByte();
								ment.ownerName = packet.getInput().readUTF();
								ment.effects.removeAllElements();
								ment.receivedTime = System.currentTimeMillis();
								// Each item's expiry is given in minutes and measured from the
								// receive time stamped just before it.
								ment.expireMinutes = packet.getInput().readUnsignedShort();
								final byte size6 = packet.getInput().readByte();
								for (byte y2 = 0; y2 < size6; ++y2) {
									final ItemEffect2 eff2 = new ItemEffect2((short) packet.getInput().readUnsignedByte(), packet.getInput().readShort());
									ment.effects.addElement(eff2);
								}
								ment.visible = (0xC2 ^ 0xC3) != 0;
								monsters.addElement(ment);
							}
							// Five stat shorts always follow, and the -1 start values are all
							// overwritten when these reads succeed.
							final byte effectID = packet.getInput().readByte();
							// every stat starts at -1 before the server values are read
							final short[] effectStats = { -1, -1, -1, -1, -1 };
							for (int w3 = 0; w3 < effectStats.length; ++w3) {
							effectStats[w3] = packet.getInput().readShort();
							}
							final byte buffMode = packet.getInput().readByte();
						int activeID = 0;
					String floorBuff = "";
							// A buff string and id follow only when the mode is not -1. A floor
							// buff record follows only when its byte is not -1, and its offsets
							// start at 0 with sprite type 12.
							if (buffMode != -1) {
							floorBuff = packet.getInput().readUTF();
							activeID = packet.getInput().readByte();
						}
						final byte floor_title2 = packet.getInput().readByte();
							FloorBuff floor = null;
						if (floor_title2 != -1) {
						floor = new FloorBuff();
						floor.type = packet.getInput().readByte();
						floor.effectId = packet.getInput().readShort();
						floor.width = packet.getInput().readByte();
						floor.text = packet.getInput().readUTF();
						floor.duration = packet.getInput().readInt();
						floor.startTime = System.currentTimeMillis();
						final int n10 = 0;
						floor.offsetX = (short) n10;
						floor.offsetY = (short) n10;
						floor.spriteType = (byte) 12;
						} 
							Game.display.showBattle(id11, monsters, effectID, buffMode, floorBuff, floor, effectStats,(byte) activeID);

						return;
					}
						else {
						
							final Vector players = new Vector();
						final short id12 = packet.getInput().readShort();
						final byte players2 = packet.getInput().readByte();
							if (players2 > -1) {
							for (int y3 = 0; y3 < players2; ++y3) {
								final Unit ment2 = new Unit();
								ment2.type = (ment2.iconType = packet.getInput().readByte());
									ment2.uid = packet.getInput().readShort();
									ment2.templateId = packet.getInput().readShort();
									ment2.slot = packet.getInput().readByte();
									ment2.color = packet.getInput().readByte();
									ment2.durability = packet.getInput().readShort();
									ment2.maxDurability = packet.getInput().readShort();
									ment2.quality = packet.getInput().readByte();
									ment2.lockState = packet.getInput().readByte();
									ment2.gem1 = packet.getInput().readByte();
									ment2.gem2 = packet.getInput().readByte();
									ment2.gem3 = packet.getInput().readByte();
									ment2.gem4 = packet.getInput().readByte();
									ment2.upgrade = packet.getInput().readByte();
									ment2.ownerName = packet.getInput().readUTF();
									ment2.effects.removeAllElements();
									final byte size7 = packet.getInput().readByte();
									for (byte z = 0; z < size7; ++z) {
									final ItemEffect2 eff3 = new ItemEffect2((short) packet.getInput().readUnsignedByte(), packet.getInput().readShort());
									ment2.effects.addElement(eff3);
								}
									ment2.visible = (35 - 34 != 0);
									players.addElement(ment2);
								}
							final byte amount2 = packet.getInput().readByte();
							Image shopImage = null;
							int frames3 = 0;
							int fh2 = 0;
							int fw2 = 1;
							final byte[] data12 = new byte[packet.getInput().available()];
							while (packet.getInput().available() > 0) {
								packet.getInput().read(data12, 0, data12.length);
							}
							if (data12.length > 0) {
								shopImage = Resources.createImage(data12);
								// Frame mode is 3 when the frame count is 3 and 6 otherwise. The
								// frame height divides the image height by that count, and a count
								// of 0 throws into the outer catch.
								fw2 = (byte)((amount2 == 3) ? 131 - 128 : 467 - 461);
								if (shopImage != null) {
									frames3 = shopImage.getWidth();
									fh2 = shopImage.getHeight() / amount2;
								}
							}
							// The shop opens scrolled to the top.
							GameState3.getInstance().scrollOffset = 0;
							Game.display.showShop(id12, players, shopImage, amount2, frames3, fh2, (byte) fw2);
							return;
							}
							return;
					}
					}
					
				case 16: {
						// Ranking data. Action 0 reads a world time and per-skill points, 1 an
						// item list, 2 two ranking lists, and 3 a skill order. Every action also
						// reads a rank score in the middle and a rank position at the end.
						final byte action3 = packet.getInput().readByte();
						// Sized by the skill count from opcode 1 and indexed by skill index, so
						// this message needs opcode 1 first. An index past either table throws
						// into the catch below.
						final int[] lv3 = new int[BattleUnit.skillCount];
						long worldTime = 0L;
						try {
							if (action3 == 0) {
								worldTime = packet.getInput().readLong();
							lv3[0] = 0;
								final int total3 = packet.getInput().readUnsignedByte();
								for (int z3 = 0; z3 < total3; ++z3) {
									final int ipos = packet.getInput().readUnsignedByte();
									final int up = packet.getInput().readInt();
								// Points go both into the shared skill table and into the array
								// passed to showRanking.
								GameCanvas.skills[ipos].points = up;
									lv3[ipos] = up;
							}
						}
						final Vector players3 = new Vector();
							if (action3 == 1) {
							final short players4 = packet.getInput().readShort();
							for (int y4 = 0; y4 < players4; ++y4) {
									final Unit ment3 = new Unit();
									ment3.type = packet.getInput().readByte();
									ment3.uid = packet.getInput().readShort();
									ment3.templateId = packet.getInput().readShort();
									ment3.slot = packet.getInput().readByte();
									ment3.color = packet.getInput().readByte();
									ment3.durability = packet.getInput().readShort();
									ment3.maxDurability = packet.getInput().readShort();
									ment3.iconType = packet.getInput().readByte();
									ment3.boundType = packet.getInput().readByte();
									ment3.refineLevel = packet.getInput().readByte();
									ment3.quality = packet.getInput().readByte();
									ment3.gem1 = packet.getInput().readByte();
									ment3.gem2 = packet.getInput().readByte();
									ment3.gem3 = packet.getInput().readByte();
									ment3.gem4 = packet.getInput().readByte();
								ment3.upgrade = packet.getInput().readByte();
									ment3.ownerName = packet.getInput().readUTF();
									ment3.effects.removeAllElements();
									ment3.receivedTime = System.currentTimeMillis();
									ment3.expireMinutes = packet.getInput().readUnsignedShort();
									final byte size8 = packet.getInput().readByte();
								for (byte z2 = 0; z2 < size8; ++z2) {
									final ItemEffect2 eff5 = new ItemEffect2((short) packet.getInput().readUnsignedByte(), packet.getInput().readShort());
									ment3.effects.addElement(eff5);
								}
									ment3.tradeState = packet.getInput().readByte();
									ment3.visible = ((0x1E ^ 0x1F) != 0);
									players3.addElement(ment3);
								}
							}
							Game.display.player.rankScore = packet.getInput().readInt();
							final Vector maps5 = new Vector();
							if (action3 == 2) {
								// The two lists differ: the first has a rank byte, while the
								// second has an extra skipped byte, an int remaining value and a
								// receive time.
								final byte total2 = packet.getInput().readByte();
							for (int z2 = 0; z2 < total2; ++z2) {
									final ItemTemplate2 newMap = new ItemTemplate2();
									newMap.id = packet.getInput().readShort();
									packet.getInput().readByte();
									newMap.status = packet.getInput().readByte();
									newMap.rank = packet.getInput().readByte();
									newMap.name = packet.getInput().readUTF();
									newMap.guild = packet.getInput().readUTF();
									newMap.gender = packet.getInput().readByte();
								maps5.addElement(newMap);
								}
							final byte total3 = packet.getInput().readByte();
							for (int z2 = 0; z2 < total3; ++z2) {
									final ItemTemplate2 newMap2 = new ItemTemplate2();
									newMap2.id = packet.getInput().readShort();
									packet.getInput().readByte();
									newMap2.status = packet.getInput().readByte();
									newMap2.name = packet.getInput().readUTF();
									packet.getInput().readByte();
									newMap2.guild = packet.getInput().readUTF();
								newMap2.remaining = packet.getInput().readInt();
								newMap2.receivedAt = System.currentTimeMillis();
								newMap2.gender = packet.getInput().readByte();
								maps5.addElement(newMap2);
							}
						}
							if (action3 == 3) {
								GameCanvas.skillOrder = new short[packet.getInput().readByte()];
							for (int z2 = 0; z2 < GameCanvas.skillOrder.length; ++z2) {
								GameCanvas.skillOrder[z2] = packet.getInput().readShort();
							}
							}
							Game.display.player.rankPosition = packet.getInput().readInt();
							Game.display.showRanking(worldTime,lv3,players3,maps5, action3);
							return;
						}
						catch (Exception e11) {		
							// A failure in any action ends here without a stack trace, and nothing
							// is shown.
							new StringBuffer(MessageDispatcher.strings[15]).append(action3).append(e11.toString()).toString();
							return;
						}
					}
					
				case 17:
					try {
							// Monster info. Each aura holds type, level, value, duration and
							// range. Speed and flags are read only while bytes remain, with one
							// skipped byte between them.
							final MonsterInfo md2 = new MonsterInfo();
							md2.id = packet.getInput().readShort();
							md2.templateId = packet.getInput().readShort();
							md2.level = packet.getInput().readByte();
							md2.hp = packet.getInput().readInt();
							md2.type = packet.getInput().readByte();
							// The aura count byte sizes the array, so a negative count throws into
							// this case's catch.
							md2.auras = new Aura[packet.getInput().readByte()];
						for (int z2 = 0; z2 < md2.auras.length; ++z2) {
								md2.auras[z2] = new Aura();
								md2.auras[z2].type = packet.getInput().readByte();
								String mAuras = "" + md2.auras[z2].type + MessageDispatcher.strings[13];
								md2.auras[z2].level = packet.getInput().readShort();
								mAuras += md2.auras[z2].level + MessageDispatcher.strings[13];
								md2.auras[z2].value = packet.getInput().readShort();
								mAuras += md2.auras[z2].value + MessageDispatcher.strings[13];
								md2.auras[z2].duration = packet.getInput().readShort();
								mAuras += md2.auras[z2].duration + MessageDispatcher.strings[13];
								md2.auras[z2].range = packet.getInput().readShort();
								mAuras += md2.auras[z2].range + MessageDispatcher.strings[13];
							}
							if (packet.getInput().available() > 0) {
							md2.speed = packet.getInput().readByte();
						}
						if (packet.getInput().available() > 0) {
							packet.getInput().readByte();
							}
						if (packet.getInput().available() > 0) {
							md2.flags = packet.getInput().readByte();
						}
							Game.display.addMonster(md2);
							return;
					} catch (Exception e) {
						new StringBuffer(MessageDispatcher.strings[14]).append(e.toString()).toString();
						return;
					}

				case 18: {
						// type and iconType receive the same byte, and here durability is read
						// after its maximum.
						final short slot2 = packet.getInput().readShort();
						final Unit unit = new Unit();
						unit.iconType = (unit.type = packet.getInput().readByte());
						unit.quantity = packet.getInput().readShort();
						unit.uid = packet.getInput().readShort();
						unit.templateId = packet.getInput().readShort();
						unit.slot = packet.getInput().readByte();
						unit.color = packet.getInput().readByte();
						unit.maxDurability = packet.getInput().readShort();
						unit.durability = packet.getInput().readShort();
						Game.display.setUnitItem(slot2, unit);
						return;
					}
					
				case 19: {
					final short mobID3 = packet.getInput().readShort();
						final short stat = packet.getInput().readShort();
					// time is an unsigned byte widened to short.
					final short time = (short)packet.getInput().readUnsignedByte();
						final short length2 = packet.getInput().readShort();
					Game.display.addEffect(mobID3, stat, time, length2);
						return;
					}
					
				case 20: {
						// The state byte comes before the unit id but is passed after it.
						final byte entityID = packet.getInput().readByte();
						final short monsterID = packet.getInput().readShort();
					Game.display.setUnitState(monsterID, entityID);
					return;
					}
					
				case 21: {
						// The trailing upgrade byte is optional; when it is missing, the item
						// keeps its default.
						final Unit unit = new Unit();
						unit.uid = packet.getInput().readShort();
						unit.maxDurability = packet.getInput().readShort();
						unit.iconType = packet.getInput().readByte();
						unit.expireMinutes = packet.getInput().readUnsignedShort();
						unit.effects.removeAllElements();
						final byte size9 = packet.getInput().readByte();
						for (int z = 0; z < size9; ++z) {
							final ItemEffect2 e12 = new ItemEffect2((short)packet.getInput().readUnsignedByte(), packet.getInput().readShort());
							unit.effects.addElement(e12);
						}
						unit.slot = packet.getInput().readByte();
						try {
							unit.upgrade = packet.getInput().readByte();
						}
						catch (Exception ex31) {
						}
						Game.display.useItem(unit);
						return;
					}
					
				case 22: {
						final short slot3 = packet.getInput().readShort();
						final byte quest2 = packet.getInput().readByte();
						final short ID3 = packet.getInput().readShort();
						final int loc = packet.getInput().readInt();
						// sub defaults to 0 when the byte is missing.
						int sub = 0;
						try {
							sub = packet.getInput().readByte();
						}
						catch (Exception ex32) {
						}
						Game.display.showDamage(slot3, quest2, ID3, loc, sub);
						return;
					}
					
				case 23: {
						// Sub-ids 0 to 4 are tested one after another rather than in a switch, and
						// only sub-id 4 returns early.
						final byte id13 = packet.getInput().readByte();
						if (id13 == 0) {
							final byte size10 = packet.getInput().readByte();
							final byte[] loc2 = new byte[size10];
							for (int n11 = 0; n11 < loc2.length; ++n11) {
								loc2[n11] = packet.getInput().readByte();
							}
							Game.display.setSlots(loc2);
						}
						if (id13 == 1) {
							final byte amount3 = packet.getInput().readByte();
							GameState3.getInstance().rewardType = amount3;
							final Vector units2 = new Vector();
							final short rewardCount = packet.getInput().readShort();
							for (int x3 = 0; x3 < rewardCount; ++x3) {
								final Unit u2 = new Unit();
								u2.visible = true;
								u2.isReward = true;
								final short enemyID2 = packet.getInput().readShort();
								// A reward type of -1 derives both type and icon from the template
								// id through templateGroup. Otherwise the sent type is used for
								// every reward.
								if (amount3 == -1) {
									u2.type = (byte)templateGroup(enemyID2);
								}
								else {
									u2.type = (byte)amount3;
								}
								u2.templateId = (short) enemyID2;
								u2.iconType = (byte)(amount3 == -1 ? templateGroup(enemyID2) : (int) amount3);
								final ItemTemplate enemyAnim = Resources.getItemTemplate(enemyID2);
								u2.color = enemyAnim.color;
								// For rewards, maxDurability holds the template's icon id.
								u2.maxDurability = enemyAnim.iconId;
								units2.addElement(u2);
							}
							try {
								// The mode is set to 2 first, so it stays 2 when the optional byte
								// is missing.
								Unit.rewardMode = (byte) 2;
								Unit.rewardMode = packet.getInput().readByte();
							}
							catch (Exception ex33) {
							}
							Game.display.setRewards(units2);
						}
						try {
							if (id13 == 2) {
								final Vector players5 = new Vector();
								final byte amount4 = packet.getInput().readByte();
								for (int n12 = 0; n12 < amount4; ++n12) {
									final Unit ment4 = new Unit();
									final byte clss = packet.getInput().readByte();
								ment4.uid = packet.getInput().readShort();
									short hairID = packet.getInput().readShort();
									// A negative short gains 256, so -56 becomes 200.
									if (hairID < 0) {
										hairID += 256;
									}
									ment4.type = clss;
									ment4.templateId = hairID;
									ment4.slot = packet.getInput().readByte();
									ment4.color = packet.getInput().readByte();
									ment4.durability = packet.getInput().readShort();
									ment4.maxDurability = packet.getInput().readShort();
									ment4.iconType = clss;
									players5.addElement(ment4);
								}
								Game.display.setPets(players5);
							}
						}
						catch (Exception ex34) {
							ex34.printStackTrace();
						}
						if (id13 == 3) {
							Game.display.clearPets();
						}
						if (id13 == 4) {
							final byte statCount = packet.getInput().readByte();
							// Two extra slots hold the two bytes read after the stats. For 3 stats
							// the array has 5 entries: 0 to 2 are the stats, and 3 and 4 are the
							// trailing bytes.
							final byte[] p2 = new byte[statCount + 2];
							for (int n13 = 0; n13 < statCount; ++n13) {
								p2[n13] = packet.getInput().readByte();
							}
							p2[statCount] = packet.getInput().readByte();
							p2[statCount + 1] = packet.getInput().readByte();
							Game.display.setStats(p2);
							return;
						}
						return;
					}
					
				case 24:
					Game.hideWaiting();
					return;
					
				case 25: {
						// Item data tables. Set bonuses are cleared and then keyed by their row
						// number as text, so row 2 is stored under "2". Each SetBonus reads its
						// four fields left to right.
						final int row = packet.getInput().readUnsignedByte();
						ItemTemplate.setBonuses.clear();
						for (int n14 = 0; n14 < row; ++n14) {
							ItemTemplate.setBonuses.put(new StringBuffer(String.valueOf(n14)).toString(), new SetBonus((short) packet.getInput().readUnsignedByte(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte()));
						}
						final byte vRows = packet.getInput().readByte();
						for (int n14 = 0; n14 < vRows; ++n14) {
							// levelRanges keeps its size, so the row count has to fit it.
							Resources.levelRanges[n14] = new LevelRange(packet.getInput().readShort(), packet.getInput().readShort());
						}
						for (int n14 = 0; n14 < 5; ++n14) {
							Resources.rates[n14] = packet.getInput().readByte();
						}
						final short total2 = packet.getInput().readShort();
						// Templates are stored at their own id, so the table has one slot more
						// than the count. An id outside the table throws inside the record's try,
						// which prints the trace and skips the rest of that record.
						final ItemTemplate[] data13 = new ItemTemplate[total2 + 1];
						for (int n15 = 0; n15 < total2; ++n15) {
							final short loc3 = packet.getInput().readShort();
							try {
								(data13[loc3] = new ItemTemplate()).id = (short) loc3;
								data13[loc3].name = packet.getInput().readUTF();
								data13[loc3].type = packet.getInput().readByte();
								data13[loc3].gender = packet.getInput().readByte();
								packet.getInput().readByte();

								data13[loc3].level = packet.getInput().readByte();
								data13[loc3].color = packet.getInput().readByte();
								data13[loc3].iconId = packet.getInput().readShort();
								for (int c2 = 0; c2 < 10; ++c2) {
									data13[loc3].stats[c2] = packet.getInput().readShort();
								}
								data13[loc3].price = packet.getInput().readInt();
								data13[loc3].rarity = packet.getInput().readByte();
								data13[loc3].part = packet.getInput().readByte();
								data13[loc3].width = packet.getInput().readShort();
								data13[loc3].height = packet.getInput().readShort();
							}
							catch (Exception ex35) {
								ex35.printStackTrace();
							}
						}							
						// Each message appends a new table instead of replacing an existing one.
						Resources.itemTables.addElement(data13);
						final short size11 = packet.getInput().readShort();
						// The shop list is emptied before it is refilled, so only this message's
						// entries remain.
						Resources.shopItems.removeAllElements();
						for (int y6 = 0; y6 < size11; ++y6) {
							final ShopEntry list2 = new ShopEntry();
							list2.itemId = packet.getInput().readShort();
							list2.category = packet.getInput().readByte();
						list2.price = packet.getInput().readInt();
							list2.name = packet.getInput().readUTF();
							// the last character of the name carries the tier
							final String mentionID = list2.name.substring(list2.name.length() - 1);
							list2.description = packet.getInput().readUTF();
						list2.currency = packet.getInput().readByte();
							try {
								// A final digit of 4 or more, with a currency other than 4, gives
								// a tier of the digit minus 4, so a name ending in 6 gets tier 2.
								// A final character that is not a digit fails to parse and leaves
								// the tier unchanged.
								final int sent = Integer.parseInt(mentionID);
								if (sent >= 4 && list2.currency != 4) {
									list2.tier = (byte)(sent - 4);
								}
							}
							catch (Exception e13) {}
							list2.isNew = packet.getInput().readBoolean();
							list2.discount = packet.getInput().readByte();
							list2.sortOrder = packet.getInput().readByte();
							Resources.shopItems.addElement(list2);
						}
						final int x4 = packet.getInput().readUnsignedByte();
						// Gift entries are also replaced wholesale.
						Resources.giftItems.removeAllElements();
						for (int n16 = 0; n16 < x4; ++n16) {
							final ShopEntry data14 = new ShopEntry();
							// Gift id and category are read as unsigned bytes, so the byte 0xC8
							// gives 200.
							data14.itemId = (short)packet.getInput().readUnsignedByte();
							data14.category = (short)packet.getInput().readUnsignedByte();
						data14.price = packet.getInput().readInt();
					data14.name = packet.getInput().readUTF();
						data14.description = packet.getInput().readUTF();
							data14.sortOrder = packet.getInput().readByte();
							data14.stock = packet.getInput().readByte();
						data14.isNew = packet.getInput().readBoolean();
							data14.limit = packet.getInput().readShort();
							Resources.giftItems.addElement(data14);
						}
						return;
					}
					
				case 26: {
						// Tile sets are sized first and the map data loaded next. Each later
						// section sits in its own try, and the last four install built-in defaults
						// when their read fails.
						Resources.tileSets = new TileSet[packet.getInput().readUnsignedByte()];
						final short l4 = packet.getInput().readShort();
						final byte[] zs = new byte[l4];
						packet.getInput().read(zs);
						Resources.loadMapData(zs);
						try {
							final short j2 = (short)packet.getInput().readUnsignedByte();
							final byte[][] t3 = new byte[j2][];
							for (int y7 = 0; y7 < j2; ++y7) {
								t3[y7] = new byte[packet.getInput().readShort()];
								packet.getInput().read(t3[y7]);
							}
							TileImages.load(t3);
						}
						catch (Exception ex36) {
							ex36.printStackTrace();
						}
						try {
							final short warps = (short)packet.getInput().readUnsignedByte();
							for (int y7 = 0; y7 < warps; ++y7) {
								final short id14 = packet.getInput().readShort();
								final byte[] data15 = new byte[packet.getInput().readShort()];
								packet.getInput().read(data15);
								final MapTemplate rd = new MapTemplate(data15, id14);
								// Map templates are keyed by the decimal text of their id, as
								// effect templates are below.
								MapCache.templates.put(new StringBuffer().append(id14).toString(), rd);
							}
						}
						catch (Exception ex2) {
						}
						try {
							final short id15 = packet.getInput().readShort();
							for (int k = 0; k < id15; ++k) {
								final short p3 = packet.getInput().readShort();
								final byte[] n11 = new byte[packet.getInput().readShort()];
								packet.getInput().read(n11);
								final EffectTemplate e14 = new EffectTemplate(p3, n11);
								EffectCache.templates.put(new StringBuffer(String.valueOf(p3)).toString(), e14);
							}
						}
						catch (Exception ex3) {
						}
						try {
							final byte r3 = packet.getInput().readByte();
							BattleUnit.headOffsetsX = new byte[r3][];
							BattleUnit.headOffsetsY = new byte[r3][];
							for (int k2 = 0; k2 < r3; ++k2) {
								BattleUnit.headOffsetsX[k2] = new byte[4];
								BattleUnit.headOffsetsY[k2] = new byte[4];
								for (int x5 = 0; x5 < 4; ++x5) {
									BattleUnit.headOffsetsX[k2][x5] = packet.getInput().readByte();
								}
								for (int x5 = 0; x5 < 4; ++x5) {
									BattleUnit.headOffsetsY[k2][x5] = packet.getInput().readByte();
								}
							}
						}
						catch (Exception ex4) {
							// The default head offsets are one row: x {0, 0, 7, -7} and y {-20,
							// -15, -15, -15}.
							final byte[][] defaultX = new byte[1][];
							final byte[] rowX = new byte[4];
							rowX[2] = (byte) 7;
							rowX[3] = (byte) -7;
							defaultX[0] = rowX;
							BattleUnit.headOffsetsX = defaultX;
							final byte[][] defaultY = new byte[1][];
							final byte[] rowY = new byte[4];
							rowY[0] = (byte) -20;
							rowY[1] = (byte) -15;
							rowY[2] = (byte) -15;
							rowY[3] = (byte) -15;
							defaultY[0] = rowY;
							BattleUnit.headOffsetsY = defaultY;
						}
						try {
							for (int k3 = 0; k3 < 2; ++k3) {
								final byte score1 = packet.getInput().readByte();
								BattleUnit.eyeFrames[k3] = new byte[score1];
								for (int k2 = 0; k2 < score1; ++k2) {
									BattleUnit.eyeFrames[k3][k2] = packet.getInput().readByte();
								}
							}
						}
						catch (Exception ex5) {
							// The default eye, mouth and blink frames are two one-byte arrays each
							// holding 0.
							final byte[][] frames = new byte[2][];
							frames[0] = new byte[1];
							frames[1] = new byte[1];
							BattleUnit.eyeFrames = frames;
						}
						try {
							for (int k4 = 0; k4 < 2; ++k4) {
								final byte score2 = packet.getInput().readByte();
								BattleUnit.mouthFrames[k4] = new byte[score2];
								for (int k2 = 0; k2 < score2; ++k2) {
									BattleUnit.mouthFrames[k4][k2] = packet.getInput().readByte();
								}
							}
						}
						catch (Exception ex6) {
							final byte[][] frames = new byte[2][];
							frames[0] = new byte[1];
							frames[1] = new byte[1];
							BattleUnit.mouthFrames = frames;
						}
						try {
							for (int k5 = 0; k5 < 2; ++k5) {
								final byte songLen = packet.getInput().readByte();
								BattleUnit.blinkFrames[k5] = new byte[songLen];
								for (int k2 = 0; k2 < songLen; ++k2) {
									BattleUnit.blinkFrames[k5][k2] = packet.getInput().readByte();
								}
							}
							return;
						}
						catch (Exception ex7) {
							final byte[][] frames = new byte[2][];
							frames[0] = new byte[1];
							frames[1] = new byte[1];
							BattleUnit.blinkFrames = frames;
							return;
						}
					}
					
				case 27: {
					final short statusID = packet.getInput().readShort();
						final String msg2 = packet.getInput().readUTF();
					Game.display.setUnitStatus(statusID, msg2);
						return;
					}
					
				case 28: {
					final short number2 = packet.getInput().readShort();
						Game.display.showEmote(number2);
						return;
					}
					
				case 30: {
					final short unit4 = packet.getInput().readShort();
						final short extra = packet.getInput().readShort();
					final int health = packet.getInput().readInt();
					Game.display.healUnit(unit4, extra, health);
						return;
					}
					
				case 32: {
						// Honor rank and points follow the buff list only when the target is the
						// player.
						final short targetID3 = packet.getInput().readShort();
						final byte amount2 = packet.getInput().readByte();
						final ItemInfo2[] data16 = new ItemInfo2[amount2];
						for (int k3 = 0; k3 < amount2; ++k3) {
							data16[k3] = new ItemInfo2();
							data16[k3].name = packet.getInput().readUTF();
							data16[k3].value = packet.getInput().readInt();
						}
						if (targetID3 == Game.display.player.id) {
							Game.display.player.honorRank = packet.getInput().readByte();
							Game.display.player.honorPoints = packet.getInput().readShort();
						}
						Game.display.setBuffs(targetID3, data16);
						return;
					}
					
				case 33: {
					final short unitID6 = packet.getInput().readShort();
						final byte activeEffect = packet.getInput().readByte();
					// The two ints are read left to right after the effect byte.
					Game.display.setUnitEffect(unitID6, activeEffect, packet.getInput().readInt(), packet.getInput().readInt());
						return;
					}
					
				case 34:
					Game.hideWaiting();
					return;
					
				case 35: {
						// Each table has 15 rows of 11 entries. Exp values arrive as shorts and
						// are scaled by 100, so 250 becomes 25000, and growth values are unsigned
						// bytes.
						LevelTables.statTable = new short[1][15][11];
						for (int k = 0; k < 15; ++k) {
							for (int k2 = 0; k2 < 11; ++k2) {
								LevelTables.statTable[0][k][k2] = packet.getInput().readShort();
							}
						}
						LevelTables.expTable = new int[1][15][11];
						for (int k = 0; k < 15; ++k) {
							for (int k2 = 0; k2 < 11; ++k2) {
								LevelTables.expTable[0][k][k2] = packet.getInput().readShort() * 100;
							}
						}
						LevelTables.limitTable = new short[1][15];
						for (int k = 0; k < 15; ++k) {
							LevelTables.limitTable[0][k] = packet.getInput().readShort();
						}
						LevelTables.growthTable = new short[1][15][11];
						for (int k = 0; k < 15; ++k) {
							for (int k2 = 0; k2 < 11; ++k2) {
								LevelTables.growthTable[0][k][k2] = (short)packet.getInput().readUnsignedByte();
							}
						}
						LevelTables.costTable = new short[15][11];
						for (int k = 0; k < 15; ++k) {
							for (int k2 = 0; k2 < 11; ++k2) {
								LevelTables.costTable[k][k2] = packet.getInput().readShort();
							}
						}
						LevelTables.flagTable = new byte[15][11];
						for (int k = 0; k < 15; ++k) {
							for (int k2 = 0; k2 < 11; ++k2) {
								LevelTables.flagTable[k][k2] = packet.getInput().readByte();
							}
						}
						// Five item rows follow, each with its own byte length.
						LevelTables.itemTable = new byte[5][];
						for (int j = 0; j < 5; ++j) {
							LevelTables.itemTable[j] = new byte[packet.getInput().readByte()];
							for (int k3 = 0; k3 < LevelTables.itemTable[j].length; ++k3) {
								LevelTables.itemTable[j][k3] = packet.getInput().readByte();
							}
						}
					return;
					}
					
				case 37: {
						final String dialog = packet.getInput().readUTF();
						final String info3 = packet.getInput().readUTF();
						// An empty link shows the text as plain info. Otherwise a dialog that
						// cannot be closed opens with a text 17 command and an unlabeled command,
						// both bound to the link action, plus a text 18 command that closes the
						// dialog.
						if (info3.equals("")) {
						Game.showInfo(dialog);
						return;
					}
						// 0xCA XOR 0xCB is 1, so the flag is set to true.
						Game.display.dialogOpen = ((0xCA ^ 0xCB) != 0);
						final OpenLinkAction oc = new OpenLinkAction(this, info3);
						Game.optionDialog.closable = false;
						Game.optionDialog.show(dialog, new Command(MessageDispatcher.strings[17], oc), new Command("", oc), new Command(MessageDispatcher.strings[18], new CloseAction(this)));
						Game.activeDialog = Game.optionDialog;
						return;
					}
					
				case 36:
					Game.hideWaiting();
					return;
					
				case 38: {
						final String info4 = packet.getInput().readUTF();
						GameScreen2.announcements.addElement(info4);
					return;
					}
					
				case 39: {
						final String dialog2 = packet.getInput().readUTF();
						// When the flag is false, only info text 19 is shown. Otherwise the title
						// joins the third and first strings, the question joins text 20 and the
						// fourth string, and the download action keeps the first string.
						final boolean notice = packet.getInput().readBoolean();
					final String text3 = packet.getInput().readUTF();
						final String msg = packet.getInput().readUTF();
						if (!notice) {
						Game.showInfo(MessageDispatcher.strings[19]);
							return;
						}
					final String title = new StringBuffer(String.valueOf(text3)).append(dialog2).toString();
						final String issue = new StringBuffer(MessageDispatcher.strings[20]).append(msg).toString();
						final DownloadAction ok = new DownloadAction(this, dialog2);
						final CancelAction no = new CancelAction(this);
						GameMidlet.confirm(title, issue, ok, no);
						return;
					}
					
				case 48:
					Game.display.showSkill(packet.getInput().readShort());
					return;
					
				case 49:
				Game.display.readShopData(packet);
					return;
					
				case 50:
				Game.display.readPartyData(packet);
					return;
					
				case 51:
				Game.display.readGuildData(packet);
					return;
					
				case 52:
				GameScreen2.resetWorld();
					return;
					
				case 54:
					return;
					
				case 56:
					return;
					
				case 57:
					return;
					
				case 58: {
					// The list is read off the stream without being stored.
					final int[] owned = new int[packet.getInput().readByte()];
						for (int z4 = 0; z4 < owned.length; ++z4) {
						owned[z4] = packet.getInput().readShort();
						}
					return;
					}
					
				case 59:
					Game.display.setNotice(packet.getInput().readUTF());
					return;
					
				case 60:
					Game.display.readFriends(packet);
					return;
					
				case 61: {
						final short itemID2 = packet.getInput().readShort();
						final short tabIndex = packet.getInput().readShort();
						final Aura md = new Aura();
						md.type = packet.getInput().readByte();
						md.level = packet.getInput().readByte();
						md.value = packet.getInput().readShort();
						md.duration = packet.getInput().readShort();
						md.range = packet.getInput().readShort();
						Game.display.setAura(itemID2, tabIndex, md);
						return;
					}
					
				case 62:
				GameScreen2.readMarket(packet);
					return;
					
				case 64: {
						// Aura records are read in full without being stored.
						final Aura[] states = new Aura[packet.getInput().readByte()];
						for (int j4 = 0; j4 < states.length; ++j4) {
							(states[j4] = new Aura()).type = packet.getInput().readByte();
							states[j4].level = packet.getInput().readByte();
							states[j4].value = packet.getInput().readShort();
							states[j4].duration = packet.getInput().readShort();
							states[j4].range = packet.getInput().readShort();
						}
					return;
					}
					
				case 65:
				// A short id, then two bytes for x and y, read left to right.
				Game.display.moveUnitTo(packet.getInput().readShort(), (int)packet.getInput().readByte(),(int) packet.getInput().readByte());
					return;
					
				case 66: {
						// Team sub-operations: 0 join, -2 info text 5, 1 leave, -1 kick, 2 team
						// info with a show byte before the id, 3 close, 4 show and 5 refresh.
						// Other values are ignored.
						final byte movement = packet.getInput().readByte();
						if (movement == 0) {
						Game.display.joinTeam(packet.getInput().readShort());
							return;
						}
						if (movement == -2) {
							Game.showInfo(MessageDispatcher.strings[5]);
							return;
						}
						if (movement == 1) {
							Game.display.leaveTeam(packet.getInput().readShort());
							return;
						}
						if (movement == -1) {
							Game.display.kickMember(packet.getInput().readShort());
							return;
						}
						if (movement == 2) {
							final byte show = packet.getInput().readByte();
						Game.display.readTeamInfo(packet.getInput().readShort(), packet, show);
							return;
						}
						if (movement == 3) {
						Game.display.closeTeam();
						return;
						}
						if (movement == 4) {
						Game.display.showTeam();
						return;
						}
						if (movement == 5) {
						Game.display.refreshTeam();
						return;
						}
						return;
					}
					
				case 67:
				Game.display.setSkillLevel((int)packet.getInput().readShort(), (int)packet.getInput().readByte(), packet.getInput().readShort());
					return;
					
				case 68: {
					final short quest_ID = packet.getInput().readShort();
						Game.display.completeQuest(quest_ID);
					Game.hideWaiting();
						return;
					}
					
				case 69: {
					final short npcID = packet.getInput().readShort();
						Game.display.removeNpc(npcID);
					Game.hideWaiting();
						return;
					}
					
				case 71: {
					// The first byte is skipped, and the title byte is optional with a default of
					// 0.
					packet.getInput().readByte();
						final short effID2 = packet.getInput().readShort();
						int floor_title3 = 0;
						try {
							floor_title3 = packet.getInput().readByte();
						}
						catch (Exception ex44) {
						}
						Game.display.setTitle(effID2, (byte)floor_title3);
						return;
					}
					
				case 72:
					Game.showInfo(MessageDispatcher.strings[2]);
					return;
					
				case 73:
				GameScreen2.readChallenge(packet);
					return;
					
				case 76:
				GameScreen2.readGift(packet);
					return;
					
				case 77:
				GameScreen2.showNotice(packet.getInput().readUTF());
					return;
					
				case 78: {
					final short statusID2 = packet.getInput().readShort();
						Game.display.removeStatus(statusID2);
						return;
					}
					
				case 80: {
						// Combo tables: for each table a byte count n, then n frame bytes and n
						// shorts each for x offset, y offset and delay.
						Resources.comboTables = new ComboTable[packet.getInput().readByte()];
						for (int l7 = 0; l7 < Resources.comboTables.length; ++l7) {
							Resources.comboTables[l7] = new ComboTable();
							final byte set = packet.getInput().readByte();
							Resources.comboTables[l7].frames = new int[set];
							byte p4 = 0;
							while (p4 < Resources.comboTables[l7].frames.length) {
							Resources.comboTables[l7].frames[p4] = packet.getInput().readByte();
							++p4;
							}
							Resources.comboTables[l7].offsetsX = new int[set];
							p4 = 0;
							while (p4 < Resources.comboTables[l7].offsetsX.length) {
							Resources.comboTables[l7].offsetsX[p4] = packet.getInput().readShort();
							++p4;
							}
							Resources.comboTables[l7].offsetsY = new int[set];
							p4 = 0;
							while (p4 < Resources.comboTables[l7].offsetsY.length) {
							Resources.comboTables[l7].offsetsY[p4] = packet.getInput().readShort();
							++p4;
							}
							Resources.comboTables[l7].delays = new int[set];
							p4 = 0;
							while (p4 < Resources.comboTables[l7].delays.length) {
							Resources.comboTables[l7].delays[p4] = packet.getInput().readShort();
							++p4;
							}
						}
					return;
					}
					
				case 87: {
					Game.display.readMail(packet);
						return;
					}
					
				case 81:
					Game.showInfo(MessageDispatcher.strings[3]);
					return;
					
				case 82:
					Game.activeDialog = null;
					// The countdown starts only when none is running, so a repeated message cannot
					// restart a count that is still above zero.
					if (Game.display.player.reviveCount <= 0) {
						Game.display.player.reviveCount = packet.getInput().readByte();
					Game.display.player.reviveTotal = Game.display.player.reviveCount;
						Game.display.player.reviveTime = System.currentTimeMillis();
					}
					return;
					
				case 83:
				Game.display.readRankData(packet);
					return;
					
				case 85:
					Game.showInfo(MessageDispatcher.strings[4]);
					return;
					
				case 86: {
						// State 1 starts an event with the fixed value 1440 after skipping a byte,
						// 0 clears it, and 2 starts one with a sent int value. Both starts stamp
						// the current time.
						final byte diff2 = packet.getInput().readByte();
						if (diff2 == 1) {
							Game.display.player.eventStart = System.currentTimeMillis();
							packet.getInput().readByte();
							BattleUnit.eventValue = 1440;
							BattleUnit.eventText = packet.getInput().readUTF();
							return;
						}
						if (diff2 == 0) {
							Game.display.player.eventStart = 0L;
							BattleUnit.eventValue = 0;
							BattleUnit.eventText = "";
							return;
						}
						if (diff2 == 2) {
							packet.getInput().readByte();
							Game.display.player.eventStart = System.currentTimeMillis();
							BattleUnit.eventValue = packet.getInput().readInt();
							BattleUnit.eventText = packet.getInput().readUTF();
							return;
						}
						return;
					}
					
				case 89:
				Game.display.readMarket(packet);
					return;
					
				case 90:
				Game.display.readAuction(packet);
					return;
					
				case 91:
					return;
					
				case 92:
				Game.display.readArena(packet);
					return;
					
				case 94:
				Game.display.readClan(packet);
					return;
					
				case 95: {
						final short slot3 = packet.getInput().readShort();
						final short quest3 = packet.getInput().readShort();
						final byte ID3 = packet.getInput().readByte();
						Game.display.setPosition(slot3, quest3, ID3);
						return;
					}
					
				case 100:
				GameScreen2.readPet(packet);
					return;
					
				case 101:
				Game.display.readEvent(packet);
					return;
					
				case 102:
				GameScreen2.showItemList(packet, 0, MessageDispatcher.strings[1]);
					return;
					
				case 104: {
						try {
						// A failure here is swallowed without a stack trace.
						GameScreen2.setTab((int) packet.getInput().readByte());
							packet.getInput().readByte();
							return;
						}
						catch (Exception ex46) {
							new StringBuffer(MessageDispatcher.strings[0]).append(ex46.toString()).toString();
							return;
						}
					}
					
				case 103:
				Game.display.readLottery(packet);
					return;
					
				case 105: {
					// length3 is the number of name-plus-three-values groups per row. A name
					// follows value c3 whenever c3 is a multiple of 3, so for length3 = 2 the
					// order is short, name, short, short, short, name, short, short.
					final byte length3 = packet.getInput().readByte();
					Resources.upgradeTables = new short[packet.getInput().readByte()][][];
					Resources.upgradeNames = new String[Resources.upgradeTables.length][][];
						for (int q2 = 0; q2 < Resources.upgradeTables.length; ++q2) {
						final byte size13 = packet.getInput().readByte();
							Resources.upgradeTables[q2] = new short[size13][];
							Resources.upgradeNames[q2] = new String[size13][];
						for (int m2 = 0; m2 < Resources.upgradeTables[q2].length; ++m2) {
							Resources.upgradeTables[q2][m2] = new short[length3 * 3];
							Resources.upgradeNames[q2][m2] = new String[length3];
								for (int c3 = 0; c3 < length3 * 3; ++c3) {
									Resources.upgradeTables[q2][m2][c3] = packet.getInput().readShort();
									// one name per three values
									if (c3 % 3 == 0) {
										Resources.upgradeNames[q2][m2][c3 / 3] = packet.getInput().readUTF();
								}
							}
						}
						}
						// Each cost row holds length3 shorts followed by one result short.
						final byte size14 = packet.getInput().readByte();
						GameScreen2.upgradeCosts = new short[size14][];
						GameScreen2.upgradeResults = new short[size14];
						for (int q3 = 0; q3 < size14; ++q3) {
							GameScreen2.upgradeCosts[q3] = new short[length3];
						for (int m3 = 0; m3 < length3; ++m3) {
								GameScreen2.upgradeCosts[q3][m3] = packet.getInput().readShort();
							}
							GameScreen2.upgradeResults[q3] = packet.getInput().readShort();
						}
						// Craft tables repeat the upgrade row layout for one level of rows.
						final byte size15 = packet.getInput().readByte();
						Resources.craftTables = new short[size15][length3 * 3];
						Resources.craftNames = new String[size15][length3];
					for (int q4 = 0; q4 < size15; ++q4) {
						for (int m4 = 0; m4 < length3 * 3; ++m4) {
								Resources.craftTables[q4][m4] = packet.getInput().readShort();
								if (m4 % 3 == 0) {
									Resources.craftNames[q4][m4 / 3] = packet.getInput().readUTF();
								}
						}
						}
					return;
					}
					
				case 106:
				Game.display.readSettings(packet);
					return;
					
				// Unknown opcodes are ignored without reading any fields.
				default:
					return;
				}
			// Shared tail, reached only through break: reads one string and shows it as a server
			// message.
			Game.display.showServerMessage(packet.getInput().readUTF());
			return;
			}
			catch (Exception e15) {
				// Prints the trace and ends the message; nothing read before the failure is
				// undone.
				e15.printStackTrace();
				new StringBuffer(String.valueOf(packet.opcode)).append(MessageDispatcher.strings[38]).toString();
				new StringBuffer(String.valueOf(packet.opcode)).append(MessageDispatcher.strings[38]).toString();
				return;
			}
	}
	
	/**
	 * Narrows a bound by the positions of the objects of sprite type 10.
	 *
	 * @param v the objects
	 * @param id 0 and 1 take the smallest x or y, 2 and 3 the largest x or y
	 * @param bound the starting bound
	 * @return the bound
	 */
	private static int boundOf(final Vector v, final byte id, int bound) {
		// Every object is scanned, but only those of sprite type 10, cast to BaseSprite2, move the
		// bound. With x positions 32 and 80, id 0 and a start above 32 give 32, while id 2 and a
		// start below 80 give 80. With no such object the starting bound comes back unchanged.
		for (int k = 0; k < v.size(); ++k) {
			final Sprite2 s = (Sprite2)v.elementAt(k);
			if (s.spriteType == 10) {
				final BaseSprite2 e = (BaseSprite2)s;
				switch (id) {
				case 0: {
					if (bound > e.idX) {
					bound = e.idX;
					}
					break;
				}
				case 1: {
					if (bound > e.idY) {
					bound = e.idY;
					}
					break;
				}
				case 2: {
					if (bound < e.idX) {
					bound = e.idX;
					}
					break;
				}
				case 3: {
					if (bound < e.idY) {
					bound = e.idY;
					}
					break;
				}
				default:
					break;
			}
			}
		}
		return bound;
	}
	
	/**
	 * Maps a template id to its index inside one of the known id ranges.
	 *
	 * @param val the template id
	 * @return the index, or 0 outside the ranges
	 */
	private static int templateGroup(final int val) {
		// Ranges 79 to 113 step by 7, 174 to 213 by 8, and 214 to 263 by 10, and each range yields
		// 0 to 4. For example, 93 gives (93 - 79) / 7 = 2, 200 gives (200 - 174) / 8 = 3, and 263
		// gives 4. Ids outside all three ranges, such as 150, give 0.
		if (val >= 79 && val <= 113) {
			return (val - 79) / 7;
		}
		if (val >= 174 && val <= 213) {
			return (val - 174) / 8;
		}
		if (val >= 214 && val <= 263) {
			return (val - 214) / 10;
		}
		return 0;
	}
	
	/**
	 * Returns the value when it lies between 1 and 5, otherwise 0.
	 *
	 * @param value the value
	 * @return the value or 0
	 */
	private static int mapIndex4(final int value) {
		// Values 1 to 5 come back unchanged; everything else, such as 0, 6 or -1, gives 0.
		switch (value) {
		case 1: {
			return 1;
		}
		case 2: {
			return 2;
		}
		case 3: {
			return 3;
		}
		case 4: {
			return 4;
		}
		case 5: {
			return 5;
		}
		default: {
			return 0;
		}
		}
	}

	/**
	 * Decodes a packed text table in place. Each character is XORed with mod and with one of seven
	 * fixed keys chosen by its index modulo 7, so index 9 uses the third key. The buffer is then
	 * split into length-prefixed entries.
	 */
	private static void decodeStrings(String stringData, int mod, String[] ss, int offset) {
		char[] s = stringData.toCharArray();
		for (int i = 0; i < s.length; i++) {
			int xor;

			int tmp = i % 7;
			switch(tmp) {
			case 0:
				xor = 15996;
				break;
			case 1:
				xor = 61818;
				break;
			case 2:
				xor = 23527;
				break;
			case 3:
				xor = 22722;
				break;
			case 4:
				xor = 36010;
				break;
			case 5:
				xor = 23231;
				break;
			default:
				xor = 54804;
				break;
			}

			s[i] ^= mod ^ xor;
		}

		int start = 0;

		// each entry is a length character followed by that many characters
		for (int i = offset; start < s.length; i++) {
			// The length is a full char, so an entry can run up to 65535 characters. Entries are
			// interned and stored from offset upward until the buffer is used up.
			int len = s[start++];
			ss[i] = new String(s, start, len).intern();
			start += len;
		}
	}

	public static void cinitclone() {
		// Sized 39 because dispatch reads indices 0 through 38.
		MessageDispatcher.strings = new String[39];

		decodeStrings("", 41870, MessageDispatcher.strings, 0);

		"".toCharArray()[0] ^= 32606 ^ 0x2b;
		int i = 12293 << 16 | 0x606e;
	}

	public static void clears() {
	}
}
