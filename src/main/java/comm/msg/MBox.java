package comm.msg;

import doc.Document;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Message for box class.
 *
 */
public
class
MBox extends Message {

    /**
     * ID Info
     */
    public static final String what_str =
        "@(#)Appx $Header: /src/cvs/joe/comm/msg/MBox.java,v 1.1.2.1 2003/02/21 18:43:53 devel Exp $";

    /**
     * The border of the box has been removed.
     */
    public static final int BORD_REMOVED = 0x00000001;

    /**
     * If the box has to be scrolled
     */
    public static final int SCROLL = 0x00010000;

    /**
     * A scroll region inside the previous box
     */
    public static final int SCROLL_REG = 0x00020000;

    public static final int SCROLL_ACT = 0x00040000;

    public static final int SCAN = 0x00080000;

    /**
     * Box has a border
     */
    public static final int BORDER = 0x08000000;

    /**
     * This is the sign bit, so a mask with it set is negative as an int.
     */
    public static final int AROUND = 0x80000000;

    public MRCBlock begin;
    public MRCBlock end;

    public int mask;

    /**
     * The number of regions belonging to this box.
     */
    public int regionCount; // nbr items in lower, level

    /**
     * The current region currently selected for display.
     */
    public int currentRegion; // which one, user selects
    /**
     * Not part of read or write; it is set only through setAttributes.
     */
    public long attr;
    public String label;

    public Vector regions = new Vector(); //Vector of MBox

    public void addRegion(MBox region ){
	regions.addElement(region);
    }

    public long getAttributes(){
	return attr;
    }

    public void setAttributes(long att){
	attr = att;
    }

    public MBox(int beginR, int beginC, int endR, int endC,
		int maskIn, int regs, int currRegion ){

	begin = new MRCBlock(beginR, beginC); //top left
	end = new MRCBlock(endR, endC); // bottom right
	mask= maskIn;
	regionCount = regs;
	currentRegion = currRegion;
    }

   public boolean isBorderBox(){
        if((mask & BORDER) == BORDER){
            return true;
        }
        return false;
    }

    /**
     * Counts begin, end and the four-byte mask; widget data read in read() is not included.
     */
    public int length() {
        return begin.length() + end.length() + 4;
    }

    /**
     * Adds the given bits to the mask.
     */
    public void mergeMask(int newMask){
        mask = mask | newMask;
    }

    /**
     * Resets regionCount and currentRegion to zero but leaves the regions vector as it is.
     */
    public void read(DataInputStream in) throws IOException{
        begin = new MRCBlock();
        begin.read(in);
        end = new MRCBlock();
        end.read(in);
        mask = in.readInt();
        regionCount = 0;
        currentRegion = 0;
        // Widget data follows the mask only for boxes built with boxWidgets true; a widgetLen of
        // zero means there is none.
        if(readBoxWidgets){
            widgetData = new MWidget();
            widgetData.read(in);
            if(widgetData.widgetLen == 0){
                widgetData = null;
            } else if(widgetData.wBoxNumber != null){
                // Replaces the id the caller assigned with the box number carried in the widget
                // data.
                boxId = widgetData.wBoxNumber.shortValue();
            }
        }
    }

    /**
     * Clears the given bits from the mask.
     */
    public void removeMask(int newMask){
        // e.g. mask 0x08010000 with removeMask(BORDER) leaves 0x00010000.
        int filter = ~newMask;
        mask = mask & filter;
    }

    public void write(DataOutputStream out) throws IOException {
        begin.write(out);
        end.write(out);
        out.writeInt(mask);
    }

  public String toString(){
      String result = "MBox(";
      // Pads ids below 10 (negative ones too) with a space so log lines align.
      if(boxId < 10){
          result += " ";
      }

      result += "" +  boxId + ")[b=" + begin +
          ",e=" + end +
          ";" +  Integer.toHexString(mask) +
          ", " + Document.decodeChrBitsBoxes(mask) +
          ", widgetData=" + widgetData +
          "]";
      return result;
    }

    public short boxId;
    public MWidget widgetData = null;
    private boolean readBoxWidgets = false;
    public MBox( boolean boxWidgets) {
        readBoxWidgets = boxWidgets;
    }
}
