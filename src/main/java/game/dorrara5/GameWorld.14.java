package game.dorrara5;

import java.io.IOException;
import java.util.Vector;

// 游戏对局：处理网络同步过来的角色、物品数据，并发送指令。
public final class GameWorld extends BaseScreen {
	public static String title;

	public int cursorX;
	public int cursorY;

	public int cursorHeight;

	public static int frameCount3;
	public static int cameraX3;
	public static int cameraY2;

	public Vector units; // 人物/怪物列表

	public GameCanvas player; // 主角数据
	private static int bitState;
	// 网络发包
	public MessageSender network;

	public static boolean musicOn;
	// 字符数据。
	private static String[] strings;
	
	public final void openBuyList(short buffStartTimes, byte mode) {
		GameState3.current().buffStartTimes = buffStartTimes;
		
		Vector items = new Vector();
		GameState3.buyMode = mode;
		if (mode == 0) {
			items = copyList(GameCanvas.ownedItems);
		} else {
			if (mode == 1) {
				items = copyList(GameCanvas.shopItems);
			} else {
			
				// The merged view copies every record before summing quantities, so the += below
				// never changes GameCanvas.ownedItems or shopItems. Only templates with dirY == 0
				// are taken from either list.
				int ownedCount = GameCanvas.ownedItems.size();
				int shopCount = GameCanvas.shopItems.size();

				for (int index = 0; index < ownedCount; ++index) {
					ItemRecord record = (ItemRecord) GameCanvas.ownedItems.elementAt(index);
					ItemTemplate template = GameAssets.findEntry(record.itemId);
					if (template.dirY == 0) {
						ItemRecord copy = new ItemRecord(record.itemId);
						ItemRecord.copyFrom(record, copy);
						items.addElement(copy);
					}
				}

				for (int index = 0; index < shopCount; ++index) {
					ItemRecord record = (ItemRecord) GameCanvas.shopItems.elementAt(index);
					boolean notFound = true;
					for (int inner = 0; inner < items.size(); inner++) {
						ItemRecord existing = (ItemRecord) items.elementAt(inner);
						if (existing.itemId == record.itemId) {
							// A shop record can only merge into an entry whose template already
							// passed the dirY filter. A second match for the same itemId would
							// also be summed.
							existing.quantity += record.quantity;
							notFound = false;
						}
					}

					if (notFound) {
						ItemTemplate template = GameAssets.findEntry(record.itemId);
						if (template.dirY == 0) {
							ItemRecord copy = new ItemRecord(record.itemId);
							ItemRecord.copyFrom(record, copy);
							items.addElement(copy);
						}
					}
				}
			}
		}

		for (int index = 0; index < items.size(); ++index) {
			ItemRecord record = (ItemRecord) items.elementAt(index);
			
			GameState3.current().messages.addElement(record);
		}

		byte[] payload = new byte[1];
		payload[0] = (byte) 21;
		this.sendBytes(0, false, payload);

		GameState3.current().sprites = strings[52];
	}

	public final void openSellList(short buffStartTimes, byte mode) {
		GameState3.current().buffStartTimes = buffStartTimes;
		
		Vector items = new Vector();
		GameState3.sellMode = mode;
		
		if (mode == 0) {
			// Modes 0 and 1 pass the live list itself, so the records put into messages are the
			// same objects held by GameCanvas. Only the merged branch works on copies.
			items = GameCanvas.ownedItems;
		} else {
			if (mode == 1) {
				items = GameCanvas.shopItems;
			} else {
			
				int ownedCount = GameCanvas.ownedItems.size();
				int shopCount = GameCanvas.shopItems.size();

				int index;
				ItemRecord existing;
				for (index = 0; index < ownedCount; ++index) {
					ItemRecord record = (ItemRecord) GameCanvas.ownedItems.elementAt(index);
					ItemRecord copy = new ItemRecord(record.itemId);
					ItemRecord.copyFrom(record, copy);
					items.addElement(copy);
				}

				for (index = 0; index < shopCount; ++index) {
					ItemRecord record = (ItemRecord) GameCanvas.shopItems.elementAt(index);
					boolean notFound = true;
					for (int inner = 0; inner < items.size(); inner++) {
						existing = (ItemRecord) items.elementAt(inner);
						if (existing.itemId == record.itemId) {
							existing.quantity += record.quantity;
							notFound = false;
						}
					}

					if (notFound) {
						existing = new ItemRecord(record.itemId);
						ItemRecord.copyFrom(record, existing);
						items.addElement(existing);
					}
				}
			}
		}

		int count = items.size();
		for (int index = 0; index < count; ++index) {
			ItemRecord record = (ItemRecord) items.elementAt(index);
			
			GameState3.current().messages.addElement(record);
		}

		byte[] payload = new byte[1];
		payload[0] = (byte) 25;
		this.sendBytes(0, false, payload);
	}

