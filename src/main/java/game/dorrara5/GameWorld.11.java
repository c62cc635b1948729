package game.dorrara5;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameWorld extends BaseScreen {
	public static String title;
	public int cursorX;
	public int cursorY;
	public int cursorHeight;
	public static int bitState;
	public static int cameraX2;
	private static boolean lockY;
	public Vector units;
	public int selectedIndex;
	public GameCanvas player;
	public Sprite3 target;
	public boolean active2;
	public boolean dirty;
	public int viewHeight;
	private static int baseX;
	public static Vector messages;
	public MessageSender network;
	private int[] labelX;
	public static byte difficulty;
	public static Image hudBar;
	public static int pendingAction;
	private static Sprite3 currentSprite;
	public static Sprite3 defaultSprite;
	public static int[] animDelays;
	private static boolean dirty2;
	public static Vector decorations;
	private static StageView[] handlers;
	private int barWidth;
	public static int frameCount3;
	private int cursor2;
	private int[] heights;
	private static long nextPromptTime;
	public static short dragOffset;
	private Vector candidateList;
	private short cameraY2;
	private int[] buffDurations;
	private byte[] bufferIn;
	public short attackMode2;
	private static int cameraVelocityX;
	private static int cameraBaseY;
	private static int cameraVelocityY;
	private Vector dialogPages;
	private static CountdownBar activeCutscene;
	private Vector activeEffects;
	private static String[] helpTexts;

	public final void applyCommand(short enemyId, short targetId, int attackPower, int casterLevel) {
		if (!this.active2) {
			return;
		}
		Enemy enemy;
		if ((enemy = findActorById(enemyId)) != null) {
			if (targetId == 32001) {
				enemy.clearTarget();
				return;
			}
			if (enemy.monsterType != 84) {
				enemy.stop();
			}
			if (this.player.id == targetId) {
				enemy.setTarget(this.player);
				if (this.player.resting) {
					this.player.state = (byte) 0;
					this.player.resting = false;
				}
				this.player.hp = this.player.displayHp = casterLevel;
				if (enemy.monsterType == 90) {
					addLabel(attackPower != 0 ? new StringBuffer(helpTexts[86]).append(attackPower).toString()
							: helpTexts[91],
							attackPower == 0 ? 0 : 4,
							this.player.idX, this.player.idY - 40, 0, -1);
					enemy.attachTo(this.player, attackPower, (byte) 8, (byte) 4);
					if (this.player.hp <= 0) {
						this.player.state = (byte) 3;
					}
					return;
				}
				enemy.direction = GeometryMath.directionOf(enemy, this.player);
				if (this.target == null) {
					this.target = enemy;
				}

				int distance;
				if ((distance = GeometryMath.abs(this.player.idX - enemy.idX) + GeometryMath.abs(this.player.idY - enemy.idY)) < 48) {
					this.player.checkDeath();
					addLabel(attackPower != 0 ? new StringBuffer(helpTexts[86]).append(attackPower).toString()
									   : helpTexts[91],
							     attackPower == 0 ? 0 : 4,
							     this.player.idX, this.player.idY - 40, 0, -1);
					if (enemy.monsterType != 90) {
						EffectLayer.addToBack(this.player.idX, this.player.idY - 10, 9);
					}
					if (this.player.hp <= 0) {
						this.player.state = (byte) 3;
					}
				} else if (enemy.monsterType != 90) {
					addProjectile(20, enemy, this.player, enemy.idX, enemy.idY, attackPower, (byte) 0);
				}
				this.player.tickCooldowns();
				if (enemy.monsterType == 84) {
					Vector v = new Vector();
					v.addElement(this.player);
					enemy.hitTargets(v, (byte) 0);
					return;
				}
			} else {
				Actor2 actor;
				if ((actor = (Actor2) findById(targetId)) != null) {
					enemy.setTarget(actor);
					actor.hp = actor.displayHp = casterLevel;
					if (actor.hp <= 0) {
						actor.state = (byte) 3;
					}
					enemy.direction = GeometryMath.directionOf(enemy, actor);
					actor.checkDeath();
					addLabel(attackPower != 0 ? new StringBuffer(helpTexts[86]).append(attackPower).toString()
									   : helpTexts[91], attackPower == 0 ? 0 : 4, actor.idX, actor.idY - 40, 0, -1);
					if (enemy.monsterType == 90) {
						enemy.attachTo(actor, attackPower, (byte) 8, (byte) 4);
						return;
					}
					EffectLayer.backList.addElement(new HitEffect(actor.idX, actor.idY - 10, 9));
					if (enemy.monsterType == 84) {
						Vector v2 = new Vector();
						v2.addElement(actor);
						enemy.hitTargets(v2, (byte) 0);
						return;
					}
				}
			}
		}
	}
	public final void resetTurnTimer() {
		System.currentTimeMillis();
		this.cursor2 = 30;
	}
	public static void showNotice() {
		Game.showDialog(helpTexts[92], true);
	}

	public final void clearScreenState() {
		ConnectionWatcher.refresh();
	}

	public final void showWaitScreen() {
		ConnectionWatcher.reset();
		Game.msg = helpTexts[93];
		ConnectionWatcher.show();
	}

	public final void enterMap(short mapId, short tileX, short tileY, short zoneId, String name, byte[] bytes) {
		new StringBuffer(helpTexts[94]).append(mapId).toString();
		Game.hideDialog();
		this.player.moveTarget = null;
		this.player.movePath = null;
		this.target = null;
		this.activeEffects.removeAllElements();
		activeCutscene = null;
		currentSprite = null;
		this.candidateList.removeAllElements();
		if (decorations != null) {
			decorations.removeAllElements();
		}
		defaultSprite = null;
		short loadId = zoneId;
		if (zoneId == -1) {
			loadId = mapId;
		}
		if (tileX != -1 && tileY != -1) {
			this.player.idX = this.player.homeX
					= (short) ((tileX << 4) + 8);
			this.player.idY = this.player.homeY
					= (short) ((tileY << 4) + 8);
			if (this.player.idX / 16 <= 1) {
				this.player.idX += 32;
			}
			if (this.player.idY / 16 <= 1) {
				this.player.idY += 32;
			}
			this.player.homeX = this.player.idX;
			this.player.homeY = this.player.idY;
			if (this.player.pet != null) {
				attachSprite(this.player.pet, this.player);
			}
		}
		int changed = 0;
		this.units.removeAllElements();
		if (this.player != null) {
			this.units.addElement(this.player);
		}
		if (this.attackMode2 != mapId) {
			changed = 1;
			this.attackMode2 = mapId;
			MapLoader.instance.load(loadId,
					new MapLoadListener(this), bytes);
		}
		if (loadId == 107) {
			this.player.mapEffect = 1;
			this.player.mapEffectLevel = 1;
			this.player.mapEffectStart = System.currentTimeMillis();
		} else if (loadId == 10) {
			this.player.mapEffect = -1;
			this.player.mapEffectLevel = -1;
			if (this.player.itemCounts[20] > 0) {
				this.player.itemCounts[20]--;
			}
		}
		if (loadId != 201) {
			animDelays = null;
		}
		this.player.state = (byte) 0;
		this.player.resting = false;

		try {
			if (Game.currentMenu != null) {
				Game.currentMenu = null;
				ItemPanel.instance = null;
				Game.menuItems = null;
				ListMenuScreen.clear();
			}
			Game.popup = null;
			Game.clearMessages();
			Game.clearEffects();
			TileMap.setPhase(loadId);
			GameWorld.title = name;
			if (changed == 0) {
				Game.display.refresh();
				checkAutoStart();
				flushPendingSprites();
			}
		} catch (Exception e) {
		}

		handlers[0] = new StageView();
	}

	public final void flushPendingSprites() {
		int size = this.dialogPages.size();
		Object obj = null;

		for (int i = 0; i < size; i++) {
			AnimatedSprite actor = (AnimatedSprite) this.dialogPages.elementAt(i);
			if (this.units.contains(actor)) {
				continue;
			}
			this.units.addElement(actor);

			// mark the tiles covered by the sprite as blocked
			for (int col = 0; col < actor.columns / 2; col++) {
				int idx;
				if ((idx = actor.idY / 16 * TileMap.pixelWidth
						+ (actor.idX / 16 - col)) < TileMap.tileIndex.length)
					TileMap.tileIndex[idx] = 2;
				if ((idx = actor.idY / 16 * TileMap.pixelWidth
						+ (actor.idX / 16 + col)) < TileMap.tileIndex.length)
					TileMap.tileIndex[idx] = 2;
				for (int row = 0; row < actor.rows / 2; row++) {
					if ((idx = (actor.idY / 16 - row) * TileMap.pixelWidth
							+ (actor.idX / 16 - col)) < TileMap.tileIndex.length)
						TileMap.tileIndex[idx] = 2;
					if ((idx = (actor.idY / 16 - row) * TileMap.pixelWidth
							+ (actor.idX / 16 + col)) < TileMap.tileIndex.length)
						TileMap.tileIndex[idx] = 2;
				}
			}
		}
		this.dialogPages.removeAllElements();
	}

	private void checkAutoStart() {
		if (Actor2.saveData[0] == 0 && (TileMap.mapId != 0 && TileMap.mapId != 101) && TileMap.mapId != 105 && pendingAction == 0) {
			pendingAction = 1;
			Game.showConfirm(helpTexts[95], new AllocateBuffersTask(this), new StartTask(this));
		}
	}
	public final void handleChatInput(String text) {
		if (text.startsWith(helpTexts[19])) {
			Game.showPrompt(text.substring(1), new ResetTask2(this));
		} else {
			Game.showInfo(text);
		}
	}

	public final void openItemMenu(String name, String[] items, short[] params, String[] itemIds) {
		Game.hideDialog();
		Game.showPrompt(name, new ItemSelectScreen(this, items, params, itemIds));
	}

	public final void updateActorInfo(short targetId, Vector entries, byte knob, byte attackPower, String name,
			Enemy2 projectile, short[] projectileMeta, byte status) {
		if (targetId == this.player.id) {
			this.player.knob = knob;
			this.player.setEntries(entries);
			this.player.power = attackPower;
			this.player.name = name;
			this.player.projectileMeta = projectileMeta;
			this.player.status = status;

			if (projectile != null) {
				projectile.ownerId = this.player.id;
				setPet(projectile, this.player);
			} else if (this.player.pet != null) {
				this.player.pet.mode = (short) 3;
				this.player.pet.timer = 20;
			}
		} else {
			Actor2 actor;

			if ((actor = (Actor2) findById(targetId)) != null) {
				actor.knob = knob;
				actor.setEntries(entries);
				actor.power = attackPower;
				actor.name = name;
				actor.projectileMeta = projectileMeta;
				actor.status = status;

				if (projectile != null) {
					projectile.ownerId = actor.id;
					setPet(projectile, actor);
				} else if (actor.pet != null) {
					actor.pet.mode = (short) 3;
					actor.pet.timer = 20;
				}
			}
		}
	}
	private void setPet(Enemy2 projectile, Actor2 attacker) {
		Sprite3 tmp;
		Enemy2 enemy2;
		if (projectile.type == 5) {
			this.removeSpritesFor(attacker.id);
			AttachedEffect effect = new AttachedEffect(attacker, projectile.templateId);
			attachSprite(projectile, attacker);
			this.units.addElement(effect);
			return;
		}
		
		removeSpritesFor(attacker.id);
		
		int size = this.units.size();
		for (int i = 0; i < size; i++) {
			if ((tmp = (Sprite3) this.units.elementAt(i)) != null) {
				if (tmp.kind == projectile.kind && !tmp.isFinished()) {
					enemy2 = (Enemy2) tmp;
					if (enemy2.ownerId == projectile.ownerId) {
						enemy2.type = projectile.type;
						enemy2.templateId = projectile.templateId;
						enemy2.frame = projectile.frame;
						enemy2.speed = projectile.speed;
						enemy2.skin = projectile.skin;
						enemy2.range = projectile.range;
						attachSprite(enemy2, attacker);
						return;
					}
				}
			}
		}

		projectile.reset();
		attachSprite(projectile, attacker);
		this.units.addElement(projectile);
	}

	private void removeSpritesFor(short ownerId) {
		for (int i = 0; i < this.units.size(); i++) {
			Sprite3 tmp;
			if (!((tmp = (Sprite3) this.units.elementAt(i)) != null && tmp.kind == 12 && tmp.id == ownerId && tmp.isFinished())) {
				continue;
			}
			this.units.removeElement(tmp);
		}
	}
	private static void attachSprite(Enemy2 projectile, Actor2 attacker) {
		projectile.moveStep = '\u0001';
		projectile.animStep = '\u0001';
		projectile.owner = attacker;
		attacker.pet = projectile;
		projectile.idX = projectile.anchorX = attacker.direction != 2 && attacker.direction != 1 ? (short) (attacker.idX - 20) : (short) (attacker.idX + 20);
		projectile.idY = projectile.anchorY = attacker.idY;
		if (projectile.type != 1) {
			projectile.offsetY = (short) (-attacker.bodyHeight + 15);
		} else {
			projectile.offsetY = (short) 0;
		}
		projectile.drawLayer = (byte) attacker.layer;
		projectile.mode = (short) 0;
		projectile.velocityX = (short) 0;
		projectile.velocityY = (short) 0;
		projectile.reset();
	}
	public final void updateActorStats(short targetId, Vector entries, Image icon, byte attackPower, int maxHp, int maxShield, byte dodge) {
		if (targetId == this.player.id) {
			this.player.icon = icon;
			this.player.rank = attackPower;
			this.player.maxHp = maxHp;
			this.player.maxShield = maxShield;
			this.player.dodge = dodge;
			this.player.setSkills(entries);
		} else {
			Actor2 actor;
			if ((actor = (Actor2) findById(targetId)) != null) {
				actor.icon = icon;
				actor.rank = attackPower;
				actor.maxHp = maxHp;
				actor.maxShield = maxShield;
				actor.dodge = dodge;
				actor.setSkills(entries);
				Board2 board = Board2.getInstance();
				byte[] tabs = new byte[1];
				tabs[0] = (byte) 31;
				board.open(0, false, tabs);
				Board2.selectedActor = actor;
				Board2.getInstance().rebuild();
				Board2.getInstance().title = helpTexts[96];
				Game.hideDialog();
			}
		}
	}

	public final void setSharedState(long currentTime, int[] flags, Vector hits, Vector connections, int hitCount) {
		this.player.setStats(currentTime, flags, hits, connections, hitCount);
		resetState();
		if (Game.currentScreen == Board2.getInstance() && Board2.tabTypes[Board2.currentTab] == 0) {
			Board2.getInstance().refreshing = true;
			ScrollListScreen.reload();
			ScrollListScreen.select(0);
			Board2.getInstance().refreshing = false;
		}
	}
	public static int absValue(int x) {
		return (x > 0)? x: -x;
	}
	public final void pickUpItem(short ownerId, ItemData item) {
		short spriteId = item.spriteId;
		GroundItem groundItem = null;
		// newest ground item sprite with this id
		for (int i = this.units.size() - 1; i >= 0; i--) {
			Sprite3 sprite;
			if ((sprite = (Sprite3) this.units.elementAt(i)).kind == 3 && sprite.id == spriteId) {
				groundItem = (GroundItem) sprite;
				break;
			}
		}
		if (groundItem != null) {
			Sprite3 owner;
			if ((owner = (Actor2) findById(ownerId)) != null) {
				if (owner == this.player) {
					showMessage(new NamedKey("",
							new StringBuffer(helpTexts[97]).append(groundItem.getDescription()).toString()));
				}
				groundItem.flyTo(owner.idX, owner.idY);
			}
			groundItem.removed = true;
		}
		if (ownerId == this.player.id) {
			Actor2.pickedItems.addElement(item);
			if (this.player.pickupHintPending) {
				Game.showHint(helpTexts[98], false, 10);
				this.player.pickupHintPending = false;
			}
		}
	}
	public final void applyDamage(short targetId, short itemId, short ownerId, short amount) {
		ItemMarker localMessage;
		if ((localMessage = (ItemMarker) this.findByKind(itemId, 4)) != null) {
			Sprite3 target;
			if ((target = (Actor2) findById(targetId)) != null) {
				if (target == this.player) {
					this.addLabel(new StringBuffer(helpTexts[81]).append(amount).append(localMessage.getName().toLowerCase()).toString(), 2,
							this.player.idX - 10, this.player.idY - 30, 1, -1);
					if (this.player.isQuestItem(localMessage.itemType)) {
						this.showMessage(new NamedKey("", new StringBuffer(helpTexts[99]).append(this.player.displayName).append(helpTexts[65]).append(localMessage.getName()).toString()));
					}
				}
				localMessage.flyTo(target.idX, target.idY);
			} else {
				localMessage.removed = true;
			}
		}
		if (targetId == this.player.id) {
			if (ownerId == 0) {
				this.player.gold += amount;
			} else {
				this.player.itemCounts[ownerId] += amount;
			}
			if(ownerId == 0){
				if (this.player.goldHintPending) {
					Game.showHint(helpTexts[100], false, 1);
					this.player.goldHintPending = false;
				}
			} else{
				if (difficulty != -1 && difficulty == ownerId) {
					if ((Board2.questProgress += 1) >= Board2.questGoal) {
						difficulty = (byte) -1;
						this.showMessage(new NamedKey("", helpTexts[89]));
					} else {
						this.showMessage(
								new NamedKey(
										"",
										new StringBuffer(helpTexts[101]).append(
												Board2.questProgress).append(helpTexts[78]).append(
														Board2.questGoal).toString()));
					}
				}
				if (this.player.itemHintPending) {
					Game.showHint(helpTexts[102], false, 1);
					this.player.itemHintPending = false;
				}
			}
		}
	}

	public final void applyStatus(short targetId, short itemId, byte kind) {
		MenuItem4 accessory;
		if ((accessory = (MenuItem4) findByKind(itemId, (int) kind)) != null) {
			Sprite3 target;
			if ((target = (Actor2) findById(targetId)) != null) {
				accessory.flyTo(target.idX, target.idY);
				return;
			}
			accessory.removed = true;
		}
	}
}
