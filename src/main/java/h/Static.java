/*
 * Each of 316 integer indices, 0 through 315, names one class, and the file forwards either a
 * cinitclone or a clears call to that class's static method. The Stack superclass is built from a
 * single static Vector. regClass appends boxed class ids to that same vector, so ids registered
 * before or after any instance exists end up in the one shared list. cinitclones and clears use
 * the same index-to-class table, so a given index reaches the same class through either method. An
 * index outside the table falls through both switches and does nothing.
 */
package h;

import h.game.GameMidlet;
import game.dorrara7.UpgradeAction;
import game.dorrara7.SpriteFrame;
import game.dorrara7.DialogPager;
import game.dorrara7.ItemActionHandler;
import game.dorrara7.StepTask;
import game.dorrara7.StatusHud;
import game.dorrara7.ShowMenuCommand;
import game.dorrara7.GameScreen;
import game.dorrara7.OptionMenuCommand;
import game.dorrara7.RecordLoadCommand;
import game.dorrara7.SelectAction;
import game.dorrara7.MessageView;
import game.dorrara7.LoginScreen;
import game.dorrara7.AnimatedActor;
import game.dorrara7.EffectRemover;
import game.dorrara7.ActionThread;
import game.dorrara7.MessageItem;
import game.dorrara7.ItemInfo;
import game.dorrara7.SpriteSheet;
import game.dorrara7.MenuScreen;
import game.dorrara7.AnimatedSprite;
import game.dorrara7.ListUpdateAction;
import game.dorrara7.ConfirmAction;
import game.dorrara7.ItemUseAction;
import game.dorrara7.MessageFlusher;
import game.dorrara7.InfoAction;
import game.dorrara7.ShowMenuAction;
import game.dorrara7.BuyItemAction;
import game.dorrara7.QuantityPurchaseAction;
import game.dorrara7.MenuBuildAction;
import game.dorrara7.MenuOptionsAction;
import game.dorrara7.SaveSlotThread;
import game.dorrara7.NumberInputAction;
import game.dorrara7.GeometryUtil;
import game.dorrara7.Sprite;
import game.dorrara7.ResetMenuAction;
import game.dorrara7.FlagOption;
import game.dorrara7.StateUpdater;
import game.dorrara7.DialogAction;
import game.dorrara7.TextScrollPanel;
import game.dorrara7.FrameSet;
import game.dorrara7.ItemGrid;
import game.dorrara7.ItemUseAction2;
import game.dorrara7.EntityUpdater;
import game.dorrara7.RemoveItemAction;
import game.dorrara7.ChatNotifier;
import game.dorrara7.WindowAlerter;
import game.dorrara7.ButtonBinder;
import game.dorrara7.GameRefresher;
import game.dorrara7.InventorySlotAction;
import game.dorrara7.MapScreen;
import game.dorrara7.TimedEffect;
import game.dorrara7.SpriteSheet2;
import game.dorrara7.CommandMenu;
import game.dorrara7.BlastEffect;
import game.dorrara7.NumberInputAction2;
import game.dorrara7.TimedMarker;
import game.dorrara7.ShowMessageAction;
import game.dorrara7.ResetBufferAction;
import game.dorrara7.InventoryCheckTask;
import game.dorrara7.MessageSendTask;
import game.dorrara7.GameWorld;
import game.dorrara7.SpriteCache;
import game.dorrara7.ScrollTextScreen;
import game.dorrara7.FloatingTextGroup;
import game.dorrara7.MapData;
import game.dorrara7.HomingMissile;
import game.dorrara7.OverworldScene;
import game.dorrara7.ScrollMenu;
import game.dorrara7.ConfirmCommand;
import game.dorrara7.ConfirmDialog;
import game.dorrara7.SessionResetter;
import game.dorrara7.CredentialsForm;
import game.dorrara7.PurchaseCommand;
import game.dorrara7.SelectCommand;
import game.dorrara7.ShowInfoCommand;
import game.dorrara7.SpriteObject;
import game.dorrara7.ScrollableList;
import game.dorrara7.LabelCommand;
import game.dorrara7.IndexPrompt;
import game.dorrara7.NoticeCommand;
import game.dorrara7.MenuCommand;
import game.dorrara7.PanelCommand;
import game.dorrara7.BannerRenderer;
import game.dorrara7.ParticleEmitter;
import game.dorrara7.CommandTask;
import game.dorrara7.SelectionHandler;
import game.dorrara7.ServerSender;
import game.dorrara7.MapScreen2;
import game.dorrara7.Projectile2;
import game.dorrara7.FrameEffect;
import game.dorrara7.ItemListScreen;
import game.dorrara7.SpriteSheet3;
import game.dorrara7.HomingShot;
import game.dorrara7.RemoveItemAction3;
import game.dorrara7.MenuInitAction;
import game.dorrara7.StateThread;
import game.dorrara7.CountdownTask;
import game.dorrara7.ItemUseTask;
import game.dorrara7.ItemSelectAction;
import game.dorrara7.BattleScene;
import game.dorrara7.MenuItemsAction;
import game.dorrara7.CommandAction2;
import game.dorrara7.SendTextAction;
import game.dorrara7.Projectile3;
import game.dorrara7.PathSegment;
import game.dorrara7.BuyItemAction2;
import game.dorrara7.MessageAction;
import game.dorrara7.StringFetchTask;
import game.dorrara7.ListMenuScreen;
import game.dorrara7.ConfirmCommand2;
import game.dorrara7.MenuHandlerB;
import game.dorrara7.ConstantTables;
import game.dorrara7.Feedback;
import game.dorrara7.TileSelectAction;
import game.dorrara7.BountySkill;
import game.dorrara7.CharacterSprite;
import game.dorrara7.TargetSelectAction;
import game.dorrara7.ItemListScreen2;
import game.dorrara7.MenuCommandHandler;
import game.dorrara7.TextListScreen;
import game.dorrara7.PathTrail;
import game.dorrara7.MenuInitTask;
import game.dorrara7.TrailSprite;
import game.dorrara7.SaveStore;
import game.dorrara7.ShowInfoAction;
import game.dorrara7.StageScene;
import game.dorrara7.RecordSaver;
import game.dorrara7.MenuScreen2;
import game.dorrara7.ActionCommand2;
import game.dorrara7.BoardScreen;
import game.dorrara7.SelectItemAction2;
import game.dorrara7.SpriteData;
import game.dorrara7.BossSprite;
import game.dorrara7.EffectList;
import game.dorrara7.BitmapFont;
import game.dorrara7.BurstEffect;
import game.dorrara7.TextTicker;
import game.dorrara7.InputAction;
import game.dorrara7.TileStepHandler;
import game.dorrara7.ActorSprite;
import game.dorrara7.StringTableAction;
import game.dorrara7.MenuScreen3;
import game.dorrara7.ItemMoveCommand;
import game.dorrara7.SpriteEffect;
import game.dorrara7.PacketDispatcher;
import game.dorrara7.FrameAnimation;
import game.dorrara7.BeamEffect;
import game.dorrara7.ConfirmDialogAction;
import game.dorrara7.IdleTimeoutAction;
import game.dorrara7.ConnectAction;
import game.dorrara7.SubmitPageNumberAction;
import game.dorrara7.ItemLabelPainter;
import game.dorrara7.ListAction;
import game.dorrara7.AnimatedSprite3;
import game.dorrara7.MenuCommand2;
import game.dorrara7.DrawableEntry;
import game.dorrara7.ResetStateTask;
import game.dorrara7.ConfirmDialogTask;
import game.dorrara7.InitMenuTask;
import game.dorrara7.OpenWindowTask;
import game.dorrara7.ItemAddTask;
import game.dorrara7.CooldownIcon;
import game.dorrara7.ItemMenu;
import game.dorrara7.SpriteSheet4;
import game.dorrara7.ConfirmCommand3;
import game.dorrara7.OpenDialogCommand;
import game.dorrara7.SelectionPanel;
import game.dorrara7.BaseScreen;
import game.dorrara7.SlotView;
import game.dorrara7.CountdownAction;
import game.dorrara7.ClearListAction;
import game.dorrara7.AttackAction;
import game.dorrara7.SelectTask2;
import game.dorrara7.ItemInfo5;
import game.dorrara7.ApplyAction;
import game.dorrara7.PurchaseAction;
import game.dorrara7.TextInput;
import game.dorrara7.DataSender;
import game.dorrara7.ConfirmAction2;
import game.dorrara7.ShowListAction;
import game.dorrara7.SettingsScreen;
import game.dorrara7.UpgradeAction2;
import game.dorrara7.RemoveQueueItemAction;
import game.dorrara7.ConfirmDialogAction2;
import game.dorrara7.SetAmountAction;
import game.dorrara7.ListMenu;
import game.dorrara7.SmsSender;
import game.dorrara7.Unit;
import game.dorrara7.ConfigSendListener;
import game.dorrara7.TextScrollPanel2;
import game.dorrara7.OpenDialogAction;
import game.dorrara7.UnitOrderAction;
import game.dorrara7.BuildOrderAction;
import game.dorrara7.SelectQueueItemAction;
import game.dorrara7.AutoMoveThread;
import game.dorrara7.ActionTask;
import game.dorrara7.AttackBehavior;
import game.dorrara7.ChaseMonster;
import game.dorrara7.ShotUnit;
import game.dorrara7.SelectTargetCommand;
import game.dorrara7.ConfigHolder;
import game.dorrara7.GameState;
import game.dorrara7.Monster;
import game.dorrara7.MenuOpenAction;
import game.dorrara7.NumberRangeAction;
import game.dorrara7.ListCheckAction;
import game.dorrara7.GameLoopThread;
import game.dorrara7.SpinWheelScreen;
import game.dorrara7.MenuItemsBuilder;
import game.dorrara7.MovingEntity;
import game.dorrara7.NumberInputAction3;
import game.dorrara7.ListNumberAction;
import game.dorrara7.CloseHandler;
import game.dorrara7.OptionAction;
import game.dorrara7.GameScreen2;
import game.dorrara7.ScreenRefresher;
import game.dorrara7.ActionTask2;
import game.dorrara7.FlagResetTask;
import game.dorrara7.QueueAddTask;
import game.dorrara7.Sprite2;
import game.dorrara7.ResumeAction3;
import game.dorrara7.EnqueueTask;
import game.dorrara7.MonsterAgent;
import game.dorrara7.TextHelper;
import game.dorrara7.TimerNotifier;
import game.dorrara7.Missile;
import game.dorrara7.MenuAction;
import game.dorrara7.HomingBurst;
import game.dorrara7.ContinueAction;
import game.dorrara7.OpenMenuAction;
import game.dorrara7.SoftKeyBar;
import game.dorrara7.ActionMenu;
import game.dorrara7.BattleSprite;
import game.dorrara7.Missile2;
import game.dorrara7.UnitStats;
import game.dorrara7.ItemCatalog;
import game.dorrara7.HostActionCommand;
import game.dorrara7.TileRenderer;
import game.dorrara7.ResourceSettler;
import game.dorrara7.TimedLabel;
import game.dorrara7.FlashEffect;
import game.dorrara7.MoveAction;
import game.dorrara7.ResourcePack;
import game.dorrara7.MergeItemTask;
import game.dorrara7.TargetAim;
import game.dorrara7.StatusEffectTick;
import game.dorrara7.ActionMenu2;
import game.dorrara7.MoveTracker;
import game.dorrara7.SkillCooldowns;
import game.dorrara7.DispatchQueue;
import game.dorrara7.TimedActionTask;
import game.dorrara7.ViewBinder;
import game.dorrara7.ListClearTask;
import game.dorrara7.PageOpenAction;
import game.dorrara7.TextSetupAction;
import game.dorrara7.PurchaseAction2;
import game.dorrara7.GameContext;
import game.dorrara7.BuyUnitAction;
import game.dorrara7.GameThread;
import game.dorrara7.FloatingScore;
import game.dorrara7.ScrollList;
import game.dorrara7.Walker;
import game.dorrara7.ProgressBar;
import game.dorrara7.ShowMenuAction4;
import game.dorrara7.ProjectileSpawner;
import game.dorrara7.ConditionalSelectAction;
import game.dorrara7.MenuBuilder;
import game.dorrara7.OptionsMenu;
import game.dorrara7.ItemInfo6;
import game.dorrara7.TileClickAction;
import game.dorrara7.ReconnectTask;
import game.dorrara7.BuildingLabelAction;
import game.dorrara7.ShowListAction2;
import game.dorrara7.PendingListAction;
import game.dorrara7.BuyItemAction3;
import game.dorrara7.LevelScreen;
import game.dorrara7.WaveEffect;
import game.dorrara7.DualPanel;
import game.dorrara7.SocketClient;
import game.dorrara7.ItemAction;
import game.dorrara7.ShowDialogAction2;
import game.dorrara7.SpriteAnimation2;
import game.dorrara7.ChoicePanel;
import game.dorrara7.TextPlacementTask;
import game.dorrara7.GridMenu;
import game.dorrara7.TargetHitEffect;
import game.dorrara7.RefreshTask6;
import game.dorrara7.MobAnimator;
import game.dorrara7.MenuOpenAction2;
import game.dorrara7.BuyAllAction;
import game.dorrara7.ItemDropAction;
import game.dorrara7.MenuItemsAction2;
import game.dorrara7.HitEffect;
import game.dorrara7.MenuAction2;
import game.dorrara7.ItemPickupTask;
import game.dorrara7.MapObject;
import game.dorrara7.SceneStartAction;
import game.dorrara7.SceneTaskAction;
import game.dorrara7.ExitAction5;
import game.dorrara7.StageSwitchAction;
import game.dorrara7.MenuScreenAction;
import game.dorrara7.ConditionalConfirmAction;
import game.dorrara7.ListSelectAction;
import game.dorrara7.ItemOpener;
import game.dorrara7.DataSender2;
import game.dorrara7.MessageBox;
import game.dorrara7.AttackEffect;
import game.dorrara7.ExitAction6;
import game.dorrara7.DeferredCommand;
import game.dorrara7.GameAssets;
import game.dorrara7.ArcEffectSprite;
import game.dorrara7.DeferredCall;
import game.dorrara7.ListenerStarter;
import game.dorrara7.Listener2;