	public final void openTradeList(short unused, byte tabKind, byte tabLevel, short firstItemId, byte extraA, byte flag, byte filter) {
		// Unlike the buy and sell lists, this clears messages before filling it.
		GameState3.current().messages.removeAllElements();
		GameState3.current().buffStartTimes = 1000;
		
		GameState3.tabKind = tabKind;
		GameState3.tabLevel = tabLevel;
		GameState3.current();
		GameState3.extraA = extraA;
		GameState3.flag = flag;
		
		Vector items = new Vector();
		GameState3.filter = filter;
		
		if (filter == 0) {
			items = GameCanvas.ownedItems;
		} else {
			if (filter == 1) {
				items = GameCanvas.shopItems;
			} else {
				int ownedCount = GameCanvas.ownedItems.size();
				int shopCount = GameCanvas.shopItems.size();
				for (int index = 0; index < ownedCount; ++index) {
					ItemRecord record = (ItemRecord) GameCanvas.ownedItems.elementAt(index);
					ItemRecord copy = new ItemRecord(record.itemId);
					ItemRecord.copyFrom(record, copy);
					items.addElement(copy);
				}

				for (int index = 0; index < shopCount; ++index) {
					ItemRecord record = (ItemRecord) GameCanvas.shopItems.elementAt(index);
					boolean notFound = true;
					for (int inner = 0; inner < items.size(); inner++) {
						ItemRecord existing = (ItemRecord) items.elementAt(inner);
						if (existing.itemId == record.itemId) {
							existing.quantity += record.quantity;
							notFound = false;
						}
					}

					if (notFound) {
						ItemRecord copy = new ItemRecord(record.itemId);
						ItemRecord.copyFrom(record, copy);
						items.addElement(copy);
					}
				}
			}
		}

		int count = items.size();

		for (int index = 0; index < count; ++index) {
			ItemRecord record = (ItemRecord) items.elementAt(index);
			// The range is inclusive, so six ids are kept: firstItemId to firstItemId + 5.
			if (record.itemId >= firstItemId && record.itemId <= firstItemId + 5) {
				GameState3.current().messages.addElement(record);
			}
		}

		// If no record falls in the range, an alert is shown and nothing is sent.
		if (GameState3.current().messages.size() == 0) {
			Game.showAlert(strings[132]);
		} else {
			byte[] payload = new byte[1];
			payload[0] = (byte) 32;
			this.sendBytes(0, false, payload);
			GameState3.current().sprites = new StringBuffer(strings[133]).append(flag == 0 ? strings[134] : strings[135]).append(strings[65]).append(tabLevel).toString();
			Game.refreshScreen();
		}
	}

	public final void sendEmptyMenu(short buffStartTimes) {
		GameState3.current().buffStartTimes = buffStartTimes;

		byte[] payload = new byte[1];
		payload[0] = (byte) 26;
		this.sendBytes(0, false, payload);
		GameState3.current().sprites = strings[60];
		Game.refreshScreen();
	}

	// 读取交易物品列表
	public static void readTradeItems(DataBuffer buffer) {
		GameCanvas.itemLists.removeAllElements();
		try {
			// The count is a signed byte, so a value above 127 reads as negative and the list
			// stays empty. itemId is read as a byte here but as a short in readShopItems. Either
			// layout must match what the server writes.
			byte count = buffer.reader().readByte();

			for (int index = 0; index < count; ++index) {
				ItemRecord record;
				{
					record = new ItemRecord();
					record.kind = buffer.reader().readShort();
					record.itemId = buffer.reader().readByte();
					record.quantity = buffer.reader().readShort();
				}

				GameCanvas.itemLists.addElement(record);
			}
		} catch (Exception e) {
		}

		GameState3.current().tickCamera();
	}

