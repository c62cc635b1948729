package game.dorrara5;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class GameWorld extends BaseScreen
{

    public static String     title;
    public int               cursorX;
    public int               cursorY;
    public int               cursorWidth;
    public int               cursorHeight;
    public static int        cameraWidth;
    public static int        cameraHeight;
    public static int        cameraX3;
    public static int        cameraY2;
    public Vector            sprites;
    public Vector            effectList;
    public int               animCounter;
    public GameCanvas        player;
    public EntityState       target;
    public boolean           visible;
    public boolean           waiting;
    public static Vector     inbox;
    public MapMarker         targetPoint;
    public int               currentDialogType;
    public static int        autoLevel;
    private static int       bitState;
    public MessageSender     network;
    private int[]            coordsX;
    private int[]            coordsY;
    public short             frameIndex;
    public boolean           paused4;
    public TextInputField    chatInput;
    private int              dialogStep;
    public int               autoItemId;
    private static long      countdownEnd;
    public static int        attackMode;
    public static EntityState camera;
    public static int[]      buffTimes;
    public static int[]      buffListR;
    public static short[]    buffListC;
    public static Image[]    arrowImages;
    private static boolean   isSkillFilterEnabled;
    public static byte       commandType;
    public static short      sendInterval;
    private byte             moveStepCounter;
    private short            targetX;
    private short            targetY;
    public static long       actionCooldownEndTime;
    private int[]            heights;
    public static boolean    autoAttack;
    public static boolean    autoPending;
    private static boolean   isFirstC;
    private static boolean   isPlayerDeadC;
    private static boolean   isPlayerDeadD;
    public static boolean    autoFollow;
    public static long       recoveryItemDelay;
    public static OptionMenu config;
    private int              comboIndex;
    public static boolean    active;
    private int[]            counts;
    private int              frameCount2;
    public short             combatMode;
    public short             combatState;
    private static int       lastPointerWorldX;
    private static int       lastPointerWorldY;
    private static int       lastPointerValue;
    private static Vector    markers;
    private static String[]  strings;

    private void paintSprites(Graphics g)
    {
        for (int i = 0; i < markers.size(); i++) {
            MapMarker marker = (MapMarker)markers.elementAt(i);
            drawMarker(g, marker, marker.level);
        }
    }

    private void autoMove()
    {
        // Return values are ignored. The branches below read GameCore.keyHeld, and only one
        // direction is taken, checked in the order up, down, left, right.
        GameCore.isKeyPressed(2);
        GameCore.isKeyPressed(4);
        GameCore.isKeyPressed(6);
        GameCore.isKeyPressed(8);
        boolean moved = false;
        boolean tryTap = false;
        short startX = player.idX;
        short startY = player.idY;
        short direction = player.direction;
        int offsetX = 0;
        int offsetY = 0;
        short heightOffset = player.heightOffset;
        if (GameCore.keyHeld[2])
        {
            player.isMoving = false;
            this.clearAttackTarget();
            autoAttack = false;
            offsetY = -16;
            // Moving up only counts as a step when there is no camera entity or the player is more
            // than 40 px below it. Otherwise the player just turns.
            if (camera == null || player.idY > camera.idY + 40)
            {
                tryTap = moved = true;
            }
            player.direction = 1;
            targetX = player.idX;
            targetY = (short)(player.idY - heightOffset);
            try
            {
                if (TileMap.isSolidAt(targetX, targetY, 2) || this.isBlockedByMonster(targetX, targetY))
                {
                    targetY = player.idY;
                    // When the step is blocked, tileLayer may take over the move. In that case the
                    // method returns before the clamp and the network send.
                    if (player.tileLayer(0, -8))
                    {
                        player.turnDone = false;
                        return;
                    }
                    moved = false;
                }
            }
            catch (Exception e)
            {
                targetY = player.idY;
                e.printStackTrace();
            }
        }
        else if (GameCore.keyHeld[8])
        {
            player.isMoving = false;
            this.clearAttackTarget();
            autoAttack = false;
            offsetY = 16;
            tryTap = moved = true;
            player.direction = 0;
            targetX = player.idX;
            targetY = (short)(player.idY + heightOffset);
            try
            {
                if (TileMap.isSolidAt(targetX, targetY, 2) || this.isBlockedByMonster(targetX, targetY))
                {
                    targetY = player.idY;
                    if (player.tileLayer(0, 8))
                    {
                        player.turnDone = false;
                        return;
                    }
                    moved = false;
                }
            }
            catch (Exception e)
            {
                targetY = player.idY;
                e.printStackTrace();
            }
        }
        else if (GameCore.keyHeld[4])
        {
            player.isMoving = false;
            this.clearAttackTarget();
            autoAttack = false;
            offsetX = -16;
            tryTap = moved = true;
            player.direction = 2;
            targetX = (short)(player.idX - heightOffset);
            targetY = player.idY;
            try
            {
                if (TileMap.isSolidAt(targetX, targetY, 2) || this.isBlockedByMonster(targetX, targetY))
                {
                    targetX = player.idX;
                    if (player.tileLayer(-8, 0))
                    {
                        player.turnDone = false;
                        return;
                    }
                    moved = false;
                }
            }
            catch (Exception e)
            {
                targetX = player.idX;
                e.printStackTrace();
            }
        }
        else if (GameCore.keyHeld[6])
        {
            player.isMoving = false;
            this.clearAttackTarget();
            autoAttack = false;
            offsetX = 16;
            tryTap = moved = true;
            player.direction = 3;
            targetY = player.idY;
            targetX = (short)(player.idX + heightOffset);
            try
            {
                if (TileMap.isSolidAt(targetX, targetY, 2) || this.isBlockedByMonster(targetX, targetY))
                {
                    targetX = player.idX;
                    if (player.tileLayer(8, 0))
                    {
                        player.turnDone = false;
                        return;
                    }
                    moved = false;
                }
            }
            catch (Exception e)
            {
                targetX = player.idX;
                e.printStackTrace();
            }
        }
        // Nothing below runs unless isBlocked() reports true, including the position send.
        if (!player.isBlocked())
        {
            return;
        }
        // Uses the position and facing from before this call changed direction, offset 16 px
        // toward the pressed key.
        if (tryTap && this.handleTileTap(startX + offsetX, startY + offsetY, direction))
        {
            return;
        }
        if (moved)
        {
            // A negative result, including one wrapped by the short cast, or a point past the
            // map's width or height times 16 keeps the current coordinate.
            if (targetX < 0)
            {
                targetX = player.idX;
            }
            if (targetY < 0)
            {
                targetY = player.idY;
            }
            if (targetX > TileMap.pixelWidth << 4)
            {
                targetX = player.idX;
            }
            if (targetY > TileMap.pixelHeight << 4)
            {
                targetY = player.idY;
            }
            player.moveTo(targetX, targetY);
            // During a pending type-1 command the step target is mirrored into the display
            // player's homeX and counter.
            if (autoPending && commandType == 1)
            {
                GameCore.display.player.homeX = targetX;
                GameCore.display.player.counter = targetY;
            }
            player.turnDone = false;
            // A byte counter, so it wraps from 127 to -128.
            moveStepCounter += 1;
        }

        // Position updates go out at most once per sendInterval ms, and only while the player is
        // not moving.
        if (System.currentTimeMillis() - actionCooldownEndTime >= 0L && !player.isMoving)
        {
            actionCooldownEndTime = System.currentTimeMillis() + sendInterval;
            network.sendTilePosition(targetX, targetY);
        }
    }

    public final boolean isBlockedByMonster(int x, int y)
    {
		if (sprites.size() == 0)
		{
			return false;
		}
		int spritesSize = sprites.size();
		EntityState ActionS = null;
		for (int idxSpt = 0; idxSpt < spritesSize; ++idxSpt)
		{
			// Null entries are skipped. Every other entry is cast to AnimatedSprite2, and autoMove
			// catches any exception thrown here.
			if ((ActionS = (EntityState)sprites.elementAt(idxSpt)) != null)
			{
				AnimatedSprite2 sprit = (AnimatedSprite2) ActionS;
				// Hit box is the middle of the sprite's width and a band above its anchor. For
				// example, idX 100, shapeHalfW 60, idY 200 and accHeight 80 give x from 80 to 120
				// and y from 110 to 160.
				if (x >= sprit.idX - sprit.shapeHalfW / 2 + 10
						&&  x <= sprit.idX + sprit.shapeHalfW / 2 - 10
						&&  y >= sprit.idY - sprit.accHeight * 3 / 4 - 30)
				{
					if (y <= sprit.idY - 40)
					{
						return true;
					}
				}
			}
		}
        return false;
    }

	private void clearAttackTarget()
	{
		// The target is only dropped in combat mode 17 with the player enabled.
		if (combatMode == 17 && player.enabled)
		{
			target = null;
			frameCount2 = 0;
		}
	}

	public final void update()
	{
		// While paused, event 0 leaves the pause, 1 submits the chat line and 2 deletes a
		// character. Other codes fall through and the frame then ends at the paused check.
		if (paused4 && GameCore.eventPending)
		{
			switch (GameCore.pollEvent())
			{
			case 0:
				GameCore.clearKeyStates();
				GameCore.clearSoftKeys();
				paused4 = false;
				GameCore.eventPending = false;
				return;
			case 1:
				// Text is read before the field is cleared so submitChat gets it.
				String s = chatInput.getText();
				chatInput.setText("");
				submitChat(s);
				GameCore.eventPending = false;
				return;
			case 2:
				chatInput.backspace();
				GameCore.eventPending = false;
				return;
			default:
				break;
			}
		}
		if (GameCore.actionFired[11])
		{
			active = !active;
		}
		GameWorld self = this;
		boolean skip = false;
		// scripted conversation on map 105
		if (TileMap.mapId == 105)
		{
			String[] lines = new String[]{
					strings[3],
					strings[4],
					strings[5],
					strings[6],
					strings[7],
					strings[8],
					strings[9],
					strings[10],
					strings[11],
					strings[12],
					strings[13],
					strings[14],
					strings[15],
					strings[16],
					strings[17]
			};
            if (self.target != null && self.target instanceof Creature
                    || GameCore.loaded != null)
            {
                GameCore.keyHeld[2] = false;
                int d = GeometryMath.abs(self.player.idY - self.target.idY);
                if (d <= 32)
                {
                    // -1 means the conversation has not started, and firing action 5 opens it.
                    if (self.dialogStep == -1)
                    {
                        GameCore.actionFired[5] = true;
                    }
                    if (GameCore.eventPending)
                    {
                        GameCore.eventPending = false;
                        // A tap within 20 px horizontally and 40 px vertically of a point 20 px
                        // above the target counts as action 5.
                        int x = cameraX3 + GameCore.offsetX;
                        int y = cameraY2 + GameCore.offsetY;
                        if (GeometryMath.abs(self.target.idX - x) < 20
                                && GeometryMath
                                        .abs(self.target.idY - 20 - y) < 40)
                        {
                            GameCore.actionFired[5] = true;
                        }
                    }
                    if (GameCore.isKeyPressed(5)
                            && self.dialogStep < lines.length)
                    {
                        ++self.dialogStep;
                        if (self.dialogStep >= lines.length)
                        {
                            self.player.moveState = (byte) 0;
                            Random random = new Random(System.currentTimeMillis());
                            // nextInt() can be negative, so nextInt() % 5 lies in -4..4 and the
                            // spawn point is x 9..17, y 7..15 on map 0.
                            int x = 13 + random.nextInt() % 5;
                            int y = 11 + random.nextInt() % 5;
                            MessageSender.getInstance().sendMapTransition(
                                    0, x, y);
                            GameCore.keyHeld[2] = false;
                            GameCore.playSound(strings[18], true);
                        }
                        else
                        {
                            self.player.pendingAction = null;
                            self.target.pendingAction = null;
                            // Lines with the strings[19] prefix are said by the target, others by
                            // the player. The first character is dropped in both cases.
                            if (lines[self.dialogStep].startsWith(strings[19]))
                            {
                                showFloatingText(self.target, lines[self.dialogStep]
                                        .substring(1), 500);
                            }
                            else
                            {
                                showFloatingText(self.player, lines[self.dialogStep]
                                        .substring(1), 700);
                            }
                        }
                    }
                    // While in range of the speaker, the rest of the update is skipped.
                    skip = true;
                }
            }
            // Out of range of the speaker, the player is walked upward by faking a held up key,
            // and the dialog restarts from -1.
            if (!skip)
            {
                GameCore.keyHeld[2] = true;
                self.dialogStep = -1;
                self.autoMove();
            }
		}
		if (skip)
		{
			return;
		}
		if (paused4)
		{
			return;
		}
		if (config != null && config.busy)
		{
			config.handleSelect(player, target);
			return;
		}
		boolean hasBuff = false;
		if (buffListC != null)
		{
			for (int i = 0; i < buffListC.length; ++i)
			{
				// Buff times are in seconds. For example, buffListR 1000, buffTimes 30 and a
				// current time of 1020 s leave 10, so the buff still counts. An active buff turns
				// off pointer input and walking.
				if (buffListC[i] == player.buffId
						&& buffTimes[i] - (System.currentTimeMillis() / 1000L - buffListR[i]) >= 0L)
				{
					hasBuff = true;
				}
			}
		}
		if (((Canvas) GameCore.canvas).hasPointerEvents() && !hasBuff)
		{
			handlePointer();
		}
		super.update();
		// Re-issues a walk to the current position after a redraw request.
		if (player.needsRedraw)
		{
			player.needsRedraw = false;
			player.isMoving = false;
            walkTo(player.idX, player.idY);
		}
		if (GameCore.isKeyPressed(10))
		{
			showGameMenu();
			GameCore.clearKeyStates();
			return;
		}
		if (GameCore.isKeyPressed(11))
		{
			Vector items = new Vector();
			items.addElement(new MenuItem(strings[20],
					new ResetAction12(this)));
			items.addElement(new MenuItem(strings[21],
					new ConfirmCommand(this)));
			items.addElement(new MenuItem(strings[22],
					new ResumeCommand(this)));
			GameCore.hud.openMenu(items, 3);
			return;
		}

		if (autoAttack)
		{
			// While an item countdown runs, isFirstC suppresses the command 1/3/5 fallback below.
			if (autoItemId != -1 && countdownEnd - System.currentTimeMillis() / 1000L > 0L)
			{
                isFirstC = true;
			}
			else
			{
                isFirstC = false;
			}
		}
		// Auto modes never run on maps 0, 201, 70 and 80, during map events, or while frozen or in
		// move state 3.
		if (player.moveState != 3 && (autoAttack || autoFollow) && !player.frozen
                && TileMap.mapId != 0 && TileMap.mapId != 201
                && TileMap.mapId != 70
                && TileMap.mapId != 80
                && !TileMap.hasEvents) {
            if (autoFollow && (GameCore.keys.upHeld || GameCore.keys.downHeld)
                    && recoveryItemDelay - System.currentTimeMillis() / 1000L <= 0L)
			{
                // Percentages of the maximum. For example, health 45 of 150 gives 30. energy and
                // maxSpirit must not be zero. Each flag is set below its Session2 threshold while
                // not full and cleared at or above it.
                int ratioX = player.health * 100 / player.energy;
                int ratioY = player.spirit * 100 / player.maxSpirit;
                if (ratioX < Session2.firstValue
                        && player.health < player.energy)
                {
                    isPlayerDeadC = true;
				}
                if (ratioY < Session2.secondValue
                        && player.spirit < player.maxSpirit)
                {
                    isPlayerDeadD = true;
				}
                if (ratioX >= Session2.firstValue)
                {
                    isPlayerDeadC = false;
				}
                if (ratioY >= Session2.secondValue)
                {
                    isPlayerDeadD = false;
				}
                if (isPlayerDeadC && !player.locked)
                {
                    handleCommand(7, attackMode);
                }
                if (isPlayerDeadD && !player.locked)
                {
                    handleCommand(9, attackMode);
                }
                // Recovery is checked at most once per second.
                recoveryItemDelay = System.currentTimeMillis() / 1000L + 1L;
            }
            if (autoAttack && (GameCore.keys.firstHeld || GameCore.keys.downHeld)
                    && Session2.frameTime - System.currentTimeMillis() / 100L <= 0L)
			{
                if (player.enabled)
                {
                    if (target != null && target.stateCode != 2
                            && target.stateCode != 0
                            && target.stateCode != 126)
                    {
                        GameCore.actionFired[5] = true;
                    }
                    else
                    {
                        cycleTarget(false);
                    }
				}
				else
				{
					if (target != null && target.stateCode != 2 && target.stateCode != 126)
					{
						boolean retargeted = false;
						// A target in state 0 that is not ready is skipped for the next one.
						if (target.stateCode == 0 && !target.ready)
						{
							cycleTarget(false);
							retargeted = true;
						}
						if (!retargeted)
						{
							GameCore.actionFired[comboIndex] = true;
							// Steps by 2 and wraps to 1. From the initial 0 this fires 0, 2, 4 and
							// then repeats 1, 3, 5.
							comboIndex += 2;
							if (comboIndex > 5)
							{
								comboIndex = 1;
							}
						}
					}
					else
					{
						cycleTarget(false);
					}
					if (!isFirstC)
					{
						// The fallback fires outside combat state 2, or inside it when no slot is
						// usable.
						if (player.combatState != 2)
						{
							handleCommand(1, 1);
							handleCommand(3, 1);
							handleCommand(5, 1);
						}
						else if (!hasUsableSkill())
						{
							handleCommand(1, 1);
							handleCommand(3, 1);
							handleCommand(5, 1);
						}
					}
				}
				// frameTime is in tenths of a second, so auto-attack acts at most once per second.
				Session2.frameTime = (int) (System.currentTimeMillis() / 100L + 10L);
			}
			if (GameCore.actionFired[7])
			{
				GameCore.actionFired[7] = false;
				handleCommand(7, attackMode);
			}
            if (GameCore.actionFired[9]) {
                GameCore.actionFired[9] = false;
                handleCommand(9, attackMode);
            }
		}
		int index = 0;
		// heights holds key codes, and only the first one pressed this frame is handled.
		while (index < heights.length)
		{
			if (GameCore.isKeyPressed(heights[index]))
			{
				if (!player.locked)
				{
					handleCommand(heights[index], attackMode);
				}
				break;
			}
			++index;
		}
		// An open menu swallows action 5.
		if (GameCore.hud.menuOpen)
		{
			GameCore.actionFired[5] = false;
			return;
		}
        // Walking is handled unless a direction key was pressed while in move state 3.
        if (!GameCore.isKeyPressed(2)
                && !GameCore.isKeyPressed(4)
                && !GameCore.isKeyPressed(6)
                && !GameCore.isKeyPressed(8)
                || player.moveState != 3)
        {
            if ((player.moveState == 1 || player.moveState == 0 || player.moveState == 4) && !hasBuff) {
                autoMove();
            }
            return;
        }
        player.isMoving = false;
	}

    private boolean hasUsableSkill()
    {
        byte[] skillSlots =
            { 1, 3, 5, };
        boolean usable = false;

        for (int k = 0; k < skillSlots.length; ++k)
        {
            // counts must hold at least six entries. A slot is usable when its effect shows frame
            // 6 in combat state 2.
            CooldownEffect sk = GameCanvas.tiles[1][counts[skillSlots[k]]];

            if (player.combatState == 2 && sk.getFrame() == 6)
            {
                usable = true;
                break;
            }
        }

        return usable;
    }

}
