/*
 * Maps integer ids to the game's classes so that two static per-class hooks can be called by
 * number instead of by name. regClass appends an id to one static Vector, and every Static
 * instance hands that same Vector to its Stack superclass. cinitclones and clears each take one id
 * and call the static method of the same name on the class assigned to that id. Both switch tables
 * cover ids 0 through 315 with the same id-to-class assignment. An id with no case does nothing,
 * so the registered ids and the tables must agree.
 */
package c;

import c.game.GameMidlet;
import game.dorrara2.UpgradeCommand;
import game.dorrara2.SpriteFrame;
import game.dorrara2.PagedMenu;
import game.dorrara2.ItemInfoAction;
import game.dorrara2.GuardedAction;
import game.dorrara2.PlayerInfoPainter;
import game.dorrara2.CommandMenu;
import game.dorrara2.MenuScreen;
import game.dorrara2.ListCommands;
import game.dorrara2.RecordLoader;
import game.dorrara2.ItemOpener;
import game.dorrara2.ScrollableTextPage;
import game.dorrara2.LoginScreen;
import game.dorrara2.EffectSprite;
import game.dorrara2.RemoveEntryAction;
import game.dorrara2.BackgroundPoller;
import game.dorrara2.LabelItem;
import game.dorrara2.ItemData;
import game.dorrara2.SpriteData;
import game.dorrara2.PageListScreen;
import game.dorrara2.SpriteAnimation;
import game.dorrara2.ListSetupTask;
import game.dorrara2.MessageShowTask;
import game.dorrara2.BuyItemTask;
import game.dorrara2.TaskRunner;
import game.dorrara2.StatusAction;
import game.dorrara2.MenuOpenAction;
import game.dorrara2.BuyItemAction;
import game.dorrara2.BuyQuantityAction;
import game.dorrara2.ShowMenuAction;
import game.dorrara2.ShowWorldMenuAction;
import game.dorrara2.SlotSaveThread;
import game.dorrara2.NumberInputAction;
import game.dorrara2.MathUtil;
import game.dorrara2.Sprite;
import game.dorrara2.ResetAction4;
import game.dorrara2.SettingsStore;
import game.dorrara2.UpdateTask2;
import game.dorrara2.DialogAction;
import game.dorrara2.ScrollMenu;
import game.dorrara2.SpriteSheet;
import game.dorrara2.PagedListView;
import game.dorrara2.ItemUseCommand;
import game.dorrara2.EffectUpdater;
import game.dorrara2.RemoveEntryCommand;
import game.dorrara2.MessageAction;
import game.dorrara2.WorldEntryAction;
import game.dorrara2.ListenerRegistrar;
import game.dorrara2.ResetGameAction;
import game.dorrara2.InventoryClickHandler;
import game.dorrara2.GameScreen;
import game.dorrara2.TimedEffect;
import game.dorrara2.SpriteLibrary;
import game.dorrara2.MainMenuBuilder;
import game.dorrara2.BurstEffect;
import game.dorrara2.ParseInputAction;
import game.dorrara2.CountdownItem;
import game.dorrara2.ShowMessageAction;
import game.dorrara2.AllocateBufferAction;
import game.dorrara2.TickTask;
import game.dorrara2.MessageSendTask;
import game.dorrara2.GameScreen2;
import game.dorrara2.SpriteManager;
import game.dorrara2.TextScroller;
import game.dorrara2.EffectLayer;
import game.dorrara2.MapLoader;
import game.dorrara2.HomingSprite2;
import game.dorrara2.ScrollableListScreen;
import game.dorrara2.MessageListScreen;
import game.dorrara2.ConfirmCommand;
import game.dorrara2.PromptHandler;
import game.dorrara2.StateResetter;
import game.dorrara2.CredentialsForm;
import game.dorrara2.PurchaseCommand;
import game.dorrara2.SelectCommand;
import game.dorrara2.OpenMenuCommand;
import game.dorrara2.ActorSprite;
import game.dorrara2.ScrollableListScreen2;
import game.dorrara2.TextSender;
import game.dorrara2.IndexSelectAction;
import game.dorrara2.NameDisplayAction;
import game.dorrara2.DialogOpenAction;
import game.dorrara2.ScreenChoiceAction;
import game.dorrara2.GlyphRenderer;
import game.dorrara2.ParticleEffect;
import game.dorrara2.ActionRunner2;
import game.dorrara2.MenuActionHandler;
import game.dorrara2.PacketSender;
import game.dorrara2.MapScreen;
import game.dorrara2.Projectile;
import game.dorrara2.AnimatedEffect;
import game.dorrara2.ScrollMenu2;
import game.dorrara2.SpriteSheet2;
import game.dorrara2.Missile2;
import game.dorrara2.RemoveItemAction3;
import game.dorrara2.InitMenuAction;
import game.dorrara2.ActionThread;
import game.dorrara2.StackMergeAction;
import game.dorrara2.PlaceAction2;
import game.dorrara2.InitUnit100;
import game.dorrara2.GemEntity;
import game.dorrara2.MenuOpenAction2;
import game.dorrara2.ConditionalAction;
import game.dorrara2.TextSendAction;
import game.dorrara2.Missile3;
import game.dorrara2.WalkPath;
import game.dorrara2.BuyItemAction2;
import game.dorrara2.ItemTooltipAction;
import game.dorrara2.StartupLoader;
import game.dorrara2.OptionMenu;
import game.dorrara2.ItemAction;
import game.dorrara2.Bootstrap;
import game.dorrara2.LookupTables;
import game.dorrara2.MonitorThread;
import game.dorrara2.CursorMoveCommand;
import game.dorrara2.MessageEffectHandler;
import game.dorrara2.BattleUnit;
import game.dorrara2.AttackCommand;
import game.dorrara2.ItemMenuScreen;
import game.dorrara2.CommandBuilder;
import game.dorrara2.ListScreen;
import game.dorrara2.LineTrail;
import game.dorrara2.StartupHook;
import game.dorrara2.ProjectileTrail;
import game.dorrara2.RecordStoreUtil;
import game.dorrara2.ShowInfoCommand;
import game.dorrara2.ScrollingMap;
import game.dorrara2.StringTableWriter;
import game.dorrara2.BoardUpdater;
import game.dorrara2.AttackCommand2;
import game.dorrara2.BoardScreen;
import game.dorrara2.SelectTask;
import game.dorrara2.SpriteBank;
import game.dorrara2.MonsterSprite;
import game.dorrara2.EffectList;
import game.dorrara2.BitmapFont;
import game.dorrara2.AbstractPainter;
import game.dorrara2.ColorBurst;
import game.dorrara2.MessageThread;
import game.dorrara2.LevelInputAction;
import game.dorrara2.MapTileClick;
import game.dorrara2.EffectSprite2;
import game.dorrara2.MessageShower;
import game.dorrara2.GameMenu;
import game.dorrara2.PickItemAction;
import game.dorrara2.SpriteAnimation2;
import game.dorrara2.MessageDispatcher;
import game.dorrara2.HitEffect;
import game.dorrara2.LineBurstEffect;
import game.dorrara2.ScreenSwitchAction;
import game.dorrara2.CooldownTask;
import game.dorrara2.MenuOpenTask;
import game.dorrara2.ItemInputTask;
import game.dorrara2.LabelPainter;
import game.dorrara2.ConfirmAction;
import game.dorrara2.AnimEffect;
import game.dorrara2.ShowMenuAction2;
import game.dorrara2.SpriteData2;
import game.dorrara2.LeaveMenuAction;
import game.dorrara2.ShowInfoAction;
import game.dorrara2.RegisterListenerAction;
import game.dorrara2.ShowDialogAction;
import game.dorrara2.QueueTask;
import game.dorrara2.TimerIcon;
import game.dorrara2.ItemMenu;
import game.dorrara2.SpriteFrames;
import game.dorrara2.StartAction;
import game.dorrara2.DialogAction2;
import game.dorrara2.PathFollower;
import game.dorrara2.GameScreen3;
import game.dorrara2.RenderItem;
import game.dorrara2.BaseWidget;
import game.dorrara2.CountdownCommand;
import game.dorrara2.ClearListCommand;
import game.dorrara2.RetryCommand;
import game.dorrara2.StateUpdateCommand;
import game.dorrara2.Unit;
import game.dorrara2.IndexedUpdateAction;
import game.dorrara2.CountConfirmAction;
import game.dorrara2.TextEditor;
import game.dorrara2.SelectionSubmitAction;
import game.dorrara2.TypeDispatchAction;
import game.dorrara2.ConfirmDialogAction;
import game.dorrara2.OptionsScreen;
import game.dorrara2.PurchaseCommand2;
import game.dorrara2.RemoveItemCommand;
import game.dorrara2.ConfirmDialogCommand;
import game.dorrara2.CountInputCommand;
import game.dorrara2.ListMenu;
import game.dorrara2.SmsSender;
import game.dorrara2.Sprite2;
import game.dorrara2.StoreResetCallback;
import game.dorrara2.TextScrollPanel;
import game.dorrara2.SelectEntryCommand;
import game.dorrara2.UnitOrderCommand;
import game.dorrara2.ListLimitCommand;
import game.dorrara2.SelectionCommand;
import game.dorrara2.SkillCastThread;
import game.dorrara2.ActionTask4;
import game.dorrara2.ItemEffects;
import game.dorrara2.Walker;
import game.dorrara2.EffectEmitter;
import game.dorrara2.MoveTaskCommand;
import game.dorrara2.ConfigHolder;
import game.dorrara2.StartupCommand;
import game.dorrara2.RangeCommand;
import game.dorrara2.NextPageCommand;
import game.dorrara2.AutoPlayThread;
import game.dorrara2.GameScreen4;
import game.dorrara2.ChatMenuTask;
import game.dorrara2.MovingEntity;
import game.dorrara2.RangeInputTask;
import game.dorrara2.SlotInputTask;
import game.dorrara2.LobbyMenuTask;
import game.dorrara2.StartTask;
import game.dorrara2.DialogAction3;
import game.dorrara2.UpdateTask3;
import game.dorrara2.ResetTask2;
import game.dorrara2.ResetFlagTask;
import game.dorrara2.AddItemTask;
import game.dorrara2.AnimatedSprite2;
import game.dorrara2.GameRestartTask;
import game.dorrara2.PendingAction;
import game.dorrara2.MonsterSprite2;
import game.dorrara2.MessageBox;
import game.dorrara2.CountdownTask;
import game.dorrara2.Projectile2;
import game.dorrara2.MenuTask;
import game.dorrara2.HomingShot;
import game.dorrara2.StartLevelAction;
import game.dorrara2.DelayedAction;
import game.dorrara2.SoftKeyScreen;
import game.dorrara2.UpdateTask4;
import game.dorrara2.AnimatedActor2;
import game.dorrara2.Projectile3;
import game.dorrara2.ItemInfo;
import game.dorrara2.FrameData2;
import game.dorrara2.PurchaseCommand3;
import game.dorrara2.CellDrawCommand;
import game.dorrara2.UnitActionCommand;
import game.dorrara2.TimedItem;
import game.dorrara2.ExplosionEffect;
import game.dorrara2.MoveToTarget;
import game.dorrara2.ResourcePack;
import game.dorrara2.ItemSyncAction;
import game.dorrara2.AnimatedSprite3;
import game.dorrara2.EffectUpdater2;
import game.dorrara2.Board;
import game.dorrara2.AutoMover;
import game.dorrara2.CooldownTimers;
import game.dorrara2.ItemListView;
import game.dorrara2.UiBinder;
import game.dorrara2.WindowBinder;
import game.dorrara2.ClearListAction;
import game.dorrara2.ActionCommand3;
import game.dorrara2.ResetCommand3;
import game.dorrara2.InputAmountCommand;
import game.dorrara2.GameContext;
import game.dorrara2.QuantityInputHandler;
import game.dorrara2.InitUnit260;
import game.dorrara2.FloatingLabel;
import game.dorrara2.ScrollList;
import game.dorrara2.GameCanvas;
import game.dorrara2.ProgressBar;
import game.dorrara2.StartLoadingAction;
import game.dorrara2.SpawnPointLayer;
import game.dorrara2.ConditionalAction2;
import game.dorrara2.PageMenu;
import game.dorrara2.OptionMenu2;
import game.dorrara2.EntryRef;
import game.dorrara2.TileClickTask;
import game.dorrara2.ReconnectTask;
import game.dorrara2.TileLabelTask;
import game.dorrara2.SellAllCommand;
import game.dorrara2.MoreItemsCommand;
import game.dorrara2.BuyItemCommand;
import game.dorrara2.GameMenuCanvas;
import game.dorrara2.FloatingTextEffect;
import game.dorrara2.DualPanelScreen;
import game.dorrara2.SocketClient;
import game.dorrara2.ItemSelectAction;
import game.dorrara2.BackAction;
import game.dorrara2.SpriteAnimation3;
import game.dorrara2.TogglePanel;
import game.dorrara2.LabelDrawAction;
import game.dorrara2.KeypadGrid;
import game.dorrara2.SpawnOnStepRule;
import game.dorrara2.SelectItemAction3;
import game.dorrara2.SpriteEffects;
import game.dorrara2.DisconnectAction2;
import game.dorrara2.SubmitTradeAction;
import game.dorrara2.MoveItemAction;
import game.dorrara2.OpenMenuAction;
import game.dorrara2.BuffEffect;
import game.dorrara2.MenuOpenTask2;
import game.dorrara2.PendingSpawn;
import game.dorrara2.Monster2;
import game.dorrara2.ShowListTask;
import game.dorrara2.ShowMenuTask;
import game.dorrara2.ShowHelpTask;
import game.dorrara2.ApplyStageTask;
import game.dorrara2.MainMenu;
import game.dorrara2.MessageAction2;
import game.dorrara2.BalanceCheckAction;
import game.dorrara2.ListAction;
import game.dorrara2.OpenSelectedCommand;
import game.dorrara2.OpenDialogCommand;
import game.dorrara2.MessageScreen;
import game.dorrara2.AnimationEffect;
import game.dorrara2.StartGameCommand;
import game.dorrara2.DeferredAction2;
import game.dorrara2.GameAssets;
import game.dorrara2.AnimatedSprite5;
import game.dorrara2.PageOpenTask;
import game.dorrara2.LoadScreenTask;