	public static void readShopItems(DataBuffer buffer) throws IOException {
		Vector list = new Vector();
		list.removeAllElements();
		short count = buffer.reader().readShort();

		for (int index = 0; index < count; ++index) {
			ItemRecord record;
			{
				record = new ItemRecord();
				record.kind = buffer.reader().readShort();
				record.itemId = buffer.reader().readShort();
				record.quantity = buffer.reader().readShort();
			}

			list.addElement(record);
		}

		int target = 0;

		// The trailing target byte is optional. If it is absent, target stays 0 and the list
		// replaces ownedItems.
		try {
			target = buffer.reader().readByte();
		} catch (Exception e) {
		}

		// The whole list reference is swapped, not merged, so readers holding the old Vector keep
		// stale data.
		if (target == 0) {
			GameCanvas.ownedItems = list;
		} else {
			GameCanvas.shopItems = list;
		}

		if (Game.currentScreen == GameState3.current()) {
			if (GameState3.slotFlags[GameState3.activeSlot] == 26) {
				GameState3.current().applyFlags(true, 1, target);
			}

			if (GameState3.slotFlags[GameState3.activeSlot] == 0) {
				ScrollListScreen.getInstance();
				ScrollListScreen.openItemScreen(0);
			}
		}
	}

	public static void showMessage2(String message) {
		Game.showAlert(message, false);
		GameState3.current();
		GameState3.markDirty();
	}

	// 网络指令：处理角色动作
	public final void handleSpriteAction(DataBuffer buffer) {
		try {
			short targetId = buffer.reader().readShort();
			byte action = buffer.reader().readByte();
			int count = this.units.size();

			// Only the first unit with a matching id is handled, because every branch returns.
			for (int index = 0; index < count; ++index) {
				Sprite3 unit = (Sprite3) this.units.elementAt(index);
				if (unit.cursorRow2 == targetId) {
					if (action == 1) {
						int offsetX = 0;
						int offsetY = 0;
						offsetX = (unit.idX - 5) << 1;
						offsetY = (unit.idY - 5) << 1;

						// 将偏移缩小到 [-10, 10] 范围内
						while (offsetX > 10 || offsetY > 10 || offsetX < -10 || offsetY < -10) {
							offsetX >>= 1;
							offsetY >>= 1;
						}

						((Enemy) unit).onCollide(offsetX, offsetY);
						unit.hidden = true;
						return;
					}

					if (action == 0) {
						unit.clearCooldown();
						if (unit.cursorRow2 == player.cursorRow2 && GameOptions.showGrid && musicOn) {
							Game.pendingMessage = null;
							this.handleCommand(0, 0);
						}
					}

					return;
				}
			}
		} catch (Exception e) {
		}

	}

	// 网络指令：处理角色攻击
	public final void handleSpriteAttack(DataBuffer buffer) {
		try {
			short targetId = buffer.reader().readShort();
			byte unitType = buffer.reader().readByte();
			byte hitKind = buffer.reader().readByte();
			short amount = buffer.reader().readShort();
			byte effectType = buffer.reader().readByte();
			byte action = buffer.reader().readByte();
			int duration = -1;

			// Duration is an optional trailing byte in seconds. While it is -1, a stun lasts 3 s
			// (3000 ms) and the hit animation delay falls back to 36.
			try {
				duration = buffer.reader().readByte();
			} catch (Exception e) {
			}

			int count = this.units.size();

			for (int index = 0; index < count; ++index) {
				Sprite3 unit = (Sprite3) this.units.elementAt(index);
				if (unit.cursorRow2 == targetId) {
					switch (action) {
						case 0:
							break;
						case 1:
							break;
						case 2:
							if (effectType == 7 && amount > 0) {
								this.addLabel(new StringBuffer(strings[86]).append(amount).toString(), 3, unit.idX, unit.idY - 40, 0, -1);
								((Actor2) unit).cellY -= amount;
								// cellY is clamped at 0 so a large amount cannot drive it
								// negative.
								if (((Actor2) unit).cellY <= 0) {
									((Actor2) unit).cellY = 0;
								}
							}
							break;
						case 3:
							if (effectType == 4) {
								unit.stunned = true;
								unit.expireTime = System.currentTimeMillis() + (duration > 0 ? duration * 1000 : 3000);
								
								TimedAnimation stunAnimation = new TimedAnimation(unit.idX, unit.idY, 19);
								stunAnimation.setDelay(duration > 0 ? duration : 3);
								unit.addAnimation(stunAnimation);
							}
							break;
						case 4:
							if (effectType == 4) {
								TimedAnimation hitAnimation = new TimedAnimation(unit.idX, unit.idY, 22);
								hitAnimation.setDelay(duration > 0 ? duration : 36);
								unit.addAnimation(hitAnimation);
								unit.lastHitTime = System.currentTimeMillis();
								unit.hitPower = (short) amount;
								unit.hitKind = (short) hitKind;
							}
							break;
						case -1:
							this.addLabel(new StringBuffer(strings[86]).append(amount).toString(), 1, unit.idX, unit.idY - 40, 0, -1);
							// unitType 1 goes through Enemy.damage. Every other type has health
							// subtracted directly on Actor2 and reaches deathState 3 at 0 or
							// below.
							if (unitType == 1) {
								((Enemy) unit).damage(amount);
								if (((Enemy) unit).health <= 0) {
									((Enemy) unit).anchorBaseX = true;
								}
								return;
							}

							((Actor2) unit).health -= amount;
							if (((Actor2) unit).health <= 0) {
								((Actor2) unit).deathState = 3;
							}
					}

					return;
				}
			}
		} catch (Exception e) {
		}

	}

