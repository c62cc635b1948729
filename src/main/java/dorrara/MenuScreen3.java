/*
 * A settings screen with two drawing modes. With inGame false, it shows pages chosen by phase.
 * Left/right cycle phase between 0 and 1 while the row cursor stepCounter is 0, and up/down move
 * stepCounter through rows: two numeric editors, soft-key widgets, or a scrolling strip of unit
 * slots. With inGame true, it shows a panel where left/right or taps step GameScreen.aiMode
 * through the labels, with wrapped help text for each. The static valueA and valueB carry the two
 * editor values between instances, and startBattle copies them back before entering play. The
 * easing state in update and the goal set in handleInput are shared through the static scroll
 * fields.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class MenuScreen3 extends BaseScreen {
	public static int valueA;
	public static int valueB;
	/**
	 * Set by startBattle to the current time in tenths of a second plus 10, so one second ahead of
	 * the start.
	 */
	public static int tickCount;
	/**
	 * Row cursor within the current page; 0 is the title row, and its upper bound depends on the
	 * page (4 on phases 0 and 2, 1 on phase 1).
	 */
	private int stepCounter = 0;
	/**
	 * Page index, wrapped between 0 and 1 by left/right in handleInput and reset to 0 by
	 * resetLayout.
	 */
	private int phase;
	/**
	 * Index of the selected slot in the unit strip, clamped to 0..getType()-1 and reset to 0
	 * whenever the strip row is not active.
	 */
	private int cursor;
	private boolean highlighted;
	/**
	 * Frames left to nudge the left arrow image outward; set to 5 on a left step and counted down
	 * once per paint.
	 */
	private int shakeX;
	private int shakeY;
	private static String title;
	private TextEditor inputA;
	private TextEditor inputB;
	public boolean showHint;
	private boolean flagA;
	private boolean flagB;
	private boolean flagC;
	private boolean flagD;
	public boolean inGame;
	public boolean soundOn;
	public boolean vibrateOn;
	public boolean lightOn;
	private Widget cmdPrimary;
	private Widget cmdSecondary;
	private Widget cmdDefault;
	private Widget cmdClear;
	/**
	 * Goal offset of the unit strip that scrollTarget eases toward.
	 */
	private static int scrollPos;
	/**
	 * Offset the strip is actually drawn at (paint translates by its negative).
	 */
	private static int scrollTarget;
	private static int scrollVelocity;
	private static int scrollDelta;
	private static int scrollMax;
	public static boolean infoShown;
	private String[] labels;
	private String[] helpTexts;
	private String[] wrappedLines;
	public byte selection;
	/**
	 * Sprite indices drawn in the lower row of three boxes on phase 1; -1 leaves a box empty.
	 */
	public int[] yOffsets;
	/**
	 * Sprite indices for the upper row of three boxes; -1 leaves a box empty.
	 */
	public int[] xOffsets;
	private static String[] strings;

	static {
		// initStatics must run before any constructor, because the constructor reads labels and
		// help texts from strings.
		Static.regClass(277);
		initStatics();
	}

	public MenuScreen3() {
		labels = new String[] {strings[1], strings[2], strings[3], strings[4], strings[5]};
		helpTexts = new String[] {strings[6], strings[7], strings[8], strings[9], strings[10]};
		yOffsets = new int[] {-1, -1, -1};
		xOffsets = new int[] {-1, -1, -1};
		// Both editors are 30 by 20, start unfocused, use input mode 1, and show the current
		// static values; resetLayout positions them later.
		inputA = new TextEditor();
		inputA.boxWidth = 30;
		inputA.boxHeight = 20;
		inputA.focused = false;
		inputA.setInputMode(1);
		inputA.setText(String.valueOf(valueA));
		inputB = new TextEditor();
		inputB.boxWidth = 30;
		inputB.boxHeight = 20;
		inputB.focused = false;
		inputB.setInputMode(1);
		inputB.setText(String.valueOf(valueB));
		// menu and cmdDefault start as the same widget, so later checks that restore cmdDefault
		// return to this ClearTask command.
		menu = cmdDefault = new Widget("", new ClearTask(this));
		cmdPrimary = new Widget("", new ClosePanelCommand(this));
		cmdSecondary = new Widget("", new InvertTask(this));
		cmdClear = new Widget("", new CloseAction3(this));
		softKey = new Widget(strings[11], new TickHandler(this));
		pendingItem = null;
	}

	public final void show() {
		// resetLayout clears the row cursor and page, so every show starts on page 0 at the title
		// row.
		resetLayout();
		menu.label = strings[0];
		menu = cmdDefault;
		inGame = false;
		super.show();
	}

	public final void resetLayout() {
		// Places editor A 50 pixels and editor B 25 pixels above the screen's vertical offset,
		// both at the horizontal offset.
		inputA.posX = inputB.posX = Game.offsetX;
		inputA.posY = Game.offsetY - 50;
		inputB.posY = Game.offsetY - 25;
		stepCounter = 0;
		phase = 0;
		inputA.focused = false;
		inputB.focused = false;
		highlighted = true;
	}

	public final void saveValues() {
		try {
			// If B fails to parse after A succeeded, A keeps its new value and B stays unchanged,
			// since the exception is swallowed.
			valueA = Integer.parseInt(inputA.getText());
			valueB = Integer.parseInt(inputB.getText());
		} catch (Exception e) {}
	}

	/**
	 * Mode 0 turns on autoMode only, 1 turns on autoAttack only, 2 turns on both, and any other
	 * value turns on neither; one of the three flags records modes 0 to 2.
	 */
	public final void startBattle(int mode) {
		soundOn = false;
		lightOn = false;
		vibrateOn = false;
		if(mode == 0) {
			soundOn = true;
			GameScreen.autoMode = true;
			GameScreen.autoAttack = false;
		} else if(mode == 1) {
			vibrateOn = true;
			GameScreen.autoMode = false;
			GameScreen.autoAttack = true;
		} else if(mode == 2) {
			lightOn = true;
			GameScreen.autoMode = true;
			GameScreen.autoAttack = true;
		} else {
			GameScreen.autoMode = false;
			GameScreen.autoAttack = false;
		}

		GameScreen.autoPending = GameScreen.autoMode;
		// Unlike saveValues, a non-numeric editor throws here, so callers should validate first,
		// as confirmSettings does.
		valueA = Integer.parseInt(inputA.getText());
		valueB = Integer.parseInt(inputB.getText());
		tickCount = (int)(System.currentTimeMillis() / 100L) + 10;
		GameScreen.secondsStamp = (int)(System.currentTimeMillis() / 1000L) + 1;
		Game.display.onEnter();
		// In auto mode the current menu's home position is taken from its current id coordinates
		// at entry.
		if(GameScreen.autoMode) {
			Game.display.currentMenu.homeX = Game.display.currentMenu.idX;
			Game.display.currentMenu.homeY = Game.display.currentMenu.idY;
		}

	}

	public final void update() {
		Game.display.onPause();
		if(!inGame) {
			// ease the scroll offset towards its target position
			if(scrollTarget != scrollPos) {
				// The drawn offset moves a quarter of the remaining distance per tick in 1/16
				// steps, keeping the low 4 bits as remainder. Example with goal 46 and drawn
				// offset 0: delta 184, velocity 184, offset += 11, velocity becomes 8. The next
				// tick gives delta 140, velocity 148, offset 20.
				scrollDelta = scrollPos - scrollTarget << 2;
				scrollVelocity += scrollDelta;
				scrollTarget += scrollVelocity >> 4;
				scrollVelocity &= 15;
			}

			// When the drawn offset is within 15 of the goal but below zero, the goal is pulled to
			// 0. The next check does the same at scrollMax with a margin of 10.
			if(Math.abs(scrollPos - scrollTarget) < 15 && scrollTarget < 0) {
				scrollPos = 0;
			}

			if(Math.abs(scrollPos - scrollTarget) < 10 && scrollTarget > scrollMax) {
				scrollPos = scrollMax;
			}

			// Editors animate only on the settings pages, not on the in-game panel.
			inputA.tick();
			inputB.tick();
		}

		super.update();
	}

	public final void handleInput() {
		if(inGame) {
			int tappedLeft = 0;
			int tappedRight = 0;
			// Taps in the left or right 75x30 area under the panel top are turned into left/right
			// key presses. The touch is consumed by clearing touchPending.
			if(Game.isTapped(Game.pointerX / 2 - 75, Game.pointerY / 2 - 80, 75, 30)) {
				tappedLeft = 1;
			} else if(Game.isTapped(Game.pointerX / 2, Game.pointerY / 2 - 80, 75, 30)) {
				tappedRight = 1;
			}

			if(Game.touchPending) {
				if(tappedLeft != 0) {
					Game.keyStates[4] = true;
					Game.touchPending = false;
				} else if(tappedRight != 0) {
					Game.keyStates[6] = true;
					Game.touchPending = false;
				}
			}

			if(Game.keyStates[4]) {
				Game.keyStates[4] = false;
				// aiMode wraps across the labels. With 5 labels, stepping left from 0 gives -1,
				// which becomes 4.
				GameScreen.aiMode -= 1;
				if(GameScreen.aiMode < 0) {
					GameScreen.aiMode = (byte)(labels.length - 1);
				}

				showHelp();
				shakeX = 5;
			} else if(Game.keyStates[6]) {
				Game.keyStates[6] = false;
				GameScreen.aiMode += 1;
				if(GameScreen.aiMode > labels.length - 1) {
					GameScreen.aiMode = 0;
				}

				showHelp();
				shakeY = 5;
			}
		} else {
			// Each page sets its title, then up/down move stepCounter and swap which widget sits
			// in menu for the selected row.
			switch(phase) {
				case 0:
					title = strings[12];
					if(Game.keyStates[2]) {
						--stepCounter;
						if(stepCounter == 0) {
							highlighted = true;
							inputA.focused = false;
							inputB.focused = false;
							// The label is written to the widget currently held in menu before
							// menu is pointed back at cmdDefault.
							menu.label = strings[0];
							menu = cmdDefault;
							pendingItem = null;
						}

						if(stepCounter < 0) {
							stepCounter = 0;
						}
					} else if(Game.keyStates[8]) {
						highlighted = false;
						++stepCounter;
						if(stepCounter > 4) {
							stepCounter = 4;
						}
					}

					// On page 0, row 1 focuses editor A and row 2 editor B, and their tickers
					// become pendingItem. Rows 3 and 4 select cmdPrimary and cmdSecondary.
					if(stepCounter == 1) {
						inputA.focused = true;
						inputB.focused = false;
						pendingItem = inputA.ticker;
					} else if(stepCounter == 2) {
						inputA.focused = false;
						inputB.focused = true;
						pendingItem = inputB.ticker;
						menu.label = strings[0];
						menu = cmdDefault;
					} else if(stepCounter == 3) {
						inputA.focused = false;
						inputB.focused = false;
						menu.label = strings[0];
						menu = cmdPrimary;
					} else if(stepCounter == 4) {
						inputA.focused = false;
						inputB.focused = false;
						menu.label = strings[0];
						menu = cmdSecondary;
					}
					break;
				case 1:
					title = strings[13];
					// getType() is used as the slot count, with 23 pixels per slot, and 114 is
					// subtracted for the visible part. For example, 8 slots give 184 - 114 = 70.
					// It is floored at 0 when everything fits.
					scrollMax = Game.display.currentMenu.getType() * 23 - 114;
					if(scrollMax < 0) {
						scrollMax = 0;
					}

					if(Game.keyStates[2]) {
						stepCounter -= 1;
						if(stepCounter < 0) {
							stepCounter = 0;
						}

						if(stepCounter == 0) {
							highlighted = true;
							menu = cmdDefault;
							menu.label = strings[0];
							menu = cmdDefault;
						}
					} else if(Game.keyStates[8]) {
						++stepCounter;
						highlighted = false;
						if(stepCounter > 1) {
							stepCounter = 1;
						}

						if(stepCounter == 1) {
							menu = cmdClear;
							menu.label = "";
						}
					}

					// On the strip row, left/right move the cursor within bounds and the select
					// key runs the current menu widget's action.
					if(stepCounter == 1) {
						if(Game.keyStates[4]) {
							--cursor;
							if(cursor < 0) {
								cursor = 0;
							}
						} else if(Game.keyStates[6]) {
							++cursor;
							if(cursor > Game.display.currentMenu.getType() - 1) {
								cursor = Game.display.currentMenu.getType() - 1;
							}
						} else if(Game.keyStates[5]) {
							menu.action.perform();
						}
					}
					break;
				case 2:
					title = strings[14];
					if(Game.keyStates[2]) {
						--stepCounter;
						if(stepCounter == 0) {
							highlighted = true;
							// Leaving the options on page 2 picks one of two labels, depending on
							// whether either auto flag is set.
							menu.label = !GameScreen.autoMode && !GameScreen.autoAttack ? strings[16] : strings[15];
							menu = cmdDefault;
						}

						if(stepCounter < 0) {
							stepCounter = 0;
						}
					} else if(Game.keyStates[8]) {
						highlighted = false;
						++stepCounter;
						if(stepCounter == 1) {
							menu = cmdPrimary;
							menu.label = strings[0];
						}

						if(stepCounter > 4) {
							stepCounter = 4;
						}
					}
					break;
				default:
					break;
			}

			// Pages change only from the title row. The page wraps 1 -> 0 on right and 0 -> 1 on
			// left, and shakeX or shakeY animates the arrow.
			if(stepCounter == 0) {
				if(Game.keyStates[4]) {
					--phase;
					shakeX = 5;
					if(phase < 0) {
						phase = 1;
					}
				} else if(Game.keyStates[6]) {
					++phase;
					shakeY = 5;
					if(phase > 1) {
						phase = 0;
					}
				}
			}

			if(phase == 1 && stepCounter == 1) {
				// Puts the selected slot near the middle of the 125-pixel clip. For example,
				// cursor 5 gives 5*23 - 57 = 58, then clamped to 0..scrollMax.
				scrollPos = cursor % Game.display.currentMenu.getType() * 23 - 57;
				if(scrollPos < 0) {
					scrollPos = 0;
				}

				if(scrollPos > scrollMax) {
					scrollPos = scrollMax;
				}
			} else {
				// Off the strip row, the scroll and cursor reset, so re-entering the strip starts
				// at slot 0.
				scrollPos = 0;
				scrollTarget = 0;
				cursor = 0;
			}
		}

		super.handleInput();
	}

	public final boolean keyPressed(int key) {
		// A focused editor gets the key first; only keys it does not consume reach the base
		// handler.
		if(inputA.focused) {
			if(inputA.handleKey(key)) {
				return true;
			}
		} else if(inputB.focused && inputB.handleKey(key)) {
			return true;
		}

		return super.keyPressed(key);
	}

	public final void showHelp() {
		// Wraps the help text for the current aiMode to 135 pixels, which paint draws line by
		// line. It also replaces the menu, pendingItem and softKey widgets with help-panel
		// commands.
		wrappedLines = BitmapFont.fontTable[0].wrapText(helpTexts[GameScreen.aiMode], 135);
		menu = new Widget(strings[0], new HelpMenuAction(this));
		pendingItem = new Widget(strings[11], new SaveSettingsCommand(this));
		softKey = new Widget("", new NoOpAction2(this));
	}

	public final void paint(Graphics graphics) {
		Game.display.render(graphics);
		// The shake counters count down here, so each nudge lasts 5 painted frames.
		if(shakeX > 0) {
			--shakeX;
		}

		if(shakeY > 0) {
			--shakeY;
		}

		if(inGame) {
			// The in-game panel is 160x160, centered on half the pointer coordinates. Anchor 3
			// centers each arrow image, and transform 2 draws the right arrow mirrored.
			GameResources.drawPanel(graphics, Game.pointerX / 2 - 80, Game.pointerY / 2 - 80, 160, 160);
			graphics.drawImage(GameResources.barImage, Game.pointerX / 2 - 65 - shakeX, Game.pointerY / 2 - 66, 3);
			graphics.drawRegion(GameResources.barImage, 0, 0, 11, 7, 2, Game.pointerX / 2 + 65 + shakeY, Game.pointerY / 2 - 66, 3);
			BitmapFont.fontTable[0].drawString(graphics, labels[GameScreen.aiMode], Game.pointerX / 2, Game.pointerY / 2 - 73, 2);

			for(int i = 0; i < wrappedLines.length; ++i) {
				BitmapFont.fontTable[0].drawString(graphics, wrappedLines[i], Game.pointerX / 2 - 72, Game.pointerY / 2 - 50 + i * BaseScreen.lineHeight, 0);
			}

			super.paint(graphics);
			return;
		}

		// Moves the origin to the panel corner, so the panel, arrows and title bar below use local
		// coordinates.
		graphics.translate(Game.offsetX - 70, Game.offsetY - 80);
		GameResources.drawPanel(graphics, 2, 2, 140, 145);
		graphics.drawImage(GameResources.barImage, 13 - shakeX, 16, 3);
		graphics.drawRegion(GameResources.barImage, 0, 0, 11, 7, 2, 127 + shakeY, 17, 3);
		graphics.setColor(0x797B79);
		graphics.fillRect(27, 8, 88, 16);
		graphics.fillRect(26, 9, 90, 14);
		// The title bar is drawn in the highlight color while the title row is selected.
		graphics.setColor(highlighted ? 0x7793 : 0x242424);
		graphics.fillRect(27, 9, 88, 14);
		BitmapFont.fontTable[0].drawString(graphics, title, 72, 9, 2);
		Game.drawHud(graphics);
		switch(phase) {
			case 0:
				BitmapFont.fontTable[0].drawString(graphics, strings[17], Game.offsetX - 60, Game.offsetY - 45, 0);
				BitmapFont.fontTable[0].drawString(graphics, strings[18], Game.offsetX - 60, Game.offsetY - 20, 0);
				BitmapFont.fontTable[0].drawString(graphics, strings[19], Game.offsetX + 45, Game.offsetY - 45, 1);
				BitmapFont.fontTable[0].drawString(graphics, strings[19], Game.offsetX + 45, Game.offsetY - 20, 1);
				graphics.setColor(0xFFFFFF);
				graphics.fillRect(Game.offsetX - 65, Game.offsetY + 5, 135, 1);
				BitmapFont.fontTable[0].drawString(graphics, strings[20], Game.offsetX - 60, Game.offsetY + 15, 0);
				// Checkbox frame 1 marks the selected row, and frame 2 is drawn over it when the
				// option is on.
				GameResources.spriteSheetJ.drawSpriteAt(stepCounter == 3 ? 1 : 0, Game.offsetX + 30, Game.offsetY + 23, 0, 3, graphics);
				BitmapFont.fontTable[0].drawString(graphics, strings[21], Game.offsetX - 60, Game.offsetY + 35, 0);
				GameResources.spriteSheetJ.drawSpriteAt(stepCounter == 4 ? 1 : 0, Game.offsetX + 30, Game.offsetY + 43, 0, 3, graphics);
				if(showHint) {
					GameResources.spriteSheetJ.drawSpriteAt(2, Game.offsetX + 30, Game.offsetY + 23, 0, 3, graphics);
				}

				if(MenuScreen3.infoShown) {
					GameResources.spriteSheetJ.drawSpriteAt(2, Game.offsetX + 30, Game.offsetY + 43, 0, 3, graphics);
				}

				inputA.paint(graphics);
				Game.drawHud(graphics);
				inputB.paint(graphics);
				break;
			case 1:
				BitmapFont.fontTable[0].drawString(graphics, strings[22], Game.offsetX - 15, Game.offsetY - 50, 0);
				graphics.setColor(0xFFFFFF);
				graphics.drawRect(Game.offsetX - 50, Game.offsetY - 35, 17, 17);
				graphics.drawRect(Game.offsetX - 8, Game.offsetY - 35, 17, 17);
				graphics.drawRect(Game.offsetX + 35, Game.offsetY - 35, 17, 17);
				BitmapFont.fontTable[0].drawString(graphics, strings[23], Game.offsetX - 15, Game.offsetY - 8, 0);
				graphics.setColor(0xFFFFFF);
				graphics.drawRect(Game.offsetX - 50, Game.offsetY + 7, 17, 17);
				graphics.drawRect(Game.offsetX - 8, Game.offsetY + 7, 17, 17);
				graphics.drawRect(Game.offsetX + 35, Game.offsetY + 7, 17, 17);
				graphics.fillRect(Game.offsetX - 65, Game.offsetY + 33, 135, 1);
				// scrolling strip of unit slots
				graphics.setClip(Game.offsetX - 60, Game.offsetY + 35, 125, 26);
				graphics.translate(-scrollTarget, 0);

				for(int i = 0; i < Game.display.currentMenu.getType(); ++i) {
					SpriteManager.currentImage.drawSpriteAt(i, i * 23 + 11 + Game.offsetX - 60, Game.offsetY + 48, 0, 3, graphics);
					graphics.drawImage(GameResources.buttonBackground, i * 23 + 11 + Game.offsetX - 60, Game.offsetY + 48, 3);
					// Each slot shows its entry from AnimatedActor.byteData as a number in its
					// lower right.
					BitmapFont.glyphFonts[1].drawString(graphics, String.valueOf(AnimatedActor.byteData[i]), i * 23 + 23 - 4 + Game.offsetX - 60, Game.offsetY + 48 + 5, 1);
				}

				// The cursor frame blinks, visible on 6 of every 10 ticks.
				if(stepCounter == 1 && Game.tick % 10 > 3) {
					graphics.setColor(0xFA1111);
					graphics.drawRect(cursor * 23 + Game.offsetX - 60, Game.offsetY + 38, 21, 21);
				}

				Game.drawHud(graphics);
				// The x positions of the three boxes in each row, indexed the same as xOffsets and
				// yOffsets.
				int[] slotX = new int[] {Game.offsetX - 51, Game.offsetX - 9, Game.offsetX + 34};
				if(xOffsets != null) {
					for(int i = 0; i < xOffsets.length; ++i) {
						if(xOffsets[i] != -1) {
							SpriteManager.currentImage.drawSpriteAt(xOffsets[i], slotX[i], Game.offsetY - 36, 0, 0, graphics);
						}
					}
				}

				if(yOffsets == null) {
					break;
				}

				for(int i = 0; i < yOffsets.length; ++i) {
					if(yOffsets[i] != -1) {
						SpriteManager.currentImage.drawSpriteAt(yOffsets[i], slotX[i], Game.offsetY + 6, 0, 0, graphics);
					}
				}
				break;
			case 2:
				BitmapFont.fontTable[0].drawString(graphics, strings[24], Game.offsetX - 60, Game.offsetY - 45, 0);
				// Page 2 has four checkbox rows, matching stepCounter 1 to 4 and flagA to flagD.
				GameResources.spriteSheetJ.drawSpriteAt(stepCounter == 1 ? 1 : 0, Game.offsetX + 30, Game.offsetY - 38, 0, 3, graphics);
				if(flagA) {
					GameResources.spriteSheetJ.drawSpriteAt(2, Game.offsetX + 30, Game.offsetY - 38, 0, 3, graphics);
				}

				BitmapFont.fontTable[0].drawString(graphics, strings[25], Game.offsetX - 60, Game.offsetY - 25, 0);
				GameResources.spriteSheetJ.drawSpriteAt(stepCounter == 2 ? 1 : 0, Game.offsetX + 30, Game.offsetY - 18, 0, 3, graphics);
				if(flagB) {
					GameResources.spriteSheetJ.drawSpriteAt(2, Game.offsetX + 30, Game.offsetY - 18, 0, 3, graphics);
				}

				BitmapFont.fontTable[0].drawString(graphics, strings[26], Game.offsetX - 60, Game.offsetY - 5, 0);
				GameResources.spriteSheetJ.drawSpriteAt(stepCounter == 3 ? 1 : 0, Game.offsetX + 30, Game.offsetY + 2, 0, 3, graphics);
				if(flagC) {
					GameResources.spriteSheetJ.drawSpriteAt(2, Game.offsetX + 30, Game.offsetY + 2, 0, 3, graphics);
				}

				BitmapFont.fontTable[0].drawString(graphics, strings[27], Game.offsetX - 60, Game.offsetY + 15, 0);
				GameResources.spriteSheetJ.drawSpriteAt(stepCounter == 4 ? 1 : 0, Game.offsetX + 30, Game.offsetY + 22, 0, 3, graphics);
				if(flagD) {
					GameResources.spriteSheetJ.drawSpriteAt(2, Game.offsetX + 30, Game.offsetY + 22, 0, 3, graphics);
				}
				break;
			default:
				break;
		}

		super.paint(graphics);
	}

	// slots that have an entry in the per-map restriction table
	private boolean isRestrictedSlot() {
		// The row is chosen by colorIndex, so colorIndex must be 0..4. Every listed slot is 4 or
		// more, which is why selectUnit can index by cursor - 4.
		byte[][] slots = new byte[][] {{4, 5}, {4, 5}, {4, 5, 6, 7}, {4, 5}, {4, 5}};

		for(int i = 0; i < slots[Game.display.currentMenu.colorIndex].length; ++i) {
			if(cursor == slots[Game.display.currentMenu.colorIndex][i]) {
				return true;
			}
		}

		return false;
	}

	private void showCountMenu(int slot, boolean restricted) {
		Vector items = new Vector();

		for(int i = 0; i < 3; ++i) {
			// Offers three choices with counts 1 + 2i, that is 1, 3 and 5. Each passes its index,
			// the slot and the restriction flag to PendingWrite.
			items.addElement(new Widget(strings[28] + (1 + (i << 1)), new PendingWrite(this, restricted, i, slot)));
		}

		Game.hud.showMenu(items, 2);
	}

	/**
	 * Validation runs in order: an empty editor shows message 29, and a value over 100 shows
	 * message 30. A parse failure of either editor is caught and shows message 35.
	 */
	public static void confirmSettings(MenuScreen3 screen) {
		try {
			if(screen.inputA.getText().equals("") || screen.inputB.getText().equals("")) {
				Game.showMessage(strings[29]);
				return;
			}

			if(Integer.parseInt(screen.inputA.getText()) > 100 || Integer.parseInt(screen.inputB.getText()) > 100) {
				Game.showMessage(strings[30]);
				return;
			}

			Vector v = new Vector();
			String[] options;
			// A fourth option is offered only when autoMode or autoAttack is set; each option's
			// IndexedTask receives its position.
			if(!GameScreen.autoMode && !GameScreen.autoAttack) {
				options = new String[] {strings[31], strings[32], strings[33]};
			} else {
				options = new String[] {strings[31], strings[32], strings[33], strings[34]};
			}

			for(int i = 0; i < options.length; i++) {
				v.addElement(new Widget(options[i], new IndexedTask(screen, i)));
			}

			Game.hud.showMenu(v, 2);
		} catch(Exception e) {
			Game.showMessage(strings[35]);
		}
	}

	public static void toggleOption(MenuScreen3 screen) {
		// On page 0 the hint option toggles whatever row is selected; other pages change nothing
		// except page 2.
		if(screen.phase == 0) {
			screen.showHint = !screen.showHint;
		} else {
			if(screen.phase == 2) {
				switch(screen.stepCounter) {
					case 1:
						screen.flagA = !screen.flagA;
						break;
					case 2:
						screen.flagB = !screen.flagB;
						break;
					case 3:
						screen.flagC = !screen.flagC;
						break;
					// Row 4 acts as "all": it sets flagA to flagC to its new value.
					case 4:
						screen.flagD = !screen.flagD;
						screen.flagA = false;
						screen.flagB = false;
						screen.flagC = false;
						if(screen.flagD) {
							screen.flagA = true;
							screen.flagB = true;
							screen.flagC = true;
						}
						break;
					default:
						break;
				}

				// flagD is recomputed as the AND of the other three. For example, with A and B on,
				// turning C on also turns D on.
				if(screen.flagA && screen.flagB && screen.flagC) {
					screen.flagD = true;
				} else {
					screen.flagD = false;
				}
			}

		}
	}

	public static void selectUnit(MenuScreen3 screen) {
		// A slot value of -1 shows message 36 and stops.
		if(AnimatedActor.byteData[screen.cursor] == -1) {
			Game.showMessage(strings[36]);
			return;
		}

		new Vector();
		boolean blocked = false;
		boolean restricted = screen.isRestrictedSlot();
		if(restricted) {
			// A restricted slot is blocked when its table entry is -1, and then nothing is shown.
			blocked = Constants.bytesC[Game.display.currentMenu.colorIndex][screen.cursor - 4] == -1;
		}

		if(!blocked) {
			// A positive count opens the count menu. For colorIndex 2, slot 6 shows message 37
			// instead. A count of zero or below (other than -1) shows message 38.
			if(AnimatedActor.byteData[screen.cursor] > 0) {
				if(Game.display.currentMenu.colorIndex != 2) {
					screen.showCountMenu(screen.cursor, restricted);
					return;
				}

				if(screen.cursor == 6) {
					Game.showMessage(strings[37]);
					return;
				}

				screen.showCountMenu(screen.cursor, restricted);
				return;
			}

			Game.showMessage(strings[38]);
		}

	}

	public static void initStatics() {
		strings = new String[39];
		decodeStrings("", 48287, strings, 0);
		"".toCharArray()[12] ^= 16933;
		int marker = 0x7b4e7519;
		// Starting values for the two editors and for tickCount, before any startBattle.
		valueA = 80;
		valueB = 80;
		tickCount = 1;
		title = "";
	}

	/**
	 * Returns the value itself for 1 to 5 and 0 for anything else.
	 */
	private static int pointsFor(int value) {
		switch(value) {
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

	// each decoded entry is a length char followed by that many chars
	private static void decodeStrings(String values, int key, String[] target, int index) {
		char[] chars = values.toCharArray();

		for(int i = 0; i < chars.length; ++i) {
			int mask;
			// The mask cycles with period 7 over the character position and is combined with the
			// key.
			switch(i % 7) {
				case 0:
					mask = 51479;
					break;
				case 1:
					mask = 44529;
					break;
				case 2:
					mask = 30881;
					break;
				case 3:
					mask = 20450;
					break;
				case 4:
					mask = 25208;
					break;
				case 5:
					mask = 61865;
					break;
				default:
					mask = 4173;
					break;
			}

			chars[i] ^= key ^ mask;
		}

		int pos = 0;
		int writeIndex = index;

		while(pos < chars.length) {
			char len = chars[pos];
			pos++;
			// Each entry is interned, and entries fill target from index onward, one per
			// length-prefixed run.
			target[writeIndex] = (new String(chars, pos, len)).intern();
			pos += len;
			writeIndex++;
		}

	}

	public static void clears() {}
}
