package game.dorrara5;
import java.util.Random;
import java.util.Vector;

public final class GameWorld extends BaseScreen {

	public static String title;

	public int cursorX;
	public int cursorY;
	public int cursorWidth;
	public int cursorHeight;

	public static int frameCount3;
	public int selectedIndex;
	public GameCanvas player;
	public Sprite3 target;

	public boolean active2;
	public boolean enabled2;
	public static boolean editMode;
	public static int animFrame;
	private static int storedCount;

	public MessageSender network;
	private int[] slotValues;
	public TextInputField dialog;
	public short energy;
	public static byte difficulty;
	public static PartyInfo currentParty;
	public static int mode;
	public static int targetMode;
	public static byte areaMinX;
	public static byte areaMinY;
	public static byte areaMaxX;
	public static byte areaMaxY;
	public static int[] buffDurations;
	public static Vector chatQueue;
	public static Vector listD;
	public static byte mode2;

	/**
	 * The same TimedText object is put in both lists, so a change made through one list shows in
	 * the other.
	 */
	public static void queueChatMessage(String s) {
		TimedText o = new TimedText(s);
		chatQueue.addElement(o);
		listD.addElement(o);
	}
	public static Random random;
	private int cursor2;
	public final void sendMoveRequest(int x, int y) {
		// Throttle: a request goes out only once the clock reaches nextActionTime, and the next
		// one is then allowed dragOffset ms later. Calls inside that window are dropped, not
		// queued.
		if ((System.currentTimeMillis() - nextActionTime) >= 0L) {
			nextActionTime = System.currentTimeMillis() + dragOffset;
			network.sendIfInRange(x, y);
			player.timerReady = true;
		}
	}
	private void autoAttackTarget(byte b) {
		int skill = b;
		try {
			if (target == null) {
				return;
			}
			if (autoAttack && (target.isActive() || target.isReady())) {
				return;
			}
			// Unless targetMode is 2 or highScore is positive, every call clears the selection and
			// resets the view to -1, -1.
			if (targetMode != 2 && highScore <= 0) {
				player.selection = null;
				currentView.y = -1;
				currentView.x = -1;
			}
			// leaving attackBlock skips the attack; leaving friendCheck runs it
			attackBlock: {
				friendCheck: {
					if (!target.isHidden() && (player.faction == target.faction || !target.isEnemy())
							&& (!target.isEnemy() || (mode != TileMap.mapId || player.zone == ((Actor2) target).zone)
							&& (target.ownerId <= 0 || player.ownerId <= 0 || target.ownerId == player.ownerId))
							&& (!player.hostile || !target.isEnemy())) {
						if (target.isEnemy()) {
							// Area bounds are stored shifted right by 4, so areaMinX 10 means posX
							// must be above 160. The comparisons are strict, so the edge itself
							// counts as outside.
							if (((player.posX > areaMinX << 4 && player.posY > areaMinY << 4 && player.posX < areaMaxX << 4
									&& player.posY < areaMaxY << 4 || editMode) && target.kind != 2 && TileMap.mapId == 201)
									|| TileMap.mapId == 112 || TileMap.mapId == 2541 || TileMap.mapId == 2542
									|| TileMap.mapId == 2543 || TileMap.mapId == 2544) {
								// Reaching here runs the attack even though the friend test
								// passed: inside the shifted area box on map 201, or anywhere on
								// maps 112 and 2541 to 2544.
								break friendCheck;
							}
							if (((Actor2) target).hostile) {
								break friendCheck;
							}
						}
						if ((!target.isEnemy() || !((Actor2) target).hasEffect) && (!player.hasEffect || !target.isHidden() && !target.isEnemy())) {
							// A friendly target with no effect on either side gets no attack and
							// falls through to the interaction checks below.
							break attackBlock;
						}
					}
				}
				int closeRange = 0;
				// A hidden static target is always hit with skill 0 at a fixed range of 30,
				// whatever skill was passed in.
				if (target.isHidden() && target.isStatic()) {
					closeRange = 1;
					skill = 0;
				}
				if (!target.isEnemy() || !target.isActive()) {
					int manaNeeded = Animation.cellIndexAt(skill, Actor2.saveData[skill]);
					if (manaNeeded > player.mana) {
						// The no-mana warning is shown once and is shown again only after an
						// attack has had enough mana.
						if (!warnedNoMana) {
							addMessage(new NamedKey("", strings[28]));
							warnedNoMana = true;
						}
						return;
					}
					warnedNoMana = false;
					Actor actor1 = (Actor) target;
					if ((actor1.timer <= 0 || actor1.health <= 0) && actor1.kind == 0) {
						return;
					}
					int range = Animation.lookupFlag((byte) skill);
					if (closeRange == 1) {
						range = 30;
					}
					// Each out-of-range attempt raises attackCooldown, which approachTarget uses
					// to give up on a target in attack mode 17.
					if (GeometryMath.distance(player.posX, player.posY, actor1.posX, actor1.posY) > range) {
						attackCooldown++;
						approachTarget(actor1, range);
						attacking = true;
					}
					else {
						attacking = false;
						attackCooldown = 0;
						if (player.hostile && target.kind == 0 && ((Actor2) target).stock < 10 && player.faction == target.faction) {
							return;
						}
						if (target.kind == 1 && ((Enemy) target).waitTicks == 5) {
							return;
						}
						long currentTimeMillis = System.currentTimeMillis();
						// The cooldown must be strictly exceeded, so a cast exactly
						// cooldowns[skill] ms after the last one is refused.
						if ((currentTimeMillis - player.lastCastTimes[skill]) > player.cooldowns[skill]) {
							player.facing = GeometryMath.directionOf(player, actor1);
							StringTable message1;
							(message1 = new StringTable()).kind = 2000000;
							// Mana is taken locally before anything is sent.
							player.mana -= manaNeeded;
							player.queueAction(actor1, message1, (byte) skill, Actor2.saveData[skill]);
							// A combo against a kind 1 target hits every target collected nearby.
							// Against kind 0 it hits only that one target.
							boolean combo = Animation.containsExcluded(player.combatState, skill);
							Vector v = new Vector();
							if (combo) {
								if (actor1.kind == 1) {
									player.dropList.setTargets(v = collectNearbyTargets(actor1, Animation.checkExcluded(player.combatState, skill)));
								}
								else if (actor1.kind == 0) {
									v.addElement(actor1);
									player.dropList.setTargets(v);
								}
							}
							switch (actor1.kind) {
							case 0:
								network.sendShortByteC(actor1.kindId, (byte) skill);
								player.clearSelection();
								return;
							case 1:
								if (!combo) {
									network.sendShortByteNoFlushB(actor1.kindId, (byte) skill);
								}
								else {
									network.sendItemIds((byte) skill, v);
								}
								player.clearSelection();
								return;
							default:
								return;
							}
						}
					}
				}
			}
			// Interactive targets are used only within 35 units. Otherwise the player walks toward
			// them and the checks below still run.
			if (target != null && target.isInteractive()) {
				MovingActor movingActor = (MovingActor) target;
				if (GeometryMath.distance(player.posX, player.posY, movingActor.posX, movingActor.posY) <= 35) {
					int allowed = 1;
					String title = "";
					if (movingActor.kind == 4) {
						if (movingActor.count == 0 && player.elapsedTime > 100000000L) {
							allowed = 0;
							title = strings[41];
						}
					}
					else if (movingActor.kind == 3 && Game.display.currentMenu.isShown()) {
						title = strings[42];
						allowed = 0;
					}
					if (allowed == 0) {
						addMessage(new NamedKey("", title));
						cycleTarget(false);
						return;
					}
					player.facing = GeometryMath.directionOf(player, movingActor);
					// The move goes through the throttle, but the interaction pair is sent every
					// time.
					sendMoveRequest(player.posX, player.posY);
					network.sendBytePair(movingActor.kind, movingActor.kindId);
					return;
				}
				approachTarget(movingActor, 35);
			}
			if (target.isActive()) {
				if (target.getLayer() == 1) {
					MessageSender.getInstance().sendByteL(target.getType());
					return;
				}
				if (!TileMap.hasEvents) {
					Vector entries;
					if ((entries = buildEntryList(target.getType())).size() > 0 && !target.isReady()) {
						Vector menu = entries;
						if (currentParty != null && ((OwnedSprite) target).holderId == currentParty.leaderId) {
							menu.addElement(new MenuItem(strings[43], new LeaderOptionAction(this)));
						}
						menu.addElement(new MenuItem(strings[27], new ObjectOptionAction(this)));
						Game.hud.showItems(menu, 3);
						return;
					}
					target.pendingMenu = null;
					// Types 7, 10, 21, 22, 25 and 31 open a menu. Other types only show their
					// entry as floating text for 500.
					if (!target.isReady() && target.getType() != 7 && target.getType() != 10 && target.getType() != 22 && target.getType() != 31 && target.getType() != 21 && target.getType() != 25) {
						showFloatingText(target, Resources.findEntry(target.getType()), 500);
					}
					else if (!target.isReady()) {
						openItemMenuList(target.getType(), new Vector());
					}
				}
				else if (target.getType() != 2 && (target.getType() <= 10 || target.getType() == 29 || target.getType() == 24
						|| target.getType() == 26 || target.getType() == 30) && target.getType() != 3
						&& target.getType() != 27 && target.getType() != 28) {
					MessageSender.getInstance().sendByteL(target.getType());
				}
				else {
					openItemMenuList(target.getType(), new Vector());
				}
			}
			// Only kind 10 targets get the countdown menu. Its options depend on whether the label
			// is highlighted.
			if (target.kind != 10) {
				return;
			}
			Vector items = new Vector();
			if (target != null) {
				CountdownLabel label = (CountdownLabel) target;
				if (label.highlighted) {
					items.addElement(new MenuItem(strings[38], new DeployAction(this)));
					items.addElement(new MenuItem(strings[44], new StatusUpdater(this)));
					items.addElement(new MenuItem(strings[45], new ItemSendAction2(this)));
					items.addElement(new MenuItem(strings[46], new SendCommandAction(this)));
					items.addElement(new MenuItem(strings[47], new DialogAction2(this)));
				}
				else {
					items.addElement(new MenuItem(strings[48], new SendAckAction(this)));
				}
			}
			Game.hud.showItems(items, 3);
			return;
		} catch (Exception ex) {
			return;
		}

	}
	/**
	 * Moves the player one step toward the point range units short of the sprite. Each axis is
	 * clamped to ±50. For example, distance 100 and range 30 leave 70, and with a cosine of 1024
	 * (scaled by 1 << 10) dx becomes 70, which is clamped to 50.
	 */
	private void approachTarget(Sprite3 sprite, int range) {
		if (autoAttack && mode2 == 1 && player.selection != null) {
			return;
		}
		if (player.selection == null && (!editMode || attackMode2 != 201)) {
			// y is negated into angleOf and negated again for dy, so the angle uses y-up while
			// positions keep y-down.
			int facing = GeometryMath.angleOf(sprite.posX - player.posX, -(sprite.posY - player.posY));
			int lenToTarget = GeometryMath.distance(player.posX, player.posY, sprite.posX, sprite.posY);
			int remaining = lenToTarget - range;
			int dx = remaining * GeometryMath.cos(facing) >> 10;
			int dy = -(remaining * GeometryMath.sin(facing)) >> 10;
			int leashed = 0;
			if (dx > 0) {
				if (dx > 50) {
					dx = 50;
				}
			}
			else if (dx < 0 && dx < -50) {
				dx = -50;
			}
			if (dy > 0) {
				if (dy > 50) {
					dy = 50;
				}
			}
			else if (dy < 0 && dy < -50) {
				dy = -50;
			}
			// The leash applies only to auto-attack in mode2 1 against a hostile target.
			if (autoAttack && mode2 == 1 && target != null && target.hostile) {
				leashed = 1;
			}
			// In mode 17, auto-attack drops the target after more than 10 out-of-range tries while
			// loaded. In any other mode, an unleashed auto-attack never moves and switches target
			// at once.
			if (attackMode2 == 17) {
				if (autoAttack && player.loaded && attackCooldown > 10) {
					cycleTarget(false);
					attackCooldown = 0;
				}
			}
			else if (autoAttack && leashed == 0) {
				dx = dy = 0;
				cycleTarget(false);
			}
			// too far from home: stop chasing and walk back
			if (leashed != 0 && highScore <= 0 && (Math.abs(player.posX - player.homeX) > 120 || Math.abs(player.posY - player.homeY) > 120)) {
				dx = dy = 0;
				cycleTarget(true);
				player.endStamp = System.currentTimeMillis() - 1L;
				forceMoveTo(player.homeX, player.homeY);
			}
			player.moveTo((short) (player.posX + dx), (short) (player.posY + dy));
			// During auto-attack only leashed moves reach the server. Manual moves are always
			// sent, subject to the throttle.
			if (!autoAttack || leashed != 0) {
				sendMoveRequest((short) (player.posX + dx), (short) (player.posY + dy));
			}
		}
	}
	/**
	 * Appends to the given vector. Types 3 and 27 get one entry per hint label, types 2 and 28 get
	 * the full command list, and each other type gets its own pair of entries.
	 */
	private void openItemMenuList(int n, Vector items) {
		Vector v = items;
		if (n == 3 || n == 27) {
			int k = 0;
			while (k < Resources.hintLabels.length) {
				v.addElement(new MenuItem(Resources.hintLabels[k], new SetValueAction(this, n, k)));
				k++;
			}
			Game.hud.showItems(v, 3);
		}
		else if (n != 2 && n != 28) {
			if (n == 7) {
				v.addElement(new MenuItem(strings[61], new ObjectViewAction(this)));
				v.addElement(new MenuItem(strings[62], new ObjectSlotAction(this, n)));
			}
			else if (n == 10) {
				v.addElement(new MenuItem(strings[63], new ObjectInfoAction(this)));
				v.addElement(new MenuItem(new StringBuffer(strings[64]).append(delay).append(strings[65]).append(strings[66]).append(strings[67]).toString(), new DelayOptionAction(this)));
				v.addElement(new MenuItem(strings[27], new SendSlotAction(this, n)));
			}
			else if (n != 22 && n != 31) {
				if (n == 25) {
					v.addElement(new MenuItem(strings[62], new ObjectSelectAction(this, n)));
					v.addElement(new MenuItem(strings[69], new ResetOptionsCommand(this)));
				}
				else if (n == 21) {
					v.addElement(new MenuItem(strings[70], new ObjectOpenAction(this)));
					v.addElement(new MenuItem(strings[27], new ObjectConfirmAction(this, n)));
				}
				else if (n > 10 && n != 30) {
					v.addElement(new MenuItem(strings[71], new ObjectPrimaryAction(this, n)));
					v.addElement(new MenuItem(strings[72], new ObjectSecondaryAction(this, n)));
				}
			}
			else {
				v.addElement(new MenuItem(strings[68], new ScreenRefreshAction(this)));
				v.addElement(new MenuItem(strings[27], new ShowTextAction2(this, n)));
			}
		}
		else {
			v.addElement(new MenuItem(strings[49], new SetLevelAction(this, n)));
			v.addElement(new MenuItem(strings[50], new PanelOpenTask(this)));
			v.addElement(new MenuItem(strings[51], new ShowMenuCommand(this)));
			v.addElement(new MenuItem(strings[52], new RestartAction(this)));
			v.addElement(new MenuItem(strings[53], new SessionFinisher(this)));
			v.addElement(new MenuItem(strings[54], new InitCommand(this)));
			v.addElement(new MenuItem(strings[55], new ShowPanelCommand(this)));
			v.addElement(new MenuItem(strings[56], new ResetOptionsAction(this)));
			v.addElement(new MenuItem(strings[57], new CommandMenu(this)));
			v.addElement(new MenuItem(strings[58], new ResetStateTask(this)));
			v.addElement(new MenuItem(strings[59], new ResetStateAction(this)));
			v.addElement(new MenuItem(strings[60], new ClearTask(this)));
		}
		Game.hud.showItems(v, 3);
	}
	public final void openItemMenu(int m, int n) {
		int n5 = m;
		int n6 = levelTiles.length;
		// -1 when the tile belongs to no level
		int n8 = -1;
		// The first level in array order whose tile list holds m wins.
		search:
		for (int n7 = 0; n7 < n6; n7++) {
			for (int i = 0; i < levelTiles[n7].length; i++) {
				if (n5 == levelTiles[n7][i]) {
					n8 = levelIds[n7];
					break search;
				}
			}
		}
		String[] array = Resources.labelGrid[n8];
		short[] values = Resources.shortGrid[n8];
		Vector items = new Vector();
		int j = 0;
		while (j < array.length) {
			items.addElement(new MenuItem(array[j], new SetNameAction(this, n, values, j, array)));
			++j;
		}
		Game.hud.showItems(items, 3);
		Game.hud.refresh();
	}
	public static short dragOffset;
	public static long nextActionTime;
	public static boolean autoAttack;
	private boolean attacking;
	private boolean warnedNoMana;
	public static int highScore;
	private int attackCooldown;
	public short attackMode2;
	public static short[] levelIds;
	public static short[][] levelTiles;
	public short combatState;
	public static int manaCosts;
	public static int delay;
	private static int cameraX2;
	private static int cameraVelocityX;
	private static int cameraStepX;
	private PointData currentView;
	private static Vector listJ;
	private static Vector inbox;
	private static String[] strings;
}
