package comm.msg;

import doc.Document;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

/**
 * MDisplay Message class. This is used to compute the initial display.
 */
public
class
MDisplay extends Message {

    public static final String what_str =
        "@(#)Appx $Header: /src/cvs/joe/comm/msg/MDisplay.java,v 1.1.2.1 2003/02/21 18:43:53 devel Exp $";

    public static final byte type = 36;

    /**
     * Terminal info. The server buffer pointer identifying the window to display.
     */
    public byte[] terminal = new byte[4];//int
    public byte mode;
    /**
     * The keymap is used to identify the key set needed for the application interaction.
     */
    public byte[] keymap = new byte[4];//int
    /**
     * A sequence of bytes used to identify the character info.
     */
    public byte[] charId = new byte[4];
    /**
     * Cursor info
     */
    public MRCBlock cursor;
    /**
     * Number of boxes that follow
     */
    public int boxCount;
    /**
     * Waiting time before hitting inactivity action
     */
    public int timeout;

    public int option;
    public int status;
    public byte[] boxPtr = new byte[4];//int
    public int boxAdjRow[];
    public int boxAdjCol[];
    public Vector boxBlock; //of MBox
    private MButton button = null;
  
    public int length(){
        // 44-byte header plus 20 bytes per box, e.g. 3 boxes give 104.
        return 44 + (boxCount * 20);
    }

    /**
     * The header fields are read in a fixed order that must mirror write, followed by boxCount
     * boxes.
     */
    public void read(DataInputStream in) throws IOException {
        MBox box = null;
        MBox boxLast = null;
        MBox scrollBox = null; //last scroll container
        short boxId = 0;
        in.readFully(terminal);// window id
        mode = in.readByte();
        // three padding bytes
        in.read();
        in.read();
        in.read();

        in.readFully(keymap);
        cursor = new MRCBlock();
        cursor.read(in);

        timeout = in.readInt();

        in.readFully(charId);

        option = in.readInt();
        status = in.readInt();
        boxCount = in.readInt();

        in.readFully(boxPtr); //pointer to box table

        // The arrays start at no more than 256 and double when full, so a large boxCount allocates
        // only as boxes arrive, e.g. 1000 grows 256, 512, 1000. A negative boxCount throws here.
        boxAdjRow = new int[Math.min(boxCount, 256)];
        boxAdjCol = new int[Math.min(boxCount, 256)];
        boxBlock = new Vector(Math.min(boxCount, 256));
        //box messages are sent below
        for(int i = 0; i < boxCount; i++) {
            if (i == boxAdjRow.length) {
                int newLen = (int) Math.min((long) boxCount, boxAdjRow.length * 2L);
                boxAdjRow = Arrays.copyOf(boxAdjRow, newLen);
                boxAdjCol = Arrays.copyOf(boxAdjCol, newLen);
            }
            boxLast = box;
            box = new MBox(readBoxWidgets);
            // Ids run from 0 in wire order; box.read may replace one with the widget's box number.
            box.boxId = boxId++;
            box.read(in);
            //find and apply the crazy block data here
            if(button != null && button.crazyBlocks != null &&
               button.crazyBlocks.size() > 0) {
                // Walks backward so removing element j does not shift entries not yet visited.
                // Each match is consumed, and when several match, the lowest index is applied
                // last.
                for(int j = button.crazyBlocks.size()-1; j >= 0; j--) {
                    MBtn btn = (MBtn)button.crazyBlocks.elementAt(j);
                    if(btn.box == box.boxId) {
                        box.widgetData = btn.widgetData;
                        button.crazyBlocks.removeElementAt(j);
                    }
                }
            }
            // Recorded for every box in wire order, including boxes later skipped or merged.
            boxAdjRow[ i ] = box.begin.row;
            boxAdjCol[ i ] = box.begin.column;
            //Origin shift not appled here, as it is reverted in the gui code.
            //that is only on box creation.
            if( box.begin.row > Document.siz.height - 4) {
                continue; // skip - out of range
            //box begins beyond screen; high-numbered boxes not saved here;
            }
            if( box.end.column > Document.siz.width - 1){
                box.end.column = Document.siz.width - 1; // line continues beyond screen. truncate.
            }
            if(box.end.row > Document.siz.height - 4) {
                box.end.row = Document.siz.height - 4; // line continues beyond screen. truncate.
            }

            // Compares against the last kept box, not the box read just before, so skipped and
            // merged boxes do not count.
            if(boxBlock.size() > 0){
                boxLast = (MBox)boxBlock.lastElement();
            } else {
                boxLast = null;
            }
            // A scroll region becomes a child of the last kept box and is not added to boxBlock
            // itself.
            if(((box.mask & box.SCROLL_REG) == box.SCROLL_REG) && boxLast != null){
                boxLast.addRegion(box);
            } else
            if( (boxLast != null) && box.begin.equals( boxLast.begin) &&
                 box.end.equals( boxLast.end) &&
                 ! box.isBorderBox()){

                boxLast.mergeMask(box.mask);
                if(box.widgetData != null) {
                    if (boxLast.widgetData == null) {
                        boxLast.widgetData = box.widgetData;
                    } else if (boxLast.boxId + 1 < box.boxId) {
                        //Box ids are out of whack
                        boxLast.widgetData = box.widgetData;
                    } else {
                        boxLast.widgetData.merge(box.widgetData);
                        if(boxLast.widgetData.wWidgetType != null &&
                           boxLast.widgetData.wWidgetType.intValue() == 200) {
                            boxLast.widgetData.wWidgetType = null;
                        }
                    }
                }
            } else {
                boxBlock.addElement( box);
                // A SCROLL box is checked against the previous kept box with the same columns.
                if( boxBlock.size() > 1 &&
                     (box.mask & box.SCROLL ) != 0){
                    //  this is a multirow box, so browse back thru box array
                    //find a matching region + borders
                    MBox lastBox = (MBox)boxBlock.elementAt( boxBlock.size() - 2);
                    if( box.begin.column == lastBox.begin.column &&
                         box.end.column == lastBox.end.column){
                        // If the previous box spans the current rows, the previous box takes the
                        // border. The current box loses it, and BORD_REMOVED records that it had
                        // one.
                        if( lastBox.begin.row <= box.begin.row &&
                             lastBox.end.row >= box.end.row){
                            //    previous = current
                            lastBox.mergeMask(MBox.BORDER | MBox.AROUND);
                            
                            if( (box.mask & MBox.BORDER) != 0){// current box does have border
                                box.mergeMask( MBox.BORD_REMOVED);
                            }
                            //remove border from current box
                            box.removeMask(MBox.BORDER | MBox.AROUND);

                        } else {
                            //lastBox within current. is ignored. drop 2 back for matches
                            if( boxBlock.size() > 2){

                                //get the previous box
                                MBox workBox = (MBox)boxBlock.elementAt( boxBlock.size() - 3);
                                // Otherwise the box two back is extended over lastBox's rows, e.g.
                                // rows 2-5 and 4-9 become 2-9, and both later boxes lose their
                                // border.
                                if( workBox.begin.column == box.begin.column &&
                                     workBox.end.column == box.end.column){
                                    //fix up boxes and mask and lengths
                                    workBox.begin.row = Math.min(workBox.begin.row, lastBox.begin.row
	                                                    );
                                    workBox.end.row   = Math.max(workBox.end.row,   lastBox.end.row
                                                  );
                                    workBox.mergeMask(MBox.BORDER | MBox.AROUND);
                                    lastBox.removeMask(MBox.BORDER | MBox.AROUND);
                                    lastBox.mergeMask(MBox.BORD_REMOVED);
                                    box.removeMask(MBox.BORDER | MBox.AROUND);
                                    box.mergeMask(MBox.BORD_REMOVED);
                                }
                            }
                        }
                    }
                }

                // A bordered box ends tracking of the current scroll container.
                if( (box.mask & MBox.BORDER) != 0){
                    scrollBox = null; //shut off the scroll when a new comp starts
                }
                if( (box.mask & MBox.SCROLL) != 0){
                    //record a possible island
        		    scrollBox = box; //the current
                } else if( scrollBox != null &&  //remove SCROLL from (any) enclosed comps
                 box.begin.row <= scrollBox.begin.row &&
                 box.begin.column <= scrollBox.begin.column &&
                 box.end.row >= scrollBox.end.row &&
                 box.end.column >= scrollBox.end.column) {

                    scrollBox.removeMask( MBox.SCROLL);
                    scrollBox = null;
                }
            }
        }
    }

    /**
     * Writes the display header; negative cursor positions are clamped to zero.
     * @param out
     * @throws IOException
     */
    public void write(DataOutputStream out) throws IOException {
        // Clamps the cursor in place, so the change remains after writing.
        if(cursor.row < 0) {
            cursor.row = 0;
        }
        if(cursor.column < 0) {
            cursor.column = 0;
        }
        out.write(terminal);
        out.write(mode);
        // Three zero pad bytes, matching the three skipped in read.
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(keymap);
        cursor.write(out);
        out.writeInt(timeout);
        out.write(charId);
        out.writeInt(option);
        out.writeInt(status);
        out.writeInt(boxCount);
        // Writes only the header; the boxes are not written here.
        out.write(boxPtr);
    }

    /**
     * @param boxWidgets whether boxes carry widget data
     * @param btn button data with crazy blocks to apply to boxes
     */
    public MDisplay( boolean boxWidgets, MButton btn) {
        readBoxWidgets = boxWidgets;
        button = btn;
    }

   private boolean readBoxWidgets = false;
}