import java.util.Vector;

import lib.Stack;

/**
 * Declared final and adds no instance fields of its own. Its only state is the private static
 * Vector staticvector, created once when the class is initialized and shared by regClass and by
 * every instance. Because the field is static, registrations are not per object: two Static
 * instances built at different times see the same list of ids, including ids added after either
 * was constructed.
 */
public final class Static extends Stack {

//***************************************
//Static fields
//***************************************

	private static Vector staticvector = new Vector();

//***************************************
//Constructors
//***************************************

	public Static() {
		// Passes the shared staticvector itself, not a new Vector, to the Stack constructor, so
		// each instance's superclass receives the very same object. Ids added through regClass
		// before or after construction are appended to that object; when Stack reads them is
		// decided inside Stack. If staticvector were ever reassigned, instances built earlier
		// would still hold the old object.
		super(staticvector);
	}

//***************************************
//Member functions
//***************************************

	public static void regClass(int i) {
		// Boxes the id as an Integer and appends it at the end of the Vector, so elements keep the
		// order of the calls: regClass(5) then regClass(2) yields [5, 2]. Nothing checks range or
		// uniqueness. regClass(400) or regClass(-1) is stored even though no case below handles
		// it, and calling regClass(7) twice stores 7 twice. Vector.addElement is synchronized, so
		// concurrent registrations do not corrupt the list, but their relative order then depends
		// on thread timing.
		staticvector.addElement(new Integer(i));
	}

