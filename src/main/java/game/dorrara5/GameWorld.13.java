package game.dorrara5;
import java.util.Vector;

public final class GameWorld extends BaseScreen {
	public static String laneX;
	public int cursorX;
	public int cursorY;
	public int cursorWidth;
	public int cursorHeight;
	public static int cameraY2;
	public Vector units;
	public static Vector effects;

	public Vector effects2;
	public int selectedIndex;
	public GameCanvas player;
	public boolean dirty2;
	private static int bitState;
	public MessageSender network;
	private boolean chargeReady;
	private static long countdownEnd;
	public static boolean autoAttack;
	private static String[] strings;

	public final void onInviteRequest(DataBuffer pkt) {
		try {
			byte action = pkt.getInput().readByte();
			if (action == 0) {
				short partnerId = pkt.getInput().readShort();
				short ownerZoneID = pkt.getInput().readShort();
				String ownerName = pkt.getInput().readUTF();
				byte itemID = pkt.getInput().readByte();
				// This short is read and dropped so that the fields after it line up.
				pkt.getInput().readShort();

				DataBuffer reply = new DataBuffer((byte) 49);
				if (autoAttack && Game.session.connected && !this.dirty2) {
					// accept without asking
					try {
						reply.getOutput().writeByte(1);
						reply.getOutput().writeShort(ownerZoneID);
						this.network.connection.send(reply);
						reply.close();
						GameCanvas.addPendingItem(new TextEntry(ownerZoneID, ownerName, itemID,
								pkt.getInput().readByte()));
						this.player.tradeItemId = ownerZoneID;
						this.player.tradePartnerId = partnerId;

						// Each remaining entry is a short, a UTF string and two bytes. The loop
						// stops when the packet runs out, so an empty tail adds nothing.
						while (pkt.getInput().available() > 0) {
							GameCanvas.addPendingItem(new TextEntry(pkt.getInput().readShort(),
									pkt.getInput().readUTF(), pkt.getInput().readByte(),
									pkt.getInput().readByte()));
						}
						addMessage(new NamedKey("", strings[113]));
					} catch (Exception e) {
						e.printStackTrace();
					}
					Game.currentDialog = null;
				} else {
					// The accept and decline commands share the same reply packet. Nothing is sent
					// until the user picks one.
					Game.confirm(ownerName + strings[114],
							new SyncRequestAction(this, reply, ownerZoneID, ownerName, itemID, pkt, partnerId),
							new SendPacketCommand(this, reply, ownerZoneID));
				}
			} else if (action == 1) {
				short memberId = pkt.getInput().readShort();
				String itemTemplate = pkt.getInput().readUTF();
				byte itemCreated = pkt.getInput().readByte();
				// With no pending entries, the player's own id becomes tradeItemId before the new
				// entry is queued.
				if (Actor2.itemQueue.size() <= 0) {
					this.player.tradeItemId = this.player.playerId;
				}

				GameCanvas.addPendingItem(
						new TextEntry(memberId, itemTemplate, itemCreated, pkt.getInput().readByte()));
				addMessage(new NamedKey("", itemTemplate + strings[115]));
			} else if (action == 2) {
				Game.alert(pkt.getInput().readUTF() + strings[116]);
			} else if (action == 3) {
				int available = pkt.getInput().available();
				// A partial entry at the end throws inside the read and drops the rest of the
				// packet through the outer catch.
				while (available > 0) {
					TextEntry entry = new TextEntry(pkt.getInput().readShort(),
							pkt.getInput().readUTF(), pkt.getInput().readByte(),
							pkt.getInput().readByte());
					addMessage(new NamedKey("", entry.text + strings[117]));
					GameCanvas.addPendingItem(entry);
					available = pkt.getInput().available();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void onMemberRemoved(DataBuffer pkt) {
		try {
			byte action = pkt.getInput().readByte();
			if (action == 0 || action == 2) {
				short playerId = pkt.getInput().readShort();

				if (playerId == this.player.playerId) {
					this.player.tradePartnerId = -1;
					this.player.tradeItemId = -1;
					Actor2.itemQueue.removeAllElements();
					if (action == 0) {
						addMessage(new NamedKey("", strings[118]));
					} else {
						addMessage(new NamedKey("", strings[119]));
					}
				} else {
					String memberName = GameCanvas.getCachedEntry(playerId);
					if (!memberName.equals("")) {
						if (action == 0) {
							addMessage(new NamedKey("", memberName + strings[120]));
						} else {
							addMessage(new NamedKey("", memberName + strings[121]));
						}
					}

					if (Actor2.itemQueue.size() <= 0) {
						Actor2.itemQueue.removeAllElements();
						this.player.tradePartnerId = -1;
						this.player.tradeItemId = -1;
						addMessage(new NamedKey("", strings[122]));
					}
				}
			} else if (action == 1) {
				this.player.tradePartnerId = -1;
				this.player.tradeItemId = -1;
				Actor2.itemQueue.removeAllElements();
				addMessage(new NamedKey("", strings[122]));
			}

		} catch (Exception e) {
		}
	}

	public final void onMemberUpdate(DataBuffer pkt) {
		try {
			byte type = pkt.getInput().readByte();
			short item = pkt.getInput().readShort();
			if (type == 2) {
				for (int i = 0; i < this.units.size(); ++i) {
					Sprite3 player = (Sprite3) this.units.elementAt(i);
					if (player.frameIndex2 == 0 && player.playerId == item) {
						byte[] kinds = ((Actor2) player).effectKind;
						// The packet layout follows the array lengths: one byte per effectKind
						// slot, then one short per slot, then collisionData. Resizing these arrays
						// changes how the packet is read.
						pkt.getInput().read(kinds, 0, kinds.length);

						for (int j = 0; j < ((Actor2) player).effectKind.length; ++j) {
							((Actor2) player).effectValue[j] = pkt.getInput().readShort();
						}
						((Actor2) player).spawnItems(((Actor2) player).effectKind, ((Actor2) player).effectValue);
						pkt.getInput().read(((Actor2) player).collisionData, 0,
								((Actor2) player).collisionData.length);
						break;
					}
				}
			} else {
				byte kind = pkt.getInput().readByte();
				short itemID = pkt.getInput().readShort();
				if (type == 1) {
					byte collisionValue = pkt.getInput().readByte();
					// slot of this effect kind
					int slot = 0;
					int length = Actor2.checksumData.length;
					// If the kind is not in checksumData, slot ends equal to its length.
					for (; slot < length && Actor2.checksumData[slot] != kind; ++slot) {
					}

					if (item == this.player.playerId) {
						// A kind the player already has is ignored, so a repeated packet does not
						// stack the effect.
						if (!this.player.hasItemWithId(kind)) {
							TimedAnimation animation = new TimedAnimation(this.player.idX, this.player.idY, kind);
							animation.setDelay(itemID);
							// Only the local player's effect sets the countdown and chargeReady.
							countdownEnd = animation.expireTime;
							this.chargeReady = true;
							this.player.collisionData[slot] = collisionValue;
							this.player.effectKind[slot] = kind;
							this.player.timedEffects.addElement(animation);
						}
						// Returning here keeps the local player from also being matched in units.
						return;
					}

					int count = this.units.size();

					for (int i = 0; i < count; ++i) {
						Sprite3 otherPlayer = (Sprite3) this.units.elementAt(i);
						if (otherPlayer.frameIndex2 == 0 && otherPlayer.playerId == item) {
							if (!((Actor2) otherPlayer).hasItemWithId(kind)) {
								TimedAnimation effect = new TimedAnimation(otherPlayer.idX, otherPlayer.idY, kind);
								effect.setDelay(itemID);
								((Actor2) otherPlayer).collisionData[slot] = collisionValue;
								((Actor2) otherPlayer).effectKind[slot] = kind;
								((Actor2) otherPlayer).timedEffects.addElement(effect);
								break;
							}

							break;
						}
					}
				} else if (type == 0) {
					int count = this.units.size();

					Sprite3 entity;
					for (int i = 0; i < count; ++i) {
						entity = (Sprite3) this.units.elementAt(i);
						if (entity.frameIndex2 == 0 && entity.playerId == item) {
							((Actor2) entity).removeItemById(kind);
							break;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void showMessage(String text) {
		addMessage(new NamedKey("", text));
	}

	public static void clearSession() {
		Game.reset();
	}

	public final void onStatusUpdate(DataBuffer data) {
		try {
			short playerId = data.getInput().readShort();
			// All fields are read before the branch, so the packet is fully consumed whichever
			// entity it names.
			int cp = data.getInput().readInt();
			int maxCp = data.getInput().readInt();
			short equippedMap = data.getInput().readShort();
			int curHP = data.getInput().readInt();
			if (playerId == this.player.playerId) {
				this.player.mp = cp;
				this.player.mpMax = maxCp;
				this.player.health = equippedMap;
				this.player.hp = curHP;
				this.player.hpDisplay = curHP;
				// alertPending 3 is cleared, with a message, only once hp is back above zero.
				if (this.player.alertPending == 3 && this.player.hp > 0) {
					this.player.alertPending = 0;
					addMessage(new NamedKey("", strings[123]));
				}
			} else {
				int count = this.units.size();

				for (int i = 0; i < count; ++i) {
					Sprite3 entity = (Sprite3) this.units.elementAt(i);
					if (entity.frameIndex2 == 0 && entity.playerId == playerId) {
						((Actor2) entity).hp = curHP;
						((Actor2) entity).hpDisplay = curHP;
						((Actor2) entity).mp = cp;
						((Actor2) entity).mpMax = maxCp;
						((Actor2) entity).health = equippedMap;
						if (((Actor2) entity).alertPending == 3 && ((Actor2) entity).hp > 0) {
							((Actor2) entity).alertPending = 0;
							addMessage(new NamedKey("", ((Actor2) entity).name + strings[124]));
						}
						break;
					}
				}
			}

		} catch (Exception e) {
		}
	}

	public final void setPlayerState(int entityId, int readyStat, short state) {
		int count;
		if (this.player.playerId == entityId) {
			// Only a value of 1 counts as ready; anything else clears it.
			this.player.tradeReady = readyStat == 1;
			this.player.tradeState = state;
		} else {
			count = this.units.size();

			for (int i = 0; i < count; ++i) {
				Sprite3 entity = (Sprite3) this.units.elementAt(i);
				if (entity.frameIndex2 == 0 && entity.playerId == entityId) {
					((Actor2) entity).tradeReady = readyStat == 1;
					entity.tradeState = state;
					break;
				}
			}
		}

	}

	public final void confirmInvite(short id) {
		Actor2 entity = (Actor2) findById(id);
		if (entity != null) {
			Game.confirm(entity.name + strings[125],
					new ItemUseAction2(this, id), new ItemDropAction(this, id));
		}

	}

	public final void sendInviteReply(short id) {
		Actor2 member = (Actor2) findById(id);
		String text = strings[126];
		// Your own id or an unknown member keeps the generic text.
		if (id != this.player.playerId && member != null) {
			text = member.name + strings[127];
		}
		addMessage(new NamedKey("", text));
		resetState();
		Board2 board = Board2.instance();
		byte[] payload = new byte[1];
		payload[0] = 8;
		board.sendBytes(0, true, payload);
		Board2.instance().sendPlacement(108, 90, 6, 6, 18, 18);
		Board2.instance().flush();
	}

	public final void notifyLeave(short id) {
		Actor2 member = (Actor2) findById(id);
		String memberName = "";
		if (member != null) {
			memberName = member.name;
		}

		addMessage(new NamedKey("", memberName + strings[128]));
		resetState();
	}

	public final void onItemUpdate(short playerId, DataBuffer itemData, byte direction) {
		try {
			byte n;
			int index;
			int equippedMap;
			if (direction == 0) {
				ItemInfo2 item = new ItemInfo2();
				n = itemData.getInput().readByte();
				item.gradeIndex = n;
				item.quality = n;
				item.level = itemData.getInput().readShort();
				item.weight = item.level;
				item.templateId = itemData.getInput().readShort();
				item.enhanceLevel = itemData.getInput().readByte();
				item.socketCount = itemData.getInput().readByte();
				item.durability = itemData.getInput().readShort();
				item.maxDurability = itemData.getInput().readShort();
				n = itemData.getInput().readByte();

				for (byte i = 0; i < n; i = (byte) (i + 1)) {
					ItemEntry effect = new ItemEntry(
							(short) itemData.getInput().readUnsignedByte(),
							itemData.getInput().readShort());
					item.subItems.addElement(effect);
				}

				item.ownerId = itemData.getInput().readByte();
				item.typeIndex = itemData.getInput().readByte();
				item.tierIndex = itemData.getInput().readByte();
				item.colorIndex = itemData.getInput().readByte();
				item.hasExtra = true;
				if (playerId == this.player.playerId) {
					// Toggle: an item that matches one already in the list removes it, and a new
					// one is appended.
					index = Actor2.indexOfMatchingTile(this.player.equipped, item);
					if (index == -1) {
						this.player.equipped.addElement(item);
					} else {
						this.player.equipped.removeElementAt(index);
					}
				} else {
					Actor2 partner = (Actor2) findById(playerId);
					if (partner != null) {
						// Items for another known member go into the local player's inventory
						// list, not the member's. Unknown ids are dropped.
						index = Actor2.indexOfMatchingTile(this.player.inventory, item);
						if (index == -1) {
							this.player.inventory.addElement(item);
						} else {
							this.player.inventory.removeElementAt(index);
						}
					}
				}
			} else if (direction == 1) {
				PageInfo cell = new PageInfo();
				// The unsigned byte gives an index from 0 to 255 into itemRecords. An index past
				// the table throws and is caught below.
				cell.kind = (short) itemData.getInput().readUnsignedByte();
				cell.flags = GameCanvas.itemRecords[cell.kind].flags;
				cell.startIndex = itemData.getInput().readShort();
				if (playerId == this.player.playerId) {
					// startIndex is the stack count here, and only the local player's counts reach
					// itemRecords.
					GameCanvas.itemRecords[cell.kind].amount += cell.startIndex;
					addItemStack(this.player.equipped, cell);
				} else {
					addItemStack(this.player.inventory, cell);
				}
			} else if (direction == 2) {
				equippedMap = itemData.getInput().readUnsignedByte();
				if (playerId == this.player.playerId) {
					// Removing an own stack also zeroes its record amount.
					GameCanvas.itemRecords[equippedMap].amount = 0;
					removeItemStack(this.player.equipped, equippedMap);
				} else {
					removeItemStack(this.player.inventory, equippedMap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void addItemStack(Vector list, PageInfo stack) {
		int size = list.size();

		for (int i = 0; i < size; ++i) {
			if (list.elementAt(i) instanceof PageInfo) {
				PageInfo existing = (PageInfo) list.elementAt(i);
				// Stacks are matched by the record's flags, not by kind, so two kinds sharing
				// flags merge into one entry.
				if (existing.flags == GameCanvas.itemRecords[stack.kind].flags) {
					existing.startIndex += stack.startIndex;
					return;
				}
			}
		}

		// The passed object itself is stored, so the caller should not reuse it.
		list.addElement(stack);
	}

	private static void removeItemStack(Vector list, int recordIndex) {
		int size = list.size();

		for (int i = 0; i < size; ++i) {
			if (list.elementAt(i) instanceof PageInfo) {
				PageInfo existing = (PageInfo) list.elementAt(i);
				if (existing.flags == GameCanvas.itemRecords[recordIndex].flags) {
					// Only the first matching stack is removed. If none matches, the list is
					// unchanged.
					list.removeElement(existing);
					return;
				}
			}
		}
	}

	public final void showHint() {
		// The hint menu is offered only in board state 8.
		if (Board2.states[Board2.stateIndex] == 8) {
			Board2.instance().pendingMenu = new MenuItem(strings[129], new MenuCommandSetup2(this));
		}

	}

	public final void showHelp() {
		this.resetState();
		Game.showText(strings[130], false);
	}

	public final void showInfo() {
		this.resetState();
		Game.alert(strings[131]);
	}

	public final void addPendingTrade(Actor from, Actor to, int type) {
		HomingSprite2 trade = new HomingSprite2(from, to, type);
		// Width 1 sends the sprite to this screen's list; any other width goes to the shared
		// static list.
		if (from.width != 1) {
			effects.addElement(trade);
		} else {
			this.effects2.addElement(trade);
		}

	}

	private void resetState() {
		this.player.canJump = false;
		this.player.equipped.removeAllElements();
		this.player.inventory.removeAllElements();
		// itemRecords may be null before records are loaded.
		if (GameCanvas.itemRecords != null) {
			for (int n = 0; n < GameCanvas.itemRecords.length; ++n) {
				GameCanvas.itemRecords[n].amount = 0;
			}
		}
		// The board is redrawn only while it is the active engine and in state 8.
		if (Game.engine == Board2.instance() && Board2.states[Board2.stateIndex] == 8) {
			this.refreshBoard();
		}

	}

	private static Vector copyList(Vector src) {
		Vector dst = new Vector();

		for (int i = 0; i < src.size(); ++i) {
			ItemRecord record = (ItemRecord) src.elementAt(i);
			ItemTemplate template = GameAssets.findEntry(record.index);
			// Only templates with dirY 0 are copied. Each copy is a new ItemRecord filled by
			// copyFrom.
			if (template.dirY == 0) {
				ItemRecord copy = new ItemRecord(record.index);
				ItemRecord.copyFrom(record, copy);
				dst.addElement(copy);
			}
		}

		return dst;
	}
}
