package comm.msg;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Widget data of a box or a field: how the GUI client shows it.
 * The engine sends an int length, then a block of "TAG=value" items
 * separated by '@' (as in a menu's data block):
 *   BOX=box number, TYP=widget type, LBL=label, OPT=the option it sends,
 *   RES=the image resource it shows ("id,sig,group", see doc.ResourceCache).
 */
public class MWidget extends Message {

    public int widgetLen;
    public Integer wBoxNumber;
    public Integer wWidgetType;
    public String wLabel;
    public String wOption;
    public String wResource;

    public int length() {
        return 4 + widgetLen;
    }

    public void read(DataInputStream in) throws IOException {
        widgetLen = in.readInt();
        if (widgetLen <= 0) {
            widgetLen = 0;
            return;
        }
        byte[] data = new byte[widgetLen];
        in.readFully(data);
        StringTokenizer st = new StringTokenizer(new String(data), "@");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.startsWith("BOX=")) {
                wBoxNumber = Integer.valueOf(token.substring(4).trim());
            } else if (token.startsWith("TYP=")) {
                wWidgetType = Integer.valueOf(token.substring(4).trim());
            } else if (token.startsWith("LBL=")) {
                wLabel = token.substring(4);
            } else if (token.startsWith("OPT=")) {
                wOption = token.substring(4).trim();
            } else if (token.startsWith("RES=")) {
                wResource = token.substring(4).trim();
            }
        }
    }

    /**
     * Takes the values that the other widget sets over this one's.
     */
    public void merge(MWidget other) {
        if (other.wBoxNumber != null) wBoxNumber = other.wBoxNumber;
        if (other.wWidgetType != null) wWidgetType = other.wWidgetType;
        if (other.wLabel != null) wLabel = other.wLabel;
        if (other.wOption != null) wOption = other.wOption;
        if (other.wResource != null) wResource = other.wResource;
        widgetLen += other.widgetLen;
    }
}