	/**
	 * Runs the cinitclone hook of exactly one class, chosen by id, and returns. It reads neither
	 * staticvector nor any instance field, so the caller decides which ids to pass and in what
	 * order. For example, cinitclones(10) calls RecordLoader.cinitclone and nothing else.
	 */
	public final void cinitclones(int i) {
		// There is no default branch. An id outside 0 to 315, such as 316 or -3, matches no case,
		// and the method returns without doing anything or throwing. The ids are dense, one per
		// class with no gaps. The case order follows the import list above, so comparing the two
		// shows a missing or misplaced class.
		switch (i) {
			case 0:
				// Id 0 is the only class in this table imported from c.game; every other id maps
				// to a class in game.dorrara2.
				GameMidlet.cinitclone();
				break;
			case 1:
				UpgradeCommand.cinitclone();
				break;
			case 2:
				SpriteFrame.cinitclone();
				// This break, like every other break in both switches, stops fall-through. Without
				// it, cinitclones(2) would run SpriteFrame.cinitclone and then also
				// PagedMenu.cinitclone for id 3, continuing until the next break.
				break;
			case 3:
				PagedMenu.cinitclone();
				break;
			case 4:
				ItemInfoAction.cinitclone();
				break;
			case 5:
				GuardedAction.cinitclone();
				break;
			case 6:
				PlayerInfoPainter.cinitclone();
				break;
			case 7:
				CommandMenu.cinitclone();
				break;
			case 8:
				MenuScreen.cinitclone();
				break;
			case 9:
				ListCommands.cinitclone();
				break;
			case 10:
				RecordLoader.cinitclone();
				break;
			case 11:
				ItemOpener.cinitclone();
				break;
			case 12:
				ScrollableTextPage.cinitclone();
				break;
			case 13:
				LoginScreen.cinitclone();
				break;
			case 14:
				EffectSprite.cinitclone();
				break;
			case 15:
				RemoveEntryAction.cinitclone();
				break;
			case 16:
				BackgroundPoller.cinitclone();
				break;
			case 17:
				LabelItem.cinitclone();
				break;
			// A static method call triggers Java class initialization of its class the first time
			// that class is used. If cinitclones(18) is the first use of ItemData, ItemData's
			// static initializers run before the body of ItemData.cinitclone. Any ordering between
			// classes' static setup therefore follows the order in which ids are passed here.
			case 18:
				ItemData.cinitclone();
				break;
			case 19:
				SpriteData.cinitclone();
				break;
			case 20:
				PageListScreen.cinitclone();
				break;
			case 21:
				SpriteAnimation.cinitclone();
				break;
			case 22:
				ListSetupTask.cinitclone();
				break;
			case 23:
				MessageShowTask.cinitclone();
				break;
			case 24:
				BuyItemTask.cinitclone();
				break;
			case 25:
				TaskRunner.cinitclone();
				break;
			case 26:
				StatusAction.cinitclone();
				break;
			case 27:
				MenuOpenAction.cinitclone();
				break;
			case 28:
				BuyItemAction.cinitclone();
				break;
			case 29:
				BuyQuantityAction.cinitclone();
				break;
			case 30:
				ShowMenuAction.cinitclone();
				break;
			case 31:
				ShowWorldMenuAction.cinitclone();
				break;
			case 32:
				SlotSaveThread.cinitclone();
				break;
			case 33:
				NumberInputAction.cinitclone();
				break;
			case 34:
				MathUtil.cinitclone();
				break;
			// There is no try/catch around any case. An exception thrown by a hook, such as
			// Sprite.cinitclone for id 35, propagates straight out of cinitclones to its caller.
			// The same applies to an error raised while initializing the target class. Callers
			// that pass many ids one after another must handle failures themselves.
			case 35:
				Sprite.cinitclone();
				break;
			case 36:
				ResetAction4.cinitclone();
				break;
			case 37:
				SettingsStore.cinitclone();
				break;
			case 38:
				UpdateTask2.cinitclone();
				break;
			case 39:
				DialogAction.cinitclone();
				break;
			case 40:
				ScrollMenu.cinitclone();
				break;
			case 41:
				SpriteSheet.cinitclone();
				break;
			case 42:
				PagedListView.cinitclone();
				break;
			case 43:
				ItemUseCommand.cinitclone();
				break;
			case 44:
				EffectUpdater.cinitclone();
				break;
			case 45:
				RemoveEntryCommand.cinitclone();
				break;
			case 46:
				MessageAction.cinitclone();
				break;
			case 47:
				WorldEntryAction.cinitclone();
				break;
			case 48:
				ListenerRegistrar.cinitclone();
				break;
			case 49:
				ResetGameAction.cinitclone();
				break;
			case 50:
				InventoryClickHandler.cinitclone();
				break;
			case 51:
				GameScreen.cinitclone();
				break;
			case 52:
				TimedEffect.cinitclone();
				break;
			case 53:
				SpriteLibrary.cinitclone();
				break;
			case 54:
				MainMenuBuilder.cinitclone();
				break;
			case 55:
				BurstEffect.cinitclone();
				break;
			case 56:
				ParseInputAction.cinitclone();
				break;
			case 57:
				CountdownItem.cinitclone();
				break;
			case 58:
				ShowMessageAction.cinitclone();
				break;
			case 59:
				AllocateBufferAction.cinitclone();
				break;
			case 60:
				TickTask.cinitclone();
				break;
			case 61:
				MessageSendTask.cinitclone();
				break;
			case 62:
				GameScreen2.cinitclone();
				break;
			case 63:
				SpriteManager.cinitclone();
				break;
			// The hook is called with no arguments and without this instance. Whatever
			// TextScroller.cinitclone acts on, it must reach through static members. If the call
			// returns a value, the statement discards it.
			case 64:
				TextScroller.cinitclone();
				break;
			case 65:
				EffectLayer.cinitclone();
				break;
			case 66:
				MapLoader.cinitclone();
				break;
			case 67:
				HomingSprite2.cinitclone();
				break;
			case 68:
				ScrollableListScreen.cinitclone();
				break;
			case 69:
				MessageListScreen.cinitclone();
				break;
			case 70:
				ConfirmCommand.cinitclone();
				break;
			case 71:
				PromptHandler.cinitclone();
				break;
			case 72:
				StateResetter.cinitclone();
				break;
			case 73:
				CredentialsForm.cinitclone();
				break;
			case 74:
				PurchaseCommand.cinitclone();
				break;
			case 75:
				SelectCommand.cinitclone();
				break;
			case 76:
				OpenMenuCommand.cinitclone();
				break;
			case 77:
				ActorSprite.cinitclone();
				break;
			case 78:
				ScrollableListScreen2.cinitclone();
				break;
			case 79:
				TextSender.cinitclone();
				break;
			case 80:
				IndexSelectAction.cinitclone();
				break;
			case 81:
				NameDisplayAction.cinitclone();
				break;
			case 82:
				DialogOpenAction.cinitclone();
				break;
			case 83:
				ScreenChoiceAction.cinitclone();
				break;
			case 84:
				GlyphRenderer.cinitclone();
				break;
			case 85:
				ParticleEffect.cinitclone();
				break;
			case 86:
				ActionRunner2.cinitclone();
				break;
			case 87:
				MenuActionHandler.cinitclone();
				break;
			case 88:
				PacketSender.cinitclone();
				break;
			case 89:
				MapScreen.cinitclone();
				break;
			case 90:
				Projectile.cinitclone();
				break;
			case 91:
				AnimatedEffect.cinitclone();
				break;
			case 92:
				ScrollMenu2.cinitclone();
				break;
			case 93:
				SpriteSheet2.cinitclone();
				break;
			case 94:
				Missile2.cinitclone();
				break;
			case 95:
				RemoveItemAction3.cinitclone();
				break;
			case 96:
				InitMenuAction.cinitclone();
				break;
			case 97:
				ActionThread.cinitclone();
				break;
			case 98:
				StackMergeAction.cinitclone();
				break;
			case 99:
				PlaceAction2.cinitclone();
				break;
			// Only its position in this table fixes a class's id. Here id 100 selects InitUnit100.
			// If case blocks were renumbered or reordered, an id already stored through regClass
			// would silently start selecting a different class. Existing numbers should therefore
			// stay put, and new classes should take new ids.
			case 100:
				InitUnit100.cinitclone();
				break;
			case 101:
				GemEntity.cinitclone();
				break;
			case 102:
				MenuOpenAction2.cinitclone();
				break;
			case 103:
				ConditionalAction.cinitclone();
				break;
			case 104:
				TextSendAction.cinitclone();
				break;
			case 105:
				Missile3.cinitclone();
				break;
			case 106:
				WalkPath.cinitclone();
				break;
			case 107:
				BuyItemAction2.cinitclone();
				break;
			case 108:
				ItemTooltipAction.cinitclone();
				break;
			case 109:
				StartupLoader.cinitclone();
				break;
			case 110:
				OptionMenu.cinitclone();
				break;
			case 111:
				ItemAction.cinitclone();
				break;
			case 112:
				Bootstrap.cinitclone();
				break;
			case 113:
				LookupTables.cinitclone();
				break;
			case 114:
				MonitorThread.cinitclone();
				break;
			case 115:
				CursorMoveCommand.cinitclone();
				break;
			case 116:
				MessageEffectHandler.cinitclone();
				break;
			case 117:
				BattleUnit.cinitclone();
				break;
			case 118:
				AttackCommand.cinitclone();
				break;
			case 119:
				ItemMenuScreen.cinitclone();
				break;
			case 120:
				CommandBuilder.cinitclone();
				break;
			case 121:
				ListScreen.cinitclone();
				break;
			case 122:
				LineTrail.cinitclone();
				break;
			case 123:
				StartupHook.cinitclone();
				break;
			case 124:
				ProjectileTrail.cinitclone();
				break;
			case 125:
				RecordStoreUtil.cinitclone();
				break;
			case 126:
				ShowInfoCommand.cinitclone();
				break;
			case 127:
				ScrollingMap.cinitclone();
				break;
			case 128:
				StringTableWriter.cinitclone();
				break;
			case 129:
				BoardUpdater.cinitclone();
				break;
			case 130:
				AttackCommand2.cinitclone();
				break;
			case 131:
				BoardScreen.cinitclone();
				break;
			case 132:
				SelectTask.cinitclone();
				break;
			case 133:
				SpriteBank.cinitclone();
				break;
			case 134:
				MonsterSprite.cinitclone();
				break;
			// To drop a class such as EffectList at id 135, its case must be removed from both
			// switches and its number left unused. Shifting later ids down to close the gap would
			// remap every id above 135. An id left without a case simply becomes a no-op in both
			// methods.
			case 135:
				EffectList.cinitclone();
				break;
			case 136:
				BitmapFont.cinitclone();
				break;
			case 137:
				AbstractPainter.cinitclone();
				break;
			case 138:
				ColorBurst.cinitclone();
				break;
			case 139:
				MessageThread.cinitclone();
				break;
			case 140:
				LevelInputAction.cinitclone();
				break;
			case 141:
				MapTileClick.cinitclone();
				break;
			case 142:
				EffectSprite2.cinitclone();
				break;
			case 143:
				MessageShower.cinitclone();
				break;
			case 144:
				GameMenu.cinitclone();
				break;
			case 145:
				PickItemAction.cinitclone();
				break;
			case 146:
				SpriteAnimation2.cinitclone();
				break;
			case 147:
				MessageDispatcher.cinitclone();
				break;
			case 148:
				HitEffect.cinitclone();
				break;
			case 149:
				LineBurstEffect.cinitclone();
				break;
			case 150:
				ScreenSwitchAction.cinitclone();
				break;
			case 151:
				CooldownTask.cinitclone();
				break;
			case 152:
				MenuOpenTask.cinitclone();
				break;
			case 153:
				ItemInputTask.cinitclone();
				break;
			case 154:
				LabelPainter.cinitclone();
				break;
			case 155:
				ConfirmAction.cinitclone();
				break;
			case 156:
				AnimEffect.cinitclone();
				break;
			case 157:
				ShowMenuAction2.cinitclone();
				break;
			// Classes whose names differ only by a trailing digit are separate entries. SpriteData
			// at id 19 and SpriteData2 at id 158 are different classes, so cinitclones(158) runs
			// only SpriteData2.cinitclone and never touches SpriteData.
			case 158:
				SpriteData2.cinitclone();
				break;
			case 159:
				LeaveMenuAction.cinitclone();
				break;
			case 160:
				ShowInfoAction.cinitclone();
				break;
			case 161:
				RegisterListenerAction.cinitclone();
				break;
			case 162:
				ShowDialogAction.cinitclone();
				break;
			case 163:
				QueueTask.cinitclone();
				break;
			case 164:
				TimerIcon.cinitclone();
				break;
			case 165:
				ItemMenu.cinitclone();
				break;
			case 166:
				SpriteFrames.cinitclone();
				break;
			case 167:
				StartAction.cinitclone();
				break;
			case 168:
				DialogAction2.cinitclone();
				break;
			case 169:
				PathFollower.cinitclone();
				break;
			case 170:
				GameScreen3.cinitclone();
				break;
			case 171:
				RenderItem.cinitclone();
				break;
			case 172:
				BaseWidget.cinitclone();
				break;
			case 173:
				CountdownCommand.cinitclone();
				break;
			case 174:
				ClearListCommand.cinitclone();
				break;
			case 175:
				RetryCommand.cinitclone();
				break;
			case 176:
				StateUpdateCommand.cinitclone();
				break;
			case 177:
				Unit.cinitclone();
				break;
			case 178:
				IndexedUpdateAction.cinitclone();
				break;
			case 179:
				CountConfirmAction.cinitclone();
				break;
			case 180:
				TextEditor.cinitclone();
				break;
			case 181:
				SelectionSubmitAction.cinitclone();
				break;
			case 182:
				TypeDispatchAction.cinitclone();
				break;
			case 183:
				ConfirmDialogAction.cinitclone();
				break;
			case 184:
				OptionsScreen.cinitclone();
				break;
			case 185:
				PurchaseCommand2.cinitclone();
				break;
			case 186:
				RemoveItemCommand.cinitclone();
				break;
			case 187:
				ConfirmDialogCommand.cinitclone();
				break;
			case 188:
				CountInputCommand.cinitclone();
				break;
			// The method keeps no state of its own between calls. Two threads dispatching
			// different ids, such as 189 and 40, do not interfere inside this switch. Whether the
			// hooks on ListMenu and ScrollMenu tolerate running at the same time depends on those
			// classes.
			case 189:
				ListMenu.cinitclone();
				break;
			case 190:
				SmsSender.cinitclone();
				break;
			case 191:
				Sprite2.cinitclone();
				break;
			case 192:
				StoreResetCallback.cinitclone();
				break;
			case 193:
				TextScrollPanel.cinitclone();
				break;
			case 194:
				SelectEntryCommand.cinitclone();
				break;
			case 195:
				UnitOrderCommand.cinitclone();
				break;
			case 196:
				ListLimitCommand.cinitclone();
				break;
			case 197:
				SelectionCommand.cinitclone();
				break;
			case 198:
				SkillCastThread.cinitclone();
				break;
			case 199:
				ActionTask4.cinitclone();
				break;
			case 200:
				ItemEffects.cinitclone();
				break;
			case 201:
				Walker.cinitclone();
				break;
			case 202:
				EffectEmitter.cinitclone();
				break;
			case 203:
				MoveTaskCommand.cinitclone();
				break;
			case 204:
				ConfigHolder.cinitclone();
				break;
			case 205:
				StartupCommand.cinitclone();
				break;
			case 206:
				RangeCommand.cinitclone();
				break;
			case 207:
				NextPageCommand.cinitclone();
				break;
			case 208:
				AutoPlayThread.cinitclone();
				break;
			case 209:
				GameScreen4.cinitclone();
				break;
			case 210:
				ChatMenuTask.cinitclone();
				break;
			case 211:
				MovingEntity.cinitclone();
				break;
			case 212:
				RangeInputTask.cinitclone();
				break;
			case 213:
				SlotInputTask.cinitclone();
				break;
			case 214:
				LobbyMenuTask.cinitclone();
				break;
			case 215:
				StartTask.cinitclone();
				break;
			// The case order decides only which class an id selects, not when hooks run. Calls
			// happen in whatever order ids are passed. A caller that passes 216 and then 3 runs
			// DialogAction3.cinitclone before PagedMenu.cinitclone, although PagedMenu has the
			// lower id.
			case 216:
				DialogAction3.cinitclone();
				break;
			case 217:
				UpdateTask3.cinitclone();
				break;
			case 218:
				ResetTask2.cinitclone();
				break;
			case 219:
				ResetFlagTask.cinitclone();
				break;
			case 220:
				AddItemTask.cinitclone();
				break;
			case 221:
				AnimatedSprite2.cinitclone();
				break;
			case 222:
				GameRestartTask.cinitclone();
				break;
			case 223:
				PendingAction.cinitclone();
				break;
			case 224:
				MonsterSprite2.cinitclone();
				break;
			case 225:
				MessageBox.cinitclone();
				break;
			case 226:
				CountdownTask.cinitclone();
				break;
			case 227:
				Projectile2.cinitclone();
				break;
			case 228:
				MenuTask.cinitclone();
				break;
			case 229:
				HomingShot.cinitclone();
				break;
			case 230:
				StartLevelAction.cinitclone();
				break;
			case 231:
				DelayedAction.cinitclone();
				break;
			case 232:
				SoftKeyScreen.cinitclone();
				break;
			case 233:
				UpdateTask4.cinitclone();
				break;
			case 234:
				AnimatedActor2.cinitclone();
				break;
			case 235:
				Projectile3.cinitclone();
				break;
			case 236:
				ItemInfo.cinitclone();
				break;
			case 237:
				FrameData2.cinitclone();
				break;
			case 238:
				PurchaseCommand3.cinitclone();
				break;
			case 239:
				CellDrawCommand.cinitclone();
				break;
			case 240:
				UnitActionCommand.cinitclone();
				break;
			case 241:
				TimedItem.cinitclone();
				break;
			case 242:
				ExplosionEffect.cinitclone();
				break;
			case 243:
				MoveToTarget.cinitclone();
				break;
			case 244:
				ResourcePack.cinitclone();
				break;
			case 245:
				ItemSyncAction.cinitclone();
				break;
			case 246:
				AnimatedSprite3.cinitclone();
				break;
			case 247:
				EffectUpdater2.cinitclone();
				break;
			case 248:
				Board.cinitclone();
				break;
			case 249:
				AutoMover.cinitclone();
				break;
			case 250:
				CooldownTimers.cinitclone();
				break;
			case 251:
				ItemListView.cinitclone();
				break;
			case 252:
				UiBinder.cinitclone();
				break;
			case 253:
				WindowBinder.cinitclone();
				break;
			case 254:
				ClearListAction.cinitclone();
				break;
			case 255:
				ActionCommand3.cinitclone();
				break;
			case 256:
				ResetCommand3.cinitclone();
				break;
			case 257:
				InputAmountCommand.cinitclone();
				break;
			case 258:
				GameContext.cinitclone();
				break;
			case 259:
				QuantityInputHandler.cinitclone();
				break;
			// Nothing here records which ids have already been handled. Calling cinitclones(260)
			// twice runs InitUnit260.cinitclone twice. Any once-only behavior has to come from the
			// caller or from the hook itself.
			case 260:
				InitUnit260.cinitclone();
				break;
			case 261:
				FloatingLabel.cinitclone();
				break;
			case 262:
				ScrollList.cinitclone();
				break;
			case 263:
				GameCanvas.cinitclone();
				break;
			case 264:
				ProgressBar.cinitclone();
				break;
			case 265:
				StartLoadingAction.cinitclone();
				break;
			case 266:
				SpawnPointLayer.cinitclone();
				break;
			case 267:
				ConditionalAction2.cinitclone();
				break;
			case 268:
				PageMenu.cinitclone();
				break;
			case 269:
				OptionMenu2.cinitclone();
				break;
			case 270:
				EntryRef.cinitclone();
				break;
			case 271:
				TileClickTask.cinitclone();
				break;
			case 272:
				ReconnectTask.cinitclone();
				break;
			case 273:
				TileLabelTask.cinitclone();
				break;
			case 274:
				SellAllCommand.cinitclone();
				break;
			case 275:
				MoreItemsCommand.cinitclone();
				break;
			case 276:
				BuyItemCommand.cinitclone();
				break;
			case 277:
				GameMenuCanvas.cinitclone();
				break;
			case 278:
				FloatingTextEffect.cinitclone();
				break;
			case 279:
				DualPanelScreen.cinitclone();
				break;
			// Every class in this table must declare a static no-argument cinitclone and also a
			// static clears method, because the second switch below calls clears for the same id.
			// A class added with only one of the two would fail to compile here.
			case 280:
				SocketClient.cinitclone();
				break;
			case 281:
				ItemSelectAction.cinitclone();
				break;
			case 282:
				BackAction.cinitclone();
				break;
			case 283:
				SpriteAnimation3.cinitclone();
				break;
			case 284:
				TogglePanel.cinitclone();
				break;
			case 285:
				LabelDrawAction.cinitclone();
				break;
			case 286:
				KeypadGrid.cinitclone();
				break;
			case 287:
				SpawnOnStepRule.cinitclone();
				break;
			case 288:
				SelectItemAction3.cinitclone();
				break;
			case 289:
				SpriteEffects.cinitclone();
				break;
			case 290:
				DisconnectAction2.cinitclone();
				break;
			case 291:
				SubmitTradeAction.cinitclone();
				break;
			case 292:
				MoveItemAction.cinitclone();
				break;
			case 293:
				OpenMenuAction.cinitclone();
				break;
			case 294:
				BuffEffect.cinitclone();
				break;
			case 295:
				MenuOpenTask2.cinitclone();
				break;
			case 296:
				PendingSpawn.cinitclone();
				break;
			case 297:
				Monster2.cinitclone();
				break;
			case 298:
				ShowListTask.cinitclone();
				break;
			case 299:
				ShowMenuTask.cinitclone();
				break;
			case 300:
				ShowHelpTask.cinitclone();
				break;
			case 301:
				ApplyStageTask.cinitclone();
				break;
			case 302:
				MainMenu.cinitclone();
				break;
			case 303:
				MessageAction2.cinitclone();
				break;
			case 304:
				BalanceCheckAction.cinitclone();
				break;
			case 305:
				ListAction.cinitclone();
				break;
			case 306:
				OpenSelectedCommand.cinitclone();
				break;
			case 307:
				OpenDialogCommand.cinitclone();
				break;
			case 308:
				MessageScreen.cinitclone();
				break;
			case 309:
				AnimationEffect.cinitclone();
				break;
			case 310:
				StartGameCommand.cinitclone();
				break;
			case 311:
				DeferredAction2.cinitclone();
				break;
			case 312:
				GameAssets.cinitclone();
				break;
			case 313:
				AnimatedSprite5.cinitclone();
				break;
			case 314:
				PageOpenTask.cinitclone();
				break;
			// The last case has no break. That is harmless only because control reaches the end of
			// the switch anyway. To add a class with id 316, a break must first be added here,
			// then a case 316 must be written in both switches and the class imported. Otherwise
			// cinitclones(315) would fall through and also run the new class's hook.
			case 315:
				LoadScreenTask.cinitclone();
		}
	}

