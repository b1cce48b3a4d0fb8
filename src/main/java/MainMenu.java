/*
 * Holds the menu state (three label lists picked by menuIndex and a cursor, selectedItem, that
 * wraps at both ends) and draws the menu over a background scene. drawBackground and helpTexts are
 * also used by HudPainter's overlay screens.
 */
import javax.microedition.lcdui.Graphics;

public final class MainMenu {
    /**
     * Counts from 1: value n selects menuLabels[n - 1]. The constructor's 0 selects no list, so
     * setMenu with 1 to 3 must run before selectPrevious, selectNext or drawMenu.
     */
    public int menuIndex = 0;
    public boolean showHelp = false;
    public boolean showRecord = false;
    public int selectedItem;
    private String[][] menuLabels = new String[][] {
        {
            "Один игрок",
            "Игрок vs Игрок",
            "Помощь",
            "Рекорд",
            "Выход",
        },
        {
            "2 игрока",
            "3 игрока",
            "4 игрока",
            "Главное меню",
        },
        {
            "Продолжить",
            "Главное меню",
        },
    };
    public static final String[] helpTexts = new String[] {
        "Пользователь управляет",
        "персонажем при помощи",
        "кнопки 'вверх'. Наберите",
        "максимальное кол-во",
        "очков. Не пропускайте",
        "канистры с топливом и",
        "остерегайтесь бомб.",
        "",
        "Удачи!"
    };

    public final void selectPrevious() {
        // Moving up from item 0 wraps to the last item; selectNext likewise wraps from the last
        // item back to 0.
        if (selectedItem > 0) {
        	selectedItem--;
        }
        else {
        	selectedItem = menuLabels[menuIndex - 1].length - 1;
        }
    }

    public final void selectNext() {
        if (selectedItem < menuLabels[menuIndex - 1].length - 1) {
            selectedItem++;
        }
        else {
            selectedItem = 0;
        }
    }

    public final void setMenu(int index) {
        menuIndex = index;
        selectedItem = 0;
    }

    public static void drawBackground( Graphics g) {
        int v = 0;
        // Lays tiles along the bottom from x 0, running 176 / width + 1 times; with 40 px tiles,
        // five draws cover 200 px.
        while (v <= 176 / GameCanvas.tileImages[0].getWidth()) {
            g.drawImage(GameCanvas.tileImages[0], v * GameCanvas.tileImages[0].getWidth(), 208 - GameCanvas.tileImages[0].getHeight(), 0);
            v++;
        }
        Background.drawBackground( g );
        
        g.drawImage( Npc.frames[0], 30, 208 - ( Npc.frames[0].getHeight() + 10 ), 0);
        g.drawImage( PosterSign.posterImage, 130, 208 - ( PosterSign.posterImage.getHeight() + 10 ), 0);
        g.drawImage( Obstacles.obstacleImage, 80, 208 - ( Obstacles.obstacleImage.getHeight() + 5 ), 0);
    }
    
    public final void drawMenu(Graphics g)
    {
        drawBackground( g );
       	// Worked example for five labels: height is 78, so label i sits at 104 - 39 + 13i + 10,
       	// which gives 75, 88, 101, 114 and 127.
       	int height = (menuLabels[menuIndex - 1].length + 1) * 13;

       	int label_i = -1;
       	for (int i = 0; i <= menuLabels[menuIndex - 1].length - 1; i++)
       	{
       		label_i++;
       		
       		String str = menuLabels[menuIndex - 1][i];

       		int y = 104 - height / 2 + label_i * 13 + 10;
       		
       		if ( selectedItem == i )
       		{
       			// The marker sits 12 px to the left of the centred label.
       			g.drawImage( GameCanvas.menuMarkerImage, (88 - BitmapFont.measureWidth(str, 101) / 2 - 12), y - 4, 0);
       		}
       		
       		BitmapFont.drawText( g, str, 88, y, Graphics.HCENTER | Graphics.VCENTER, 101);
       	}
    }

    public MainMenu() {
        menuIndex = 0;
        showHelp = false;
        showRecord = false;
    }
}
