package app.friends;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

import app.main.GameMidlet;
import app.main.MainCanvas;
import harness.Host;

/**
 * Tests run a_ to g_ in name order, and later ones inherit the server and connection left by
 * earlier ones; f_lostConnection closes and restarts the server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginScreenTest {
    /**
     * Filled by the proxy in call order: the URL for each platformRequest and the string "exit"
     * for each notifyDestroyed, so tests read lastElement().
     */
    static final Vector requests = new Vector();
    LoginScreen screen;

    @BeforeClass
    public static void start() throws Exception {
        Host.startServer();
        Host.startMidlet("app.main.GameMidlet");
        MicroEmulator real = MIDletBridge.getMicroEmulator();
        // Proxy.newProxyInstance works here because MicroEmulator is an interface; every other
        // method falls through to the captured real emulator.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
                new Class[] { MicroEmulator.class }, (proxy, method, args) -> {
                    if (method.getName().equals("platformRequest") || method.getName().equals("notifyDestroyed")) {
                        requests.addElement(method.getName().equals("notifyDestroyed") ? "exit" : args[0]);
                        // FALSE answers platformRequest as a boolean; since neither call reaches
                        // the real emulator, nothing is opened and the MIDlet is not destroyed.
                        return Boolean.FALSE;
                    }
                    return method.invoke(real, args);
                }));
    }

    @Before
    public void fresh() {
        // Clearing the popup, the active input and the singleton makes getInstance() build a new
        // screen; load() then reads Settings, which is why a_ and b_ write Settings and call
        // fresh() again.
        MainCanvas.closePopup();
        MainCanvas.activeInput = null;
        LoginScreen.instance = null;
        screen = LoginScreen.getInstance();
        screen.load();
    }

    /**
     * Returns null when the menu overlay is hidden, so assertNull(popup()) means no popup is
     * showing.
     */
    static String popup() {
        return MainCanvas.menu.visible ? MainCanvas.menu.text : null;
    }

    /**
     * Opens the menu with -6, steps down item times with -2 and confirms with -5, so menu(0) picks
     * the first entry.
     */
    static void menu(int item) {
        Host.key(-6);
        for (int i = 0; i < item; i++)
            Host.key(-2);
        Host.key(-5);
    }

    /**
     * Sets all three fields directly rather than typing, then submits with -5.
     */
    void fill(String account, String password, String confirm) {
        screen.accountField.setText(account);
        screen.passwordField.setText(password);
        screen.confirmField.setText(confirm);
        Host.key(-5);
    }

    @Test
    public void a_fieldsFocusTyping() {
        // fresh() loads the saved "an" and "pw"; typing appends, so "b2" typed into the focused
        // account field gives "anb2".
        Settings.setString("avatarac", "an");
        Settings.setString("avatarpass", "pw");
        fresh();
        Host.type("b2");
        Host.key(-2);
        Host.type("x");
        assertEquals("anb2", screen.accountField.getText());
        assertEquals("pwx", screen.passwordField.getText());
        // A second -2 leaves both fields, and two -1 presses climb back through the password field
        // to the account field.
        Host.key(-2);
        assertFalse(screen.accountField.isFocused() || screen.passwordField.isFocused());
        Host.key(-1);
        Host.key(-1);
        assertTrue(screen.accountField.isFocused());
    }

    @Test
    public void b_rememberToggle() {
        // Stored 0 loads as rememberAccount true; after -5 flips it to false, saveCredentials
        // writes 1 and an empty account, so the stored flag is the inverse of rememberAccount.
        Settings.setInt("avatarcheck", 0);
        fresh();
        Host.key(-2);
        Host.key(-2);
        assertEquals("Bỏ", screen.command.label);
        Host.key(-5);
        assertFalse(screen.rememberAccount);
        screen.saveCredentials();
        assertEquals(1, Settings.getInt("avatarcheck"));
        assertEquals("", Settings.getString("avatarac"));
        // A tap 25 pixels left of the account field at centerY + 35 hits the remember control and
        // flips it back to true.
        Host.tap(screen.accountField.x - 25, MainCanvas.centerY + 35);
        assertTrue(screen.rememberAccount);
    }

    @Test
    public void c_menu() {
        // menu(0) toggles register mode on and then off; menu(1) shows the connection popup, which
        // -5 dismisses.
        menu(0);
        assertTrue(screen.registerMode);
        menu(0);
        assertFalse(screen.registerMode);
        menu(1);
        assertEquals("Đã kết nối", popup());
        Host.key(-5);
        menu(2);
        assertNotNull(MainCanvas.activeInput);
        // -6 closes the input that menu(2) opened and leaves no popup behind.
        Host.key(-6);
        assertNull(MainCanvas.activeInput);
        assertNull(popup());
        menu(3);
        assertTrue(((String) requests.lastElement()).contains("checkupdate"));
    }

    @Test
    public void d_register() throws Exception {
        menu(0);
        Host.key(-2);
        Host.key(-2);
        // Each row holds account, password, confirmation and the expected popup; four-character
        // "minh" fails the length rule while "minh1" passes it and reaches the next check.
        String[][] cases = { { "", "", "", "Bạn chưa nhập tên tài khoản" },
                { "minh1", "", "", "Bạn chưa nhập mật khẩu lần một." },
                { "minh1", "pw", "", "Bạn chưa nhập mật khẩu lần hai." },
                { "minh", "pw", "pw", "Tên tài khoản phải nhiều hơn 5 ký tự" },
                { "minh1", "pw", "pq", "Mật khẩu không chính xác." } };
        for (int i = 0; i < cases.length; i++) {
            fill(cases[i][0], cases[i][1], cases[i][2]);
            assertEquals(cases[i][3], popup());
            Host.key(-5);
        }
        // Valid input stops at the terms popup; two -2 presses and -5 there pick the entry that
        // issues the portal request.
        fill("Minh1", "pw", "pw");
        assertEquals("Bạn phải chấp nhận điều khoản.", popup());
        Host.key(-2);
        Host.key(-2);
        Host.key(-5);
        assertEquals("Http://Portal.example", requests.lastElement());
        Host.key(-5);
        Host.key(-5);
        Host.waitFor("registration", () -> "Đăng ký thành công.".equals(popup()));
        assertEquals("pw", LoginScreen.registerPassword);
        assertFalse(screen.registerMode);
        // Peer.login throws unless the server accepts, so this proves the account typed as "Minh1"
        // was registered as "minh1".
        new Host.Peer().login("minh1", "pw");
    }

    @Test
    public void e_login() {
        // The server stores "lan" while the field gets "Lan"; the asserted localFriend name shows
        // the login matched the lower-case account.
        int id = Host.server.addAccount("lan", "123456");
        screen.rememberAccount = true;
        screen.accountField.setText("Lan");
        screen.passwordField.setText("sai");
        Host.key(-5);
        Host.waitFor("refusal", () -> "Sai mật khẩu.".equals(popup()));
        assertSame(screen, MainCanvas.currentScreen);
        screen.passwordField.setText("123456");
        // The first -5 dismisses the refusal popup and the second submits the corrected password;
        // rememberAccount set above makes the password land in Settings.
        Host.key(-5);
        Host.key(-5);
        Host.waitFor("post-login screen", () -> MainCanvas.currentScreen == Navigator.instance());
        assertEquals(id, GameMidlet.localFriend.id);
        assertEquals("lan", GameMidlet.localFriend.name);
        assertEquals("123456", Settings.getString("avatarpass"));
    }

    @Test
    public void f_lostConnection() throws Exception {
        // Closing the server makes the client show a "Cancel" popup and drop its connection;
        // startServer then opens a new server on a new port with no accounts.
        Host.server.close();
        Host.waitFor("the cancel path", () -> "Cancel".equals(popup()) && !ConnectionStatus.getInstance().connected);
        Host.startServer();
        Host.key(-5);
        fill("lan", "x", "");
        // "lan" does not exist on the new server, so this reply can only come over a fresh
        // connection.
        Host.waitFor("a new connection", () -> "Tài khoản không tồn tại.".equals(popup()));
    }

    @Test
    public void g_exit() {
        menu(4);
        // -7 dismisses the exit confirmation without exiting.
        Host.key(-7);
        assertNull(popup());
        menu(4);
        assertEquals(" thoát?", popup());
        // Only a press reaches the display here; the proxy records the resulting notifyDestroyed
        // as "exit".
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-6);
        Host.waitFor("exit", () -> "exit".equals(requests.lastElement()));
    }
}
