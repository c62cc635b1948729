/*
 * Turns each incoming server packet into client state changes. dispatch switches on the packet's
 * type code and reads that type's fields from the packet's input stream in payload order. It then
 * either writes static tables on game classes directly or passes the values to the shared display,
 * screens, panels and dialogs. The single instance comes from getInstance, and the static
 * initializer fills the lookupStrings table that many cases use for message and label text, so
 * that table exists before any packet is dispatched. A read failure ends handling of the current
 * packet, and whatever the case had already applied stays in place. clampToEdge and itemCategory
 * are helpers for two of the cases.
 */
package dorrara;

import game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import unnamed.Static;

/**
 * Both fields are static, so the one instance holds no packet state of its own; it is mainly the
 * owner passed as this into the confirm, invite, request and payment action objects that dispatch
 * creates.
 */
final public class MessageDispatcher extends ValueTable {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static MessageDispatcher instance = null;
	/**
	 * Table of 39 strings filled by cinitclone; dispatch indexes it for notices, dialog labels and
	 * list titles, so every index used must stay below 39.
	 */
	private static String[] lookupStrings;

	static {
		Static.regClass(146);
		// Runs at class load, so lookupStrings is already filled when the first packet arrives.
		cinitclone();
	}

	/**
	 * Returns the shared dispatcher, creating it on the first call only.
	 */
	public static MessageDispatcher getInstance() {
		if (instance == null) instance = new MessageDispatcher();
		return instance;
	}

