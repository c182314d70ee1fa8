/*
 * Login and registration screen with three text fields, a remember-credentials toggle and soft-key
 * commands. The constructor prefills saved credentials from Settings and builds the commands, each
 * tied to a small Action class that calls back into this screen. update runs each frame: it slides
 * the fields to fieldX, eases and bounces the background drawing, and picks the soft-key command.
 * tick moves the selected row by pointer or keys. Register mode adds the confirm field and routes
 * the soft key to submitRegister, whose terms popup leads to AgreeTermsAction sending the account.
 */
package app.friends;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.main.MainCanvas;

public final class LoginScreen extends BaseScreen {

   public static LoginScreen     instance;
   public TextField              accountField;
   public TextField              passwordField;
   public TextField              confirmField;
   /**
    * Selected row: 0 account field, 1 password field, 2 the remember toggle (or the confirm field
    * in register mode); tick changes it, and update and paint read it.
    */
   private int                   state;
   /**
    * Resting x of all three fields; layout computes it and update slides the fields toward it.
    */
   private int                   fieldX;
   private int                   fieldWidth;
   /**
    * Current y of the background drawing, eased toward targetY each update.
    */
   private int                   offsetY;
   private int                   targetY;
   private Command               loginCommand;

   private Command               rememberCommand;
   private Command               forgotCommand;
   private Command               registerCommand;
   /**
    * Read from and saved to Settings under numSupport; its hashCode becomes the session key in
    * load and login.
    */
   private String                supportNumber;
   /**
    * Frames drawn by drawPainter for the remember checkbox.
    */
   public static Painter        painter;
   /**
    * bounceOffset is added to the background's y; bounceSpeed changes by bounceStep each update,
    * and bounceDirection flips at each turn (see update).
    */
   private int                   bounceStep;
   private int                   bounceSpeed;
   private int                   bounceOffset;
   private int                   bounceDirection;

   /**
    * Password kept by AgreeTermsAction when the register request is sent; clears and class
    * initialisation set it to null.
    */
   public static String          registerPassword;
   /**
    * Saved as avatarcheck 0 when true and 1 when false.
    */
   boolean                       rememberAccount;
   /**
    * When true, the confirm field is updated, painted and focusable, and the soft key registers.
    */
   boolean                       registerMode;



    public static LoginScreen getInstance() {
        if (instance == null)
            instance = new LoginScreen();
        return instance;
    }


    public final void load() {
        // Each load moves the background up and the fields aside again, so they animate back into
        // place.
        offsetY = -50;
        layoutFields();

        // The number is read from Settings only while still empty, and a missing setting becomes
        // empty, so hashCode below never sees null.
        if (supportNumber.equals("")) {
            supportNumber = Settings.getString("numSupport");
            if (supportNumber == null)
                supportNumber = "";
        }

        NetworkManager.getSession().setKey(supportNumber.hashCode());
        super.load();
    }

    public final void layout() {
        // On short screens the background rests 65 above centre instead of 80.
        if (MainCanvas.screenHeight > 200)
            targetY = MainCanvas.centerY - 80;
        else
            targetY = MainCanvas.centerY - 65;        
        
        offsetY = -50;

        // Width is screen width minus 30, clamped to 70..99; fieldX centres it and adds 29, since
        // the shift binds looser than the minus. A 240-pixel screen gives 210, clamped to 99, and
        // fieldX (141 >> 1) + 29 = 99.
        fieldWidth = MainCanvas.screenWidth - 30;
        if (fieldWidth < 70)
            fieldWidth = 70;
        if (fieldWidth > 99)
            fieldWidth = 99;
        fieldX = (MainCanvas.screenWidth - fieldWidth >> 1) + 29;

        // Screens 128 pixels wide or less use a fixed width of 80 and a shift of 20, so 128 gives
        // (48 >> 1) + 20 = 44.
        if (MainCanvas.screenWidth <= 128) {
            fieldWidth = 80;
            fieldX = (MainCanvas.screenWidth - fieldWidth >> 1) + 20;
        }

        // Rows sit around centerY: the account field one line plus 10 above, the password field 5
        // above, the confirm field 19 below.
        accountField.y = MainCanvas.centerY - BaseScreen.lineHeight - 10;
        accountField.width = fieldWidth;
        passwordField.y = MainCanvas.centerY - 5;
        passwordField.width = fieldWidth;
        confirmField.y = MainCanvas.centerY + 19;
        confirmField.width = fieldWidth;

        accountField.height = BaseScreen.lineHeight + 2;
        passwordField.height = BaseScreen.lineHeight + 2;
        confirmField.height = BaseScreen.lineHeight + 2;

        layoutFields();
    }