import java.util.Vector;

import lib.Stack;

/**
 * Because the class is final, the two dispatch tables cannot be changed by subclassing. A new
 * class is added by appending a case with the same new number to both switches.
 */
public final class Static extends Stack {

	/**
	 * The vector is created during static initialization, before any constructor runs, so the
	 * super call never receives null. Being static, it is one list shared by every Static instance
	 * and every regClass call. It holds Integer ids in the order they were registered, including
	 * duplicates.
	 */
	private static Vector staticvector=new Vector();

	/**
	 * Passes the shared static vector to the Stack superclass. Two Static objects therefore hand
	 * the same vector reference to their superclass, not two separate lists.
	 */
	public Static() {
		super(staticvector);
	}

	/**
	 * Wraps classId in a new Integer and appends it to the end of the shared vector. Nothing
	 * checks the range or looks for duplicates: calling regClass(5) twice leaves two entries equal
	 * to 5, and regClass(400) is stored even though neither switch has a case 400. Vector's
	 * methods are synchronized, so concurrent calls cannot corrupt the list, but their order is
	 * whatever order the threads arrive in.
	 */
	public static void regClass(int classId) {
		staticvector.addElement(new Integer(classId));
	}
        
	/**
	 * Calls the static cinitclone method of the class mapped to which. For example, which = 62
	 * reaches GameWorld.cinitclone() and which = 315 reaches Listener2.cinitclone(). There is no
	 * default branch, so a negative index, or one of 316 or more, returns without calling anything
	 * and without throwing. An exception thrown inside the chosen cinitclone passes straight to
	 * the caller.
	 */
	public final void cinitclones(int which) {
		// Indices run from 0 to 315 with no gaps. A new class should take 316 here and 316 in
		// clears. Renumbering an existing case would send that number to a different class in
		// every place that passes it.
		switch (which){
			// Index 0 is GameMidlet, the only class here from h.game. Every other index names a
			// class in game.dorrara7.
			case 0:
				GameMidlet.cinitclone();
				break;
			// UpgradeAction is index 1 and UpgradeAction2 is index 183. They are separate classes
			// with separate cases, so an edit meant for one must use that class's own number.
			case 1:
				UpgradeAction.cinitclone();
				break;
			case 2:
				SpriteFrame.cinitclone();
				break;
			case 3:
				DialogPager.cinitclone();
				break;
			case 4:
				ItemActionHandler.cinitclone();
				break;
			case 5:
				StepTask.cinitclone();
				break;
			case 6:
				StatusHud.cinitclone();
				break;
			case 7:
				ShowMenuCommand.cinitclone();
				break;
			// GameScreen sits at 8 and GameScreen2 at 216. The numeric suffix on a class name has
			// no link to its index, so look up the case label rather than guessing from the name.
			case 8:
				GameScreen.cinitclone();
				break;
			case 9:
				OptionMenuCommand.cinitclone();
				break;
			case 10:
				RecordLoadCommand.cinitclone();
				break;
			case 11:
				SelectAction.cinitclone();
				break;
			case 12:
				MessageView.cinitclone();
				break;
			case 13:
				LoginScreen.cinitclone();
				break;
			case 14:
				AnimatedActor.cinitclone();
				break;
			case 15:
				EffectRemover.cinitclone();
				break;
			case 16:
				ActionThread.cinitclone();
				break;
			case 17:
				MessageItem.cinitclone();
				break;
			// ItemInfo is 18, ItemInfo5 is 175 and ItemInfo6 is 270. Three distinct classes are
			// reached by three unrelated numbers.
			case 18:
				ItemInfo.cinitclone();
				break;
			// The SpriteSheet family is spread across the table: SpriteSheet at 19, SpriteSheet2
			// at 53, SpriteSheet3 at 93 and SpriteSheet4 at 165. Calling cinitclones(19) reaches
			// only the first, never the numbered variants.
			case 19:
				SpriteSheet.cinitclone();
				break;
			// MenuScreen is 20, MenuScreen2 is 129 and MenuScreen3 is 143. The case order follows
			// the table, not the alphabet or the suffixes, so a search by name is the reliable way
			// to find a class's index.
			case 20:
				MenuScreen.cinitclone();
				break;
			case 21:
				AnimatedSprite.cinitclone();
				break;
			case 22:
				ListUpdateAction.cinitclone();
				break;
			case 23:
				ConfirmAction.cinitclone();
				break;
			// ItemUseAction is 24, ItemUseAction2 is 43 and ItemUseTask is 99. Each has its own
			// case in both switches, and the three must keep matching numbers across cinitclones
			// and clears.
			case 24:
				ItemUseAction.cinitclone();
				break;
			case 25:
				MessageFlusher.cinitclone();
				break;
			case 26:
				InfoAction.cinitclone();
				break;
			case 27:
				ShowMenuAction.cinitclone();
				break;
			// BuyItemAction is 28, BuyItemAction2 is 107, BuyItemAction3 is 276 and BuyAllAction
			// is 291. Similar names here do not mean neighbouring indices.
			case 28:
				BuyItemAction.cinitclone();
				break;
			case 29:
				QuantityPurchaseAction.cinitclone();
				break;
			case 30:
				MenuBuildAction.cinitclone();
				break;
			case 31:
				MenuOptionsAction.cinitclone();
				break;
			case 32:
				SaveSlotThread.cinitclone();
				break;
			// NumberInputAction is 33, NumberInputAction2 is 56 and NumberInputAction3 is 212.
			// Swapping two of these labels in only one switch would make the same index reach
			// different classes in the two methods.
			case 33:
				NumberInputAction.cinitclone();
				break;
			case 34:
				GeometryUtil.cinitclone();
				break;
			// Sprite is 35, Sprite2 is 221 and SpriteObject is 77. Each call here is to a static
			// method, so no Sprite instance is needed for the dispatch.
			case 35:
				Sprite.cinitclone();
				break;
			case 36:
				ResetMenuAction.cinitclone();
				break;
			case 37:
				FlagOption.cinitclone();
				break;
			case 38:
				StateUpdater.cinitclone();
				break;
			case 39:
				DialogAction.cinitclone();
				break;
			// TextScrollPanel is 40 and TextScrollPanel2 is 191. A mistyped label between them
			// still compiles, because every target exposes the same static method names.
			case 40:
				TextScrollPanel.cinitclone();
				break;
			case 41:
				FrameSet.cinitclone();
				break;
			case 42:
				ItemGrid.cinitclone();
				break;
			case 43:
				ItemUseAction2.cinitclone();
				break;
			case 44:
				EntityUpdater.cinitclone();
				break;
			case 45:
				RemoveItemAction.cinitclone();
				break;
			case 46:
				ChatNotifier.cinitclone();
				break;
			case 47:
				WindowAlerter.cinitclone();
				break;
			case 48:
				ButtonBinder.cinitclone();
				break;
			case 49:
				GameRefresher.cinitclone();
				break;
			case 50:
				InventorySlotAction.cinitclone();
				break;
			// MapScreen is 51, MapScreen2 is 89 and MapData is 66. Case labels must stay unique
			// within a switch: a duplicate label is a compile error, which catches one kind of
			// mistake when adding entries.
			case 51:
				MapScreen.cinitclone();
				break;
			case 52:
				TimedEffect.cinitclone();
				break;
			case 53:
				SpriteSheet2.cinitclone();
				break;
			case 54:
				CommandMenu.cinitclone();
				break;
			case 55:
				BlastEffect.cinitclone();
				break;
			case 56:
				NumberInputAction2.cinitclone();
				break;
			case 57:
				TimedMarker.cinitclone();
				break;
			case 58:
				ShowMessageAction.cinitclone();
				break;
			case 59:
				ResetBufferAction.cinitclone();
				break;
			case 60:
				InventoryCheckTask.cinitclone();
				break;
			case 61:
				MessageSendTask.cinitclone();
				break;
			case 62:
				GameWorld.cinitclone();
				break;
			case 63:
				SpriteCache.cinitclone();
				break;
			case 64:
				ScrollTextScreen.cinitclone();
				break;
			case 65:
				FloatingTextGroup.cinitclone();
				break;
			case 66:
				MapData.cinitclone();
				break;
			case 67:
				HomingMissile.cinitclone();
				break;
			case 68:
				OverworldScene.cinitclone();
				break;
			case 69:
				ScrollMenu.cinitclone();
				break;
			// ConfirmCommand is 70, ConfirmCommand2 is 111 and ConfirmCommand3 is 166.
			// ConfirmDialog, a separate class, follows at 71.
			case 70:
				ConfirmCommand.cinitclone();
				break;
			case 71:
				ConfirmDialog.cinitclone();
				break;
			case 72:
				SessionResetter.cinitclone();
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
				ShowInfoCommand.cinitclone();
				break;
			case 77:
				SpriteObject.cinitclone();
				break;
			case 78:
				ScrollableList.cinitclone();
				break;
			case 79:
				LabelCommand.cinitclone();
				break;
			case 80:
				IndexPrompt.cinitclone();
				break;
			case 81:
				NoticeCommand.cinitclone();
				break;
			case 82:
				MenuCommand.cinitclone();
				break;
			case 83:
				PanelCommand.cinitclone();
				break;
			case 84:
				BannerRenderer.cinitclone();
				break;
			case 85:
				ParticleEmitter.cinitclone();
				break;
			case 86:
				CommandTask.cinitclone();
				break;
			case 87:
				SelectionHandler.cinitclone();
				break;
			case 88:
				ServerSender.cinitclone();
				break;
			case 89:
				MapScreen2.cinitclone();
				break;
			// Projectile2 is 90 and Projectile3 is 105. Missile (227) and Missile2 (235) are
			// further classes with their own indices, and none of these share a case.
			case 90:
				Projectile2.cinitclone();
				break;
			case 91:
				FrameEffect.cinitclone();
				break;
			case 92:
				ItemListScreen.cinitclone();
				break;
			case 93:
				SpriteSheet3.cinitclone();
				break;
			case 94:
				HomingShot.cinitclone();
				break;
			case 95:
				RemoveItemAction3.cinitclone();
				break;
			case 96:
				MenuInitAction.cinitclone();
				break;
			case 97:
				StateThread.cinitclone();
				break;
			case 98:
				CountdownTask.cinitclone();
				break;
			case 99:
				ItemUseTask.cinitclone();
				break;
			case 100:
				ItemSelectAction.cinitclone();
				break;
			case 101:
				BattleScene.cinitclone();
				break;
			case 102:
				MenuItemsAction.cinitclone();
				break;
			case 103:
				CommandAction2.cinitclone();
				break;
			case 104:
				SendTextAction.cinitclone();
				break;
			case 105:
				Projectile3.cinitclone();
				break;
			case 106:
				PathSegment.cinitclone();
				break;
			case 107:
				BuyItemAction2.cinitclone();
				break;
			case 108:
				MessageAction.cinitclone();
				break;
			case 109:
				StringFetchTask.cinitclone();
				break;
			case 110:
				ListMenuScreen.cinitclone();
				break;
			case 111:
				ConfirmCommand2.cinitclone();
				break;
			case 112:
				MenuHandlerB.cinitclone();
				break;
			case 113:
				ConstantTables.cinitclone();
				break;
			case 114:
				Feedback.cinitclone();
				break;
			case 115:
				TileSelectAction.cinitclone();
				break;
			case 116:
				BountySkill.cinitclone();
				break;
			case 117:
				CharacterSprite.cinitclone();
				break;
			case 118:
				TargetSelectAction.cinitclone();
				break;
			case 119:
				ItemListScreen2.cinitclone();
				break;
			case 120:
				MenuCommandHandler.cinitclone();
				break;
			case 121:
				TextListScreen.cinitclone();
				break;
			case 122:
				PathTrail.cinitclone();
				break;
			case 123:
				MenuInitTask.cinitclone();
				break;
			case 124:
				TrailSprite.cinitclone();
				break;
			case 125:
				SaveStore.cinitclone();
				break;
			case 126:
				ShowInfoAction.cinitclone();
				break;
			case 127:
				StageScene.cinitclone();
				break;
			case 128:
				RecordSaver.cinitclone();
				break;
			case 129:
				MenuScreen2.cinitclone();
				break;
			case 130:
				ActionCommand2.cinitclone();
				break;
			case 131:
				BoardScreen.cinitclone();
				break;
			case 132:
				SelectItemAction2.cinitclone();
				break;
			case 133:
				SpriteData.cinitclone();
				break;
			case 134:
				BossSprite.cinitclone();
				break;
			case 135:
				EffectList.cinitclone();
				break;
			case 136:
				BitmapFont.cinitclone();
				break;
			case 137:
				BurstEffect.cinitclone();
				break;
			case 138:
				TextTicker.cinitclone();
				break;
			case 139:
				InputAction.cinitclone();
				break;
			case 140:
				TileStepHandler.cinitclone();
				break;
			case 141:
				ActorSprite.cinitclone();
				break;
			case 142:
				StringTableAction.cinitclone();
				break;
			case 143:
				MenuScreen3.cinitclone();
				break;
			case 144:
				ItemMoveCommand.cinitclone();
				break;
			case 145:
				SpriteEffect.cinitclone();
				break;
			case 146:
				PacketDispatcher.cinitclone();
				break;
			case 147:
				FrameAnimation.cinitclone();
				break;
			case 148:
				BeamEffect.cinitclone();
				break;
			// ConfirmDialogAction is 149, ConfirmDialogAction2 is 185 and ConfirmDialogTask is
			// 159. Each index calls exactly one cinitclone, and there is no fall-through between
			// cases because every case ends in break.
			case 149:
				ConfirmDialogAction.cinitclone();
				break;
			case 150:
				IdleTimeoutAction.cinitclone();
				break;
			case 151:
				ConnectAction.cinitclone();
				break;
			case 152:
				SubmitPageNumberAction.cinitclone();
				break;
			case 153:
				ItemLabelPainter.cinitclone();
				break;
			case 154:
				ListAction.cinitclone();
				break;
			case 155:
				AnimatedSprite3.cinitclone();
				break;
			case 156:
				MenuCommand2.cinitclone();
				break;
			case 157:
				DrawableEntry.cinitclone();
				break;
			case 158:
				ResetStateTask.cinitclone();
				break;
			case 159:
				ConfirmDialogTask.cinitclone();
				break;
			case 160:
				InitMenuTask.cinitclone();
				break;
			case 161:
				OpenWindowTask.cinitclone();
				break;
			case 162:
				ItemAddTask.cinitclone();
				break;
			case 163:
				CooldownIcon.cinitclone();
				break;
			case 164:
				ItemMenu.cinitclone();
				break;
			case 165:
				SpriteSheet4.cinitclone();
				break;
			case 166:
				ConfirmCommand3.cinitclone();
				break;
			case 167:
				OpenDialogCommand.cinitclone();
				break;
			case 168:
				SelectionPanel.cinitclone();
				break;
			case 169:
				BaseScreen.cinitclone();
				break;
			case 170:
				SlotView.cinitclone();
				break;
			case 171:
				CountdownAction.cinitclone();
				break;
			case 172:
				ClearListAction.cinitclone();
				break;
			case 173:
				AttackAction.cinitclone();
				break;
			case 174:
				SelectTask2.cinitclone();
				break;
			case 175:
				ItemInfo5.cinitclone();
				break;
			case 176:
				ApplyAction.cinitclone();
				break;
			case 177:
				PurchaseAction.cinitclone();
				break;
			case 178:
				TextInput.cinitclone();
				break;
			// DataSender is 179 and DataSender2 is 306. Taking out a break here would let index
			// 179 run into case 180 and also call ConfirmAction2.cinitclone().
			case 179:
				DataSender.cinitclone();
				break;
			case 180:
				ConfirmAction2.cinitclone();
				break;
			case 181:
				ShowListAction.cinitclone();
				break;
			case 182:
				SettingsScreen.cinitclone();
				break;
			case 183:
				UpgradeAction2.cinitclone();
				break;
			case 184:
				RemoveQueueItemAction.cinitclone();
				break;
			case 185:
				ConfirmDialogAction2.cinitclone();
				break;
			case 186:
				SetAmountAction.cinitclone();
				break;
			case 187:
				ListMenu.cinitclone();
				break;
			case 188:
				SmsSender.cinitclone();
				break;
			case 189:
				Unit.cinitclone();
				break;
			case 190:
				ConfigSendListener.cinitclone();
				break;
			case 191:
				TextScrollPanel2.cinitclone();
				break;
			case 192:
				OpenDialogAction.cinitclone();
				break;
			case 193:
				UnitOrderAction.cinitclone();
				break;
			case 194:
				BuildOrderAction.cinitclone();
				break;
			case 195:
				SelectQueueItemAction.cinitclone();
				break;
			case 196:
				AutoMoveThread.cinitclone();
				break;
			case 197:
				ActionTask.cinitclone();
				break;
			case 198:
				AttackBehavior.cinitclone();
				break;
			case 199:
				ChaseMonster.cinitclone();
				break;
			case 200:
				ShotUnit.cinitclone();
				break;
			case 201:
				SelectTargetCommand.cinitclone();
				break;
			case 202:
				ConfigHolder.cinitclone();
				break;
			case 203:
				GameState.cinitclone();
				break;
			case 204:
				Monster.cinitclone();
				break;
			case 205:
				MenuOpenAction.cinitclone();
				break;
			case 206:
				NumberRangeAction.cinitclone();
				break;
			case 207:
				ListCheckAction.cinitclone();
				break;
			case 208:
				GameLoopThread.cinitclone();
				break;
			case 209:
				SpinWheelScreen.cinitclone();
				break;
			case 210:
				MenuItemsBuilder.cinitclone();
				break;
			case 211:
				MovingEntity.cinitclone();
				break;
			case 212:
				NumberInputAction3.cinitclone();
				break;
			case 213:
				ListNumberAction.cinitclone();
				break;
			case 214:
				CloseHandler.cinitclone();
				break;
			case 215:
				OptionAction.cinitclone();
				break;
			case 216:
				GameScreen2.cinitclone();
				break;
			case 217:
				ScreenRefresher.cinitclone();
				break;
			case 218:
				ActionTask2.cinitclone();
				break;
			case 219:
				FlagResetTask.cinitclone();
				break;
			case 220:
				QueueAddTask.cinitclone();
				break;
			case 221:
				Sprite2.cinitclone();
				break;
			case 222:
				ResumeAction3.cinitclone();
				break;
			case 223:
				EnqueueTask.cinitclone();
				break;
			case 224:
				MonsterAgent.cinitclone();
				break;
			case 225:
				TextHelper.cinitclone();
				break;
			case 226:
				TimerNotifier.cinitclone();
				break;
			case 227:
				Missile.cinitclone();
				break;
			case 228:
				MenuAction.cinitclone();
				break;
			case 229:
				HomingBurst.cinitclone();
				break;
			case 230:
				ContinueAction.cinitclone();
				break;
			case 231:
				OpenMenuAction.cinitclone();
				break;
			case 232:
				SoftKeyBar.cinitclone();
				break;
			// ActionMenu is 233 and ActionMenu2 is 248. The gap between them holds unrelated
			// classes, so there is no reason to keep a family together when adding new entries at
			// the end.
			case 233:
				ActionMenu.cinitclone();
				break;
			case 234:
				BattleSprite.cinitclone();
				break;
			case 235:
				Missile2.cinitclone();
				break;
			case 236:
				UnitStats.cinitclone();
				break;
			case 237:
				ItemCatalog.cinitclone();
				break;
			case 238:
				HostActionCommand.cinitclone();
				break;
			case 239:
				TileRenderer.cinitclone();
				break;
			case 240:
				ResourceSettler.cinitclone();
				break;
			case 241:
				TimedLabel.cinitclone();
				break;
			case 242:
				FlashEffect.cinitclone();
				break;
			case 243:
				MoveAction.cinitclone();
				break;
			case 244:
				ResourcePack.cinitclone();
				break;
			case 245:
				MergeItemTask.cinitclone();
				break;
			case 246:
				TargetAim.cinitclone();
				break;
			case 247:
				StatusEffectTick.cinitclone();
				break;
			case 248:
				ActionMenu2.cinitclone();
				break;
			case 249:
				MoveTracker.cinitclone();
				break;
			case 250:
				SkillCooldowns.cinitclone();
				break;
			case 251:
				DispatchQueue.cinitclone();
				break;
			case 252:
				TimedActionTask.cinitclone();
				break;
			case 253:
				ViewBinder.cinitclone();
				break;
			case 254:
				ListClearTask.cinitclone();
				break;
			case 255:
				PageOpenAction.cinitclone();
				break;
			case 256:
				TextSetupAction.cinitclone();
				break;
			case 257:
				PurchaseAction2.cinitclone();
				break;
			case 258:
				GameContext.cinitclone();
				break;
			case 259:
				BuyUnitAction.cinitclone();
				break;
			case 260:
				GameThread.cinitclone();
				break;
			case 261:
				FloatingScore.cinitclone();
				break;
			case 262:
				ScrollList.cinitclone();
				break;
			case 263:
				Walker.cinitclone();
				break;
			case 264:
				ProgressBar.cinitclone();
				break;
			case 265:
				ShowMenuAction4.cinitclone();
				break;
			case 266:
				ProjectileSpawner.cinitclone();
				break;
			case 267:
				ConditionalSelectAction.cinitclone();
				break;
			case 268:
				MenuBuilder.cinitclone();
				break;
			case 269:
				OptionsMenu.cinitclone();
				break;
			case 270:
				ItemInfo6.cinitclone();
				break;
			case 271:
				TileClickAction.cinitclone();
				break;
			case 272:
				ReconnectTask.cinitclone();
				break;
			case 273:
				BuildingLabelAction.cinitclone();
				break;
			case 274:
				ShowListAction2.cinitclone();
				break;
			case 275:
				PendingListAction.cinitclone();
				break;
			case 276:
				BuyItemAction3.cinitclone();
				break;
			case 277:
				LevelScreen.cinitclone();
				break;
			case 278:
				WaveEffect.cinitclone();
				break;
			case 279:
				DualPanel.cinitclone();
				break;
			case 280:
				SocketClient.cinitclone();
				break;
			case 281:
				ItemAction.cinitclone();
				break;
			case 282:
				ShowDialogAction2.cinitclone();
				break;
			case 283:
				SpriteAnimation2.cinitclone();
				break;
			case 284:
				ChoicePanel.cinitclone();
				break;
			case 285:
				TextPlacementTask.cinitclone();
				break;
			case 286:
				GridMenu.cinitclone();
				break;
			case 287:
				TargetHitEffect.cinitclone();
				break;
			case 288:
				RefreshTask6.cinitclone();
				break;
			case 289:
				MobAnimator.cinitclone();
				break;
			case 290:
				MenuOpenAction2.cinitclone();
				break;
			case 291:
				BuyAllAction.cinitclone();
				break;
			case 292:
				ItemDropAction.cinitclone();
				break;
			case 293:
				MenuItemsAction2.cinitclone();
				break;
			case 294:
				HitEffect.cinitclone();
				break;
			case 295:
				MenuAction2.cinitclone();
				break;
			case 296:
				ItemPickupTask.cinitclone();
				break;
			case 297:
				MapObject.cinitclone();
				break;
			case 298:
				SceneStartAction.cinitclone();
				break;
			case 299:
				SceneTaskAction.cinitclone();
				break;
			// ExitAction5 is 300 and ExitAction6 is 309. These high indices follow the same rule
			// as the rest: clears(300) must reach ExitAction5 as well.
			case 300:
				ExitAction5.cinitclone();
				break;
			case 301:
				StageSwitchAction.cinitclone();
				break;
			case 302:
				MenuScreenAction.cinitclone();
				break;
			case 303:
				ConditionalConfirmAction.cinitclone();
				break;
			case 304:
				ListSelectAction.cinitclone();
				break;
			case 305:
				ItemOpener.cinitclone();
				break;
			case 306:
				DataSender2.cinitclone();
				break;
			case 307:
				MessageBox.cinitclone();
				break;
			case 308:
				AttackEffect.cinitclone();
				break;
			case 309:
				ExitAction6.cinitclone();
				break;
			case 310:
				DeferredCommand.cinitclone();
				break;
			case 311:
				GameAssets.cinitclone();
				break;
			case 312:
				ArcEffectSprite.cinitclone();
				break;
			case 313:
				DeferredCall.cinitclone();
				break;
			case 314:
				ListenerStarter.cinitclone();
				break;
			// 315 is the highest index. cinitclones(316) skips every case and returns quietly, so
			// a class added without a case here is never reached through this method.
			case 315:
				Listener2.cinitclone();
				break;
		}
	}

