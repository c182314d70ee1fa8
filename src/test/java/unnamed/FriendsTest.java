/*
 * Logs alice in through the login screen once, then uses two Host.Peer sockets, bob and carol, to
 * play the other users by sending and reading frames. Tests run in name order and build on each
 * other: bob appears in the scene, alice's request makes bob a friend, carol's request is refused
 * and then accepted, and the resulting friend list feeds the chat and options tests. The helpers
 * popup, choose and focus come from LoginScreenTest in this package.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.LoginScreenTest.*;

import java.io.DataInputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Host;
import main.GameCanvas;

/** The scene, friend requests, the friend list, chat and options, with peers as the other users. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FriendsTest
{
	/**
	 * alice's user id from the server, checked against the ids inside frames the peers receive.
	 */
	static int alice;
	static int bob;
	static Host.Peer bobPeer;
	static Host.Peer carolPeer;

	@BeforeClass
	public static void start() throws Exception
	{
		// Accounts must exist before the MIDlet starts and before either peer logs in.
		alice = Host.startServer().addAccount("alice", "pw");
		Host.server.addAccount("bob", "pw");
		Host.server.addAccount("carol", "pw");
		Host.startMidlet("main.GameMidlet");
		LoginScreen login = LoginScreen.getInstance();
		focus(login.userField);
		login.userField.setText("alice");
		login.passField.setText("pw");
		Host.key(-5);
		Host.waitFor("the game screen", () -> GameCanvas.currentScreen == GameScreen.getInstance());
		bobPeer = new Host.Peer();
		bob = bobPeer.login("bob", "pw");
		// An empty -47 frame from bob; a_scene expects bob to get a -47 frame back holding alice's
		// id.
		bobPeer.send(-47, out -> {});
		carolPeer = new Host.Peer();
		carolPeer.login("carol", "pw");
	}

	static void screen(CanvasScreen screen)
	{
		// Waits for the screen to be current and for no dialog to be open, so a leftover popup
		// makes it time out.
		Host.waitFor("the screen " + screen, () -> GameCanvas.currentScreen == screen && GameCanvas.activeDialog == null);
	}

	static void alert(String text)
	{
		// Waits for the popup text, then dismisses it with -5.
		Host.waitFor(text, () -> text.equals(popup()));
		Host.key(-5);
	}

	@Test
	public void a_scene() throws Exception
	{
		Host.waitFor("bob in the scene", () -> EffectManager.findEffect(bob) != null);
		assertEquals(alice, bobPeer.next(-47).readInt());
		assertEquals("bob", EffectManager.findEffect(bob).name);
		assertEquals(2, EffectManager.effects.size());
		// -4 moves the scene selection from index 0 to 1.
		Host.key(-4);
		assertEquals(1, GameScreen.getInstance().selected);
	}

	@Test
	public void b_friendRequest() throws Exception
	{
		// With no friends yet, entry 1 opens an empty friend list and the scene's effects are
		// cleared; after -7 bob is added again.
		choose(1);
		screen(FriendListScreen.getInstance());
		assertEquals(0, FriendListScreen.friends.size());
		assertTrue(EffectManager.effects.isEmpty());
		Host.key(-7);
		Host.waitFor("bob again", () -> EffectManager.findEffect(bob) != null);
		choose(1);
		alert("Xin chờ bob  Đồng ý");
		// bob receives alice's request as a -41 frame with her id and name; his -42 reply with
		// true completes it.
		DataInputStream in = bobPeer.next(-41);
		assertEquals(alice, in.readInt());
		assertEquals("alice", in.readUTF());
		bobPeer.send(-42, out -> { out.writeInt(alice); out.writeBoolean(true); });
		alert("bob đã đồng ý kết bạn.");
		// Accepting drops the cached friend list, leaving it null.
		assertNull(FriendListScreen.friends);
		// carol's -41 opens the dialog screen with one notification; -7 refuses and carol gets -42
		// false, then a second request accepted with -6 gets -42 true.
		carolPeer.send(-41, out -> out.writeInt(alice));
		screen(DialogManager.getInstance());
		assertEquals(1, CanvasScreen.notificationCount);
		assertEquals("carol muốn kết bạn với bạn.", DialogManager.getInstance().getDialog(0).text);
		Host.key(-7);
		assertFalse(carolPeer.next(-42).readBoolean());
		carolPeer.send(-41, out -> out.writeInt(alice));
		screen(DialogManager.getInstance());
		Host.key(-6);
		assertTrue(carolPeer.next(-42).readBoolean());
		alert("Kết bạn với carol.");
		choose(1);
		screen(FriendListScreen.getInstance());
		Host.key(-7);
		choose(1);
		// Asking bob again gives the already-friends popup.
		alert("Người này đã là bạn của bạn.");
	}

	@Test
	public void c_friendList() throws Exception
	{
		// Dropping the cached friends makes choose(0) load them again from the server, giving bob
		// and carol.
		FriendListScreen.removeFriends();
		choose(0);
		screen(FriendListScreen.getInstance());
		FriendListScreen list = FriendListScreen.getInstance();
		assertEquals("bob", FriendListScreen.findByUserId(bob).name);
		assertEquals(2, FriendListScreen.friends.size());
		assertEquals("Nhắn tin", list.centerCommand.caption);
		Host.key(-2);
		assertEquals(1, list.selectedIndex);
		Host.key(-1);
		assertEquals(0, list.selectedIndex);
		choose(1);
		// Entry 1 fetches the "info" list into dataCache and changes the screen's commands.
		Host.waitFor("the info list", () -> FriendListScreen.dataCache.get("info") != null);
		assertEquals("Chọn", list.centerCommand.caption);
		assertNull(list.leftCommand);
		Host.key(-7);
		screen(GameScreen.getInstance());
	}

	@Test
	public void d_chat() throws Exception
	{
		choose(0);
		screen(FriendListScreen.getInstance());
		byte[] info = (byte[]) FriendListScreen.dataCache.get("info");
		// Shows the list, reparses the cached "info" bytes minus the last byte and paints once on
		// an offscreen image while holding the game canvas lock, so the steps happen together.
		GameScreenTest.onLoop(() -> {
			FriendListScreen.getInstance().show();
			FriendListScreen.getInstance().parseData(Arrays.copyOf(info, info.length - 1), "info");
			FriendListScreen.getInstance().paint(Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight).getGraphics());
		});
		Host.key(-5);
		ChatScreen chat = ChatScreen.getInstance();
		screen(chat);
		ChatTab tab = chat.findChat(bob);
		assertEquals("Bắt đầu chat với bob", tab.messages.elementAt(0));
		Host.type("hi");
		Host.key(-5);
		// The -43 frame to bob holds alice's id, a string skipped here, and the typed text.
		DataInputStream in = bobPeer.next(-43);
		assertEquals(alice, in.readInt());
		in.readUTF();
		assertEquals("hi", in.readUTF());
		bobPeer.send(-43, out -> { out.writeInt(alice); out.writeUTF("yo"); });
		// bob's -43 reply shows in the tab prefixed with his name.
		Host.waitFor("bob's line", () -> tab.messages.contains("bob: yo"));
		Host.key(-7);
		screen(GameScreen.getInstance());
		choose(0);
		screen(FriendListScreen.getInstance());
		// Tapping the list at (60, 40) reopens the chat; the tab count staying 1 shows bob's
		// existing tab is reused.
		Host.tap(60, 40);
		screen(chat);
		assertEquals(1, chat.tabs.size());
		Host.key(-7);
		screen(GameScreen.getInstance());
	}

	@Test
	public void e_options() throws Exception
	{
		choose(0);
		screen(FriendListScreen.getInstance());
		choose(0);
		// Entry 0 inside the list fetches the "online" list; -5 then opens the options popup
		// titled with bob's name.
		Host.waitFor("the online list", () -> FriendListScreen.dataCache.get("online") != null);
		Host.key(-5);
		Host.waitFor("the options", () -> "bob".equals(popup()));
		// Picks the second option inside the open popup without opening the menu; bob receives a
		// -49 frame with his own id, a byte and alice's greeting.
		choose(1, false);
		DataInputStream in = bobPeer.next(-49);
		assertEquals(bob, in.readInt());
		in.readByte();
		assertEquals("Lời chào từ alice", in.readUTF());
		Host.key(-7);
		screen(GameScreen.getInstance());
		Host.waitFor("bob again", () -> EffectManager.findEffect(bob) != null);
		Player player = EffectManager.findEffect(bob);
		// Player assigns to Friend, so the checks below read the friend fields of bob's scene
		// entry.
		Friend friend = player;
		for (int option = 0; option < 4; option++)
		{
			// A copy is needed because the lambda can only capture an effectively final local.
			int index = option;
			// Options 0 to 3 together set bob's status to 1, put his greeting in extras and give
			// him one item.
			bobPeer.send(-46, out -> { out.writeInt(bob); out.writeInt(0); out.writeInt(index); });
		}
		Host.waitFor("the status", () -> friend.status == 1 && friend.extras != null);
		assertEquals("Lời chào từ bob", friend.extras.elementAt(0));
		Host.waitFor("item 1 toggled", () -> friend.items.size() == 1);
		// Option 2 sent again empties the items, so that option toggles the item.
		bobPeer.send(-46, out -> { out.writeInt(bob); out.writeInt(0); out.writeInt(2); });
		Host.waitFor("item 1 removed", () -> friend.items.isEmpty());
	}
}