    public LoginScreen() {
        rememberAccount = false;
        registerMode = false;
        supportNumber = "";
        bounceStep = 2;
        bounceSpeed = 0;
        bounceOffset = -40;
        bounceDirection = 1;
        System.out.println("ppppppppp");
        accountField = new TextField();
        accountField.setFocused(true);
        accountField.setInputType(3);
        TextField.sharedFont = MainCanvas.defaultFont;
        passwordField = new TextField();
        passwordField.setFocused(false);
        passwordField.setInputType(2);
        confirmField = new TextField();
        confirmField.setFocused(true);
        confirmField.setInputType(2);
        // avatarcheck 0 means remember, matching saveCredentials.
        if (Settings.getInt("avatarcheck") == 0) {
            rememberAccount = true;

        } else {
            rememberAccount = false;

        }
        // Saved credentials prefill the fields, with the caret placed at the start.
        accountField.setText(Settings.getString("avatarac"));
        passwordField.setText(Settings.getString("avatarpass"));
        accountField.caret = 0;
        passwordField.caret = 0;
        
        layout();
        state = 0;
        // Screens 200 pixels wide or less get a short login label.
        loginCommand = new Command(MainCanvas.screenWidth > 200 ? "Đăng nhập" : "Đ.Nhập", new LoginAction(this));
        rememberCommand = new Command("Nhớ", new ToggleRememberAction(this));
        menuCommand = new Command("Menu", new ShowMenuAction(this));
        forgotCommand = new Command("Quên mật khẩu", new ForgotPasswordAction(this));
        registerCommand = new Command("Đăng ký", new SubmitRegisterAction(this));
        command = loginCommand;
        focusCommand = accountField.command;
        // messages comes from the msg0 entry of a bundled resource, which is opened and closed
        // around the read.
        ResourceLoader.open("/ongame.av");
        messages = ResourceLoader.getString("msg0");
        ResourceLoader.close();
    }

    protected final void submitRegister() {
        // Checks run in order and stop at the first failure with its message: empty account, empty
        // password, empty confirmation, account shorter than 5, passwords that differ.
        if (accountField.getText().equals("")) {
            MainCanvas.showMessage("Bạn chưa nhập tên tài khoản");
            return;
        }
        accountField.getText().toCharArray();

        if (passwordField.getText().equals("")) {
            MainCanvas.showMessage("Bạn chưa nhập mật khẩu lần một.");
            return;
        }
        if (confirmField.getText().equals("")) {
            MainCanvas.showMessage("Bạn chưa nhập mật khẩu lần hai.");
            return;
        }
        if (accountField.getText().length() < 5) {
            MainCanvas.showMessage("Tên tài khoản phải nhiều hơn 5 ký tự");
            return;
        }
        if (!passwordField.getText().equals(confirmField.getText())) {
            MainCanvas.showMessage("Mật khẩu không chính xác.");
            return;
        }
        // Without a connection a waiting indicator is shown; when connected, only the waiting text
        // is set.
        if (!ConnectionStatus.getInstance().connected) {
            MainCanvas.setWaitingText("Cancel");
            MainCanvas.showWaiting();
        } else {
            MainCanvas.setWaitingText("Đang đăng ký");
        }
        // Any open popup closes before the terms options appear; accepting them sends the account
        // through AgreeTermsAction.
        MainCanvas.closePopup();
        System.currentTimeMillis();
        Vector options = new Vector();
        options.addElement(new Command("Đồng ý", new AgreeTermsAction(this)));
        options.addElement(new Command("Không đồng ý", new DisagreeTermsAction(this)));
        options.addElement(new Command("Xem điều khoản", new OpenWebsiteAction(this)));
        MainCanvas.showOptions("Bạn phải chấp nhận điều khoản.", options);
    }