	/**
	 * Routes one packet by data.type; each case reads its fields from data.getInput() in the exact
	 * order the payload holds them and applies them as it goes. Nearly every case ends with
	 * return; the ones that break out instead (-26, and -24 in modes other than 1) go on to read
	 * one more string that is shown as a server message. Any exception from a read or a handler is
	 * caught at the bottom and printed, and the rest of that packet is skipped.
	 */
	public final void dispatch(PacketBuffer data)
	{
		// The outer try covers every case, so a short or malformed payload is handled here instead
		// of reaching the caller, but fields set before the failing read are not rolled back.
		try {
			// Negative and positive codes share one switch; a code with no case reaches default
			// and is ignored without reading its payload.
			switch (data.type)
			{
			// Many codes hand the whole packet to a reader method that takes its own fields from
			// the stream; for those codes the layout is decided by that reader, not here.
			case -76:
				GameScreen.readEventInfo(data);
				return;
			case -75:
				Game.display.readRankList(data);
				return;
			case -74:
				Game.display.readRewardList(data);
				return;
			case -73:
				GameScreen.readNotice(data);
				return;
			case -71:
				Game.display.readGiftInfo(data);
				return;
			case -70:
				Game.display.readArenaInfo(data);
				return;
			case -69:
				Game.display.readArenaResult(data);
				return;
			case -68:
				Game.display.readArenaRank(data);
				return;
			case -67:
				GameScreen.readMailList(data);
				return;
			case -66:
				GameScreen.readMailContent(data);
				return;
			case -65:
				// -65 has its own try, so a payload that ends early returns quietly and never
				// reaches the outer handler's print.
				try {
					short entityId = data.getInput().readShort();
					short value = data.getInput().readShort();
					byte direction = data.getInput().readByte();
					// Fields are read as entity id, value, direction and passed in that same
					// order.
					Game.display.setEntityDirection(entityId, value, direction);
					return;
				} catch (Exception e) {
					return;
				}
			case -64:
				Game.display.readPetInfo(data);
				return;
			case -63:
				// The panel loads the payload before show, so it opens with the new content
				// already in place.
				EventPanel.getInstance().load(data);
				EventPanel.getInstance().show();
				return;
			case -62:
				{
					// Mode 0 opens the vote panel and then lets it read the rest of the payload;
					// mode 1 replaces one vote's title and options; mode 2 shows a notice, closes
					// the panel and resumes play; any other mode does nothing.
					byte mode = data.getInput().readByte();
					if (mode == 0) {
						VotePanel.getInstance().show();
						VotePanel.getInstance().load(data);
						return;
					}
					if (mode == 1) {
						byte voteId = data.getInput().readByte();
						String title = data.getInput().readUTF();
						byte count = data.getInput().readByte();
						String[] options = new String[count];
						// The counter is cast back to byte after each step, the same type as the
						// count it is compared with, so counts up to 127 work as expected.
						for (int i = 0; i < count; i = (byte) (i + 1)) {
							options[i] = data.getInput().readUTF();
						}
						VotePanel.getInstance().update(voteId, title, options);
						return;
					}
					if (mode == 2) {
						// The notice text comes from lookupStrings[37], so it does not depend on
						// the payload.
						Game.showText(lookupStrings[37]);
						VotePanel.getInstance().close();
						Game.display.resumeGame();
						return;
					}
					return;
				}
			case -61:
				{
					byte effectId = data.getInput().readByte();
					byte x = data.getInput().readByte();
					byte y = data.getInput().readByte();
					short duration = data.getInput().readShort();
					byte layer = data.getInput().readByte();
					// The loop count is optional: if the payload ends before it, the read throws,
					// the exception is swallowed and loops stays 0.
					int loops = 0;
					try {
						loops = data.getInput().readByte();
					} catch (Exception e) {}
					// The effect is spawned with x, duration and y in that argument order, which
					// differs from the read order of x, y, duration.
					Game.display.spawnEffect((short) 1000, effectId, x, duration, y, layer, (byte) loops);
					return;
				}
			case -60:
				GameScreen.addChatMessage(data.getInput().readUTF());
				return;
			case -59:
				{
					// -59 adds a batch of NPCs and then recomputes the map bounds over the whole
					// entity list, so the bounds cover earlier entities as well as this batch.
					byte count = data.getInput().readByte();
					for (int i = 0; i < count; i = (byte) (i + 1)) {
						byte npcId = data.getInput().readByte();
						byte npcType = data.getInput().readByte();
						String name = data.getInput().readUTF();
						byte direction = data.getInput().readByte();
						int value = data.getInput().readInt();
						byte tileX = data.getInput().readByte();
						byte tileY = data.getInput().readByte();
						boolean visible = data.getInput().readBoolean();
						byte frame = data.getInput().readByte();
						byte state = data.getInput().readByte();
						// Tile coordinates become pixel coordinates by a left shift of 4, i.e.
						// times 16: tile (3, 5) is placed at (48, 80). The name string is passed
						// for two parameters.
						Game.display.addNpc(npcId, npcType, tileX << 4, tileY << 4, name, name, direction, value,
								visible, frame, state);
					}
					// map bounds taken from the boundary entities
					Game.display.boundMinX = (short) clampToEdge(Game.display.entities, (byte) 0, 5000);
					// Minimum edges start from 5000 and can only shrink, maximum edges start from
					// -1 and can only grow. With boundary entities at x 80 and x 320, boundMinX
					// becomes 80 and boundMaxX 320; with none in the list the fields get 5000 and
					// -1.
					Game.display.boundMinY = (short) clampToEdge(Game.display.entities, (byte) 1, 5000);
					Game.display.boundMaxX = (short) clampToEdge(Game.display.entities, (byte) 2, -1);
					Game.display.boundMaxY = (short) clampToEdge(Game.display.entities, (byte) 3, -1);
					return;
				}
			case -57:
				{
					// Mode 0 switches an aura on or off for one actor; any other mode carries the
					// artwork and frame tables for one aura type.
					byte mode = data.getInput().readByte();
					if (mode == 0) {
						boolean active = data.getInput().readBoolean();
						short actorId = data.getInput().readShort();
						byte auraType = data.getInput().readByte();
						// The local player is matched by unit id and updated directly; any other
						// id is looked up among the entities and ignored if not present.
						if (Game.display.player.unitId == actorId) {
							Game.display.player.auraActive = active;
							if (active) {
								Game.display.player.aura = new AuraEffect();
								Game.display.player.aura.type = auraType;
								Game.display.player.auraEffect = new EffectAnimation(Game.display.player.idX,
										Game.display.player.idY - 5, (short) 1, (byte) 1, false);
								// Expiry is kept in whole seconds, five after now: at a current
								// time of 1000 s it becomes 1005.
								Game.display.player.auraExpireTime = System.currentTimeMillis() / 1000L + 5L;
							} else if (Game.display.player.aura != null) {
								Game.display.player.aura = null;
							}
						} else {
							AnimatedActor actor;
							if ((actor = (AnimatedActor) Game.display.findEntity(actorId)) != null) {
								actor.auraActive = active;
								if (active) {
									actor.aura = new AuraEffect();
									actor.aura.type = auraType;
									actor.auraEffect = new EffectAnimation(actor.idX, actor.idY - 5, (short) 1,
											(byte) 1, false);
									actor.auraExpireTime = System.currentTimeMillis() / 1000L + 5L;
								} else if (actor.aura != null) {
									actor.aura = null;
								}
							}
						}
						// When no image is cached for this aura type, a request goes out through
						// the display's service; the other branch of this case is what fills
						// AuraEffect.images.
						if (AuraEffect.images[auraType] == null) {
							Game.display.service.requestAura(auraType, actorId);
							return;
						}
						return;
					}
					// The aura type indexes every AuraEffect table below, so it must be within all
					// of their sizes.
					byte auraType = data.getInput().readByte();
					short length = data.getInput().readShort();
					// Exactly length bytes are read as image data, and the decoded image's width
					// is cached next to it.
					byte[] imageData = new byte[length];
					data.getInput().read(imageData, 0, length);
					AuraEffect.kinds[auraType] = data.getInput().readByte();
					AuraEffect.images[auraType] = GameResources.createImage(imageData);
					AuraEffect.imageWidths[auraType] = AuraEffect.images[auraType].getWidth();
					byte idleCount = data.getInput().readByte();
					// Each frame list is stored as 4 rows by idleCount columns, but the loop reads
					// the four row values of one frame before moving to the next, so the payload
					// is frame by frame: for a count of 2 the order is [0][0], [1][0], [2][0],
					// [3][0], [0][1], and so on.
					AuraEffect.idleFrames[auraType] = new byte[4][idleCount];
					for (int i = 0; i < AuraEffect.idleFrames[auraType][0].length; i++) {
						AuraEffect.idleFrames[auraType][0][i] = data.getInput().readByte();
						AuraEffect.idleFrames[auraType][1][i] = data.getInput().readByte();
						AuraEffect.idleFrames[auraType][2][i] = data.getInput().readByte();
						AuraEffect.idleFrames[auraType][3][i] = data.getInput().readByte();
					}
					// Move frames use the same 4-row, frame-by-frame layout as the idle frames and
					// directly follow them.
					byte moveCount = data.getInput().readByte();
					AuraEffect.moveFrames[auraType] = new byte[4][moveCount];
					for (int i = 0; i < AuraEffect.moveFrames[auraType][0].length; i++) {
						AuraEffect.moveFrames[auraType][0][i] = data.getInput().readByte();
						AuraEffect.moveFrames[auraType][1][i] = data.getInput().readByte();
						AuraEffect.moveFrames[auraType][2][i] = data.getInput().readByte();
						AuraEffect.moveFrames[auraType][3][i] = data.getInput().readByte();
					}
					// Action frames use the same layout again; the two offset bytes after them
					// close the record.
					byte actionCount = data.getInput().readByte();
					AuraEffect.actionFrames[auraType] = new byte[4][actionCount];
					for (int i = 0; i < AuraEffect.actionFrames[auraType][0].length; i++) {
						AuraEffect.actionFrames[auraType][0][i] = data.getInput().readByte();
						AuraEffect.actionFrames[auraType][1][i] = data.getInput().readByte();
						AuraEffect.actionFrames[auraType][2][i] = data.getInput().readByte();
						AuraEffect.actionFrames[auraType][3][i] = data.getInput().readByte();
					}
					AuraEffect.offsetX[auraType] = data.getInput().readByte();
					AuraEffect.offsetY[auraType] = data.getInput().readByte();
					return;
				}
			case -56:
				{
					// -56 holds two lists with one record layout, skills first and then items,
					// each with its own byte count in front.
					byte count = data.getInput().readByte();
					ShortcutEntry[] skills = new ShortcutEntry[count];
					for (int i = 0; i < count; i++) {
						skills[i] = new ShortcutEntry();
						skills[i].id = data.getInput().readShort();
						skills[i].type = data.getInput().readByte();
						skills[i].name = data.getInput().readUTF();
						skills[i].level = data.getInput().readByte();
					}
					byte count2 = data.getInput().readByte();
					ShortcutEntry[] items = new ShortcutEntry[count2];
					for (int i = 0; i < count2; i++) {
						items[i] = new ShortcutEntry();
						items[i].id = data.getInput().readShort();
						items[i].type = data.getInput().readByte();
						items[i].name = data.getInput().readUTF();
						items[i].level = data.getInput().readByte();
					}
					Game.display.setShortcuts(skills, items);
					return;
				}
			case -55:
				Game.display.readPartyInfo(data);
				return;
			case -53:
				// The title is upper-cased and passed with list type 6; openList reads the
				// remaining entries itself. Code -7 does the same with type 1.
				GameScreen.openList(data, 6, data.getInput().readUTF().toUpperCase());
				return;
			case -52:
				{
					// -52 reads a title, an owner id and count member records of name, id and
					// level, then a mode byte.
					String title = data.getInput().readUTF();
					short ownerId = data.getInput().readShort();
					byte count = data.getInput().readByte();
					Vector members = new Vector();
					for (int i = 0; i < count; i++) {
						MemberEntry member;
						(member = new MemberEntry()).name = data.getInput().readUTF();
						member.id = data.getInput().readShort();
						member.level = data.getInput().readByte();
						members.addElement(member);
					}
					byte mode = data.getInput().readByte();
					// The trailing extra byte is optional; if the read fails it stays 0.
					int extra = 0;
					try {
						extra = data.getInput().readByte();
					} catch (Exception e) {}
					Game.display.showMemberList(title, ownerId, members, mode, extra);
					return;
				}
			case -51:
				{
					// -51 completes an image request: every remaining byte after the id is image
					// data, and the holder stored under the id's decimal string, e.g. "17", is
					// marked not loading and given the decoded image.
					short imageId = data.getInput().readShort();
					byte[] imageData = new byte[data.getInput().available()];
					data.getInput().read(imageData);
					ImageHolder holder;
					(holder = (ImageHolder) ResourceCache.pendingImages.get(String.valueOf(imageId))).loading = false;
					holder.image = Image.createImage(imageData, 0, imageData.length);
					return;
				}
			case -50:
				// Java evaluates arguments left to right, so the payload order is one string, six
				// shorts and two bytes, in parameter order.
				Game.display.playAnimation(data.getInput().readUTF(), data.getInput().readShort(),
						data.getInput().readShort(), data.getInput().readShort(), data.getInput().readShort(),
						data.getInput().readShort(), data.getInput().readShort(), data.getInput().readByte(),
						data.getInput().readByte());
				return;
			case -49:
				{
					// Mode 0 places a map effect; any other mode delivers an effect template that
					// is read by EffectTemplate.read and appended to MapEffect.templates.
					byte mode = data.getInput().readByte();
					byte effectId = data.getInput().readByte();
					if (mode == 0) {
						// When the template for this effect is unknown it is requested, but the
						// effect is still built and added now without waiting for it.
						if (MapEffect.findTemplate(effectId) == null) {
							DataRequester.getInstance().requestEffectTemplate(effectId);
						}
						MapEffect effect;
						(effect = new MapEffect()).id = effectId;
						effect.mode = data.getInput().readByte();
						// The running frame starts at the start frame read here.
						effect.frame = effect.startFrame = data.getInput().readByte();
						effect.duration = data.getInput().readShort();
						effect.pathType = data.getInput().readByte();
						// Path type 1 follows a target id and path type 2 carries pointCount (x,
						// y) pairs; any other type reads no path data.
						if (effect.pathType == 1) {
							effect.target = data.getInput().readShort();
						} else if (effect.pathType == 2) {
							byte pointCount = data.getInput().readByte();
							effect.pathX = new short[pointCount];
							effect.pathY = new short[pointCount];
							for (int i = 0; i < pointCount; i++) {
								effect.pathX[i] = data.getInput().readShort();
								effect.pathY[i] = data.getInput().readShort();
							}
						}
						// Effect mode 0 is anchored to an entity id; every other mode reads a
						// fixed x and y.
						if (effect.mode == 0) {
							effect.targetId = data.getInput().readShort();
						} else {
							effect.posX = data.getInput().readShort();
							effect.posY = data.getInput().readShort();
						}
						GameScreen.addMapEffect(effect);
						return;
					}
					EffectTemplate template;
					(template = new EffectTemplate()).id = effectId;
					template.read(data);
					MapEffect.templates.addElement(template);
					return;
				}
			case -48:
				{
					// Pack id -1 means a map image tile whose bytes are the whole rest of the
					// payload; any other id is an image pack with an explicit length, whose data
					// is dropped when no pack exists for that id.
					byte packId = data.getInput().readByte();
					if (packId != -1) {
						short length = data.getInput().readShort();
						byte[] packData = new byte[length];
						data.getInput().read(packData);
						ImagePack pack;
						if ((pack = GameResources.getImagePack(packId)) != null) {
							pack.load(packData, packId);
							return;
						}
						return;
					}
					byte mapX = data.getInput().readByte();
					byte mapY = data.getInput().readByte();
					byte[] imageData = new byte[data.getInput().available()];
					for (int i = 0; i < imageData.length; i++) {
						imageData[i] = data.getInput().readByte();
					}
					GameScreen.loadMapImage(imageData, mapX, mapY);
					return;
				}
			case -47:
				{
					short sheetId = data.getInput().readShort();
					// This boolean is read only to move past it; the sheet data is stored only if
					// a sheet already exists in that slot.
					data.getInput().readBoolean();
					short length = data.getInput().readShort();
					byte[] sheetData = new byte[length];
					data.getInput().read(sheetData);
					if (GameResources.spriteSheets[sheetId] != null) {
						GameResources.spriteSheets[sheetId].setData(sheetData);
						return;
					}
					return;
				}
			case -46:
				{
					// -46 is read and discarded: mode 0 consumes a string and a byte, other modes
					// two bytes and every remaining byte.
					byte mode = data.getInput().readByte();
					if (mode == 0) {
						data.getInput().readUTF();
						data.getInput().readByte();
						return;
					}
					data.getInput().readByte();
					data.getInput().readByte();
					byte[] rest = new byte[data.getInput().available()];
					data.getInput().read(rest);
					return;
				}
			case -43:
				{
					// -43 first reads numberFrame images, each with an int length in front, then a
					// byte count of decorations that refer to those images by index. An image
					// whose read fails is skipped and leaves null in its slot; a count of 0 or
					// less reads nothing more.
					byte numberFrame = data.getInput().readByte();
					if (numberFrame > 0) {
						Image[] images = new Image[numberFrame];
						for (int i = 0; i < numberFrame; i++) {
							try {
								byte[] imageData = new byte[data.getInput().readInt()];
								data.getInput().read(imageData, 0, imageData.length);
								images[i] = Image.createImage(imageData, 0, imageData.length);
							} catch (Exception e) {}
						}
						byte len = data.getInput().readByte();
						for (int i = 0; i < len; i++) {
							ItemSlot slot = new ItemSlot();
							byte image = data.getInput().readByte();
							byte x = data.getInput().readByte();
							byte y = data.getInput().readByte();
							slot.animSpeed = data.getInput().readByte();
							slot.layer = data.getInput().readByte();
							slot.frameCount = data.getInput().readByte();
							// Decoration tile coordinates are multiplied by 16, so tile (2, 7)
							// becomes (32, 112).
							slot.setPosition((short) (x << 4), (short) (y << 4));
							slot.image = images[image];
							// The image is a vertical strip split evenly: a 96-pixel-high image
							// with 4 frames gives frames 24 pixels high.
							slot.frameHeight = (short) (slot.image.getHeight() / slot.frameCount);
							Game.display.addDecoration(slot);
						}
						return;
					}
					return;
				}
			case -42:
				{
					short entityId = data.getInput().readShort();
					// The number of pairs is taken from the remaining bytes, two per pair: 6 bytes
					// left give 3 key/value pairs.
					byte count = (byte) (data.getInput().available() / 2);
					byte[] keys = new byte[count];
					byte[] values = new byte[count];
					int i = 0;
					while (data.getInput().available() > 0) {
						keys[i] = data.getInput().readByte();
						values[i] = data.getInput().readByte();
						i++;
					}
					Game.display.setEntityStats(entityId, keys, values);
					return;
				}
			case -41:
				{
					short entityId = data.getInput().readShort();
					byte action = data.getInput().readByte();
					short targetId = data.getInput().readShort();
					Game.display.setEntityTarget(entityId, targetId, action);
					return;
				}
			case -39:
				// The byte, short and int are passed in read order; the short is widened to int.
				GameScreen.updateWorldState(data.getInput().readByte(), (int) data.getInput().readShort(),
						data.getInput().readInt());
				return;
			case -38:
				{
					// -38 replaces all five wanted arrays with new ones of the packet's count, so
					// nothing from the previous list is kept.
					GameScreen.wantedEnabled = data.getInput().readBoolean();
					byte count = data.getInput().readByte();
					GameScreen.wantedValues = new int[count];
					GameScreen.wantedTexts = new String[count];
					GameScreen.wantedTimes = new int[count];
					GameScreen.wantedActorIds = new short[count];
					GameScreen.wantedNames = new String[count];
					for (int i = 0; i < count; i++) {
						GameScreen.wantedValues[i] = data.getInput().readShort();
						short actorId = data.getInput().readShort();
						GameScreen.wantedTexts[i] = data.getInput().readUTF();
						// Each entry is stamped with the current time in seconds.
						GameScreen.wantedTimes[i] = (int) (System.currentTimeMillis() / 1000L);
						AnimatedActor actor = (AnimatedActor) Game.display.findEntity(actorId);
						GameScreen.wantedActorIds[i] = actorId;
						// Any earlier wanted effect on the actor is cleared first and then
						// recreated only for a positive value; for actors not in the entity list
						// only the id is recorded.
						if (actor != null) {
							actor.wantedEffect = null;
						}
						if (actor != null && GameScreen.wantedValues[i] > 0) {
							actor.wantedEffect = new EffectAnimation(actor.idX, actor.idY - 5, (short) 1, (byte) 1,
									false);
						}
						// Names are stored lower-cased, so later comparisons against them need
						// lower-case input.
						GameScreen.wantedNames[i] = data.getInput().readUTF().toLowerCase();
					}
					return;
				}
			case -37:
				{
					// Mode 0 builds a guidance text from a target, mode 1 shows a notice, mode 2
					// opens a titled text dialog; other modes do nothing.
					byte mode = data.getInput().readByte();
					if (mode == 0) {
						String text = lookupStrings[31] + data.getInput().readUTF();
						byte targetKind = data.getInput().readByte();
						// Kind 0 stores a map target and kind 1 a zone target, both reading y
						// before x; kind 2 stores a gate id and copies the position of the first
						// TeleportGate with that id, leaving the point at its defaults when no
						// gate matches.
						if (targetKind == 0) {
							InfoScreen.targetMap = data.getInput().readByte();
							InfoScreen.targetY = data.getInput().readShort();
							InfoScreen.targetX = data.getInput().readShort();
							text = text + lookupStrings[32] + InfoScreen.targetX + lookupStrings[33]
									+ InfoScreen.targetY + lookupStrings[34];
						} else if (targetKind == 1) {
							GameScreen.targetZone = data.getInput().readByte();
							InfoScreen.targetY = data.getInput().readShort();
							InfoScreen.targetX = data.getInput().readShort();
							text = text + lookupStrings[35] + InfoScreen.targetX + lookupStrings[33]
									+ InfoScreen.targetY;
						} else if (targetKind == 2) {
							(GameScreen.targetPoint = new MapPoint()).id = data.getInput().readByte();
							for (int i = 0; i < Game.display.entities.size(); i++) {
								Entity entity;
								if ((entity = (Entity) Game.display.entities.elementAt(i)) instanceof TeleportGate
										&& ((TeleportGate) entity).gateId == GameScreen.targetPoint.id) {
									GameScreen.targetPoint.x = entity.idX;
									GameScreen.targetPoint.y = entity.idY;
									break;
								}
							}
						}
						// The notice text comes after the target data, whichever kind was sent.
						GameResources.noticeText = data.getInput().readUTF();
						InfoScreen.getInstance().showInfo(text);
						return;
					}
					if (mode == 1) {
						String text = data.getInput().readUTF();
						Game.display.showNotice(text);
						return;
					}
					if (mode == 2) {
						String text = data.getInput().readUTF();
						GameResources.noticeText = data.getInput().readUTF();
						TextDialog.getInstance().setContent(lookupStrings[36], text);
						TextDialog.getInstance().show();
						// A redraw is forced so the dialog appears without waiting for another
						// update.
						Game.redraw();
						return;
					}
					return;
				}
			case -36:
				{
					// Mode 0 focuses on an entity id; every other mode carries alert text instead.
					byte mode = data.getInput().readByte();
					if (mode == 0) {
						Game.display.focusEntity(data.getInput().readShort());
						return;
					}
					GameScreen.showAlert(data.getInput().readUTF());
					return;
				}
			case -35:
				GameScreen.showAlert(data.getInput().readUTF());
				return;
			case -34:
				{
					short entityId = data.getInput().readShort();
					// The skill level byte is optional and defaults to 0.
					int level = 0;
					try {
						level = data.getInput().readByte();
					} catch (Exception e) {}
					Game.display.useSkill(entityId, (byte) level);
					return;
				}
			case -33:
				{
					// Tile coordinates are multiplied by 16. The marker is always recorded, but
					// its two animations, one on the back layer and one on the front, are added
					// only when the marker's map is the current map.
					int x = data.getInput().readByte() << 4;
					int y = data.getInput().readByte() << 4;
					short mapId = data.getInput().readShort();
					Game.display.markerPoint = new MapPoint(x, y);
					Game.display.markerPoint.id = mapId;
					if (Game.display.markerPoint.id == Game.display.mapId) {
						EffectLayer.backEffects.addElement(new EffectAnimation(x, y, mapId, (byte) 0, true));
						EffectLayer.frontEffects.addElement(new EffectAnimation(x, y, mapId, (byte) 1, true));
						return;
					}
					return;
				}
			case -32:
				{
					short inviterId = data.getInput().readShort();
					byte inviteType = data.getInput().readByte();
					String text;
					// The accept and decline actions keep the inviter id, invite type and text so
					// the answer can be sent once the player chooses.
					Game.showYesNo(text = data.getInput().readUTF(),
							new InviteAcceptAction(this, inviterId, inviteType, text),
							new InviteDeclineAction(this, inviterId, inviteType, text));
					return;
				}
			case -31:
				{
					short entityId = data.getInput().readShort();
					byte chatType = data.getInput().readByte();
					String text = data.getInput().readUTF();
					byte duration = data.getInput().readByte();
					Game.display.showEntityChat(entityId, chatType, text, duration);
					return;
				}
			case -30:
				{
					short entityId = data.getInput().readShort();
					byte menuType = data.getInput().readByte();
					byte count = data.getInput().readByte();
					String[] options = new String[count];
					for (int i = 0; i < count; i++) {
						options[i] = data.getInput().readUTF();
					}
					Game.display.showEntityMenu(entityId, menuType, options);
					return;
				}
			// Recognised but ignored; the payload is not read.
			case -29:
				return;
			case -28:
				{
					// -28 passes exactly length bytes of map data to the display.
					short length = data.getInput().readShort();
					byte[] mapData = new byte[length];
					data.getInput().read(mapData);
					Game.display.loadMapData(mapData);
					return;
				}
			case -27:
				{
					// Target 0 sets the character view's avatar, 1 the player's, 2 the info
					// screen's viewed character, or the info screen image when its mode is not 1.
					// An avatar id of -1 carries no image data and only triggers the redraw.
					byte target = data.getInput().readByte();
					byte avatarId = data.getInput().readByte();
					if (avatarId != -1) {
						short length = data.getInput().readShort();
						byte[] imageData = new byte[length];
						for (int i = 0; i < length; i++) {
							imageData[i] = data.getInput().readByte();
						}
						short maskLength = data.getInput().readShort();
						byte[] maskData = new byte[maskLength];
						for (int i = 0; i < maskLength; i++) {
							maskData[i] = data.getInput().readByte();
						}
						// The image bytes and mask bytes are combined into one image; the frame
						// count and delay follow them.
						Image image = GameResources.createMaskedImage(imageData, maskData);
						byte frames = data.getInput().readByte();
						byte delay = data.getInput().readByte();
						if (target == 0) {
							CharacterView.getInstance().character.avatar = image;
							CharacterView.getInstance().character.avatarFrames = frames;
							CharacterView.getInstance().character.avatarDelay = delay;
						} else if (target == 1) {
							Game.display.player.avatarId = avatarId;
							Game.display.player.avatar = image;
							Game.display.player.avatarFrames = frames;
							Game.display.player.avatarDelay = delay;
						} else if (target == 2) {
							if (InfoScreen.getMode() == 1) {
								InfoScreen.viewedCharacter.avatar = image;
								InfoScreen.viewedCharacter.avatarFrames = frames;
								InfoScreen.viewedCharacter.avatarDelay = delay;
							} else {
								InfoScreen.getInstance().image = image;
							}
						}
					}
					Game.redraw();
					return;
				}
			case -26:
				// -26 leaves the switch, so its whole payload is one string shown by
				// showServerMessage below.
				break;
			case -24:
				{
					// Mode 0 adds the text to the news panel and then also leaves the switch,
					// which reads a second string for showServerMessage; mode 1 stops here; other
					// modes skip the panel and go straight to showServerMessage.
					byte mode = data.getInput().readByte();
					String text = data.getInput().readUTF();
					if (mode == 0) {
						NewsPanel.getInstance().addText(text);
						break;
					}
					if (mode != 1) {
						break;
					}
					return;
				}
			case -22:
				{
					// Mode 0 builds a temporary actor from the payload and shows its info; any
					// other mode reads an item list for the currently selected actor, or shows a
					// notice when the count is negative.
					AnimatedActor actor = new AnimatedActor();
					byte mode = data.getInput().readByte();
					if (mode == 0) {
						actor.name = data.getInput().readUTF();
						actor.job = data.getInput().readByte();
						actor.actionState = (short) 0;
						actor.level = data.getInput().readByte();
						actor.animFrame = (short) 0;
						byte itemCount = data.getInput().readByte();
						Vector items = new Vector();
						for (int i = 0; i < itemCount; i++) {
							Item item = new Item();
							byte category = data.getInput().readByte();
							item.category = category;
							item.displayCategory = category;
							// The actor's weapon type ends up as the category of the last item
							// read.
							actor.weaponType = category;
							item.templateId = data.getInput().readShort();
							item.level = data.getInput().readByte();
							item.quality = data.getInput().readByte();
							item.id = data.getInput().readShort();
							item.upgrade = data.getInput().readByte();
							item.options = new short[5];
							for (int j = 0; j < 5; j++) {
								item.options[j] = data.getInput().readShort();
							}
							item.strength = data.getInput().readByte();
							item.dexterity = data.getInput().readByte();
							item.vitality = data.getInput().readByte();
							item.energy = data.getInput().readByte();
							item.element = data.getInput().readByte();
							item.name = data.getInput().readUTF();
							// The gems, sockets and refines loops run over the lengths of Item's
							// own arrays, so those sizes must match what the server writes.
							for (int j = 0; j < item.gems.length; j++) {
								item.gems[j] = data.getInput().readByte();
							}
							for (int j = 0; j < item.sockets.length; j++) {
								item.sockets[j] = data.getInput().readByte();
							}
							for (int j = 0; j < item.refines.length; j++) {
								item.refines[j] = data.getInput().readByte();
							}
							items.addElement(item);
							ItemTemplate template;
							// For item templates of type 3 through 7 the icon resource is
							// requested and a refresh runs, once per such item.
							if ((template = GameResources.getItemTemplate(item.templateId)).type >= 3
									&& template.type < 8) {
								ItemTemplate sameTemplate = GameResources.getItemTemplate(item.templateId);
								DataRequester.getInstance().requestResource(2, template.type, template.subType,
										sameTemplate.iconId);
								Game.refresh();
							}
						}
						actor.partyId = data.getInput().readShort();
						actor.bodyType = data.getInput().readByte();
						for (int i = 0; i < actor.equipSlots.length; i++) {
							actor.equipSlots[i] = data.getInput().readShort();
						}
						actor.guildRole = data.getInput().readByte();
						// A guild role of -1 means no guild name follows in the payload.
						if (actor.guildRole != -1) {
							actor.guildName = data.getInput().readUTF();
						}
						actor.setItems(items);
						// The temporary actor takes the focused actor's unit id when one is
						// focused.
						if (Game.display.focusActor != null) {
							actor.unitId = Game.display.focusActor.unitId;
						}
						GameScreen.showActorInfo(actor);
						return;
					}
					Vector items = new Vector();
					byte itemCount;
					// A negative item count skips the list and the image and shows
					// lookupStrings[30] instead.
					if ((itemCount = data.getInput().readByte()) > -1) {
						for (int i = 0; i < itemCount; i++) {
							Item item;
							(item = new Item()).category = item.displayCategory = data.getInput().readByte();
							item.id = data.getInput().readShort();
							item.templateId = data.getInput().readShort();
							item.quality = data.getInput().readByte();
							item.level = data.getInput().readByte();
							item.durability = data.getInput().readShort();
							item.maxDurability = data.getInput().readShort();
							item.upgrade = data.getInput().readByte();
							item.options = new short[5];
							for (int j = 0; j < 5; j++) {
								item.options[j] = data.getInput().readShort();
							}
							item.strength = data.getInput().readByte();
							item.dexterity = data.getInput().readByte();
							item.vitality = data.getInput().readByte();
							item.energy = data.getInput().readByte();
							item.element = data.getInput().readByte();
							item.name = data.getInput().readUTF();
							for (int j = 0; j < item.gems.length; j++) {
								item.gems[j] = data.getInput().readByte();
							}
							for (int j = 0; j < item.sockets.length; j++) {
								item.sockets[j] = data.getInput().readByte();
							}
							for (int j = 0; j < item.refines.length; j++) {
								item.refines[j] = data.getInput().readByte();
							}
							items.addElement(item);
						}
						Image image = null;
						byte frameCount = data.getInput().readByte();
						int width = 0;
						int height = 0;
						int animType = 0;
						// Every remaining byte is taken as image data. A frame count of 3 gives
						// animation type 3, any other count 6, and each frame's height is the
						// image height divided by the count: a 90-pixel image with 3 frames gives
						// 30.
						byte[] imageData = new byte[data.getInput().available()];
						while (data.getInput().available() > 0) {
							data.getInput().read(imageData, 0, imageData.length);
						}
						if (imageData.length > 0) {
							image = GameResources.createImage(imageData);
							animType = (byte) (frameCount == 3 ? 3 : 6);
							if (image != null) {
								width = image.getWidth();
								height = image.getHeight() / frameCount;
							}
						}
						Game.display.showItemList(Game.display.selectedActorId, items, image, frameCount, width, height,
								(byte) animType);
						return;
					}
					Game.showText(lookupStrings[30]);
					return;
				}
			case -20:
				{
					// -20 wraps the reward id between two lookup strings and sends it back through
					// RewardConfirmAction when confirmed.
					int rewardId = data.getInput().readInt();
					Game.showOkDialog(lookupStrings[28] + rewardId + lookupStrings[29],
							new RewardConfirmAction(this, rewardId));
					return;
				}
			case -19:
				{
					byte listType = data.getInput().readByte();
					String title = data.getInput().readUTF();
					Vector players = new Vector();
					// List type 5 is a player list read here; types 7 and 8 use the packet's
					// title; type 4 and every other type let openList read the entries and use a
					// fixed lookup title.
					if (listType == 5) {
						short count = data.getInput().readShort();
						for (int i = 0; i < count; i++) {
							PlayerInfo item;
							(item = new PlayerInfo()).id = data.getInput().readShort();
							item.name = data.getInput().readUTF();
							item.guildName = data.getInput().readUTF();
							item.rank = data.getInput().readByte();
							item.level = data.getInput().readShort();
							item.hp = data.getInput().readLong();
							item.job = data.getInput().readByte();
							players.addElement(item);
						}
						PlayerListScreen.getInstance().setList(players, listType, lookupStrings[25]);
						PlayerListScreen.getInstance().show();
						Game.redraw();
						return;
					}
					if (listType != 7 && listType != 8) {
						if (listType == 4) {
							GameScreen.openList(data, listType, lookupStrings[26]);
							return;
						}
						GameScreen.openList(data, listType, lookupStrings[27]);
						return;
					}
					GameScreen.openList(data, listType, title);
					return;
				}
			case -18:
				{
					String text = data.getInput().readUTF();
					// -18 adds the text to chat with lookupStrings[24] as its sender label.
					ChatPanel.getInstance().addMessage(text, lookupStrings[24]);
					return;
				}
			case -17:
				{
					Vector friends = new Vector();
					// -17 reads a short count of friend records (int id, name, status) and shows
					// them as list type 2.
					short count = data.getInput().readShort();
					for (int i = 0; i < count; i++) {
						FriendEntry friend;
						(friend = new FriendEntry()).id = data.getInput().readInt();
						friend.name = data.getInput().readUTF();
						friend.status = data.getInput().readUTF();
						friends.addElement(friend);
					}
					PlayerListScreen.getInstance().setList(friends, 2, lookupStrings[23]);
					PlayerListScreen.getInstance().show();
					Game.redraw();
					return;
				}
			case -13:
				// -13 sets the player's party id to -1, marking no party.
				Game.display.player.partyId = (short) -1;
				Game.showText(lookupStrings[22]);
				return;
			case -12:
				{
					PlayerInfo item;
					(item = new PlayerInfo()).id = data.getInput().readShort();
					item.name = data.getInput().readUTF();
					item.guildName = data.getInput().readUTF();
					item.rank = data.getInput().readByte();
					item.level = data.getInput().readShort();
					item.hp = data.getInput().readLong();
					item.maxHp = data.getInput().readLong();
					item.mp = data.getInput().readLong();
					item.title = data.getInput().readUTF();
					item.status = data.getInput().readUTF();
					item.hasGuild = data.getInput().readBoolean();
					item.job = data.getInput().readByte();
					// The guild notice is present only when the preceding hasGuild flag is true.
					if (item.hasGuild) {
						item.guildNotice = data.getInput().readUTF();
					}
					GameScreen.showPlayerInfo(item);
					return;
				}
			case -11:
				{
					// Mode 0 asks a yes/no question about a request from requesterId; other modes
					// show a result text, updating party ids first when the boolean flag is set.
					byte mode = data.getInput().readByte();
					if (mode == 0) {
						short requesterId = data.getInput().readShort();
						String text;
						Game.showYesNo(text = data.getInput().readUTF(), new RequestAcceptAction(this, requesterId),
								new RequestDeclineAction(this, requesterId));
						return;
					}
					String text = data.getInput().readUTF();
					if (data.getInput().readBoolean()) {
						short memberId = data.getInput().readShort();
						short partyId = data.getInput().readShort();
						if (memberId == Game.display.player.unitId) {
							Game.display.player.partyId = memberId;
							PartyPanel.getInstance().refresh();
						} else {
							AnimatedActor actor;
							(actor = (AnimatedActor) Game.display.findEntity(memberId)).partyId = partyId;
						}
					}
					Game.showText(text);
					return;
				}
			case -10:
				{
					// -10 puts the player in the given party with role 0 and refreshes the party
					// panel before showing the text.
					short partyId = data.getInput().readShort();
					String text = data.getInput().readUTF();
					Game.display.player.partyId = partyId;
					Game.display.player.partyRole = (byte) 0;
					PartyPanel.getInstance().refresh();
					Game.showText(text);
					return;
				}
			case -9:
				{
					short count = data.getInput().readShort();
					short[] ids = new short[count];
					for (int i = 0; i < count; i++) {
						ids[i] = data.getInput().readShort();
					}
					String text;
					// An empty text highlights the listed entities at once; any other text asks
					// for confirmation first and highlights through the confirm action.
					if ((text = data.getInput().readUTF()).equals("")) {
						Game.display.highlightEntities(ids);
						return;
					}
					Game.showAcceptDialog(text, new EntityListConfirmAction(this, ids));
					return;
				}
			case -8:
				{
					// Every resource record starts with a type, an id and a length-prefixed body:
					// type 1 is an index, type 2 a sprite pack with extra data and per-part frame
					// lists, type 3 image data stored under the id; unknown types are read and
					// dropped.
					byte resourceType = data.getInput().readByte();
					byte resourceId = data.getInput().readByte();
					short length = data.getInput().readShort();
					byte[] resource = new byte[length];
					data.getInput().read(resource);
					switch (resourceType) {
					case 1:
						ResourceCache.loadIndex(resource);
						return;
					case 2:
						{
							short extraLength = data.getInput().readShort();
							byte[] extra = new byte[extraLength];
							data.getInput().read(extra);
							byte partCount = data.getInput().readByte();
							byte[][] parts = new byte[partCount][];
							byte[][][] frames = new byte[partCount][][];
							// Each part is its own length-prefixed block followed by a byte count
							// of frames, each again a length-prefixed block.
							for (int i = 0; i < partCount; i++) {
								parts[i] = new byte[data.getInput().readShort()];
								data.getInput().read(parts[i]);
								byte frameCount = data.getInput().readByte();
								frames[i] = new byte[frameCount][];
								for (int j = 0; j < frameCount; j++) {
									short frameLength = data.getInput().readShort();
									frames[i][j] = new byte[frameLength];
									data.getInput().read(frames[i][j]);
								}
							}
							ResourceCache.loadSpritePack(resourceId, resource, parts, frames);
							return;
						}
					case 3:
						ResourceCache.loadImageData(resourceId, resource);
						return;
					case 4:
						Image.createImage(resource, 0, resource.length);
						return;
					default:
						return;
					}
				}
			case -7:
				GameScreen.openList(data, 1, data.getInput().readUTF().toUpperCase());
				return;
			case -5:
				{
					// -5 adds count sender/text pairs to chat, joining them with lookupStrings[21]
					// and keeping the sender as the label.
					byte count = data.getInput().readByte();
					for (int i = 0; i < count; i++) {
						String sender = data.getInput().readUTF();
						String text = data.getInput().readUTF();
						ChatPanel.getInstance().addMessage(sender + lookupStrings[21] + text, sender);
					}
					return;
				}
			case 1:
				{
					// Code 1 loads a large set of global tables in a fixed section order; several
					// sections size arrays from counts read earlier. A view range below 3 is
					// raised to 3, so 1 or 2 become 3.
					if ((AnimatedActor.viewRange = data.getInput().readByte()) < 3) {
						AnimatedActor.viewRange = (byte) 3;
					}
					GameScreen.cityLevel = data.getInput().readShort();
					// The unsigned count read here also becomes AnimatedActor.frameDelay and sizes
					// both the skill table and the player's cooldown array; code 16 later sizes
					// its level array from the same value.
					ItemTable2.items = new PlayerRecord[AnimatedActor.frameDelay = (short) data.getInput().readUnsignedByte()];
					Game.display.player.skillCooldowns = new long[AnimatedActor.frameDelay];
					for (int i = 0; i < AnimatedActor.frameDelay; i++) {
						ItemTable2.items[i] = new PlayerRecord();
						ItemTable2.items[i].iconId = (short) data.getInput().readUnsignedByte();
						ItemTable2.items[i].name = data.getInput().readUTF();
						ItemTable2.items[i].description = data.getInput().readUTF();
						ItemTable2.items[i].manaCost = data.getInput().readShort();
						ItemTable2.items[i].index = (short) i;
						ItemTable2.items[i].passive = data.getInput().readBoolean();
					}
					// The hotkey count is not sent; the array's existing length decides how many
					// bytes are read.
					for (int i = 0; i < AnimatedActor.hotkeys.length; i++) {
						AnimatedActor.hotkeys[i] = data.getInput().readByte();
					}
					// The effects list is rebuilt as exactly five sublists, each with its own byte
					// count in front.
					GameScreen.effects.removeAllElements();
					for (int i = 0; i < 5; i++) {
						byte len = data.getInput().readByte();
						Vector list = new Vector();
						for (int j = 0; j < len; j++) {
							ItemInfo3 iResource;
							(iResource = new ItemInfo3()).type = data.getInput().readByte();
							iResource.name = data.getInput().readUTF();
							iResource.info = data.getInput().readUTF();
							iResource.value = data.getInput().readInt();
							list.addElement(iResource);
						}
						GameScreen.effects.addElement(list);
					}
					// This block is read only while bytes remain. Descriptions are appended rather
					// than replaced, each being the decimal text of one unsigned byte, e.g. 200
					// becomes "200".
					if (data.getInput().available() > 0) {
						GameScreen.limit = data.getInput().readShort();
						int count = data.getInput().readUnsignedByte();
						for (int i = 0; i < count; i++) {
							String entry = String.valueOf(data.getInput().readUnsignedByte());
							InfoScreen.getInstance().descriptions.addElement(entry);
						}
						for (int i = 0; i < 5; i++) {
							for (int j = 0; j < 5; j++) {
								// The four 5x5 aura tables are filled together, four bytes per
								// cell in row order.
								AnimatedActor.auraColors[i][j] = data.getInput().readByte();
								AnimatedActor.auraSizes[i][j] = data.getInput().readByte();
								AnimatedActor.auraSpeeds[i][j] = data.getInput().readByte();
								AnimatedActor.auraAlphas[i][j] = data.getInput().readByte();
							}
						}
					}
					GameScreen.minX = data.getInput().readByte();
					GameScreen.minY = data.getInput().readByte();
					GameScreen.maxX = data.getInput().readByte();
					GameScreen.maxY = data.getInput().readByte();
					byte serverCount = data.getInput().readByte();
					GameResources.serverNames = new String[serverCount];
					GameResources.serverStates = new byte[serverCount];
					for (int i = 0; i < serverCount; i++) {
						GameResources.serverNames[i] = data.getInput().readUTF();
						GameResources.serverStates[i] = data.getInput().readByte();
					}
					String version = data.getInput().readUTF();
					// The version is written to the record store only when it differs from the one
					// in memory, so an unchanged version causes no write.
					if (!Settings.version.equals(version)) {
						Settings.version = version;
						RecordStoreUtil.writeString(lookupStrings[10], version);
					}
					byte blockCount = data.getInput().readByte();
					// Blocks and effect values come as pairs per index: a byte and an int for row
					// 0, then a byte and an int for row 1.
					GameScreen.blocks[0] = new byte[blockCount];
					GameScreen.blocks[1] = new byte[blockCount];
					GameScreen.effectValues[1] = new int[blockCount];
					GameScreen.effectValues[0] = new int[blockCount];
					for (int i = 0; i < blockCount; i++) {
						GameScreen.blocks[0][i] = data.getInput().readByte();
						GameScreen.effectValues[0][i] = data.getInput().readInt();
						GameScreen.blocks[1][i] = data.getInput().readByte();
						GameScreen.effectValues[1][i] = data.getInput().readInt();
					}
					byte zoneCount = data.getInput().readByte();
					ZoneTable.names = new String[zoneCount];
					ZoneTable.ids = new byte[zoneCount];
					for (int i = 0; i < zoneCount; i++) {
						ZoneTable.ids[i] = data.getInput().readByte();
						ZoneTable.names[i] = data.getInput().readUTF();
					}
					GameMidlet.token = data.getInput().readUTF();
					byte recordsNum = data.getInput().readByte();
					new StringBuffer(String.valueOf(recordsNum)).append(lookupStrings[11]).toString();
					// Each record is written under the name at the same index of Game.recordNames,
					// so the count has to fit that array.
					for (int i = 0; i < recordsNum; i++) {
						short length = data.getInput().readShort();
						byte[] record = new byte[length];
						for (int j = 0; j < length; j++) {
							record[j] = data.getInput().readByte();
						}
						RecordStoreUtil.writeRecord(Game.recordNames[i], record);
					}
					// One byte is consumed here only to reach the frame section.
					data.getInput().readByte();
					// The frame section has its own try: the cache is cleared first, so if the
					// section is cut short the frames loaded so far remain and the packet still
					// returns normally.
					try {
						AnimatedEntity.frameCache.clear();
						byte frameCount = data.getInput().readByte();
						for (int i = 0; i < frameCount; i++) {
							byte[] frame = new byte[data.getInput().readShort()];
							data.getInput().read(frame);
							AnimatedEntity.loadFrames(i, frame);
						}
						return;
					} catch (Exception ex2) {
						return;
					}
				}
			case 2:
				{
					String command = data.getInput().readUTF();
					// A command starting with lookupStrings[6] is a menu whose title is the
					// command minus its first character; one starting with lookupStrings[7]
					// carries two addresses; anything else goes to runScript.
					if (command.startsWith(lookupStrings[6])) {
						String[] labels;
						short[] ids = new short[(labels = new String[data.getInput().readByte()]).length];
						String[] actions = new String[labels.length];
						for (int i = 0; i < labels.length; i++) {
							labels[i] = data.getInput().readUTF();
							ids[i] = data.getInput().readShort();
							actions[i] = data.getInput().readUTF();
						}
						Game.display.showMenu(command.substring(1), labels, ids, actions);
						return;
					}
					if (command.startsWith(lookupStrings[7])) {
						String strIp = data.getInput().readUTF();
						String strIp2 = data.getInput().readUTF();
						// The addresses are set in memory and also persisted under
						// lookupStrings[8] and lookupStrings[9], so they outlast this session.
						GameMidlet.serverUrl = strIp;
						GameMidlet.hostName = strIp2;
						RecordStoreUtil.writeString(lookupStrings[8], strIp);
						RecordStoreUtil.writeString(lookupStrings[9], strIp2);
						return;
					}
					Game.display.runScript(command);
					return;
				}
			case 3:
				{
					// Code 3 fills the player record. The main block has its own try, so a payload
					// that ends early keeps the fields already read, and the event and quest
					// sections after it then fall back to their defaults.
					ItemTable2 t = Game.display.player;
					try {
						t.unitId = data.getInput().readShort();
						t.name = data.getInput().readUTF();
						// The name's pixel width is cached with the normal font right after the
						// name changes.
						t.nameWidth = (short) Font.normal.stringWidth(t.name);
						// The shown HP is reset to the real HP, so no catch-up from an older value
						// is displayed.
						t.hp = t.shownHp = data.getInput().readInt();
						t.maxHp = data.getInput().readInt();
						t.mp = data.getInput().readInt();
						t.maxMp = data.getInput().readInt();
						t.job = data.getInput().readByte();
						t.weaponType = data.getInput().readByte();
						t.exp = data.getInput().readInt();
						t.attack = data.getInput().readInt();
						t.defense = data.getInput().readInt();
						t.strength = data.getInput().readShort();
						t.dexterity = data.getInput().readShort();
						t.vitality = data.getInput().readShort();
						t.pkLevel = data.getInput().readByte();
						t.level = data.getInput().readByte();
						t.statPoints = data.getInput().readShort();
						t.minAttack = data.getInput().readShort();
						t.maxAttack = data.getInput().readShort();
						t.armor = data.getInput().readShort();
						t.hitRate = data.getInput().readShort();
						t.dodgeRate = data.getInput().readShort();
						t.critRate = data.getInput().readShort();
						t.moveSpeed = data.getInput().readShort();
						t.gold = data.getInput().readInt();
						t.reputation = data.getInput().readShort();
						AnimatedActor.unlockedFeatures = new byte[data.getInput().readByte()];
						for (int i = 0; i < AnimatedActor.unlockedFeatures.length; i++) {
							AnimatedActor.unlockedFeatures[i] = data.getInput().readByte();
						}
						t.clanId = data.getInput().readShort();
						// inClan is only ever set true here; a clan id of 0 or less leaves the
						// flag as it was.
						if (t.clanId > 0) {
							t.inClan = true;
						}
						t.vipLevel = data.getInput().readByte();
						byte wing = data.getInput().readByte();
						// The wing id is stored one lower than sent: 0 becomes -1 and 3 becomes 2;
						// a negative byte leaves the previous wing id.
						if (wing >= 0) {
							t.wingId = (byte) (wing - 1);
						}
						t.wingLevel = data.getInput().readByte();
						t.petId = data.getInput().readByte();
						t.petLevel = data.getInput().readByte();
						t.partyId = data.getInput().readShort();
						// The party role is sent only when the player is in a party; partyOpen is
						// then read whenever the role is 0, which may be the role held from before
						// when none was sent.
						if (t.partyId != -1) {
							Game.display.player.partyRole = data.getInput().readByte();
						}
						if (Game.display.player.partyRole == 0) {
							AnimatedActor.partyOpen = data.getInput().readBoolean();
						}
						t.pkMode = data.getInput().readBoolean();
						t.faction = data.getInput().readByte();
						t.titleId = data.getInput().readByte();
						t.titleLevel = data.getInput().readByte();
						t.honor = data.getInput().readShort();
						t.honorExp = data.getInput().readInt();
						t.arenaRank = data.getInput().readShort();
						t.arenaPoints = data.getInput().readInt();
						t.spouseName = data.getInput().readUTF();
						t.married = data.getInput().readBoolean();
						// Each optional attack group falls back to -1 for all its values when its
						// reads fail, and its setter is called in both cases.
						int halvingValue;
						int halvingDamage;
						try {
							halvingValue = data.getInput().readShort();
							halvingDamage = data.getInput().readByte();
						} catch (Exception exx) {
							halvingValue = -1;
							halvingDamage = -1;
						}
						Game.display.player.setHalvingAttack(halvingValue, halvingDamage);
						int fireValue;
						int fireIndex;
						int fireDamage;
						try {
							fireValue = data.getInput().readShort();
							fireIndex = data.getInput().readByte();
							fireDamage = data.getInput().readShort();
						} catch (Exception exx) {
							fireValue = -1;
							fireIndex = -1;
							fireDamage = -1;
						}
						Game.display.player.setFireAttack(fireValue, fireIndex, fireDamage);
						int iceValue;
						int iceIndex;
						int iceDamage;
						try {
							iceValue = data.getInput().readShort();
							iceIndex = data.getInput().readShort();
							iceDamage = data.getInput().readShort();
						} catch (Exception exx) {
							iceValue = -1;
							iceIndex = -1;
							iceDamage = -1;
						}
						Game.display.player.setIceAttack((short) iceValue, (short) iceIndex, (short) iceDamage);
						// Skill levels and the mission text share one try; if it fails, the
						// previous skill levels and mission parts stay. A non-empty mission text
						// is split on lookupStrings[12], an empty one clears the parts.
						try {
							byte skillCount = data.getInput().readByte();
							short[] skillIds = new short[skillCount];
							byte[] skillLevels = new byte[skillCount];
							for (int i = 0; i < skillCount; i++) {
								skillIds[i] = data.getInput().readShort();
								skillLevels[i] = data.getInput().readByte();
							}
							Game.display.player.setSkillLevels(skillIds, skillLevels);
							String missionText;
							if (!(missionText = data.getInput().readUTF()).equals("")) {
								InfoScreen.missionParts = StringUtil.split(missionText, lookupStrings[12]);
							} else {
								InfoScreen.missionParts = null;
							}
						} catch (Exception exx) {}
						int missionKey;
						try {
							// The mission key defaults to -1 when missing.
							missionKey = data.getInput().readShort();
						} catch (Exception exx) {
							missionKey = -1;
						}
						Game.display.player.missionKey = (short) missionKey;
					} catch (Exception ex) {}
					// The event block falls back to type -1, id -1, stage 0 and state 0 when it
					// cannot be read.
					int eventType;
					int eventId;
					int eventStage;
					int eventState;
					try {
						eventType = data.getInput().readByte();
						eventId = data.getInput().readShort();
						eventStage = data.getInput().readByte();
						eventState = data.getInput().readByte();
					} catch (Exception ex) {
						eventType = -1;
						eventId = -1;
						eventStage = 0;
						eventState = 0;
					}
					Game.display.player.eventType = (byte) eventType;
					Game.display.player.eventId = (short) eventId;
					Game.display.player.eventStage = (byte) eventStage;
					Game.display.player.eventState = (byte) eventState;
					// The quest block falls back to type -1, id -1 and state 0; the player info
					// view is refreshed only after all sections.
					int questType;
					int questId;
					int questState;
					try {
						questType = data.getInput().readByte();
						questId = data.getInput().readShort();
						questState = data.getInput().readByte();
					} catch (Exception ex) {
						questType = -1;
						questId = -1;
						questState = 0;
					}
					Game.display.player.questType = (byte) questType;
					Game.display.player.questId = (short) questId;
					Game.display.player.questState = (byte) questState;
					Game.display.refreshPlayerInfo();
					return;
				}
			case 4:
				// Code 4 holds entity records back to back until the payload is used up. hp, extra
				// (only for entity type 1), state and visible are optional trailing fields that
				// keep their defaults of -1, 0, -1 and true when their reads fail.
				while (data.getInput().available() > 0) {
					byte entityType = data.getInput().readByte();
					short templateId = (short) data.getInput().readUnsignedByte();
					short entityId = data.getInput().readShort();
					short x = data.getInput().readShort();
					short y = data.getInput().readShort();
					byte direction = data.getInput().readByte();
					int hp = -1;
					int extra = 0;
					try {
						hp = data.getInput().readInt();
					} catch (Exception e) {}
					try {
						if (entityType == 1) {
							extra = data.getInput().readByte();
						}
					} catch (Exception e) {}
					int state = -1;
					try {
						state = data.getInput().readByte();
					} catch (Exception e) {}
					int visible = 1;
					try {
						visible = data.getInput().readBoolean() ? 1 : 0;
					} catch (Exception e) {}
					Game.display.addEntity(entityType, templateId, entityId, x, y, direction, hp, (byte) extra,
							(byte) state, visible != 0);
				}
				return;
			case 5:
				{
					// Code 5 is ignored while the display is inactive, and an unit id that is not
					// among the entities ends the case without reading further.
					if (!Game.display.active) {
						return;
					}
					short unitId = data.getInput().readShort();
					AnimatedActor npc;
					if ((npc = (AnimatedActor) Game.display.findEntity(unitId)) != null) {
						npc.unitId = unitId;
						// An actor whose type is -1 keeps its current action state; any other type
						// is reset to 0.
						if (npc.actorType != -1) {
							npc.actionState = (short) 0;
						}
						npc.name = data.getInput().readUTF();
						npc.idX = data.getInput().readShort();
						npc.idY = data.getInput().readShort();
						npc.hp = data.getInput().readInt();
						npc.maxHp = data.getInput().readInt();
						npc.mp = data.getInput().readInt();
						npc.maxMp = data.getInput().readInt();
						npc.job = data.getInput().readByte();
						npc.weaponType = data.getInput().readByte();
						// The equipment types are read as one block sized by the actor's existing
						// array, then one short id per type.
						data.getInput().read(npc.equipTypes, 0, npc.equipTypes.length);
						for (int i = 0; i < npc.equipTypes.length; i++) {
							npc.equipIds[i] = data.getInput().readShort();
						}
						npc.clanId = data.getInput().readShort();
						npc.clanRank = data.getInput().readByte();
						npc.attack = data.getInput().readShort();
						npc.defense = data.getInput().readShort();
						npc.level = data.getInput().readByte();
						npc.pkLevel = data.getInput().readByte();
						byte wing = data.getInput().readByte();
						if (wing >= 0) {
							npc.wingId = (byte) (wing - 1);
						}
						npc.wingLevel = data.getInput().readByte();
						npc.petId = data.getInput().readByte();
						npc.petLevel = data.getInput().readByte();
						npc.partyId = data.getInput().readShort();
						npc.actorType = data.getInput().readByte();
						// The party role is present only when the party id is not -1.
						if (npc.partyId != -1) {
							npc.partyRole = data.getInput().readByte();
						}
						npc.bodyType = data.getInput().readByte();
						for (int i = 0; i < npc.equipSlots.length; i++) {
							npc.equipSlots[i] = data.getInput().readShort();
						}
						npc.pkMode = data.getInput().readBoolean();
						// Appearance is rebuilt and the screen told about the actor before the
						// trailing optional fields are read.
						npc.updateAppearance();
						GameScreen.updateActor(npc);
						if (data.getInput().readBoolean()) {
							Game.display.service.notifyUnitSeen(npc.unitId);
						}
						npc.titleId = data.getInput().readByte();
						npc.titleLevel = data.getInput().readByte();
						npc.married = data.getInput().readBoolean();
						// The trailing attack groups, skills, mission key, event and quest blocks
						// follow the same fallbacks as the player record in code 3.
						int halvingValue;
						int halvingDamage;
						try {
							halvingValue = data.getInput().readShort();
							halvingDamage = data.getInput().readByte();
						} catch (Exception exx) {
							halvingValue = -1;
							halvingDamage = -1;
						}
						npc.setHalvingAttack(halvingValue, halvingDamage);
						int fireValue;
						int fireIndex;
						int fireDamage;
						try {
							fireValue = data.getInput().readShort();
							fireIndex = data.getInput().readByte();
							fireDamage = data.getInput().readShort();
						} catch (Exception exx) {
							fireValue = -1;
							fireIndex = -1;
							fireDamage = -1;
						}
						npc.setFireAttack(fireValue, fireIndex, fireDamage);
						int iceValue;
						int iceIndex;
						int iceDamage;
						try {
							iceValue = data.getInput().readShort();
							iceIndex = data.getInput().readShort();
							iceDamage = data.getInput().readShort();
						} catch (Exception exx) {
							iceValue = -1;
							iceIndex = -1;
							iceDamage = -1;
						}
						npc.setIceAttack((short) iceValue, (short) iceIndex, (short) iceDamage);
						try {
							byte skillCount = data.getInput().readByte();
							short[] skillIds = new short[skillCount];
							byte[] skillLevels = new byte[skillCount];
							for (int i = 0; i < skillCount; i++) {
								skillIds[i] = data.getInput().readShort();
								skillLevels[i] = data.getInput().readByte();
							}
							npc.setSkillLevels(skillIds, skillLevels);
						} catch (Exception exx) {}
						int missionKey;
						try {
							missionKey = data.getInput().readShort();
						} catch (Exception exx) {
							missionKey = -1;
						}
						npc.missionKey = (short) missionKey;
						int eventType;
						int eventId;
						int eventStage;
						int eventState;
						try {
							eventType = data.getInput().readByte();
							eventId = data.getInput().readShort();
							eventStage = data.getInput().readByte();
							eventState = data.getInput().readByte();
						} catch (Exception exx) {
							eventType = -1;
							eventId = -1;
							eventStage = 0;
							eventState = 0;
						}
						npc.eventType = (byte) eventType;
						npc.eventId = (short) eventId;
						npc.eventStage = (byte) eventStage;
						npc.eventState = (byte) eventState;
						int questType;
						int questId;
						int questState;
						try {
							questType = data.getInput().readByte();
							questId = data.getInput().readShort();
							questState = data.getInput().readByte();
						} catch (Exception exx) {
							questType = -1;
							questId = -1;
							questState = 0;
						}
						npc.questType = (byte) questType;
						npc.questId = (short) questId;
						npc.questState = (byte) questState;
						return;
					}
					return;
				}
			case 6:
				{
					// Code 6 carries attacker, target, skill, damage, resulting HP and four flag
					// bytes; code 9 uses the same layout but calls playSkill.
					short attackerId = data.getInput().readShort();
					short targetId = data.getInput().readShort();
					byte skill = data.getInput().readByte();
					int damage = data.getInput().readInt();
					int hp = data.getInput().readInt();
					byte flag1 = data.getInput().readByte();
					byte flag2 = data.getInput().readByte();
					byte flag3 = data.getInput().readByte();
					byte flag4 = data.getInput().readByte();
					Game.display.playAttack(attackerId, targetId, skill, damage, hp, flag1, flag2, flag3, flag4);
					return;
				}
			case 7:
				{
					StatBlock stat;
					(stat = new StatBlock()).id = data.getInput().readShort();
					stat.templateId = (short) data.getInput().readUnsignedByte();
					stat.x = data.getInput().readShort();
					stat.y = data.getInput().readShort();
					stat.hp = data.getInput().readInt();
					stat.level = data.getInput().readByte();
					stat.direction = data.getInput().readByte();
					stat.maxHp = data.getInput().readInt();
					stat.exp = data.getInput().readInt();
					Game.display.addMonster(stat);
					return;
				}
			case 8:
				// Code 8 removes one entity per two-byte id until the payload is used up.
				while (data.getInput().available() > 0) {
					short shortD = data.getInput().readShort();
					Game.display.removeEntity(shortD);
				}
				return;
			case 9:
				{
					short attackerId = data.getInput().readShort();
					short targetId = data.getInput().readShort();
					byte skill = data.getInput().readByte();
					int damage = data.getInput().readInt();
					int hp = data.getInput().readInt();
					byte flag1 = data.getInput().readByte();
					byte flag2 = data.getInput().readByte();
					byte flag3 = data.getInput().readByte();
					byte flag4 = data.getInput().readByte();
					Game.display.playSkill(attackerId, targetId, skill, damage, hp, flag1, flag2, flag3, flag4);
					return;
				}
			case 10:
				{
					short entityId = data.getInput().readShort();
					short sourceId = data.getInput().readShort();
					int hp = data.getInput().readInt();
					int maxHp = data.getInput().readInt();
					Game.display.updateHp(entityId, sourceId, hp, maxHp);
					return;
				}
			case 11:
				Game.display.resetMap();
				return;
			case 12:
				{
					short mapId = data.getInput().readShort();
					short x = data.getInput().readShort();
					short y = data.getInput().readShort();
					// Weather defaults to -1 if its byte is missing; the failure is printed and
					// reading goes on.
					int weather = -1;
					try {
						weather = data.getInput().readByte();
					} catch (Exception e) {
						e.printStackTrace();
					}
					short zoneId = data.getInput().readShort();
					String mapName = data.getInput().readUTF();
					byte[] mapData = null;
					try {
						// A true flag means the rest of the payload is map data, read in a loop
						// until the buffer is full or the stream ends; a failure here leaves
						// mapData as it was.
						if (data.getInput().readBoolean()) {
							int total = 0;
							mapData = new byte[data.getInput().available()];
							for (int n = 0; n != -1 && total < mapData.length; n = data.getInput().read(mapData, 0,
									mapData.length - total), total += n) {}
						}
					} catch (Exception e) {}
					Game.display.loadMap(mapId, x, y, zoneId, mapName, mapData);
					// Weather is applied after the map has been loaded.
					MapRenderer.weather = (byte) weather;
					return;
				}
			case 13:
				{
					// Code 13 lists characters; a count of -1 means a message string instead of a
					// list.
					byte count = data.getInput().readByte();
					if (count == -1) {
						Game.showText(data.getInput().readUTF());
						return;
					}
					ItemTable2[] listItems = new ItemTable2[count];
					for (int i = 0; i < count; i++) {
						listItems[i] = new ItemTable2();
						listItems[i].charId = data.getInput().readInt();
						listItems[i].name = data.getInput().readUTF();
						listItems[i].job = data.getInput().readByte();
						byte partCount = data.getInput().readByte();
						for (int j = 0; j < partCount; j++) {
							byte part = data.getInput().readByte();
							byte value = data.getInput().readByte();
							// Part 0 sets the hair, 1 the head, 2 the body, 3 through 7 the weapon
							// (storing the part code as the weapon kind), 19 the legs; any other
							// part is read and ignored.
							if (part == 0) {
								listItems[i].hairId = value;
							} else if (part == 1) {
								listItems[i].headId = value;
							} else if (part == 2) {
								listItems[i].bodyId = value;
							} else if (part != 3 && part != 4 && part != 5 && part != 6 && part != 7) {
								if (part == 19) {
									listItems[i].legId = value;
								}
							} else {
								listItems[i].weaponKind = part;
								listItems[i].weaponId = value;
							}
						}
						listItems[i].displayLevel = data.getInput().readShort();
						listItems[i].slotIndex = data.getInput().readByte();
						listItems[i].titleId = data.getInput().readByte();
						listItems[i].lastMapId = data.getInput().readShort();
						// An avatar flag of -1 means no avatar image, mask, frame count or delay
						// follows.
						if (data.getInput().readByte() != -1) {
							short length = data.getInput().readShort();
							byte[] imageData = new byte[length];
							for (int j = 0; j < length; j++) {
								imageData[j] = data.getInput().readByte();
							}
							short maskLength = data.getInput().readShort();
							byte[] dataMask = new byte[maskLength];
							for (int j = 0; j < maskLength; j++) {
								dataMask[j] = data.getInput().readByte();
							}
							listItems[i].avatar = GameResources.createMaskedImage(imageData, dataMask);
							listItems[i].avatarFrames = data.getInput().readByte();
							listItems[i].avatarDelay = data.getInput().readByte();
						}
					}
					// After all characters comes an optional quest/event block per character, led
					// by a character id and applied only when it equals the id at the same
					// position. A missing id gives -1; a block cut short sets all nine fields to
					// -1.
					for (int i = 0; i < count; i++) {
						int charId;
						try {
							charId = data.getInput().readInt();
						} catch (Exception e) {
							charId = -1;
						}
						if (charId != -1 && listItems[i].charId == charId) {
							int questId;
							int questType;
							int questState;
							int eventId;
							int eventType;
							int eventState;
							int eventTarget;
							int eventProgress;
							int eventStage;
							try {
								questId = data.getInput().readShort();
								questType = data.getInput().readByte();
								questState = data.getInput().readByte();
								eventId = data.getInput().readShort();
								eventType = data.getInput().readByte();
								eventState = data.getInput().readByte();
								eventTarget = data.getInput().readShort();
								eventProgress = data.getInput().readByte();
								eventStage = data.getInput().readByte();
							} catch (Exception e) {
								questId = -1;
								questType = -1;
								questState = -1;
								eventId = -1;
								eventType = -1;
								eventState = -1;
								eventTarget = -1;
								eventProgress = -1;
								eventStage = -1;
							}
							listItems[i].questId = (short) questId;
							listItems[i].questType = (byte) questType;
							listItems[i].questState = (byte) questState;
							listItems[i].eventId = (short) eventId;
							listItems[i].eventType = (byte) eventType;
							listItems[i].eventState = (byte) eventState;
							listItems[i].eventTarget = (short) eventTarget;
							listItems[i].eventProgress = (short) eventProgress;
							listItems[i].eventStage = (byte) eventStage;
						}
					}
					CharacterSelectScreen.getInstance().setCharacters(listItems);
					CharacterSelectScreen.getInstance().show();
					return;
				}
			case 14:
				Game.showText(lookupStrings[16]);
				return;
			case 15:
				{
					// Mode 0 opens a shop with items, prices, title and an optional stall; any
					// other mode reads an item list with an optional image for the given owner.
					byte mode = data.getInput().readByte();
					if (mode == 0) {
						Vector items = new Vector();
						short ownerId = data.getInput().readShort();
						byte itemCount = data.getInput().readByte();
						for (int i = 0; i < itemCount; i++) {
							Item item;
							(item = new Item()).category = item.displayCategory = data.getInput().readByte();
							item.id = data.getInput().readShort();
							item.templateId = data.getInput().readShort();
							item.quality = data.getInput().readByte();
							item.level = data.getInput().readByte();
							item.durability = data.getInput().readShort();
							item.maxDurability = data.getInput().readShort();
							item.upgrade = data.getInput().readByte();
							item.lockState = data.getInput().readByte();
							item.strength = data.getInput().readByte();
							item.dexterity = data.getInput().readByte();
							item.vitality = data.getInput().readByte();
							item.energy = data.getInput().readByte();
							item.element = data.getInput().readByte();
							item.name = data.getInput().readUTF();
							item.effects.removeAllElements();
							// The receive time is stamped now, so expireSeconds counts from the
							// moment the packet was handled.
							item.receivedTime = System.currentTimeMillis();
							item.expireSeconds = data.getInput().readUnsignedShort();
							byte effectCount = data.getInput().readByte();
							for (int j = 0; j < effectCount; j = (byte) (j + 1)) {
								ItemEffect effect = new ItemEffect((short) data.getInput().readUnsignedByte(),
										data.getInput().readShort());
								item.effects.addElement(effect);
							}
							item.owned = true;
							items.addElement(item);
						}
						byte shopType = data.getInput().readByte();
						// All five prices start at -1 but every one of them is then overwritten by
						// a read.
						short[] prices = new short[5];
						prices[0] = (short) -1;
						prices[1] = (short) -1;
						prices[2] = (short) -1;
						prices[3] = (short) -1;
						prices[4] = (short) -1;
						short[] priceList = prices;
						for (int i = 0; i < priceList.length; i++) {
							priceList[i] = data.getInput().readShort();
						}
						byte titleFlag = data.getInput().readByte();
						int titleColor = 0;
						String title = "";
						// A title flag of -1 means no title text or colour follows; the title
						// stays empty and its colour 0.
						if (titleFlag != -1) {
							title = data.getInput().readUTF();
							titleColor = data.getInput().readByte();
						}
						byte stallFlag = data.getInput().readByte();
						ShopStall stall = null;
						// A stall flag of -1 means no stall; otherwise the stall is built with
						// zero scroll, kind 12 and its start time set to now.
						if (stallFlag != -1) {
							(stall = new ShopStall()).style = data.getInput().readByte();
							stall.ownerId = data.getInput().readShort();
							stall.mode = data.getInput().readByte();
							stall.title = data.getInput().readUTF();
							stall.duration = data.getInput().readInt();
							stall.startTime = System.currentTimeMillis();
							int zero = 0;
							stall.scrollY = (short) zero;
							stall.scrollX = (short) zero;
							stall.entityKind = (byte) 12;
						}
						Game.display.openShop(ownerId, items, shopType, titleFlag, title, stall, priceList,
								(byte) titleColor);
						return;
					}
					Vector items = new Vector();
					short ownerId = data.getInput().readShort();
					byte itemCount;
					// A negative count shows nothing at all for this mode.
					if ((itemCount = data.getInput().readByte()) > -1) {
						for (int i = 0; i < itemCount; i++) {
							Item item;
							(item = new Item()).category = item.displayCategory = data.getInput().readByte();
							item.id = data.getInput().readShort();
							item.templateId = data.getInput().readShort();
							item.quality = data.getInput().readByte();
							item.level = data.getInput().readByte();
							item.durability = data.getInput().readShort();
							item.maxDurability = data.getInput().readShort();
							item.upgrade = data.getInput().readByte();
							item.lockState = data.getInput().readByte();
							item.strength = data.getInput().readByte();
							item.dexterity = data.getInput().readByte();
							item.vitality = data.getInput().readByte();
							item.energy = data.getInput().readByte();
							item.element = data.getInput().readByte();
							item.name = data.getInput().readUTF();
							item.effects.removeAllElements();
							byte effectCount = data.getInput().readByte();
							for (int j = 0; j < effectCount; j = (byte) (j + 1)) {
								ItemEffect effect = new ItemEffect((short) data.getInput().readUnsignedByte(),
										data.getInput().readShort());
								item.effects.addElement(effect);
							}
							item.owned = true;
							items.addElement(item);
						}
						byte frameCount = data.getInput().readByte();
						Image image = null;
						int width = 0;
						int height = 0;
						// Animation type stays 1 when no image bytes follow; otherwise it becomes
						// 3 for three frames and 6 for any other count.
						int animType = 1;
						byte[] imageData = new byte[data.getInput().available()];
						while (data.getInput().available() > 0) {
							data.getInput().read(imageData, 0, imageData.length);
						}
						if (imageData.length > 0) {
							image = GameResources.createImage(imageData);
							animType = (byte) (frameCount == 3 ? 3 : 6);
							if (image != null) {
								width = image.getWidth();
								height = image.getHeight() / frameCount;
							}
						}
						// The info screen's scroll position is reset before the new list is shown.
						InfoScreen.getInstance().scrollIndex = 0;
						Game.display.showItemList(ownerId, items, image, frameCount, width, height, (byte) animType);
						return;
					}
					return;
				}
			case 16:
				{
					// Mode 0 reads skill levels, mode 1 inventory items, mode 2 buffs, mode 3
					// learned skills; inventoryGold and inventoryCoins are read in every mode at
					// fixed points between them, so every mode's payload must carry both ints.
					byte mode = data.getInput().readByte();
					int[] levels = new int[AnimatedActor.frameDelay];
					long time = 0L;
					try {
						if (mode == 0) {
							time = data.getInput().readLong();
							levels[0] = 0;
							int count = data.getInput().readUnsignedByte();
							for (int i = 0; i < count; i++) {
								// Each level updates the skill table entry at its unsigned index,
								// so the index must be below the skill count from code 1.
								int index = data.getInput().readUnsignedByte();
								int level = data.getInput().readInt();
								ItemTable2.items[index].level = level;
								levels[index] = level;
							}
						}
						Vector items = new Vector();
						if (mode == 1) {
							short count = data.getInput().readShort();
							for (int i = 0; i < count; i++) {
								Item item;
								(item = new Item()).category = data.getInput().readByte();
								item.id = data.getInput().readShort();
								item.templateId = data.getInput().readShort();
								item.quality = data.getInput().readByte();
								item.level = data.getInput().readByte();
								item.durability = data.getInput().readShort();
								item.maxDurability = data.getInput().readShort();
								item.displayCategory = data.getInput().readByte();
								item.gridX = data.getInput().readByte();
								item.gridY = data.getInput().readByte();
								item.upgrade = data.getInput().readByte();
								item.strength = data.getInput().readByte();
								item.dexterity = data.getInput().readByte();
								item.vitality = data.getInput().readByte();
								item.energy = data.getInput().readByte();
								item.element = data.getInput().readByte();
								item.name = data.getInput().readUTF();
								item.effects.removeAllElements();
								item.receivedTime = System.currentTimeMillis();
								item.expireSeconds = data.getInput().readUnsignedShort();
								byte effectCount = data.getInput().readByte();
								for (int j = 0; j < effectCount; j = (byte) (j + 1)) {
									ItemEffect effect = new ItemEffect((short) data.getInput().readUnsignedByte(),
											data.getInput().readShort());
									item.effects.addElement(effect);
								}
								item.tradeState = data.getInput().readByte();
								item.owned = true;
								items.addElement(item);
							}
						}
						Game.display.player.inventoryGold = data.getInput().readInt();
						Vector buffs = new Vector();
						if (mode == 2) {
							byte count = data.getInput().readByte();
							for (int i = 0; i < count; i++) {
								BuffInfo buff;
								(buff = new BuffInfo()).id = data.getInput().readShort();
								// One byte is skipped in each buff record.
								data.getInput().readByte();
								buff.level = data.getInput().readByte();
								buff.type = data.getInput().readByte();
								buff.name = data.getInput().readUTF();
								buff.description = data.getInput().readUTF();
								buff.icon = data.getInput().readByte();
								buffs.addElement(buff);
							}
							// Timed buffs add a duration and are stamped with the current time so
							// the remaining time can be worked out later.
							byte timedCount = data.getInput().readByte();
							for (int i = 0; i < timedCount; i++) {
								BuffInfo buff;
								(buff = new BuffInfo()).id = data.getInput().readShort();
								data.getInput().readByte();
								buff.level = data.getInput().readByte();
								buff.name = data.getInput().readUTF();
								data.getInput().readByte();
								buff.description = data.getInput().readUTF();
								buff.duration = data.getInput().readInt();
								buff.startTime = System.currentTimeMillis();
								buff.icon = data.getInput().readByte();
								buffs.addElement(buff);
							}
						}
						if (mode == 3) {
							ItemTable2.learnedSkills = new short[data.getInput().readByte()];
							for (int i = 0; i < ItemTable2.learnedSkills.length; i++) {
								ItemTable2.learnedSkills[i] = data.getInput().readShort();
							}
						}
						Game.display.player.inventoryCoins = data.getInput().readInt();
						Game.display.updateCharacterData(time, levels, items, buffs, mode);
						return;
					} catch (Exception e) {
						new StringBuffer(lookupStrings[15]).append(mode).append(e.toString()).toString();
						return;
					}
				}
			case 17:
				try {
					BattleInfo battle;
					(battle = new BattleInfo()).id = data.getInput().readShort();
					battle.mapId = data.getInput().readShort();
					battle.type = data.getInput().readByte();
					battle.duration = data.getInput().readInt();
					battle.state = data.getInput().readByte();
					battle.slots = new BattleSlot[data.getInput().readByte()];
					for (int i = 0; i < battle.slots.length; i++) {
						battle.slots[i] = new BattleSlot();
						battle.slots[i].team = data.getInput().readByte();
						String line = String.valueOf(battle.slots[i].team) + lookupStrings[13];
						battle.slots[i].unitId = data.getInput().readShort();
						String line1 = line + battle.slots[i].unitId + lookupStrings[13];
						battle.slots[i].x = data.getInput().readShort();
						String line2 = line1 + battle.slots[i].x + lookupStrings[13];
						battle.slots[i].y = data.getInput().readShort();
						String line3 = line2 + battle.slots[i].y + lookupStrings[13];
						battle.slots[i].hp = data.getInput().readShort();
						new StringBuffer(String.valueOf(line3)).append(battle.slots[i].hp).append(lookupStrings[13])
								.toString();
					}
					if (data.getInput().available() > 0) {
						battle.round = data.getInput().readByte();
					}
					if (data.getInput().available() > 0) {
						data.getInput().readByte();
					}
					if (data.getInput().available() > 0) {
						battle.result = data.getInput().readByte();
					}
					Game.display.showBattle(battle);
					return;
				} catch (Exception e) {
					new StringBuffer(lookupStrings[14]).append(e.toString()).toString();
					return;
				}
			case 18:
				{
					// Code 18 reads max durability before durability, the reverse of most item
					// records in this method.
					short ownerId = data.getInput().readShort();
					Item item;
					(item = new Item()).displayCategory = item.category = data.getInput().readByte();
					item.slotIndex = data.getInput().readShort();
					item.id = data.getInput().readShort();
					item.templateId = data.getInput().readShort();
					item.quality = data.getInput().readByte();
					item.level = data.getInput().readByte();
					item.maxDurability = data.getInput().readShort();
					item.durability = data.getInput().readShort();
					Game.display.updateEquipment(ownerId, item);
					return;
				}
			case 19:
				{
					// Code 19 reads the target container as an unsigned byte between the two slot
					// shorts.
					short itemId = data.getInput().readShort();
					short fromSlot = data.getInput().readShort();
					short container = (short) data.getInput().readUnsignedByte();
					short toSlot = data.getInput().readShort();
					Game.display.moveItem(itemId, fromSlot, container, toSlot);
					return;
				}
			case 20:
				{
					byte mode = data.getInput().readByte();
					short entityId = data.getInput().readShort();
					Game.display.setEntityMode(entityId, mode);
					return;
				}
			case 21:
				{
					// Code 21 carries a partial item update; the trailing element byte is
					// optional.
					Item item;
					(item = new Item()).id = data.getInput().readShort();
					item.maxDurability = data.getInput().readShort();
					item.displayCategory = data.getInput().readByte();
					item.expireSeconds = data.getInput().readUnsignedShort();
					item.effects.removeAllElements();
					byte effectCount = data.getInput().readByte();
					for (int i = 0; i < effectCount; i = (byte) (i + 1)) {
						ItemEffect effect = new ItemEffect((short) data.getInput().readUnsignedByte(),
								data.getInput().readShort());
						item.effects.addElement(effect);
					}
					item.quality = data.getInput().readByte();
					try {
						item.element = data.getInput().readByte();
					} catch (Exception e) {}
					Game.display.updateItem(item);
					return;
				}
			case 22:
				{
					short entityId = data.getInput().readShort();
					byte damageType = data.getInput().readByte();
					short sourceId = data.getInput().readShort();
					int damage = data.getInput().readInt();
					// The effect byte is optional and stays 0 when missing.
					int effect = 0;
					try {
						effect = data.getInput().readByte();
					} catch (Exception e) {}
					Game.display.showDamage(entityId, damageType, sourceId, damage, effect);
					return;
				}
			case 23:
				{
					// Each mode value matches at most one of the branches below; mode 2 has its
					// own try that prints a failure and goes on.
					byte mode = data.getInput().readByte();
					if (mode == 0) {
						byte count = data.getInput().readByte();
						byte[] slots = new byte[count];
						for (int i = 0; i < count; i++) {
							slots[i] = data.getInput().readByte();
						}
						Game.display.setEquipSlots(slots);
					}
					if (mode == 1) {
						byte category = data.getInput().readByte();
						InfoScreen.getInstance().category = category;
						Vector items = new Vector();
						short count = data.getInput().readShort();
						for (int i = 0; i < count; i++) {
							Item item;
							(item = new Item()).owned = true;
							item.fromShop = true;
							short templateId = data.getInput().readShort();
							// A category of -1 means each item's category is worked out from its
							// template id by itemCategory.
							if (category == -1) {
								item.category = (byte) itemCategory(templateId);
							} else {
								item.category = (byte) category;
							}
							item.templateId = (short) templateId;
							item.displayCategory = (byte) (category == -1 ? itemCategory(templateId) : (int) category);
							// Level and max durability come from the local item template, not from
							// the packet.
							ItemTemplate template = GameResources.getItemTemplate(templateId);
							item.level = template.level;
							item.maxDurability = template.durability;
							items.addElement(item);
						}
						try {
							// Shop type is set to 2 first, so it stays 2 when the trailing byte is
							// missing.
							Item.shopType = (byte) 2;
							Item.shopType = data.getInput().readByte();
						} catch (Exception e) {}
						Game.display.showShop(items);
					}
					try {
						if (mode == 2) {
							Vector items = new Vector();
							byte count = data.getInput().readByte();
							for (int i = 0; i < count; i++) {
								Item item = new Item();
								byte category = data.getInput().readByte();
								item.id = data.getInput().readShort();
								short templateId;
								// A negative template id is shifted up by 256, so -56 becomes 200.
								if ((templateId = data.getInput().readShort()) < 0) {
									templateId += 256;
								}
								item.category = category;
								item.templateId = templateId;
								item.quality = data.getInput().readByte();
								item.level = data.getInput().readByte();
								item.durability = data.getInput().readShort();
								item.maxDurability = data.getInput().readShort();
								item.displayCategory = category;
								items.addElement(item);
							}
							Game.display.showStorage(items);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (mode == 3) {
						Game.display.closeShop();
					}
					if (mode == 4) {
						byte count = data.getInput().readByte();
						// Mode 4 allocates count + 2 slots: for a count of 3, slots 0 to 2 come
						// from the list and slots 3 and 4 from the two bytes after it.
						byte[] slots = new byte[count + 2];
						for (int i = 0; i < count; i++) {
							slots[i] = data.getInput().readByte();
						}
						slots[count] = data.getInput().readByte();
						slots[count + 1] = data.getInput().readByte();
						Game.display.setPetSlots(slots);
						return;
					}
					return;
				}
			case 24:
				Game.redraw();
				return;
			case 25:
				{
					// Code 25 reloads static item and skill data. Categories are keyed by their
					// decimal index, level ranges fill only the first rangeCount entries, and
					// exactly five upgrade rates follow.
					int categoryCount = data.getInput().readUnsignedByte();
					ItemTemplate.categories.clear();
					for (int i = 0; i < categoryCount; i++) {
						ItemTemplate.categories.put(String.valueOf(i),
								new ItemCategory((short) data.getInput().readUnsignedByte(), data.getInput().readUTF(),
										data.getInput().readByte(), data.getInput().readByte()));
					}
					byte rangeCount = data.getInput().readByte();
					for (int i = 0; i < rangeCount; i++) {
						GameResources.levelRanges[i] = new LevelRange(data.getInput().readShort(),
								data.getInput().readShort());
					}
					for (int i = 0; i < 5; i++) {
						GameResources.upgradeRates[i] = data.getInput().readByte();
					}
					short templateCount = data.getInput().readShort();
					// The page array has templateCount + 1 slots and is indexed by each template's
					// own id, so ids must not exceed templateCount; a failure while reading one
					// template is printed and the loop goes on to the next.
					ItemTemplate[] templates = new ItemTemplate[templateCount + 1];
					for (int i = 0; i < templateCount; i++) {
						short templateId = data.getInput().readShort();
						try {
							templates[templateId] = new ItemTemplate();
							templates[templateId].id = (short) templateId;
							templates[templateId].name = data.getInput().readUTF();
							templates[templateId].type = data.getInput().readByte();
							templates[templateId].subType = data.getInput().readByte();
							// One byte between sub-type and gender is skipped.
							data.getInput().readByte();
							templates[templateId].gender = data.getInput().readByte();
							templates[templateId].level = data.getInput().readByte();
							templates[templateId].durability = data.getInput().readShort();
							for (int j = 0; j < 10; j++) {
								templates[templateId].stats[j] = data.getInput().readShort();
							}
							templates[templateId].price = data.getInput().readInt();
							templates[templateId].rarity = data.getInput().readByte();
							templates[templateId].iconId = data.getInput().readByte();
							templates[templateId].width = data.getInput().readShort();
							templates[templateId].height = data.getInput().readShort();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The new page is appended, so earlier pages stay in itemTemplatePages.
					GameResources.itemTemplatePages.addElement(templates);
					short skillCount = data.getInput().readShort();
					// The active skill list is cleared and rebuilt from this packet.
					GameResources.skills.removeAllElements();
					for (int i = 0; i < skillCount; i++) {
						SkillInfo skill;
						(skill = new SkillInfo()).id = data.getInput().readShort();
						skill.level = data.getInput().readByte();
						skill.cost = data.getInput().readInt();
						skill.name = data.getInput().readUTF();
						// If the name ends in a digit of 4 or more and the skill type is not 4,
						// the tier becomes that digit minus 4: a name ending in 6 gives tier 2. A
						// non-digit ending makes parseInt throw inside the try and leaves the tier
						// unchanged.
						String lastChar = skill.name.substring(skill.name.length() - 1);
						skill.description = data.getInput().readUTF();
						skill.type = data.getInput().readByte();
						try {
							int tierNumber;
							if ((tierNumber = Integer.parseInt(lastChar)) >= 4 && skill.type != 4) {
								skill.tier = (byte) (tierNumber - 4);
							}
						} catch (Exception e) {}
						skill.active = data.getInput().readBoolean();
						skill.range = data.getInput().readByte();
						skill.target = data.getInput().readByte();
						GameResources.skills.addElement(skill);
					}
					int passiveCount = data.getInput().readUnsignedByte();
					// Passive skills are also replaced; their id and level are read as unsigned
					// bytes, so 200 stays 200.
					GameResources.passiveSkills.removeAllElements();
					for (int i = 0; i < passiveCount; i++) {
						SkillInfo skill;
						(skill = new SkillInfo()).id = (short) data.getInput().readUnsignedByte();
						skill.level = (short) data.getInput().readUnsignedByte();
						skill.cost = data.getInput().readInt();
						skill.name = data.getInput().readUTF();
						skill.description = data.getInput().readUTF();
						skill.target = data.getInput().readByte();
						skill.icon = data.getInput().readByte();
						skill.active = data.getInput().readBoolean();
						skill.cooldown = data.getInput().readShort();
						GameResources.passiveSkills.addElement(skill);
					}
					return;
				}
			case 26:
				{
					int sheetCount;
					// Code 26 replaces the sprite sheet array with one of the sent size before the
					// sheet index is loaded into it.
					GameResources.spriteSheets = new SpriteSheet[sheetCount = data.getInput().readUnsignedByte()];
					short length = data.getInput().readShort();
					byte[] index = new byte[length];
					data.getInput().read(index);
					GameResources.loadSheetIndex(index);
					// Each later section has its own try, so one that is missing or cut short does
					// not stop the sections before it from taking effect.
					try {
						short count;
						byte[][] effectData = new byte[count = (short) data.getInput().readUnsignedByte()][];
						for (int i = 0; i < count; i++) {
							effectData[i] = new byte[data.getInput().readShort()];
							data.getInput().read(effectData[i]);
						}
						EffectData.load(effectData);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						short count = (short) data.getInput().readUnsignedByte();
						for (int i = 0; i < count; i++) {
							short frameId = data.getInput().readShort();
							byte[] frameData = new byte[data.getInput().readShort()];
							data.getInput().read(frameData);
							EffectFrames frames = new EffectFrames(frameData, frameId);
							EffectRegistry.frames.put(String.valueOf(frameId), frames);
						}
					} catch (Exception e) {}
					try {
						short count = data.getInput().readShort();
						for (int i = 0; i < count; i++) {
							short templateId = data.getInput().readShort();
							byte[] spriteData = new byte[data.getInput().readShort()];
							data.getInput().read(spriteData);
							SpriteTemplate template = new SpriteTemplate(templateId, spriteData);
							SpriteStore.templates.put(String.valueOf(templateId), template);
						}
					} catch (Exception e) {}
					try {
						byte count;
						AnimatedActor.headOffsets = new byte[count = data.getInput().readByte()][];
						AnimatedActor.weaponOffsets = new byte[count][];
						for (int i = 0; i < count; i++) {
							AnimatedActor.headOffsets[i] = new byte[4];
							AnimatedActor.weaponOffsets[i] = new byte[4];
							for (int j = 0; j < 4; j++) {
								AnimatedActor.headOffsets[i][j] = data.getInput().readByte();
							}
							for (int j = 0; j < 4; j++) {
								AnimatedActor.weaponOffsets[i][j] = data.getInput().readByte();
							}
						}
					} catch (Exception e) {
						// If the offsets cannot be read, both tables fall back to a single fixed
						// row.
						AnimatedActor.headOffsets = new byte[][] { { 0, 0, 7, -7 } };
						AnimatedActor.weaponOffsets = new byte[][] { { -20, -15, -15, -15 } };
					}
					try {
						for (int i = 0; i < 2; i++) {
							byte count = data.getInput().readByte();
							AnimatedActor.walkFrames[i] = new byte[count];
							for (int j = 0; j < count; j++) {
								AnimatedActor.walkFrames[i][j] = data.getInput().readByte();
							}
						}
					} catch (Exception e) {
						// If walk frames cannot be read, both directions fall back to a single
						// frame 0; attack and cast frames below use the same fallback.
						byte[][] frames = new byte[2][];
						frames[0] = new byte[1];
						frames[1] = new byte[1];
						AnimatedActor.walkFrames = frames;
					}
					try {
						for (int i = 0; i < 2; i++) {
							byte count = data.getInput().readByte();
							AnimatedActor.attackFrames[i] = new byte[count];
							for (int j = 0; j < count; j++) {
								AnimatedActor.attackFrames[i][j] = data.getInput().readByte();
							}
						}
					} catch (Exception e) {
						byte[][] frames = new byte[2][];
						frames[0] = new byte[1];
						frames[1] = new byte[1];
						AnimatedActor.attackFrames = frames;
					}
					try {
						for (int i = 0; i < 2; i++) {
							byte count = data.getInput().readByte();
							AnimatedActor.castFrames[i] = new byte[count];
							for (int j = 0; j < count; j++) {
								AnimatedActor.castFrames[i][j] = data.getInput().readByte();
							}
						}
						return;
					} catch (Exception e) {
						byte[][] frames = new byte[2][];
						frames[0] = new byte[1];
						frames[1] = new byte[1];
						AnimatedActor.castFrames = frames;
						return;
					}
				}
			case 27:
				{
					// Code 27 renames one entity; code 28 picks up one item by id.
					short entityId = data.getInput().readShort();
					String name = data.getInput().readUTF();
					Game.display.setEntityName(entityId, name);
					return;
				}
			case 28:
				{
					short itemId = data.getInput().readShort();
					Game.display.pickUpItem(itemId);
					return;
				}
			case 30:
				{
					// Code 30 sets one typed value on an entity, passing value type and value as
					// read.
					short entityId = data.getInput().readShort();
					short valueType = data.getInput().readShort();
					int value = data.getInput().readInt();
					Game.display.setEntityValue(entityId, valueType, value);
					return;
				}
			case 32:
				{
					short entityId = data.getInput().readShort();
					byte count = data.getInput().readByte();
					StatChange[] changes = new StatChange[count];
					for (int i = 0; i < count; i++) {
						changes[i] = new StatChange();
						changes[i].name = data.getInput().readUTF();
						changes[i].value = data.getInput().readInt();
					}
					// Level and stat points follow only when the entity is the player; for other
					// entities the payload ends after the changes.
					if (entityId == Game.display.player.unitId) {
						Game.display.player.level = data.getInput().readByte();
						Game.display.player.statPoints = data.getInput().readShort();
					}
					Game.display.showLevelUp(entityId, changes);
					return;
				}
			case 33:
				{
					short entityId = data.getInput().readShort();
					byte statType = data.getInput().readByte();
					Game.display.updateEntityStats(entityId, statType, data.getInput().readInt(),
							data.getInput().readInt());
					return;
				}
			case 34:
				Game.redraw();
				return;
			case 35:
				// Code 35 rebuilds the upgrade tables, each 15 rows of 11 values, the first four
				// wrapped in an outer dimension of 1.
				UpgradeTable.costs = new short[1][15][11];
				for (int i = 0; i < 15; i++) {
					for (int j = 0; j < 11; j++) {
						UpgradeTable.costs[0][i][j] = data.getInput().readShort();
					}
				}
				UpgradeTable.prices = new int[1][15][11];
				for (int i = 0; i < 15; i++) {
					for (int j = 0; j < 11; j++) {
						// Prices arrive divided by 100: a short of 25 is stored as 2500.
						UpgradeTable.prices[0][i][j] = data.getInput().readShort() * 100;
					}
				}
				UpgradeTable.rates = new short[1][15];
				for (int i = 0; i < 15; i++) {
					UpgradeTable.rates[0][i] = data.getInput().readShort();
				}
				UpgradeTable.materials = new short[1][15][11];
				for (int i = 0; i < 15; i++) {
					for (int j = 0; j < 11; j++) {
						UpgradeTable.materials[0][i][j] = (short) data.getInput().readUnsignedByte();
					}
				}
				UpgradeTable.bonuses = new short[15][11];
				for (int i = 0; i < 15; i++) {
					for (int j = 0; j < 11; j++) {
						UpgradeTable.bonuses[i][j] = data.getInput().readShort();
					}
				}
				UpgradeTable.levels = new byte[15][11];
				for (int i = 0; i < 15; i++) {
					for (int j = 0; j < 11; j++) {
						UpgradeTable.levels[i][j] = data.getInput().readByte();
					}
				}
				// Five groups follow, each with its own byte length in front.
				UpgradeTable.groups = new byte[5][];
				for (int i = 0; i < 5; i++) {
					UpgradeTable.groups[i] = new byte[data.getInput().readByte()];
					for (int j = 0; j < UpgradeTable.groups[i].length; j++) {
						UpgradeTable.groups[i][j] = data.getInput().readByte();
					}
				}
				return;
			case 36:
				Game.redraw();
				return;
			case 37:
				{
					String message = data.getInput().readUTF();
					String link;
					// An empty link shows the message as plain text; otherwise a dialog that
					// cannot be cancelled offers the link action on its first two commands (the
					// second with an empty label) and a close command.
					if ((link = data.getInput().readUTF()).equals("")) {
						Game.showText(message);
						return;
					}
					Game.display.dialogOpen = true;
					LinkAction action = new LinkAction(this, link);
					Game.confirmDialog.cancelable = false;
					Game.confirmDialog.show(message, new MenuCommand(lookupStrings[17], action),
							new MenuCommand("", action), new MenuCommand(lookupStrings[18], new DialogCloseAction(this)));
					Game.currentDialog = Game.confirmDialog;
					return;
				}
			case 38:
				{
					String text = data.getInput().readUTF();
					GameScreen.announcements.addElement(text);
					return;
				}
			case 39:
				{
					// Code 39 reads a code, an enabled flag, a prefix and a text; when disabled,
					// only a notice is shown, otherwise the payment screen gets the prefix joined
					// to the code.
					String code = data.getInput().readUTF();
					boolean enabled = data.getInput().readBoolean();
					String prefix = data.getInput().readUTF();
					String text = data.getInput().readUTF();
					if (!enabled) {
						Game.showText(lookupStrings[19]);
						return;
					}
					GameMidlet.showPayment(prefix + code, lookupStrings[20] + text, new PaymentConfirmAction(this, code),
							new PaymentCancelAction(this));
					return;
				}
			case 48:
				Game.display.selectNpc(data.getInput().readShort());
				return;
			case 49:
				Game.display.readShopPage(data);
				return;
			case 50:
				Game.display.readQuestList(data);
				return;
			case 51:
				Game.display.readQuestDetail(data);
				return;
			case 52:
				GameScreen.resetPanels();
				return;
			case 54:
				return;
			case 56:
				return;
			case 57:
				return;
			case 58:
				{
					byte count = data.getInput().readByte();
					int[] values = new int[count];
					for (int i = 0; i < count; i++) {
						values[i] = data.getInput().readShort();
					}
					return;
				}
			case 59:
				Game.display.showPopup(data.getInput().readUTF());
				return;
			case 60:
				Game.display.readRelationList(data);
				return;
			case 61:
				{
					// Code 61 reads one battle slot; here the unit id is a byte, while code 17
					// reads it as a short.
					short battleId = data.getInput().readShort();
					short slotIndex = data.getInput().readShort();
					BattleSlot slot;
					(slot = new BattleSlot()).team = data.getInput().readByte();
					slot.unitId = data.getInput().readByte();
					slot.x = data.getInput().readShort();
					slot.y = data.getInput().readShort();
					slot.hp = data.getInput().readShort();
					Game.display.updateBattleSlot(battleId, slotIndex, slot);
					return;
				}
			case 62:
				GameScreen.readGuildInfo(data);
				return;
			case 64:
				{
					BattleSlot[] slots = new BattleSlot[data.getInput().readByte()];
					for (int i = 0; i < slots.length; i++) {
						slots[i] = new BattleSlot();
						slots[i].team = data.getInput().readByte();
						slots[i].unitId = data.getInput().readByte();
						slots[i].x = data.getInput().readShort();
						slots[i].y = data.getInput().readShort();
						slots[i].hp = data.getInput().readShort();
					}
					return;
				}
			case 65:
				Game.display.playEffect(data.getInput().readShort(), (int) data.getInput().readByte(),
						(int) data.getInput().readByte());
				return;
			case 66:
				{
					// Modes 0, 1 and -1 carry an entity id for start, accept and decline; mode 2
					// reads a state byte and an id and passes the stream on; modes 3, 4 and 5 end,
					// win and lose; -2 shows a notice.
					byte mode = data.getInput().readByte();
					if (mode == 0) {
						Game.display.startDuel(data.getInput().readShort());
						return;
					}
					if (mode == -2) {
						Game.showText(lookupStrings[5]);
						return;
					}
					if (mode == 1) {
						Game.display.acceptDuel(data.getInput().readShort());
						return;
					}
					if (mode == -1) {
						Game.display.declineDuel(data.getInput().readShort());
						return;
					}
					if (mode == 2) {
						byte state = data.getInput().readByte();
						Game.display.readDuelState(data.getInput().readShort(), data, state);
						return;
					}
					if (mode == 3) {
						Game.display.endDuel();
						return;
					}
					if (mode == 4) {
						Game.display.winDuel();
						return;
					}
					if (mode == 5) {
						Game.display.loseDuel();
						return;
					}
					return;
				}
			case 67:
				Game.display.moveEntity((int) data.getInput().readShort(), (int) data.getInput().readByte(),
						data.getInput().readShort());
				return;
			case 68:
				Game.display.addFriend(data.getInput().readShort());
				Game.redraw();
				return;
			case 69:
				Game.display.removeFriend(data.getInput().readShort());
				Game.redraw();
				return;
			case 71:
				{
					// A leading byte is skipped, and the amount byte after the item id is
					// optional, defaulting to 0.
					data.getInput().readByte();
					short itemId = data.getInput().readShort();
					int amount = 0;
					try {
						amount = data.getInput().readByte();
					} catch (Exception e) {}
					Game.display.useItem(itemId, (byte) amount);
					return;
				}
			case 72:
				Game.showText(lookupStrings[2]);
				return;
			case 73:
				GameScreen.readRankInfo(data);
				return;
			case 76:
				GameScreen.readTopList(data);
				return;
			case 77:
				GameScreen.showAlert(data.getInput().readUTF());
				return;
			case 78:
				{
					short decorationId = data.getInput().readShort();
					Game.display.removeDecoration(decorationId);
					return;
				}
			case 80:
				// Code 80 replaces all animations; each has four parallel arrays of frameCount
				// entries, sent array by array rather than frame by frame.
				GameResources.animations = new AnimationFrames[data.getInput().readByte()];
				for (int i = 0; i < GameResources.animations.length; i++) {
					GameResources.animations[i] = new AnimationFrames();
					byte frameCount = data.getInput().readByte();
					GameResources.animations[i].frameIds = new int[frameCount];
					for (int j = 0; j < GameResources.animations[i].frameIds.length; j++) {
						GameResources.animations[i].frameIds[j] = data.getInput().readByte();
					}
					GameResources.animations[i].offsetsX = new int[frameCount];
					for (int j = 0; j < GameResources.animations[i].offsetsX.length; j++) {
						GameResources.animations[i].offsetsX[j] = data.getInput().readShort();
					}
					GameResources.animations[i].offsetsY = new int[frameCount];
					for (int j = 0; j < GameResources.animations[i].offsetsY.length; j++) {
						GameResources.animations[i].offsetsY[j] = data.getInput().readShort();
					}
					GameResources.animations[i].durations = new int[frameCount];
					for (int j = 0; j < GameResources.animations[i].durations.length; j++) {
						GameResources.animations[i].durations[j] = data.getInput().readShort();
					}
				}
				return;
			case 81:
				Game.showText(lookupStrings[3]);
				return;
			case 82:
				Game.currentDialog = null;
				// A countdown already running is left alone; otherwise countdown, total and start
				// time are set together from one byte.
				if (Game.display.player.reviveCountdown <= 0) {
					Game.display.player.reviveCountdown = data.getInput().readByte();
					Game.display.player.reviveTotal = Game.display.player.reviveCountdown;
					Game.display.player.reviveStart = System.currentTimeMillis();
					return;
				}
				return;
			case 83:
				Game.display.readTeamInfo(data);
				return;
			case 85:
				Game.showText(lookupStrings[4]);
				return;
			case 86:
				{
					// Mode 1 starts a fixed 1440-second timer with a label, mode 2 a timer with a
					// sent length, mode 0 clears it; modes 1 and 2 skip one byte at different
					// positions.
					byte mode = data.getInput().readByte();
					if (mode == 1) {
						Game.display.player.timerStart = System.currentTimeMillis();
						data.getInput().readByte();
						AnimatedActor.timerSeconds = 1440;
						AnimatedActor.timerLabel = data.getInput().readUTF();
						return;
					}
					if (mode == 0) {
						Game.display.player.timerStart = 0L;
						AnimatedActor.timerSeconds = 0;
						AnimatedActor.timerLabel = "";
						return;
					}
					if (mode == 2) {
						data.getInput().readByte();
						Game.display.player.timerStart = System.currentTimeMillis();
						AnimatedActor.timerSeconds = data.getInput().readInt();
						AnimatedActor.timerLabel = data.getInput().readUTF();
						return;
					}
					return;
				}
			case 87:
				Game.display.readMarketData(data);
				return;
			case 89:
				Game.display.readGuildMembers(data);
				return;
			case 90:
				Game.display.readGuildList(data);
				return;
			case 91:
				return;
			case 92:
				Game.display.readMiniGame(data);
				return;
			case 94:
				Game.display.readMiniGameResult(data);
				return;
			case 95:
				{
					short entityId = data.getInput().readShort();
					short value = data.getInput().readShort();
					byte flag = data.getInput().readByte();
					Game.display.setEntityFlag(entityId, value, flag);
					return;
				}
			case 100:
				GameScreen.readEventRanking(data);
				return;
			case 101:
				Game.display.readDailyQuest(data);
				return;
			case 102:
				GameScreen.openList(data, 0, lookupStrings[1]);
				return;
			case 103:
				Game.display.readAchievements(data);
				return;
			case 104:
				try {
					// The state byte is passed on and one more byte is consumed.
					GameScreen.setServerState((int) data.getInput().readByte());
					data.getInput().readByte();
					return;
				} catch (Exception e) {
					new StringBuffer(lookupStrings[0]).append(e.toString()).toString();
					return;
				}
			case 105:
				{
					// Each combo row holds columns * 3 shorts with a name after every third: with
					// 2 columns a row reads short, name, short, short, short, name, short, short.
					byte columns = data.getInput().readByte();
					byte groupCount = data.getInput().readByte();
					GameResources.comboValues = new short[groupCount][][];
					GameResources.comboNames = new String[groupCount][][];
					for (int i = 0; i < groupCount; i++) {
						byte rowCount = data.getInput().readByte();
						GameResources.comboValues[i] = new short[rowCount][];
						GameResources.comboNames[i] = new String[rowCount][];
						for (int j = 0; j < rowCount; j++) {
							GameResources.comboValues[i][j] = new short[columns * 3];
							GameResources.comboNames[i][j] = new String[columns];
							for (int k = 0; k < columns * 3; k++) {
								GameResources.comboValues[i][j][k] = data.getInput().readShort();
								if (k % 3 == 0) {
									GameResources.comboNames[i][j][k / 3] = data.getInput().readUTF();
								}
							}
						}
					}
					byte setCount = data.getInput().readByte();
					// Set bonuses are columns shorts each followed by one id; refine rows use the
					// same short-and-name layout as combo rows.
					GameScreen.setBonusValues = new short[setCount][];
					GameScreen.setBonusIds = new short[setCount];
					for (int i = 0; i < setCount; i++) {
						GameScreen.setBonusValues[i] = new short[columns];
						for (int j = 0; j < columns; j++) {
							GameScreen.setBonusValues[i][j] = data.getInput().readShort();
						}
						GameScreen.setBonusIds[i] = data.getInput().readShort();
					}
					byte refineCount = data.getInput().readByte();
					GameResources.refineValues = new short[refineCount][columns * 3];
					GameResources.refineNames = new String[refineCount][columns];
					for (int i = 0; i < refineCount; i++) {
						for (int j = 0; j < columns * 3; j++) {
							GameResources.refineValues[i][j] = data.getInput().readShort();
							if (j % 3 == 0) {
								GameResources.refineNames[i][j / 3] = data.getInput().readUTF();
							}
						}
					}
					return;
				}
			case 106:
				Game.display.readSpecialEvent(data);
				return;
			default:
				return;
			}
			// Only cases that break reach this point, and they all end with a string shown as a
			// server message.
			Game.display.showServerMessage(data.getInput().readUTF());
			return;
		} catch (Exception ex) {
			// The failure is printed and handling stops; the packet type is not retried.
			ex.printStackTrace();
			new StringBuffer(String.valueOf(data.type)).append(lookupStrings[38]).toString();
			new StringBuffer(String.valueOf(data.type)).append(lookupStrings[38]).toString();
			return;
		}
	}

	/**
	 * Scans every entity of kind 10 and moves current toward its position on one edge: 0 and 1
	 * lower it to the smallest x or y, 2 and 3 raise it to the largest. With no kind-10 entity, or
	 * any other edge value, current comes back unchanged; the caller's start value of 5000 or -1
	 * lets the first marker always win.
	 */
	private static int clampToEdge(Vector entities, byte edge, int current) {
		for (int i = 0; i < entities.size(); i++) {
			Entity single;
			// Only kind-10 entities are cast to CountdownSprite, so other entity types in the list
			// are never cast.
			if ((single = (Entity) entities.elementAt(i)).entityKind == 10) {
				CountdownSprite bounds = (CountdownSprite) single;
				switch (edge) {
				case 0:
					if (current > bounds.idX) current = bounds.idX;
					break;
				case 1:
					if (current > bounds.idY) current = bounds.idY;
					break;
				case 2:
					if (current < bounds.idX) current = bounds.idX;
					break;
				case 3:
					if (current < bounds.idY) current = bounds.idY;
					break;
				default:
					break;
				}
			}
		}
		return current;
	}

	// maps an item template id to its category index
	private static int itemCategory(int templateId) {
		// Each range is split into fixed-width groups: 100 gives (100 - 79) / 7 = 3, 190 gives
		// (190 - 174) / 8 = 2, 250 gives (250 - 214) / 10 = 3; any id outside the three ranges
		// gives 0.
		if (templateId >= 79 && templateId <= 113) return (templateId - 79) / 7;
		if (templateId >= 174 && templateId <= 213) return (templateId - 174) / 8;
		if (templateId >= 214 && templateId <= 263) return (templateId - 214) / 10;
		return 0;
	}

	/**
	 * Returns the code itself for 1 through 5 and 0 for every other value.
	 */
	private static int codeToValue(int code) {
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
	 * Unpacks a run of strings into target from index idx. Every char is first XORed with seed and
	 * with one of seven constants chosen by its position modulo 7, so equal chars at different
	 * positions come out differently. The result is then read as a length char followed by that
	 * many chars, once per entry, and each string is interned; target needs room for every entry
	 * from idx on.
	 */
	private static void decodeStrings(String packed, int seed, String[] target, int idx) {
		char[] buf = packed.toCharArray();

		for (int i = 0; i < buf.length; i++) {
			int keyMix;
			switch (i % 7) {
			case 0: keyMix = 15996; break;
			case 1: keyMix = 61818; break;
			case 2: keyMix = 23527; break;
			case 3: keyMix = 22722; break;
			case 4: keyMix = 36010; break;
			case 5: keyMix = 23231; break;
			default: keyMix = 54804; break;
			}
			buf[i] ^= seed ^ keyMix;
		}

		// each entry is a length char followed by that many chars
		int p = 0;
		// slot moves one step per entry, so entries land in consecutive target slots.
		int slot = idx;
		while (p < buf.length) {
			char length = buf[p];
			p++;
			target[slot] = new String(buf, p, length).intern();
			p += length;
			slot++;
		}
	}

	/**
	 * Allocates the 39-slot table and fills it from index 0; the static initializer calls this
	 * before any dispatch can use the table.
	 */
	public static void cinitclone() {
		lookupStrings = new String[39];
		decodeStrings("", 41870, lookupStrings, 0);
		"".toCharArray()[0] ^= 32629;
	}

	public static void clears() {}
}
