/*
 * Reads one menu definition from the host: a type byte, a skipped byte, an entry count, a data
 * length and the data text. That many MMnu entries then go into mnuBlock, and finally the data
 * text is split into label, shortcut, number, use flag and command. duplicate copies these results
 * into a new object, and writing sends nothing.
 */
package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class MMenu extends Message {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/proj/comm/msg/MMenu.java,v 1.1.2.1 2003/02/21 18:43:53 devuser Exp $";

    public static final byte type = 81;

    public byte menuType = -1;
    public int mnuCount;
    public int dataLen;
    public byte[] data;
    public Vector mnuBlock;
    public String menuLabel;
    public char menuShortcut;
    public int menuNo;
    public boolean menuUse;
    private String menuCommand;

    public MMenu() {
    }

    /**
     * Works only after read, since mnuBlock is set there. The copy shares the data array and the
     * MMnu entries, because Vector.clone copies just the element references.
     */
    public MMenu duplicate() {
        MMenu newMenu = new MMenu();
        newMenu.menuType = this.menuType;
        newMenu.mnuCount = this.mnuCount;
        newMenu.dataLen = this.dataLen;
        newMenu.data = this.data;
        newMenu.mnuBlock = (Vector) this.mnuBlock.clone();
        newMenu.menuLabel = this.menuLabel;
        newMenu.menuShortcut = this.menuShortcut;
        newMenu.menuNo = this.menuNo;
        newMenu.menuUse = this.menuUse;
        newMenu.menuCommand = this.menuCommand;

        return newMenu;
    }

    public String getMenuCommand() {
        return menuCommand;
    }

    public int length() {
        return 4;
    }

    /**
     * Tokens are split on '@' and matched by prefix; a repeated key overwrites the earlier value
     * and unknown tokens such as "#R9006" are skipped. The sample yields label "Return", shortcut
     * 'R', number 3, use true and command "MAK EFN.NOU 1".
     */
    private void parseData() {  // parse menu data block:
        // ST=Return@SMN=R@SMT=3@USE=T@SAC=MAK EFN.NOU 1@#R9006
        menuLabel = null; // extract ST (string, not parsed)
        menuShortcut = ' ';          // extract SMN (not parsed)
        menuNo = -1;              // extract SMT
        menuUse = false;           // extract USE (true if "T")
        menuCommand = null; // extract SAC (string, not parsed)
        if (dataLen > 0) {
            StringTokenizer st = new StringTokenizer(new String(data), "@");
            while (st.hasMoreTokens()) {             // while there's still tokens
                String token = st.nextToken();
                if (token.startsWith("ST=")) {
                    menuLabel = new String(token.substring(3));
                } else if (token.startsWith("SMN=")) {
                    menuShortcut = token.charAt(4);
                } else if (token.startsWith("SMT=")) {
                    // A non-numeric SMT value makes parseInt throw NumberFormatException, so read
                    // does not complete.
                    menuNo = Integer.parseInt(token.substring(4));
                } else if (token.startsWith("USE=")) {
                    // Any USE value not starting with 'T' leaves menuUse false.
                    if (token.charAt(4) == 'T') {
                        menuUse = true;
                    }
                } else if (token.startsWith("SAC=")) {
                    menuCommand = token.substring(4);
                }
            }
        }
    }

    public void read(DataInputStream in) throws IOException {
        menuType = in.readByte();
        in.readByte(); // unused byte
        mnuCount = in.readShort();
        dataLen = in.readShort();
        // A zero or negative length gives an empty array, so parseData and toString see no text.
        if (dataLen > 0) {
            data = new byte[dataLen];
            in.readFully(data);
        } else {
            data = new byte[0];
        }
        MMnu mnu = null;
        mnuBlock = new Vector(mnuCount);
        for (int i = 0; i < mnuCount; i++) {
            mnu = new MMnu();
            mnu.read(in);
            mnuBlock.addElement(mnu);
        }
        parseData(); // parse menu data block (if any)
    }

    public void setMenuCommand(String s) {
        menuCommand = s;
    }

    /**
     * Shows the menu data text when there is any, otherwise the inherited description.
     */
    public String toString() {
        if (data != null && data.length != 0) {
            return new String(data);
        } else {
            return super.toString();
        }
    }

    public void write(DataOutputStream out) throws IOException {
    }
}
