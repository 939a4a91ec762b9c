/*
 * Sets the menu's shared screenState back to 0; the constructor stores nothing.
 */
package MyGame;

public final class ResetHelper {

     public ResetHelper(MenuCanvas page) {
    }

     // ตั้งค่า screenState ของเมนูกลับเป็น 0
     public final void reset() {
        MenuCanvas.screenState = 0;
    }
}
