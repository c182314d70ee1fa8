/*
 * Shared view size and vertical offset; setHeader also sets the header height to lines times the
 * row height, so 3 lines of 12 give 36.
 */
package app.friends;

public final class Viewport {
    private static Viewport instance = new Viewport();
    public static int headerHeight;
    public int width;
    public int height;
    public int offsetY;

    public static Viewport instance() {
        return instance;
    }

    public void setHeader(String title, int width, int height, int lines) {
        this.width = width;
        this.height = height;
        headerHeight = lines * BaseScreen.lineHeight;
    }
}
