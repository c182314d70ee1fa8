/*
 * Login and registration screen: three input fields slide in from the screen edges while the logo
 * eases down with a damped bounce. A mode of 0, 1 or 2 selects the username field, the password
 * field, or the remember row (the confirm field while registering). updateTick moves mode and
 * focus from keys and taps, update eases positions and picks the soft-key commands, and paint
 * draws labels sized to the screen width. Remember state, saved account and support number persist
 * through Settings, and the menu, register, terms and remember actions call back into this
 * instance.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameState;

public final class LoginScreen extends CanvasScreen
{
	public static LoginScreen instance;
	public InputField userField;
	public InputField passField;
	public InputField confirmField;
	private int mode;
	private int fieldX;
	private int fieldWidth;
	private int panelY;
	private int targetPanelY;
	boolean avatarCheck = false;
	boolean registerMode = false;
	private Command loginItem;
	private Command memoryItem;
	private Command forgotItem;
	private Command registerItem;
	private String supportNumber = "";
	/**
	 * Holds the password typed when AcceptTermsAction sends the registration.
	 */
	public static String registerPassword;
	public static Painter painter;
	/**
	 * Logo bounce state: the offset starts 40 above rest and the velocity grows by bounceAccel
	 * each tick.
	 */
	private int bounceAccel = 2;
	private int bounceVelocity = 0;
	private int bounceOffset = -40;
	private int bounceDirection = 1;

	public final void onShow()
	{
		// Resetting panelY and the field positions replays the slide-in each time the screen is
		// shown.
		panelY = -50;
		layoutFields();

		// The support number is read from Settings only while none is held; a missing key becomes
		// an empty string, so the hashCode call below never gets null.
		if (supportNumber.equals(""))
		{
			supportNumber = Settings.getString("numSupport");
			if (supportNumber == null)
			{
				supportNumber = "";
			}
		}

		NetworkState.getInstance().sendSupportCode(supportNumber.hashCode());
		super.onShow();
	}

	public static LoginScreen getInstance()
	{
		if (instance == null)
		{
			instance = new LoginScreen();
		}

		return instance;
	}

	public final void layout()
	{
		// Screens taller than 200 place the panel 80 above center, others 65.
		if (GameState.screenHeight > 200)
		{
			targetPanelY = GameState.centerY - 80;
		}
		else
		{
			targetPanelY = GameState.centerY - 65;
		}

		panelY = -50;

		// The width is the screen width minus 30, clamped to 70..99; fieldX centres it and shifts
		// it 29 right. A 240-wide screen gives 210, clamped to 99, and fieldX = (141>>1)+29 = 99,
		// since - binds before >>.
		fieldWidth = GameState.screenWidth - 30;

		if (fieldWidth < 70)
		{
			fieldWidth = 70;
		}

		if (fieldWidth > 99)
		{
			fieldWidth = 99;
		}

		fieldX = (GameState.screenWidth - fieldWidth >> 1) + 29;

		// Screens 128 wide or less use a fixed width of 80 and a shift of 20, so 128 gives fieldX
		// 24+20 = 44.
		if (GameState.screenWidth <= 128)
		{
			fieldWidth = 80;
			fieldX = (GameState.screenWidth - fieldWidth >> 1) + 20;
		}

		userField.posY = GameState.centerY - CanvasScreen.lineHeight - 10;
		userField.width = fieldWidth;
		passField.posY = GameState.centerY - 5;
		passField.width = fieldWidth;
		confirmField.posY = GameState.centerY + 19;
		confirmField.width = fieldWidth;
		userField.height = CanvasScreen.lineHeight + 2;
		passField.height = CanvasScreen.lineHeight + 2;
		confirmField.height = CanvasScreen.lineHeight + 2;
		layoutFields();
	}

	public LoginScreen()
	{
		System.out.println("ppppppppp");
		userField = new InputField();
		userField.setFocused(true);
		userField.setInputType(3);
		InputField.font = GameState.inputFont;
		passField = new InputField();
		passField.setFocused(false);
		passField.setInputType(2);
		confirmField = new InputField();
		confirmField.setFocused(true);
		confirmField.setInputType(2);
		// A stored 0 means remember is on, which matches what saveCredentials writes.
		int rememberFlag = Settings.getInt("avatarcheck");
		if (rememberFlag == 0)
		{
			avatarCheck = true;
		}
		else
		{
			avatarCheck = false;
		}
		userField.setText(Settings.getString("avatarac"));
		passField.setText(Settings.getString("avatarpass"));
		userField.cursor = 0;
		passField.cursor = 0;
		// layout has to run after the fields exist because it sets their positions and sizes.
		layout();
		mode = 0;
		loginItem = new Command(GameState.screenWidth > 200 ? "Đăng nhập" : "Đ.Nhập", new LoginAction(this));
		memoryItem = new Command("Nhớ", new ToggleRememberAction(this));
		leftCommand = new Command("Menu", new MenuAction(this));
		forgotItem = new Command("Quên mật khẩu", new ForgotPasswordAction(this));
		registerItem = new Command("Đăng ký", new RegisterAction(this));
		centerCommand = loginItem;
		rightCommand = userField.deleteCommand;

		// Loads the message table from the bundled resource, closing the loader before the
		// constructor returns.
		ResourceLoader.open("/ongame.av");
		CanvasScreen.messageTable = ResourceLoader.get("msg0");
		ResourceLoader.close();
	}

	protected final void validateAndRegister()
	{
		// The checks run in order and stop at the first failure: empty name, empty first password,
		// empty second password, a name shorter than 5 characters, then differing passwords.
		if (userField.getText().equals(""))
		{
			GameState.showAlert("Bạn chưa nhập tên tài khoản");
		}
		else
		{
			userField.getText().toCharArray();

			if (passField.getText().equals(""))
			{
				GameState.showAlert("Bạn chưa nhập mật khẩu lần một.");
			}
			else if (confirmField.getText().equals(""))
			{
				GameState.showAlert("Bạn chưa nhập mật khẩu lần hai.");
			}
			else if (userField.getText().length() < 5)
			{
				GameState.showAlert("Tên tài khoản phải nhiều hơn 5 ký tự");
			}
			else if (!passField.getText().equals(confirmField.getText()))
			{
				GameState.showAlert("Mật khẩu không chính xác.");
			}
			else
			{
				// Without a connection a waiting screen is shown; with one only the waiting text
				// changes.
				if (!Connection.getInstance().connected)
				{
					GameState.setWaitingText("Cancel");
					GameState.showWaiting();
				}
				else
				{
					GameState.setWaitingText("Đang đăng ký");
				}

				GameState.closePopup();
				System.currentTimeMillis();
				Vector menuItems = new Vector();
				menuItems.addElement(new Command("Đồng ý", new AcceptTermsAction(this)));
				menuItems.addElement(new Command("Không đồng ý", new DeclineTermsAction(this)));
				menuItems.addElement(new Command("Xem điều khoản", new ViewTermsAction(this)));
				// Nothing is sent here; registration goes out only from the accept entry, through
				// AcceptTermsAction.
				GameState.showOptionDialog("Bạn phải chấp nhận điều khoản.", menuItems);
			}
		}
	}

	protected final void showMenu()
	{
		Command supportItem = new Command("Cập nhật game", new UpdateGameAction(this));
		Vector menuItems = new Vector();

		// The first entry switches to the other form, depending on registerMode.
		if (registerMode)
		{
			menuItems.addElement(new Command("Đăng nhập", new SwitchToLoginAction(this)));
		}
		else
		{
			menuItems.addElement(new Command("Đăng ký", new SwitchToRegisterAction(this)));
		}

		if (GameState.showNetworkStatus)
		{
			menuItems.addElement(new Command("Trạng thái kết nối", new ConnectionStatusAction(this)));
		}

		menuItems.addElement(forgotItem);
		menuItems.addElement(supportItem);
		menuItems.addElement(new Command("Thoát", new ExitAction(this)));
		GameState.menu.show(menuItems, 0);
	}

	protected final void showUsernameInput()
	{
		GameState.inputDialog.show("Tên tài khoản", new UsernameInputAction(this), 3);
		GameState.activeDialog = GameState.inputDialog;
	}

	protected final void onConfirm()
	{
		// The name is lowercased and trimmed only for this emptiness test.
		String username = userField.getText().toLowerCase().trim();
		String password = passField.getText();

		// An empty name does nothing, an empty password moves focus to the password field with
		// mode 1, and with both filled SceneManager's screen is shown.
		if (username.equals(""))
		{
			return;
		}
		else if (password.equals(""))
		{
			mode = 1;
			userField.setFocused(false);
			passField.setFocused(true);
		}
		else
		{
			SceneManager.getInstance().onShow();
		}
	}

	public final void submitLogin()
	{
		GameState.showWaiting();
		// Sends the support code hash again before the login message; the name is lowercased but
		// not trimmed.
		NetworkState.getInstance().sendSupportCode(getInstance().supportNumber.hashCode());
		NetworkState.getInstance().login(userField.getText().toLowerCase(), passField.getText(), "2.4.0");
	}

	public final void update()
	{
		if (userField.posX != fieldX)
		{
			// Each field moves half its remaining gap per tick. Fields coming from the left add 1
			// first, because a gap of 1 would give 1>>1 = 0 and stall; from -99 toward 99 the
			// steps are 0, 50, 75, 87, 93, 96, 98, 99.
			userField.posX += fieldX - userField.posX + 1 >> 1;
		}

		if (passField.posX != fieldX)
		{
			// Coming from the right needs no +1: >> rounds negative gaps down, so a gap of -1
			// still moves by -1.
			passField.posX += fieldX - passField.posX >> 1;
		}

		if (confirmField.posX != fieldX)
		{
			confirmField.posX += fieldX - confirmField.posX + 1 >> 1;
		}

		userField.update();
		passField.update();

		if (registerMode)
		{
			confirmField.update();
		}

		if (targetPanelY != panelY)
		{
			// The panel uses the same halving; a gap of 1 gives a step of 0, so a rising panelY
			// settles within one unit of targetPanelY.
			panelY += targetPanelY - panelY >> 1;
		}

		// This is only a first choice; the focus block at the end overrides it whenever the
		// username or password field has focus.
		if (registerMode)
		{
			centerCommand = registerItem;
		}
		else if (mode == 2)
		{
			centerCommand = memoryItem;

			if (avatarCheck)
			{
				centerCommand.caption = "Bỏ";
			}
			else
			{
				centerCommand.caption = "Nhớ";
			}
		}
		else
		{
			centerCommand = loginItem;
		}

		// logo bounce animation
		if (bounceVelocity >= 0)
		{
			// From offset -40 and velocity 0 the offset runs -40, -38, -34, -28, -20, -10, 2.
			// Passing 0 flips the direction and cuts the velocity by 2*bounceAccel, so each
			// rebound is smaller; once the velocity turns negative this block stops running and
			// the offset stays where it is.
			bounceOffset += bounceDirection * bounceVelocity;
			bounceVelocity += bounceDirection * bounceAccel;

			if (bounceVelocity <= 0)
			{
				bounceDirection = -bounceDirection;
			}

			if (bounceOffset > 0)
			{
				bounceDirection = -bounceDirection;
				bounceVelocity -= 2 * bounceAccel;
			}
		}

		// Runs last, so with either field focused the center command is loginItem even in register
		// mode; registerItem and memoryItem remain only when neither field has focus.
		if (userField.isFocused())
		{
			rightCommand = userField.deleteCommand;
			centerCommand = loginItem;
		}
		else if (passField.isFocused())
		{
			rightCommand = passField.deleteCommand;
			centerCommand = loginItem;
		}
		else if (registerMode)
		{
			centerCommand = registerItem;
			rightCommand = confirmField.deleteCommand;
		}
	}

	public final void onKey(int key)
	{
		// Keys go to the focused field, the confirm field only while registering, and the base
		// screen then sees every key.
		if (userField.isFocused())
		{
			userField.handleKey(key);
		}
		else if (passField.isFocused())
		{
			passField.handleKey(key);
		}
		else if (registerMode && confirmField.isFocused())
		{
			confirmField.handleKey(key);
		}

		super.onKey(key);
	}

	public final void paint(Graphics graphics)
	{
		GameState.background.drawBackground(graphics);
		GameState.background.drawLogo(graphics, GameState.centerX, panelY + bounceOffset + 7);
		userField.paint(graphics);
		passField.paint(graphics);

		if (registerMode)
		{
			confirmField.paint(graphics);
		}

		graphics.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
		byte labelOffset = 0;

		// Wide screens (over 200) draw full labels 58 left of each field and move the remember row
		// 10 right; narrow screens draw short labels 35 left.
		if (GameState.screenWidth > 200)
		{
			labelOffset = 10;
			GameState.textFont.drawString(graphics, "Tài khoản", userField.posX - 58, userField.posY + 4, 0);
			GameState.textFont.drawString(graphics, "Mật khẩu", passField.posX - 58, passField.posY + 4, 0);

			if (registerMode)
			{
				GameState.textFont.drawString(graphics, "Nhập lại", confirmField.posX - 58, confirmField.posY - 3, 0);
				GameState.textFont.drawString(graphics, "mật khẩu", confirmField.posX - 58, confirmField.posY + 11, 0);
			}
		}
		else
		{
			GameState.textFont.drawString(graphics, "TK:", userField.posX - 35, userField.posY + 4, 0);
			GameState.textFont.drawString(graphics, "MK:", passField.posX - 35, passField.posY + 4, 0);

			if (registerMode)
			{
				GameState.textFont.drawString(graphics, "NL", confirmField.posX - 35, confirmField.posY - 3, 0);
				GameState.textFont.drawString(graphics, "MK", confirmField.posX - 35, confirmField.posY + 11, 0);
			}
		}

		if (!registerMode)
		{
			// Frame 1 marks the remember row as selected when mode is 2, otherwise frame 0; frame
			// 2 is drawn on top while remember is on.
			drawIcon(graphics, userField.posX - 30 + labelOffset, GameState.centerY + 31, mode == 2 ? 1 : 0);

			if (avatarCheck)
			{
				drawIcon(graphics, userField.posX - 30 + labelOffset, GameState.centerY + 31, 2);
			}

			GameState.textFont.drawString(graphics, "Nhớ thông tin.", userField.posX - 15 + labelOffset, GameState.centerY + 30, 0);
		}

		// The footer rises by 15 on screens 240 tall or less, except while registering.
		int footerShift = registerMode ? 0 : (GameState.screenHeight <= 240 ? 15 : 0);
		GameState.textFont.drawString(graphics, "Cancel", GameState.centerX, GameState.centerY + 60 - footerShift, 2);
		GameState.textFont.drawString(graphics, "Playhub.example", GameState.centerX, GameState.centerY + 73 - footerShift, 2);
		super.paint(graphics);
	}

	private static void drawIcon(Graphics graphics, int x, int y, int frame)
	{
		painter.drawFrame(frame, x, y, 0, 0, graphics);
	}

	public final void saveCredentials()
	{
		// Remember on stores flag 0 with the typed name and password; off stores 1 and blanks
		// both.
		if (avatarCheck)
		{
			Settings.putInt("avatarcheck", 0);
			Settings.putString("avatarac", userField.getText());
			Settings.putString("avatarpass", passField.getText());
		}
		else
		{
			Settings.putInt("avatarcheck", 1);
			Settings.putString("avatarac", "");
			Settings.putString("avatarpass", "");
		}
	}

	public final void updateTick()
	{
		if (GameState.pointerPressed)
		{
			byte offset = 0;

			if (GameState.screenWidth > 200)
			{
				offset = 10;
			}

			// This hit box matches where paint draws the remember row once userField.posX has
			// reached fieldX. A first tap selects the row (mode 2) and a tap while it is selected
			// toggles remember; taps never change field focus.
			if (GameState.isPointerIn(fieldX - 30 + offset, GameState.centerY + 31, 93, 12))
			{
				if (!registerMode && mode == 2)
				{
					memoryItem.action.execute();
				}
				else
				{
					mode = 2;
				}
			}
		}

		if (GameState.keyPressed[2])
		{
			// Key index 2 steps mode down and index 8 steps it up, wrapping within 0..2, so 0 goes
			// to 2 and 2 goes to 0.
			--mode;

			if (mode < 0)
			{
				mode = 2;
			}
		}
		else if (GameState.keyPressed[8])
		{
			++mode;

			if (mode > 2)
			{
				mode = 0;
			}
		}

		if (GameState.keyPressed[2] || GameState.keyPressed[8])
		{
			// Clears key state, then focus follows mode: 0 username, 1 password, 2 neither, or the
			// confirm field while registering.
			GameState.clearKeys();

			if (mode == 1)
			{
				userField.setFocused(false);
				passField.setFocused(true);
				confirmField.setFocused(false);
			}
			else if (mode == 0)
			{
				userField.setFocused(true);
				passField.setFocused(false);
				confirmField.setFocused(false);
			}
			else
			{
				userField.setFocused(false);
				passField.setFocused(false);

				if (registerMode)
				{
					confirmField.setFocused(true);
				}
			}
		}

		super.updateTick();
	}

	public final void layoutFields()
	{
		// The username and confirm fields start fieldX left of the screen and the password field
		// fieldX past its right edge, so update slides them in from opposite sides.
		userField.posX = -fieldX;
		passField.posX = GameState.screenWidth + fieldX;
		confirmField.posX = -fieldX;
	}

	public final void setSupportNumber(String number)
	{
		supportNumber = number;
		Settings.putString("numSupport", number);
	}

	public static void clears()
	{
		// Drops the static instance and painter so getInstance builds a new screen.
		registerPassword = null;
		instance = null;
		painter = null;
	}

	static
	{
		Static.regClass(55);
		cinitclone();
	}

	public static void cinitclone()
	{
		registerPassword = null;
	}
}