	/**
	 * Mirrors cinitclones id for id but calls each class's static clears method instead. For every
	 * id from 0 to 315, both methods reach the same class: clears(18) and cinitclones(18) both
	 * address ItemData. Like cinitclones, it takes one id per call, reads no instance state, and
	 * returns after at most one hook.
	 */
	public final void clears(int i) {
		// As in cinitclones, there is no default branch. clears(316) or clears(-1) matches nothing
		// and returns quietly. The valid range is therefore 0 to 315 for both methods.
		switch (i) {
			// Id 0 selects GameMidlet here as well, keeping the c.game class at the same position
			// as in cinitclones.
			case 0:
				GameMidlet.clears();
				break;
			case 1:
				UpgradeCommand.clears();
				break;
			case 2:
				SpriteFrame.clears();
				break;
			case 3:
				PagedMenu.clears();
				break;
			case 4:
				ItemInfoAction.clears();
				break;
			case 5:
				GuardedAction.clears();
				break;
			case 6:
				PlayerInfoPainter.clears();
				break;
			case 7:
				CommandMenu.clears();
				break;
			case 8:
				MenuScreen.clears();
				break;
			case 9:
				ListCommands.clears();
				break;
			case 10:
				RecordLoader.clears();
				break;
			case 11:
				ItemOpener.clears();
				break;
			case 12:
				ScrollableTextPage.clears();
				break;
			case 13:
				LoginScreen.clears();
				break;
			case 14:
				EffectSprite.clears();
				break;
			case 15:
				RemoveEntryAction.clears();
				break;
			case 16:
				BackgroundPoller.clears();
				break;
			case 17:
				LabelItem.clears();
				break;
			case 18:
				ItemData.clears();
				break;
			case 19:
				SpriteData.clears();
				break;
			case 20:
				PageListScreen.clears();
				break;
			case 21:
				SpriteAnimation.clears();
				break;
			case 22:
				ListSetupTask.clears();
				break;
			case 23:
				MessageShowTask.clears();
				break;
			case 24:
				BuyItemTask.clears();
				break;
			case 25:
				TaskRunner.clears();
				break;
			case 26:
				StatusAction.clears();
				break;
			case 27:
				MenuOpenAction.clears();
				break;
			case 28:
				BuyItemAction.clears();
				break;
			case 29:
				BuyQuantityAction.clears();
				break;
			case 30:
				ShowMenuAction.clears();
				break;
			case 31:
				ShowWorldMenuAction.clears();
				break;
			case 32:
				SlotSaveThread.clears();
				break;
			case 33:
				NumberInputAction.clears();
				break;
			// clears(34) and cinitclones(34) both reach MathUtil. If the two switches ever
			// disagreed at some id, that id's cinitclone hook would go to one class and its clears
			// hook to another. The pairing holds only because each case here copies the matching
			// case above.
			case 34:
				MathUtil.clears();
				break;
			case 35:
				Sprite.clears();
				break;
			case 36:
				ResetAction4.clears();
				break;
			case 37:
				SettingsStore.clears();
				break;
			case 38:
				UpdateTask2.clears();
				break;
			case 39:
				DialogAction.clears();
				break;
			case 40:
				ScrollMenu.clears();
				break;
			case 41:
				SpriteSheet.clears();
				break;
			case 42:
				PagedListView.clears();
				break;
			case 43:
				ItemUseCommand.clears();
				break;
			case 44:
				EffectUpdater.clears();
				break;
			case 45:
				RemoveEntryCommand.clears();
				break;
			case 46:
				MessageAction.clears();
				break;
			case 47:
				WorldEntryAction.clears();
				break;
			case 48:
				ListenerRegistrar.clears();
				break;
			case 49:
				ResetGameAction.clears();
				break;
			case 50:
				InventoryClickHandler.clears();
				break;
			case 51:
				GameScreen.clears();
				break;
			case 52:
				TimedEffect.clears();
				break;
			case 53:
				SpriteLibrary.clears();
				break;
			case 54:
				MainMenuBuilder.clears();
				break;
			case 55:
				BurstEffect.clears();
				break;
			case 56:
				ParseInputAction.clears();
				break;
			case 57:
				CountdownItem.clears();
				break;
			case 58:
				ShowMessageAction.clears();
				break;
			case 59:
				AllocateBufferAction.clears();
				break;
			case 60:
				TickTask.clears();
				break;
			case 61:
				MessageSendTask.clears();
				break;
			case 62:
				GameScreen2.clears();
				break;
			case 63:
				SpriteManager.clears();
				break;
			case 64:
				TextScroller.clears();
				break;
			case 65:
				EffectLayer.clears();
				break;
			case 66:
				MapLoader.clears();
				break;
			case 67:
				HomingSprite2.clears();
				break;
			case 68:
				ScrollableListScreen.clears();
				break;
			case 69:
				MessageListScreen.clears();
				break;
			case 70:
				ConfirmCommand.clears();
				break;
			case 71:
				PromptHandler.clears();
				break;
			case 72:
				StateResetter.clears();
				break;
			case 73:
				CredentialsForm.clears();
				break;
			case 74:
				PurchaseCommand.clears();
				break;
			case 75:
				SelectCommand.clears();
				break;
			case 76:
				OpenMenuCommand.clears();
				break;
			case 77:
				ActorSprite.clears();
				break;
			case 78:
				ScrollableListScreen2.clears();
				break;
			case 79:
				TextSender.clears();
				break;
			case 80:
				IndexSelectAction.clears();
				break;
			case 81:
				NameDisplayAction.clears();
				break;
			case 82:
				DialogOpenAction.clears();
				break;
			case 83:
				ScreenChoiceAction.clears();
				break;
			case 84:
				GlyphRenderer.clears();
				break;
			case 85:
				ParticleEffect.clears();
				break;
			case 86:
				ActionRunner2.clears();
				break;
			case 87:
				MenuActionHandler.clears();
				break;
			case 88:
				PacketSender.clears();
				break;
			case 89:
				MapScreen.clears();
				break;
			case 90:
				Projectile.clears();
				break;
			case 91:
				AnimatedEffect.clears();
				break;
			case 92:
				ScrollMenu2.clears();
				break;
			case 93:
				SpriteSheet2.clears();
				break;
			case 94:
				Missile2.clears();
				break;
			case 95:
				RemoveItemAction3.clears();
				break;
			case 96:
				InitMenuAction.clears();
				break;
			case 97:
				ActionThread.clears();
				break;
			case 98:
				StackMergeAction.clears();
				break;
			case 99:
				PlaceAction2.clears();
				break;
			// This method does not check call order against cinitclones. clears(100) runs
			// InitUnit100.clears whether or not cinitclones(100) was ever called. Any required
			// sequence between the two hooks has to be kept by the caller.
			case 100:
				InitUnit100.clears();
				break;
			case 101:
				GemEntity.clears();
				break;
			case 102:
				MenuOpenAction2.clears();
				break;
			case 103:
				ConditionalAction.clears();
				break;
			case 104:
				TextSendAction.clears();
				break;
			case 105:
				Missile3.clears();
				break;
			case 106:
				WalkPath.clears();
				break;
			case 107:
				BuyItemAction2.clears();
				break;
			case 108:
				ItemTooltipAction.clears();
				break;
			case 109:
				StartupLoader.clears();
				break;
			case 110:
				OptionMenu.clears();
				break;
			case 111:
				ItemAction.clears();
				break;
			case 112:
				Bootstrap.clears();
				break;
			case 113:
				LookupTables.clears();
				break;
			case 114:
				MonitorThread.clears();
				break;
			case 115:
				CursorMoveCommand.clears();
				break;
			case 116:
				MessageEffectHandler.clears();
				break;
			case 117:
				BattleUnit.clears();
				break;
			case 118:
				AttackCommand.clears();
				break;
			case 119:
				ItemMenuScreen.clears();
				break;
			case 120:
				CommandBuilder.clears();
				break;
			case 121:
				ListScreen.clears();
				break;
			case 122:
				LineTrail.clears();
				break;
			case 123:
				StartupHook.clears();
				break;
			case 124:
				ProjectileTrail.clears();
				break;
			case 125:
				RecordStoreUtil.clears();
				break;
			case 126:
				ShowInfoCommand.clears();
				break;
			case 127:
				ScrollingMap.clears();
				break;
			case 128:
				StringTableWriter.clears();
				break;
			case 129:
				BoardUpdater.clears();
				break;
			case 130:
				AttackCommand2.clears();
				break;
			case 131:
				BoardScreen.clears();
				break;
			// Exceptions are not caught here either. A failure inside SelectTask.clears for id 132
			// propagates to the caller of clears. Because each call runs exactly one hook, other
			// classes are affected only if the caller stops passing further ids.
			case 132:
				SelectTask.clears();
				break;
			case 133:
				SpriteBank.clears();
				break;
			case 134:
				MonsterSprite.clears();
				break;
			case 135:
				EffectList.clears();
				break;
			case 136:
				BitmapFont.clears();
				break;
			case 137:
				AbstractPainter.clears();
				break;
			case 138:
				ColorBurst.clears();
				break;
			case 139:
				MessageThread.clears();
				break;
			case 140:
				LevelInputAction.clears();
				break;
			case 141:
				MapTileClick.clears();
				break;
			case 142:
				EffectSprite2.clears();
				break;
			case 143:
				MessageShower.clears();
				break;
			case 144:
				GameMenu.clears();
				break;
			case 145:
				PickItemAction.clears();
				break;
			case 146:
				SpriteAnimation2.clears();
				break;
			case 147:
				MessageDispatcher.clears();
				break;
			case 148:
				HitEffect.clears();
				break;
			case 149:
				LineBurstEffect.clears();
				break;
			case 150:
				ScreenSwitchAction.clears();
				break;
			case 151:
				CooldownTask.clears();
				break;
			case 152:
				MenuOpenTask.clears();
				break;
			case 153:
				ItemInputTask.clears();
				break;
			case 154:
				LabelPainter.clears();
				break;
			case 155:
				ConfirmAction.clears();
				break;
			case 156:
				AnimEffect.clears();
				break;
			case 157:
				ShowMenuAction2.clears();
				break;
			case 158:
				SpriteData2.clears();
				break;
			case 159:
				LeaveMenuAction.clears();
				break;
			case 160:
				ShowInfoAction.clears();
				break;
			case 161:
				RegisterListenerAction.clears();
				break;
			case 162:
				ShowDialogAction.clears();
				break;
			case 163:
				QueueTask.clears();
				break;
			case 164:
				TimerIcon.clears();
				break;
			case 165:
				ItemMenu.clears();
				break;
			case 166:
				SpriteFrames.clears();
				break;
			case 167:
				StartAction.clears();
				break;
			case 168:
				DialogAction2.clears();
				break;
			case 169:
				PathFollower.clears();
				break;
			case 170:
				GameScreen3.clears();
				break;
			case 171:
				RenderItem.clears();
				break;
			case 172:
				BaseWidget.clears();
				break;
			case 173:
				CountdownCommand.clears();
				break;
			case 174:
				ClearListCommand.clears();
				break;
			case 175:
				RetryCommand.clears();
				break;
			case 176:
				StateUpdateCommand.clears();
				break;
			// Java class initialization applies here too. If clears(177) is the first use of Unit,
			// Unit's static initializers run first and Unit.clears runs afterwards. Clearing a
			// class that was never initialized therefore still performs its whole static setup
			// before the clear.
			case 177:
				Unit.clears();
				break;
			case 178:
				IndexedUpdateAction.clears();
				break;
			case 179:
				CountConfirmAction.clears();
				break;
			case 180:
				TextEditor.clears();
				break;
			case 181:
				SelectionSubmitAction.clears();
				break;
			case 182:
				TypeDispatchAction.clears();
				break;
			case 183:
				ConfirmDialogAction.clears();
				break;
			case 184:
				OptionsScreen.clears();
				break;
			case 185:
				PurchaseCommand2.clears();
				break;
			case 186:
				RemoveItemCommand.clears();
				break;
			case 187:
				ConfirmDialogCommand.clears();
				break;
			case 188:
				CountInputCommand.clears();
				break;
			case 189:
				ListMenu.clears();
				break;
			case 190:
				SmsSender.clears();
				break;
			case 191:
				Sprite2.clears();
				break;
			case 192:
				StoreResetCallback.clears();
				break;
			case 193:
				TextScrollPanel.clears();
				break;
			case 194:
				SelectEntryCommand.clears();
				break;
			case 195:
				UnitOrderCommand.clears();
				break;
			case 196:
				ListLimitCommand.clears();
				break;
			case 197:
				SelectionCommand.clears();
				break;
			case 198:
				SkillCastThread.clears();
				break;
			case 199:
				ActionTask4.clears();
				break;
			case 200:
				ItemEffects.clears();
				break;
			case 201:
				Walker.clears();
				break;
			case 202:
				EffectEmitter.clears();
				break;
			case 203:
				MoveTaskCommand.clears();
				break;
			case 204:
				ConfigHolder.clears();
				break;
			case 205:
				StartupCommand.clears();
				break;
			case 206:
				RangeCommand.clears();
				break;
			case 207:
				NextPageCommand.clears();
				break;
			case 208:
				AutoPlayThread.clears();
				break;
			case 209:
				GameScreen4.clears();
				break;
			case 210:
				ChatMenuTask.clears();
				break;
			case 211:
				MovingEntity.clears();
				break;
			// clears never touches staticvector. After clears(212), id 212 is still registered and
			// can be passed to either method again; removing an id from the shared Vector is not
			// done anywhere in this class.
			case 212:
				RangeInputTask.clears();
				break;
			case 213:
				SlotInputTask.clears();
				break;
			case 214:
				LobbyMenuTask.clears();
				break;
			case 215:
				StartTask.clears();
				break;
			case 216:
				DialogAction3.clears();
				break;
			case 217:
				UpdateTask3.clears();
				break;
			case 218:
				ResetTask2.clears();
				break;
			case 219:
				ResetFlagTask.clears();
				break;
			case 220:
				AddItemTask.clears();
				break;
			case 221:
				AnimatedSprite2.clears();
				break;
			case 222:
				GameRestartTask.clears();
				break;
			case 223:
				PendingAction.clears();
				break;
			case 224:
				MonsterSprite2.clears();
				break;
			case 225:
				MessageBox.clears();
				break;
			case 226:
				CountdownTask.clears();
				break;
			case 227:
				Projectile2.clears();
				break;
			case 228:
				MenuTask.clears();
				break;
			case 229:
				HomingShot.clears();
				break;
			case 230:
				StartLevelAction.clears();
				break;
			case 231:
				DelayedAction.clears();
				break;
			case 232:
				SoftKeyScreen.clears();
				break;
			case 233:
				UpdateTask4.clears();
				break;
			case 234:
				AnimatedActor2.clears();
				break;
			case 235:
				Projectile3.clears();
				break;
			case 236:
				ItemInfo.clears();
				break;
			case 237:
				FrameData2.clears();
				break;
			case 238:
				PurchaseCommand3.clears();
				break;
			case 239:
				CellDrawCommand.clears();
				break;
			case 240:
				UnitActionCommand.clears();
				break;
			case 241:
				TimedItem.clears();
				break;
			case 242:
				ExplosionEffect.clears();
				break;
			case 243:
				MoveToTarget.clears();
				break;
			case 244:
				ResourcePack.clears();
				break;
			case 245:
				ItemSyncAction.clears();
				break;
			case 246:
				AnimatedSprite3.clears();
				break;
			case 247:
				EffectUpdater2.clears();
				break;
			case 248:
				Board.clears();
				break;
			case 249:
				AutoMover.clears();
				break;
			case 250:
				CooldownTimers.clears();
				break;
			case 251:
				ItemListView.clears();
				break;
			case 252:
				UiBinder.clears();
				break;
			case 253:
				WindowBinder.clears();
				break;
			case 254:
				ClearListAction.clears();
				break;
			case 255:
				ActionCommand3.clears();
				break;
			case 256:
				ResetCommand3.clears();
				break;
			case 257:
				InputAmountCommand.clears();
				break;
			case 258:
				GameContext.clears();
				break;
			case 259:
				QuantityInputHandler.clears();
				break;
			// Repeated calls are not filtered. clears(260) run twice calls InitUnit260.clears
			// twice, exactly as cinitclones(260) would call its hook twice.
			case 260:
				InitUnit260.clears();
				break;
			case 261:
				FloatingLabel.clears();
				break;
			case 262:
				ScrollList.clears();
				break;
			case 263:
				GameCanvas.clears();
				break;
			case 264:
				ProgressBar.clears();
				break;
			case 265:
				StartLoadingAction.clears();
				break;
			case 266:
				SpawnPointLayer.clears();
				break;
			case 267:
				ConditionalAction2.clears();
				break;
			case 268:
				PageMenu.clears();
				break;
			case 269:
				OptionMenu2.clears();
				break;
			case 270:
				EntryRef.clears();
				break;
			case 271:
				TileClickTask.clears();
				break;
			case 272:
				ReconnectTask.clears();
				break;
			case 273:
				TileLabelTask.clears();
				break;
			case 274:
				SellAllCommand.clears();
				break;
			case 275:
				MoreItemsCommand.clears();
				break;
			case 276:
				BuyItemCommand.clears();
				break;
			case 277:
				GameMenuCanvas.clears();
				break;
			case 278:
				FloatingTextEffect.clears();
				break;
			case 279:
				DualPanelScreen.clears();
				break;
			case 280:
				SocketClient.clears();
				break;
			case 281:
				ItemSelectAction.clears();
				break;
			case 282:
				BackAction.clears();
				break;
			case 283:
				SpriteAnimation3.clears();
				break;
			case 284:
				TogglePanel.clears();
				break;
			case 285:
				LabelDrawAction.clears();
				break;
			case 286:
				KeypadGrid.clears();
				break;
			case 287:
				SpawnOnStepRule.clears();
				break;
			case 288:
				SelectItemAction3.clears();
				break;
			case 289:
				SpriteEffects.clears();
				break;
			case 290:
				DisconnectAction2.clears();
				break;
			case 291:
				SubmitTradeAction.clears();
				break;
			case 292:
				MoveItemAction.clears();
				break;
			case 293:
				OpenMenuAction.clears();
				break;
			case 294:
				BuffEffect.clears();
				break;
			case 295:
				MenuOpenTask2.clears();
				break;
			case 296:
				PendingSpawn.clears();
				break;
			case 297:
				Monster2.clears();
				break;
			// The two switches are separate blocks of code with nothing tying them together apart
			// from matching case numbers. Any edit, such as changing which class id 298 selects,
			// has to be made in both places. Otherwise clears(298) and cinitclones(298) would
			// address different classes.
			case 298:
				ShowListTask.clears();
				break;
			case 299:
				ShowMenuTask.clears();
				break;
			case 300:
				ShowHelpTask.clears();
				break;
			case 301:
				ApplyStageTask.clears();
				break;
			case 302:
				MainMenu.clears();
				break;
			case 303:
				MessageAction2.clears();
				break;
			case 304:
				BalanceCheckAction.clears();
				break;
			case 305:
				ListAction.clears();
				break;
			case 306:
				OpenSelectedCommand.clears();
				break;
			case 307:
				OpenDialogCommand.clears();
				break;
			case 308:
				MessageScreen.clears();
				break;
			case 309:
				AnimationEffect.clears();
				break;
			case 310:
				StartGameCommand.clears();
				break;
			case 311:
				DeferredAction2.clears();
				break;
			case 312:
				GameAssets.clears();
				break;
			case 313:
				AnimatedSprite5.clears();
				break;
			case 314:
				PageOpenTask.clears();
				break;
			// As in cinitclones, the final case has no break and simply falls out of the switch. A
			// break is needed here before any case 316 is appended, so that clears(315) cannot run
			// the new class's clears as well.
			case 315:
				LoadScreenTask.clears();
		}
	}

}
