/*
 * Maps an integer index to one of 316 classes and calls that class's static cinitclone or clears
 * hook. It also keeps a class-wide Vector of registered integers, which every instance hands to
 * the Stack base class. regClass appends to that Vector, and the constructor passes the same
 * Vector object to Stack. cinitclones and clears are two parallel switch tables over indexes 0 to
 * 315 that send a given index to the same class, so one index names one class for both hooks.
 * Indexes outside 0 to 315 do nothing in either table.
 */
package d;

import d.game.GameMidlet;
import game.dorrara3.PurchaseAction;
import game.dorrara3.SpriteData;
import game.dorrara3.DialogScript;
import game.dorrara3.EntryAction;
import game.dorrara3.TimedAction;
import game.dorrara3.StatusPanel;
import game.dorrara3.BattleUnit;
import game.dorrara3.App;
import game.dorrara3.Game;
import game.dorrara3.LoginCallback;
import game.dorrara3.ItemOpener;
import game.dorrara3.ScrollText;
import game.dorrara3.LoginScreen;
import game.dorrara3.SpriteAnimator;
import game.dorrara3.RemoveItemTask;
import game.dorrara3.AutoPlayThread;
import game.dorrara3.MenuItem;
import game.dorrara3.ItemInfo;
import game.dorrara3.SpriteSheet;
import game.dorrara3.MenuScreen;
import game.dorrara3.AnimatedSprite;
import game.dorrara3.MessageTask;
import game.dorrara3.NameTask;
import game.dorrara3.BuildAction;
import game.dorrara3.KeywordFilter;
import game.dorrara3.LogAction;
import game.dorrara3.ResumeAction;
import game.dorrara3.BuyItemTask;
import game.dorrara3.BuyQuantityTask;
import game.dorrara3.OpenMenuTask;
import game.dorrara3.ShopMenuTask;
import game.dorrara3.SaveSlotCycler;
import game.dorrara3.InputCommand;
import game.dorrara3.GameMath;
import game.dorrara3.MovingSprite;
import game.dorrara3.ResetCommand2;
import game.dorrara3.OptionStore;
import game.dorrara3.SessionTicker;
import game.dorrara3.MenuAction;
import game.dorrara3.TextPage;
import game.dorrara3.SpriteFrames;
import game.dorrara3.PagedItemView;
import game.dorrara3.ItemSelectAction;
import game.dorrara3.ActorEffectUpdater;
import game.dorrara3.RemoveItemAction;
import game.dorrara3.MessageSender;
import game.dorrara3.ReadyChecker;
import game.dorrara3.ChannelBinder;
import game.dorrara3.GameReset;
import game.dorrara3.InventoryAction;
import game.dorrara3.GridScreen;
import game.dorrara3.AnimatedEffect;
import game.dorrara3.SpriteData2;
import game.dorrara3.MenuController;
import game.dorrara3.OrbitSprite;
import game.dorrara3.SubmitNumberAction;
import game.dorrara3.CountdownMarker;
import game.dorrara3.ShowMessageAction;
import game.dorrara3.AllocateBufferAction;
import game.dorrara3.ActionTask;
import game.dorrara3.MessageTask2;
import game.dorrara3.GameScreen;
import game.dorrara3.SpriteCache;
import game.dorrara3.TextScreen;
import game.dorrara3.LabelGroup;
import game.dorrara3.TileMap;
import game.dorrara3.HomingProjectile;
import game.dorrara3.WorldScene;
import game.dorrara3.CarouselScreen;
import game.dorrara3.ConfirmAction;
import game.dorrara3.PromptTask;
import game.dorrara3.ResetTask;
import game.dorrara3.CredentialsScreen;
import game.dorrara3.BuyItemAction;
import game.dorrara3.SelectItemAction2;
import game.dorrara3.UseItemAction;
import game.dorrara3.ActorSprite;
import game.dorrara3.ScrollMenuScreen;
import game.dorrara3.NamedCommandAction;
import game.dorrara3.PageJumpAction;
import game.dorrara3.NameSubmitAction;
import game.dorrara3.OpenDialogAction;
import game.dorrara3.ModeToggleAction;
import game.dorrara3.PixelBanner;
import game.dorrara3.ParticleSystem;
import game.dorrara3.DeferredAction;
import game.dorrara3.SessionStarter;
import game.dorrara3.PacketSender2;
import game.dorrara3.GameScreen2;
import game.dorrara3.Projectile2;
import game.dorrara3.FloatingSprite;
import game.dorrara3.ScrollMenu;
import game.dorrara3.SpriteSheet3;
import game.dorrara3.Projectile3;
import game.dorrara3.RemoveCommand;
import game.dorrara3.SetupCommand;
import game.dorrara3.CommandWorker;
import game.dorrara3.ItemSpawnStep;
import game.dorrara3.ScanStep;
import game.dorrara3.SlotActionHandler;
import game.dorrara3.LootScene;
import game.dorrara3.OptionsMenuAction;
import game.dorrara3.ConditionalAction;
import game.dorrara3.SendTextAction2;
import game.dorrara3.HomingMissile;
import game.dorrara3.PathWalker;
import game.dorrara3.BuyTask;
import game.dorrara3.FloatingTextTask;
import game.dorrara3.StartupTask;
import game.dorrara3.TabbedMenu;
import game.dorrara3.ItemAction;
import game.dorrara3.StartupInitializer;
import game.dorrara3.LookupTables;
import game.dorrara3.WatchdogThread;
import game.dorrara3.TileAction2;
import game.dorrara3.ItemEffect;
import game.dorrara3.Actor;
import game.dorrara3.BuildTask;
import game.dorrara3.ItemListScreen;
import game.dorrara3.MenuBuilder;
import game.dorrara3.TextListScreen;
import game.dorrara3.PathTrail;
import game.dorrara3.MenuOpener;
import game.dorrara3.PathSprite;
import game.dorrara3.SaveStore;
import game.dorrara3.ShowInfoCommand;
import game.dorrara3.GameMap;
import game.dorrara3.NameTableWriter;
import game.dorrara3.InventoryScreen;
import game.dorrara3.SkillAction;
import game.dorrara3.BoardScreen;
import game.dorrara3.SelectAction3;
import game.dorrara3.SpriteSheet4;
import game.dorrara3.EnemySprite;
import game.dorrara3.EffectList;
import game.dorrara3.BitmapFont;
import game.dorrara3.ParticleEffect;
import game.dorrara3.MessageThread;
import game.dorrara3.InputAction;
import game.dorrara3.TileTapAction;
import game.dorrara3.ParticleSprite;
import game.dorrara3.AlertShower;
import game.dorrara3.MenuCommand;
import game.dorrara3.ItemEquipCommand;
import game.dorrara3.FrameSprite;
import game.dorrara3.PacketHandler;
import game.dorrara3.ShotSprite;
import game.dorrara3.RippleEffect;
import game.dorrara3.ScreenOpener;
import game.dorrara3.CooldownTask;
import game.dorrara3.ConnectTask2;
import game.dorrara3.NumericInputTask;
import game.dorrara3.ItemLabelRenderer;
import game.dorrara3.ShowMessageAction2;
import game.dorrara3.AnimatedSprite4;
import game.dorrara3.MenuOpenAction;
import game.dorrara3.SpriteFrame2;
import game.dorrara3.MenuToggleAction;
import game.dorrara3.ConfirmDialogAction;
import game.dorrara3.OpenMenuAction;
import game.dorrara3.ShowMessageAction3;
import game.dorrara3.QueuedItemTask;
import game.dorrara3.TimedEffectSprite;
import game.dorrara3.ItemListScreen2;
import game.dorrara3.SpriteSheet5;
import game.dorrara3.NameSubmitAction2;
import game.dorrara3.OpenScreenAction;
import game.dorrara3.ItemSelector2;
import game.dorrara3.BaseScreen;
import game.dorrara3.DrawableItem;
import game.dorrara3.Widget;
import game.dorrara3.ExpiryNotifier;
import game.dorrara3.ClearListCommand;
import game.dorrara3.ConditionalAction2;
import game.dorrara3.SelectionHandler;
import game.dorrara3.ItemEntry;
import game.dorrara3.ItemActivateAction;
import game.dorrara3.PurchaseConfirmAction;
import game.dorrara3.TextInputField;
import game.dorrara3.SelectionSubmitAction;
import game.dorrara3.ProviderSelectAction;
import game.dorrara3.ExitConfirmAction;
import game.dorrara3.OptionsScreen;
import game.dorrara3.PurchaseAction2;
import game.dorrara3.RemoveItemAction4;
import game.dorrara3.ConfirmAction2;
import game.dorrara3.QuantityAction;
import game.dorrara3.MenuScreen2;
import game.dorrara3.SmsSendTask;
import game.dorrara3.GameObject;
import game.dorrara3.SettingsCallback;
import game.dorrara3.ScrollTextPage;
import game.dorrara3.OpenSelectedCommand;
import game.dorrara3.UnitOrder;
import game.dorrara3.BuildAction2;
import game.dorrara3.SelectAction5;
import game.dorrara3.AutoActionTask;
import game.dorrara3.ItemClickAction;
import game.dorrara3.AiBehavior;
import game.dorrara3.MobSprite;
import game.dorrara3.Shooter;
import game.dorrara3.MonsterTurnCommand;
import game.dorrara3.Sentinel;
import game.dorrara3.Game2;
import game.dorrara3.Monster;
import game.dorrara3.MenuOpener2;
import game.dorrara3.RangeInputHandler;
import game.dorrara3.NextPageCommand;
import game.dorrara3.BackgroundUpdater;
import game.dorrara3.RadarScreen;
import game.dorrara3.MenuOpener3;
import game.dorrara3.MovingEntity;
import game.dorrara3.ActionLoader;
import game.dorrara3.ActionLoaderAlt;
import game.dorrara3.MenuOpenerAlt;
import game.dorrara3.LoadAction;
import game.dorrara3.Motion;
import game.dorrara3.MenuAction2;
import game.dorrara3.ListUpdater;
import game.dorrara3.GameTask;
import game.dorrara3.StartupTask2;
import game.dorrara3.ItemPickupTask;
import game.dorrara3.AbstractView;
import game.dorrara3.SpriteAnimator3;
import game.dorrara3.ResetTask2;
import game.dorrara3.AddEntryTask;
import game.dorrara3.MobSprite2;
import game.dorrara3.Effect2;
import game.dorrara3.CountdownAction;
import game.dorrara3.Missile2;
import game.dorrara3.SelectAction6;
import game.dorrara3.HomingMissile2;
import game.dorrara3.ResultAction;
import game.dorrara3.ButtonAction;
import game.dorrara3.MenuBar;
import game.dorrara3.StateCheckAction;
import game.dorrara3.SpriteAnimation;
import game.dorrara3.Bullet;
import game.dorrara3.PlayerStats;
import game.dorrara3.ItemDef;
import game.dorrara3.ConfirmAction3;
import game.dorrara3.TileLabelPainter;
import game.dorrara3.BuildQueueStep;
import game.dorrara3.CountdownLabel;
import game.dorrara3.ExplosionEffect;
import game.dorrara3.MoveToTargetCommand;
import game.dorrara3.PackedResources;
import game.dorrara3.RefreshItemAction;
import game.dorrara3.ProjectileSprite;
import game.dorrara3.StatusEffectTicker;
import game.dorrara3.Board;
import game.dorrara3.AutoWalker;
import game.dorrara3.CooldownTracker;
import game.dorrara3.ItemListScreen3;
import game.dorrara3.ActionHandler;
import game.dorrara3.ScreenInitializer;
import game.dorrara3.ClearListTask;
import game.dorrara3.ActivateAction;
import game.dorrara3.SettingsApplier;
import game.dorrara3.PurchaseCommand;
import game.dorrara3.Board2;
import game.dorrara3.BuyUnitCommand;
import game.dorrara3.GameThread;
import game.dorrara3.FallingSprite;
import game.dorrara3.ScrollMenu2;
import game.dorrara3.Sprite;
import game.dorrara3.CountdownLabel2;
import game.dorrara3.OpenDialogAction2;
import game.dorrara3.EffectSpawner;
import game.dorrara3.ItemUseAction;
import game.dorrara3.PageMenuCommand;
import game.dorrara3.MainMenuCommand;
import game.dorrara3.ItemInfo3;
import game.dorrara3.ClickAction;
import game.dorrara3.RetryTask;
import game.dorrara3.CellLabelAction;
import game.dorrara3.ConfirmSellCommand;
import game.dorrara3.PendingPageCommand;
import game.dorrara3.AddStackCommand;
import game.dorrara3.GameScreen3;
import game.dorrara3.FloatingText;
import game.dorrara3.PairPanel;
import game.dorrara3.NetworkConnection;
import game.dorrara3.OpenAction;
import game.dorrara3.BackAction;
import game.dorrara3.SpriteAnimation2;
import game.dorrara3.SplitView;
import game.dorrara3.LabelPainter;
import game.dorrara3.ItemGrid;
import game.dorrara3.EffectSpawner2;
import game.dorrara3.OpenMenuAction2;
import game.dorrara3.EffectRenderer2;
import game.dorrara3.ResetAction4;
import game.dorrara3.ConfirmTradeAction;
import game.dorrara3.MoveItemToSlotAction;
import game.dorrara3.BuildMenuAction;
import game.dorrara3.StatusEffect;
import game.dorrara3.Widget2;
import game.dorrara3.OpenScreenTask;
import game.dorrara3.EventTask;
import game.dorrara3.CharacterSprite;
import game.dorrara3.ShowScreenAction2;
import game.dorrara3.ChaseSprite;
import game.dorrara3.OptionsAction;
import game.dorrara3.ExitAction3;
import game.dorrara3.NextLevelAction;
import game.dorrara3.MenuCommand3;
import game.dorrara3.MessageCommand;
import game.dorrara3.BalanceCheckCommand;
import game.dorrara3.EmptyListCommand;
import game.dorrara3.PageOpener;
import game.dorrara3.DataLoader;
import game.dorrara3.MessageScreen;
import game.dorrara3.FrameAnimator2;
import game.dorrara3.StartAction2;

