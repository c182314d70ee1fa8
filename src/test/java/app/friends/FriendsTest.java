/*
 * Drives the client end to end in a fixed name order, a_ to e_, because each test builds on the
 * state the last one left. alice's midlet logs in once, while bob and carol act through Host peers
 * that exchange raw command frames with the server. Friendships, chats and the scene list carry
 * over between tests, and Host.waitFor holds each step until the UI reaches the expected state.
 */
package app.friends;

import static app.friends.LoginScreenTest.menu;
import static app.friends.LoginScreenTest.popup;
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.main.GameMidlet;
import app.main.MainCanvas;
import harness.Host;

/** The scene, friend requests, the friend list, chat and options, with peers as the other users. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FriendsTest {
    static int alice;
    static int bob;
    static Host.Peer bobPeer;
    static Host.Peer carolPeer;

    @BeforeClass
    public static void start() throws Exception {
        // addAccount returns the new user's id, which later checks compare against ids in peer
        // messages.
        alice = Host.startServer().addAccount("alice", "pw");
        Host.server.addAccount("bob", "pw");
        Host.server.addAccount("carol", "pw");
        Host.startMidlet("app.main.GameMidlet");
        LoginScreen login = LoginScreen.getInstance();
        login.accountField.setText("alice");
        login.passwordField.setText("pw");
        Host.key(-5);
        screen(Navigator.instance());
        bobPeer = new Host.Peer();
        bob = bobPeer.login("bob", "pw");
        // bob announces himself in the scene with an empty -47, while carol logs in without
        // announcing, so she never joins the scene list.
        bobPeer.send(-47, out -> {});
        carolPeer = new Host.Peer();
        carolPeer.login("carol", "pw");
    }

    static void screen(BaseScreen screen) {
        // A screen counts as reached only when no popup covers it.
        Host.waitFor("the screen " + screen, () -> MainCanvas.currentScreen == screen && popup() == null);
    }

    static void alert(String text) {
        Host.waitFor(text, () -> text.equals(popup()));
        // Pressing -5 dismisses the alert before the next step.
        Host.key(-5);
    }

    @Test
    public void a_scene() throws Exception {
        Host.waitFor("bob in the scene", () -> EffectCache.findEffect(bob) != null);
        // bob receives alice's scene announcement, -47 carrying her id.
        assertEquals(alice, bobPeer.next(-47).readInt());
        assertEquals("bob", EffectCache.findEffect(bob).name);
        // There are two entries, alice and bob, without carol.
        assertEquals(2, EffectCache.activeEffects.size());
        assertNotNull(EffectCache.backgroundImage);
        Host.key(-4);
        // Key -4 moves the selection to bob's entry at index 1.
        assertEquals(1, Navigator.instance().selected);
    }

    @Test
    public void b_friendRequest() throws Exception {
        menu(1);
        screen(FriendListScreen.getInstance());
        assertEquals(0, FriendListScreen.friends.size());
        Host.key(-7);
        menu(1);
        alert("Xin chờ bob  Đồng ý");
        // The request reaches bob as -41 with alice's id, and his -42 accepts it.
        assertEquals(alice, bobPeer.next(-41).readInt());
        bobPeer.send(-42, out -> { out.writeInt(alice); out.writeBoolean(true); });
        alert("bob đã đồng ý kết bạn.");
        // Accepting leaves the friend list null, so the next open fetches it again.
        assertNull(FriendListScreen.friends);
        carolPeer.send(-41, out -> out.writeInt(alice));
        screen(DialogManager.getInstance());
        assertEquals(1, BaseScreen.pendingCount);
        assertEquals("carol muốn kết bạn với bạn.", DialogManager.getInstance().getDialog(0).text);
        Host.key(-7);
        // Pressing -7 on the request dialog declines it, and carol receives false.
        assertFalse(carolPeer.next(-42).readBoolean());
        menu(0);
        screen(FriendListScreen.getInstance());
        Host.key(-7);
        carolPeer.send(-41, out -> out.writeInt(alice));
        screen(DialogManager.getInstance());
        // Pressing -5 accepts this time, and carol receives true.
        Host.key(-5);
        assertTrue(carolPeer.next(-42).readBoolean());
        alert("Kết bạn với carol.");
        assertNull(FriendListScreen.friends);
        menu(1);
        screen(FriendListScreen.getInstance());
        Host.key(-7);
        menu(1);
        alert("Người này đã là bạn của bạn.");
    }

    @Test
    public void c_friendList() {
        FriendListScreen.clearCache();
        menu(0);
        screen(FriendListScreen.getInstance());
        FriendListScreen list = FriendListScreen.getInstance();
        assertEquals("bob", FriendListScreen.findById(bob).name);
        assertEquals(2, FriendListScreen.friends.size());
        // The command label differs per list, and once menu(1) loads the info list, menuCommand is
        // gone as well.
        assertEquals("Nhắn tin", list.command.label);
        // Key -2 moves the selection down and -1 moves it back up.
        Host.key(-2);
        assertEquals(1, list.selectedIndex);
        Host.key(-1);
        assertEquals(0, list.selectedIndex);
        menu(1);
        Host.waitFor("the info list", () -> FriendListScreen.cache.get("info") != null);
        assertEquals("Chọn", list.command.label);
        assertNull(list.menuCommand);
        Host.key(-7);
        screen(Navigator.instance());
    }

    @Test
    public void d_chat() throws Exception {
        menu(0);
        screen(FriendListScreen.getInstance());
        FriendListScreen list = FriendListScreen.getInstance();
        byte[] info = (byte[]) FriendListScreen.cache.get("info");
        boolean[] done = { false };
        // callSerially runs the block on the display's event thread, and done lets the test thread
        // wait for it.
        Display.getDisplay(GameMidlet.midlet).callSerially(() -> {
            list.openFriendList();
            // The cached info bytes are reloaded with the last byte cut off and painted offscreen,
            // and pressing -5 afterwards must still open bob's chat.
            list.loadFromBytes(Arrays.copyOf(info, info.length - 1), "info");
            list.paint(Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight).getGraphics());
            done[0] = true;
        });
        Host.waitFor("the list shown again", () -> done[0]);
        Host.key(-5);
        DialogManager chat = DialogManager.getInstance();
        screen(chat);
        Dialog dialog = chat.findDialog(bob);
        assertEquals("Bắt đầu chat với bob", dialog.text);
        Host.type("hi");
        Host.key(-5);
        DataInputStream in = bobPeer.next(-43);
        assertEquals(alice, in.readInt());
        // The middle string of -43 is skipped, since only the sender and the text are checked.
        in.readUTF();
        assertEquals("hi", in.readUTF());
        bobPeer.send(-43, out -> { out.writeInt(alice); out.writeUTF("yo"); });
        // bob's -43 line lands after alice's in the same dialog.
        Host.waitFor("bob's line", () -> dialog.text.endsWith("\nalice: hi\nbob: yo"));
        Host.key(-7);
        screen(Navigator.instance());
        menu(0);
        screen(FriendListScreen.getInstance());
        Host.tap(60, 40);
        screen(chat);
        // Tapping bob's row reopens the existing chat rather than adding a second dialog.
        assertEquals(1, chat.dialogs.size());
        Host.key(-7);
        screen(Navigator.instance());
    }

    @Test
    public void e_options() throws Exception {
        menu(0);
        screen(FriendListScreen.getInstance());
        menu(0);
        Host.waitFor("the online list", () -> FriendListScreen.cache.get("online") != null);
        Host.key(-5);
        Host.waitFor("the options", () -> "bob".equals(popup()));
        Host.key(-2);
        Host.key(-5);
        // Choosing the second option sends -49 to bob with his id, a byte and a greeting from
        // alice.
        DataInputStream in = bobPeer.next(-49);
        assertEquals(bob, in.readInt());
        in.readByte();
        assertEquals("Lời chào từ alice", in.readUTF());
        Host.key(-7);
        screen(Navigator.instance());
        Friend friend = EffectCache.findEffect(bob);
        // Four -46 messages from bob with options 0 to 3 together set his state, his greeting and
        // one item.
        for (int option = 0; option < 4; option++) {
            int index = option;
            bobPeer.send(-46, out -> { out.writeInt(bob); out.writeInt(0); out.writeInt(index); });
        }
        Host.waitFor("the status and bob's greeting", () -> friend.state == 1 && friend.options != null
                && "Lời chào từ bob".equals(friend.options.elementAt(0)));
        Host.waitFor("item 1 toggled", () -> friend.items.size() == 1);
        bobPeer.send(-46, out -> { out.writeInt(bob); out.writeInt(0); out.writeInt(2); });
        // Sending option 2 again clears the item, so that option toggles it.
        Host.waitFor("item 1 removed", () -> friend.items.isEmpty());
    }
}