    protected final void showMenu() {
        Command updateCommand = new Command("Cập nhật game", new UpdateGameAction(this));
        Vector options = new Vector();
        // The first item switches mode: to login while registering, to register otherwise.
        if (registerMode)
            options.addElement(new Command("Đăng nhập", new LoginModeAction(this)));
        else
            options.addElement(new Command("Đăng ký", new RegisterModeAction(this)));
        // The connection-status item appears only when MainCanvas enables it.
        if (MainCanvas.connectionMenuEnabled)
            options.addElement(new Command("Trạng thái kết nối", new ConnectionStatusAction(this)));
        options.addElement(forgotCommand);
        options.addElement(updateCommand);
        options.addElement(new Command("Thoát", new ExitPrompt(this)));
        MainCanvas.menu.show(options, 0);
    }

    protected final void promptAccountName() {
        // The callback is AccountNameAction, which ignores empty input and calls this method
        // again.
        MainCanvas.inputScreen.open("Tên tài khoản", new AccountNameAction(this), 3);
        MainCanvas.activeInput = MainCanvas.inputScreen;
    }

    protected final void onAccountEntered() {
        // The account is lower-cased and trimmed; an empty one ends here with nothing changed.
        String account = accountField.getText().toLowerCase().trim();
        String password = passwordField.getText();
        if (account.equals(""))
            return;
        // With no password yet, focus moves to the password row; with both filled, the screen is
        // popped from the ScreenManager.
        if (password.equals("")) {
            state = 1;
            accountField.setFocused(false);
            passwordField.setFocused(true);
        } else {
            ScreenManager.getInstance().pop();
        }
    }

    public final void login() {
        MainCanvas.showWaiting();
        // The key is set again from the support number before each login, and the account is sent
        // lower-cased as in AgreeTermsAction.
        NetworkManager.getSession().setKey(getInstance().supportNumber.hashCode());
        NetworkManager.getSession().login(accountField.getText().toLowerCase(), passwordField.getText(), "2.4.0");
    }