	public final void showOptionMenu(byte[] data) {
		Game.pendingMessage = null;
		Vector options = new Vector();

		// The entries are labelled 1 to 3, but DataAction receives the index 0 to 2 along with the
		// same data.
		for (int index = 0; index < 3; ++index) {
			options.addElement(new MenuItem(new StringBuffer(strings[136]).append(index + 1).toString(), new DataAction(this, index, data)));
		}

		Game.menuList.setList(options, 3);
	}

	public final void handleClick(int buffDurations, int mode, int areaMaxY) {
		
		// Mode 0 stores both values and sends them with the player's id. Mode 1 sends them without
		// storing. Any other mode does nothing.
		if (mode == 0) {
			GameState3.current().areaMaxY = areaMaxY;
			GameState3.current().buffDurations = buffDurations;
			Game.redraw();
			network.sendByteByteShort(areaMaxY, buffDurations, player.cursorRow2);
		} else {
			if (mode == 1) {
				network.sendBytePairCommand(areaMaxY, buffDurations);
				Game.redraw();
			}

		}
	}

	// 网络指令：读取角色列表
	public static void readMonsterList(DataBuffer buffer, int listType, String caption) {
		try {
			Vector actors = new Vector();
			short count = buffer.reader().readShort();

			for (int index = 0; index < count; ++index) {
				Actor2 actor = new Actor2();

				actor.name = buffer.reader().readUTF();
				actor.animFrame = buffer.reader().readByte();
				actor.statusIndex = 0;
				actor.slotNo = buffer.reader().readByte();
				actor.facing = 0;
				byte itemCount = buffer.reader().readByte();
				Vector itemList = new Vector();

				for (int itemIndex = 0; itemIndex < itemCount; ++itemIndex) {
					ItemInfo2 item = new ItemInfo2();
					// colorIndex3 ends up with the last item's quality and keeps its earlier value
					// when an actor has no items.
					actor.colorIndex3 = item.quality = buffer.reader().readByte();
					item.templateId = buffer.reader().readShort();
					item.socketCount = buffer.reader().readByte();
					item.enhanceLevel = buffer.reader().readByte();
					itemList.addElement(item);
				}

				actor.pageSize = buffer.reader().readShort();
				actor.facingDirection = buffer.reader().readByte();
				// Types 3, 4, 7 and 8 carry extra fields, and type 7 carries two more. The read
				// order must match the sender exactly or every later actor misparses.
				if (listType == 3 || listType == 4 || listType == 7 || listType == 8) {
					actor.lastUpdateTime = buffer.reader().readLong();
					actor.spawnX = buffer.reader().readInt();
					actor.flagByte = buffer.reader().readByte();
					if (listType == 7) {
						actor.pathLength = buffer.reader().readInt();
						actor.pathStep = buffer.reader().readInt();
					}
				}

				actor.setItems(itemList);
				actors.addElement(actor);
			}

			// An empty result leaves the current list untouched. Types 2 and 5 are parsed and then
			// dropped. Type 0 only sets labels, with no rebuild or refresh.
			if (actors.size() > 0) {
				if (listType == 0) {
					ScrollList2.getInstance().labels = actors;
				} else if (listType == 1 || listType == 3 || listType == 4 || listType == 6 || listType == 7 || listType == 8) {
					ScrollList2.getInstance().setItems(actors, listType, caption);
					ScrollList2.getInstance().rebuild();
					Game.refreshScreen();
				}
			}
		} catch (Exception e) {
			new StringBuffer(strings[137]).append(e.toString()).toString();
		}
	}
}
