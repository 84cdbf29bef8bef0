package comm.msg;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The widget data of one box, sent ahead of the boxes it belongs to.
 */
public class MBtn extends Message {

    public short box;
    public MWidget widgetData;

    public int length() {
        return 2 + widgetData.length();
    }

    public void read(DataInputStream in) throws IOException {
        box = in.readShort();
        widgetData = new MWidget();
        widgetData.read(in);
    }
}