	/**
	 * Calls the static clears method of the class mapped to which, using the same table as
	 * cinitclones. For example, clears(62) reaches GameWorld.clears(). As with cinitclones, there
	 * is no default branch, so an index outside 0 to 315 does nothing, and any exception from the
	 * chosen clears reaches the caller.
	 */
	public final void clears(int which) {
		// The cases must stay index-for-index identical to cinitclones. If case k named different
		// classes in the two switches, calling cinitclones(k) and clears(k) would act on two
		// different classes.
		switch (which){
			// GameMidlet is index 0 here as in cinitclones, so the table starts identically in
			// both methods.
			case 0:
				GameMidlet.clears();
				break;
			case 1:
				UpgradeAction.clears();
				break;
			case 2:
				SpriteFrame.clears();
				break;
			case 3:
				DialogPager.clears();
				break;
			case 4:
				ItemActionHandler.clears();
				break;
			case 5:
				StepTask.clears();
				break;
			case 6:
				StatusHud.clears();
				break;
			case 7:
				ShowMenuCommand.clears();
				break;
			case 8:
				GameScreen.clears();
				break;
			case 9:
				OptionMenuCommand.clears();
				break;
			case 10:
				RecordLoadCommand.clears();
				break;
			case 11:
				SelectAction.clears();
				break;
			case 12:
				MessageView.clears();
				break;
			case 13:
				LoginScreen.clears();
				break;
			case 14:
				AnimatedActor.clears();
				break;
			case 15:
				EffectRemover.clears();
				break;
			case 16:
				ActionThread.clears();
				break;
			case 17:
				MessageItem.clears();
				break;
			case 18:
				ItemInfo.clears();
				break;
			// SpriteSheet is 19 in both switches. SpriteSheet2 (53), SpriteSheet3 (93) and
			// SpriteSheet4 (165) keep their own numbers here too.
			case 19:
				SpriteSheet.clears();
				break;
			case 20:
				MenuScreen.clears();
				break;
			case 21:
				AnimatedSprite.clears();
				break;
			case 22:
				ListUpdateAction.clears();
				break;
			case 23:
				ConfirmAction.clears();
				break;
			case 24:
				ItemUseAction.clears();
				break;
			case 25:
				MessageFlusher.clears();
				break;
			case 26:
				InfoAction.clears();
				break;
			case 27:
				ShowMenuAction.clears();
				break;
			case 28:
				BuyItemAction.clears();
				break;
			case 29:
				QuantityPurchaseAction.clears();
				break;
			case 30:
				MenuBuildAction.clears();
				break;
			case 31:
				MenuOptionsAction.clears();
				break;
			case 32:
				SaveSlotThread.clears();
				break;
			case 33:
				NumberInputAction.clears();
				break;
			case 34:
				GeometryUtil.clears();
				break;
			case 35:
				Sprite.clears();
				break;
			case 36:
				ResetMenuAction.clears();
				break;
			case 37:
				FlagOption.clears();
				break;
			case 38:
				StateUpdater.clears();
				break;
			case 39:
				DialogAction.clears();
				break;
			case 40:
				TextScrollPanel.clears();
				break;
			case 41:
				FrameSet.clears();
				break;
			case 42:
				ItemGrid.clears();
				break;
			case 43:
				ItemUseAction2.clears();
				break;
			case 44:
				EntityUpdater.clears();
				break;
			case 45:
				RemoveItemAction.clears();
				break;
			case 46:
				ChatNotifier.clears();
				break;
			case 47:
				WindowAlerter.clears();
				break;
			case 48:
				ButtonBinder.clears();
				break;
			case 49:
				GameRefresher.clears();
				break;
			case 50:
				InventorySlotAction.clears();
				break;
			case 51:
				MapScreen.clears();
				break;
			case 52:
				TimedEffect.clears();
				break;
			case 53:
				SpriteSheet2.clears();
				break;
			case 54:
				CommandMenu.clears();
				break;
			case 55:
				BlastEffect.clears();
				break;
			case 56:
				NumberInputAction2.clears();
				break;
			case 57:
				TimedMarker.clears();
				break;
			case 58:
				ShowMessageAction.clears();
				break;
			case 59:
				ResetBufferAction.clears();
				break;
			case 60:
				InventoryCheckTask.clears();
				break;
			case 61:
				MessageSendTask.clears();
				break;
			// GameWorld is 62 in both methods, so cinitclones(62) and clears(62) reach the same
			// class, as every index does.
			case 62:
				GameWorld.clears();
				break;
			case 63:
				SpriteCache.clears();
				break;
			case 64:
				ScrollTextScreen.clears();
				break;
			case 65:
				FloatingTextGroup.clears();
				break;
			case 66:
				MapData.clears();
				break;
			case 67:
				HomingMissile.clears();
				break;
			case 68:
				OverworldScene.clears();
				break;
			case 69:
				ScrollMenu.clears();
				break;
			case 70:
				ConfirmCommand.clears();
				break;
			case 71:
				ConfirmDialog.clears();
				break;
			case 72:
				SessionResetter.clears();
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
				ShowInfoCommand.clears();
				break;
			case 77:
				SpriteObject.clears();
				break;
			case 78:
				ScrollableList.clears();
				break;
			case 79:
				LabelCommand.clears();
				break;
			case 80:
				IndexPrompt.clears();
				break;
			case 81:
				NoticeCommand.clears();
				break;
			case 82:
				MenuCommand.clears();
				break;
			case 83:
				PanelCommand.clears();
				break;
			case 84:
				BannerRenderer.clears();
				break;
			case 85:
				ParticleEmitter.clears();
				break;
			case 86:
				CommandTask.clears();
				break;
			case 87:
				SelectionHandler.clears();
				break;
			case 88:
				ServerSender.clears();
				break;
			case 89:
				MapScreen2.clears();
				break;
			case 90:
				Projectile2.clears();
				break;
			case 91:
				FrameEffect.clears();
				break;
			case 92:
				ItemListScreen.clears();
				break;
			case 93:
				SpriteSheet3.clears();
				break;
			case 94:
				HomingShot.clears();
				break;
			case 95:
				RemoveItemAction3.clears();
				break;
			case 96:
				MenuInitAction.clears();
				break;
			case 97:
				StateThread.clears();
				break;
			case 98:
				CountdownTask.clears();
				break;
			case 99:
				ItemUseTask.clears();
				break;
			case 100:
				ItemSelectAction.clears();
				break;
			case 101:
				BattleScene.clears();
				break;
			case 102:
				MenuItemsAction.clears();
				break;
			case 103:
				CommandAction2.clears();
				break;
			case 104:
				SendTextAction.clears();
				break;
			case 105:
				Projectile3.clears();
				break;
			case 106:
				PathSegment.clears();
				break;
			case 107:
				BuyItemAction2.clears();
				break;
			case 108:
				MessageAction.clears();
				break;
			case 109:
				StringFetchTask.clears();
				break;
			case 110:
				ListMenuScreen.clears();
				break;
			case 111:
				ConfirmCommand2.clears();
				break;
			case 112:
				MenuHandlerB.clears();
				break;
			case 113:
				ConstantTables.clears();
				break;
			case 114:
				Feedback.clears();
				break;
			case 115:
				TileSelectAction.clears();
				break;
			case 116:
				BountySkill.clears();
				break;
			case 117:
				CharacterSprite.clears();
				break;
			case 118:
				TargetSelectAction.clears();
				break;
			case 119:
				ItemListScreen2.clears();
				break;
			case 120:
				MenuCommandHandler.clears();
				break;
			case 121:
				TextListScreen.clears();
				break;
			case 122:
				PathTrail.clears();
				break;
			case 123:
				MenuInitTask.clears();
				break;
			case 124:
				TrailSprite.clears();
				break;
			case 125:
				SaveStore.clears();
				break;
			case 126:
				ShowInfoAction.clears();
				break;
			case 127:
				StageScene.clears();
				break;
			case 128:
				RecordSaver.clears();
				break;
			case 129:
				MenuScreen2.clears();
				break;
			case 130:
				ActionCommand2.clears();
				break;
			case 131:
				BoardScreen.clears();
				break;
			case 132:
				SelectItemAction2.clears();
				break;
			case 133:
				SpriteData.clears();
				break;
			case 134:
				BossSprite.clears();
				break;
			case 135:
				EffectList.clears();
				break;
			case 136:
				BitmapFont.clears();
				break;
			case 137:
				BurstEffect.clears();
				break;
			case 138:
				TextTicker.clears();
				break;
			case 139:
				InputAction.clears();
				break;
			case 140:
				TileStepHandler.clears();
				break;
			case 141:
				ActorSprite.clears();
				break;
			case 142:
				StringTableAction.clears();
				break;
			case 143:
				MenuScreen3.clears();
				break;
			case 144:
				ItemMoveCommand.clears();
				break;
			case 145:
				SpriteEffect.clears();
				break;
			case 146:
				PacketDispatcher.clears();
				break;
			case 147:
				FrameAnimation.clears();
				break;
			case 148:
				BeamEffect.clears();
				break;
			case 149:
				ConfirmDialogAction.clears();
				break;
			case 150:
				IdleTimeoutAction.clears();
				break;
			case 151:
				ConnectAction.clears();
				break;
			case 152:
				SubmitPageNumberAction.clears();
				break;
			case 153:
				ItemLabelPainter.clears();
				break;
			case 154:
				ListAction.clears();
				break;
			case 155:
				AnimatedSprite3.clears();
				break;
			case 156:
				MenuCommand2.clears();
				break;
			case 157:
				DrawableEntry.clears();
				break;
			case 158:
				ResetStateTask.clears();
				break;
			case 159:
				ConfirmDialogTask.clears();
				break;
			case 160:
				InitMenuTask.clears();
				break;
			case 161:
				OpenWindowTask.clears();
				break;
			case 162:
				ItemAddTask.clears();
				break;
			case 163:
				CooldownIcon.clears();
				break;
			case 164:
				ItemMenu.clears();
				break;
			case 165:
				SpriteSheet4.clears();
				break;
			case 166:
				ConfirmCommand3.clears();
				break;
			case 167:
				OpenDialogCommand.clears();
				break;
			case 168:
				SelectionPanel.clears();
				break;
			case 169:
				BaseScreen.clears();
				break;
			case 170:
				SlotView.clears();
				break;
			case 171:
				CountdownAction.clears();
				break;
			case 172:
				ClearListAction.clears();
				break;
			case 173:
				AttackAction.clears();
				break;
			case 174:
				SelectTask2.clears();
				break;
			case 175:
				ItemInfo5.clears();
				break;
			case 176:
				ApplyAction.clears();
				break;
			case 177:
				PurchaseAction.clears();
				break;
			case 178:
				TextInput.clears();
				break;
			case 179:
				DataSender.clears();
				break;
			case 180:
				ConfirmAction2.clears();
				break;
			case 181:
				ShowListAction.clears();
				break;
			case 182:
				SettingsScreen.clears();
				break;
			case 183:
				UpgradeAction2.clears();
				break;
			case 184:
				RemoveQueueItemAction.clears();
				break;
			case 185:
				ConfirmDialogAction2.clears();
				break;
			case 186:
				SetAmountAction.clears();
				break;
			case 187:
				ListMenu.clears();
				break;
			// SmsSender is 188, and Unit follows at 189, the same neighbours as in cinitclones.
			// Comparing neighbouring pairs like this is a quick check that the two tables have not
			// drifted apart.
			case 188:
				SmsSender.clears();
				break;
			case 189:
				Unit.clears();
				break;
			case 190:
				ConfigSendListener.clears();
				break;
			case 191:
				TextScrollPanel2.clears();
				break;
			case 192:
				OpenDialogAction.clears();
				break;
			case 193:
				UnitOrderAction.clears();
				break;
			case 194:
				BuildOrderAction.clears();
				break;
			case 195:
				SelectQueueItemAction.clears();
				break;
			case 196:
				AutoMoveThread.clears();
				break;
			case 197:
				ActionTask.clears();
				break;
			case 198:
				AttackBehavior.clears();
				break;
			case 199:
				ChaseMonster.clears();
				break;
			case 200:
				ShotUnit.clears();
				break;
			case 201:
				SelectTargetCommand.clears();
				break;
			case 202:
				ConfigHolder.clears();
				break;
			case 203:
				GameState.clears();
				break;
			case 204:
				Monster.clears();
				break;
			case 205:
				MenuOpenAction.clears();
				break;
			case 206:
				NumberRangeAction.clears();
				break;
			case 207:
				ListCheckAction.clears();
				break;
			case 208:
				GameLoopThread.clears();
				break;
			case 209:
				SpinWheelScreen.clears();
				break;
			case 210:
				MenuItemsBuilder.clears();
				break;
			case 211:
				MovingEntity.clears();
				break;
			case 212:
				NumberInputAction3.clears();
				break;
			case 213:
				ListNumberAction.clears();
				break;
			case 214:
				CloseHandler.clears();
				break;
			case 215:
				OptionAction.clears();
				break;
			case 216:
				GameScreen2.clears();
				break;
			case 217:
				ScreenRefresher.clears();
				break;
			case 218:
				ActionTask2.clears();
				break;
			case 219:
				FlagResetTask.clears();
				break;
			case 220:
				QueueAddTask.clears();
				break;
			case 221:
				Sprite2.clears();
				break;
			case 222:
				ResumeAction3.clears();
				break;
			case 223:
				EnqueueTask.clears();
				break;
			case 224:
				MonsterAgent.clears();
				break;
			case 225:
				TextHelper.clears();
				break;
			case 226:
				TimerNotifier.clears();
				break;
			case 227:
				Missile.clears();
				break;
			case 228:
				MenuAction.clears();
				break;
			case 229:
				HomingBurst.clears();
				break;
			case 230:
				ContinueAction.clears();
				break;
			case 231:
				OpenMenuAction.clears();
				break;
			case 232:
				SoftKeyBar.clears();
				break;
			case 233:
				ActionMenu.clears();
				break;
			case 234:
				BattleSprite.clears();
				break;
			case 235:
				Missile2.clears();
				break;
			case 236:
				UnitStats.clears();
				break;
			case 237:
				ItemCatalog.clears();
				break;
			case 238:
				HostActionCommand.clears();
				break;
			case 239:
				TileRenderer.clears();
				break;
			case 240:
				ResourceSettler.clears();
				break;
			case 241:
				TimedLabel.clears();
				break;
			case 242:
				FlashEffect.clears();
				break;
			case 243:
				MoveAction.clears();
				break;
			case 244:
				ResourcePack.clears();
				break;
			case 245:
				MergeItemTask.clears();
				break;
			case 246:
				TargetAim.clears();
				break;
			case 247:
				StatusEffectTick.clears();
				break;
			case 248:
				ActionMenu2.clears();
				break;
			case 249:
				MoveTracker.clears();
				break;
			case 250:
				SkillCooldowns.clears();
				break;
			case 251:
				DispatchQueue.clears();
				break;
			case 252:
				TimedActionTask.clears();
				break;
			case 253:
				ViewBinder.clears();
				break;
			case 254:
				ListClearTask.clears();
				break;
			case 255:
				PageOpenAction.clears();
				break;
			case 256:
				TextSetupAction.clears();
				break;
			case 257:
				PurchaseAction2.clears();
				break;
			case 258:
				GameContext.clears();
				break;
			case 259:
				BuyUnitAction.clears();
				break;
			// GameThread is 260. GameLoopThread (208), StateThread (97) and ActionThread (16) are
			// separate classes with their own indices in both switches.
			case 260:
				GameThread.clears();
				break;
			case 261:
				FloatingScore.clears();
				break;
			case 262:
				ScrollList.clears();
				break;
			case 263:
				Walker.clears();
				break;
			case 264:
				ProgressBar.clears();
				break;
			case 265:
				ShowMenuAction4.clears();
				break;
			case 266:
				ProjectileSpawner.clears();
				break;
			case 267:
				ConditionalSelectAction.clears();
				break;
			case 268:
				MenuBuilder.clears();
				break;
			case 269:
				OptionsMenu.clears();
				break;
			case 270:
				ItemInfo6.clears();
				break;
			case 271:
				TileClickAction.clears();
				break;
			case 272:
				ReconnectTask.clears();
				break;
			case 273:
				BuildingLabelAction.clears();
				break;
			case 274:
				ShowListAction2.clears();
				break;
			case 275:
				PendingListAction.clears();
				break;
			case 276:
				BuyItemAction3.clears();
				break;
			case 277:
				LevelScreen.clears();
				break;
			case 278:
				WaveEffect.clears();
				break;
			case 279:
				DualPanel.clears();
				break;
			case 280:
				SocketClient.clears();
				break;
			case 281:
				ItemAction.clears();
				break;
			case 282:
				ShowDialogAction2.clears();
				break;
			case 283:
				SpriteAnimation2.clears();
				break;
			case 284:
				ChoicePanel.clears();
				break;
			case 285:
				TextPlacementTask.clears();
				break;
			case 286:
				GridMenu.clears();
				break;
			case 287:
				TargetHitEffect.clears();
				break;
			case 288:
				RefreshTask6.clears();
				break;
			case 289:
				MobAnimator.clears();
				break;
			case 290:
				MenuOpenAction2.clears();
				break;
			case 291:
				BuyAllAction.clears();
				break;
			case 292:
				ItemDropAction.clears();
				break;
			case 293:
				MenuItemsAction2.clears();
				break;
			case 294:
				HitEffect.clears();
				break;
			case 295:
				MenuAction2.clears();
				break;
			case 296:
				ItemPickupTask.clears();
				break;
			case 297:
				MapObject.clears();
				break;
			case 298:
				SceneStartAction.clears();
				break;
			case 299:
				SceneTaskAction.clears();
				break;
			case 300:
				ExitAction5.clears();
				break;
			case 301:
				StageSwitchAction.clears();
				break;
			case 302:
				MenuScreenAction.clears();
				break;
			case 303:
				ConditionalConfirmAction.clears();
				break;
			case 304:
				ListSelectAction.clears();
				break;
			case 305:
				ItemOpener.clears();
				break;
			case 306:
				DataSender2.clears();
				break;
			case 307:
				MessageBox.clears();
				break;
			case 308:
				AttackEffect.clears();
				break;
			case 309:
				ExitAction6.clears();
				break;
			case 310:
				DeferredCommand.clears();
				break;
			case 311:
				GameAssets.clears();
				break;
			case 312:
				ArcEffectSprite.clears();
				break;
			case 313:
				DeferredCall.clears();
				break;
			case 314:
				ListenerStarter.clears();
				break;
			// Listener2 at 315 closes the table in both methods. A new class needs case 316 added
			// here and in cinitclones at the same time.
			case 315:
				Listener2.clears();
				break;
		}
	}
}