    public final void update() {
        // slide the fields toward their resting x position
        if (accountField.x != fieldX)
            accountField.x += (fieldX - accountField.x + 1) >> 1;
        // The +1 on the account and confirm fields, which start left of fieldX, lets them arrive:
        // with fieldX 60 the account field goes -60, 0, 30, 45, 53, 57, 59, 60, whereas a gap of 1
        // would otherwise shift to 0. The password field starts on the right, and a negative gap
        // shifts toward minus infinity, so it arrives without the +1.
        if (passwordField.x != fieldX)
            passwordField.x += (fieldX - passwordField.x) >> 1;
        if (confirmField.x != fieldX)
            confirmField.x += (fieldX - confirmField.x + 1) >> 1;
        // Only fields that get drawn are updated; the confirm field is updated only in register
        // mode.
        accountField.update();
        passwordField.update();
        if (registerMode)
            confirmField.update();

        // The gap to targetY halves each update; from -50 toward 80 the y goes 15, 47, 63, 71 and
        // onward.
        if (targetY != offsetY)
            offsetY += (targetY - offsetY) >> 1;

        // Soft key: the register command in register mode; on row 2 the remember command, labelled
        // by the current toggle; otherwise login.
        if (registerMode)
            command = registerCommand;
        else if (state == 2) {
            command = rememberCommand;
            if (rememberAccount)
                command.label = "Bỏ";
            else
                command.label = "Nhớ";
        } else {
            command = loginCommand;
        }

        // The bounce runs while bounceSpeed is not negative. From offset -40 and speed 0, the
        // offset goes -40, -38, -34, -28, -20, -10, 2. Crossing 0 flips the direction and cuts the
        // speed from 14 to 10, so the offset turns back at -28 when the speed reaches 0. Each
        // rebound loses 2 * bounceStep, and updates stop once that makes bounceSpeed negative.
        if (bounceSpeed >= 0) {
            bounceOffset += bounceDirection * bounceSpeed;
            bounceSpeed += bounceDirection * bounceStep;

            if (bounceSpeed <= 0)
                bounceDirection = -bounceDirection;
            if (bounceOffset > 0) {
                bounceDirection = -bounceDirection;
                bounceSpeed -= 2 * bounceStep;
            }
        }

        // This check runs last and overrides the choice above: a focused account or password field
        // forces the login command and takes that field's focus command; with neither focused in
        // register mode, the confirm field's command is used.
        if (accountField.isFocused()) {
            focusCommand = accountField.command;
            command = loginCommand;
        } else if (passwordField.isFocused()) {
            focusCommand = passwordField.command;
            command = loginCommand;
        } else if (registerMode) {
            command = registerCommand;
            focusCommand = confirmField.command;
        }
    }

    public final void keyPressed(int key) {
        // Keys go to the single focused field (the confirm field only in register mode), then to
        // the base screen.
        if (accountField.isFocused())
            accountField.keyPressed(key);
        else if (passwordField.isFocused())
            passwordField.keyPressed(key);
        else if (registerMode && confirmField.isFocused())
            confirmField.keyPressed(key);
        super.keyPressed(key);
    }

    public final void paint(Graphics g) {
        MainCanvas.background.clear(g);
        // The background is drawn at offsetY plus the bounce offset, 7 pixels lower.
        MainCanvas.background.draw(g, MainCanvas.centerX, (offsetY + bounceOffset) + 7);
        accountField.paint(g);
        passwordField.paint(g);
        if (registerMode)
            confirmField.paint(g);
        // The clip is reset to the whole screen after the fields paint, so the labels below are
        // drawn in full.
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);

        int labelOffset = 0;
        // Wide screens put full labels 58 pixels left of the fields and shift the remember row 10
        // to the right; narrow screens use short labels 35 pixels left.
        if (MainCanvas.screenWidth > 200) {
            MainCanvas.font.drawText(g, "Tài khoản", accountField.x - 58, accountField.y + 4, 0);
            MainCanvas.font.drawText(g, "Mật khẩu", passwordField.x - 58, passwordField.y + 4, 0);
            if (registerMode) {
                MainCanvas.font.drawText(g, "Nhập lại", confirmField.x - 58, confirmField.y - 3, 0);
                MainCanvas.font.drawText(g, "mật khẩu", confirmField.x - 58, confirmField.y + 11, 0);
            }
            labelOffset = 10;
        } else {
            MainCanvas.font.drawText(g, "TK:", accountField.x - 35, accountField.y + 4, 0);
            MainCanvas.font.drawText(g, "MK:", passwordField.x - 35, passwordField.y + 4, 0);
            if (registerMode) {
                MainCanvas.font.drawText(g, "NL", confirmField.x - 35, confirmField.y - 3, 0);
                MainCanvas.font.drawText(g, "MK", confirmField.x - 35, confirmField.y + 11, 0);
            }
        }