import java.util.Vector;

import lib.Stack;

/**
 * Declared final, so the dispatch tables cannot be changed by subclassing. Neither dispatch method
 * reads an instance field, so all state lives in the static Vector and in the classes the switches
 * call.
 */
public final class Static extends Stack {

    /**
     * Created once when Static is initialized and never replaced, so every regClass call and every
     * constructor work on this one Vector object. It starts empty, entries stay in the order
     * regClass adds them, and nothing in this class removes or de-duplicates them.
     */
    private static Vector staticvector = new Vector();

    public Static() {
        // Stack receives the shared Vector object itself with no copy made here, so every instance
        // is given the same object, and entries that regClass adds later go into that same object.
        super(staticvector);
    }

    /**
     * Static, so numbers can be registered before any Static instance exists. Each call appends
     * one entry at the end, and repeats are kept: regClass(7) called twice leaves two entries that
     * both equal 7.
     */
    public static void regClass(int i) {
        // Boxed with new Integer because Vector holds only objects. Each call allocates a fresh
        // Integer, so two entries for the same number are equal by equals but not by ==.
        // Vector.addElement is synchronized, so appends from separate threads each land as one
        // whole element.
        staticvector.addElement(new Integer(i));
    }

/**
 * Runs the static cinitclone hook of the class bound to index i and nothing else. It reads no
 * instance state, so the effect depends only on i. Calling it twice with the same index runs the
 * hook twice, because no record of earlier calls is kept here. An exception thrown by a hook is
 * not caught and leaves this method.
 */
public final void cinitclones(int i) {
// The cases cover every index from 0 to 315 with no gaps, one class per index. If the target class
// has not been initialized yet, calling one of its static methods makes the JVM run its static
// initializers first. So the first call for an index may also run that class's static setup before
// the hook body.
switch (i) {
// Index 0 is the only class here from package d.game. Every other index is a class in
// game.dorrara3.
case 0:
GameMidlet.cinitclone();
// Each break stops the switch after one hook. Without it, cinitclones(0) would fall through and
// also run PurchaseAction.cinitclone, SpriteData.cinitclone and every later case down to the
// default.
break;
// Only these case labels bind an index to a class, so renumbering a case changes which class every
// caller's index reaches. For example, cinitclones(1) runs PurchaseAction.cinitclone and nothing
// else.
case 1:
PurchaseAction.cinitclone();
break;
case 2:
SpriteData.cinitclone();
break;
case 3:
DialogScript.cinitclone();
break;
case 4:
EntryAction.cinitclone();
break;
case 5:
TimedAction.cinitclone();
break;
case 6:
StatusPanel.cinitclone();
break;
case 7:
BattleUnit.cinitclone();
break;
case 8:
App.cinitclone();
break;
case 9:
Game.cinitclone();
break;
// Worked case: cinitclones(10) matches this label and runs LoginCallback.cinitclone once. The
// break after it returns to the caller without touching index 11.
case 10:
LoginCallback.cinitclone();
break;
case 11:
ItemOpener.cinitclone();
break;
case 12:
ScrollText.cinitclone();
break;
case 13:
LoginScreen.cinitclone();
break;
case 14:
SpriteAnimator.cinitclone();
break;
case 15:
RemoveItemTask.cinitclone();
break;
case 16:
AutoPlayThread.cinitclone();
break;
case 17:
MenuItem.cinitclone();
break;
case 18:
ItemInfo.cinitclone();
break;
case 19:
SpriteSheet.cinitclone();
break;
case 20:
MenuScreen.cinitclone();
break;
case 21:
AnimatedSprite.cinitclone();
break;
case 22:
MessageTask.cinitclone();
break;
case 23:
NameTask.cinitclone();
break;
case 24:
BuildAction.cinitclone();
break;
case 25:
KeywordFilter.cinitclone();
break;
case 26:
LogAction.cinitclone();
break;
case 27:
ResumeAction.cinitclone();
break;
case 28:
BuyItemTask.cinitclone();
break;
case 29:
BuyQuantityTask.cinitclone();
break;
case 30:
OpenMenuTask.cinitclone();
break;
case 31:
ShopMenuTask.cinitclone();
break;
case 32:
SaveSlotCycler.cinitclone();
break;
case 33:
InputCommand.cinitclone();
break;
// Index 34 is bound to GameMath here and also in clears, so cinitclones(34) and clears(34) reach
// the same class. That pairing is what lets one index name one class for both hooks.
case 34:
GameMath.cinitclone();
break;
case 35:
MovingSprite.cinitclone();
break;
case 36:
ResetCommand2.cinitclone();
break;
case 37:
OptionStore.cinitclone();
break;
case 38:
SessionTicker.cinitclone();
break;
case 39:
MenuAction.cinitclone();
break;
case 40:
TextPage.cinitclone();
break;
case 41:
SpriteFrames.cinitclone();
break;
case 42:
PagedItemView.cinitclone();
break;
case 43:
ItemSelectAction.cinitclone();
break;
case 44:
ActorEffectUpdater.cinitclone();
break;
case 45:
RemoveItemAction.cinitclone();
break;
case 46:
MessageSender.cinitclone();
break;
case 47:
ReadyChecker.cinitclone();
break;
case 48:
ChannelBinder.cinitclone();
break;
case 49:
GameReset.cinitclone();
break;
case 50:
InventoryAction.cinitclone();
break;
case 51:
GridScreen.cinitclone();
break;
case 52:
AnimatedEffect.cinitclone();
break;
case 53:
SpriteData2.cinitclone();
break;
case 54:
MenuController.cinitclone();
break;
case 55:
OrbitSprite.cinitclone();
break;
case 56:
SubmitNumberAction.cinitclone();
break;
case 57:
CountdownMarker.cinitclone();
break;
case 58:
ShowMessageAction.cinitclone();
break;
case 59:
AllocateBufferAction.cinitclone();
break;
// cinitclones(60) runs ActionTask.cinitclone. A static call is bound at compile time to the named
// class, so a subclass declaring its own cinitclone would not be reached through this case.
case 60:
ActionTask.cinitclone();
break;
case 61:
MessageTask2.cinitclone();
break;
case 62:
GameScreen.cinitclone();
break;
case 63:
SpriteCache.cinitclone();
break;
case 64:
TextScreen.cinitclone();
break;
case 65:
LabelGroup.cinitclone();
break;
case 66:
TileMap.cinitclone();
break;
case 67:
HomingProjectile.cinitclone();
break;
case 68:
WorldScene.cinitclone();
break;
case 69:
CarouselScreen.cinitclone();
break;
case 70:
ConfirmAction.cinitclone();
break;
case 71:
PromptTask.cinitclone();
break;
case 72:
ResetTask.cinitclone();
break;
case 73:
CredentialsScreen.cinitclone();
break;
case 74:
BuyItemAction.cinitclone();
break;
case 75:
SelectItemAction2.cinitclone();
break;
case 76:
UseItemAction.cinitclone();
break;
case 77:
ActorSprite.cinitclone();
break;
case 78:
ScrollMenuScreen.cinitclone();
break;
case 79:
NamedCommandAction.cinitclone();
break;
case 80:
PageJumpAction.cinitclone();
break;
case 81:
NameSubmitAction.cinitclone();
break;
case 82:
OpenDialogAction.cinitclone();
break;
case 83:
ModeToggleAction.cinitclone();
break;
case 84:
PixelBanner.cinitclone();
break;
case 85:
ParticleSystem.cinitclone();
break;
case 86:
DeferredAction.cinitclone();
break;
case 87:
SessionStarter.cinitclone();
break;
case 88:
PacketSender2.cinitclone();
break;
case 89:
GameScreen2.cinitclone();
break;
case 90:
Projectile2.cinitclone();
break;
case 91:
FloatingSprite.cinitclone();
break;
case 92:
ScrollMenu.cinitclone();
break;
case 93:
SpriteSheet3.cinitclone();
break;
case 94:
Projectile3.cinitclone();
break;
case 95:
RemoveCommand.cinitclone();
break;
case 96:
SetupCommand.cinitclone();
break;
case 97:
CommandWorker.cinitclone();
break;
case 98:
ItemSpawnStep.cinitclone();
break;
case 99:
ScanStep.cinitclone();
break;
// cinitclones(100) lands here and runs only SlotActionHandler.cinitclone. An index off by one, 99
// or 101, silently runs ScanStep or LootScene instead, since nothing checks that the index matches
// the intended class.
case 100:
SlotActionHandler.cinitclone();
break;
case 101:
LootScene.cinitclone();
break;
case 102:
OptionsMenuAction.cinitclone();
break;
case 103:
ConditionalAction.cinitclone();
break;
case 104:
SendTextAction2.cinitclone();
break;
case 105:
HomingMissile.cinitclone();
break;
case 106:
PathWalker.cinitclone();
break;
case 107:
BuyTask.cinitclone();
break;
case 108:
FloatingTextTask.cinitclone();
break;
case 109:
StartupTask.cinitclone();
break;
case 110:
TabbedMenu.cinitclone();
break;
case 111:
ItemAction.cinitclone();
break;
case 112:
StartupInitializer.cinitclone();
break;
// Index 113 runs LookupTables.cinitclone. As with every case, the hook is reached through the
// class name, so no LookupTables instance is needed.
case 113:
LookupTables.cinitclone();
break;
case 114:
WatchdogThread.cinitclone();
break;
case 115:
TileAction2.cinitclone();
break;
case 116:
ItemEffect.cinitclone();
break;
case 117:
Actor.cinitclone();
break;
case 118:
BuildTask.cinitclone();
break;
case 119:
ItemListScreen.cinitclone();
break;
case 120:
MenuBuilder.cinitclone();
break;
case 121:
TextListScreen.cinitclone();
break;
case 122:
PathTrail.cinitclone();
break;
case 123:
MenuOpener.cinitclone();
break;
case 124:
PathSprite.cinitclone();
break;
case 125:
SaveStore.cinitclone();
break;
case 126:
ShowInfoCommand.cinitclone();
break;
case 127:
GameMap.cinitclone();
break;
case 128:
NameTableWriter.cinitclone();
break;
case 129:
InventoryScreen.cinitclone();
break;
case 130:
SkillAction.cinitclone();
break;
case 131:
BoardScreen.cinitclone();
break;
case 132:
SelectAction3.cinitclone();
break;
case 133:
SpriteSheet4.cinitclone();
break;
case 134:
EnemySprite.cinitclone();
break;
case 135:
EffectList.cinitclone();
break;
case 136:
BitmapFont.cinitclone();
break;
case 137:
ParticleEffect.cinitclone();
break;
case 138:
MessageThread.cinitclone();
break;
case 139:
InputAction.cinitclone();
break;
// Index 140 maps to TileTapAction. Only the matching label's statements run, so none of the other
// 315 hooks is called on this path.
case 140:
TileTapAction.cinitclone();
break;
case 141:
ParticleSprite.cinitclone();
break;
case 142:
AlertShower.cinitclone();
break;
case 143:
MenuCommand.cinitclone();
break;
case 144:
ItemEquipCommand.cinitclone();
break;
case 145:
FrameSprite.cinitclone();
break;
case 146:
PacketHandler.cinitclone();
break;
case 147:
ShotSprite.cinitclone();
break;
case 148:
RippleEffect.cinitclone();
break;
case 149:
ScreenOpener.cinitclone();
break;
case 150:
CooldownTask.cinitclone();
break;
case 151:
ConnectTask2.cinitclone();
break;
case 152:
NumericInputTask.cinitclone();
break;
case 153:
ItemLabelRenderer.cinitclone();
break;
case 154:
ShowMessageAction2.cinitclone();
break;
case 155:
AnimatedSprite4.cinitclone();
break;
case 156:
MenuOpenAction.cinitclone();
break;
case 157:
SpriteFrame2.cinitclone();
break;
case 158:
MenuToggleAction.cinitclone();
break;
case 159:
ConfirmDialogAction.cinitclone();
break;
case 160:
OpenMenuAction.cinitclone();
break;
case 161:
ShowMessageAction3.cinitclone();
break;
case 162:
QueuedItemTask.cinitclone();
break;
case 163:
TimedEffectSprite.cinitclone();
break;
case 164:
ItemListScreen2.cinitclone();
break;
case 165:
SpriteSheet5.cinitclone();
break;
case 166:
NameSubmitAction2.cinitclone();
break;
case 167:
OpenScreenAction.cinitclone();
break;
case 168:
ItemSelector2.cinitclone();
break;
case 169:
BaseScreen.cinitclone();
break;
case 170:
DrawableItem.cinitclone();
break;
case 171:
Widget.cinitclone();
break;
case 172:
ExpiryNotifier.cinitclone();
break;
case 173:
ClearListCommand.cinitclone();
break;
case 174:
ConditionalAction2.cinitclone();
break;
case 175:
SelectionHandler.cinitclone();
break;
case 176:
ItemEntry.cinitclone();
break;
case 177:
ItemActivateAction.cinitclone();
break;
case 178:
PurchaseConfirmAction.cinitclone();
break;
case 179:
TextInputField.cinitclone();
break;
case 180:
SelectionSubmitAction.cinitclone();
break;
case 181:
ProviderSelectAction.cinitclone();
break;
case 182:
ExitConfirmAction.cinitclone();
break;
case 183:
OptionsScreen.cinitclone();
break;
case 184:
PurchaseAction2.cinitclone();
break;
case 185:
RemoveItemAction4.cinitclone();
break;
case 186:
ConfirmAction2.cinitclone();
break;
case 187:
QuantityAction.cinitclone();
break;
case 188:
MenuScreen2.cinitclone();
break;
case 189:
SmsSendTask.cinitclone();
break;
case 190:
GameObject.cinitclone();
break;
case 191:
SettingsCallback.cinitclone();
break;
case 192:
ScrollTextPage.cinitclone();
break;
case 193:
OpenSelectedCommand.cinitclone();
break;
case 194:
UnitOrder.cinitclone();
break;
case 195:
BuildAction2.cinitclone();
break;
case 196:
SelectAction5.cinitclone();
break;
case 197:
AutoActionTask.cinitclone();
break;
case 198:
ItemClickAction.cinitclone();
break;
case 199:
AiBehavior.cinitclone();
break;
// Index 200 is handled the same way as index 0; the switch treats all 316 labels alike, with no
// grouping by package or kind of class. Renumbering labels around here would change what existing
// indexes reach: moving MobSprite to 199 would leave 200 reaching Shooter.
case 200:
MobSprite.cinitclone();
break;
case 201:
Shooter.cinitclone();
break;
case 202:
MonsterTurnCommand.cinitclone();
break;
case 203:
Sentinel.cinitclone();
break;
case 204:
Game2.cinitclone();
break;
case 205:
Monster.cinitclone();
break;
case 206:
MenuOpener2.cinitclone();
break;
case 207:
RangeInputHandler.cinitclone();
break;
case 208:
NextPageCommand.cinitclone();
break;
case 209:
BackgroundUpdater.cinitclone();
break;
case 210:
RadarScreen.cinitclone();
break;
case 211:
MenuOpener3.cinitclone();
break;
case 212:
MovingEntity.cinitclone();
break;
case 213:
ActionLoader.cinitclone();
break;
case 214:
ActionLoaderAlt.cinitclone();
break;
case 215:
MenuOpenerAlt.cinitclone();
break;
case 216:
LoadAction.cinitclone();
break;
case 217:
Motion.cinitclone();
break;
case 218:
MenuAction2.cinitclone();
break;
case 219:
ListUpdater.cinitclone();
break;
case 220:
GameTask.cinitclone();
break;
case 221:
StartupTask2.cinitclone();
break;
case 222:
ItemPickupTask.cinitclone();
break;
case 223:
AbstractView.cinitclone();
break;
case 224:
SpriteAnimator3.cinitclone();
break;
case 225:
ResetTask2.cinitclone();
break;
case 226:
AddEntryTask.cinitclone();
break;
case 227:
MobSprite2.cinitclone();
break;
case 228:
Effect2.cinitclone();
break;
case 229:
CountdownAction.cinitclone();
break;
case 230:
Missile2.cinitclone();
break;
case 231:
SelectAction6.cinitclone();
break;
case 232:
HomingMissile2.cinitclone();
break;
case 233:
ResultAction.cinitclone();
break;
case 234:
ButtonAction.cinitclone();
break;
case 235:
MenuBar.cinitclone();
break;
case 236:
StateCheckAction.cinitclone();
break;
case 237:
SpriteAnimation.cinitclone();
break;
case 238:
Bullet.cinitclone();
break;
case 239:
PlayerStats.cinitclone();
break;
// cinitclones(240) runs ItemDef.cinitclone. The hook takes no argument, so the index chooses the
// class but passes no data into it.
case 240:
ItemDef.cinitclone();
break;
case 241:
ConfirmAction3.cinitclone();
break;
case 242:
TileLabelPainter.cinitclone();
break;
case 243:
BuildQueueStep.cinitclone();
break;
case 244:
CountdownLabel.cinitclone();
break;
case 245:
ExplosionEffect.cinitclone();
break;
case 246:
MoveToTargetCommand.cinitclone();
break;
case 247:
PackedResources.cinitclone();
break;
case 248:
RefreshItemAction.cinitclone();
break;
case 249:
ProjectileSprite.cinitclone();
break;
case 250:
StatusEffectTicker.cinitclone();
break;
case 251:
Board.cinitclone();
break;
case 252:
AutoWalker.cinitclone();
break;
case 253:
CooldownTracker.cinitclone();
break;
case 254:
ItemListScreen3.cinitclone();
break;
case 255:
ActionHandler.cinitclone();
break;
// Labels continue past 255, and cinitclones(256) runs ScreenInitializer.cinitclone. If an index
// were narrowed to a byte before the call, 256 would become 0 and reach GameMidlet instead.
case 256:
ScreenInitializer.cinitclone();
break;
case 257:
ClearListTask.cinitclone();
break;
case 258:
ActivateAction.cinitclone();
break;
case 259:
SettingsApplier.cinitclone();
break;
case 260:
PurchaseCommand.cinitclone();
break;
case 261:
Board2.cinitclone();
break;
case 262:
BuyUnitCommand.cinitclone();
break;
case 263:
GameThread.cinitclone();
break;
case 264:
FallingSprite.cinitclone();
break;
case 265:
ScrollMenu2.cinitclone();
break;
case 266:
Sprite.cinitclone();
break;
case 267:
CountdownLabel2.cinitclone();
break;
case 268:
OpenDialogAction2.cinitclone();
break;
case 269:
EffectSpawner.cinitclone();
break;
case 270:
ItemUseAction.cinitclone();
break;
case 271:
PageMenuCommand.cinitclone();
break;
case 272:
MainMenuCommand.cinitclone();
break;
case 273:
ItemInfo3.cinitclone();
break;
case 274:
ClickAction.cinitclone();
break;
case 275:
RetryTask.cinitclone();
break;
case 276:
CellLabelAction.cinitclone();
break;
case 277:
ConfirmSellCommand.cinitclone();
break;
case 278:
PendingPageCommand.cinitclone();
break;
case 279:
AddStackCommand.cinitclone();
break;
case 280:
GameScreen3.cinitclone();
break;
case 281:
FloatingText.cinitclone();
break;
case 282:
PairPanel.cinitclone();
break;
case 283:
NetworkConnection.cinitclone();
break;
case 284:
OpenAction.cinitclone();
break;
case 285:
BackAction.cinitclone();
break;
case 286:
SpriteAnimation2.cinitclone();
break;
case 287:
SplitView.cinitclone();
break;
case 288:
LabelPainter.cinitclone();
break;
case 289:
ItemGrid.cinitclone();
break;
case 290:
EffectSpawner2.cinitclone();
break;
case 291:
OpenMenuAction2.cinitclone();
break;
case 292:
EffectRenderer2.cinitclone();
break;
case 293:
ResetAction4.cinitclone();
break;
case 294:
ConfirmTradeAction.cinitclone();
break;
case 295:
MoveItemToSlotAction.cinitclone();
break;
case 296:
BuildMenuAction.cinitclone();
break;
case 297:
StatusEffect.cinitclone();
break;
case 298:
Widget2.cinitclone();
break;
case 299:
OpenScreenTask.cinitclone();
break;
case 300:
EventTask.cinitclone();
break;
case 301:
CharacterSprite.cinitclone();
break;
case 302:
ShowScreenAction2.cinitclone();
break;
case 303:
ChaseSprite.cinitclone();
break;
case 304:
OptionsAction.cinitclone();
break;
case 305:
ExitAction3.cinitclone();
break;
case 306:
NextLevelAction.cinitclone();
break;
case 307:
MenuCommand3.cinitclone();
break;
case 308:
MessageCommand.cinitclone();
break;
case 309:
BalanceCheckCommand.cinitclone();
break;
case 310:
EmptyListCommand.cinitclone();
break;
case 311:
PageOpener.cinitclone();
break;
case 312:
DataLoader.cinitclone();
break;
case 313:
MessageScreen.cinitclone();
break;
case 314:
FrameAnimator2.cinitclone();
break;
// Index 315 is the highest bound index. A class added at 316 needs a case here and the same case
// in clears; with only one of them, one hook would run and the other would be silently skipped.
case 315:
StartAction2.cinitclone();
break;
// Any other index, such as -1 or 316, matches no label and ends here. Nothing runs, no exception
// is thrown, and the caller gets no sign that the index was unknown.
default:
break;
}
}

/**
 * Runs the static clears hook of the class bound to index i, using the same index-to-class binding
 * as cinitclones. Like cinitclones, it reads no instance state, keeps no record of calls and lets
 * any exception from the hook propagate. It does not check whether cinitclones ran earlier for the
 * same index; any such order is left to the callers and the hooks.
 */
public final void clears(int i) {
// The same 316 labels, 0 to 315, in the same order as in cinitclones. Each is followed by a break,
// so exactly one clears hook runs per call.
switch (i) {
case 0:
// clears(0) reaches GameMidlet, the same class cinitclones(0) reaches. If this is the first static
// call into GameMidlet, it can trigger GameMidlet's static initializers before clears runs.
GameMidlet.clears();
break;
case 1:
PurchaseAction.clears();
break;
case 2:
SpriteData.clears();
break;
case 3:
DialogScript.clears();
break;
case 4:
EntryAction.clears();
break;
case 5:
TimedAction.clears();
break;
case 6:
StatusPanel.clears();
break;
case 7:
BattleUnit.clears();
break;
case 8:
App.clears();
break;
// Worked case: clears(9) runs Game.clears, matching cinitclones(9), which runs Game.cinitclone.
case 9:
Game.clears();
break;
case 10:
LoginCallback.clears();
break;
case 11:
ItemOpener.clears();
break;
case 12:
ScrollText.clears();
break;
case 13:
LoginScreen.clears();
break;
case 14:
SpriteAnimator.clears();
break;
case 15:
RemoveItemTask.clears();
break;
case 16:
AutoPlayThread.clears();
break;
case 17:
MenuItem.clears();
break;
case 18:
ItemInfo.clears();
break;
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
MessageTask.clears();
break;
case 23:
NameTask.clears();
break;
case 24:
BuildAction.clears();
break;
case 25:
KeywordFilter.clears();
break;
case 26:
LogAction.clears();
break;
case 27:
ResumeAction.clears();
break;
case 28:
BuyItemTask.clears();
break;
case 29:
BuyQuantityTask.clears();
break;
case 30:
OpenMenuTask.clears();
break;
case 31:
ShopMenuTask.clears();
break;
case 32:
SaveSlotCycler.clears();
break;
case 33:
InputCommand.clears();
break;
case 34:
GameMath.clears();
break;
case 35:
MovingSprite.clears();
break;
case 36:
ResetCommand2.clears();
break;
case 37:
OptionStore.clears();
break;
case 38:
SessionTicker.clears();
break;
case 39:
MenuAction.clears();
break;
case 40:
TextPage.clears();
break;
case 41:
SpriteFrames.clears();
break;
case 42:
PagedItemView.clears();
break;
case 43:
ItemSelectAction.clears();
break;
case 44:
ActorEffectUpdater.clears();
break;
case 45:
RemoveItemAction.clears();
break;
case 46:
MessageSender.clears();
break;
case 47:
ReadyChecker.clears();
break;
case 48:
ChannelBinder.clears();
break;
case 49:
GameReset.clears();
break;
case 50:
InventoryAction.clears();
break;
case 51:
GridScreen.clears();
break;
case 52:
AnimatedEffect.clears();
break;
case 53:
SpriteData2.clears();
break;
case 54:
MenuController.clears();
break;
case 55:
OrbitSprite.clears();
break;
case 56:
SubmitNumberAction.clears();
break;
case 57:
CountdownMarker.clears();
break;
case 58:
ShowMessageAction.clears();
break;
case 59:
AllocateBufferAction.clears();
break;
// clears(60) runs ActionTask.clears, the partner of the hook that cinitclones(60) runs. Clears
// hooks also take no argument, so the index carries no data into them.
case 60:
ActionTask.clears();
break;
case 61:
MessageTask2.clears();
break;
case 62:
GameScreen.clears();
break;
case 63:
SpriteCache.clears();
break;
case 64:
TextScreen.clears();
break;
case 65:
LabelGroup.clears();
break;
case 66:
TileMap.clears();
break;
case 67:
HomingProjectile.clears();
break;
case 68:
WorldScene.clears();
break;
case 69:
CarouselScreen.clears();
break;
case 70:
ConfirmAction.clears();
break;
case 71:
PromptTask.clears();
break;
case 72:
ResetTask.clears();
break;
case 73:
CredentialsScreen.clears();
break;
case 74:
BuyItemAction.clears();
break;
case 75:
SelectItemAction2.clears();
break;
case 76:
UseItemAction.clears();
break;
case 77:
ActorSprite.clears();
break;
case 78:
ScrollMenuScreen.clears();
break;
case 79:
NamedCommandAction.clears();
break;
case 80:
PageJumpAction.clears();
break;
case 81:
NameSubmitAction.clears();
break;
case 82:
OpenDialogAction.clears();
break;
case 83:
ModeToggleAction.clears();
break;
case 84:
PixelBanner.clears();
break;
case 85:
ParticleSystem.clears();
break;
case 86:
DeferredAction.clears();
break;
case 87:
SessionStarter.clears();
break;
case 88:
PacketSender2.clears();
break;
case 89:
GameScreen2.clears();
break;
case 90:
Projectile2.clears();
break;
case 91:
FloatingSprite.clears();
break;
case 92:
ScrollMenu.clears();
break;
case 93:
SpriteSheet3.clears();
break;
case 94:
Projectile3.clears();
break;
case 95:
RemoveCommand.clears();
break;
case 96:
SetupCommand.clears();
break;
case 97:
CommandWorker.clears();
break;
case 98:
ItemSpawnStep.clears();
break;
case 99:
ScanStep.clears();
break;
case 100:
SlotActionHandler.clears();
break;
case 101:
LootScene.clears();
break;
case 102:
OptionsMenuAction.clears();
break;
case 103:
ConditionalAction.clears();
break;
case 104:
SendTextAction2.clears();
break;
case 105:
HomingMissile.clears();
break;
case 106:
PathWalker.clears();
break;
case 107:
BuyTask.clears();
break;
case 108:
FloatingTextTask.clears();
break;
case 109:
StartupTask.clears();
break;
case 110:
TabbedMenu.clears();
break;
case 111:
ItemAction.clears();
break;
case 112:
StartupInitializer.clears();
break;
case 113:
LookupTables.clears();
break;
case 114:
WatchdogThread.clears();
break;
case 115:
TileAction2.clears();
break;
case 116:
ItemEffect.clears();
break;
// clears(117) runs Actor.clears, and index 117 binds to Actor in both tables.
case 117:
Actor.clears();
break;
case 118:
BuildTask.clears();
break;
case 119:
ItemListScreen.clears();
break;
case 120:
MenuBuilder.clears();
break;
case 121:
TextListScreen.clears();
break;
case 122:
PathTrail.clears();
break;
case 123:
MenuOpener.clears();
break;
case 124:
PathSprite.clears();
break;
case 125:
SaveStore.clears();
break;
case 126:
ShowInfoCommand.clears();
break;
case 127:
GameMap.clears();
break;
case 128:
NameTableWriter.clears();
break;
case 129:
InventoryScreen.clears();
break;
case 130:
SkillAction.clears();
break;
case 131:
BoardScreen.clears();
break;
case 132:
SelectAction3.clears();
break;
case 133:
SpriteSheet4.clears();
break;
case 134:
EnemySprite.clears();
break;
case 135:
EffectList.clears();
break;
case 136:
BitmapFont.clears();
break;
case 137:
ParticleEffect.clears();
break;
case 138:
MessageThread.clears();
break;
case 139:
InputAction.clears();
break;
case 140:
TileTapAction.clears();
break;
case 141:
ParticleSprite.clears();
break;
case 142:
AlertShower.clears();
break;
case 143:
MenuCommand.clears();
break;
case 144:
ItemEquipCommand.clears();
break;
case 145:
FrameSprite.clears();
break;
case 146:
PacketHandler.clears();
break;
case 147:
ShotSprite.clears();
break;
case 148:
RippleEffect.clears();
break;
case 149:
ScreenOpener.clears();
break;
case 150:
CooldownTask.clears();
break;
case 151:
ConnectTask2.clears();
break;
case 152:
NumericInputTask.clears();
break;
case 153:
ItemLabelRenderer.clears();
break;
case 154:
ShowMessageAction2.clears();
break;
case 155:
AnimatedSprite4.clears();
break;
case 156:
MenuOpenAction.clears();
break;
case 157:
SpriteFrame2.clears();
break;
case 158:
MenuToggleAction.clears();
break;
case 159:
ConfirmDialogAction.clears();
break;
case 160:
OpenMenuAction.clears();
break;
case 161:
ShowMessageAction3.clears();
break;
case 162:
QueuedItemTask.clears();
break;
case 163:
TimedEffectSprite.clears();
break;
case 164:
ItemListScreen2.clears();
break;
case 165:
SpriteSheet5.clears();
break;
case 166:
NameSubmitAction2.clears();
break;
case 167:
OpenScreenAction.clears();
break;
case 168:
ItemSelector2.clears();
break;
case 169:
BaseScreen.clears();
break;
case 170:
DrawableItem.clears();
break;
case 171:
Widget.clears();
break;
case 172:
ExpiryNotifier.clears();
break;
case 173:
ClearListCommand.clears();
break;
case 174:
ConditionalAction2.clears();
break;
case 175:
SelectionHandler.clears();
break;
case 176:
ItemEntry.clears();
break;
case 177:
ItemActivateAction.clears();
break;
case 178:
PurchaseConfirmAction.clears();
break;
case 179:
TextInputField.clears();
break;
case 180:
SelectionSubmitAction.clears();
break;
case 181:
ProviderSelectAction.clears();
break;
case 182:
ExitConfirmAction.clears();
break;
case 183:
OptionsScreen.clears();
break;
case 184:
PurchaseAction2.clears();
break;
case 185:
RemoveItemAction4.clears();
break;
case 186:
ConfirmAction2.clears();
break;
case 187:
QuantityAction.clears();
break;
case 188:
MenuScreen2.clears();
break;
case 189:
SmsSendTask.clears();
break;
case 190:
GameObject.clears();
break;
case 191:
SettingsCallback.clears();
break;
case 192:
ScrollTextPage.clears();
break;
case 193:
OpenSelectedCommand.clears();
break;
case 194:
UnitOrder.clears();
break;
case 195:
BuildAction2.clears();
break;
case 196:
SelectAction5.clears();
break;
case 197:
AutoActionTask.clears();
break;
case 198:
ItemClickAction.clears();
break;
case 199:
AiBehavior.clears();
break;
// Index 200 maps to MobSprite here as in cinitclones. An index shifted by one, 199 or 201, would
// clear AiBehavior or Shooter instead, with nothing to flag the mismatch.
case 200:
MobSprite.clears();
break;
case 201:
Shooter.clears();
break;
case 202:
MonsterTurnCommand.clears();
break;
case 203:
Sentinel.clears();
break;
case 204:
Game2.clears();
break;
case 205:
Monster.clears();
break;
case 206:
MenuOpener2.clears();
break;
case 207:
RangeInputHandler.clears();
break;
case 208:
NextPageCommand.clears();
break;
case 209:
BackgroundUpdater.clears();
break;
case 210:
RadarScreen.clears();
break;
case 211:
MenuOpener3.clears();
break;
case 212:
MovingEntity.clears();
break;
case 213:
ActionLoader.clears();
break;
case 214:
ActionLoaderAlt.clears();
break;
case 215:
MenuOpenerAlt.clears();
break;
case 216:
LoadAction.clears();
break;
case 217:
Motion.clears();
break;
case 218:
MenuAction2.clears();
break;
case 219:
ListUpdater.clears();
break;
case 220:
GameTask.clears();
break;
case 221:
StartupTask2.clears();
break;
case 222:
ItemPickupTask.clears();
break;
case 223:
AbstractView.clears();
break;
case 224:
SpriteAnimator3.clears();
break;
case 225:
ResetTask2.clears();
break;
case 226:
AddEntryTask.clears();
break;
case 227:
MobSprite2.clears();
break;
case 228:
Effect2.clears();
break;
case 229:
CountdownAction.clears();
break;
case 230:
Missile2.clears();
break;
case 231:
SelectAction6.clears();
break;
case 232:
HomingMissile2.clears();
break;
case 233:
ResultAction.clears();
break;
// clears(234) runs ButtonAction.clears. Each hook is reached only through its own label, so a
// class with no case in this table never has its clears hook run by this method.
case 234:
ButtonAction.clears();
break;
case 235:
MenuBar.clears();
break;
case 236:
StateCheckAction.clears();
break;
case 237:
SpriteAnimation.clears();
break;
case 238:
Bullet.clears();
break;
case 239:
PlayerStats.clears();
break;
// clears(240) runs ItemDef.clears, mirroring case 240 in cinitclones. The call through the class
// name binds statically to ItemDef.
case 240:
ItemDef.clears();
break;
case 241:
ConfirmAction3.clears();
break;
case 242:
TileLabelPainter.clears();
break;
case 243:
BuildQueueStep.clears();
break;
case 244:
CountdownLabel.clears();
break;
case 245:
ExplosionEffect.clears();
break;
case 246:
MoveToTargetCommand.clears();
break;
case 247:
PackedResources.clears();
break;
case 248:
RefreshItemAction.clears();
break;
case 249:
ProjectileSprite.clears();
break;
case 250:
StatusEffectTicker.clears();
break;
case 251:
Board.clears();
break;
case 252:
AutoWalker.clears();
break;
case 253:
CooldownTracker.clears();
break;
case 254:
ItemListScreen3.clears();
break;
// clears(255) runs ActionHandler.clears, and the labels continue past it to 315, just as in
// cinitclones.
case 255:
ActionHandler.clears();
break;
case 256:
ScreenInitializer.clears();
break;
case 257:
ClearListTask.clears();
break;
case 258:
ActivateAction.clears();
break;
case 259:
SettingsApplier.clears();
break;
case 260:
PurchaseCommand.clears();
break;
case 261:
Board2.clears();
break;
case 262:
BuyUnitCommand.clears();
break;
case 263:
GameThread.clears();
break;
case 264:
FallingSprite.clears();
break;
case 265:
ScrollMenu2.clears();
break;
case 266:
Sprite.clears();
break;
case 267:
CountdownLabel2.clears();
break;
case 268:
OpenDialogAction2.clears();
break;
case 269:
EffectSpawner.clears();
break;
case 270:
ItemUseAction.clears();
break;
case 271:
PageMenuCommand.clears();
break;
case 272:
MainMenuCommand.clears();
break;
case 273:
ItemInfo3.clears();
break;
case 274:
ClickAction.clears();
break;
case 275:
RetryTask.clears();
break;
case 276:
CellLabelAction.clears();
break;
case 277:
ConfirmSellCommand.clears();
break;
case 278:
PendingPageCommand.clears();
break;
case 279:
AddStackCommand.clears();
break;
case 280:
GameScreen3.clears();
break;
case 281:
FloatingText.clears();
break;
case 282:
PairPanel.clears();
break;
case 283:
NetworkConnection.clears();
break;
case 284:
OpenAction.clears();
break;
case 285:
BackAction.clears();
break;
case 286:
SpriteAnimation2.clears();
break;
case 287:
SplitView.clears();
break;
case 288:
LabelPainter.clears();
break;
case 289:
ItemGrid.clears();
break;
case 290:
EffectSpawner2.clears();
break;
case 291:
OpenMenuAction2.clears();
break;
case 292:
EffectRenderer2.clears();
break;
case 293:
ResetAction4.clears();
break;
case 294:
ConfirmTradeAction.clears();
break;
case 295:
MoveItemToSlotAction.clears();
break;
case 296:
BuildMenuAction.clears();
break;
case 297:
StatusEffect.clears();
break;
case 298:
Widget2.clears();
break;
case 299:
OpenScreenTask.clears();
break;
case 300:
EventTask.clears();
break;
case 301:
CharacterSprite.clears();
break;
case 302:
ShowScreenAction2.clears();
break;
case 303:
ChaseSprite.clears();
break;
case 304:
OptionsAction.clears();
break;
case 305:
ExitAction3.clears();
break;
case 306:
NextLevelAction.clears();
break;
case 307:
MenuCommand3.clears();
break;
case 308:
MessageCommand.clears();
break;
case 309:
BalanceCheckCommand.clears();
break;
case 310:
EmptyListCommand.clears();
break;
case 311:
PageOpener.clears();
break;
case 312:
DataLoader.clears();
break;
case 313:
MessageScreen.clears();
break;
case 314:
FrameAnimator2.clears();
break;
// The last label in clears; it must stay level with case 315 in cinitclones. A class added at 316
// needs a case in both switches.
case 315:
StartAction2.clears();
break;
// Unbound indexes, negative or above 315, are ignored here exactly as in cinitclones, so
// clears(-1) returns without doing anything.
default:
break;
}
}

}
