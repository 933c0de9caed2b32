/*
 * Loads the garden's images once and draws its animated sprites. The shared static instance is
 * built when the class is first used. Its constructor reads every image from ImageLoader by
 * number, fills the plain Image fields and arrays, and wraps each sprite sheet in an
 * AnimatedSprite with two fixed size values. Each draw method passes a frame and position to one
 * sprite, so callers such as the plot buttons reach the private sprites only through these
 * methods. readCpId is a separate static helper that reads a number from a bundled resource.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GardenImages {

  /**
   * Created eagerly when the class is initialised. The first use of GardenImages, such as a plot
   * button reading GardenImages.instance in paint, therefore runs the whole constructor and loads
   * every image.
   */
  public static GardenImages instance = new GardenImages();
  public static String aboutText = "Khu vườn địa đàng\nVersion 1.1.9\nBản quyền thuộc Example Studio\nCSKH : 0123456789";
  public Image[] seedlingImages;
  public Image background;
  public Image border;
  public Image panel;
  public Image pathTile;
  public Image waterTile;
  public Image rock;
  public Image flowerA;
  public Image flowerB;
  public Image flowerC;
  public Image[] birdFrames;
  public Image[] plantFrames;
  public Image grass;
  public Image[] potFrames;
  public Image treeTop;
  public Image wellImage;
  public Image barrel;
  public Image fountain;
  public Image ladder;
  public Image sunImage;
  public Image cloudA;
  public Image cloudB;
  public Image bushA;
  public Image bushB;
  public Image bushC;
  public Image rainbow;
  public Image fenceA;
  public Image fenceB;
  public Image fenceC;
  public Image hedge;
  public Image signboard;
  public Image cursorImage;
  public Image dashImage;
  public Image shadowImage;
  public Image arrowSheet;
  public Image frameImage;
  private AnimatedSprite bushSprite;
  private AnimatedSprite treeSprite;
  private AnimatedSprite palmSprite;
  private AnimatedSprite sunflowerSprite;
  private AnimatedSprite roseSprite;
  private AnimatedSprite tulipSprite;
  private AnimatedSprite cactusSprite;
  private AnimatedSprite vineSprite;
  private AnimatedSprite cartSprite;
  public AnimatedSprite seedSprite;
  public AnimatedSprite wheatSprite;
  public AnimatedSprite birdSprite;
  public AnimatedSprite beeSprite;

  /**
   * Only drawWheat and drawCart pass transform on. The other draw methods always draw
   * untransformed.
   */
  public final void drawPalm(Graphics graphics, int frame, int x, int y, int transform) {
    palmSprite.draw(frame, x, y, 0, graphics);
  }

  /**
   * The frame argument is not used here: cell 0 of the tree sprite is drawn every time.
   */
  public final void drawTree(Graphics graphics, int frame, int x, int y, int transform) {
    treeSprite.draw(0, x, y, 0, graphics);
  }

  public final void drawRose(Graphics graphics, int frame, int x, int y, int transform) {
    roseSprite.draw(frame, x, y, 0, graphics);
  }

  public final void drawSeed(Graphics graphics, int frame, int x, int y, int transform) {
    seedSprite.draw(frame, x, y, 0, graphics);
  }

  public final void drawBush(Graphics graphics, int frame, int x, int y, int transform) {
    bushSprite.draw(frame, x, y, 0, graphics);
  }

  public final void drawSunflower(Graphics graphics, int frame, int x, int y, int transform) {
    sunflowerSprite.draw(frame, x, y, 0, graphics);
  }

  public final void drawTulip(Graphics graphics, int frame, int x, int y, int transform) {
    tulipSprite.draw(frame, x, y, 0, graphics);
  }

  public final void drawCactus(Graphics graphics, int frame, int x, int y, int transform) {
    cactusSprite.draw(frame, x, y, 0, graphics);
  }

  public final void drawVine(Graphics graphics, int frame, int x, int y, int transform) {
    vineSprite.draw(frame, x, y, 0, graphics);
  }

  public final void drawWheat(Graphics graphics, int frame, int x, int y, int transform) {
    // Passes the caller's transform on. The four PlotButton classes call this with frames 0, 2, 6
    // and 12, each with transform 0.
    wheatSprite.draw(frame, x, y, transform, graphics);
  }

  public final void drawCart(Graphics graphics, int frame, int x, int y, int transform) {
    cartSprite.draw(frame, x, y, transform, graphics);
  }

  /**
   * The icon of an item without buffs, tier counted from 0.
   */
  public final void drawItemIcon(Graphics graphics, int frame, int x, int y, int transform) {
    // Draws the given frame of the bee sprite, built with size values 20 and 15, and passes
    // transform through to it.
    beeSprite.draw(frame, x, y, transform, graphics);
  }

  /**
   * The icon of a pot, over its frame.
   */
  public final void drawBuffIcon(Graphics graphics, int frame, int x, int y, int transform) {
    // Uses the same sunflower sprite as drawSunflower but passes transform on, so two draw methods
    // read from one sheet.
    sunflowerSprite.draw(frame, x, y, transform, graphics);
  }

  /**
   * Every load below runs in sequence while the shared instance is constructed. Nothing is loaded
   * lazily, so constructing the instance covers the time and memory of all the images.
   */
  public GardenImages() {
    Date date = new Date();
    Calendar calendar;
    (calendar = Calendar.getInstance()).setTime(date);
    calendar.get(Calendar.HOUR_OF_DAY);
    treeTop = ImageLoader.loadImage(33);
    grass = ImageLoader.loadImage(46);
    sunImage = ImageLoader.loadImage(0);
    cloudA = ImageLoader.loadImage(34);
    cloudB = ImageLoader.loadImage(35);
    // Only slots 0 and 2 are filled here and slot 1 is loaded further down, so birdFrames is
    // complete only once the constructor returns.
    birdFrames = new Image[3];
    birdFrames[0] = ImageLoader.loadImage(56);
    birdFrames[2] = ImageLoader.loadImage(58);
    bushA = ImageLoader.loadImage(23);
    bushB = ImageLoader.loadImage(39);
    bushC = ImageLoader.loadImage(40);
    rainbow = ImageLoader.loadImage(49);
    fenceA = ImageLoader.loadImage(45);
    fenceB = ImageLoader.loadImage(54);
    fenceC = ImageLoader.loadImage(55);
    seedlingImages = new Image[3];
    seedlingImages[0] = ImageLoader.loadImage(18);
    seedlingImages[1] = ImageLoader.loadImage(19);
    seedlingImages[2] = ImageLoader.loadImage(20);
    background = ImageLoader.loadImage(17);
    border = ImageLoader.loadImage(16);
    birdFrames[1] = ImageLoader.loadImage(57);
    signboard = ImageLoader.loadImage(60);
    hedge = ImageLoader.loadImage(21);
    pathTile = ImageLoader.loadImage(31);
    waterTile = ImageLoader.loadImage(38);
    rock = ImageLoader.loadImage(22);
    flowerA = ImageLoader.loadImage(50);
    flowerB = ImageLoader.loadImage(51);
    flowerC = ImageLoader.loadImage(52);
    plantFrames = new Image[6];
    // Loader numbers run consecutively, so slot i holds image 2 + i: slot 0 is image 2 and slot 5
    // is image 7.
    plantFrames[0] = ImageLoader.loadImage(2);
    plantFrames[1] = ImageLoader.loadImage(3);
    plantFrames[2] = ImageLoader.loadImage(4);
    plantFrames[3] = ImageLoader.loadImage(5);
    plantFrames[4] = ImageLoader.loadImage(6);
    plantFrames[5] = ImageLoader.loadImage(7);
    potFrames = new Image[4];
    // The same pattern holds here: slot i holds image 24 + i, for slots 0 to 3.
    potFrames[0] = ImageLoader.loadImage(24);
    potFrames[1] = ImageLoader.loadImage(25);
    potFrames[2] = ImageLoader.loadImage(26);
    potFrames[3] = ImageLoader.loadImage(27);
    panel = ImageLoader.loadImage(37);
    fountain = ImageLoader.loadImage(42);
    wellImage = ImageLoader.loadImage(8);
    barrel = ImageLoader.loadImage(14);
    frameImage = ImageLoader.loadImage(41);
    ladder = ImageLoader.loadImage(10);
    // Each sheet stays reachable only through its AnimatedSprite, because the local Image
    // reference goes out of scope. Cactus, palm and tree all use the size pair 33 and 30.
    Image sunflowerSheet = ImageLoader.loadImage(13);
    sunflowerSprite = new AnimatedSprite(sunflowerSheet, 22, 22);
    Image vineSheet = ImageLoader.loadImage(48);
    vineSprite = new AnimatedSprite(vineSheet, 17, 17);
    Image seedSheet = ImageLoader.loadImage(43);
    seedSprite = new AnimatedSprite(seedSheet, 21, 21);
    Image tulipSheet = ImageLoader.loadImage(47);
    tulipSprite = new AnimatedSprite(tulipSheet, 22, 20);
    Image cactusSheet = ImageLoader.loadImage(1);
    cactusSprite = new AnimatedSprite(cactusSheet, 33, 30);
    Image roseSheet = ImageLoader.loadImage(53);
    roseSprite = new AnimatedSprite(roseSheet, 21, 21);
    Image palmSheet = ImageLoader.loadImage(28);
    palmSprite = new AnimatedSprite(palmSheet, 33, 30);
    Image treeSheet = ImageLoader.loadImage(12);
    treeSprite = new AnimatedSprite(treeSheet, 33, 30);
    Image bushSheet = ImageLoader.loadImage(30);
    bushSprite = new AnimatedSprite(bushSheet, 30, 20);
    Image wheatSheet = ImageLoader.loadImage(15);
    wheatSprite = new AnimatedSprite(wheatSheet, 21, 21);
    Image birdSheet = ImageLoader.loadImage(36);
    birdSprite = new AnimatedSprite(birdSheet, 11, 16);
    Image cartSheet = ImageLoader.loadImage(44);
    cartSprite = new AnimatedSprite(cartSheet, 25, 16);
    Image beeSheet = ImageLoader.loadImage(29);
    beeSprite = new AnimatedSprite(beeSheet, 20, 15);
    cursorImage = ImageLoader.loadImage(11);
    shadowImage = ImageLoader.loadImage(9);
    dashImage = ImageLoader.loadImage(32);
    arrowSheet = ImageLoader.loadImage(59);
  }

  // Reads the content provider id from /cpid.txt; 25 when it cannot be read.
  public static int readCpId() {
    DataInputStream stream = new DataInputStream(GardenImages.class.getResourceAsStream("/cpid.txt"));

    try {
      byte[] buffer = new byte[125];
      // A single read of up to 125 bytes is made, and the whole text goes to parseInt. A file
      // holding "25" gives 25, but "25\n" or " 25" fails to parse and falls back to 25. An empty
      // file makes read return -1, and the negative length throws, which also ends in the
      // fallback.
      String text = new String(buffer, 0, stream.read(buffer));
      System.out.println(new StringBuffer().append("cp").append(text).toString());
      return Integer.parseInt(text);
    } catch (Throwable e) {
      e.printStackTrace();
      return 25;
    } finally {
      // Runs on both the success and the fallback path. Any failure while closing is swallowed, so
      // it cannot replace the value being returned.
      try {
        stream.close();
      } catch (Throwable e) {
      }
    }
  }

  static {
    String[] gardenNames = new String[]{"Đồi Hướng Dương", "Vườn Hồng", "Đầm Sen", "Vườn Lan", "Đài Cúc Trắng", "Đồi Bồ Công Anh", "Đồi Hoa Bướm", "Cánh Đồng Tulip", "Vườn Trái Cấm", "Vườn Trái Cấm", "Vườn Trái Cấm"};
  }
}