        if (!registerMode) {
            // Checkbox frame 1 marks row 2 as selected and frame 0 does not; frame 2 is drawn on
            // top while remembering is on. tick hit-tests the same spot using fieldX.
            drawPainter(g, (accountField.x - 30) + labelOffset, MainCanvas.centerY + 31, state == 2 ? 1 : 0);
            if (rememberAccount)
                drawPainter(g, (accountField.x - 30) + labelOffset, MainCanvas.centerY + 31, 2);
            MainCanvas.font.drawText(g, "Nhớ thông tin.", (accountField.x - 15) + labelOffset, MainCanvas.centerY + 30, 0);
        }
        int footerShift = 0;
        // On screens 240 pixels tall or less, the footer text moves up 15 in login mode.
        if (!registerMode && MainCanvas.screenHeight <= 240)
            footerShift = 15;
        MainCanvas.font.drawText(g, "Cancel", MainCanvas.centerX, (MainCanvas.centerY + 60) - footerShift, 2);
        MainCanvas.font.drawText(g, "Portal.example", MainCanvas.centerX, (MainCanvas.centerY + 73) - footerShift, 2);
        super.paint(g);
    }

    private static void drawPainter(Graphics g, int x, int y, int frame) {
        painter.draw(frame, x, y, 0, 0, g);
    }

    public final void saveCredentials() {
        // Remembering stores the account and password with avatarcheck 0; otherwise avatarcheck is
        // 1 and both entries are blanked, so the next constructor prefills empty fields.
        if (rememberAccount) {
            Settings.setInt("avatarcheck", 0);
            Settings.setString("avatarac", accountField.getText());
            Settings.setString("avatarpass", passwordField.getText());
        } else {
            Settings.setInt("avatarcheck", 1);
            Settings.setString("avatarac", "");
            Settings.setString("avatarpass", "");
        }
    }

    public final void tick() {
        // A tap on the 93x12 remember row first selects row 2; a tap while row 2 is already
        // selected outside register mode toggles remembering.
        if (MainCanvas.pointerPressed) {
            int labelOffset = 0;
            if (MainCanvas.screenWidth > 200)
                labelOffset = 10;
            if (MainCanvas.hitTest(fieldX - 30 + labelOffset, MainCanvas.centerY + 31, 93, 12)) {
                if (registerMode || state != 2)
                    state = 2;
                else
                    rememberCommand.action.run();
            }
        }
        // keyStates[2] and keyStates[8] step the row back or forward, wrapping within 0..2, so
        // stepping back from 0 gives 2.
        if (MainCanvas.keyStates[2]) {
            state--;
            if (state < 0)
                state = 2;
        } else if (MainCanvas.keyStates[8]) {
            state++;
            if (state > 2)
                state = 0;
        }

        // After a step, keys are cleared and focus follows the row; row 2 focuses the confirm
        // field only in register mode, so in login mode no field keeps focus.
        if (MainCanvas.keyStates[2] || MainCanvas.keyStates[8]) {
            MainCanvas.clearKeys();
            if (state == 1) {
                accountField.setFocused(false);
                passwordField.setFocused(true);
                confirmField.setFocused(false);
            } else if (state == 0) {
                accountField.setFocused(true);
                passwordField.setFocused(false);
                confirmField.setFocused(false);
            } else {
                accountField.setFocused(false);
                passwordField.setFocused(false);
                if (registerMode)
                    confirmField.setFocused(true);
            }
        }
        super.tick();
    }

    public final void layoutFields() {
        // The account and confirm fields go to -fieldX and the password field to screenWidth +
        // fieldX, so update slides them in from opposite sides.
        accountField.x = -fieldX;
        passwordField.x = MainCanvas.screenWidth + fieldX;
        confirmField.x = -fieldX;
    }

    public final void setSupportNumber(String s) {
        // Also saved to Settings, so load finds it on later runs.
        supportNumber = s;
        Settings.setString("numSupport", s);
    }

    public static void clears() {
        // With instance dropped, the next getInstance builds a new screen, which reads the saved
        // credentials again.
        registerPassword = null;
        instance = null;
        painter = null;
    }

    static {
        Static.regClass(55);
        cinitclone();
    }


    public static void cinitclone() {
        registerPassword = null;
    }
}
